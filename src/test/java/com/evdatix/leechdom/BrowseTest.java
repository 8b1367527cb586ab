/*
 * Drives the browsing paths from the main screen to the article screen, MedicineActivity, and
 * checks the HTML that its RichEditor is given. Each test starts the app through AppTestBase.
 * Tests whose articles come from the article sites first fill a PageServer, which points the JVM's
 * HTTP proxy at itself. They open it with try-with-resources, so the server stops even when an
 * assertion fails. Tests without a PageServer need articles that involve no page fetch, because
 * resetState makes such fetches fail.
 */
package com.evdatix.leechdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdatix.leechdom.activity.BooksActivity;
import com.evdatix.leechdom.activity.MealsActivity;
import com.evdatix.leechdom.activity.MedicineActivity;
import com.evdatix.leechdom.activity.MedicineImgActivity;
import com.evdatix.leechdom.currentActivity.VipActivity;
import com.evdatix.leechdom.view.RichEditor;

import org.junit.Test;

public class BrowseTest extends AppTestBase {

    /**
     * shownHtml polls 200 times at 50 ms, so a fetched page has about 10 s to arrive. After that
     * it returns null, and the callers' contains checks then fail with a NullPointerException.
     */
    private static String article(MedicineActivity medicine) throws InterruptedException {
        return shownHtml((RichEditor) medicine.findViewById(R.id.rich_Editor));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Clicks the back arrow and requires that the activity has called finish().
     */
    private static void back(Activity activity) {
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Item 0 opens VipActivity for a non-member. After becomeMember, the same click on the same
     * grid opens the article with toFrom "0", the value these tests see for herb entries; books
     * give "1" and search results "3".
     */
    @Test
    public void homeGridOpensVipForNonMembersAndTheArticleForMembers() throws Exception {
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.gv_one);
        clickItem(grid, 0);
        next(main, VipActivity.class);

        becomeMember();
        clickItem(grid, 0);
        MedicineActivity medicine = next(main, MedicineActivity.class);
        assertEquals("0", medicine.getIntent().getStringExtra("toFrom"));
        // No PageServer is running here, so this text has to reach the article without a page
        // fetch.
        assertTrue(article(medicine).contains("<h3>牛筋草</h3><p>性味甘、淡，平。"));
        back(medicine);
    }

    @Test
    public void anEntryWithOnlyALinkIsFetchedFromTheSite() throws Exception {
        try (PageServer server = new PageServer()) {
            server.pages.put("www.wlxlw.com/pugongying.html", "<html><body><div class=\"container mb10\">"
                    + "<p>蒲公英：清热解毒，消肿散结。</p><a href=\"/next.html\">下一篇</a></div>"
                    + "<div class=\"container mb10\">相关推荐</div></body></html>");
            MainActivity main = startApp();
            becomeMember();
            // Index 9 is the last of the 10 home entries counted in StartTest.
            clickItem(main.findViewById(R.id.gv_one), 9);
            String html = article(next(main, MedicineActivity.class));
            assertTrue(html.contains("<p>蒲公英：清热解毒，消肿散结。</p>"));
            assertFalse(html.contains("next.html"));
            assertFalse(html.contains("相关推荐"));
        }
    }

    /**
     * The book list has five entries, and item 0's page is served by the PageServer. The
     * assertions require the text to be kept, while the image, the span's text, the next-book link
     * and the share box are all removed.
     */
    @Test
    public void booksShowTheCleanedBookPage() throws Exception {
        try (PageServer server = new PageServer()) {
            server.pages.put("www.wlxlw.com/shuji/1.html", "<html><body><div class=\"gaishu\"><div class=\"text\">"
                    + "<p>《妇人大全良方》为宋代陈自明所著。<span>广告</span><img src=\"/cover.jpg\">"
                    + "<a href=\"/shuji/2.html\">下一部</a></p>"
                    + "<div class=\"bdsharebuttonbox bdshare-button-style0-24\">分享到：</div></div></div></body></html>");
            MainActivity main = startApp();
            main.findViewById(R.id.books).performClick();
            BooksActivity books = next(main, BooksActivity.class);
            RecyclerView list = books.findViewById(R.id.gv_one);
            assertEquals(5, list.getAdapter().getItemCount());
            clickItem(list, 0);
            MedicineActivity medicine = next(books, MedicineActivity.class);
            // The title comes from the clicked list entry, not from the fetched page.
            assertEquals("妇人大全良方", title(medicine));
            String html = article(medicine);
            assertTrue(html.contains("《妇人大全良方》为宋代陈自明所著。"));
            assertFalse(html.contains("<img"));
            assertFalse(html.contains("广告"));
            assertFalse(html.contains("/shuji/2.html"));
            assertFalse(html.contains("分享到"));
            // Closes the book list screen itself, not the article screen that it started.
            back(books);
        }
    }

    /**
     * The fetched zhongyoo article must keep its paragraph and have its share box removed. Its
     * relative image path must become absolute.
     */
    @Test
    public void medicinePicturesShowTheFetchedArticleWithAbsoluteImages() throws Exception {
        try (PageServer server = new PageServer()) {
            server.pages.put("www.zhongyoo.com/name/baizhu.html", "<html><body><div class=\"art_con\">"
                    + "<p>白术<br>为菊科植物白术的干燥根茎。</p><img src=\"/uploads/baizhu.jpg\">"
                    + "<div class=\"bdsharebuttonbox bdshare-button-style0-24\">分享到：</div></div></body></html>");
            MainActivity main = startApp();
            main.findViewById(R.id.medicine).performClick();
            MedicineImgActivity pictures = next(main, MedicineImgActivity.class);
            clickItem(pictures.findViewById(R.id.gv_one), 0);
            MedicineActivity medicine = next(pictures, MedicineActivity.class);
            assertEquals("白术", title(medicine));
            String html = article(medicine);
            // the line break inside the article is dropped
            assertTrue(html.contains("<p>白术为菊科植物白术的干燥根茎。</p>"));
            assertTrue(html.contains("src=\"http://www.zhongyoo.com/uploads/baizhu.jpg\""));
            assertFalse(html.contains("分享到"));
            back(pictures);
        }
    }

    /**
     * The meals screen lists 4 seasonal sections, each holding its own nested grid of recipes.
     * Item 1 of the first section's grid opens that recipe's article, which is started by the
     * meals screen.
     */
    @Test
    public void soupRecipesShowSectionsAndOpenARecipe() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.meals).performClick();
        MealsActivity meals = next(main, MealsActivity.class);
        RecyclerView sections = meals.findViewById(R.id.gv_one);
        assertEquals(4, sections.getAdapter().getItemCount());
        clickItem(sections, 0);
        RecyclerView.ViewHolder spring = sections.findViewHolderForAdapterPosition(0);
        assertEquals("春季养生汤食谱", ((TextView) spring.itemView.findViewById(R.id.title)).getText().toString());
        // clickItem lays out the nested grid again before it clicks its item 1.
        clickItem(spring.itemView.findViewById(R.id.gv_one), 1);
        MedicineActivity medicine = next(meals, MedicineActivity.class);
        assertEquals("菠菜猪肝汤", title(medicine));
        assertTrue(article(medicine).contains("菠菜、猪肝、姜丝"));
        back(meals);
    }
}
