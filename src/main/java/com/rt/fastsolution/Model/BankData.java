/*
 * Carries one bank's details as text: its name, IFSC code, bank ID, a status value and an
 * account-verification value. It is built empty through the implicit constructor and filled
 * through setters, which accept any value, including null. It is Serializable.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class BankData implements Serializable
{
    private String Bank_Name;

    private String IFSC;

    private String BankID;

    private String status;

    private String acc_verification;

    public String getBankID()
    {
        return BankID;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }

    public String getBank_Name()
    {
        return Bank_Name;
    }

    public void setBank_Name(String bank_Name)
    {
        Bank_Name = bank_Name;
    }

    public String getIFSC()
    {
        return IFSC;
    }

    public void setIFSC(String iFSC)
    {
        IFSC = iFSC;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        // The parameter hides the field, so this.status is required for the assignment to reach
        // the field.
        this.status = status;
    }

    public String getAcc_verification()
    {
        return acc_verification;
    }

    public void setAcc_verification(String acc_verification)
    {
        this.acc_verification = acc_verification;
    }
}
