/*
 * Stores one fund-request history entry as seven Strings fixed by the constructor. There are only
 * getters, but the non-final, package-private fields can still be changed by code in the same
 * package.
 */
package com.rt.fastsolution.Model;

public class DistReqFundHistoryData {
    String status;
    String requestid;
    String name;
    String mobno;
    String amount;
    String request_on;
    String response_on;

    /**
     * The parameters come in a different order from the fields: amount, request_on, mobno, status,
     * response_on, name, requestid. Since all are String, swapping two arguments still compiles
     * and silently stores values in the wrong fields.
     */
    public DistReqFundHistoryData(String amount, String request_on, String mobno, String status, String response_on, String name, String requestid) {
        this.status = status;
        this.amount = amount;
        this.request_on = request_on;
        this.response_on = response_on;
        this.mobno = mobno;
        this.name = name;
        this.requestid = requestid;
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

    public String getMobno() {
        return mobno;
    }

    public String getName() {
        return name;
    }

    public String getRequestid() {
        return requestid;
    }
}
