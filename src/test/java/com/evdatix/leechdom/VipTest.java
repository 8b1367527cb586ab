/*
 * Drives the membership screen through Robolectric and checks product selection, payment, sign-in,
 * membership status and agreement links. Each test opens VipActivity through the main grid's first
 * item or builds it directly, then calls idle() so posted work runs before it asserts.
 * StandInServer is the shared backend: tests edit its catalogue, sign users in, grant membership
 * and read the orders that the pay button creates. SPUtils keys steer the flow: app.pay.switch
 * decides which screen the grid item opens, and app.renewal.agreement decides which page the
 * renewal link opens.
 */
package com.evdatix.leechdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.evdatix.leechdom.activity.MedicineActivity;
import com.evdatix.leechdom.currentActivity.AutoActivity;
import com.evdatix.leechdom.currentActivity.CommentActivity;
import com.evdatix.leechdom.currentActivity.FrequentlyActivity;
import com.evdatix.leechdom.currentActivity.VipActivity;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zsxf.framework.StandInServer;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VipTest extends AppTestBase {

    /**
     * The screen under test. text, visibility, openLink and the other tests read from it, so each
     * test assigns it before calling them.
     */
    private VipActivity vip;

    /**
     * Uses the app's own route: it clicks the first grid item on the main screen and takes the
     * activity that click starts.
     */
    private VipActivity openVip() {
        MainActivity main = startApp();
        clickItem(main.findViewById(R.id.gv_one), 0);
        vip = next(main, VipActivity.class);
        return vip;
    }

    private String text(int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return vip.findViewById(id).getVisibility();
    }

    /**
     * Formats now plus fromNow milliseconds in the layout the server uses for endDate. For
     * example, 86_400_000L is one day ahead and -60_000L is one minute in the past.
     */
    private static String date(long fromNow) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + fromNow));
    }

    @Test
    public void productsShowAndSelectionUpdatesThePanel() {
        openVip();
        assertEquals("登录/注册", text(R.id.vip_tv3));
        RecyclerView products = vip.findViewById(R.id.rechage_rec_view);
        assertEquals(3, products.getAdapter().getItemCount());
        // the first product is a monthly auto-renewing one: Alipay only, with the renewal text
        assertEquals("￥19.9", text(R.id.money));
        assertEquals(View.VISIBLE, visibility(R.id.renewalDescription));
        assertTrue(text(R.id.renewalDescription).startsWith("体验结束后25元/月"));
        assertEquals(View.GONE, visibility(R.id.ll_weixin));
        assertEquals(View.VISIBLE, visibility(R.id.to_auto));

        ((CheckBox) vip.findViewById(R.id.box)).setChecked(true);
        product(products, 1).performClick();
        idle();
        // The selected card uses vip_content_bg and the others use vip_content_bg_n, so a click
        // moves the highlight from position 0 to position 1.
        assertEquals(R.drawable.vip_content_bg_n, background(products, 0));
        assertEquals(R.drawable.vip_content_bg, background(products, 1));
        assertEquals("￥98", text(R.id.money));
        assertEquals(View.GONE, visibility(R.id.renewalDescription));
        assertEquals(View.VISIBLE, visibility(R.id.ll_weixin));
        assertEquals(View.VISIBLE, visibility(R.id.tvService));
        assertFalse(((CheckBox) vip.findViewById(R.id.box)).isChecked());
    }

    @Test
    public void thePaywallFailsClosedAndAutoRenewKeepsWeChatHiddenOnResume() {
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.gv_one);
        // With the pay switch at "1", the first grid item opens MedicineActivity instead of the
        // paywall.
        SPUtils.getInstance().put("app.pay.switch", "1");
        clickItem(grid, 0);
        started(main, MedicineActivity.class);
        // a first start whose config request failed has nothing stored
        SPUtils.getInstance().remove("app.pay.switch");
        clickItem(grid, 0);
        // The started intent is built into a controller so the same screen can be paused and
        // resumed.
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class, started(main, VipActivity.class)).setup();
        vip = screen.get();
        idle();
        // A resume must not undo the rule that the auto-renew product is Alipay only: the WeChat
        // row stays hidden.
        screen.pause().resume();
        assertEquals(View.GONE, visibility(R.id.ll_weixin));
        RecyclerView products = vip.findViewById(R.id.rechage_rec_view);
        product(products, 1).performClick();
        // After the one-off product is chosen, a resume shows the WeChat row again.
        screen.pause().resume();
        assertEquals(View.VISIBLE, visibility(R.id.ll_weixin));
    }

    @Test
    public void fromAVideoTheAutoRenewProductIsSelectedAndShown() {
        startApp();
        JsonArray products = StandInServer.data().getAsJsonArray("products");
        // Reorders the catalogue. Starting from [monthly, A, B], removing index 0 gives [A, B];
        // signType is dropped from B; appending monthly gives [A, B, monthly], so the auto-renew
        // product sits at position 2.
        JsonElement monthly = products.remove(0);
        products.get(1).getAsJsonObject().remove("signType");
        products.add(monthly);
        // With fromVideo set, the screen must select the auto-renew product rather than the first
        // card, as the highlight at position 2 shows.
        vip = Robolectric.buildActivity(VipActivity.class, new Intent().putExtra("fromVideo", true)).setup().get();
        idle();
        assertEquals(R.drawable.vip_content_bg, background(vip.findViewById(R.id.rechage_rec_view), 2));
        assertEquals("￥19.9", text(R.id.money));
        assertEquals(View.VISIBLE, visibility(R.id.renewalDescription));
        assertEquals(View.GONE, visibility(R.id.ll_weixin));
        // a catalogue with no products leaves the screen open
        StandInServer.data().add("products", new JsonArray());
        vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        assertEquals(0, ((RecyclerView) vip.findViewById(R.id.rechage_rec_view)).getAdapter().getItemCount());
    }

    private static View product(RecyclerView products, int position) {
        // Returns the ll_vip_name view of the card at an adapter position; the tests click this
        // view and read its background.
        return laidOut(products).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_vip_name);
    }

    private static int background(RecyclerView products, int position) {
        // Compares resource ids rather than Drawable objects by asking the shadow which drawable
        // the background was created from.
        return shadowOf(product(products, position).getBackground()).getCreatedFromResId();
    }

    @Test
    public void payingNeedsTheAgreementThenASignInAndEndsUnpaid() {
        openVip();
        vip.findViewById(R.id.pay).performClick();
        // If the agreement box is not ticked, pay stops at a toast before any sign-in is
        // attempted.
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) vip.findViewById(R.id.box)).setChecked(true);
        vip.findViewById(R.id.pay).performClick();
        // Once the box is ticked but no user is signed in, pay starts the login screen for a
        // result; the test runs that screen itself and then hands its result intent back.
        Intent loginIntent = shadowOf(vip).getNextStartedActivityForResult().intent;
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, loginIntent).setup().get();
        // The form is the first child of the login content root: an EditText at index 0 and the
        // submit button at index 1.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("张三");
        ((Button) form.getChildAt(1)).performClick();
        assertTrue(login.isFinishing());
        // Only when the RESULT_OK result reaches the screen does it refresh the user; idle
        // delivers the server answers that are posted to the main looper.
        shadowOf(vip).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        idle();
        assertTrue(ResponseUtils.isLogin());
        assertEquals("张三", text(R.id.vip_tv3));
        assertEquals("成为会员享受更多特权", text(R.id.vip_tv2));

        vip.findViewById(R.id.pay).performClick();
        idle();
        // While signed in, pay creates exactly one order for the selected product 2241.
        // StandInServer.pay never reports an order as paid, so the screen shows a failure and the
        // user stays a non-member.
        assertEquals(1, StandInServer.orders().size());
        assertEquals("2241", StandInServer.orders().get(0).get("productId").getAsString());
        assertEquals("支付失败", dialogMessage().toString());
        assertFalse(ResponseUtils.isVipUser());

        // Clearing the Alipay flag leaves the Alipay-only monthly product with no payment route.
        // The finally block restores this static flag so later tests still see Alipay as
        // configured.
        InitPayConfig.ALI_INIT_FLAG = false;
        try {
            vip.findViewById(R.id.pay).performClick();
            assertEquals("未配置支付信息", dialogMessage().toString());
            // with WeChat alone configured, a one-off product is paid through WeChat
            RecyclerView products = vip.findViewById(R.id.rechage_rec_view);
            product(products, 1).performClick();
            ((CheckBox) vip.findViewById(R.id.box)).setChecked(true);
            vip.findViewById(R.id.pay).performClick();
            idle();
            // Orders keep their creation order, so index 1 is this second order; payType 1 marks
            // the WeChat route.
            assertEquals(1, StandInServer.orders().get(1).get("payType").getAsInt());
        } finally {
            InitPayConfig.ALI_INIT_FLAG = true;
        }
    }

    @Test
    public void aMemberWhoSignsInSeesTheExpiryDate() {
        openVip();
        // Signs in and grants membership directly on the server. The token is then delivered under
        // resultKey, as the login result would carry it.
        String token = StandInServer.signIn("李四");
        String endDate = date(86_400_000L);
        StandInServer.grantMembership(token, endDate);
        vip.findViewById(R.id.ll_top).performClick();
        Intent loginIntent = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(LoginBaseActivity.class.getName(), loginIntent.getComponent().getClassName());
        shadowOf(vip).receiveResult(loginIntent, Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
        idle();
        assertEquals("李四", text(R.id.vip_tv3));
        // The expiry line shows only the date part: substring(0, 10) of yyyy-MM-dd HH:mm:ss.
        assertEquals("会员有效期至：" + endDate.substring(0, 10), text(R.id.vip_tv2));
    }

    @Test
    public void onlyTheVipTypeWithAnExpiryStillAheadIsVip() {
        startApp();
        String token = StandInServer.signIn("tester");
        ResponseUtils.setUserToken(token);
        // updateLogin looks up the user for the stored token, and idle lets the answer arrive
        // before isVipUser is read.
        ResponseUtils.updateLogin();
        idle();
        assertFalse("signed in, not a member", ResponseUtils.isVipUser());
        // An endDate one minute in the past keeps userType "1" but must not count as membership.
        StandInServer.grantMembership(token, date(-60_000L));
        ResponseUtils.updateLogin();
        idle();
        assertFalse("membership expired", ResponseUtils.isVipUser());
        StandInServer.grantMembership(token, date(60_000L));
        ResponseUtils.updateLogin();
        idle();
        assertTrue(ResponseUtils.isVipUser());
        // Logging out drops member status at once, so no idle is needed before the check.
        ResponseUtils.loginOut();
        assertFalse("logged out", ResponseUtils.isVipUser());
    }

    /**
     * Clicks a link, takes the page it starts and checks the text of that page's title bar.
     */
    private <T extends Activity> T openLink(int id, Class<T> type, String title) {
        vip.findViewById(id).performClick();
        T page = next(vip, type);
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        return page;
    }

    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static void back(Activity page) {
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        openVip();
        // While app.renewal.agreement is unset, the renewal link opens AutoActivity; once the key
        // is set, the same link opens FrequentlyActivity with that URL.
        vip.findViewById(R.id.to_auto).performClick();
        AutoActivity auto = next(vip, AutoActivity.class);
        back(auto);
        SPUtils.getInstance().put("app.renewal.agreement", "https://example.com/renewal.html");
        FrequentlyActivity renewal = openLink(R.id.to_auto, FrequentlyActivity.class, "自动续订协议");
        assertEquals("https://example.com/renewal.html", url(renewal));

        FrequentlyActivity service = openLink(R.id.tvService, FrequentlyActivity.class, "会员服务协议");
        assertEquals("https://example.com/leechdom/vip-service.html", url(service));
        back(service);
        CommentActivity privacy = openLink(R.id.ll_zc, CommentActivity.class, "隐私政策");
        assertEquals("https://example.com/leechdom/privacy.html", url(privacy));
        CommentActivity protocol = openLink(R.id.ll_xy, CommentActivity.class, "用户协议");
        assertEquals("https://example.com/leechdom/protocol.html", url(protocol));
        back(protocol);
        // The screen's own back arrow finishes it.
        vip.findViewById(R.id.iv_back).performClick();
        assertTrue(vip.isFinishing());
    }
}
