/*
 * Builds the home tab: inflates its layout, loads the `data/json30.json` asset into a list of
 * `LeechdomInfo`, and shows that list in a four-column grid through `HomeListAdapter`. Tapping a
 * grid item opens `MedicineActivity` with that entry's content and link. When `InitAdConfig`
 * reports the pay flag on and the user is not a VIP, the tap opens `VipActivity` instead. Three
 * fixed entry views open the books, medicine-image and meals screens. `onCreateView` must run
 * `initView`, `initData` and `initListen` in that order, because each step uses fields set by the
 * step before it.
 */
package com.evdatix.leechdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.activity.BooksActivity;
import com.evdatix.leechdom.activity.MealsActivity;
import com.evdatix.leechdom.activity.MedicineActivity;
import com.evdatix.leechdom.activity.MedicineImgActivity;
import com.evdatix.leechdom.adapter.HomeListAdapter;
import com.evdatix.leechdom.config.InitAdConfig;
import com.evdatix.leechdom.currentActivity.VipActivity;
import com.evdatix.leechdom.info.LeechdomInfo;
import com.evdatix.leechdom.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout books, medicine, meals;
    private RecyclerView gv_one;//图片
    /**
     * This list outlives the fragment's view, so when the view is recreated the asset is not
     * parsed again. The adapter and the item-click handler read the same list, so an adapter index
     * maps directly to an entry here.
     */
    private List<LeechdomInfo> list = new ArrayList<>();
    private HomeListAdapter adapter;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // The two strings are stored under `ARG_PARAM1` and `ARG_PARAM2`, and `onCreate` reads
        // them back from the arguments under those same keys.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor rather than
        // `newInstance`; the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // `initData` needs `gv_one` from `initView`, and `initListen` needs the adapter that
        // `initData` creates, so reordering these calls fails with a null reference.
        initView(view);
        initData();
        initListen();
        return view;
    }

    /**
     * 初始化
     * @param view
     */
    private void initView(View view) {
        books = view.findViewById(R.id.books);
        medicine = view.findViewById(R.id.medicine);
        meals = view.findViewById(R.id.meals);
        gv_one = view.findViewById(R.id.gv_one);

    }

    private void initData() {
        // The asset is read only while the list is empty, which in practice means the first time
        // this fragment instance builds its view.
        if (list.isEmpty()){
            String json = ResourceUtils.readAssets2String("data/json30.json", "utf-8");
            // An empty or unreadable asset leaves the list as the initial empty `ArrayList`, and
            // the grid then shows no items.
            if (!StringUtils.isEmpty(json)) {
                Gson gson = new Gson();
                list = gson.fromJson(json, new TypeToken<List<LeechdomInfo>>() {
                }.getType());
            }
        }
        // Items fill rows of four; for example, 10 items give rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);//每行显示4个
        gv_one.setLayoutManager(gridLayoutManager);
        // A new adapter is built each time the view is created, because the `RecyclerView` it
        // attaches to is new as well.
        adapter = new HomeListAdapter(getActivity(), list);
        gv_one.setAdapter(adapter);
    }

    private void initListen() {
        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Gating applies only while the pay flag is on; with the flag off, every user goes
                // straight to the detail screen.
                if (InitAdConfig.isOpenPayFlag()){
                    if (!ResponseUtils.isVipUser()){
                        startActivity(new Intent(getContext(), VipActivity.class));
                        return;
                    }
                }
                // `toFrom` is fixed at "0" here, while the search screen passes an entry's type in
                // this extra when it has one.
                startActivity(new Intent(getContext(), MedicineActivity.class).putExtra("content", list.get(index).getContent())
                        .putExtra("toFrom","0").putExtra("link",list.get(index).getLink()));
            }
        });
        // The three shortcut views start their activities without extras and without the VIP gate.
        books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BooksActivity.class));
            }
        });
        medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MedicineImgActivity.class));
            }
        });
        meals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MealsActivity.class));
            }
        });
    }
}
