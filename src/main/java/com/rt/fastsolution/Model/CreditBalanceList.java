/*
 * Models one credit entry in a balance listing using the same seventeen fields and types as the
 * account-statement row: five double money fields and twelve String fields. The only constructor
 * is the implicit empty one, so callers create an instance and then set each field. Nothing ties
 * Amount, Charges, Total or the two balances together. Because it implements Serializable without
 * declaring a serialVersionUID, the runtime derives one from the class layout, so adding, removing
 * or retyping fields makes earlier serialized forms unreadable.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class CreditBalanceList implements Serializable
{
    private double Amount;
    /**
     * Held as text; no date parsing or validation happens here.
     */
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
    /**
     * Stored independently of Opening_Balance and Amount. For example, an opening balance of 500.0
     * and an amount of 100.0 leave this at 0.0 until setClosing_Balance is called.
     */
    private double Closing_Balance;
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
     * this.utr separates the field from the parameter of the same name.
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
