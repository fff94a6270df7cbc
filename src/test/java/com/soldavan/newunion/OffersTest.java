/*
 * Drives the offers area of the account tab under Robolectric against the backend `store` that
 * each test seeds first. It adds coupons, red packets, referred users or point logs, then logs in
 * and walks from MainActivity through the hub, or starts a list screen directly. It follows each
 * started intent and reads adapter rows, texts, dialogs and toasts. Most tests share openHub, row
 * and button. The store objects stay live, so a test can change one (a used flag, points, a token)
 * after seeding and the next request sees it. The paging and empty-list tests start screens
 * directly because only the list behaviour matters there.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.CurrentActivity;
import com.soldavan.newunion.ui.module.account.HongBaoActivity;
import com.soldavan.newunion.ui.module.account.IntegralActivity;
import com.soldavan.newunion.ui.module.account.IntegralDetaiSuccesslActivity;
import com.soldavan.newunion.ui.module.account.IntegralDetailActivity;
import com.soldavan.newunion.ui.module.account.IntegralManagementActivity;
import com.soldavan.newunion.ui.module.account.InvitationActivity;
import com.soldavan.newunion.ui.module.account.InvitationManagementActivity;
import com.soldavan.newunion.ui.module.account.JiaXiJuanActivity;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.PreferentialActivity;
import com.soldavan.newunion.ui.module.account.RealNameActivity;
import com.soldavan.newunion.ui.module.account.VipActivity;
import com.soldavan.newunion.util.DesSecurityUtil;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WeChatApp;

import backend.Store;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offers hub of the account tab and its coupons, red packets and invitations.
 */
public class OffersTest extends AppTestBase {

    /** The hub as the account tab's 优惠券和奖励 row opens it, logged in there as the seeded user. */
    private PreferentialActivity openHub() {
        // The first tap on the account tab starts a screen that nextStarted drops unchecked, so
        // the later intent checks see only what the login and the hub row start.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_account);
        nextStarted(main);
        // the login tells the home screen, which shows the account tab with the backend's counts
        logIn(PHONE, PASSWORD);
        // Page 2 of the view pager is the account tab, where the 优惠券和奖励 row lives; any other index
        // means the login did not bring the home screen back there.
        assertEquals(2, main.getViewPager().getCurrentItem());
        // The loop empties the queue of started intents; without it, follow at the hub click could
        // pick up a leftover intent instead of PreferentialActivity.
        while (nextStarted(main) != null) {
            // the gesture lock the login asked for is not this job's
        }
        click(main, R.id.fragment_account_youhuiandjiangli);
        return follow(main, PreferentialActivity.class);
    }

    /** The texts of the given views of a list row, joined by blanks. */
    private static String row(BaseRefreshActivity screen, int position, int... ids) {
        // A null convertView makes the adapter inflate a fresh row on each call, so repeated calls
        // never share a recycled view. The position is the adapter's own position, with no list
        // header offset.
        View view = screen.adapter.getView(position, null, screen.pullToRefreshView.getRefreshableView());
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // Each id must name a TextView in the row, or the cast fails. The blank goes only
            // before the second and later texts, so two ids give "A B" with no leading space.
            out.append(out.length() > 0 ? " " : "").append(((TextView) view.findViewById(id)).getText());
        }
        return out.toString();
    }

    @Test
    public void theHubShowsTheAccountsCountsAndOpensEachOffer() {
        // The counts asserted below are usable items only. Coupons are the seeded usable 602 plus
        // the one added, giving 2. Red packets are the seeded usable 703 plus the two added,
        // giving 3. Friends is the one seeded referral that the invitation test lists.
        Store.User u = store.user(PHONE);
        // The arguments, as the other tests show them, are the rate shown as 加息N% and the days
        // until the end. A negative day count yields an expired item.
        store.addCoupon(u, "2", 30);
        store.addRedPacket(u, 5, 100, 30);
        store.addRedPacket(u, 8, 100, 30);
        PreferentialActivity hub = openHub();

        assertEquals("优惠与奖励", text(hub, R.id.title));
        assertEquals("1", text(hub, R.id.activity_preferential_freides_tv));
        assertEquals("2", text(hub, R.id.activity_preferential_quan_tv));
        assertEquals("3", text(hub, R.id.activity_preferential_hongbao_tv));
        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i, so both must change together.
        int[] rows = {R.id.fragment_preferential_mypreferential, R.id.fragment_preferential_myjiaxijuan,
                R.id.fragment_preferential_myhomebao, R.id.fragment_preferential_myfriend, R.id.fragment_preferential_myjifen};
        Class<?>[] screens = {CurrentActivity.class, JiaXiJuanActivity.class, HongBaoActivity.class,
                InvitationManagementActivity.class, IntegralManagementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            // nextStarted consumes each intent, so every pass checks only the intent of its own
            // row. The screens are never started, so the hub stays in front for the next click.
            assertEquals(screens[i].getName(), nextStarted(hub).getComponent().getClassName());
        }
        // Clicking img_top_let finishes the hub; finishing is the only effect checked.
        click(hub, R.id.img_top_let);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void interestCouponsShowTheirStateUsableOnesFirst() {
        Store.User u = store.user(PHONE);
        // The used flag is set on the live store object before openHub, so the backend already
        // reports the coupon as used when the list loads.
        Store.Coupon used = store.addCoupon(u, "3", 30);
        used.used = true;
        Store.Coupon expired = store.addCoupon(u, "2", -1);
        PreferentialActivity hub = openHub();
        click(hub, R.id.fragment_preferential_myjiaxijuan);
        JiaXiJuanActivity coupons = follow(hub, JiaXiJuanActivity.class);

        assertEquals("加息券", text(coupons, R.id.title));
        // the backend sends the newest first: expired, used, 602 (usable), 601 (expired)
        assertEquals(4, coupons.adapter.getCount());
        int[] ids = {R.id.jiaxijuan_item_use_tv, R.id.jiaxijuan_item_jiaxi_tv, R.id.jiaxijuan_item_bianhao_tv};
        // The screen reorders the backend's order [expired, used, 602, 601] by state: usable
        // first, then used, then expired. Within the expired group the backend's newer-first order
        // holds, so the added coupon comes before 601.
        assertEquals("可用 加息1.5% 602", row(coupons, 0, ids));
        assertEquals("已用 加息3% " + used.id, row(coupons, 1, ids));
        assertEquals("已过期 加息2% " + expired.id, row(coupons, 2, ids));
        assertEquals("已过期 加息1% 601", row(coupons, 3, ids));
        // The time column is the first 16 characters (date, hours and minutes) of the begin and
        // end times, joined by 到.
        assertEquals(expired.beginTime.substring(0, 16) + "到" + expired.endTime.substring(0, 16),
                row(coupons, 2, R.id.jiaxijuan_item_time_tv));
    }

    @Test
    public void redPacketsShowTheirStateAndTheirRules() {
        Store.User u = store.user(PHONE);
        // The arguments are amount 5, minimum investment 100, and a negative day count, which
        // makes the packet expired; the minimum reappears in the rules dialog below.
        Store.RedPacket expired = store.addRedPacket(u, 5, 100, -1);
        PreferentialActivity hub = openHub();
        click(hub, R.id.fragment_preferential_myhomebao);
        HongBaoActivity packets = follow(hub, HongBaoActivity.class);

        assertEquals("我的红包", text(packets, R.id.title));
        int[] ids = {R.id.hongbao_item_use_tv, R.id.hongbao_item_amount_tv, R.id.hongbao_item_bianhao_tv};
        assertEquals(4, packets.adapter.getCount());
        // The same state ordering as the coupons applies: usable 703, used 702, the added expired
        // packet, then the seeded expired 701.
        assertEquals("可用 50.00 703", row(packets, 0, ids));
        assertEquals("已用 20.00 702", row(packets, 1, ids));
        assertEquals("已过期 5.00 " + expired.id, row(packets, 2, ids));
        assertEquals("已过期 10.00 701", row(packets, 3, ids));

        // The adapter sets the listener of the rule text on the row it builds, so clicking it on
        // this detached row still opens the rules dialog.
        View first = packets.adapter.getView(0, null, packets.pullToRefreshView.getRefreshableView());
        click(first.findViewById(R.id.hongbao_item_xianzhi_tv));
        ShadowAlertDialog rules = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("使用规则和限制", rules.getTitle().toString());
        // The message joins the project scope and the packet's minimum with \r\n; row 0 (703) has
        // a minimum of 1000.
        assertEquals("可投项目:全部项目\r\n一次性投资满1000元可用", rules.getMessage().toString());

        ListView list = packets.pullToRefreshView.getRefreshableView();
        // Item clicks use ListView positions, which count header views, so the header count is
        // added to data position 2. That position is the expired packet with its minimum of 100.
        int position = list.getHeaderViewsCount() + 2;
        // list.getAdapter() is the list's header-wrapped adapter, so the same header-shifted
        // position is valid for getView and for performItemClick.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals("可投项目:全部项目\r\n一次性投资满100元可用",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void inviteFriendsSharesTheLinkWithTheUsersCodeToWeChat() throws Exception {
        PreferentialActivity hub = openHub();
        click(hub, R.id.fragment_preferential_myfriend);
        InvitationManagementActivity invite = follow(hub, InvitationManagementActivity.class);
        // For this image view, text reports the address of the share picture under server.url().
        assertEquals(server.url() + "/img/share.png", text(invite, R.id.activity_invitationmanagement_share_im));

        click(invite, R.id.activity_invitaionmanagement_weixin_im);
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WeChatApp.getLastRequest();
        // Scene 0 is the WeChat SDK's chat-session target; the moments button below sends scene 1.
        assertEquals(0, chat.scene);
        assertEquals(store.share.title, chat.message.title);
        assertEquals(store.share.content, chat.message.description);
        String link = ((WXWebpageObject) chat.message.mediaObject).webpageUrl;
        String prefix = server.url() + "/page/invite?param=";
        assertTrue(link, link.startsWith(prefix));
        // The param is the user's id encrypted with DesSecurityUtil. Decrypting what follows the
        // exact prefix must give userId back; a different prefix would shift the substring and
        // break the decryption.
        assertEquals(store.user(PHONE).userId, new DesSecurityUtil().decrypt(link.substring(prefix.length())));
        // Answering with code 0, the SDK's success code, makes the screen show its success toast.
        WeChatApp.answer(0);
        assertEquals("分享成功", toast());

        click(invite, R.id.activity_invitaionmanagement_weixinfried_im);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WeChatApp.getLastRequest();
        assertEquals(1, moments.scene);
        // Both buttons share one link; only the moments request is checked for a thumbnail.
        assertEquals(link, ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertNotNull(moments.message.thumbData);
        click(invite, R.id.img_top_let);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void invitationRecordsListTheUsersThisUserReferred() {
        // Only users whose referrer is the PHONE user's id count. The user with referrer "2" must
        // stay off the list, and the seeded 13900000001 is the second row.
        Store.User friend = store.addUser("13700000001", "123456");
        friend.referrer = store.user(PHONE).userId;
        store.addUser("13700000002", "123456").referrer = "2";
        PreferentialActivity hub = openHub();
        click(hub, R.id.fragment_preferential_myfriend);
        InvitationManagementActivity invite = follow(hub, InvitationManagementActivity.class);
        click(invite, R.id.img_top_right);
        InvitationActivity records = follow(invite, InvitationActivity.class);

        assertEquals("邀请记录", text(records, R.id.title));
        assertEquals(2, records.adapter.getCount());
        int[] ids = {R.id.invitation_item_username_tv, R.id.invitation_item_time_tv};
        // The newest registration comes first, so the user added here is row 0 ahead of the seeded
        // referral.
        assertEquals("13700000001 " + friend.registerTime, row(records, 0, ids));
        assertEquals("13900000001 " + store.user("13900000001").registerTime, row(records, 1, ids));
    }

    @Test
    public void theListsPageAndShowANoticeAtTheirEnd() throws Exception {
        Store.User u = store.user(PHONE);
        // With 15 of each, the totals become 2+15=17 coupons, 3+15=18 red packets, 1+15=16
        // referrals and 1+15=16 point logs. These are the "all rows" values in the table below.
        for (int i = 0; i < 15; i++) {
            store.addCoupon(u, "1", 30);
            store.addRedPacket(u, 5, 100, 30);
            store.addUser("1370000" + (1000 + i), "123456").referrer = u.userId;
            Store.PointLog p = new Store.PointLog();
            // The ids "90" to "914" are distinct. Only the row count is checked, so all the text
            // fields get the same empty string.
            p.id = "9" + i;
            p.userId = u.userId;
            p.time = p.changetype = p.intergraltype = p.remark = p.type = "";
            store.pointLogs.add(p);
        }
        logIn(PHONE, PASSWORD);
        // page size, all rows
        Object[][] lists = {{JiaXiJuanActivity.class, 10, 17}, {HongBaoActivity.class, 10, 18},
                {InvitationActivity.class, 15, 16}, {IntegralActivity.class, 10, 16}};
        for (Object[] list : lists) {
            // The reset makes toast() read this screen's notice, not one left by the previous
            // list.
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            BaseRefreshActivity screen = start((Class<? extends BaseRefreshActivity>) list[0]);
            String name = screen.getClass().getSimpleName();
            assertEquals(name, list[1], screen.adapter.getCount());
            // A pull from the end while offline must leave the count at the first page.
            pullOffline((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshView), PullToRefreshBase.Mode.PULL_FROM_END);
            assertEquals(name, list[1], screen.adapter.getCount());
            pull(screen, PullToRefreshBase.Mode.PULL_FROM_END);
            settle();
            // The second pull appends the rest: 17-10=7 coupons, 18-10=8 packets, 16-15=1 referral
            // and 16-10=6 logs.
            assertEquals(name, list[2], screen.adapter.getCount());
            pull(screen, PullToRefreshBase.Mode.PULL_FROM_END);
            settle();
            // A third pull finds nothing more, shows 没有更多数据了! and keeps the count.
            assertEquals("没有更多数据了!", toast());
            assertEquals(name, list[2], screen.adapter.getCount());
            // A pull from the start reloads page one and replaces the rows rather than appending,
            // so the count falls back to the page size.
            pull(screen, PullToRefreshBase.Mode.PULL_FROM_START);
            settle();
            assertEquals(name, list[1], screen.adapter.getCount());
        }
    }

    @Test
    public void aUserWithNothingSeesEmptyListsAndAStaleLoginIsSentToLogIn() {
        // The new user has no coupons, packets, referrals or point logs, so every list should take
        // its empty state.
        store.addUser("13700000009", "123456");
        logIn("13700000009", "123456");
        Object[][] lists = {{JiaXiJuanActivity.class, R.id.activity_jia_xi_juan_ll}, {HongBaoActivity.class, R.id.activity_home_bao_ll},
                {InvitationActivity.class, R.id.activity_invitation_ll}, {IntegralActivity.class, R.id.activity_integral_ll}};
        for (Object[] list : lists) {
            @SuppressWarnings("unchecked")
            BaseRefreshActivity screen = start((Class<? extends BaseRefreshActivity>) list[0]);
            assertEquals(View.GONE, screen.pullToRefreshView.getVisibility());
            // The code relies on the layout: the given container's second child is a group whose
            // first child is the notice text.
            assertEquals("暂无数据", ((TextView) ((android.view.ViewGroup) ((LinearLayout) screen.findViewById((Integer) list[1]))
                    .getChildAt(1)).getChildAt(0)).getText().toString());
        }

        // Once the stored token no longer matches the session, InvitationManagementActivity starts
        // LoginOrRegActivity and finishes itself.
        store.user("13700000009").token = "expired";
        Activity invite = start(InvitationManagementActivity.class);
        assertEquals(LoginOrRegActivity.class.getName(), nextStarted(invite).getComponent().getClassName());
        assertTrue(invite.isFinishing());
    }

    /** The last view whose text holds the label (a screen's button comes after its title). */
    private static View button(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, in
        // view-tree order. That is why the last match is taken.
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // No match makes get(-1) throw, so a missing button fails the test at once.
        return found.get(found.size() - 1);
    }

    @Test
    public void pointsBuyACouponTierThatManagementAndTheLogThenShow() {
        PreferentialActivity hub = openHub();
        click(hub, R.id.fragment_preferential_myjifen);
        IntegralManagementActivity points = follow(hub, IntegralManagementActivity.class);
        // The seeded user starts with 250000 points.
        assertEquals("250000", text(points, R.id.activity_integralmanagement_jifen_tv));

        click(points, R.id.activity_integralmanagement_bronze);
        IntegralDetailActivity detail = follow(points, IntegralDetailActivity.class);
        // The bronze row passes tier id "1" to the detail screen, which shows that tier as 20万积分,
        // 90% and 半年.
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        assertEquals("250000", text(detail, R.id.activity_integraldetail_jifen_tv));
        assertEquals("20万积分 90% 半年", text(detail, R.id.activity_integraldetail_use_tv) + " "
                + text(detail, R.id.activity_integraldetail_lixin_tv) + " " + text(detail, R.id.activity_integraldetail_time_tv));
        click(button(detail, "兑换"));
        IntegralDetaiSuccesslActivity done = follow(detail, IntegralDetaiSuccesslActivity.class);
        // Opening the success screen finishes the detail screen, so Back does not return to an
        // exchange already made.
        assertTrue(detail.isFinishing());
        Store.User u = store.user(PHONE);
        // Buying tier 1 spends 200000 points: 250000-200000=50000 remain, and the user's sale
        // becomes "0.90".
        assertEquals(50000, u.points);
        assertEquals("0.90", u.sale);
        click(button(done, "返回首页"));
        assertEquals(MainActivity.class.getName(), nextStarted(done).getComponent().getClassName());
        assertTrue(done.isFinishing());

        // A fresh start reloads from the store; the earlier instance would still show 250000.
        points = start(IntegralManagementActivity.class);
        assertEquals("50000", text(points, R.id.activity_integralmanagement_jifen_tv));
        // The class text shows what sale 0.90 is worth as a discount: 1-0.90 gives 10%优惠券.
        assertEquals("10%优惠券", text(points, R.id.activity_integralmanagement_class_tv));
        assertEquals(u.saleBegin.substring(0, 10) + "到" + u.saleEnd.substring(0, 10), text(points, R.id.activity_integralmanagement_time_tv));
        click(points, R.id.img_top_right);
        IntegralActivity log = follow(points, IntegralActivity.class);
        int[] ids = {R.id.integral_item_intergraltype_tv, R.id.integral_item_time_tv, R.id.integral_item_havescore_tv};
        assertEquals(2, log.adapter.getCount());
        // The log lists the newest first: the exchange of -200000 leaving 50000, then the seeded
        // +250000 that gave 250000.
        assertEquals("兑换 -200000 50000", row(log, 0, ids));
        assertEquals("活动 +250000 250000", row(log, 1, ids));
    }

    @Test
    public void tooFewPointsAreRefusedByTheScreenAndByTheBackend() {
        PreferentialActivity hub = openHub();
        click(hub, R.id.fragment_preferential_myjifen);
        IntegralManagementActivity points = follow(hub, IntegralManagementActivity.class);
        // The silver tier needs 100万 points, so the screen refuses 250000 itself, before any
        // request, and starts nothing.
        click(points, R.id.activity_integralmanagement_silver);
        assertEquals("你的积分不够100万,不能兑换", toast());
        assertNull(nextStarted(points));

        // spent elsewhere after the screen showed 250000
        Store.User u = store.user(PHONE);
        // The screen still believes 250000, so its own check lets bronze (200000) through; only
        // the backend sees 150000 and refuses.
        u.points = 150000;
        click(points, R.id.activity_integralmanagement_bronze);
        IntegralDetailActivity detail = follow(points, IntegralDetailActivity.class);
        click(button(detail, "兑换"));
        assertEquals("你的积分不够,不能兑换", toast());
        assertNull(nextStarted(detail));
        assertEquals(150000, u.points);
        assertNull(u.sale);
        // Only the seeded log entry remains: a refused exchange writes no log, spends no points
        // and sets no sale.
        assertEquals(1, store.of(u, store.pointLogs).size());
    }

    @Test
    public void vipInfoShowsTheMembershipOfAVerifiedUser() {
        // The PHONE user is verified but not yet a VIP, so the screen first shows the
        // ordinary-user texts.
        logIn(PHONE, PASSWORD);
        VipActivity vip = start(VipActivity.class);
        assertEquals("VIP信息", text(vip, R.id.title));
        assertEquals("普通用户 demo 客服小李", text(vip, R.id.activity_vip_menber) + " " + text(vip, R.id.activity_vip_username)
                + " " + text(vip, R.id.activity_vip_kefuname));

        Store.User u = store.user(PHONE);
        u.vip = true;
        u.vipCreateTime = "2015-01-01 10:00:00";
        u.vipEndTime = "2016-01-01 10:00:00";
        // The screen is started again to pick up the VIP fields just set on the store. Both times
        // are cut to their first ten characters, the date part.
        vip = start(VipActivity.class);
        assertEquals("VIP会员", text(vip, R.id.activity_vip_menber));
        assertEquals("2015-01-01到2016-01-01", text(vip, R.id.activity_vip_time));
    }

    @Test
    public void vipInfoSendsAnUnverifiedUserToTheRealNameCheck() {
        // The seeded user 13900000001 is not verified, so the VIP screen asks about the real-name
        // check instead of showing membership.
        logIn("13900000001", "123456");
        VipActivity vip = start(VipActivity.class);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还没有进行实名认证,是否现在去认证", shadowOf(ask).getMessage().toString());
        // The dialog cannot be cancelled, so the user must pick a button. The positive one opens
        // RealNameActivity and finishes the VIP screen.
        assertFalse(shadowOf(ask).isCancelable());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(RealNameActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
        assertTrue(vip.isFinishing());
    }
}
