/*
 * Shows a list of HealthInfo sections, each row holding the section title above a four-column grid
 * of that section's entries drawn by MealsImgListAdapter. Outer rows have no click handling of
 * their own; a tap on an inner tile is forwarded to this adapter's listener through its
 * LeechdomInfo overload. The list passed in is kept by reference, so updateData and addData change
 * the caller's list before a full redraw.
 */
package com.evdatix.leechdom.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdatix.leechdom.R;
import com.evdatix.leechdom.info.HealthInfo;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.List;

public class MealsListAdapter extends RecyclerView.Adapter<MealsListAdapter.RecyclerViewHolder>{

    private String TAG = "MealsListAdapter";
    private int currentPosition = -1;
    private Activity mActivity;

    private List<HealthInfo> mList;
    private String[] title = new String[]{"春 季养生汤食谱", "夏 季养心", "秋 季养生汤食谱", "冬 季养生汤食谱"};
    private List<LeechdomInfo> listTemp;

    public MealsListAdapter(Activity mActivity, List<HealthInfo> list){
        Log.d("TAG--",""+list.size());
        this.mActivity = mActivity;
        this.mList = list;
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListeners){
        this.onItemClickListener=onItemClickListeners;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemClick(LeechdomInfo info);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_meals, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private RecyclerView gv_one;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title= itemView.findViewById(R.id.title);
            gv_one = itemView.findViewById(R.id.gv_one);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,final int position) {
        try {
            HealthInfo one = mList.get(position);
            holder.title.setText(one.getTitle());
            // A new layout manager and inner adapter are built on every bind, because a recycled
            // holder may last have shown a different section; the inner adapter keeps
            // one.getData() by reference.
            GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
            holder.gv_one.setLayoutManager(manager);
            MealsImgListAdapter mAdapter = new MealsImgListAdapter(mActivity, one.getData());
            holder.gv_one.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new MealsImgListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(LeechdomInfo info) {
                    // Forwarded without a null check, so setOnItemClickListener must be called
                    // before any tile can be tapped.
                    onItemClickListener.onItemClick(info);
                }
            });

        }catch (Exception e){
            // Only exceptions thrown during binding are caught here; a tap happens later and is
            // outside this block.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears before adding, so passing the adapter's own list leaves it empty.
     */
    public void updateData(List<HealthInfo> newList){
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }
    public void addData(List<HealthInfo> newList){
        mList.addAll(newList);
        notifyDataSetChanged();
    }
}
