package com.evdatix.leechdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.evdatix.leechdom.currentActivity.StarActivity;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.zsxf.framework.StandInServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way a user does and walks from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetState() {
        SPUtils.getInstance().clear();
        StandInServer.reset();
        // a page fetch that no PageServer answers fails here instead of reaching the real site
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    /**
     * The main screen that startApp reached, to pause and resume it as when the user comes back.
     */
    protected static ActivityController<MainActivity> mainScreen;

    /**
     * Launches StarActivity, agrees to the privacy consent and returns the screen it opens.
     */
    protected static MainActivity startApp() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        mainScreen = Robolectric.buildActivity(MainActivity.class, started(star, MainActivity.class)).setup();
        return mainScreen.get();
    }

    /**
     * Signs in at the sign-in stand-in and has the billing stand-in make the user a member for a
     * day, as only a test may; the app then loads the user as it does at start.
     */
    protected static void becomeMember() {
        String token = StandInServer.signIn("tester");
        StandInServer.grantMembership(token, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 86_400_000L)));
        ResponseUtils.setUserToken(token);
        ResponseUtils.updateLogin();
        idle();
    }

    protected static void clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog is showing", dialog);
        dialog.getButton(button).performClick();
        idle();
    }

    protected static CharSequence dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    /**
     * The intent with which "from" last started an activity of the given type.
     */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The activity that "from" started last, created and shown as the system would.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        T activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays a view out on a 1080 x 1920 screen, as the next frame would.
     */
    protected static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    protected static void clickItem(RecyclerView list, int position) {
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * The HTML last loaded into a WebView, waiting up to 10 s for a page fetched on another thread.
     */
    protected static String shownHtml(WebView webView) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
                return shadowOf(webView).getLastLoadDataWithBaseURL().data;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
