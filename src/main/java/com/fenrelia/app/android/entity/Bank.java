/*
 * Holds three text values for one bank entry. The only constructor sets all three together, and
 * the setters can change them afterwards. Nothing is checked, so null or empty strings are stored
 * as given.
 */
package com.fenrelia.app.android.entity;

public class Bank {
    private String BankBin;
    private String BankNam;
    private String BankNum;

    public String getBankBin() {
        return BankBin;
    }

    public void setBankBin(String bankBin) {
        BankBin = bankBin;
    }

    public String getBankNam() {
        return BankNam;
    }

    public void setBankNam(String bankNam) {
        BankNam = bankNam;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String bankNum) {
        BankNum = bankNum;
    }

    public Bank(String bankBin, String bankNam, String bankNum) {
        BankBin = bankBin;
        BankNam = bankNam;
        BankNum = bankNum;
    }
}
