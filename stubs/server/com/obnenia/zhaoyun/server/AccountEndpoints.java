/*
 * The stand-in server's account endpoints (see StandInServer): the Mine tab's user info, real-name
 * verification, recharge and withdrawal through the depository pages, the depository account page,
 * the result of one money operation, the risk test, feedback and the update check.
 */
package com.obnenia.zhaoyun.server;

import com.obnenia.zhaoyun.server.StandInServer.Call;
import com.obnenia.zhaoyun.server.StandInServer.Failure;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the account handlers on the StandInServer; each reads or changes the shared State
 * (users, flows, investments) through call.user, and the accountRequests map is shared between
 * account_info and the depository account page. Real-name verification, deposit and withdrawal
 * check their input at once but put the actual change in a closure given to depository.pending,
 * which yields the callback built from the app's encodedDirective. Because of this, directive()
 * builds one throwaway callback up front, so a bad directive fails the call itself rather than the
 * later step. account_info issues a random request token, and the depository account page maps
 * that token back to the user's mobile. Amounts are rounded to the cent by round() and printed
 * with two decimals by money(). The risk test counts attempts per calendar month and stops
 * recording once the limit is reached.
 */
class AccountEndpoints {

    static void register(StandInServer server) {
        State state = server.state;
        Depository depository = server.depository;
        /* account_info's form `request` → the mobile it was issued for (the signed form variant). */
        Map<String, String> accountRequests = new HashMap<>();

        server.on("/api/user_info", call -> {
            State.User u = call.user;
            LoanEndpoints.settle(state);
            boolean verified = u.realName != null;
            boolean dealt = false;
            double[] invested = invested(server, u);
            double profits = invested[2];
            for (State.Flow f : state.flows) {
                if (f.mobile.equals(u.mobile)) {
                    dealt = true;
                    // 投资回款 (4) and 奖励 (9) are what the user has earned.
                    profits += f.status == 1 && ("4".equals(f.type) || "9".equals(f.type)) ? f.money : 0;
                }
            }
            Map<String, Object> info = map("mobile", u.mobile, "realVerifyStatus", verified ? "1" : "0",
                    "realName", verified ? u.realName : "", "idCard", verified ? maskId(u.idCard) : "",
                    "thirdUserName", verified ? u.mobile : "");
            return map("userInfo", info,
                    "article", map("name", "帮助中心", "jumpUrl", server.baseUrl() + "/article/help"),
                    "account", money(invested[1]),
                    "profitsTotal", money(profits),
                    "moneyTotal", money(u.balance + invested[0] + invested[1]),
                    "moneyUsable", money(u.balance),
                    "totalRepayAccount", money(LoanEndpoints.owed(state, u, false)),
                    "isRisk", riskState(state, u),
                    "userRiskGrade", u.riskGrade == null ? "" : u.riskGrade,
                    "dealRecord", verified && dealt);
        });

        server.on("/api/realname_verify", call -> {
            State.User u = call.user;
            if (!u.mobile.equals(call.require("mobileNo"))) {
                throw new Failure("手机号与当前账号不符");
            }
            String name = call.require("realName");
            String id = call.require("identNo").toUpperCase(Locale.ROOT);
            if (!id.matches("\\d{17}[0-9X]")) {
                throw new Failure("身份证号格式不正确");
            }
            for (State.User other : state.users.values()) {
                if (other != u && id.equals(other.idCard)) {
                    throw new Failure("该身份证号已被其他账户认证");
                }
            }
            return depository.pending("user.register", () -> {
                u.realName = name;
                u.idCard = id;
                return depository.callback("register");
            });
        });

        server.on("/api/deposit", call -> {
            State.User u = verified(call);
            double amount = amount(call, "trdAmt");
            String directive = directive(depository, call);
            return depository.pending("trade.deposit", () -> {
                u.balance = round(u.balance + amount);
                State.Flow f = flow(state, u, "0", amount, 1, null);
                return depository.transferCallback(directive, result(f, ""));
            });
        });

        server.on("/api/withdraw", call -> {
            State.User u = verified(call);
            double amount = amount(call, "trdAmt");
            String directive = directive(depository, call);
            return depository.pending("trade.withdraw", () -> {
                // The balance is checked when the form is posted: a refusal is a failed record.
                boolean ok = amount <= u.balance;
                if (ok) {
                    u.balance = round(u.balance - amount);
                }
                State.Flow f = flow(state, u, "1", amount, ok ? 1 : 2, ok ? null : "可用余额不足，提现失败");
                return depository.transferCallback(directive, result(f, ok ? "" : "E1001|" + f.errorMsg));
            });
        });

        server.on("/api/account_info", call -> {
            State.User u = verified(call);
            String request = Long.toHexString(state.random.nextLong());
            accountRequests.put(request, u.mobile);
            Map<String, Object> form = map("postUrl", server.baseUrl() + "/depository/account",
                    "merchantId", Depository.MERCHANT, "merchantID", Depository.MERCHANT, "request", request,
                    "sign", Integer.toHexString((Depository.MERCHANT + request).hashCode()), "operationType", "user.account");
            return form;
        });

        // The depository's account page: posted userName (the thirdUserName) and merchantId, or the signed form.
        server.page("/depository/account", form -> {
            String mobile = form.containsKey("userName") ? form.get("userName") : accountRequests.get(form.get("request"));
            String merchant = form.containsKey("merchantId") ? form.get("merchantId") : form.get("merchantID");
            State.User u = mobile == null ? null : state.users.get(mobile);
            if (!Depository.MERCHANT.equals(merchant) || u == null || u.realName == null) {
                throw new Failure("存管账户不存在");
            }
            double[] invested = invested(server, u);
            return "<html><head><meta charset=\"utf-8\"><title>存管账户</title></head><body><h3>存管账户详情</h3>"
                    + "<p>户名：" + escape(u.realName) + "</p><p>证件号：" + maskId(u.idCard) + "</p>"
                    + "<p>存管账号：" + u.mobile + "</p><p>可用余额：" + money(u.balance) + "元</p>"
                    + "<p>在投本金：" + money(invested[0]) + "元</p><p>待收收益：" + money(invested[1]) + "元</p>"
                    + "<p>待还金额：" + money(LoanEndpoints.owed(state, u, false)) + "元</p></body></html>";
        });

        // api/moneyOperate/{id}/{type}: one record of the fund flow.
        server.on("/api/moneyOperate/*", call -> {
            String[] parts = call.path().split("/");
            for (State.Flow f : state.flows) {
                if (parts.length == 5 && f.mobile.equals(call.user.mobile) && String.valueOf(f.id).equals(parts[3])
                        && f.type.equals(parts[4])) {
                    return map("status", String.valueOf(f.status), "createdTime", f.createTime,
                            "time", f.createTime, "errMsg", f.errorMsg == null ? "" : f.errorMsg);
                }
            }
            throw new Failure("未找到该笔记录");
        });

        server.on("/api/noauth/risk/user_risk", call -> {
            State.User u = call.user;
            if (u == null) {
                throw new Failure("请先登录后再测评");
            }
            String[] answers = call.require("answers").split(",");
            int score = 0;
            try {
                for (String answer : answers) {
                    score += Integer.parseInt(answer.trim());
                }
                if (answers.length != 10 || Double.parseDouble(call.require("userScore")) != score) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                throw new Failure("评测答案有误，请重新提交");
            }
            String month = YearMonth.now().toString();
            if (!month.equals(u.riskMonth)) {
                u.riskMonth = month;
                u.riskCount = 0;
            }
            // Past the monthly count the test is not recorded; the answer says the limit is reached.
            if (u.riskCount < state.riskTestsPerMonth) {
                u.riskCount++;
                u.riskScore = score;
                u.riskGrade = score <= 14 ? "1" : score <= 20 ? "2" : score <= 26 ? "3" : score <= 32 ? "4" : "5";
            }
            return map("isRisk", riskState(state, u), "userRiskGrade", u.riskGrade);
        });

        server.on("/api/feedback", call -> {
            String content = call.require("content");
            if (content.length() > 200) {
                throw new Failure("反馈内容不能超过200字");
            }
            call.user.feedback.add(content);
            return "已收到您的第" + call.user.feedback.size() + "条反馈，感谢您的支持";
        });

        // UpdateData for MainPresenter; with format=url only the download address, as UpdateService reads it.
        server.on("/api/noauth/check_update", call -> {
            String url = server.baseUrl() + "/download/zhaoyun-" + state.latestVersionName + ".apk";
            if ("url".equals(call.param("format"))) {
                return url;
            }
            return map("versionCode", String.valueOf(state.latestVersionCode), "versionName", state.latestVersionName,
                    "downloadUrl", url,
                    "content", "版本" + state.latestVersionName + "：修复了一些bug");
        });

        server.page("/article/help", form -> "<html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body>"
                + "<h3>帮助中心</h3><p>充值、提现、出借与还款均在银行存管页面完成，需先完成实名认证。</p>"
                + "<p>领周薪：日薪额度" + money(state.salaryDailyCredit) + "元，每期最多" + state.salaryMaxDays
                + "天，日利率" + state.salaryDailyRate + "%，每月" + state.salaryPayDay + "日发薪还款。</p>"
                + "<p>风险测评每月最多" + state.riskTestsPerMonth + "次。</p></body></html>");
    }

    /** {principal still invested, interest still to come, interest of ended investments} of the user. */
    static double[] invested(StandInServer server, State.User u) {
        double[] sums = new double[3];
        Catalogue catalogue = server.state.catalogue;
        for (State.Investment inv : server.state.investments) {
            Catalogue.Bid bid = catalogue == null ? null : catalogue.bid(inv.bidId);
            if (inv.mobile.equals(u.mobile) && bid != null) {
                boolean ended = catalogue.ended(bid);
                sums[0] += ended ? 0 : inv.amount;
                sums[ended ? 2 : 1] += bid.interest(inv.amount);
            }
        }
        return sums;
    }

    static String riskState(State state, State.User u) {
        if (u.riskGrade == null) {
            return "0";
        }
        return YearMonth.now().toString().equals(u.riskMonth) && u.riskCount >= state.riskTestsPerMonth ? "2" : "1";
    }

    static State.User verified(Call call) throws Failure {
        if (call.user.realName == null) {
            throw new Failure("请先完成实名认证");
        }
        return call.user;
    }

    /** A positive amount in yuan, to the cent. */
    static double amount(Call call, String name) throws Failure {
        try {
            double amount = round(Double.parseDouble(call.require(name)));
            if (amount > 0 && amount < 1e9) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Failure("金额有误");
    }

    /** The app's encodedDirective, checked now so that the callback can be built when the form is posted. */
    private static String directive(Depository depository, Call call) throws Failure {
        String directive = call.require("encodedDirective");
        try {
            depository.transferCallback(directive, new HashMap<>());
        } catch (RuntimeException e) {
            throw new Failure("encodedDirective无效");
        }
        return directive;
    }

    static State.Flow flow(State state, State.User u, String type, double money, int status, String errorMsg) {
        State.Flow f = new State.Flow();
        f.id = state.nextId();
        f.mobile = u.mobile;
        f.type = type;
        f.money = money;
        f.status = status;
        f.createTime = System.currentTimeMillis();
        f.errorMsg = errorMsg;
        state.flows.add(f);
        return f;
    }

    /** The data HtmlPostActivity.jumpBuyActivity reads for 充值结果页面 / 提现结果页面. */
    private static Map<String, Object> result(State.Flow f, String errorMsg) {
        return map("id", String.valueOf(f.id), "type", f.type, "success", errorMsg.isEmpty(), "errorMsg", errorMsg);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String maskId(String id) {
        return id.substring(0, 4) + "**********" + id.substring(14);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
