/*
 * The stand-in server's catalogue endpoints (see StandInServer): home page, borrow types, bid
 * lists and details, investor rankings, buying a bid through the depository, the fund flow and
 * the user's investment records. Also the pages they point at: articles and images.
 */
package com.obnenia.zhaoyun.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obnenia.zhaoyun.server.Catalogue.Bid;
import com.obnenia.zhaoyun.server.StandInServer.Call;
import com.obnenia.zhaoyun.server.StandInServer.Failure;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the Catalogue and stores it on State when it registers, so AccountEndpoints.invested sees
 * no bids until this has run. It then serves the article pages and bid images, and registers the
 * catalogue JSON handlers. A bid's status, remainder and rankings are always recomputed from
 * State.investments, so a purchase can turn an open bid into status 3. Lists are cut into
 * zero-based pages by page(). Buying checks that the directive decodes as Base64-URL JSON with a
 * url field, parses a whole amount, and runs checkTender once when called. It runs checkTender
 * again inside the depository.pending closure, because the balance or remainder may change in
 * between. If that second check fails, the callback reports success false and nothing else
 * changes. If it passes, the balance is reduced and an Investment is added, along with a type-2
 * status-5 Flow that money_flow counts as done.
 */
class CatalogueEndpoints {

    /** Article pages: path, title, text. The first four fill the home page's info links. */
    private static final String[][] ARTICLES = {
            {"/articles/company", "公司介绍", "赵云理财是一家为个人与小微企业提供借贷撮合服务的信息中介平台。"},
            {"/articles/custody", "银行存管", "出借人与借款人的资金均由合作银行存管，平台不触碰用户资金。"},
            {"/articles/risk", "风险控制", "每笔借款经过身份核验、收入核验与贷后跟踪，逾期由风控团队催收。"},
            {"/articles/tech", "技术保障", "全站加密传输，核心数据多地备份，交易全程留痕可查。"},
            {"/articles/novice", "新手指南", "注册、实名开通存管账户、充值后即可出借，起投金额100元。"},
    };

    static void register(StandInServer server) {
        State state = server.state;
        Catalogue catalogue = new Catalogue(state);
        state.catalogue = catalogue;

        for (String[] article : ARTICLES) {
            server.page(article[0], form -> "<html><head><meta charset=\"utf-8\"><title>" + article[1]
                    + "</title></head><body><h3>" + article[1] + "</h3><p>" + article[2] + "</p></body></html>");
        }
        for (int i = 1; i <= 2; i++) {
            int n = i;
            server.page("/images/banner-" + n + ".png", form -> png(n * 97, 750, 300));
        }
        for (Bid bid : catalogue.bids) {
            serveImages(server, bid);
        }

        server.on("/api/noauth/index", call -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(map("imgUrl", server.baseUrl() + "/images/banner-1.png", "linkUrl",
                    server.baseUrl() + ARTICLES[1][0], "title", ARTICLES[1][1]));
            banners.add(map("imgUrl", server.baseUrl() + "/images/banner-2.png", "linkUrl",
                    server.baseUrl() + ARTICLES[4][0], "title", ARTICLES[4][1]));
            List<Map<String, Object>> products = new ArrayList<>();
            for (Bid bid : catalogue.sorted(catalogue.bids)) {
                if (products.size() < 6) {
                    Map<String, Object> row = listRow(catalogue, bid);
                    row.put("borrowTypeId", bid.type);
                    row.put("isNovice", bid.novice ? "1" : "0");
                    products.add(row);
                }
            }
            List<Map<String, Object>> articles = new ArrayList<>();
            for (String[] article : ARTICLES) {
                articles.add(map("name", article[1], "jumpUrl", server.baseUrl() + article[0]));
            }
            return map("banners", banners, "productDetails", products, "articles", articles);
        });

        server.on("/api/noauth/borrow_type_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            catalogue.types.forEach((id, name) -> list.add(map("id", id, "name", name)));
            return list;
        });

        server.on("/api/noauth/investment_list", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Bid bid : catalogue.sorted(catalogue.ofType(call.param("borrowType")))) {
                rows.add(listRow(catalogue, bid));
            }
            return page(rows, call, 30);
        });

        server.on("/api/noauth/new_investment_detail", call -> {
            Bid bid = bid(catalogue, call);
            Map<String, Object> detail = map("id", bid.id, "borrowName", bid.name, "borrowNo", borrowNo(bid),
                    "borrowType", Integer.parseInt(bid.type), "isNovice", bid.novice ? 1 : 0,
                    "status", catalogue.status(bid), "account", bid.account, "accountYes", catalogue.sold(bid),
                    "remainder", catalogue.remainder(bid), "apr", number(bid.apr), "rate", String.format(Locale.ROOT, "%.6f", bid.apr / 36000),
                    "timeLimit", bid.days, "numberOfDays", bid.days, "lowestAccount", 100,
                    "mostAccount", String.valueOf(bid.mostAccount), "award", bid.awardInterest > 0,
                    "awardInterest", bid.awardInterest, "publishStartTime", bid.publishTime, "createdTime", bid.publishTime,
                    "introduce", bid.introduce, "imgUrls", images(server, bid));
            long lent = lendTime(catalogue, bid);
            detail.put("investDate", date(lent));
            detail.put("valueDate", date(lent + Catalogue.DAY));
            detail.put("returnDate", date(lent + (bid.days + 1) * Catalogue.DAY));
            Map<String, Object> answer = session(call);
            answer.put("borrowDetail", detail);
            if (bid.employee != null) {
                String[] e = bid.employee;
                answer.put("employee", map("name", e[0], "age", e[1], "job", e[2], "gender", e[3], "zxCount", e[4], "overdueCount", e[5]));
            }
            return answer;
        });

        server.on("/api/noauth/investment_detail", call -> {
            Bid bid = bid(catalogue, call);
            Map<String, Object> detail = listRow(catalogue, bid);
            detail.remove("timeLimit");
            String[] e = bid.employee != null ? bid.employee : new String[]{"", "", "", "", "0", "0", "0"};
            detail.putAll(map("borrowNo", borrowNo(bid), "accountYes", String.valueOf(catalogue.sold(bid)),
                    "numberOfDays", String.valueOf(bid.days), "lowestAmount", "100", "mostAmount", String.valueOf(bid.mostAccount),
                    "publishStartTime", String.valueOf(bid.publishTime), "createdTime", String.valueOf(bid.publishTime),
                    "interestTime", date(lendTime(catalogue, bid) + Catalogue.DAY), "realName", e[0], "age", e[1],
                    "occupation", e[2], "gender", "0".equals(e[3]) ? "2" : e[3], "loanTimes", e[4], "overdueTimes", e[5],
                    "sesameCredit", e[6]));
            Map<String, Object> answer = session(call);
            answer.put("borrowDetail", detail);
            return answer;
        });

        server.on("/api/noauth/investlist", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Investment inv : catalogue.investments(bid(catalogue, call))) {
                rows.add(map("mobile", mask(inv.mobile), "createdTime", inv.createTime, "account", money(inv.amount)));
            }
            return page(rows, call, 10);
        });

        server.on("/api/noauth/invest_detail", call -> {
            String id = call.require("tenderId");
            for (State.Investment inv : state.investments) {
                if (call.user != null && inv.mobile.equals(call.user.mobile) && String.valueOf(inv.id).equals(id)) {
                    return record(catalogue, inv);
                }
            }
            throw new Failure("出借记录不存在");
        });

        server.on("/api/noauth/invest_list_test", call -> {
            String type = call.param("type") == null ? "0" : call.param("type").trim();
            String borrowType = call.param("borrowType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.investments.size() - 1; i >= 0 && call.user != null; i--) {
                State.Investment inv = state.investments.get(i);
                Bid bid = catalogue.bid(inv.bidId);
                if (inv.mobile.equals(call.user.mobile) && bid != null
                        && (borrowType == null || borrowType.trim().isEmpty() || bid.type.equals(borrowType.trim()))
                        && (type.equals("0") || type.equals(catalogue.ended(bid) ? "2" : "1"))) {
                    rows.add(record(catalogue, inv));
                }
            }
            return page(rows, call, 10);
        });

        server.on("/api/borrow/tender", call -> {
            Bid bid = bid(catalogue, call);
            String directive = call.require("encodedDirective");
            try {
                String json = new String(Base64.getUrlDecoder().decode(directive), StandardCharsets.UTF_8);
                new Gson().fromJson(json, JsonObject.class).get("url").getAsString();
            } catch (RuntimeException e) {
                throw new Failure("参数encodedDirective无效");
            }
            int amount;
            try {
                amount = Integer.parseInt(call.require("money"));
            } catch (NumberFormatException e) {
                throw new Failure("请输入100的整数！");
            }
            checkTender(catalogue, bid, call.user, amount);
            State.User user = call.user;
            return server.depository.pending("trade.freeze", () -> {
                Map<String, Object> data = map("success", true, "timeStr", time(System.currentTimeMillis()),
                        "freezeAmt", money(amount), "errorMsg", "");
                try {
                    checkTender(catalogue, bid, user, amount);
                } catch (Failure failure) {
                    data.put("success", false);
                    data.put("freezeAmt", "0");
                    data.put("errorMsg", failure.getMessage());
                    return server.depository.transferCallback(directive, data);
                }
                user.balance = AccountEndpoints.round(user.balance - amount);
                State.Investment inv = new State.Investment();
                inv.id = state.nextId();
                inv.mobile = user.mobile;
                inv.bidId = String.valueOf(bid.id);
                inv.amount = amount;
                inv.createTime = System.currentTimeMillis();
                state.investments.add(inv);
                State.Flow flow = new State.Flow();
                flow.id = state.nextId();
                flow.mobile = user.mobile;
                flow.type = "2"; // 冻结: the depository freezes the amount until the bid is lent out
                flow.money = amount;
                flow.status = 5; // 处理中 until the bid is full and lent out
                flow.createTime = inv.createTime;
                flow.errorMsg = "";
                state.flows.add(flow);
                return server.depository.transferCallback(directive, data);
            });
        });

        server.on("/api/money_flow", call -> {
            double recharged = 0;
            double withdrawn = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = state.flows.size() - 1; i >= 0; i--) {
                State.Flow flow = state.flows.get(i);
                if (!flow.mobile.equals(call.user.mobile)) {
                    continue;
                }
                boolean done = flow.status == 1 || flow.status == 5;
                recharged += done && "0".equals(flow.type) ? flow.money : 0;
                withdrawn += done && "1".equals(flow.type) ? flow.money : 0;
                rows.add(map("id", String.valueOf(flow.id), "type", flow.type, "createTime", flow.createTime,
                        "money", money(flow.money), "status", flow.status));
            }
            return map("allRechargeMoney", money(recharged), "allWithdrawMoney", money(withdrawn),
                    "rechargeAndWithdrawList", page(rows, call, 10));
        });
    }

    /** The buy rules: an open bid, a verified user, at least 100 in whole hundreds, within cap, remainder and balance. */
    private static void checkTender(Catalogue catalogue, Bid bid, State.User user, int amount) throws Failure {
        if (catalogue.status(bid) != 2) {
            throw new Failure("该项目已停止出借");
        }
        if (user.realName == null) {
            throw new Failure("请先完成实名认证");
        }
        if (amount < 100) {
            throw new Failure("起投金额为100元！");
        }
        if (amount % 100 != 0) {
            throw new Failure("请输入100的整数！");
        }
        if (bid.mostAccount > 0 && amount > bid.mostAccount) {
            throw new Failure("单笔出借不能超过" + bid.mostAccount + "元");
        }
        if (amount > catalogue.remainder(bid)) {
            throw new Failure("超过项目剩余可投金额" + catalogue.remainder(bid) + "元");
        }
        if (amount > user.balance) {
            throw new Failure("可用余额不足，请先充值");
        }
    }

    private static Bid bid(Catalogue catalogue, Call call) throws Failure {
        String id = call.param("borrowId") != null ? call.param("borrowId") : call.param("bid");
        Bid bid = catalogue.bid(id);
        if (bid == null) {
            throw new Failure("项目不存在");
        }
        return bid;
    }

    /** A bid as the lists show it (ScatterBidList.Content, HomeData.ProductDetails). */
    private static Map<String, Object> listRow(Catalogue catalogue, Bid bid) {
        return map("id", String.valueOf(bid.id), "borrowName", bid.name, "status", String.valueOf(catalogue.status(bid)),
                "apr", number(bid.apr), "timeLimit", String.valueOf(bid.days), "award", bid.awardInterest > 0,
                "awardInterest", String.valueOf(bid.awardInterest), "surplusMoney", String.valueOf(catalogue.remainder(bid)),
                "account", String.valueOf(bid.account),
                "proportion", String.format(Locale.ROOT, "%.4f", catalogue.sold(bid) / (double) bid.account));
    }

    /** One investment as InvestRecord.Content; type 1 = running, 2 = ended (picks the row layout). */
    private static Map<String, Object> record(Catalogue catalogue, State.Investment inv) {
        Bid bid = catalogue.bid(inv.bidId);
        long start = startOfDay(inv.createTime) + Catalogue.DAY;
        return map("tenderId", String.valueOf(inv.id), "borrowId", inv.bidId, "borrowName", bid.name,
                "money", money(inv.amount), "numberOfDays", String.valueOf(bid.days), "apr", number(bid.apr),
                "interestTime", date(start), "backAccountTime", date(start + bid.days * Catalogue.DAY),
                "income", money(bid.interest(inv.amount)), "createdTime", inv.createTime,
                "type", catalogue.ended(bid) ? 2 : 1);
    }

    /** The session part of a bid detail: loginStatus, realVerifyStatus, moneyUsable. */
    private static Map<String, Object> session(Call call) {
        return map("loginStatus", call.user != null,
                "realVerifyStatus", call.user == null ? "" : call.user.realName == null ? "0" : "1",
                "moneyUsable", money(call.user == null ? 0 : call.user.balance));
    }

    /** Serves the images a bid's detail lists. */
    static void serveImages(StandInServer server, Bid bid) {
        for (int i = 1; i <= 2; i++) {
            int n = i;
            server.page("/images/bid-" + bid.id + "-" + n + ".png", form -> png(bid.id * 7 + n * 53, 480, 320));
        }
    }

    private static List<Map<String, Object>> images(StandInServer server, Bid bid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            list.add(map("id", bid.id * 10 + i, "commonId", bid.id, "category", 1, "type", i,
                    "route", server.baseUrl() + "/images/bid-" + bid.id + "-" + i + ".png", "createdTime", bid.publishTime));
        }
        return list;
    }

    /** The day the bid's money is (or would be) lent: today while open, else its last investment's day. */
    private static long lendTime(Catalogue catalogue, Bid bid) {
        long last = bid.publishTime;
        for (State.Investment inv : catalogue.investments(bid)) {
            last = Math.max(last, inv.createTime);
        }
        return catalogue.status(bid) == 2 ? System.currentTimeMillis() : last;
    }

    /** One zero-based page {content, totalPages} of rows, by the call's page and size. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Call call, int defaultSize) throws Failure {
        int page = intParam(call, "page", 0);
        int size = Math.max(1, intParam(call, "size", defaultSize));
        int from = Math.min(rows.size(), Math.max(0, page) * size);
        List<Map<String, Object>> content = rows.subList(from, Math.min(rows.size(), from + size));
        return map("content", new ArrayList<>(content), "totalPages", String.valueOf((rows.size() + size - 1) / size),
                "totalElements", String.valueOf(rows.size()), "number", String.valueOf(page));
    }

    private static int intParam(Call call, String name, int fallback) throws Failure {
        String value = call.param(name);
        try {
            return value == null || value.trim().isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure("参数" + name + "无效");
        }
    }

    /** A small PNG: a coloured card with a few bars, its hue taken from the seed. */
    private static String png(int seed, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((seed % 360) / 360f, 0.45f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            g.fillRect(width / 10, height / 6 + i * height / 6, width * (8 - i) / 10, height / 14);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String borrowNo(Bid bid) {
        return "JK" + new SimpleDateFormat("yyyyMMdd").format(new Date(bid.publishTime)) + bid.id;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static long startOfDay(long millis) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.parse(format.format(new Date(millis))).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
