/*
 * Holds one fund request as six String values: the Image string, the amount, request and response
 * times, a status and a mobile number. It is not Serializable. Because the fields have no access
 * modifier, code in the same package can read and write them directly, bypassing the setters. The
 * amount is text, so it must be parsed before any arithmetic.
 */
package com.rt.fastsolution.Model;

public class DistReqFundData
{

    String Image;
    String amount;
    String request_on;
    String response_on;
    String status;
    String mobno;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequest_on() {
        return request_on;
    }

    public void setRequest_on(String request_on) {
        this.request_on = request_on;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponse_on() {
        return response_on;
    }

    public void setResponse_on(String response_on) {
        this.response_on = response_on;
    }

    public String getMobno() {
        return mobno;
    }

    public void setMobno(String mobno) {
        this.mobno = mobno;
    }
}
