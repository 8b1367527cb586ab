/*
 * Collects feedback from one text field and posts it with the app id through RequestFeedBack. The
 * screen closes only when the backend reports success. An error or a failed answer shows a toast
 * and keeps the text in place, so the user can send it again.
 */
package com.evdatix.leechdom.currentActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequestFeedBack;

import okhttp3.Call;

/**
 * Sends the user's feedback text to the backend.
 */
public class FeedBackActivity extends AppCompatActivity {

    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        setContentView(R.layout.activity_feed_back);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = et_content.getText().toString();
        // Empty or whitespace-only input stops here with a toast and sends nothing.
        if (StringUtils.isTrimEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqFeedBack reqFeedBack = new ReqFeedBack();
        reqFeedBack.setAppId("leechdom");
        // The trimmed text is what gets sent, so leading and trailing spaces never reach the
        // backend.
        reqFeedBack.setContent(content.trim());
        RequestFeedBack.sendData(reqFeedBack, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(FeedBackActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw answer is unwrapped by ResponseBaseUtils before the success check. Both
                // a network error and an unsuccessful answer end in the same toast.
                if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                    Toast.makeText(FeedBackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedBackActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
