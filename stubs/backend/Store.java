/*
 * Stand-in for the lending app's backend (not the real one): the in-memory state it answers from.
 * It starts from the seed file /backend/seed.json on the class path; tests may read and change it
 * through the public fields and the helpers below.
 */
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class User {
        public String userId, phone, password, tradePassword, token, realName, idNo, idType, email, userName;
        public String nameState = "1", referrer, inviteCode, isNewUser = "1", registerTime;
        public double usable, usableExp, awardClaimed;
        public int points;
        public Card card;
        public AutoBid autoBid;
        public boolean vip;
        public String vipCreateTime = "", vipEndTime = "", sale, saleBegin, saleEnd;
    }

    public static class Card {
        public String bankName, bankId, cardNo, branch, province, city, accountName, noAgree = "", lianlianPayTime = "";
    }

    public static class AutoBid {
        public String id, bidStatus, bidAmountType, bidAmount, returnType, deadlineStart, deadlineEnd, rateStart, rateEnd,
                bidType, beginDate, endDate;
    }

    public static class Loan {
        public String id, borrowTitle, bidType, apr, addRate = "0", deadline, isDayThe = "1", isNewUserBorrow = "0", isnew = "0";
        public String isAddAward = "0", agentName = "", bidFlowNo, borrowStatus, paymentMode = "1", excitationType = "1";
        public String moneyPurposes = "", businessDetail = "", repayFrom = "", publishTime, remainTimeEnd = "", floatApr = "0";
        public String pre, bidPassword, carType, buyDate, price, hasRun, isCheck, isPledge, investFeeRate, nu_exitRate;
        public double borrowAmount, invested, minTenderedSum;
        public List<Asset> assets = new ArrayList<>();
        public List<News> lastData = new ArrayList<>(), lastProgress = new ArrayList<>();
    }

    /** One underlying investment of an NU plan (category 8). */
    public static class Asset {
        public String loanId, time;
        public double amount;
    }

    /** An E-plan's latest data (a picture, img, with a title) or latest progress (a titled text). */
    public static class News {
        public String title, img, context;
    }

    public static class Bid {
        public String id, loanId, userId, phone, userName, time, awardId, awardRate = "", redId, isDebt = "1";
        public double amount, cash;
    }

    /** Interest-rate coupon (加息券); awardtype is the extra rate in percent. */
    public static class Coupon {
        public String id, userId, awardtype, beginTime, endTime, insertTime;
        public boolean used;
    }

    /** Red packet (cash coupon): couponAmount off the cash paid for a bid of at least investSum. */
    public static class RedPacket {
        public String id, userId, bidTypeText, couponDesc, beginTime, endTime;
        public double couponAmount;
        public int investSum;
        public boolean used;
    }

    public static class PointLog {
        public String id, userId, time, changetype, intergraltype, remark, type;
        public int changerecore, havescore;
    }

    public static class Message {
        public String id, userId, sendTime, sender, mailTitle, content;
        public boolean read;
    }

    public static class Announcement {
        public String id, title, alt, publishTime, content;
    }

    public static class Banner {
        public String id, title, img, linkUrl, content, status, bannerOrder;
    }

    public static class ProductType {
        public String bidType, productType;
    }

    public static class Bank {
        public String code, name;
    }

    public static class Branch {
        public String id, bankCode, city, name;
    }

    public static class Activity {
        public String actId, title, status, startTime, endTime;
        public double award, inviteAward;
    }

    public static class AwardLog {
        public String userId, insertTime, status, remark;
        public double award;
    }

    /** A points-exchange tier: cost in points, the coupon level (sale) and its validity in months. */
    public static class Level {
        public String level, sale;
        public int cost, months;
    }

    public static class Question {
        public String question, answer;
    }

    public static class Agent {
        public String id, name;
    }

    public static class Flow {
        public String id, userId, recordTime, remarks;
        public double income, spending, usableSum;
    }

    public static class Recharge {
        public String orderNo, userId, rechargeType = "11", rechargeTime, result = "0", remark = "";
        public double money;
    }

    public static class Withdrawal {
        public String id, userId, bankName, acount, applyTime, status = "1";
        public double sum;
    }

    public static class Update {
        public String apkUrl, appName, versionCode, versionName, changeLog, updateTips;
    }

    /** The strip on the account page (XL2200) and the share texts (XL1500). */
    public static class Notice {
        public String status, title, url, content, img;
    }

    public static class Pay {
        public String partner, md5Key, singleSum;
    }

    public List<User> users = new ArrayList<>();
    public List<Loan> loans = new ArrayList<>();
    public List<Bid> bids = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<RedPacket> redPackets = new ArrayList<>();
    public List<PointLog> pointLogs = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Announcement> announcements = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<ProductType> productTypes = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<Branch> branches = new ArrayList<>();
    public Activity activity;
    public List<AwardLog> awardLogs = new ArrayList<>();
    public List<Level> levels = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Agent> agents = new ArrayList<>();
    public List<Flow> flows = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public Update update;
    public Notice yiban, share;
    public Pay pay;
    /** Verification codes issued, by phone number or e-mail address. */
    public transient Map<String, String> codes = new HashMap<>();
    private transient int seq = 1000;

    private Store() {
    }

    static Store load() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)) {
            Store store = new Gson().fromJson(in, Store.class);
            store.codes = new HashMap<>();
            store.seq = 1000;
            for (Object o : new Object[]{store.users, store.loans, store.bids, store.coupons, store.redPackets, store.pointLogs,
                    store.messages, store.announcements, store.awardLogs, store.flows, store.recharges, store.withdrawals,
                    store.activity}) {
                relativeDates(o);
            }
            for (Loan loan : store.loans) {
                relativeDates(loan.assets);
            }
            return store;
        } catch (Exception e) {
            throw new IllegalStateException("backend seed", e);
        }
    }

    /** Seed dates may be written relative to now: "+20d" or "-5d" become that day, now's time. */
    private static void relativeDates(Object o) throws IllegalAccessException {
        if (o instanceof Collection) {
            for (Object e : (Collection<?>) o) {
                relativeDates(e);
            }
            return;
        }
        if (o == null) {
            return;
        }
        for (Field f : o.getClass().getFields()) {
            if (f.getType() == String.class && f.get(o) != null && ((String) f.get(o)).matches("[+-]\\d+d")) {
                String v = (String) f.get(o);
                f.set(o, time(Integer.parseInt(v.substring(0, v.length() - 1).replace("+", "")) * 86400000L));
            }
        }
    }

    static String now() {
        return time(0);
    }

    static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /** Time after a number of months (or days) from a yyyy-MM-dd HH:mm:ss time. */
    static String later(String from, int months, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(f.parse(from));
            c.add(java.util.Calendar.MONTH, months);
            c.add(java.util.Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (Exception e) {
            return from;
        }
    }

    static boolean expired(String end) {
        return end != null && !end.isEmpty() && end.compareTo(now()) < 0;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    // ---- helpers for tests and handlers

    /** Registers a user the way XL0100 does: user name = phone, trade password = login password. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.userId = nextId();
        u.phone = phone;
        u.userName = phone;
        u.password = password;
        u.tradePassword = password;
        u.inviteCode = "NU" + u.userId;
        u.registerTime = now();
        users.add(u);
        return u;
    }

    public synchronized User user(String phone) {
        for (User u : users) {
            if (phone != null && (phone.equals(u.phone) || phone.equals(u.userName))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userById(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The user the token belongs to, or null (an unknown token or a userId that is not its owner's). */
    public synchronized User byToken(String token, String userId) {
        for (User u : users) {
            if (token != null && !token.isEmpty() && token.equals(u.token)) {
                return userId == null || userId.isEmpty() || userId.equals(u.userId) ? u : null;
            }
        }
        return null;
    }

    /** Starts a session as XL0200 does and returns its token. */
    public synchronized String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    public synchronized Loan loan(String id) {
        for (Loan l : loans) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** The last verification code issued for this phone number or e-mail address. */
    public synchronized String code(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    public synchronized Card bindCard(User u, String bankName, String bankId, String cardNo) {
        u.card = new Card();
        u.card.bankName = bankName;
        u.card.bankId = bankId;
        u.card.cardNo = cardNo;
        u.card.branch = "";
        u.card.accountName = u.realName;
        return u.card;
    }

    public synchronized Coupon addCoupon(User u, String rate, int days) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.userId = u.userId;
        c.awardtype = rate;
        c.insertTime = now();
        c.beginTime = now();
        c.endTime = time(days * 86400000L);
        coupons.add(c);
        return c;
    }

    public synchronized RedPacket addRedPacket(User u, double amount, int investSum, int days) {
        RedPacket p = new RedPacket();
        p.id = nextId();
        p.userId = u.userId;
        p.couponAmount = amount;
        p.investSum = investSum;
        p.bidTypeText = "全部项目";
        p.couponDesc = "投资红包";
        p.beginTime = now();
        p.endTime = time(days * 86400000L);
        redPackets.add(p);
        return p;
    }

    public synchronized Message addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.userId = u.userId;
        m.sendTime = now();
        m.sender = "系统";
        m.mailTitle = title;
        m.content = content;
        messages.add(m);
        return m;
    }

    /** Items of the list that belong to the user, newest (last added) first. */
    public synchronized <T> List<T> of(User u, List<T> list) {
        List<T> out = new ArrayList<>();
        try {
            for (T t : list) {
                if (u.userId.equals(t.getClass().getField("userId").get(t))) {
                    out.add(0, t);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return out;
    }

    /** Changes the usable balance and writes the money-flow row for it. */
    synchronized void move(User u, double amount, String remarks) {
        u.usable = round(u.usable + amount);
        Flow f = new Flow();
        f.id = nextId();
        f.userId = u.userId;
        f.recordTime = now();
        f.income = amount > 0 ? round(amount) : 0;
        f.spending = amount < 0 ? round(-amount) : 0;
        f.usableSum = u.usable;
        f.remarks = remarks;
        flows.add(f);
    }

    synchronized void points(User u, int change, String kind, String remark) {
        u.points += change;
        PointLog p = new PointLog();
        p.id = nextId();
        p.userId = u.userId;
        p.time = now();
        p.changetype = change >= 0 ? "增加" : "减少";
        p.changerecore = Math.abs(change);
        p.havescore = u.points;
        p.intergraltype = kind;
        p.remark = remark;
        p.type = change >= 0 ? "1" : "2";
        pointLogs.add(p);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
