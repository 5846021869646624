/*
 * Models one transaction row with the same seventeen fields as the statement and balance-list
 * classes. The fields are five doubles for amounts and balances, and twelve Strings for parties,
 * identifiers, status and type. The class is filled through setters after the implicit no-argument
 * constructor, and its getters return values as stored. It implements Serializable with a
 * runtime-derived serialVersionUID, so layout changes break older serialized copies.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class DistributorDMTtxn implements Serializable {


    /**
     * Unset double fields default to 0.0 and unset String fields to null; nothing here substitutes
     * other defaults.
     */
    private double Amount;
    private String Date;
    private String Beneficiary;
    private String Customer;
    private String Product;
    private String Notification;
    private String Account_No;
    private String Ifsc;
    private String utr;
    private String Status;
    private double Opening_Balance;
    private String Retailer;
    private double Closing_Balance;
    /**
     * Charges, Total and Amount are independent. Setting Amount 1000.0 and Charges 10.0 does not
     * set Total to 1010.0; the caller must set it explicitly.
     */
    private double Charges;
    private double Total;
    private String ToUser;
    private String Type;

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
     * The field and parameter share a name, so this. is needed to write the field.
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
