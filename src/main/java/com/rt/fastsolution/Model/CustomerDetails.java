package com.rt.fastsolution.Model;

/**
 * One DMT beneficiary. verify_status is the text "False" while the account is not verified.
 */
public class CustomerDetails {

    String beneficiary_name;
    String orginial_name;
    String bank_name;
    String account_number;
    String IFSC;
    String verify_status;

    public CustomerDetails(String beneficiary_name, String orginial_name, String bank_name,
                           String account_number, String IFSC, String verify_status) {
        this.beneficiary_name = beneficiary_name;
        this.orginial_name = orginial_name;
        this.bank_name = bank_name;
        this.account_number = account_number;
        this.IFSC = IFSC;
        this.verify_status = verify_status;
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

    public String getVerify_status() {
        return verify_status;
    }
}
