/*
 * Holds a retailer's name, contact fields, balance and date as text, set once by the constructor
 * and read through getters, with no setters.
 */
package com.rt.fastsolution.Model;

public class RetailerData {
    String email,wappno,balnce,date,name;

    /**
     * Argument order is name, wappno, email, balnce, date, unlike the field declaration order.
     */
    public RetailerData(String name, String wappno,String email, String balnce, String date) {
        this.email = email;
        this.name = name;
        this.wappno = wappno;
        this.balnce = balnce;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getWappno() {
        return wappno;
    }

    public String getBalnce() {
        return balnce;
    }

    public String getDate() {
        return date;
    }
}
