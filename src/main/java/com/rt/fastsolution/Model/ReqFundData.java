/*
 * Stores a fund request's amount, request time, status and response time as four Strings. They are
 * set once by the constructor, and the class has only getters.
 */
package com.rt.fastsolution.Model;

public class ReqFundData
{
    String status;
    String amount;
    String request_on;
    String response_on;

    /**
     * The parameter order (amount, request_on, status, response_on) differs from the field order.
     * All four are String, so misordered arguments compile without error.
     */
    public ReqFundData(String amount, String request_on, String status,String response_on) {
        this.status = status;
        this.amount = amount;
        this.request_on = request_on;
        this.response_on = response_on;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequest_on() {
        return request_on;
    }

    public String getResponse_on() {
        return response_on;
    }

    public String getStatus() {
        return status;
    }
}
