/*
 * The stand-in server's loan endpoints (see StandInServer): the week salary (领周薪: permission,
 * terms, credit, application), the user's borrowings and their repayment through the depository.
 * A week-salary loan is applying until its payout time (State.loanReviewMillis after the
 * application), then repaying until it is repaid, then ended. Each loan is also the 领周薪 bid that
 * lenders fund, in the catalogue under the loan's id.
 */
package com.obnenia.zhaoyun.server;

import com.obnenia.zhaoyun.server.StandInServer.Call;
import com.obnenia.zhaoyun.server.StandInServer.Failure;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.obnenia.zhaoyun.server.AccountEndpoints.map;
import static com.obnenia.zhaoyun.server.AccountEndpoints.money;

class LoanEndpoints {

    static void register(StandInServer server) {
        State state = server.state;

        server.on("/api/noauth/userAuth", call -> {
            State.User u = call.user;
            String code = u == null ? "-1" : u.weekSalary ? "0" : u.realName == null ? "1" : "2";
            String[] messages = {"请先登录", "已开通领周薪", "请先完成实名认证，再开通领周薪", "可申请开通领周薪"};
            return map("code", code, "errMsg", messages[u == null ? 0 : u.weekSalary ? 1 : u.realName == null ? 2 : 3]);
        });

        server.on("/api/auth/applyAuth", call -> {
            State.User u = AccountEndpoints.verified(call);
            if (u.weekSalary) {
                throw new Failure("您已开通领周薪");
            }
            u.weekSalary = true;
            return "领周薪已开通，日薪额度" + money(state.salaryDailyCredit) + "元";
        });

        server.on("/api/auth/zxIndex", call -> {
            State.User u = salaryUser(call);
            settle(state);
            LocalDate payday = payday(state);
            return map("availableDays", String.valueOf(availableDays(state, u)),
                    "leftDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), payday)),
                    "dayAuthCreditLimit", money(state.salaryDailyCredit), "interestRate", String.valueOf(state.salaryDailyRate),
                    "repaymentTime", payday.toString(), "companyName", state.salaryCompany);
        });

        server.on("/api/auth/getAuth", call -> {
            State.User u = salaryUser(call);
            if (!call.require("idCardNo").equalsIgnoreCase(u.idCard)) {
                throw new Failure("身份证输入有误");
            }
            settle(state);
            double limit = state.salaryDailyCredit * state.salaryMaxDays;
            return map("availableMoney", money(Math.max(0, limit - owed(state, u, true))), "authCreditLimit", money(limit));
        });

        server.on("/api/auth/loanRequest", call -> {
            State.User u = salaryUser(call);
            settle(state);
            double amount = AccountEndpoints.amount(call, "loanMoney");
            int days = number(call, "loanDays");
            int available = availableDays(state, u);
            String error = days < 1 ? "领取天数有误"
                    : days > available ? "可领取天数不足，本期还可领取" + available + "天"
                    : amount > days * state.salaryDailyCredit ? "申请金额超过" + days + "天的薪水额度" : "";
            long now = System.currentTimeMillis();
            if (error.isEmpty()) {
                State.Loan loan = new State.Loan();
                do {
                    loan.id = state.nextId();
                } while (state.catalogue.bid(String.valueOf(loan.id)) != null);
                loan.mobile = u.mobile;
                loan.borrowType = "5";
                loan.borrowName = "领周薪" + days + "天-" + state.salaryCompany;
                loan.borrowNo = "ZX" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + loan.id;
                loan.amount = amount;
                loan.days = days;
                loan.dailyRate = state.salaryDailyRate;
                loan.due = AccountEndpoints.round(amount * (1 + state.salaryDailyRate / 100 * days));
                loan.status = 1;
                loan.createTime = now;
                loan.fundTime = now + state.loanReviewMillis;
                loan.dueTime = payday(state).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                state.loans.add(loan);
                // The loan is the bid lenders fund: a 领周薪 bid under the loan's id.
                Catalogue.Bid bid = state.catalogue.add(new Catalogue.Bid((int) loan.id, "5", loan.borrowName,
                        (int) Math.round(amount), loan.dailyRate * 365, days, 2, 0, 0, 0), 0);
                bid.employee = employee(state, u);
                CatalogueEndpoints.serveImages(server, bid);
                settle(state);
            }
            return map("zxApply", map("status", error.isEmpty() ? "0" : "6", "loanAmount", money(amount),
                    "expectedAccountTime", String.valueOf(now + state.loanReviewMillis),
                    "updateTime", String.valueOf(now), "createTime", String.valueOf(now), "errMsg", error));
        });

        server.on("/api/borrow/personal_borrow_show", call -> {
            settle(state);
            String status = call.require("status");
            String type = call.param("borrowType");
            int page = number(call, "page");
            int size = Math.max(1, number(call, "size"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Loan l : state.loans) {
                if (l.mobile.equals(call.user.mobile) && String.valueOf(l.status).equals(status)
                        && (type == null || type.isEmpty() || type.equals(l.borrowType))) {
                    rows.add(map("borrowId", String.valueOf(l.id), "borrowName", l.borrowName,
                            "repaymentId", l.status == 2 ? String.valueOf(l.id) : "", "account", money(l.amount),
                            "apr", money(l.dailyRate * 365), "timeLimit", String.valueOf(l.days),
                            "startTimeStr", time(l.createTime), "getMoneyTimeStr", l.status > 1 ? time(l.fundTime) : "",
                            "repaymentTimeStr", day(l.dueTime), "repaymentTimeYesStr", l.status == 3 ? time(l.repaidTime) : "",
                            "repaymentStatus", l.status == 3 ? "2" : "1"));
                }
            }
            Collections.reverse(rows);
            int from = Math.min(rows.size(), Math.max(0, page) * size);
            return map("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))),
                    "totalPages", String.valueOf((rows.size() + size - 1) / size));
        });

        server.on("/api/repayment/info", call -> {
            State.Loan l = repaying(state, call, call.require("id"));
            return map("userAccount", map("moneyUsable", money(call.user.balance)),
                    "repaymentInfo", map("repaymentAccount", money(l.due), "borrowId", String.valueOf(l.id),
                            "createdTime", l.fundTime, "updatedTime", l.fundTime, "repaymentTime", l.dueTime,
                            "borrow", map("borrowName", l.borrowName, "borrowNo", l.borrowNo)));
        });

        server.on("/api/repayment/freeze", call -> {
            State.User u = call.user;
            State.Loan l = repaying(state, call, call.require("repaymentId"));
            if (u.balance < l.due) {
                throw new Failure("账户余额不足，请先充值");
            }
            return server.depository.pending("trade.repayFreeze", () -> {
                if (l.status != 2 || u.balance < l.due) {
                    throw new Failure(l.status != 2 ? "该笔借款已还清" : "账户余额不足，请先充值");
                }
                u.balance = AccountEndpoints.round(u.balance - l.due);
                l.status = 3;
                l.repaidTime = System.currentTimeMillis();
                AccountEndpoints.flow(state, u, "7", l.due, 1, null);
                return server.depository.callback("freeze");
            });
        });

        server.on("/api/repayment/transfer", call -> {
            String borrowNo = call.require("borrowNo");
            for (State.Loan l : state.loans) {
                if (l.mobile.equals(call.user.mobile) && l.borrowNo.equals(borrowNo)) {
                    return map("borrowNo", borrowNo, "repaymentAccount", money(l.due),
                            "repaymentStatus", l.status == 3 ? "2" : "1", "repaidTime", l.status == 3 ? l.repaidTime : null);
                }
            }
            throw new Failure("未找到该笔借款");
        });
    }

    /** Pays out the loans whose payout time has come: the amount goes to the balance as 借款入账 (5). */
    static void settle(State state) {
        long now = System.currentTimeMillis();
        for (State.Loan l : state.loans) {
            if (l.status == 1 && l.fundTime <= now) {
                State.User u = state.user(l.mobile);
                u.balance = AccountEndpoints.round(u.balance + l.amount);
                l.status = 2;
                AccountEndpoints.flow(state, u, "5", l.amount, 1, null);
            }
        }
    }

    /** What the user owes: principal of the loans applying or repaying, or the amounts due of those repaying. */
    static double owed(State state, State.User u, boolean principal) {
        double sum = 0;
        for (State.Loan l : state.loans) {
            if (l.mobile.equals(u.mobile) && (principal ? l.status < 3 : l.status == 2)) {
                sum += principal ? l.amount : l.due;
            }
        }
        return sum;
    }

    private static int availableDays(State state, State.User u) {
        int days = state.salaryMaxDays;
        for (State.Loan l : state.loans) {
            days -= l.mobile.equals(u.mobile) && l.status < 3 ? l.days : 0;
        }
        return Math.max(0, days);
    }

    /** The next payday (after today), when week-salary loans are due. */
    private static LocalDate payday(State state) {
        LocalDate today = LocalDate.now();
        LocalDate day = today.withDayOfMonth(Math.min(state.salaryPayDay, today.lengthOfMonth()));
        if (!day.isAfter(today)) {
            LocalDate next = today.plusMonths(1);
            day = next.withDayOfMonth(Math.min(state.salaryPayDay, next.lengthOfMonth()));
        }
        return day;
    }

    /** The borrower as a week-salary bid shows them: masked name, age and gender by the ID card, loans, overdue ones. */
    private static String[] employee(State state, State.User u) {
        String name = u.realName.charAt(0) + "*" + (u.realName.length() > 2 ? u.realName.substring(u.realName.length() - 1) : "");
        int age = LocalDate.now().getYear() - Integer.parseInt(u.idCard.substring(6, 10));
        int count = 0;
        int overdue = 0;
        for (State.Loan l : state.loans) {
            if (l.mobile.equals(u.mobile) && "5".equals(l.borrowType)) {
                count++;
                overdue += (l.status == 3 ? l.repaidTime : System.currentTimeMillis()) > l.dueTime + Catalogue.DAY ? 1 : 0;
            }
        }
        return new String[]{name, String.valueOf(age), "", (u.idCard.charAt(16) - '0') % 2 == 1 ? "1" : "0",
                String.valueOf(count), String.valueOf(overdue), ""};
    }

    private static State.User salaryUser(Call call) throws Failure {
        if (!call.user.weekSalary) {
            throw new Failure("尚未开通领周薪");
        }
        return call.user;
    }

    private static State.Loan repaying(State state, Call call, String id) throws Failure {
        settle(state);
        for (State.Loan l : state.loans) {
            if (l.mobile.equals(call.user.mobile) && String.valueOf(l.id).equals(id)) {
                if (l.status != 2) {
                    throw new Failure(l.status == 1 ? "借款尚未放款" : "该笔借款已还清");
                }
                return l;
            }
        }
        throw new Failure("未找到该笔借款");
    }

    private static int number(Call call, String name) throws Failure {
        try {
            return Integer.parseInt(call.require(name));
        } catch (NumberFormatException e) {
            throw new Failure("参数有误：" + name);
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
