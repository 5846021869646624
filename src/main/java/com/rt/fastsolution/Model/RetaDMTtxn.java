/*
 * Serializable data holder for one transfer record, with party, bank, status, date and type as
 * text and the charges, total, amount and opening and closing balances as doubles. Setters store
 * values as given and getters return them, with no validation.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

/**
 * Serializable allows passing an instance as an Intent or Bundle extra; the serial id is computed
 * from the fields, so changing them breaks older serialized copies.
 */
public class RetaDMTtxn implements Serializable {

    private String Notification;
    private String Product;
    private double Charges;
    private double Total;
    private String Customer,Beneficiary,Account_No,Ifsc,utr,Status,Retailer;
    /**
     * Balances are doubles here, unlike the text balances of RetaAmountRefundList, so an unset
     * balance reads as 0.0, not null.
     */
    private double Opening_Balance,Closing_Balance;
    private double Amount;
    private String Date,ToUser,Type;

    /**
     * All strings start null and all doubles 0.0.
     */
    public RetaDMTtxn(){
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
     * Uses this. because the field and parameter share the exact name utr.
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
