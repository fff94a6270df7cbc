/*
 * Stand-in for the lending app's backend (not the real one): a logged-in user's money flow,
 * collections, bids and NU plans, auto-bid setting, site messages, announcements, the current
 * activity and its awards, coupons, red packets, invitations, points and VIP.
 *
 * Rules the app's code leaves to the backend:
 * - Collections (XL0320) are one row per bid: the principal and its interest
 *   (amount x (apr + addRate + coupon rate) / 100 x term), due one term after the loan's publish
 *   time; collected ("2") once the loan is repaid (status 5), else pending ("1").
 * - XL1700 isNu "1" lists the NU-plan (category 8) bids only, otherwise all bids. An NU bid on a
 *   repaying loan may exit (XL1800) at once: the principal comes back less the exit fee
 *   (amount x the loan's nu_exitRate) and isDebt becomes "2".
 * - One auto-bid setting per user: XL0611 creates it or updates it, with or without autoBidid.
 * - The current activity's award for a user = award + inviteAward x friends the user invited
 *   while it runs, less what the user claimed; XL1300 claims all of it.
 * - Points are gained one per yuan bid (see InvestMessages); XL0370 spends them for a level.
 * - VIP: "2" only for users marked vip (no message sets it); real name required (busCode 9010).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;
import static backend.CoreMessages.empty;

class MineMessages {

    static Map<String, Object> handle(BackendServer srv, String msgCode, JsonObject req) {
        Store st = srv.store();
        if ("XL0630".equals(msgCode)) {
            List<Object> rows = new ArrayList<>();
            for (int i = st.announcements.size() - 1; i >= 0; i--) {
                Store.Announcement a = st.announcements.get(i);
                rows.add(map("id", a.id, "title", a.title, "alt", a.alt, "publishTime", a.publishTime,
                        "wapUrl", srv.url() + "/page/notice/" + a.id));
            }
            return page(req, rows);
        }
        if (!msgCode.matches("XL03[126-9]0|XL06[1-4]\\d|XL0900|XL1[2-8]00|XL2100")) {
            return null;
        }
        Store.User u = srv.user(req);
        if (u == null) {
            return relogin();
        }
        List<Object> rows = new ArrayList<>();
        switch (msgCode) {
            case "XL0310":
                for (Store.Flow f : st.of(u, st.flows)) {
                    rows.add(map("id", f.id, "recordTime", f.recordTime, "income", money(f.income), "spending", money(f.spending),
                            "usableSum", money(f.usableSum), "remarks", f.remarks));
                }
                return page(req, rows);
            case "XL0320":
                return page(req, collections(st, u, s(req, "status")));
            case "XL1700": {
                String status = s(req, "borrowStatus");
                for (Store.Bid b : st.of(u, st.bids)) {
                    Store.Loan l = st.loan(b.loanId);
                    if ((status.isEmpty() || status.equals(l.borrowStatus)) && (!"1".equals(s(req, "isNu")) || "8".equals(l.bidType))) {
                        rows.add(map("borrowId", l.id, "borrowTitle", l.borrowTitle, "investAmount", money(b.amount),
                                "annualRate", l.apr, "deadline", l.deadline, "publishTime", l.publishTime, "borrowStatus", l.borrowStatus,
                                "schedules", CoreMessages.schedules(l), "id", b.id, "isDebt", b.isDebt, "isAddAward", l.isAddAward,
                                "nuExitAmount", money(exitFee(l, b)), "isNewUserBorrow", l.isNewUserBorrow, "bidType", l.bidType));
                    }
                }
                return page(req, rows);
            }
            case "XL1800":
                for (Store.Bid b : st.of(u, st.bids)) {
                    Store.Loan l = st.loan(b.loanId);
                    if (b.id.equals(s(req, "investId"))) {
                        if (!"8".equals(l.bidType) || !"4".equals(l.borrowStatus) || !"1".equals(b.isDebt)) {
                            return result("9004", "该投资不能退出");
                        }
                        b.isDebt = "2";
                        st.move(u, b.amount, "NU计划退出 " + l.borrowTitle + " 本金");
                        st.move(u, -exitFee(l, b), "NU计划退出 " + l.borrowTitle + " 费用");
                        return result("0000", "退出成功");
                    }
                }
                return result("9004", "没有这笔投资");
            case "XL0610": {
                Store.AutoBid a = u.autoBid;
                if (a == null) {
                    return ok(map("id", "", "usableSum", money(u.usable), "bidStatus", "1", "bidAmountType", "1", "bidAmount", "",
                            "returnType", "-1", "deadlineStart", "-1", "rateStart", "0.00", "bidType", "0", "beginDate", "",
                            "endDate", ""));
                }
                return ok(map("id", a.id, "usableSum", money(u.usable), "bidStatus", a.bidStatus, "bidAmountType", a.bidAmountType,
                        "bidAmount", a.bidAmount, "returnType", a.returnType, "deadlineStart", a.deadlineStart,
                        "rateStart", money(dec(a.rateStart) >= 0 ? dec(a.rateStart) : 0), "bidType", a.bidType, "beginDate", a.beginDate, "endDate", a.endDate));
            }
            case "XL0611": {
                if ("2".equals(s(req, "bidStatus")) && "1".equals(s(req, "bidAmountType")) && !(dec(s(req, "bidAmount")) >= 50)) {
                    return result("9004", "自动投标金额不能低于50");
                }
                Store.AutoBid a = u.autoBid != null ? u.autoBid : new Store.AutoBid();
                if (a.id == null) {
                    a.id = st.nextId();
                }
                a.bidStatus = s(req, "bidStatus");
                a.bidAmountType = s(req, "bidAmountType");
                a.bidAmount = s(req, "bidAmount");
                a.returnType = s(req, "refundType");
                a.deadlineStart = s(req, "deadlineStart");
                a.deadlineEnd = s(req, "deadlineEnd");
                a.rateStart = s(req, "rateStart");
                a.rateEnd = s(req, "rateEnd");
                a.bidType = s(req, "bidType");
                a.beginDate = s(req, "beginDate");
                a.endDate = s(req, "endDate");
                u.autoBid = a;
                return result("0000", "2".equals(a.bidStatus) ? "自动投标设置成功" : "自动投标已关闭");
            }
            case "XL0640":
                for (Store.Message m : st.of(u, st.messages)) {
                    rows.add(map("id", m.id, "sendTime", m.sendTime, "sender", m.sender, "mailTitle", m.mailTitle,
                            "mailStatus", m.read ? "1" : "0"));
                }
                return page(req, rows);
            case "XL0641":
                for (Store.Message m : st.of(u, st.messages)) {
                    if (m.id.equals(s(req, "id"))) {
                        m.read = true;
                        return ok(map("title", m.mailTitle, "date", m.sendTime, "content", m.content));
                    }
                }
                return result("9004", "没有这条短信");
            case "XL1200": {
                Store.Activity a = st.activity;
                if (a == null) {
                    return ok(map("award", ""));
                }
                return ok(map("award", plain(award(st, u)), "actId", a.actId, "startTime", a.startTime, "endTime", a.endTime));
            }
            case "XL1300": {
                double award = st.activity == null ? 0 : award(st, u);
                if (award <= 0 || Store.expired(st.activity.endTime)) {
                    return result("3000", "没有可以领取的奖励");
                }
                u.awardClaimed += award;
                Store.AwardLog log = new Store.AwardLog();
                log.userId = u.userId;
                log.insertTime = Store.now();
                log.award = award;
                log.status = "已领取";
                log.remark = st.activity.title + " 流量<b>" + plain(award) + "M</b> 已充入 " + s(req, "phone");
                st.awardLogs.add(log);
                return result("1000", "领取成功");
            }
            case "XL1400":
                for (Store.AwardLog log : st.of(u, st.awardLogs)) {
                    rows.add(map("insertTime", log.insertTime, "award", log.award, "status", log.status, "remark", log.remark));
                }
                return page(req, rows);
            case "XL0390":
                for (Store.Coupon c : st.of(u, st.coupons)) {
                    rows.add(map("id", c.id, "awardflag", c.used ? "1" : Store.expired(c.endTime) ? "-1" : "0",
                            "awardtype", c.awardtype, "beginTime", c.beginTime, "endTime", c.endTime, "InsertTime", c.insertTime));
                }
                return page(req, rows);
            case "XL2100":
                for (Store.RedPacket p : st.of(u, st.redPackets)) {
                    rows.add(map("id", p.id, "beginTime", p.beginTime, "endTime", p.endTime, "couponAmount", money(p.couponAmount),
                            "UC_bidType", p.bidTypeText, "couponDesc", p.couponDesc,
                            "awardflag", p.used ? "1" : Store.expired(p.endTime) ? "-1" : "0", "UC_investSum", String.valueOf(p.investSum)));
                }
                return page(req, rows);
            case "XL0900":
                for (Store.User f : invitees(st, u)) {
                    rows.add(map("username", f.userName, "createTime", f.registerTime));
                }
                return page(req, rows);
            case "XL1500": {
                Store.Notice share = st.share;
                return ok(map("url", srv.url() + "/page/invite", "title", share.title, "content", share.content,
                        "imgUrl", srv.url() + "/img/" + share.img));
            }
            case "XL0360": {
                Map<String, Object> m = map("rating", String.valueOf(u.points), "noIntegralLevel", u.sale == null);
                if (u.sale != null) {
                    m.put("beginTime", u.saleBegin);
                    m.put("endTime", u.saleEnd);
                    m.put("sale", u.sale);
                }
                return ok(m);
            }
            case "XL0370":
                for (Store.Level level : st.levels) {
                    if (level.level.equals(s(req, "exchangeLevel"))) {
                        if (u.points < level.cost) {
                            return result("9004", "你的积分不够,不能兑换");
                        }
                        st.points(u, -level.cost, "兑换", "兑换" + Math.round((1 - dec(level.sale)) * 100) + "%优惠券");
                        u.sale = level.sale;
                        u.saleBegin = Store.now();
                        u.saleEnd = Store.later(u.saleBegin, level.months, 0);
                        return result("0000", "兑换成功");
                    }
                }
                return result("9004", "没有这个兑换等级");
            case "XL0380":
                for (Store.PointLog p : st.of(u, st.pointLogs)) {
                    rows.add(map("id", p.id, "time", p.time, "havescore", String.valueOf(p.havescore), "remark", p.remark,
                            "userid", p.userId, "changetype", p.changetype, "changerecore", String.valueOf(p.changerecore),
                            "intergraltype", p.intergraltype, "type", p.type));
                }
                return page(req, rows);
            case "XL0620":
                if (empty(u.realName)) {
                    return result("9010", "你还没有进行实名认证");
                }
                return ok(map("vipStatus", u.vip ? "2" : "1", "username", u.userName, "vipCreateTime", u.vip ? u.vipCreateTime : "",
                        "vipEndTime", u.vipEndTime, "kefuname", st.agents.isEmpty() ? "" : st.agents.get(0).name));
            default:
                return null;
        }
    }

    /** The user's collections, newest bid first; status "1" pending, "2" collected, "" both. */
    static List<Map<String, Object>> collections(Store st, Store.User u, String status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Bid b : st.of(u, st.bids)) {
            Store.Loan l = st.loan(b.loanId);
            boolean days = "2".equals(l.isDayThe);
            double rate = dec(l.apr) + dec(l.addRate) + (empty(b.awardRate) ? 0 : dec(b.awardRate));
            double interest = b.amount * rate / 100 * num(l.deadline, 0) / (days ? 365 : 12);
            String repay = "5".equals(l.borrowStatus) ? "2" : "1";
            if (!"2".equals(b.isDebt) && (status.isEmpty() || status.equals(repay))) {
                rows.add(map("borrowId", l.id, "borrowTitle", l.borrowTitle, "recivedPrincipal", money(b.amount), "apr", l.apr,
                        "recivedInterest", money(interest), "isAddAward", l.isAddAward, "isAdvance", "0", "repayStatus", repay,
                        "repayDate", Store.later(l.publishTime, days ? 0 : num(l.deadline, 0), days ? num(l.deadline, 0) : 0),
                        "bidType", l.bidType, "schedules", CoreMessages.schedules(l)));
            }
        }
        return rows;
    }

    /** Users who registered with this user as referrer, newest first. */
    static List<Store.User> invitees(Store st, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User f : st.users) {
            if (u.userId.equals(f.referrer)) {
                out.add(0, f);
            }
        }
        return out;
    }

    static double exitFee(Store.Loan l, Store.Bid b) {
        return Store.round(b.amount * (empty(l.nu_exitRate) ? 0 : dec(l.nu_exitRate)));
    }

    private static double award(Store st, Store.User u) {
        Store.Activity a = st.activity;
        int invited = 0;
        for (Store.User f : invitees(st, u)) {
            invited += f.registerTime.compareTo(a.startTime) >= 0 && f.registerTime.compareTo(a.endTime) <= 0 ? 1 : 0;
        }
        return Math.max(0, a.award + a.inviteAward * invited - u.awardClaimed);
    }
}
