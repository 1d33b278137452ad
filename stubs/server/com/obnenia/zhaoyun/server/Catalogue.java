/*
 * The stand-in server's catalogue (see StandInServer): the borrow types and their bids, built in
 * code. What has been sold of a bid, its remainder, ranking and open/full status are computed
 * from State.investments; a few investments by other (made-up) lenders are seeded at start so
 * that rankings and the closed bids' figures are consistent.
 */
package com.obnenia.zhaoyun.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalogue {

    static final long DAY = 24L * 60 * 60 * 1000;

    /** Borrow type id → tab name; "5" is the week salary (领周薪), "7" e-commerce. */
    public final Map<String, String> types = new LinkedHashMap<>();
    public final List<Bid> bids = new ArrayList<>();
    private final State state;

    public static class Bid {
        public final int id;
        public final String type;
        public final String name;
        /** Total amount in yuan (whole hundreds). */
        public final int account;
        /** Annual rate in percent. */
        public final double apr;
        public final int days;
        /** BidStateEnum code as stored; 2 (募集中) turns 3 (满标待审) once sold out. */
        final int status;
        public final long publishTime;
        /** Cap for one purchase, 0 = none. */
        public final int mostAccount;
        /** Extra rate in percent on top of apr, 0 = none. */
        public final int awardInterest;
        public boolean novice;
        /** For week-salary bids: name, age, job, gender ("1" 男 / "0" 女), zxCount, overdueCount, sesame credit score. */
        public String[] employee;
        public String introduce;

        public Bid(int id, String type, String name, int account, double apr, int days, int status, int ageDays,
            int mostAccount, int awardInterest) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.account = account;
            this.apr = apr;
            this.days = days;
            this.status = status;
            this.publishTime = System.currentTimeMillis() - ageDays * DAY;
            this.mostAccount = mostAccount;
            this.awardInterest = awardInterest;
        }

        /** Interest of an amount over the bid's term: amount × apr × days / 36000, as the app computes it. */
        public double interest(double amount) {
            return Math.round(amount * apr * days / 360) / 100.0;
        }
    }

    Catalogue(State state) {
        this.state = state;
        types.put("1", "新手标");
        types.put("7", "电商贷");
        types.put("5", "领周薪");
        types.put("3", "车贷");
        // id, type, name, amount, apr %, days, status, published days ago, cap, award %; then sold at start
        add(new Bid(101, "1", "新手专享N01", 100000, 11.0, 15, 2, 1, 10000, 0), 19500).novice = true;
        add(new Bid(102, "1", "新手专享N00", 20000, 10.0, 15, 6, 40, 10000, 0), 20000).novice = true;
        add(new Bid(701, "7", "电商贷-店铺周转A01", 200000, 9.6, 30, 2, 2, 0, 1), 64000);
        add(new Bid(702, "7", "电商贷-旺季备货A02", 50000, 10.8, 60, 2, 1, 20000, 0), 0);
        add(new Bid(703, "7", "电商贷-货款垫付A03", 100000, 9.0, 90, 5, 20, 0, 0), 100000);
        add(new Bid(704, "7", "电商贷-店铺周转A00", 80000, 8.8, 30, 6, 60, 0, 0), 80000);
        add(new Bid(501, "5", "领周薪W0105", 3000, 12.0, 7, 2, 0, 0, 0), 1200).employee =
                new String[]{"王*明", "28", "仓储主管", "1", "3", "0", "712"};
        add(new Bid(502, "5", "领周薪W0104", 5000, 12.0, 14, 2, 1, 2000, 0), 0).employee =
                new String[]{"李*华", "31", "客户经理", "0", "1", "0", "680"};
        add(new Bid(503, "5", "领周薪W0101", 2000, 11.0, 7, 6, 30, 0, 0), 2000).employee =
                new String[]{"赵*", "35", "店长", "1", "5", "1", "645"};
        add(new Bid(301, "3", "车辆抵押C12", 300000, 8.4, 180, 2, 3, 0, 0), 120000);
        add(new Bid(302, "3", "车辆抵押C11", 150000, 8.0, 90, 3, 5, 0, 0), 150000);
    }

    /** Adds a bid with `sold` yuan already lent by made-up lenders (50/30/20 %). */
    public Bid add(Bid bid, int sold) {
        bids.add(bid);
        bid.introduce = "<p><b>" + bid.name + "</b></p><p>借款金额" + bid.account + "元，期限" + bid.days
                + "天，年化" + bid.apr + "%，到期一次还本付息。资金由银行存管。</p>";
        String[] lenders = {"13912340001", "13712340002", "15012340003"};
        int[] shares = {50, 30, 20};
        int left = sold;
        for (int i = 0; i < 3 && left > 0; i++) {
            int part = i == 2 ? left : Math.max(100, sold * shares[i] / 100 / 100 * 100);
            State.Investment inv = new State.Investment();
            inv.id = state.nextId();
            inv.mobile = lenders[i];
            inv.bidId = String.valueOf(bid.id);
            inv.amount = Math.min(part, left);
            inv.createTime = bid.publishTime + (i + 1) * 3600_000L;
            state.investments.add(inv);
            left -= (int) inv.amount;
        }
        return bid;
    }

    public Bid bid(String id) {
        for (Bid bid : bids) {
            if (String.valueOf(bid.id).equals(id == null ? null : id.trim())) {
                return bid;
            }
        }
        return null;
    }

    public List<Bid> ofType(String type) {
        List<Bid> list = new ArrayList<>();
        for (Bid bid : bids) {
            if (type == null || type.isEmpty() || bid.type.equals(type)) {
                list.add(bid);
            }
        }
        return list;
    }

    /** The investments in a bid, largest first (earlier first among equals): its ranking. */
    public List<State.Investment> investments(Bid bid) {
        List<State.Investment> list = new ArrayList<>();
        for (State.Investment inv : state.investments) {
            if (inv.bidId.equals(String.valueOf(bid.id))) {
                list.add(inv);
            }
        }
        list.sort((a, b) -> a.amount != b.amount ? Double.compare(b.amount, a.amount) : Long.compare(a.createTime, b.createTime));
        return list;
    }

    public int sold(Bid bid) {
        double sum = 0;
        for (State.Investment inv : investments(bid)) {
            sum += inv.amount;
        }
        return (int) Math.round(sum);
    }

    public int remainder(Bid bid) {
        return Math.max(0, bid.account - sold(bid));
    }

    /** The status as the app shows it: an open bid that is sold out is 3 (满标待审). */
    public int status(Bid bid) {
        return bid.status == 2 && remainder(bid) == 0 ? 3 : bid.status;
    }

    /** Open bids first, novice first among them; otherwise catalogue order. */
    public List<Bid> sorted(List<Bid> list) {
        List<Bid> copy = new ArrayList<>(list);
        copy.sort((a, b) -> rank(a) - rank(b));
        return copy;
    }

    private int rank(Bid bid) {
        return (status(bid) == 2 ? 0 : 2) + (bid.novice ? 0 : 1);
    }

    /** An investment is over once its bid has been repaid or has failed (status 6 and above). */
    public boolean ended(Bid bid) {
        return status(bid) >= 6;
    }
}
