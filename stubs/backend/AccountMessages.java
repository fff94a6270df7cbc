/*
 * Stand-in for the lending app's backend (not the real one): log in, registration, verification
 * codes, account security, bank card, recharge, withdrawal and the customer-service list.
 *
 * Rules the app's code leaves to the backend:
 * - Verification codes are six random digits, kept per phone number (or e-mail address) and only
 *   "sent" by SMS or e-mail (tests read them from the store), never in the reply; the message that
 *   needs one checks the code the user typed: it is valid only for the phone or address it was
 *   issued to, and is used up by that message (XL0100, XL0210, XL0353, XL0356, XL0357). XL0110
 *   refuses a phone already registered; XL0800 answers "smsError" for a phone nobody registered.
 * - Registration: user name = phone (changeable once, XL0352), no real name, and the first trade
 *   password is the login password; the referrer must be a user's phone or invitation code.
 * - Failures answer busCode "9004" (login: "9001"; a bad token: "9006"); XL0340 succeeds with "5000".
 * - XL0412 creates a pending LianLian recharge ("11"); only the payment notification for that
 *   order at XL0410's url (/notify) credits it, once. XL0420 checks the trade password and the
 *   usable balance, lowers the balance at once and records the withdrawal as "1" (审核中).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.*;
import static backend.CoreMessages.empty;

class AccountMessages {

    private static final Random RANDOM = new Random();

    static Map<String, Object> handle(BackendServer srv, String msgCode, JsonObject req) {
        Store st = srv.store();
        switch (msgCode) {
            case "XL0110": {
                String phone = s(req, "phone");
                if (phone.isEmpty()) {
                    return result("9004", "手机号码不能为空");
                }
                if (st.user(phone) != null) {
                    return result("9004", "该手机号码已注册");
                }
                issue(st, phone);
                return ok(map());
            }
            case "XL0800": {
                String email = s(req, "email"), phone = s(req, "phone");
                boolean byEmail = "1".equals(s(req, "type")) || !email.isEmpty();
                if (byEmail && email.isEmpty()) {
                    return ok(map("randomCode", "smsError"));
                } else if (!byEmail && st.user(phone) == null) {
                    return ok(map("randomCode", "smsError", "busCode", "9004", "codeMsg", "该手机号码未注册"));
                }
                issue(st, byEmail ? email : phone);
                return ok(map());
            }
            case "XL0120":
                return valid(st, s(req, "phone"), s(req, "randomCode"))
                        ? result("0000", "验证成功") : result("9004", "验证码不正确");
            case "XL0100": {
                String phone = s(req, "phone"), password = s(req, "password");
                String referee = s(req, "refferee");
                Store.User referrer = null;
                for (Store.User u : st.users) {
                    if (referee.equals(u.phone) || referee.equals(u.inviteCode)) {
                        referrer = u;
                    }
                }
                if (st.user(phone) != null) {
                    return result("9004", "该手机号码已注册");
                } else if (!valid(st, phone, s(req, "randomCode"))) {
                    return result("9004", "验证码不正确");
                } else if (password.isEmpty() || !password.equals(s(req, "confirmPassword"))) {
                    return result("9004", "密码和确认密码不一致");
                } else if (!referee.isEmpty() && referrer == null) {
                    return result("9004", "推荐人不存在");
                }
                st.codes.remove(phone);
                st.addUser(phone, password).referrer = referrer == null ? null : referrer.userId;
                return result("0000", "注册成功");
            }
            case "XL0200": {
                Store.User u = st.user(s(req, "username"));
                if (u == null || !u.password.equals(s(req, "password"))) {
                    return result("9001", "用户名或者密码错误");
                }
                st.login(u);
                return ok(map("busCode", "0000", "codeMsg", "登录成功", "token", u.token, "userId", u.userId,
                        "userName", u.userName, "realName", empty(u.realName) ? null : u.realName, "nameState", u.nameState,
                        "rating", String.valueOf(u.points), "phone", u.phone, "isNewUser", u.isNewUser));
            }
            case "XL0210": {
                String phone = s(req, "phone"), password = s(req, "newPassword");
                Store.User u = st.user(phone);
                if (u == null || !valid(st, phone, s(req, "randomCode"))) {
                    return result("9004", "验证码不正确");
                } else if (password.isEmpty()) {
                    return result("9004", "新密码不能为空");
                }
                st.codes.remove(phone);
                u.password = password;
                return result("0000", "密码重置成功");
            }
            case "XL0801": {
                List<Object> rows = new ArrayList<>();
                for (Store.Agent a : st.agents) {
                    rows.add(map("id", a.id, "name", a.name));
                }
                return rows.isEmpty() ? none() : ok(rows);
            }
            case "XL0343": {
                String bank = s(req, "bankName"), city = s(req, "bankCity");
                String key = s(req, "keyword");
                List<Object> rows = new ArrayList<>();
                for (Store.Branch b : st.branches) {
                    String name = bankName(st, b.bankCode) + b.name;
                    if (b.bankCode.equals(bank) && (city.contains(b.city) || b.city.contains(city)) && name.contains(key)) {
                        rows.add(map("id", b.id, "bankLName", name));
                    }
                }
                return rows.isEmpty() ? none() : ok(rows);
            }
            default:
                Store.User u = srv.user(req);
                return msgCode.matches("XL035\\d|XL0330|XL0340|XL1900|XL041\\d|XL042\\d")
                        ? (u == null ? relogin() : user(srv, msgCode, req, u)) : null;
        }
    }

    /** Messages of a logged-in user. */
    private static Map<String, Object> user(BackendServer srv, String msgCode, JsonObject req, Store.User u) {
        Store st = srv.store();
        Store.Card card = u.card;
        switch (msgCode) {
            case "XL0350":
                return ok(map("realName", empty(u.realName) ? "" : u.realName, "email", empty(u.email) ? "" : u.email,
                        "username", u.userName, "phone", u.phone));
            case "XL0351": {
                String name = s(req, "realName");
                String idNo = s(req, "idNo").trim();
                if (!empty(u.realName)) {
                    return result("9004", "已经实名认证");
                } else if (name.isEmpty() || idNo.length() < 15 || idNo.length() > 18) {
                    return result("9004", "姓名或身份证号码不正确");
                }
                u.realName = name;
                u.idNo = idNo;
                u.idType = s(req, "type");
                return result("0000", "实名认证成功");
            }
            case "XL0352": {
                String name = s(req, "newUserName");
                if ("0".equals(u.nameState)) {
                    return result("9004", "用户名只能修改一次");
                } else if (name.isEmpty() || (st.user(name) != null && st.user(name) != u)) {
                    return result("9004", "该用户名不可用");
                }
                u.userName = name;
                u.nameState = "0";
                return result("0000", "用户名修改成功");
            }
            case "XL0353": {
                String email = s(req, "email");
                if (!valid(st, email, s(req, "randomCode"))) {
                    return result("9004", "验证码不正确");
                }
                st.codes.remove(email);
                u.email = email;
                return result("0000", "邮箱绑定成功");
            }
            case "XL0354":
            case "XL0355": {
                boolean login = "XL0354".equals(msgCode);
                String old = s(req, "oldPassword");
                String pw = s(req, "newPassword");
                String again = s(req, "confirmPassword");
                if (!old.equals(login ? u.password : u.tradePassword)) {
                    return result("9004", login ? "原始密码不正确" : "原始交易密码不正确");
                } else if (pw.isEmpty() || !pw.equals(again)) {
                    return result("9004", "新密码和确认密码不一致");
                }
                if (login) {
                    u.password = pw;
                } else {
                    u.tradePassword = pw;
                }
                return result("0000", "密码修改成功");
            }
            case "XL0356": {
                String phone = s(req, "newPhone");
                if (phone.isEmpty() || !valid(st, phone, s(req, "randomCode"))) {
                    return result("9004", "验证码不正确");
                } else if (st.user(phone) != null) {
                    return result("9004", "该手机号码已被使用");
                }
                st.codes.remove(phone);
                if (u.phone.equals(u.userName)) {
                    u.userName = phone;
                }
                u.phone = phone;
                return result("0000", "手机号码绑定成功");
            }
            case "XL0357": {
                String phone = s(req, "phone"), pw = s(req, "newPassword");
                if (!phone.equals(u.phone) || !valid(st, phone, s(req, "randomCode"))) {
                    return result("9004", "验证码不正确");
                } else if (pw.isEmpty()) {
                    return result("9004", "新交易密码不能为空");
                }
                st.codes.remove(phone);
                u.tradePassword = pw;
                return result("0000", "交易密码重置成功");
            }
            case "XL0330":
                if (card == null) {
                    return none();
                }
                Map<String, Object> m = map("bankName", card.bankName, "cardNo", tail(card.cardNo), "bankCode", card.bankId,
                        "branchBankName", card.branch == null ? "" : card.branch);
                if (!empty(card.province) && !empty(card.city)) {
                    m.put("province", card.province);
                    m.put("city", card.city);
                }
                return ok(m);
            case "XL0340": {
                String cardNo = s(req, "bankAccount").trim();
                if (card != null) {
                    return result("9004", "已经绑定银行卡");
                } else if (empty(u.realName)) {
                    return result("9004", "请先实名认证");
                } else if (cardNo.length() < 10 || s(req, "bankName").isEmpty()) {
                    return result("9004", "银行卡信息不正确");
                }
                card = st.bindCard(u, s(req, "bankName"), s(req, "bankId"), cardNo);
                card.branch = s(req, "branch");
                card.province = s(req, "province");
                card.city = s(req, "city");
                card.accountName = u.realName;
                return result("5000", "银行卡绑定成功");
            }
            case "XL1900":
                if (card == null || s(req, "branch").isEmpty()) {
                    return result("9004", card == null ? "还没有绑定银行卡" : "支行不能为空");
                }
                card.branch = s(req, "branch");
                return result("0000", "支行修改成功");
            case "XL0410": {
                if (card == null) {
                    return none();
                }
                Store.Pay pay = st.pay;
                return ok(map("singleSum", pay.singleSum, "cardNo", card.cardNo, "bankName", card.bankName,
                        "cardUserName", u.realName, "idNo", u.idNo, "noAgree", card.noAgree, "lianlianPayTime", card.lianlianPayTime,
                        "partner", pay.partner, "md5_key", pay.md5Key, "url", srv.url() + "/notify"));
            }
            case "XL0412": {
                double money = dec(s(req, "rechargeMoney"));
                if (card == null || !(money > 0)) {
                    return reply("", "-1", bus("9004", card == null ? "还没有绑定银行卡" : "充值金额不正确"));
                }
                Store.Recharge r = new Store.Recharge();
                r.orderNo = "R" + Store.now().replaceAll("\\D", "") + st.nextId();
                r.userId = u.userId;
                r.rechargeTime = Store.now();
                r.money = Store.round(money);
                r.remark = "连连支付充值";
                st.recharges.add(r);
                return ok(bus("0000", r.orderNo));
            }
            case "XL0413":
                if (card != null && !s(req, "noAgree").isEmpty()) {
                    card.noAgree = s(req, "noAgree");
                    card.lianlianPayTime = s(req, "lianlianPayTime");
                }
                return result("0000", "签约信息已保存");
            case "XL0411": {
                List<Object> rows = new ArrayList<>();
                for (Store.Recharge r : st.of(u, st.recharges)) {
                    rows.add(map("rechargeType", r.rechargeType, "rechargeTime", r.rechargeTime, "rechargeMoney", money(r.money),
                            "result", r.result, "remark", r.remark));
                }
                return page(req, rows);
            }
            case "XL0422":
                if (card == null) {
                    return none();
                }
                return ok(map("cardNo", card.cardNo, "bankName", card.bankName, "withdrawMax", money(u.usable),
                        "bankId", card.bankId));
            case "XL0420": {
                double amount = dec(s(req, "amount"));
                if (card == null) {
                    return result("9004", "还没有绑定银行卡");
                } else if (!s(req, "tradePassword").equals(u.tradePassword)) {
                    return result("9004", "交易密码不正确");
                } else if (!(amount > 0)) {
                    return result("9004", "请输入正确的提现金额");
                } else if (amount > u.usable) {
                    return result("9004", "你的账户可用余额不够");
                }
                Store.Withdrawal w = new Store.Withdrawal();
                w.id = st.nextId();
                w.userId = u.userId;
                w.bankName = card.bankName;
                w.acount = "****" + tail(card.cardNo);
                w.sum = Store.round(amount);
                w.applyTime = Store.now();
                st.withdrawals.add(w);
                st.move(u, -amount, "提现申请 " + money(amount) + "元");
                return result("0000", "提现申请成功");
            }
            case "XL0421": {
                List<Object> rows = new ArrayList<>();
                for (Store.Withdrawal w : st.of(u, st.withdrawals)) {
                    rows.add(map("bankName", w.bankName, "acount", w.acount, "sum", money(w.sum), "applyTime", w.applyTime,
                            "status", w.status));
                }
                return page(req, rows);
            }
            default:
                return null;
        }
    }

    /** The payment notification (JSON body or form): credits the pending recharge no_order once. */
    static Map<String, Object> notify(BackendServer srv, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject n = new JsonObject();
        if (text.startsWith("{")) {
            n = JsonParser.parseString(text).getAsJsonObject();
        } else {
            for (Map.Entry<String, String> e : form(text).entrySet()) {
                n.addProperty(e.getKey(), e.getValue());
            }
        }
        Store st = srv.store();
        for (Store.Recharge r : st.recharges) {
            if (r.orderNo.equals(s(n, "no_order")) && "0".equals(r.result)
                    && (s(n, "result_pay").isEmpty() || "SUCCESS".equalsIgnoreCase(s(n, "result_pay")))) {
                r.result = "1";
                st.move(st.userById(r.userId), r.money, "充值 " + money(r.money) + "元");
                return map("ret_code", "0000", "ret_msg", "交易成功");
            }
        }
        return map("ret_code", "9999", "ret_msg", "订单不存在或已处理");
    }

    private static String issue(Store st, String key) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.codes.put(key, code);
        return code;
    }

    private static boolean valid(Store st, String key, String code) {
        return !code.isEmpty() && code.equals(st.codes.get(key));
    }

    static String tail(String cardNo) {
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    static String bankName(Store st, String code) {
        for (Store.Bank b : st.banks) {
            if (b.code.equals(code)) {
                return b.name;
            }
        }
        return "";
    }
}
