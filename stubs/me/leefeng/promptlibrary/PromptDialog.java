// Stand-in for promptlibrary's PromptDialog (not served): shows the error text in an
// android.app.AlertDialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;

public class PromptDialog {

    private final Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showError(String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("确定", null).show();
    }
}
