/*
 * Shows the book list from the bundled asset data/book.json in a three-column grid and opens
 * MedicineActivity for a tapped book. onCreate sets the layout, then runs initView, initData and
 * initListen in that order. initData needs the grid found by initView, and initListen registers on
 * the adapter that initData creates.
 */
package com.evdatix.leechdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.adapter.BooksListAdapter;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.ArrayList;
import java.util.List;

public class BooksActivity extends AppCompatActivity {
    private RecyclerView gv_one;
    private ImageView img_back;
    private BooksListAdapter adapter;
    /**
     * Starts empty and is replaced by the parsed asset list; if the asset text is missing or
     * empty, it stays empty and the grid shows nothing.
     */
    private List<LeechdomInfo> list = new ArrayList<>();
    private int index = 1;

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
        setContentView(R.layout.activity_books);
        initView();
        initData();
        initListen();


    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        gv_one = findViewById(R.id.gv_one);
    }

    private void initData() {
        // Parses only while nothing is loaded, so an already filled list is reused as is.
        if (list.isEmpty()) {
            String jsonStr = ResourceUtils.readAssets2String("data/book.json", "utf-8");
            if (!StringUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                list = gson.fromJson(jsonStr, new TypeToken<List<LeechdomInfo>>() {
                }.getType());
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gv_one.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list object the click handler reads, so a grid position picks
        // the same book in both.
        adapter = new BooksListAdapter(this, list);
        gv_one.setAdapter(adapter);


    }

    private void initListen() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BooksListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // toFrom "1" makes MedicineActivity download the book page from link and show the
                // book's name as its title.
                startActivity(new Intent(BooksActivity.this, MedicineActivity.class).putExtra("toFrom", "1").putExtra("title", list.get(position).getName()).putExtra("link", list.get(position).getLink()));
            }
        });

    }
}
