/*
 * Holds one top-up entry, with opening and closing balance, amount, date, name and type all kept
 * as text, filled only by the constructor and read by getters.
 */
package com.rt.fastsolution.Model;

public class TopupData {
    String openbalnce,closebal,amount,date,name,type;

    /**
     * Argument order is opening balance, closing balance, amount, date, name, type; amounts are
     * not parsed, so any text is accepted.
     */
    public TopupData(String openbalnce, String closebal, String amount, String date, String name, String type) {
        this.openbalnce = openbalnce;
        this.closebal = closebal;
        this.amount = amount;
        this.date = date;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOpenbalnce() {
        return openbalnce;
    }

    public String getClosebal() {
        return closebal;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
