/*
 * Lists health entries from the asset data/health.json in a single-column grid and opens
 * MedicineActivity with a tapped entry's stored text. Setup runs in a fixed order: views first,
 * then data and adapter, then listeners on that adapter. Unlike the book and image screens,
 * nothing is fetched from the network, because the content travels in the Intent.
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
import com.evdatix.leechdom.adapter.MealsListAdapter;
import com.evdatix.leechdom.info.HealthInfo;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.ArrayList;
import java.util.List;

public class MealsActivity extends AppCompatActivity {
    private RecyclerView gv_one;
    private ImageView img_back;
    private MealsListAdapter adapter;
    private List<List<LeechdomInfo>> list = new ArrayList<>();
    /**
     * Replaced by the Gson result when the asset text is non-empty; otherwise the adapter receives
     * this empty list.
     */
    private List<HealthInfo> listTemp = new ArrayList<>();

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
        setContentView(R.layout.activity_meals);
        initView();
        initData();
        initListen();


    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        gv_one = findViewById(R.id.gv_one);
    }

    private void initData() {
        // The asset is read and parsed only while listTemp is still empty.
        if (listTemp.isEmpty()) {
            String jsonStr = ResourceUtils.readAssets2String("data/health.json", "utf-8");
            if (!StringUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                listTemp = gson.fromJson(jsonStr, new TypeToken<List<HealthInfo>>() {
                }.getType());
            }
        }
        // Span count 1 gives one entry per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gv_one.setLayoutManager(gridLayoutManager);
        adapter = new MealsListAdapter(this, listTemp);
        gv_one.setAdapter(adapter);
    }

    private void initListen() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Taps arrive as a LeechdomInfo through the second overload, so no lookup by list index is
        // needed here.
        adapter.setOnItemClickListener(new MealsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemClick(LeechdomInfo info) {
                // toFrom "2" makes MedicineActivity render the passed content directly with its
                // own stylesheets, with no network call.
                startActivity(new Intent(MealsActivity.this, MedicineActivity.class).putExtra("toFrom", "2").putExtra("title", info.getName()).putExtra("content", info.getContent()));
            }

        });

    }
}
