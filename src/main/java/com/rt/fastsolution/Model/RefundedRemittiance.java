/*
 * Describes one refunded remittance row: the statement fields plus a client reference ID, a
 * transaction ID and a refund date, twenty fields in all. Unlike the other row classes here, the
 * opening and closing balances are Strings, while Amount, Charges and Total stay double. An
 * instance is created empty, filled by setters and read back unchanged. It is Serializable, so
 * changing any field's type also changes the derived serialVersionUID.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class RefundedRemittiance implements Serializable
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
    /**
     * A String here, unlike the double balance in the other row classes. Code that copies a
     * balance between them must convert it, for example from "1500.00" to 1500.0, and an unset
     * value is null rather than 0.0.
     */
    private String Opening_Balance;
    private String Retailer;
    private String Closing_Balance;
    /**
     * The double fields Amount, Charges and Total default to 0.0, and none is derived from
     * another.
     */
    private double Charges;
    private double Total;
    private String ToUser;
    private String Type;
    private String ClientRefId;
    private String Trans_Id;
    /**
     * Held as text and null until set; nothing here compares it with Date.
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
        // this.utr is needed because the parameter shadows the field.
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

    public String getOpening_Balance()
    {
        return Opening_Balance;
    }

    /**
     * Accepts any String, including one that is not a number; no parsing or validation is done.
     */
    public void setOpening_Balance(String opening_Balance)
    {
        Opening_Balance = opening_Balance;
    }

    public String getClosing_Balance()
    {
        return Closing_Balance;
    }

    public void setClosing_Balance(String closing_Balance)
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
