/*
 * Serializable data holder for one transfer-style record, with text fields for parties, bank
 * details, reference ids, status, a refund date and the balances, plus doubles for charges, total
 * and amount. Each setter stores its argument as given and each getter returns it unchanged, with
 * no checks, so nulls and empty strings pass straight through.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization, for example as an Intent or Bundle
 * extra; with no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * renaming fields changes it.
 */
public class RetaAmountRefundList implements Serializable {

    private String Notification;
    private String Product;
    /**
     * Charges, Total and Amount are independent doubles; nothing here keeps Total equal to Amount
     * plus Charges, so each must be set on its own.
     */
    private double Charges;
    private double Total;
    /**
     * Opening_Balance and Closing_Balance are text in this class, while RetaDMTtxn and
     * RetailerRemittance keep them as double, so code that copies values between these classes
     * must parse or format them.
     */
    private String Customer,Beneficiary,Account_No,Ifsc,utr,Status,Retailer,ClientRefId,Trans_Id,Refund_Date,Opening_Balance,Closing_Balance;
    private double Amount;
    private String Date,ToUser,Type;

    /**
     * Leaves every String null and every double 0.0 until the setters fill them.
     */
    public RetaAmountRefundList(){
        super();
    }

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String notification) {
        Notification = notification;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public double getCharges() {
        return Charges;
    }

    public void setCharges(double charges) {
        Charges = charges;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getBeneficiary() {
        return Beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        Beneficiary = beneficiary;
    }

    public String getAccount_No() {
        return Account_No;
    }

    public void setAccount_No(String account_No) {
        Account_No = account_No;
    }

    public String getIfsc() {
        return Ifsc;
    }

    public void setIfsc(String ifsc) {
        Ifsc = ifsc;
    }

    public String getUtr() {
        return utr;
    }

    /**
     * Only this setter needs this., because its field name matches the parameter exactly; the
     * other fields differ from their parameters by a capital first letter.
     */
    public void setUtr(String utr) {
        this.utr = utr;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRetailer() {
        return Retailer;
    }

    public void setRetailer(String retailer) {
        Retailer = retailer;
    }

    public String getClientRefId() {
        return ClientRefId;
    }

    public void setClientRefId(String clientRefId) {
        ClientRefId = clientRefId;
    }

    public String getTrans_Id() {
        return Trans_Id;
    }

    public void setTrans_Id(String trans_Id) {
        Trans_Id = trans_Id;
    }

    public String getRefund_Date() {
        return Refund_Date;
    }

    public void setRefund_Date(String refund_Date) {
        Refund_Date = refund_Date;
    }

    public String getOpening_Balance() {
        return Opening_Balance;
    }

    public void setOpening_Balance(String opening_Balance) {
        Opening_Balance = opening_Balance;
    }

    public String getClosing_Balance() {
        return Closing_Balance;
    }

    public void setClosing_Balance(String closing_Balance) {
        Closing_Balance = closing_Balance;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getToUser() {
        return ToUser;
    }

    public void setToUser(String toUser) {
        ToUser = toUser;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
