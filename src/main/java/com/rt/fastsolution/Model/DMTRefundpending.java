/*
 * Mutable bean for one refund-pending DMT transaction. It starts empty, each of its nine fields is
 * filled through its own setter, and matching getters read the fields back. Amount and charges are
 * doubles, while every other field, the date included, is kept as a string.
 */
package com.rt.fastsolution.Model;

/**
 * One DMT transaction awaiting refund. The id is the transaction id sent with the refund OTP.
 */
public class DMTRefundpending {

    String id;
    String reference_no;
    String ackno;
    /**
     * Amount and charges are separate doubles, and no total is derived here. Until setAmount runs,
     * this reads 0.0, the default for a double field.
     */
    double amount;
    double charges;
    /**
     * Kept as text, so nothing here parses the date or orders rows by time.
     */
    String date;
    String custmon;
    String accno;
    String custname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReference_no() {
        return reference_no;
    }

    public void setReference_no(String reference_no) {
        this.reference_no = reference_no;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCharges() {
        return charges;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCustmon() {
        return custmon;
    }

    public void setCustmon(String custmon) {
        this.custmon = custmon;
    }

    public String getAccno() {
        return accno;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }
}
