/*
 * A plain data holder of six string fields, each with a getter and setter. No field is parsed or
 * checked, so numeric-looking values such as interestRate and dayAuthCreditLimit must be converted
 * by whoever reads them, and unset fields read as null.
 */
package com.obnenia.zhaoyun.model.response;

public class WeekSalaryData {
    /**
     * leftDays and availableDays are separate fields; nothing here relates one to the other or
     * keeps either in a range.
     */
    private String leftDays;
    private String availableDays;
    private String repaymentTime;
    private String companyName;
    private String dayAuthCreditLimit;
    private String interestRate;

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getDayAuthCreditLimit() {
        return dayAuthCreditLimit;
    }

    public void setDayAuthCreditLimit(String dayAuthCreditLimit) {
        this.dayAuthCreditLimit = dayAuthCreditLimit;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(String leftDays) {
        this.leftDays = leftDays;
    }

    public String getAvailableDays() {
        return availableDays;
    }

    public void setAvailableDays(String availableDays) {
        this.availableDays = availableDays;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }
}
