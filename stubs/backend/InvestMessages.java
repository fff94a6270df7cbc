/*
 * Stand-in for the lending app's backend (not the real one): loan and E-plan details, bid
 * records, repayment plan, an NU plan's underlying investments, bid preparation and the bid.
 *
 * Rules the app's code leaves to the backend:
 * - A bid is refused, changing nothing, when the loan is not open (status 2, not "pre" 3), when a
 *   new-user loan meets a user who has bid before, for a wrong bid password, over the remaining
 *   amount, under the minimum (unless it takes all that remains), for a coupon or red packet that is
 *   not the user's, used, expired or (red packet) above its threshold, or over the balance.
 * - A red packet pays its couponAmount of the bid: the balance falls by amount - couponAmount (the
 *   amount the app sends as redAmount is not trusted). Category 6 loans are paid from usableExp.
 * - A bid raises the loan's invested sum (status 3 when full), adds the bid record and a money-flow
 *   row, uses up the coupon and red packet, ends the user's new-user status and gives one point per
 *   whole yuan.
 * - The repayment plan (XL0513) is the loan's own: paymentMode "1" pays all at the end, otherwise
 *   monthly interest and the principal with the last month; dates count from the publish time. It
 *   is paged by pageSize/pageIndex like the bid records.
 * - A loan without a minimum bid (minTenderedSum 0) sends it empty in the bid dialog's data.
 * - An E-plan's latest data (XL0514) and latest progress (XL0515) are the loan's own entries,
 *   code "-1" when it has none.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;
import static backend.CoreMessages.empty;

class InvestMessages {

    static Map<String, Object> handle(BackendServer srv, String msgCode, JsonObject req) {
        Store st = srv.store();
        if (!msgCode.matches("XL051[0-5]|XL052[01]|XL2000")) {
            return null;
        }
        Store.Loan l = st.loan(s(req, "borrowId"));
        if (l == null) {
            return msgCode.startsWith("XL052") && srv.user(req) == null ? relogin() : result("9004", "没有这个项目");
        }
        List<Object> rows = new ArrayList<>();
        switch (msgCode) {
            case "XL0510": {
                Map<String, Object> m = map("borrowTitle", l.borrowTitle, "schedules", CoreMessages.schedules(l),
                        "borrowStatusCn", "3".equals(l.pre) ? "待发布" : CoreMessages.STATUS[num(l.borrowStatus, 1) % 6],
                        "addRate", l.addRate, "apr", l.apr, "deadline", l.deadline, "isDayThe", l.isDayThe,
                        "borrowAmount", money(l.borrowAmount), "remainTimeEnd", "2".equals(l.borrowStatus) ? l.remainTimeEnd : "",
                        "agentName", l.agentName, "paymentMode", l.paymentMode, "excitationType", l.excitationType,
                        "moneyPurposes", l.moneyPurposes, "businessDetail", l.businessDetail, "repayFrom", l.repayFrom);
                if (l.carType != null) {
                    m.putAll(map("carType", l.carType, "buyDate", l.buyDate, "price", l.price, "hasRun", l.hasRun,
                            "isCheck", l.isCheck, "isPledge", l.isPledge));
                }
                if (l.pre != null) {
                    m.put("pre", l.pre);
                }
                if (l.investFeeRate != null) {
                    m.put("investFeeRate", l.investFeeRate);
                    m.put("nu_exitRate", l.nu_exitRate);
                }
                return ok(m);
            }
            case "XL0511": {
                double progress = num(l.borrowStatus, 2) >= 3 ? 100 : Math.floor(l.invested * 10000 / l.borrowAmount) / 100;
                Map<String, Object> eplan = map("borrowTitle", l.borrowTitle, "schedules", money(progress), "apr", l.apr,
                        "deadline", l.deadline, "isDayThe", l.isDayThe, "borrowAmount", money(l.borrowAmount),
                        "remainTimeEnd", l.remainTimeEnd, "floatApr", l.floatApr, "moneyPurposes", l.moneyPurposes,
                        "businessDetail", l.businessDetail, "repayFrom", l.repayFrom, "detail", srv.url() + "/page/loan/" + l.id);
                for (Store.Question q : st.questions) {
                    rows.add(map("question", q.question, "answer", q.answer));
                }
                Map<String, Object> m = map("eplan", eplan, "eplanQuestion", rows);
                if (l.pre != null) {
                    m.put("pre", l.pre);
                }
                return ok(m);
            }
            case "XL0512":
                for (int i = st.bids.size() - 1; i >= 0; i--) {
                    Store.Bid b = st.bids.get(i);
                    if (b.loanId.equals(l.id)) {
                        rows.add(map("id", b.id, "mobilePhone", b.phone == null ? "" : b.phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"),
                                "username", b.userName, "investTime", b.time, "investAmount", money(b.amount), "awardtype", b.awardRate));
                    }
                }
                return page(req, rows);
            case "XL0513": {
                boolean end = "1".equals(l.paymentMode) || "2".equals(l.isDayThe);
                int n = end ? 1 : Math.max(1, num(l.deadline, 1));
                double interest = l.borrowAmount * dec(l.apr) / 100 * num(l.deadline, 0) / ("2".equals(l.isDayThe) ? 365 : 12);
                for (int k = 1; k <= n; k++) {
                    String date = "2".equals(l.isDayThe) ? Store.later(l.publishTime, 0, num(l.deadline, 0))
                            : Store.later(l.publishTime, end ? num(l.deadline, 0) : k, 0);
                    rows.add(map("repayPeriod", "第" + k + "期", "repayDate", date,
                            "repayAmount", money(interest / n + (k == n ? l.borrowAmount : 0))));
                }
                return ok(slice(req, rows));
            }
            case "XL0514":
                for (Store.News n : l.lastData) {
                    rows.add(map("title", n.title, "imagePath", srv.url() + "/img/" + n.img));
                }
                return rows.isEmpty() ? none() : ok(rows);
            case "XL0515":
                for (Store.News n : l.lastProgress) {
                    rows.add(map("title", n.title, "context", n.context));
                }
                return rows.isEmpty() ? none() : ok(rows);
            case "XL2000":
                for (Store.Asset a : l.assets) {
                    rows.add(map("borrowTitle", st.loan(a.loanId).borrowTitle, "investTime", a.time, "investAmount", money(a.amount)));
                }
                return rows.isEmpty() ? none() : ok(rows);
            default:
                Store.User u = srv.user(req);
                if (u == null) {
                    return relogin();
                }
                return "XL0521".equals(msgCode) ? prepare(st, u, l) : bid(st, u, l, req);
        }
    }

    /** XL0521: what the bid dialog shows. */
    private static Map<String, Object> prepare(Store st, Store.User u, Store.Loan l) {
        Map<String, Object> m = map("hasPWD", empty(l.bidPassword) ? "0" : "1", "investNum", money(l.borrowAmount - l.invested),
                "usableSum", money(u.usable), "minTenderedSum", l.minTenderedSum == 0 ? "" : money(l.minTenderedSum), "usableExp", money(u.usableExp));
        List<Object> packets = new ArrayList<>(), coupons = new ArrayList<>();
        for (Store.RedPacket p : usablePackets(st, u)) {
            packets.add(map("xjqId", p.id, "couponAmount", money(p.couponAmount), "xjqEndtime", p.endTime, "ucInvestSum", p.investSum));
        }
        for (Store.Coupon c : usableCoupons(st, u)) {
            coupons.add(map("id", c.id, "awardtype", c.awardtype, "endTime", c.endTime));
        }
        if (!packets.isEmpty()) {
            m.put("myCoupons", packets);
        }
        if (!coupons.isEmpty() && "1".equals(l.isAddAward)) {
            m.put("myAwards", coupons);
        }
        return ok(m);
    }

    /** XL0520: the bid itself. */
    private static Map<String, Object> bid(Store st, Store.User u, Store.Loan l, JsonObject req) {
        double amount = dec(s(req, "amount")), remaining = Store.round(l.borrowAmount - l.invested);
        Store.Coupon coupon = null;
        for (Store.Coupon c : usableCoupons(st, u)) {
            coupon = c.id.equals(s(req, "awardId")) && "1".equals(l.isAddAward) ? c : coupon;
        }
        Store.RedPacket packet = null;
        for (Store.RedPacket p : usablePackets(st, u)) {
            packet = p.id.equals(s(req, "cashCouponId")) ? p : packet;
        }
        boolean exp = "6".equals(l.bidType);
        double cash = Store.round(amount - (packet == null ? 0 : packet.couponAmount));
        String refusal = !"2".equals(l.borrowStatus) || "3".equals(l.pre) ? "该项目当前不能投标"
                : "1".equals(l.isNewUserBorrow) && "0".equals(u.isNewUser) ? "新手标仅限新用户投资"
                : !(amount > 0) ? "投资金额不正确"
                : !empty(l.bidPassword) && !l.bidPassword.equals(s(req, "investPWD")) ? "约标密码不正确"
                : amount > remaining ? "投资金额最高不能高于项目可投金额" + money(remaining) + "元"
                : amount < Math.min(l.minTenderedSum, remaining) ? "投资金额最低不能低于" + money(Math.min(l.minTenderedSum, remaining)) + "元"
                : !s(req, "awardId").isEmpty() && coupon == null ? "加息券不可用"
                : !s(req, "cashCouponId").isEmpty() && packet == null ? "红包不可用"
                : packet != null && amount < packet.investSum ? "红包需一次性投资满" + packet.investSum + "元才可使用"
                : cash > (exp ? u.usableExp : u.usable) ? (exp ? "你的可用理财金余额不足" : "你的账户可用余额不足")
                : null;
        if (refusal != null) {
            return result("9004", refusal);
        }
        Store.Bid b = new Store.Bid();
        b.id = st.nextId();
        b.loanId = l.id;
        b.userId = u.userId;
        b.phone = u.phone;
        b.userName = u.userName;
        b.time = Store.now();
        b.amount = Store.round(amount);
        b.cash = cash;
        if (coupon != null) {
            coupon.used = true;
            b.awardId = coupon.id;
            b.awardRate = coupon.awardtype;
        }
        if (packet != null) {
            packet.used = true;
            b.redId = packet.id;
        }
        st.bids.add(b);
        l.invested = Store.round(l.invested + amount);
        if (l.invested >= l.borrowAmount) {
            l.borrowStatus = "3";
        }
        if (exp) {
            u.usableExp = Store.round(u.usableExp - cash);
        } else {
            st.move(u, -cash, "投资 " + l.borrowTitle + (packet == null ? "" : " (红包抵扣" + money(packet.couponAmount) + "元)"));
        }
        u.isNewUser = "0";
        st.points(u, (int) amount, "投资", "投资 " + l.borrowTitle);
        return result("0000", "投标成功");
    }

    static List<Store.Coupon> usableCoupons(Store st, Store.User u) {
        List<Store.Coupon> out = new ArrayList<>();
        for (Store.Coupon c : st.of(u, st.coupons)) {
            if (!c.used && !Store.expired(c.endTime)) {
                out.add(c);
            }
        }
        return out;
    }

    static List<Store.RedPacket> usablePackets(Store st, Store.User u) {
        List<Store.RedPacket> out = new ArrayList<>();
        for (Store.RedPacket p : st.of(u, st.redPackets)) {
            if (!p.used && !Store.expired(p.endTime)) {
                out.add(p);
            }
        }
        return out;
    }
}
