/*
 * Represents one fund request between users. It holds a numeric amount and six String fields:
 * request time, name, request ID, the retailer's mobile number, status and response time. It is
 * Serializable, has only the implicit empty constructor, and its setters store values without
 * validation. The timestamps stay text, so comparing or sorting them depends on whatever format
 * the caller supplied.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class DistRetaFundReq implements Serializable
{
    /**
     * A double, so an unset amount reads as 0.0; callers cannot tell a zero request from a missing
     * one.
     */
    private double Amount;
    private String Request_On;
    private String Name;
    private String Request_Id;
    private String Retailermobileno;
    private String Status;
    private String Response_On;

    public double getAmount()
    {
        return Amount;
    }

    public void setAmount(double amount)
    {
        Amount = amount;
    }

    public String getRequest_On()
    {
        return Request_On;
    }

    public void setRequest_On(String request_On)
    {
        Request_On = request_On;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getRequest_Id() {
        return Request_Id;
    }

    public void setRequest_Id(String request_Id) {
        Request_Id = request_Id;
    }

    public String getRetailermobileno()
    {
        return Retailermobileno;
    }

    public void setRetailermobileno(String retailermobileno)
    {
        Retailermobileno = retailermobileno;
    }

    public String getStatus()
    {
        return Status;
    }

    public void setStatus(String status)
    {
        Status = status;
    }

    public String getResponse_On()
    {
        return Response_On;
    }

    public void setResponse_On(String response_On)
    {
        Response_On = response_On;
    }
}
