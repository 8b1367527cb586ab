/*
 * Runs the search tab. All entries from three JSON assets are merged into one in-memory list. The
 * search history comes from a Room DAO, and a fixed set of popular terms is shown as tappable
 * chips. A search starts from the keyboard's search action, the search button, a history chip or a
 * popular chip; each of these passes through the same pay-flag/VIP gate as the home tab. Every
 * search records or refreshes the term's timestamp in the DAO, then filters the merged list by
 * name. Exactly one match opens `MedicineActivity` directly; any other count opens
 * `SearchActivity` with the term. `onResume` rebuilds the history chips so that terms recorded
 * during a search show up when the user comes back.
 */
package com.evdatix.leechdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdatix.leechdom.App;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.activity.MedicineActivity;
import com.evdatix.leechdom.activity.SearchActivity;
import com.evdatix.leechdom.config.InitAdConfig;
import com.evdatix.leechdom.currentActivity.VipActivity;
import com.evdatix.leechdom.db.dao.SearchDao;
import com.evdatix.leechdom.info.LeechdomInfo;
import com.evdatix.leechdom.info.SearchInfo;
import com.evdatix.leechdom.utils.KeyBoardUtils;
import com.evdatix.leechdom.utils.ResponseUtils;
import com.evdatix.leechdom.view.FlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * historyFlowLayout holds the search history and popularFlowLayout holds the fixed popular
     * terms.
     */
    private FlowLayout historyFlowLayout, popularFlowLayout;
    /**
     * Replaced wholesale by each non-empty DAO query. The history chips read from it at click time
     * by index, so they stay aligned only because `setHistoryFlowLayout` rebuilds every chip right
     * after each replacement.
     */
    private List<SearchInfo> historyList = new ArrayList<>();
    /**
     * Popular-term clicks read popularTerms[position], so the chips are built in this array's order
     * and must stay in it.
     */
    private String[] popularTerms = {"牛筋草", "白术", "妇人大全良方", "天青地白", "历代名医", "松叶", "医学正传", "神农本草经"};
    /**
     * Assigned in `initRoom`, which runs from `initView`, so it is ready before `initData` reaches
     * `initFlow`.
     */
    private SearchDao dao;
    private EditText et_search;
    private TextView search_button;
    private LinearLayout history;
    private ImageView delete;
    /**
     * Holds the combined contents of `json30.json`, `book.json` and `tupian.json`, in that order.
     * Entries repeated across files are kept as separate items.
     */
    private List<LeechdomInfo> list = new ArrayList<>();//放所有的list

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFragment.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor; the two fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // `initView` also sets up the DAO, which `initData` needs because it ends in `initFlow`.
        // `initListen` needs the views that `initView` found.
        initView(view);
        initData();
        initListen();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display `initFlow` runs twice: once from `initData` during `onCreateView` and
        // again here. The `removeAllViews` calls keep chips from being duplicated.
        initFlow();
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initView(View view) {
        historyFlowLayout = view.findViewById(R.id.fl_one);
        popularFlowLayout = view.findViewById(R.id.fl_two);
        et_search = view.findViewById(R.id.et_search);
        search_button = view.findViewById(R.id.search_button);
        history = view.findViewById(R.id.history);
        delete = view.findViewById(R.id.delete);
        initRoom();
    }

    private void initRoom() {
        dao = App.getInstance().getDatabase().searchDao();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The three assets are parsed only while the list is empty, so a recreated view reuses
        // what was already loaded.
        if (list.isEmpty()) {
            String json = ResourceUtils.readAssets2String("data/json30.json", "utf-8");
            if (!StringUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // This assignment replaces the initial list, and the two later files append to it.
                // If this asset is empty, they append to the original empty `ArrayList` instead.
                list = gson.fromJson(json, new TypeToken<List<LeechdomInfo>>() {
                }.getType());
            }
            String bookJson = ResourceUtils.readAssets2String("data/book.json", "utf-8");
            if (!StringUtils.isEmpty(bookJson)) {
                Gson gson = new Gson();
                List<LeechdomInfo> temp = gson.fromJson(bookJson, new TypeToken<List<LeechdomInfo>>() {
                }.getType());
                list.addAll(temp);
            }
            String tupianJson = ResourceUtils.readAssets2String("data/tupian.json", "utf-8");
            if (!StringUtils.isEmpty(tupianJson)) {
                Gson gson = new Gson();
                List<LeechdomInfo> temp = gson.fromJson(tupianJson, new TypeToken<List<LeechdomInfo>>() {
                }.getType());
                list.addAll(temp);
            }
        }
        // History and popular chips are built here so they appear even before the first
        // `onResume`.
        initFlow();
    }

    private void initFlow() {
        // Null or empty history hides the whole history section. historyList then keeps its
        // previous contents, but nothing displays them.
        List<SearchInfo> result = dao.queryAllSearchByDate();
        if (result != null && result.size() > 0) {
            history.setVisibility(View.VISIBLE);
            historyList = result;
            setHistoryFlowLayout();
        } else {
            history.setVisibility(View.GONE);
        }
        // The popular chips do not depend on the query result, so they are rebuilt whether or not
        // there is any history.
        setPopularFlowLayout();
    }

    private void setHistoryFlowLayout() {
        // Clearing first matters because this method runs on every refresh; without it, each
        // resume would add another full set of chips.
        historyFlowLayout.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_search, historyFlowLayout, false);
            TextView tv = v.findViewById(R.id.name);
            tv.setText(historyList.get(i).getSearchTerm());
            // A copy of `i` that is effectively final is needed for the click listener to capture
            // it; the listener looks the term up again in `historyList` when tapped.
            final int position = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InitAdConfig.isOpenPayFlag()){
                        if (!ResponseUtils.isVipUser()){
                            startActivity(new Intent(getContext(), VipActivity.class));
                            return;
                        }
                    }
                    // The term is written into the search box first, so the user sees it, and then
                    // read back as the query.
                    et_search.setText(historyList.get(position).getSearchTerm());
                    toResult(et_search.getText().toString());
                }
            });
            historyFlowLayout.addView(v);
        }
    }

    private void setPopularFlowLayout() {
        popularFlowLayout.removeAllViews();
        for (int i = 0; i < popularTerms.length; i++) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_search, popularFlowLayout, false);
            TextView tv = v.findViewById(R.id.name);
            tv.setText(popularTerms[i]);
            final int position = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InitAdConfig.isOpenPayFlag()){
                        if (!ResponseUtils.isVipUser()){
                            startActivity(new Intent(getContext(), VipActivity.class));
                            return;
                        }
                    }
                    et_search.setText(popularTerms[position]);
                    toResult(et_search.getText().toString());
                }
            });
            popularFlowLayout.addView(v);
        }
    }
    private void initListen() {

        // Reacts only to the IME search action; any other action returns false and is left to
        // default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (InitAdConfig.isOpenPayFlag()){
                    if (!ResponseUtils.isVipUser()){
                        startActivity(new Intent(getContext(), VipActivity.class));
                        // Returning false after redirecting to `VipActivity` reports the action as
                        // not handled.
                        return false;
                    }
                }
                // The keyboard is closed before validating, so it goes away even when the input
                // turns out to be blank.
                KeyBoardUtils.closeSoftKeyboard(v);
                //搜索功能
                if (!StringUtils.isTrimEmpty(et_search.getText().toString())) {
                    toResult(et_search.getText().toString());
                } else {
                    Toast.makeText(getContext(), "请先输入要搜索的内容", Toast.LENGTH_SHORT).show();
                }
                // A search action that reaches this point counts as handled, whether it ran a
                // search or showed the empty-input toast.
                return true;
            }
            return false;
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InitAdConfig.isOpenPayFlag()){
                    if (!ResponseUtils.isVipUser()){
                        startActivity(new Intent(getContext(), VipActivity.class));
                        return;
                    }
                }
                if (!StringUtils.isTrimEmpty(et_search.getText().toString())) {
                    toResult(et_search.getText().toString());
                } else {
                    Toast.makeText(getContext(), "请先输入要搜索的内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Deleting history is not VIP-gated. `initFlow` then finds no records and hides the
        // history section.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dao.deleteAllSearch();
                initFlow();
            }
        });
    }


    private void toResult(String string) {
        Date nowTime = new Date(System.currentTimeMillis());
        // Keeps one history record per term: a term the DAO already has only gets its timestamp
        // updated, while a new term is inserted. The raw, untrimmed text is what gets stored.
        SearchInfo info = dao.queryAllSearchBySearchTerm(string);
        if (info == null) {
            info = new SearchInfo();
            info.setDate(nowTime.getTime());
            info.setSearchTerm(string);
            dao.insertOneSearch(info);
        } else {
            info.setDate(nowTime.getTime());
            dao.updateSearchInfo(info);
        }
        // Only a count of exactly one jumps straight to the detail screen. Zero matches and
        // several matches both open `SearchActivity`, which receives just the term.
        List<LeechdomInfo> temp = initTemp(string);
        if (temp.size() == 1) {
            //跳转medicine
            String img="0";
            // When the matched entry has an empty type, `toFrom` falls back to "0", the same value
            // the home tab sends.
            if (!StringUtils.isEmpty(temp.get(0).getType())) {
                 img = temp.get(0).getType();
            }
            startActivity(new Intent(getContext(), MedicineActivity.class)
                    .putExtra("toFrom",img).putExtra("title", temp.get(0).getName())
                    .putExtra("link", temp.get(0).getLink()).putExtra("img", temp.get(0).getImg())
                    .putExtra("content", temp.get(0).getContent()));
        }else{
            //跳转列表
            startActivity(new Intent(getContext(), SearchActivity.class)
                    .putExtra("searchTerm", string));
        }
    }

    /**
     * Matching trims both sides and accepts containment in either direction. For example, the
     * query " 松叶 " becomes "松叶"; it matches an entry named "松叶", and it would also match an entry
     * named just "叶", because the query contains that name.
     */
    private List<LeechdomInfo> initTemp(String title) {
        List<LeechdomInfo> matches = new ArrayList<>();
        for (LeechdomInfo info : list) {
            // An entry whose trimmed name is empty matches every query, since any string contains
            // "".
            if (info.getName().trim().contains(title.trim()) || title.trim().contains(info.getName().trim())) {
                matches.add(info);
            }
        }
        return matches;
    }
}
