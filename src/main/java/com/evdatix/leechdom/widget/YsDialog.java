/*
 * Shows the privacy consent at start and tells the listener the outcome. If SPUtils already holds
 * privacy_agreed as true, success is called at once with no dialog; otherwise success or error
 * follows the user's button.
 */
package com.evdatix.leechdom.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evdatix.leechdom.R;

/**
 * The privacy consent shown at start. Once agreed, it is remembered and later starts go straight
 * on.
 */
public class YsDialog {

    private static final String KEY_AGREED = "privacy_agreed";

    public static void showYsDialog(View parent, Activity activity, YsDialogListener listener) {
        if (SPUtils.getInstance().getBoolean(KEY_AGREED)) {
            listener.success();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> {
                    SPUtils.getInstance().put(KEY_AGREED, true);
                    listener.success();
                })
                .setNegativeButton(R.string.disagree, (dialog, which) -> listener.error())
                .show();
    }

    public interface YsDialogListener {
        void success();

        void error();
    }
}
