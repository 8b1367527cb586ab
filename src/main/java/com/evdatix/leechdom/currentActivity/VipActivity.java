/*
 * Runs a membership purchase screen. It shows the user's profile and membership status, loads the
 * purchasable products into a horizontal list, and lets the user pick a product and a payment
 * method. It then creates an order and hands it to the WeChat SDK, a WeChat H5 web page or Alipay.
 * rechageList, currentPosition and mPayment are shared by the list click handler, the product
 * loader, onResume and toPay, so each of them must keep the selected item, the price and the
 * payment rows in step. onCreate must call initView, initData and initListen in that order. Login
 * goes out under request code 0x999 and comes back through onActivityResult, which stores the
 * returned token and reloads the profile.
 */
package com.evdatix.leechdom.currentActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.adapter.VipProductAdapter;
import com.evdatix.leechdom.utils.EmptyUtils;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.evdatix.leechdom.utils.SharedPreferencesUtil;
import com.evdatix.leechdom.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VipActivity extends AppCompatActivity {

    /**
     * Created in initData over the same rechageList instance, so changing that list in place and
     * calling notifyDataSetChanged updates the screen; initListen needs it to be non-null.
     */
    private VipProductAdapter adapter;
    private RecyclerView rechage_rec_view;
    /**
     * Index into rechageList of the selected product; it starts at 0 and is set by a list click or
     * by the product loader, then read by toPay, onResume and the loader.
     */
    private int currentPosition = 0;

    private String tag = VipActivity.class.getSimpleName();
    private List<String> pmdList = new ArrayList<>();

    private ImageView iv_back;
    private CircleImageView img_uservip;
    private TextView vip_username;
    private TextView vip_status;

    private TextView money;
    private TextView pay;

    private ConstraintLayout ll_top;

    /**
     * Filled asynchronously by getProductDataList; until that response arrives the list is empty,
     * so any code that calls get on it must run after the load or check the size first.
     */
    private List<RechageBean> rechageList = new ArrayList<>();

    private LinearLayout ll_alipay;
    private ImageView zfb_xuanzhong;
    private LinearLayout ll_weixin;
    private ImageView wx_xuanzhong;

    /**
     * toPay sends this value as the order's payType, and the pay button checks it against the
     * InitPayConfig flags before ordering.
     */
    private int mPayment = 1; // 1表示微信支付方式，2表示支付宝支付方式
    private AppCompatCheckBox checkBox;


    /**
     * A template with one %s, filled by String.format with the selected product's getSingleAmount
     * value and shown only for auto-renew products (signType 1).
     */
    private String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";

    /**
     * Read from the "fromVideo" intent extra (false if absent); when true, the product loader
     * preselects an auto-renew product instead of the first one.
     */
    private boolean isFromVideo;

    private TextView tvService;

    private TextView renewalDescription;
    private TextView to_auto;
    private ImageView iv_kefu;
    private View my_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status bar use the transparent colour resource with dark icons; this is done
        // before setContentView so the window is styled from the start.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_vip);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        WXPayUtil.registerApp(this);
        isFromVideo = getIntent().getBooleanExtra("fromVideo", false);
        // The order matters: initView looks up the view fields, initData creates the adapter, and
        // initListen attaches a listener to that adapter, so calling initListen first would hit a
        // null adapter.
        initView();
        initData();
        initListen();
        WXPayUtil.registerApp(this);
    }

    private void initView() {
        img_uservip = findViewById(R.id.me_handimage);
        vip_username = findViewById(R.id.vip_tv3);
        rechage_rec_view = findViewById(R.id.rechage_rec_view);
        ll_alipay = findViewById(R.id.ll_alipay);
        zfb_xuanzhong = findViewById(R.id.zfb_xuanzhong);
        ll_weixin = findViewById(R.id.ll_weixin);
        wx_xuanzhong = findViewById(R.id.wx_xuanzhong);
        iv_back = findViewById(R.id.iv_back);
        iv_kefu = findViewById(R.id.iv_kefu);
        ll_top = findViewById(R.id.ll_top);
        // The prompt dialog is created here because toPay and its callbacks use it to show errors.
        promptDialog = new PromptDialog(this);
        money = findViewById(R.id.money);
        pay = findViewById(R.id.pay);
        vip_status = findViewById(R.id.vip_tv2);
        checkBox = findViewById(R.id.box);
        renewalDescription = findViewById(R.id.renewalDescription);
        to_auto = findViewById(R.id.to_auto);
        tvService = findViewById(R.id.tvService);


        // The default method is WeChat when either WeChat mode is configured, otherwise Alipay; a
        // product that is selected later can override this choice.
        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
            //优先选择微信
            mPayment = 1;
        } else {
            mPayment = 2;
        }
    }

    private void initData() {

        // A logged-in user gets a network profile fetch that fills the header; otherwise the
        // header shows a login prompt and the default avatar until login succeeds.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
            ResponseUtils.clearUserDataUpdate();

        } else {
            vip_username.setText("登录/注册");
            Glide.with(this)
                    .load(R.drawable.default_img)
                    .fitCenter()
                    .into(img_uservip);
        }

        // Products scroll horizontally; the adapter shares rechageList, which starts empty and is
        // filled by getProductDataList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rechage_rec_view.setLayoutManager(linearLayoutManager);
        adapter = new VipProductAdapter(this, rechageList);
        rechage_rec_view.setAdapter(adapter);
        getProductDataList();

        // Besides the order request, getSuccOrderList also attaches the back and customer-service
        // click handlers, so those buttons respond only after initData has run.
        getSuccOrderList();
    }

    private void initListen() {


        // The two payment rows act as a radio pair: each click sets mPayment and swaps both check
        // icons, so the highlighted row matches the method pay will use.
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayment = 2;
                wx_xuanzhong.setImageResource(R.drawable.selected_n);
                zfb_xuanzhong.setImageResource(R.drawable.selected_s);
            }
        });

        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayment = 1;
                wx_xuanzhong.setImageResource(R.drawable.selected_s);
                zfb_xuanzhong.setImageResource(R.drawable.selected_n);
            }
        });
        // Selecting a product sets its itemSelect flag to "1" and every other flag to "0". For
        // example, with three products and a click on position 1, the flags end as "0","1","0".
        // The steps after the if/else depend only on position, so running them on each pass of the
        // loop leaves the same final state as running them once.
        adapter.setOnItemClickListener(new VipProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < rechageList.size(); i++) {
                    if (position == i) {
                        rechageList.get(i).setItemSelect("1");
                    } else {
                        rechageList.get(i).setItemSelect("0");
                    }
                    adapter.notifyDataSetChanged();
                    // The agreement box is cleared on every product change, so the user has to
                    // tick it again before toPay will go ahead.
                    checkBox.setChecked(false);
                    currentPosition = position;
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    money.setText("￥" + removeZeros(rechageBean.getSalePrice()));
                    // signType 1 marks an auto-renew product: the WeChat row is hidden, Alipay is
                    // selected if it is configured, and the renewal text and auto-renew agreement
                    // link replace the service-agreement link.
                    if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                        ll_weixin.setVisibility(View.GONE);
                        wx_xuanzhong.setImageResource(R.drawable.selected_n);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            mPayment = 2;
                            ll_alipay.setVisibility(View.VISIBLE);
                            zfb_xuanzhong.setImageResource(R.drawable.selected_s);
                        }
                        to_auto.setVisibility(View.VISIBLE);
                        tvService.setVisibility(View.GONE);
                        renewalDescription.setVisibility(View.VISIBLE);
                        renewalDescription.setText(String.format(renewal, rechageBean.getSingleAmount()));
                    } else {
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            ll_weixin.setVisibility(View.VISIBLE);
                            // For a one-off product, WeChat is shown again but Alipay stays the
                            // selected method while it is configured. mPayment and the two check
                            // icons are always set together so the highlighted row matches what
                            // pay will use.
                            mPayment = InitPayConfig.ALI_INIT_FLAG ? 2 : 1;
                            wx_xuanzhong.setImageResource(mPayment == 1 ? R.drawable.selected_s : R.drawable.selected_n);
                            zfb_xuanzhong.setImageResource(mPayment == 2 ? R.drawable.selected_s : R.drawable.selected_n);
                        }
                        // One-off products hide the renewal text and the auto-renew link and show
                        // the membership service agreement link instead.
                        to_auto.setVisibility(View.GONE);
                        tvService.setVisibility(View.VISIBLE);
                        renewalDescription.setVisibility(View.GONE);
                    }
                }
                // Sets the price again after the loop from the clicked item; it holds the same
                // value the loop wrote.
                money.setText("￥" + removeZeros(rechageList.get(position).getSalePrice())); // 更新 TextView 显示当前点击项目的 Money 值
            }
        });

        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the header starts login only for logged-out users; for logged-in users
                // it does nothing.
                if (!ResponseUtils.isLogin()) {
                    authLogin();
                }

            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // && binds tighter than ||, so this reads as (a WeChat mode is configured and
                // WeChat is chosen) or (Alipay is configured and Alipay is chosen); any other mix
                // shows the not-configured error.
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1
                        || InitPayConfig.ALI_INIT_FLAG && mPayment == 2) {
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");
                }

            }
        });


        findViewById(R.id.to_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auto-renew agreement opens in FrequentlyActivity at the URL stored under
                // "app.renewal.agreement"; when that value is empty, it falls back to
                // AutoActivity.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("app.renewal.agreement"))) {
                    startActivity(new Intent(VipActivity.this, AutoActivity.class));
                } else {
                    startActivity(new Intent(VipActivity.this, FrequentlyActivity.class).putExtra("frequentlyBoole", true)
                            .putExtra("url", SPUtils.getInstance().getString("app.renewal.agreement")).putExtra("title", "自动续订协议"));
                }
            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, FrequentlyActivity.class)
                        .putExtra("frequentlyBoole", true)
                        .putExtra("url", SPUtils.getInstance().getString("app.vip.service.protocol"))
                        .putExtra("title", "会员服务协议"));
            }
        });

        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy and user agreement screens receive a config key under "keyword"
                // instead of a URL, so CommentActivity resolves the address itself.
                startActivity(new Intent(VipActivity.this, CommentActivity.class).putExtra("title", "隐私政策").putExtra("keyword", "app.privacy.url"));
            }
        });

        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, CommentActivity.class).putExtra("title", "用户协议").putExtra("keyword", "app.protocol.url"));
            }
        });
    }


    /**
     * Builds an order for the selected product and starts the chosen payment flow once the server
     * replies. Any exception thrown in the synchronous part, for example from rechageList.get
     * while the list is still empty, is caught below and shown as the generic payment-failed
     * message.
     */
    private void toPay(int payment) {

        try {
            RechageBean bean = rechageList.get(currentPosition);
            // Nothing is sent until the agreement box is ticked; the method returns after the
            // toast.
            if (!checkBox.isChecked()) {
                pay.setEnabled(true);
                Toast.makeText(VipActivity.this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            // A logged-out user is sent to login instead of paying, and the order is not retried
            // after login.
            if (ResponseUtils.isLogin()) {

                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }

                if (currentPosition >= 0 && currentPosition < rechageList.size()) {

                    // The order carries the pay type (1 or 2), the product id, the fixed app id,
                    // the user token and the channel number from SPUtils "app_channel_no", which
                    // has a built-in default when unset.
                    final ReqOrderBean orderBean = new ReqOrderBean();
                    orderBean.setPayType(payment);
                    orderBean.setProductId(bean.getProductId());
                    orderBean.setAppId("leechdom");
                    orderBean.setToken(ResponseUtils.getUserToken());
                    orderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));

                    RequestGetOrderInfo.getData(orderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e(tag, "getPrepayId error=====" + e.getMessage());
                            promptDialog.showError("支付失败，请稍后重试");

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The raw body passes through ResponseBaseUtils.getRealResponse before
                            // any check or parse; an order counts as created only when
                            // ResponseUtils.isSuccess accepts it and the parsed code is "0".
                            String realResponse = ResponseBaseUtils.getRealResponse(s);
                            if (ResponseUtils.isSuccess(realResponse)) {
                                RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                                if (respCommon != null && "0".equals(respCommon.getCode())) {
                                    RespOrderBean respOrderBean = new Gson().fromJson(realResponse, RespOrderBean.class);
                                    if (payment == 1) {

                                        // A non-blank mwebUrl means the server chose the WeChat H5
                                        // flow, which runs in PayWebBaseActivity; otherwise the
                                        // native SDK is used.
                                        if (!StringUtils.isTrimEmpty(respOrderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "leechdom");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", respOrderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", respOrderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", respOrderBean.getData().getPayDomain());
                                            // The page is started for result 0x888, but
                                            // onActivityResult in this class acts only on 0x999,
                                            // so this screen does nothing when the payment page
                                            // returns.
                                            intent.putExtra("requestCode", 0x888);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 0x888);
                                        } else {
                                            // The SDK handle is registered again if it is null
                                            // before startPay uses it.
                                            if (WXPayUtil.api == null) {
                                                WXPayUtil.registerApp(VipActivity.this);
                                            }

                                            // bean is the product read at the start of toPay, so
                                            // the SDK gets the product that was selected when pay
                                            // was pressed, even if the selection has changed
                                            // since.
                                            WXPayUtil.startPay(respOrderBean, bean);
                                        }
                                    } else if (payment == 2) {
                                        AlipayUtils alipayUtils = new AlipayUtils(VipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object object) {
                                                // On Alipay success the prepay id is reported
                                                // through notifyOrder and the login data is
                                                // refreshed through ResponseUtils.updateLogin, then
                                                // a confirmation popup is shown; both popup buttons
                                                // do nothing.
                                                AlipayUtils.notifyOrder(respOrderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(VipActivity.this)
                                                        .asConfirm("提示", "支付成功", "",
                                                                "确定",
                                                                () -> {

                                                                }, () -> {

                                                                }, false)
                                                        .show();
                                            }

                                            @Override
                                            public void error(Object object) {
                                                new XPopup.Builder(VipActivity.this)
                                                        .asConfirm("提示", "支付失败", "",
                                                                "确定",
                                                                () -> {

                                                                }, () -> {

                                                                }, false)
                                                        .show();
                                            }
                                        });

                                        alipayUtils.startPay(respOrderBean, bean);
                                    }


                                } else {
                                    // A parsed reply with a non-"0" code shows the server's
                                    // message; the + "" turns a null message into the text "null"
                                    // rather than failing.
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", respCommon.getMsg() + "", "",
                                                    "确定",
                                                    () -> {

                                                    }, () -> {

                                                    }, false)
                                            .show();
                                }

                            } else {
                                RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);


                                // A failed response shows the server message if one can be parsed;
                                // otherwise a generic retry message is shown.
                                if (respCommon != null && !StringUtils.isEmpty(respCommon.getMsg())) {
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", respCommon.getMsg(), "",
                                                    "确定",
                                                    () -> {
                                                    }, () -> {

                                                    }, false)
                                            .show();

                                } else {
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", "支付异常,请稍微重试", "",
                                                    "确定",
                                                    () -> {

                                                    }, () -> {

                                                    }, false)
                                            .show();
                                }
                            }
                        }
                    });
                }


            } else {
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Opens the shared login screen for result 0x999. The "resultKey" extra names the result
     * field, and onActivityResult reads that field back as the user token.
     */
    public void authLogin() {

        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "leechdom");
        intent.putExtra("requestCode", 0x999);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("appVersion", "3.0.0"); //版本号
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei")); //渠道号
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 0x999);
    }


    /**
     * 界面可见时根据支付配置显示支付方式
     */
    @Override
    public void onResume() {
        // Payment rows are rebuilt from the SDK flags every time the screen comes back. The WeChat
        // row stays hidden while an auto-renew product is selected.
        super.onResume();
        // Integer.valueOf(1).equals treats a null signType as not auto-renew. The size check
        // covers the case before products load: with an empty list, autoRenew is false and WeChat
        // is shown whenever it is configured.
        boolean autoRenew = currentPosition < rechageList.size() && Integer.valueOf(1).equals(rechageList.get(currentPosition).getSignType());
        findViewById(R.id.ll_weixin).setVisibility(!autoRenew && (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) ? View.VISIBLE : View.GONE);
        // The Alipay row depends only on its config flag, whichever product is selected.
        findViewById(R.id.ll_alipay).setVisibility((InitPayConfig.ALI_INIT_FLAG) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the login result is handled; a non-empty "resultKey" extra is saved as the token
        // and the profile is fetched again, and any exception is printed and ignored.
        if (requestCode == 0x999 && data != null) {
            try {
                String key = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(key)) {
                    ResponseUtils.setUserToken(key);
                    getUserInfo();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the profile for the stored token and fills the header. A network error logs the user
     * out through ResponseUtils.loginOut; a response that fails isSuccess leaves the header
     * unchanged.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser user = new ReqUser();
                user.setAppId("leechdom");
                user.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(user, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);

                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = userInfoBean.getData();

                            // The user type and end date are stored before the status text is
                            // built, because that text reads ResponseUtils.isVipUser and
                            // getExpiresDate.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            vip_username.setText(userInfo.getUserName());

                            // An empty avatar falls back to the bundled default image; otherwise
                            // Glide loads the avatar source from the profile.
                            if (EmptyUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(VipActivity.this)
                                        .load(R.drawable.default_img)
                                        .fitCenter()
                                        .into(img_uservip);
                                vip_username.setText(userInfo.getUserName());
                                vip_status.setText("请点击图像登录注册");


                            } else {
                                Glide.with(VipActivity.this)
                                        .load(userInfo.getAvatar())
                                        .fitCenter()
                                        .into(img_uservip);
                                vip_status.setText("成为会员享受更多特权");
                            }


                            if (ResponseUtils.isVipUser()) {
                                vip_status.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                            } else {
                                vip_status.setText("成为会员享受更多特权");
                            }

                            // This block runs last and decides the final text of vip_status. The
                            // earlier setText calls on it are overwritten. The expiry date is only
                            // saved to "mTime" for userType "1" with a non-empty end date.
                            if ("1".equals(userInfo.getUserType())) {
                                if (EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    vip_status.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    SharedPreferencesUtil.putString(getApplicationContext(), "mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }
                            } else {
                                vip_status.setText("成为会员享受更多特权");
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Created in initView; toPay and its callbacks use it for error prompts, so it must exist
     * before the pay button can be pressed.
     */
    private PromptDialog promptDialog;

    /**
     * 自动移除字符串末尾的0
     */
    public static String removeZeros(double d) {
        // The value is formatted to two decimals and then trailing zeros and a bare trailing point
        // are removed. For example, 19.9 becomes "19.90" and then "19.9", and 30 becomes "30.00",
        // then "30.", then "30". Because the formatter follows the default locale, a locale with a
        // comma separator fails the "." test and the two-decimal text is returned unchanged.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(d);
        // The '.' check keeps zeros in the integer part, as in "100", from being stripped when no
        // decimal point is present.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", ""); // 去掉多余的0
            s = s.replaceAll("[.]$", ""); // 如果末尾剩的是.，去掉
        }
        return s;
    }

    private void getSuccOrderList() {

        try {
            // Asks for the first page of up to 20 successful orders for this app; the parsed reply
            // is not stored in any field and does not change any view.
            ReqOrderBean orderBean = new ReqOrderBean();
            orderBean.setAppId("leechdom");
            orderBean.setPageIndex("1");
            orderBean.setPageSize("20");
            RequestGetOrderInfo.getSuccListData(orderBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(tag, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(tag, "返回:" + realResponse);
                    if (ResponseBaseUtils.isSuccess(realResponse)) {
                        SuccOrderDataBean succOrderDataBean = new Gson().fromJson(realResponse, SuccOrderDataBean.class);
                        if (succOrderDataBean != null) {
                            CollectionUtils.isNotEmpty(succOrderDataBean.getRows());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(tag, "Error:" + e);
        }

        // Back closes the screen without setting any result.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group key comes from the "app.qq.group.switch" setting, and the built-in
                // string is passed instead when that setting is unset.
                joinQQGroup(SPUtils.getInstance().getString("app.qq.group.switch", "jIpJeOd8X160KXJZaLxDjBGn509gEuAK"));

            }
        });
    }

    /****************
     *
     * 发起手Q客户端申请加群流程，key 为群的 key
     ******************/
    public boolean joinQQGroup(String key) {
        // The key is appended to a fixed deep link whose inner web address is already URL-encoded.
        // The method returns true if an app accepts the intent and false if startActivity throws.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;

        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Masks a number to its first character, five asterisks and its last two characters, whatever
     * its length; for example, "12345" becomes "1*****45" and "123" becomes "1*****23". A value
     * that is empty or shorter than three characters is returned unchanged.
     */
    private String getPhone(String phone) {
        if (com.zsxf.framework.util.EmptyUtils.isNotEmpty(phone) && phone.length() >= 3) {
            String firstDigit = phone.substring(0, 1);
            String lastTwoDigits = phone.substring(phone.length() - 2);
            String maskedPhone = firstDigit + "*****" + lastTwoDigits;
            return maskedPhone;
        } else {
            return phone;
        }
    }

    /**
     * 获取充值产品数据
     */
    public void getProductDataList() {
        try {
            // Requests the product list for this app with useType "0". On success it fills
            // rechageList, picks the initial selection and sets the price, payment rows and
            // renewal text to match, the same way a list click does.
            ReqRechageBean bean = new ReqRechageBean();
            bean.setAppId("leechdom");
            bean.setUseType("0");
            RequestGetProductInfo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(tag, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespRechageBean respRechageBean = new Gson().fromJson(realResponse, RespRechageBean.class);
                        if (respRechageBean != null && "0".equals(respRechageBean.getCode()) && respRechageBean.getData() != null
                                && !respRechageBean.getData().isEmpty()) {
                            // Products are appended, not replaced, so calling this method again
                            // would list each product twice.
                            rechageList.addAll(respRechageBean.getData());

                            // Coming from video, every auto-renew product is flagged "1" and
                            // currentPosition ends on the last of them; if there are none, all
                            // flags are "0" and currentPosition keeps its current value.
                            if (isFromVideo) {

                                for (int i = 0; i < rechageList.size(); i++) {
                                    if (rechageList.get(i).getSignType() != null && rechageList.get(i).getSignType() == 1) {
                                        rechageList.get(i).setItemSelect("1");
                                        currentPosition = i;
                                    } else {
                                        rechageList.get(i).setItemSelect("0");
                                    }
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rechage_rec_view.scrollToPosition(currentPosition);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                // Otherwise the first product is selected, which matches
                                // currentPosition's initial value of 0.
                                for (int i = 0; i < rechageList.size(); i++) {
                                    if (i == 0) {
                                        rechageList.get(i).setItemSelect("1");
                                    } else {
                                        rechageList.get(i).setItemSelect("0");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // The selection is settled above, so the price, payment method and
                            // renewal text come from the selected product.
                            RechageBean rechageBean = rechageList.get(currentPosition);
                            money.setText("￥" + removeZeros(rechageBean.getSalePrice()));
                            // This branch repeats the list-click logic, so the first screen shows
                            // the same rows, default method and agreement link that clicking the
                            // selected product would give.
                            if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                                ll_weixin.setVisibility(View.GONE);
                                wx_xuanzhong.setImageResource(R.drawable.selected_n);
                                if (InitPayConfig.ALI_INIT_FLAG) {
                                    mPayment = 2;
                                    ll_alipay.setVisibility(View.VISIBLE);
                                    zfb_xuanzhong.setImageResource(R.drawable.selected_s);
                                }
                                to_auto.setVisibility(View.VISIBLE);
                                tvService.setVisibility(View.GONE);
                                renewalDescription.setVisibility(View.VISIBLE);
                                renewalDescription.setText(String.format(renewal, rechageBean.getSingleAmount()));
                            } else {
                                if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                    ll_weixin.setVisibility(View.VISIBLE);
                                    mPayment = InitPayConfig.ALI_INIT_FLAG ? 2 : 1;
                                    wx_xuanzhong.setImageResource(mPayment == 1 ? R.drawable.selected_s : R.drawable.selected_n);
                                    zfb_xuanzhong.setImageResource(mPayment == 2 ? R.drawable.selected_s : R.drawable.selected_n);
                                }
                                to_auto.setVisibility(View.GONE);
                                tvService.setVisibility(View.VISIBLE);
                                renewalDescription.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged, so the list
            // stays empty and nothing is selected.
            Log.e(tag, "h返回:" + e);
        }
    }
}
