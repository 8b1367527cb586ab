// Stand-in for the maker's closed framework (see StandInServer): the sign-in screen. A user name signs in at the backend; the token comes back as the
// result, under the extra named by the "resultKey" extra.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zsxf.framework.StandInServer;

public class LoginBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText userName = new EditText(this);
        userName.setHint("用户名");
        Button login = new Button(this);
        login.setText("登录");
        layout.addView(userName);
        layout.addView(login);
        setContentView(layout);
        login.setOnClickListener(v -> {
            String name = userName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"), StandInServer.signIn(name)));
            finish();
        });
    }
}
