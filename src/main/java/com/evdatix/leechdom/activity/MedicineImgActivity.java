/*
 * Shows the image-medicine list from the asset data/tupian.json in a three-column grid and opens
 * MedicineActivity in mode 3 for a tapped item. As on the book screen, initView, initData and
 * initListen must run in that order. The listener is set on the adapter that initData builds
 * around the grid found by initView.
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
import com.evdatix.leechdom.adapter.MedicineImgListAdapter;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.ArrayList;
import java.util.List;

public class MedicineImgActivity extends AppCompatActivity {
    private RecyclerView gv_one;
    private ImageView img_back;
    private MedicineImgListAdapter adapter;
    /**
     * Replaced by the parsed list when the asset text is non-empty; the adapter and the click
     * handler share this same object.
     */
    private List<LeechdomInfo> list = new ArrayList<>();
    private int index = 1;
    boolean loadFlag = true;
    boolean hasData = true;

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
        setContentView(R.layout.activity_medicine_img);
        initView();
        initData();
        initListen();


    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        gv_one = findViewById(R.id.gv_one);
    }

    private void initData() {
        // Parsing happens only while the list is still empty.
        if (list.isEmpty()) {
            String jsonStr = ResourceUtils.readAssets2String("data/tupian.json", "utf-8");
            if (!StringUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                list = gson.fromJson(jsonStr, new TypeToken<List<LeechdomInfo>>() {
                }.getType());
            }
        }
        // Span count 3 places three items per row; for example, position 3 (the fourth item)
        // starts the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gv_one.setLayoutManager(gridLayoutManager);
        adapter = new MedicineImgListAdapter(this, list);
        gv_one.setAdapter(adapter);
    }

    private void initListen() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new MedicineImgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // toFrom "3" makes MedicineActivity download the page at link and show name as its
                // title; the img extra is attached as well. The position comes from the adapter
                // over this same list, so it indexes the tapped item.
                startActivity(new Intent(MedicineImgActivity.this, MedicineActivity.class).putExtra("toFrom", "3").putExtra("title", list.get(position).getName()).putExtra("link", list.get(position).getLink()).putExtra("img", list.get(position).getImg()));
            }
        });


    }
}
