/*
 * Holds one complaint history row as seven text fields with plain getters and setters. Nothing is
 * parsed or checked here, so a field stays null until its setter is called, and a getter returns
 * whatever was set, null included.
 */
package com.rt.fastsolution.Model;

/**
 * One complaint history row; every value is kept as text.
 */
public class ComplaintData {

    /**
     * The fields are package-private, so classes in com.rt.fastsolution.Model can read or write
     * them directly, bypassing the accessors.
     */
    String date;
    String replyon;
    String type;
    String mob;
    String msg;
    String status;
    String reply;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReplyon() {
        return replyon;
    }

    public void setReplyon(String replyon) {
        this.replyon = replyon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
