/*
 * Settings screen for rating the app, sending feedback, showing a delayed cache toast, logging
 * out, or deregistering the account. initView shows the log-out and deregister rows only when
 * ResponseUtils reports a login, and onClick routes each row tap by view id. Logging out clears
 * the local session at once and closes the screen. Deregistration first asks the server and clears
 * the session only when the server reports success. Both paths then set the user-data update flag
 * to "1" and ask UMShareAPI to drop the WeChat authorization.
 */
package com.evdatix.leechdom.currentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.config.InitAdConfig;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetMainActivity extends AppCompatActivity implements View.OnClickListener {

    private PromptDialog promptDialog;
    /**
     * Kept as fields so initView can set their visibility from the login state, and so the success
     * paths of loginOut and logOff can hide them again.
     */
    private LinearLayout remove_container;
    private LinearLayout login_out_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar gets dark icons over a transparent-looking color before the layout is
        // inflated.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when one exists.
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Used only by logOff, to show its failure messages.
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_set_main);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.comment_container).setOnClickListener(this);
        findViewById(R.id.clear_cache_container).setOnClickListener(this);
       remove_container = findViewById(R.id.remove_container);
        remove_container.setOnClickListener(this);
        login_out_container = findViewById(R.id.login_out_container);
        login_out_container.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Visibility is decided once, when the screen opens; loginOut and logOff can hide the rows
        // later, but nothing on this screen shows them again.
        if (ResponseUtils.isLogin()){//已经登录
            remove_container.setVisibility(View.VISIBLE);
            login_out_container.setVisibility(View.VISIBLE);
        }else {
            remove_container.setVisibility(View.GONE);
            login_out_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clear_cache_container:
                clearCache();
                break;
            case R.id.comment_container:
                toComment();
                break;
            case R.id.remove_container:
                // The login is checked again at tap time, so a tap made after logging out does
                // nothing.
                if (ResponseUtils.isLogin()){//已经登录
                    SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定",
                            //对应监听
                            (dialog, which) -> {
                                // Only the confirm button starts deregistration. The cancel
                                // callback is empty, so cancelling or tapping outside the dialog
                                // changes nothing.
                                logOff();
                            },"取消", (dialog, which) -> {
                    }).setCanCancel(true);//设置点击屏幕外是否可取消
                }
                break;
            case R.id.login_out_container:
                logOut();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 注销
     */
    public void logOff() {
        // Only building and sending the request is guarded. An exception here is printed and the
        // user stays logged in.
        try {
            ReqUser reqUser = new ReqUser();
            // The stored user token tells the server which account to deregister.
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("leechdom");
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("注销失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The local session is cleared only once the server confirms the
                    // deregistration. Otherwise the user stays logged in and sees an error.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        promptDialog.showError("注销失败，请稍后重试");
                        return;
                    }
                    // Local state is changed only after the server reports success: the session is
                    // cleared, the update flag is set, and the rows are hidden.
                    ResponseUtils.loginOut();
                    ResponseUtils.setUserDataUpdate("1");
                    remove_container.setVisibility(View.GONE);
                    login_out_container.setVisibility(View.GONE);
                    //清除微信授权信息
                    UMShareAPI.get(SetMainActivity.this).deleteOauth(SetMainActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no user is logged in; otherwise the user must confirm before loginOut
     * runs.
     */
    public void logOut() {
        if (ResponseUtils.isLogin()){
            tipLoginOut("您确定要退出吗？");
        }
    }
    private void tipLoginOut(String content) {
        SelectDialog.show(this, "温馨提示", content, "确定",
                (dialog, which) -> loginOut()
                ,  "取消",(dialog, which) -> {
        }).setCanCancel(true);//设置点击屏幕外是否可取消
    }

    /**
     * Reached only from the confirm button. It clears the session locally without contacting the
     * server. finish() runs right after deleteOauth is started and does not wait for its
     * callbacks.
     */
    public void loginOut() {
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        //清除微信授权信息
        UMShareAPI.get(this).deleteOauth(SetMainActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        finish();
    }

    public void clearCache() {
        // The toast appears 2000 ms after the tap, posted through a Handler created on the thread
        // that runs onClick.
        new Handler().postDelayed(() -> Toast.makeText(SetMainActivity.this, "清理成功", Toast.LENGTH_SHORT).show(), 2000);
    }

    public void toComment() {
        // When the flag from InitAdConfig is set, a dialog offers rating or feedback; otherwise
        // the tap opens FeedBackActivity directly.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价",
                    //对应监听
                    (dialog, which) -> {
                        EvaluateDialogUtil.showEvaluateDialog(SetMainActivity.this, null);
                    }, "我要吐槽", (dialog, which) -> {
                        startActivity(new Intent(this, FeedBackActivity.class));
                    }).setCanCancel(true);//设置点击屏幕外是否可取消
        } else {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }


}
