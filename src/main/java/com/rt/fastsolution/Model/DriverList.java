/*
 * Holds a bank entry: an ID, a name, a mobile String, an opening-balance String and four more
 * String fields named CBM, CCM, BM and CM. Values are stored and returned as given, with no
 * checks. It is Serializable and has only the implicit no-argument constructor.
 */
package com.rt.fastsolution.Model;

import java.io.Serializable;

public class DriverList implements Serializable
{
    private String BankID;
    private String Bank_Name;
    private String CBM;
    private String CCM;
    private String BM;
    private String CM;

    public String getBankID()
    {
        return BankID;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }

    public void setBank_Name(String bank_Name) {
        Bank_Name = bank_Name;
    }

    public void setCCM(String cCM) {
        CCM = cCM;
    }

    public void setCBM(String cBM) {
        CBM = cBM;
    }

    private String Mobile;
    /**
     * The opening balance is kept as a String, so a caller must parse it before doing arithmetic;
     * an unset value is null, not zero.
     */
    private String opBal;

    public String getMobile()
    {
        return Mobile;
    }

    public String getCCM()
    {
        return CCM;
    }

    public String getCBM()
    {
        return CBM;
    }

    public String getCM()
    {
        return CM;
    }

    public void setCM(String cM)
    {
        CM = cM;
    }

    public String getBM()
    {
        return BM;
    }

    public void setBM(String bM)
    {
        BM = bM;
    }

    public String getOpBal()
    {
        return opBal;
    }

    public void setOpBal(String opBal)
    {
        this.opBal = opBal;
    }


}
