/*
 * Checks the search tab of the main screen, the SearchActivity results screen and the SearchDao
 * that holds the search history. searchTab starts the app, optionally makes the user a member and
 * opens the tab. It also stores the main screen in the field that search and the assertions read,
 * so each test calls it first. search types a term and submits it through either the keyboard's
 * search action or the button, then drains the main looper. History is checked both through the
 * screen's chips and directly through the DAO of the app's database.
 */
package com.evdatix.leechdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdatix.leechdom.activity.MedicineActivity;
import com.evdatix.leechdom.activity.SearchActivity;
import com.evdatix.leechdom.currentActivity.VipActivity;
import com.evdatix.leechdom.db.dao.SearchDao;
import com.evdatix.leechdom.info.SearchInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTestBase {

    /**
     * Null until searchTab runs.
     */
    private MainActivity main;

    private MainActivity searchTab(boolean member) {
        main = startApp();
        if (member) {
            becomeMember();
        }
        main.findViewById(R.id.tab_search).performClick();
        return main;
    }

    private void search(String term, boolean byKeyboard) {
        EditText field = main.findViewById(R.id.et_search);
        field.setText(term);
        if (byKeyboard) {
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            main.findViewById(R.id.search_button).performClick();
        }
        // Runs the work posted by the submit, so that started activities and toasts can be seen.
        idle();
    }

    /**
     * The same database the app writes to, reached through the App singleton that startApp
     * created.
     */
    private static SearchDao dao() {
        return App.getInstance().getDatabase().searchDao();
    }

    /**
     * Reads the R.id.name text of each child in the flow layout, in the order the children appear.
     */
    private static List<String> chips(int flowLayout, android.app.Activity activity) {
        ViewGroup flow = activity.findViewById(flowLayout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return texts;
    }

    /**
     * A term of only spaces, sent by the button, and an empty term, sent by the keyboard, both
     * show the toast. Neither saves history nor starts an activity.
     */
    @Test
    public void anEmptyTermShowsAToastAndSavesNothing() {
        searchTab(true);
        search("  ", false);
        assertEquals("请先输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so the second assertion cannot pass on the old one.
        ShadowToast.reset();
        search("", true);
        assertEquals("请先输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dao().queryAllSearchByDate().isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The screen opened depends on the number of matches. A term with exactly one match opens its
     * article directly: a herb with toFrom "0", a book with toFrom "1" and its link. 白术, which has
     * two matches, and 龙骨, which has none, both open the results screen.
     */
    @Test
    public void oneMatchOpensTheEntryAndOtherCountsOpenTheResults() {
        searchTab(true);
        search("松叶", false);
        Intent medicine = started(main, MedicineActivity.class);
        assertEquals("0", medicine.getStringExtra("toFrom"));
        assertTrue(medicine.getStringExtra("content").contains("祛风燥湿"));
        long firstDate = dao().queryAllSearchBySearchTerm("松叶").getDate();

        search("松叶", true);
        started(main, MedicineActivity.class);
        // Searching the same term again keeps one row rather than adding a second.
        assertEquals(1, dao().queryAllSearchByDate().size());
        // Checked with >= because both searches may fall in the same millisecond.
        assertTrue(dao().queryAllSearchBySearchTerm("松叶").getDate() >= firstDate);

        search("医学正传", false);
        medicine = started(main, MedicineActivity.class);
        assertEquals("1", medicine.getStringExtra("toFrom"));
        assertEquals("http://www.wlxlw.com/shuji/2.html", medicine.getStringExtra("link"));

        search("白术", false);
        assertEquals("白术", started(main, SearchActivity.class).getStringExtra("searchTerm"));
        search("龙骨", false);
        started(main, SearchActivity.class);
    }

    /**
     * History stays hidden while it is empty, and its chips list the newest term first. Clicking a
     * chip searches that term again and moves it to the front.
     */
    @Test
    public void historyChipsShowNewestFirstSearchAgainAndCanBeDeleted() {
        searchTab(true);
        assertEquals(View.GONE, main.findViewById(R.id.history).getVisibility());
        search("松叶", false);
        search("白术", false);
        // Pauses and resumes the screen, as when the user comes back, before the chips are read.
        mainScreen.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.history).getVisibility());
        assertEquals(Arrays.asList("白术", "松叶"), chips(R.id.fl_one, main));
        // Drops the activities started by the two searches, so that started() reads the one
        // started by the chip.
        shadowOf(main).clearNextStartedActivities();

        ((ViewGroup) main.findViewById(R.id.fl_one)).getChildAt(1).performClick();
        assertEquals("松叶", started(main, MedicineActivity.class).getStringExtra("title"));
        // the popular chips: 神农本草经 is a book
        ((ViewGroup) main.findViewById(R.id.fl_two)).getChildAt(7).performClick();
        assertEquals("1", started(main, MedicineActivity.class).getStringExtra("toFrom"));
        mainScreen.pause().resume();
        // The popular book comes first. 松叶 is now ahead of 白术 because searching it again renewed
        // its date.
        assertEquals(Arrays.asList("神农本草经", "松叶", "白术"), chips(R.id.fl_one, main));

        // Deleting hides the history and empties the table.
        main.findViewById(R.id.delete).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.history).getVisibility());
        assertTrue(dao().queryAllSearchByDate().isEmpty());
    }

    /**
     * With the width fixed at 100 px and the height left open, the chips must wrap. The last chip
     * must sit below the first, the measured height must cover the last chip, and no chip may pass
     * the right edge.
     */
    @Test
    public void popularChipsWrapIntoRowsOnANarrowScreen() {
        searchTab(true);
        ViewGroup flow = main.findViewById(R.id.fl_two);
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        View first = flow.getChildAt(0);
        View last = flow.getChildAt(flow.getChildCount() - 1);
        assertTrue(last.getTop() > first.getTop());
        assertTrue(flow.getMeasuredHeight() >= last.getBottom());
        for (int i = 0; i < flow.getChildCount(); i++) {
            assertTrue(flow.getChildAt(i).getRight() <= 100);
        }
    }

    /**
     * For a non-member, every submit path and every popular chip opens VipActivity, and none of
     * them saves the term.
     */
    @Test
    public void forNonMembersEverySearchOpensVip() {
        searchTab(false);
        search("松叶", false);
        started(main, VipActivity.class);
        search("松叶", true);
        started(main, VipActivity.class);
        ((ViewGroup) main.findViewById(R.id.fl_two)).getChildAt(0).performClick();
        started(main, VipActivity.class);
        assertTrue(dao().queryAllSearchByDate().isEmpty());
    }

    /**
     * On the results screen, 白术 lists 2 entries, and item 1 opens the article with toFrom "3" and
     * its zhongyoo link. Searching again on that screen replaces the list. 龙骨 empties it and shows
     * no_results, while 黄芪, a single match, opens its article directly.
     */
    @Test
    public void theResultsScreenListsMatchesSearchesAgainAndOpensAnEntry() {
        searchTab(true);
        search("白术", false);
        SearchActivity results = next(main, SearchActivity.class);
        RecyclerView list = results.findViewById(R.id.gv_one);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, results.findViewById(R.id.no_results).getVisibility());
        clickItem(list, 1);
        Intent medicine = started(results, MedicineActivity.class);
        assertEquals("3", medicine.getStringExtra("toFrom"));
        assertEquals("http://www.zhongyoo.com/name/baizhu.html", medicine.getStringExtra("link"));

        EditText field = results.findViewById(R.id.et_search);
        field.setText("龙骨");
        results.findViewById(R.id.search_button).performClick();
        // Asserted without idle, so the results screen updates its list during the click.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.no_results).getVisibility());

        field.setText("黄芪");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("黄芪", started(results, MedicineActivity.class).getStringExtra("title"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The three rows are 白术, 龙骨 and 黄芪, each saved once, whether it was searched from the tab
        // or from the results screen.
        assertEquals(3, dao().queryAllSearchByDate().size());
        results.findViewById(R.id.img_back).performClick();
        assertTrue(results.isFinishing());
    }

    /**
     * Exercises SearchDao directly. A lookup finds only an exact term, an update changes the
     * stored date, queryAllSearchByDate orders rows by date with the newest first, and
     * deleteAllSearch removes every row.
     */
    @Test
    public void theDaoInsertsFindsUpdatesOrdersAndDeletes() {
        // Called only so that the App and its database exist.
        startApp();
        SearchDao dao = dao();
        for (String term : new String[]{"a", "b", "c"}) {
            SearchInfo info = new SearchInfo();
            info.setSearchTerm(term);
            // The char widens to a date: 'a' is 97, 'b' is 98 and 'c' is 99.
            info.setDate(term.charAt(0));
            dao.insertOneSearch(info);
        }
        assertNull(dao.queryAllSearchBySearchTerm("d"));
        SearchInfo a = dao.queryAllSearchBySearchTerm("a");
        assertEquals('a', a.getDate());
        a.setDate(1000);
        dao.updateSearchInfo(a);
        List<String> order = new ArrayList<>();
        for (SearchInfo info : dao.queryAllSearchByDate()) {
            order.add(info.getSearchTerm());
        }
        // Dates 1000, 99 and 98, from newest to oldest.
        assertEquals(Arrays.asList("a", "c", "b"), order);
        // a term with SQL in it is a plain value
        assertNull(dao.queryAllSearchBySearchTerm("a' OR '1'='1"));
        dao.deleteAllSearch();
        assertTrue(dao.queryAllSearchByDate().isEmpty());
    }
}
