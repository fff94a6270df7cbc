/*
 * Stand-in for the lending app's backend (not the real one): home page, loan lists, account
 * summary, the account page's strips, product types, the update check and the web-view pages.
 *
 * Rules the app's code leaves to the backend:
 * - XL0500 (home) lists the loans open for bids or just filled (status 2 and 3), newest first.
 * - XL0700 (invest list) lists every published loan (status other than 1); bidType "" or "0"
 *   (the "不限" product type) means all categories; borrowStatus may be a comma list.
 * - XL0300: accountSum = usable balance + principal and interest still to be collected;
 *   clearEarnAmount = interest already collected; securityLevel = 1, +1 with a verified real
 *   name, +1 with a bound e-mail address; cardStatus "1" with a bound card, else "0".
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

class CoreMessages {

    static final String[] STATUS = {"", "待发布", "立即投资", "满标待审", "还款中", "已还完"};

    static Map<String, Object> handle(BackendServer srv, String msgCode, JsonObject req) {
        Store st = srv.store();
        switch (msgCode) {
            case "XL0500": {
                List<Object> rows = new ArrayList<>();
                for (int i = st.loans.size() - 1; i >= 0; i--) {
                    Store.Loan l = st.loans.get(i);
                    if ("2".equals(l.borrowStatus) || "3".equals(l.borrowStatus)) {
                        rows.add(row(l));
                    }
                }
                return page(req, rows);
            }
            case "XL0700": {
                String type = s(req, "bidType");
                List<String> statuses = Arrays.asList(s(req, "borrowStatus").split(","));
                boolean newUser = "1".equals(s(req, "isNewUserBorrow"));
                List<Object> rows = new ArrayList<>();
                for (int i = st.loans.size() - 1; i >= 0; i--) {
                    Store.Loan l = st.loans.get(i);
                    if (!"1".equals(l.borrowStatus) && (type.isEmpty() || "0".equals(type) || type.equals(l.bidType))
                            && (s(req, "borrowStatus").isEmpty() || statuses.contains(l.borrowStatus))
                            && (!newUser || "1".equals(l.isNewUserBorrow))) {
                        rows.add(row(l));
                    }
                }
                return page(req, rows);
            }
            case "XL0802": {
                List<Object> rows = new ArrayList<>();
                for (Store.Banner b : st.banners) {
                    if ("1".equals(b.status)) {
                        rows.add(map("title", b.title, "imgUrl", srv.url() + "/img/" + b.img, "linkUrl",
                                b.linkUrl != null ? srv.abs(b.linkUrl) : srv.url() + "/page/banner/" + b.id,
                                "content", b.content, "status", b.status, "bannerOrder", b.bannerOrder));
                    }
                }
                return rows.isEmpty() ? none() : ok(rows);
            }
            case "XL2300": {
                List<Object> rows = new ArrayList<>();
                for (Store.ProductType t : st.productTypes) {
                    rows.add(map("bidType", t.bidType, "productType", t.productType));
                }
                return ok(rows);
            }
            case "XL0300": {
                Store.User u = srv.user(req);
                if (u == null) {
                    return relogin();
                }
                double pending = 0, earned = 0;
                for (Map<String, Object> c : MineMessages.collections(st, u, "")) {
                    double sum = dec((String) c.get("recivedPrincipal")) + dec((String) c.get("recivedInterest"));
                    if ("1".equals(c.get("repayStatus"))) {
                        pending += sum;
                    } else {
                        earned += dec((String) c.get("recivedInterest"));
                    }
                }
                int unread = 0;
                for (Store.Message m : st.of(u, st.messages)) {
                    unread += m.read ? 0 : 1;
                }
                int level = 1 + (empty(u.realName) ? 0 : 1) + (empty(u.email) ? 0 : 1);
                return ok(map("accountSum", money(u.usable + pending), "usableAmount", money(u.usable),
                        "clearEarnAmount", money(earned), "usableExp", money(u.usableExp),
                        "cardStatus", u.card == null ? "0" : "1", "inviteCount", String.valueOf(MineMessages.invitees(st, u).size()),
                        "jxqCount", String.valueOf(InvestMessages.usableCoupons(st, u).size()),
                        "xjqCount", String.valueOf(InvestMessages.usablePackets(st, u).size()),
                        "securityLevel", String.valueOf(level), "noread", String.valueOf(unread)));
            }
            case "XL1100": {
                Store.Activity a = st.activity;
                if (a == null) {
                    return none();
                }
                return ok(map("actId", a.actId, "title", a.title, "status", Store.expired(a.endTime) ? "0" : a.status,
                        "startTime", a.startTime, "endTime", a.endTime));
            }
            case "XL2200": {
                Store.Notice n = st.yiban;
                if (n == null) {
                    return none();
                }
                Map<String, Object> m = map("status", n.status, "title", n.title);
                if (!empty(n.url)) {
                    m.put("url", srv.abs(n.url));
                }
                return ok(m);
            }
            default:
                return null;
        }
    }

    /** XL0000: the flat update answer, not the envelope. */
    static Map<String, Object> update(BackendServer srv) {
        Store.Update u = srv.store().update;
        return map("apkUrl", srv.abs(u.apkUrl), "appName", u.appName, "versionCode", u.versionCode,
                "versionName", u.versionName, "changeLog", u.changeLog, "updateTips", u.updateTips);
    }

    /** A loan as the home page and the invest list read it. */
    static Map<String, Object> row(Store.Loan l) {
        return map("id", l.id, "apr", l.apr, "deadline", l.deadline, "borrowAmount", money(l.borrowAmount),
                "bidType", l.bidType, "borrowTitle", l.borrowTitle, "bidFlowNo", l.bidFlowNo, "isAddAward", l.isAddAward,
                "agentName", l.agentName, "isDayThe", l.isDayThe, "isNewUserBorrow", l.isNewUserBorrow,
                "addRate", l.addRate, "isnew", l.isnew, "borrowStatus", l.borrowStatus, "schedules", schedules(l));
    }

    /** Progress in whole percent ("100" once the loan is full or later). */
    static String schedules(Store.Loan l) {
        if (num(l.borrowStatus, 2) >= 3) {
            return "100";
        }
        return String.valueOf((int) Math.floor(l.invested * 100 / l.borrowAmount));
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** Small HTML pages for the web views: banner/ID, notice/ID, loan/ID, invite. */
    static String html(BackendServer srv, String path) {
        Store st = srv.store();
        String[] p = path.split("/");
        String id = p.length > 1 ? p[1] : "";
        String title = "", body = "";
        if ("banner".equals(p[0])) {
            for (Store.Banner b : st.banners) {
                if (b.id.equals(id)) {
                    title = b.title;
                    body = b.content;
                }
            }
        } else if ("notice".equals(p[0])) {
            for (Store.Announcement a : st.announcements) {
                if (a.id.equals(id)) {
                    title = a.title;
                    body = a.content;
                }
            }
        } else if ("loan".equals(p[0]) && st.loan(id) != null) {
            title = st.loan(id).borrowTitle;
            body = st.loan(id).businessDetail;
        } else if ("invite".equals(p[0]) && st.share != null) {
            title = st.share.title;
            body = st.share.content;
        }
        return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }
}
