package com.evdatix.leechdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.evdatix.leechdom.currentActivity.FeedBackActivity;
import com.evdatix.leechdom.currentActivity.SetMainActivity;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.zsxf.framework.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SettingsTest extends AppTestBase {

    /**
     * Null in tests that stay signed out.
     */
    private String token;

    private SetMainActivity openSettings(boolean signedIn) {
        MainActivity main = startApp();
        if (signedIn) {
            token = StandInServer.signIn("tester");
            // Signs in without a membership, which these screens do not need.
            ResponseUtils.setUserToken(token);
        }
        main.findViewById(R.id.tab_set).performClick();
        return next(main, SetMainActivity.class);
    }

    /**
     * When signed out, both account rows are hidden. Clearing the cache shows no toast after 1900
     * ms and shows "清理成功" after 100 ms more, so the message appears at the 2 s mark.
     */
    @Test
    public void signedOutTheAccountRowsAreHiddenAndTheCacheIsClearedLater() {
        SetMainActivity settings = openSettings(false);
        assertEquals(View.GONE, settings.findViewById(R.id.remove_container).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.login_out_container).getVisibility());
        settings.findViewById(R.id.clear_cache_container).performClick();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * With app.ad.switch unset, the comment row opens feedback directly. Once it is "0", the row
     * first asks: the positive button leads to a second dialog titled "给个好评", and the negative
     * button opens feedback.
     */
    @Test
    public void rateOrFeedbackAsksOnlyWhileTheFlagIsOn() {
        SetMainActivity settings = openSettings(false);
        settings.findViewById(R.id.comment_container).performClick();
        next(settings, FeedBackActivity.class);

        // "0" is the on value here; StartTest sees "1" when ads are off.
        SPUtils.getInstance().put("app.ad.switch", "0");
        settings.findViewById(R.id.comment_container).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("给个好评", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        settings.findViewById(R.id.comment_container).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        next(settings, FeedBackActivity.class);
    }

    @Test
    public void logOffDeregistersAndClearsTheSession() {
        SetMainActivity settings = openSettings(true);
        // the server refuses: the user stays signed in and is told
        StandInServer.logOff(token);
        settings.findViewById(R.id.remove_container).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("注销失败，请稍后重试", dialogMessage().toString());
        assertTrue(ResponseUtils.isLogin());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.remove_container).getVisibility());

        // A fresh sign-in is needed because the earlier token was logged off.
        token = StandInServer.signIn("tester");
        ResponseUtils.setUserToken(token);
        settings.findViewById(R.id.remove_container).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(StandInServer.user(token));
        assertFalse(ResponseUtils.isLogin());
        assertEquals(View.GONE, settings.findViewById(R.id.remove_container).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.login_out_container).getVisibility());
        // Unlike logging out, deregistering leaves the screen open and hides only the account
        // rows.
        assertFalse(settings.isFinishing());
    }

    /**
     * The negative button leaves the session in place. The positive button clears it and closes
     * settings.
     */
    @Test
    public void logOutClearsTheSessionAndClosesTheScreen() {
        SetMainActivity settings = openSettings(true);
        settings.findViewById(R.id.login_out_container).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ResponseUtils.isLogin());
        settings.findViewById(R.id.login_out_container).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ResponseUtils.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsSentOnlyWithAText() {
        SetMainActivity settings = openSettings(false);
        settings.findViewById(R.id.comment_container).performClick();
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        feedback.findViewById(R.id.submit).performClick();
        // Runs the posted submit work before the toast is read.
        idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加更多药材图片");
        feedback.findViewById(R.id.submit).performClick();
        idle();
        assertEquals(Collections.singletonList("希望增加更多药材图片"), StandInServer.feedback());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
