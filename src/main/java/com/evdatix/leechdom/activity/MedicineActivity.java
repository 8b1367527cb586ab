/*
 * Displays one detail page in a RichEditor and chooses how to get its HTML from the "toFrom"
 * Intent extra. Modes 0 and 2 can render HTML passed in the Intent. Modes 1 and 3, and mode 0
 * without content, download a page with Jsoup on a background thread, cut out the content element,
 * make its links inert, pass it through toDisplayHtml and post the result to the UI thread. Each
 * path prepends its own stylesheet links before calling setHtml.
 */
package com.evdatix.leechdom.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.view.RichEditor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

public class MedicineActivity extends AppCompatActivity {

    private ImageView img_back;
    private TextView mTitle;
    private RichEditor rich_editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_medicine);
        initView();
        initData();
        initListen();


    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        mTitle = findViewById(R.id.title);
        rich_editor = findViewById(R.id.rich_Editor);
        // Input is disabled before any HTML is set, so every mode below shows its page in that
        // state.
        rich_editor.setInputEnabled(false);
    }

    private void initData() {
        // The string extra is mapped to a number. Any value other than "0" to "3" becomes -1, and
        // the page stays blank.
        String toF = getIntent().getStringExtra("toFrom");
        int toFrom;
        switch (toF) {
            case "0":
                toFrom = 0;
                break;
            case "1":
                toFrom = 1;
                break;
            case "2":
                toFrom = 2;
                break;
            case "3":
                toFrom = 3;
                break;
            default:
                toFrom = -1;
                break;
        }
        switch (toFrom) {
            case 0:
                String content = getIntent().getStringExtra("content");
                // Mode 0 prefers HTML passed in the Intent. It downloads the article from the link
                // extra only when no content extra exists.
                if (content != null) {
                    // For example, content "<p>x</p>" becomes the stylesheet link, then
                    // "<p>x</p>", then a div of four line breaks that pads the end of the page.
                    String htmlData0 = "<link rel=\"stylesheet\" type=\"text/css\" href=\"wlxlw_style.css\">" + content + "<div><br/><br/><br/><br/></div>";
                    rich_editor.setHtml(htmlData0);
                } else {
                    getArticleDetail(getIntent().getStringExtra("link"));
                }
                break;
            case 1:
                String link = getIntent().getStringExtra("link");
                String title = getIntent().getStringExtra("title");
                // The title appears at once, while the body arrives later from getBookDetail's
                // background thread.
                mTitle.setText(title);
                getBookDetail(link);
                break;
            case 2:
                String t = getIntent().getStringExtra("title");
                mTitle.setText(t);
                String c = getIntent().getStringExtra("content");
                // Mode 2 needs no network: the content extra is wrapped with two stylesheet links
                // and an inline rule that pads the .left_box element, then shown.
                String htmlData2 = "<link rel=\"stylesheet\" type=\"text/css\" href=\"yangshengtang_detail.css\"><link rel=\"stylesheet\" type=\"text/css\" href=\"yangshengtang_public.css\">" +
                        "<style>.left_box{padding-left: 16px;padding-right: 16px;padding-bottom: 40px;margin-bottom: 16px;}</style>" +
                        c + "<div><br/><br/><br/><br/></div>";
                rich_editor.setHtml(htmlData2);
                mTitle.setText(t);
                break;
            case 3://zhongyoo
                // Mode 3 takes its title from the extra and loads the body from the link extra
                // through getMedicineImgDetail.
                String link3 = getIntent().getStringExtra("link");
                String title3 = getIntent().getStringExtra("title");
                String content3 = getIntent().getStringExtra("content");
                mTitle.setText(title3);
                Log.d("eeeeeeeeee", "initData:  <link rel=\"stylesheet\" type=\"text/css\" href=\"tupian_sstyle.css\">\n" +
                        "    <link rel=\"stylesheet\" type=\"text/css\" href=\"tupian_style.2css.css\">" +
                        "<style>.art_con{padding-left: 16px;padding-right: 16px;padding-bottom: 40px;margin-bottom: 16px;}</style>" + content3);
                getMedicineImgDetail(link3);
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 fetch. The url argument is appended to a fixed site root. The network call runs on a
     * new thread, and the result is posted back with runOnUiThread because views may only be
     * touched on the main thread. A failure is printed and shown in a toast, and the page stays
     * empty.
     */
    private void getArticleDetail(String url) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The url argument is joined to the site root, and the same full address
                        // is later passed to toDisplayHtml as the base URI.
                        Document bodyData = Jsoup.connect("http://www.wlxlw.com/" + url).get();
                        // Only the first element carrying both classes is used. If none matches,
                        // first() returns null, the next call throws, and the catch below shows
                        // the failure toast.
                        Element bodyMain = bodyData.getElementsByClass("container mb10").first();
                        Elements as = bodyMain.select("a");
                        for (Element a : as) {
                            // Each href is replaced with a no-op javascript target, so tapping a
                            // link inside the editor goes nowhere.
                            a.attr("href", "javascript:void(0)");
                        }
                        String retBodyData = toDisplayHtml(bodyMain, "http://www.wlxlw.com/" + url);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String htmlData = "<link rel=\"stylesheet\" type=\"text/css\" href=\"wlxlw_style.css\">" + retBodyData + "<div><br/><br/><br/><br/></div>";
                                    rich_editor.setHtml(htmlData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(MedicineActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show());
                    }


                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mode 1 fetch: downloads the full url, keeps the first div.text inside div.gaishu and strips
     * it down before display. The network work runs on a new thread and setHtml runs on the UI
     * thread. Any failure, including no matching element, is printed and reported with the failure
     * toast.
     */
    private void getBookDetail(String url) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Document bodyData = Jsoup.connect(url).get();
                        Element bodyMain = bodyData.select("div.gaishu>div.text").first();
                        // The share-button block, every image and every span are removed, and the
                        // links are made inert, so only the text body is left.
                        bodyMain.select("div.bdsharebuttonbox.bdshare-button-style0-24").remove();
                        Elements imgs = bodyMain.select("img");
                        for (Element img : imgs) {
                            img.remove();
                        }
                        Elements as = bodyMain.select("a");
                        for (Element a : as) {
                            a.attr("href", "javascript:void(0)");
                        }
                        bodyMain.select("span").remove();
                        String retBodyData = toDisplayHtml(bodyMain, url);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Two stylesheet links plus an inline rule that pads the .text
                                    // element; no trailing div of breaks is appended in this mode.
                                    String htmlData1 = " <link rel=\"stylesheet\" type=\"text/css\" href=\"shuji_style_1.css\">\n" +
                                            "    <link rel=\"stylesheet\" type=\"text/css\" href=\"shuji_style_2.css\">" +
                                            "<style>.text{padding-left: 16px;padding-right: 16px;padding-bottom: 40px;margin-bottom: 16px;}</style>" + retBodyData;
                                    rich_editor.setHtml(htmlData1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(MedicineActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show());
                    }


                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mode 3 fetch: keeps the first div.art_con of the downloaded page and follows the same thread
     * and failure pattern as getBookDetail, but it keeps images and removes line breaks instead.
     */
    private void getMedicineImgDetail(String url) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Document bodyData = Jsoup.connect(url).get();
                        Element bodyMain = bodyData.select("div.art_con").first();
                        bodyMain.select("div.bdsharebuttonbox.bdshare-button-style0-24").remove();
                        Elements imgs = bodyMain.select("img");
                        for (Element img : imgs) {
                            // Image sources get the site root as a prefix before toDisplayHtml
                            // runs. For example, src "/p/a.jpg" becomes the root followed by
                            // "/p/a.jpg", so the editor can load it without a base URL.
                            img.attr("src", "http://www.zhongyoo.com" + img.attr("src"));
                        }
                        Elements brs = bodyMain.select("br");
                        for (Element br : brs) {
                            // Every br is dropped, so line breaks inside the article body
                            // disappear; a trailing div of breaks is added back when the page is
                            // assembled.
                            br.remove();
                        }
                        Elements as = bodyMain.select("a");
                        for (Element a : as) {
                            a.attr("href", "javascript:void(0)");
                        }
                        String retBodyData = toDisplayHtml(bodyMain, url);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    String htmlData3 = " <link rel=\"stylesheet\" type=\"text/css\" href=\"tupian_sstyle.css\">\n" +
                                            "    <link rel=\"stylesheet\" type=\"text/css\" href=\"tupian_style.2css.css\">" +
                                            "<style>.art_con{padding-left: 16px;padding-right: 16px;padding-bottom: 40px;margin-bottom: 16px;}</style>" +
                                            retBodyData + "<div><br/><br/><br/></div>";
                                    rich_editor.setHtml(htmlData3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(MedicineActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show());
                    }


                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the element's outer HTML through Jsoup.clean with the relaxed safelist, widened to
     * allow class and style on every tag. Keeping class is what lets the .text, .art_con and
     * .left_box rules in the page styles still match. Tags and attributes outside the list are
     * dropped, and preserveRelativeLinks keeps relative href and src values as written instead of
     * rewriting them against baseUri.
     */
    private static String toDisplayHtml(Element element, String baseUri) {
        Safelist safelist = Safelist.relaxed()
                .addAttributes(":all", "class", "style")
                .preserveRelativeLinks(true);
        return Jsoup.clean(element.outerHtml(), baseUri, safelist);
    }

    private void initListen() {
        // The back arrow only finishes the activity; no result is returned to the caller.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
