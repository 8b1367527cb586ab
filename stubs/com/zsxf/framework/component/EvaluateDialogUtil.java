// Stand-in for the maker's closed framework (see StandInServer): the rating prompt: a dialog whose first button opens the app's store page.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class EvaluateDialogUtil {

    public static void showEvaluateDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(activity)
                .setTitle("给个好评")
                .setMessage("喜欢这个应用吗？去应用商店给我们打个分吧！")
                .setPositiveButton("去评分", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (Exception ignored) {
                        // no store on this device
                    }
                })
                .setNegativeButton("以后再说", null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
