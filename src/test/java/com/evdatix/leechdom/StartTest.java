/*
 * Checks the start from StarActivity: the privacy consent, the config values the start stores, the
 * path with the splash ad switch on, and the main screen's tabs. Some tests change
 * StandInServer.data() or its config rows before building StarActivity, so the requests made at
 * start read the changed values.
 */
package com.evdatix.leechdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.evdatix.leechdom.currentActivity.SetMainActivity;
import com.evdatix.leechdom.currentActivity.StarActivity;
import com.evdatix.leechdom.fragment.HomeFragment;
import com.evdatix.leechdom.fragment.SearchFragment;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zsxf.framework.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    @Test
    public void agreeingOpensTheMainScreenWithTheHomeEntries() {
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.gv_one);
        // The home grid holds 10 entries.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("牛筋草", ((TextView) laidOut(grid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        // the config requests stored their switches: ads off, paywall on
        assertEquals("1", SPUtils.getInstance().getString("app.ad.switch"));
        assertEquals("0", SPUtils.getInstance().getString("app.pay.switch"));
        // a second start remembers the consent and shows no dialog; a success answer with no data
        // list stores empty values
        JsonObject config = StandInServer.data().getAsJsonObject("config");
        // The config values are set to JSON null; the next start must store them as empty strings.
        config.add("app.frequently.switch", JsonNull.INSTANCE);
        config.add("app.pay.preferential", JsonNull.INSTANCE);
        // A second start with no clickDialog, because the agreement stored by the first start is
        // still in SPUtils.
        StarActivity again = Robolectric.buildActivity(StarActivity.class).setup().get();
        idle();
        assertEquals("", SPUtils.getInstance().getString("app.pay.preferential"));
        // The main screen is started only after a 500 ms delay, the same wait that startApp uses.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Disagreeing must end the process with status 0. Since System.exit would stop the test JVM, a
     * SecurityManager turns the exit into an exception. Its checkPermission is emptied so that
     * installing it and every other check pass. The previous manager is put back in finally.
     */
    @Test
    public void disagreeingExitsTheApp() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            clickDialog(DialogInterface.BUTTON_NEGATIVE);
            // Reached only if no exit was attempted.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(star.isFinishing());
        // Disagreeing stored no agreement.
        assertFalse(SPUtils.getInstance().getBoolean("privacy_agreed"));
    }

    /**
     * Setting the ad switch row to "0" turns ads on. After agreement, the logo is hidden, a log
     * line starting with "no splash ad" appears under tag "xxxxxxx", and the main screen is still
     * started after 500 ms.
     */
    @Test
    public void withTheAdSwitchOnTheSplashAdPathStillReachesTheMainScreen() {
        JsonObject row = StandInServer.configRows("app.ad.switch").getAsJsonArray().get(0).getAsJsonObject();
        row.addProperty("configValue", "0");
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, star.findViewById(R.id.app_logo).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("xxxxxxx").stream().anyMatch(log -> log.msg.startsWith("no splash ad")));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        next(star, MainActivity.class);
    }

    /**
     * Fragment 0 is the home tab and fragment 1 the search tab, and switching tabs hides the other
     * one. A recreate must keep exactly these two fragments, with the search tab still shown. The
     * settings tab starts SetMainActivity instead of showing a fragment.
     */
    @Test
    public void theBottomBarSwitchesTabsAndOpensTheSettings() {
        MainActivity main = startApp();
        main.findViewById(R.id.tab_search).performClick();
        assertFalse(main.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        // a rotation keeps the two tabs, the search tab still shown
        main = mainScreen.recreate().get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof HomeFragment && tabs.get(0).isHidden());
        assertTrue(tabs.get(1) instanceof SearchFragment && !tabs.get(1).isHidden());
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isHidden());
        main.findViewById(R.id.tab_set).performClick();
        next(main, SetMainActivity.class);
    }
}
