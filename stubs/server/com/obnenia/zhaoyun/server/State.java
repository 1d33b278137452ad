/*
 * The stand-in server's in-memory state (see StandInServer).
 */
package com.obnenia.zhaoyun.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    public static class User {
        public final String mobile;
        public String password;
        public String realName;
        public String idCard;
        public double balance;
        /** Risk test: grade "1".."5" (null until tested), its score, and the tests taken in riskMonth ("yyyy-MM"). */
        public String riskGrade;
        public int riskScore;
        public String riskMonth;
        public int riskCount;
        /** Week-salary permission, granted by /api/auth/applyAuth. */
        public boolean weekSalary;
        /** Feedback texts sent through /api/feedback. */
        public final List<String> feedback = new ArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    /** A money movement of a user (recharge, withdrawal, purchase, repayment...), as the fund flow lists it. */
    public static class Flow {
        public long id;
        public String mobile;
        /** The type code the app's FlowRecordAdapter reads ("0".."13"). */
        public String type;
        public double money;
        /** The status code the app reads (FlowRecordAdapter / ResultActivity). */
        public int status;
        public long createTime;
        public String errorMsg;
    }

    /** An amount a user has put into a bid. */
    public static class Investment {
        public long id;
        public String mobile;
        public String bidId;
        public double amount;
        public long createTime;
    }

    /** A loan of a user (week salary): status 1 applying, 2 repaying, 3 ended; times in ms. */
    public static class Loan {
        public long id;
        public String mobile;
        public String borrowType;
        public String borrowName;
        public String borrowNo;
        public double amount;
        public int days;
        /** Daily interest rate in percent, and the amount to repay (principal + interest). */
        public double dailyRate;
        public double due;
        public int status;
        public long createTime;
        /** When it is (or is to be) paid out to the user's balance. */
        public long fundTime;
        public long dueTime;
        public long repaidTime;
    }

    public final List<Loan> loans = new ArrayList<>();
    /** Week-salary terms: tests may change them. */
    public String salaryCompany = "示例科技有限公司";
    public double salaryDailyCredit = 300;
    public double salaryDailyRate = 0.05;
    public int salaryMaxDays = 7;
    public int salaryPayDay = 10;
    /** Time from a week-salary application to its payout; 0 pays out at once. */
    public long loanReviewMillis = 0;
    /** Risk tests a user may take per calendar month. */
    public int riskTestsPerMonth = 3;
    /** The newest app version the update check reports; the app is 7 (1.2.4), so no update unless a test raises it. */
    public int latestVersionCode = 7;
    public String latestVersionName = "1.2.4";

    public final Map<String, User> users = new HashMap<>();
    public final List<Flow> flows = new ArrayList<>();
    public final List<Investment> investments = new ArrayList<>();
    /** The borrow types and bids (set by CatalogueEndpoints); a bid's apr and days give an investment's interest. */
    public Catalogue catalogue;
    private long nextId = 1;
    /** The last SMS code sent to each mobile. */
    final Map<String, String> codes = new HashMap<>();
    /** authToken from check_verify_code → the mobile it was issued for. */
    final Map<String, String> authTokens = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    /** A new id for a record. */
    public long nextId() {
        return nextId++;
    }

    public User user(String mobile) {
        return users.computeIfAbsent(mobile, User::new);
    }
}
