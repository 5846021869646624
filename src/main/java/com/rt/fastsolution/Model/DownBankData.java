/*
 * Describes a bank entry with its name, IFSC, account-verification value and IMPS status, all as
 * Strings. The four-argument constructor sets everything at once, and setters can replace any
 * field later. It is not Serializable.
 */
package com.rt.fastsolution.Model;

public class DownBankData
{
    private String bankname;
    private String ifsc;
    private String accverification;
    private String impsstatus;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs all
     * four values up front. Arguments are stored as passed, null included.
     */
    public DownBankData(String bankname, String ifsc, String accverification, String impsstatus) {
        this.bankname = bankname;
        this.ifsc = ifsc;
        this.accverification = accverification;
        this.impsstatus = impsstatus;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getAccverification() {
        return accverification;
    }

    public void setAccverification(String accverification) {
        this.accverification = accverification;
    }

    public String getImpsstatus() {
        return impsstatus;
    }

    public void setImpsstatus(String impsstatus) {
        this.impsstatus = impsstatus;
    }
}
