/*
 * Holds a fund request with a numeric amount and String request time, status and response time. It
 * is Serializable, built empty through the implicit constructor and filled by setters.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class ReqFunddataNew implements Serializable
{
    /**
     * A double, so it defaults to 0.0 and needs no parsing, unlike the String amount in
     * ReqFundData.
     */
    double amount;
    String request_on;
    String status;
    String response_on;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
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
}
