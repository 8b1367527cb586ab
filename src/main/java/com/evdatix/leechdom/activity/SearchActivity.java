/*
 * Shows search results over a catalogue read from three JSON assets, and lets the user search
 * again or open an entry. onCreate runs initView, initData and initListen in that order: initView
 * binds the views and gets the search DAO, initData loads the catalogue into list and filters it
 * into listTemp for SearchListAdapter, and initListen wires the back button, the keyboard search
 * action, the search button and item taps. A new search goes through toResult, which records the
 * term with a timestamp, filters again and passes the result to the adapter. Tapping a result, or
 * a search with exactly one match, starts MedicineActivity with that entry's fields as extras.
 */
package com.evdatix.leechdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatix.leechdom.App;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.adapter.SearchListAdapter;
import com.evdatix.leechdom.db.dao.SearchDao;
import com.evdatix.leechdom.info.LeechdomInfo;
import com.evdatix.leechdom.info.SearchInfo;
import com.evdatix.leechdom.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    //view
    private ImageView img_back;
    private EditText et_search;
    private TextView search_button;
    private RecyclerView gv_one;
    private LinearLayout no_results;

    private SearchListAdapter adapter;

    /**
     * Full catalogue, filled from the asset files when initData runs in this activity instance;
     * every search filters this list.
     */
    private List<LeechdomInfo> list = new ArrayList<>();
    /**
     * Matches for the term passed in the intent; the item-click listener reads the tapped entry
     * from this list by adapter position.
     */
    private List<LeechdomInfo> listTemp = new ArrayList<>();

    /**
     * Search-history DAO taken from the app database; toResult uses it to insert a new term or
     * re-date one already stored.
     */
    private SearchDao dao;


    /**
     * 加載布局，初始化view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置顶部状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).  //状态栏颜色
        autoDarkModeEnable(true).init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_search2);

        // initData must run before initListen, because initListen registers the item listener on
        // the adapter that initData creates.
        initView();
        initData();
        initListen();
    }

    //初始化view布局
    private void initView(){
        img_back = findViewById(R.id.img_back);
        et_search = findViewById(R.id.et_search);
        search_button = findViewById(R.id.search_button);
        gv_one = findViewById(R.id.gv_one);
        no_results = findViewById(R.id.no_results);


        // The DAO is fetched here, during initView, so it is ready before any search action can
        // reach toResult.
        initRoom();

    }

    //初始化数据库
    private void initRoom(){
        dao = App.getInstance().getDatabase().searchDao();
    }

    //初始化加載布局後要進行的操作
    private void initData() {
        Intent intent = getIntent();
        String searchTerm = intent.getStringExtra("searchTerm");
        et_search.setText(searchTerm);

        if(list.isEmpty()){
            // Assets are read in a fixed order, json30 then book then tupian, so results keep that
            // order; a null or empty read is skipped.
            String jsonStr = ResourceUtils.readAssets2String("data/json30.json", "utf-8");
            if(!StringUtils.isEmpty(jsonStr)){
                Gson gson = new Gson();
                // Replaces the empty initial list with the parsed one, so the book and tupian
                // entries are appended after it; if this asset is empty, the initial empty list
                // still receives them.
                list =  gson.fromJson(jsonStr, new TypeToken<List<LeechdomInfo>>() {}.getType());
            }
            String bookStr = ResourceUtils.readAssets2String("data/book.json", "utf-8");
            if(!StringUtils.isEmpty(bookStr)){
                Gson gson = new Gson();
                List<LeechdomInfo> tempList =  gson.fromJson(bookStr, new TypeToken<List<LeechdomInfo>>() {}.getType());
                list.addAll(tempList);
            }
            String tupianStr = ResourceUtils.readAssets2String("data/tupian.json", "utf-8");
            if(!StringUtils.isEmpty(tupianStr)){
                Gson gson = new Gson();
                List<LeechdomInfo> tempList =  gson.fromJson(tupianStr, new TypeToken<List<LeechdomInfo>>() {}.getType());
                list.addAll(tempList);
            }
        }
        // Filters with the intent's term, which also shows or hides the no-results panel.
        listTemp = initTemp(searchTerm);

        // A grid with one column, so results appear as a single vertical list.
        GridLayoutManager manager = new GridLayoutManager(SearchActivity.this, 1);
        gv_one.setLayoutManager(manager);
        adapter = new SearchListAdapter(SearchActivity.this, listTemp);
        gv_one.setAdapter(adapter);
    }

    /**
     * Keeps each entry whose trimmed name contains the trimmed term, or is contained in it, then
     * shows no_results only when nothing matched. For example, the term "ginseng" matches the
     * names "red ginseng" and "ginseng", and the term "ginseng tea" also matches "ginseng". A
     * blank term is contained in every name, so it matches all entries. Both the term and each
     * name are trimmed, so neither may be null.
     */
    private List<LeechdomInfo> initTemp(String searchTerm) {
        List<LeechdomInfo> listTemp = new ArrayList<>();
        for(LeechdomInfo temp : list){
            if(temp.getName().trim().contains(searchTerm.trim()) || searchTerm.trim().contains(temp.getName().trim())){
                listTemp.add(temp);
            }
        }
        if(listTemp.size() <= 0){
            no_results.setVisibility(View.VISIBLE);
        }else {
            no_results.setVisibility(View.GONE);
        }
        return listTemp;
    }

    //初始化點擊事件
    private void initListen(){
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Only the keyboard's search action is handled and consumed; for any other action the
        // listener returns false so the default handling applies.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeSoftKeyboard(v);
                // Text made only of whitespace counts as empty and shows a toast instead of
                // searching.
                if(!StringUtils.isTrimEmpty(et_search.getText().toString())){
                    toResult(et_search.getText().toString());
                }else {
                    Toast.makeText(this,"请先输入要搜索的内容",Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        });

        // Applies the same blank check as the keyboard path, but leaves the soft keyboard as it
        // is.
        search_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!StringUtils.isTrimEmpty(et_search.getText().toString())){
                    toResult(et_search.getText().toString());
                }else {
                    Toast.makeText(SearchActivity.this,"请先输入要搜索的内容",Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.setOnItemClickListener(new SearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String toFrom;
                // An entry with an empty type is opened with toFrom "0".
                if(!StringUtils.isEmpty(listTemp.get(position).getType())){
                    toFrom = listTemp.get(position).getType();
                }else {
                    toFrom = "0";
                }
                startActivity(new Intent(SearchActivity.this, MedicineActivity.class)
                        .putExtra("toFrom",toFrom)
                        .putExtra("title", listTemp.get(position).getName())
                        .putExtra("link", listTemp.get(position).getLink())
                        .putExtra("img", listTemp.get(position).getImg())
                        .putExtra("content", listTemp.get(position).getContent()));
            }
        });

    }

    /**
     * Runs one search: records the term in history, filters the catalogue with it, opens the entry
     * directly when there is a single match, and refreshes the adapter.
     */
    private void toResult(String s) {
        java.util.Date now = new java.util.Date(System.currentTimeMillis());//获取当前时间
        // A term already in history only gets its timestamp updated; a new term is inserted with
        // the current time.
        SearchInfo oneSearch = dao.queryAllSearchBySearchTerm(s);
        if(oneSearch == null){
            SearchInfo info = new SearchInfo();
            info.setDate(now.getTime());
            info.setSearchTerm(s);
            dao.insertOneSearch(info);
        }else {
            oneSearch.setDate(now.getTime());
            dao.updateSearchInfo(oneSearch);
        }

        // This local list shadows the listTemp field; it reaches the adapter through updateData at
        // the end.
        List<LeechdomInfo> listTemp = initTemp(s);

        // With exactly one match that entry opens at once; the adapter is still updated below, so
        // the list shows the new results when the user returns.
        if(listTemp.size() == 1){
            String toFrom;
            if(!StringUtils.isEmpty(listTemp.get(0).getType())){
                toFrom = listTemp.get(0).getType();
            }else {
                toFrom = "0";
            }
            startActivity(new Intent(SearchActivity.this, MedicineActivity.class)
                    .putExtra("toFrom",toFrom)
                    .putExtra("title", listTemp.get(0).getName())
                    .putExtra("link", listTemp.get(0).getLink())
                    .putExtra("img", listTemp.get(0).getImg())
                    .putExtra("content", listTemp.get(0).getContent()));
        }

        adapter.updateData(listTemp);
    }
}
