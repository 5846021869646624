/*
 * Describes one remittance row with the statement fields plus four more Strings: the retailer's
 * name, a client reference ID, a transaction ID and a refund date. That gives twenty-one fields,
 * of which Amount, Opening_Balance, Closing_Balance, Charges and Total are double and the rest are
 * String. Objects are created empty by the implicit constructor and filled through setters.
 * Getters hand back the stored value with no formatting or conversion. The class is Serializable,
 * and its derived serialVersionUID changes whenever fields are added or retyped.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class DistRemittance implements Serializable
{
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
    private double Charges;
    /**
     * Set by the caller; it is not calculated from Amount and Charges, so unset it stays 0.0 even
     * when both of those are filled.
     */
    private double Total;
    private String ToUser;
    private String Type;
    /**
     * Separate from Retailer; setting one does not affect the other, so a row can carry both or
     * only one.
     */
    private String Retailer_name;
    /**
     * The client reference and transaction ID are plain Strings with no uniqueness or format
     * check; two rows may hold the same value.
     */
    private String ClientRefId;
    private String Trans_Id;
    /**
     * Null until set, so a row can be told apart as refunded or not only by what the caller stored
     * here.
     */
    private String Refund_Date;

    public String getNotification()
    {
        return Notification;
    }

    public void setNotification(String notification)
    {
        Notification = notification;
    }

    public String getProduct()
    {
        return Product;
    }

    public void setProduct(String product)
    {
        Product = product;
    }

    public String getRetailer_name() {
        return Retailer_name;
    }

    public void setRetailer_name(String retailer_name) {
        Retailer_name = retailer_name;
    }

    public double getCharges()
    {
        return Charges;
    }

    public void setCharges(double charges)
    {
        Charges = charges;
    }

    public double getTotal()
    {
        return Total;
    }

    public void setTotal(double total)
    {
        Total = total;
    }

    public String getCustomer()
    {
        return Customer;
    }

    public void setCustomer(String customer)
    {
        Customer = customer;
    }

    public String getBeneficiary()
    {
        return Beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        Beneficiary = beneficiary;
    }

    public String getAccount_No()
    {
        return Account_No;
    }

    public void setAccount_No(String account_No)
    {
        Account_No = account_No;
    }

    public String getIfsc()
    {
        return Ifsc;
    }

    public void setIfsc(String ifsc)
    {
        Ifsc = ifsc;
    }

    public String getUtr()
    {
        return utr;
    }

    public void setUtr(String utr)
    {
        // this.utr is required because the parameter shadows the field.
        this.utr = utr;
    }

    public String getStatus()
    {
        return Status;
    }

    public void setStatus(String status)
    {
        Status = status;
    }

    public String getRetailer()
    {
        return Retailer;
    }

    public void setRetailer(String retailer)
    {
        Retailer = retailer;
    }

    public String getClientRefId()
    {
        return ClientRefId;
    }

    public void setClientRefId(String clientRefId)
    {
        ClientRefId = clientRefId;
    }

    public String getTrans_Id()
    {
        return Trans_Id;
    }

    public void setTrans_Id(String trans_Id)
    {
        Trans_Id = trans_Id;
    }

    public String getRefund_Date()
    {
        return Refund_Date;
    }

    public void setRefund_Date(String refund_Date)
    {
        Refund_Date = refund_Date;
    }

    public double getOpening_Balance()
    {
        return Opening_Balance;
    }

    public void setOpening_Balance(double opening_Balance)
    {
        Opening_Balance = opening_Balance;
    }

    public double getClosing_Balance()
    {
        return Closing_Balance;
    }

    public void setClosing_Balance(double closing_Balance)
    {
        Closing_Balance = closing_Balance;
    }

    public double getAmount()
    {
        return Amount;
    }

    public void setAmount(double amount)
    {
        Amount = amount;
    }

    public String getDate()
    {
        return Date;
    }

    public void setDate(String date)
    {
        Date = date;
    }

    public String getToUser()
    {
        return ToUser;
    }

    public void setToUser(String toUser)
    {
        ToUser = toUser;
    }

    public String getType()
    {
        return Type;
    }

    public void setType(String type)
    {
        Type = type;
    }


}
