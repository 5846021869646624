/*
 * Mutable bean for one top-up history row, filled through setters and read through getters. The
 * amount and the opening and closing balances are doubles, and the date, type and recipient are
 * strings.
 */
package com.rt.fastsolution.Model;

/**
 * One top-up history row. The three amounts are doubles, so a missing value reads as NaN.
 */
public class SelfTopupData {

    double amount;
    /**
     * A double field holds 0.0 until its setter runs, so an unset balance shows as zero rather
     * than blank.
     */
    double openbalnce;
    double closebal;
    String date;
    String type;
    String touser;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOpenbalnce() {
        return openbalnce;
    }

    public void setOpenbalnce(double openbalnce) {
        this.openbalnce = openbalnce;
    }

    public double getClosebal() {
        return closebal;
    }

    public void setClosebal(double closebal) {
        this.closebal = closebal;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }
}
