/*
 * Serializable data holder for one remittance record, with text for parties, bank details, status,
 * client and transaction ids and a refund date, and doubles for charges, total, amount and both
 * balances. Setters store and getters return values unchanged, without checks.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

/**
 * Serializable lets instances be passed as Intent or Bundle extras; the serial id is derived from
 * the fields, so changing them changes it.
 */
public class RetailerRemittance implements Serializable {

    private String Notification;
    private String Product;
    private double Charges;
    private double Total;
    /**
     * ClientRefId, Trans_Id and Refund_Date are kept as plain text; no format is enforced, so a
     * missing date stays null.
     */
    private String Customer,Beneficiary,Account_No,Ifsc,utr,Status,Retailer,ClientRefId,Trans_Id,Refund_Date;
    /**
     * Balances are doubles here, while RetaAmountRefundList holds the same two values as text, so
     * copying between them needs conversion.
     */
    private double Opening_Balance,Closing_Balance;
    private double Amount;
    private String Date,ToUser,Type;

    /**
     * Every String starts null and every double 0.0 until set.
     */
    public RetailerRemittance(){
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
     * this. is required since the field and parameter are both named utr.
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

    public double getOpening_Balance() {
        return Opening_Balance;
    }

    public void setOpening_Balance(double opening_Balance) {
        Opening_Balance = opening_Balance;
    }

    public double getClosing_Balance() {
        return Closing_Balance;
    }

    public void setClosing_Balance(double closing_Balance) {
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
