/*
 * Holds one beneficiary row: the constructor sets all eight strings, and the getters only read
 * them back, since the class has no setters. BeneficiaryListActivity builds one for each element
 * of the server's "data" array. It reads them back to fill the Transfer intent.
 */
package com.rt.fastsolution.Model;

/**
 * One DMT beneficiary: id is the server's beneficiary id. verify_status is the text "False" while
 * the account is not verified.
 */
public class CustomerDetails {

    String id;
    String beneficiary_name;
    /**
     * BeneficiaryListActivity uses this as the account holder whenever it is not empty, and falls
     * back to beneficiary_name otherwise.
     */
    String orginial_name;
    String bank_name;
    String account_number;
    String IFSC;
    String branch;
    String verify_status;

    /**
     * All eight arguments are strings, so swapping two of them compiles and silently mislabels
     * fields. The caller passes Benid, Beneficiary_Name, Account_Holder, Bank_Name, Account_No,
     * IFSC_Code, Branch and Verified_Status in exactly this order.
     */
    public CustomerDetails(String id, String beneficiary_name, String orginial_name, String bank_name,
                           String account_number, String IFSC, String branch, String verify_status) {
        this.id = id;
        this.beneficiary_name = beneficiary_name;
        this.orginial_name = orginial_name;
        this.bank_name = bank_name;
        this.account_number = account_number;
        this.IFSC = IFSC;
        this.branch = branch;
        this.verify_status = verify_status;
    }

    public String getId() {
        return id;
    }

    public String getBeneficiary_name() {
        return beneficiary_name;
    }

    public String getOrginial_name() {
        return orginial_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getBranch() {
        return branch;
    }

    public String getVerify_status() {
        return verify_status;
    }
}
