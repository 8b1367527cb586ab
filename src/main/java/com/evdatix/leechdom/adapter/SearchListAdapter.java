/*
 * Shows a list of LeechdomInfo entries as rows that each display the entry's name, and reports row
 * taps to one listener. RecyclerView calls onCreateViewHolder to inflate a row and attach its
 * click handler, then onBindViewHolder to put the name of the entry at that position into the row.
 * The adapter keeps the list it was built with and changes that same list in updateData and
 * addData, so every change is visible to whoever else holds it.
 */
package com.evdatix.leechdom.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdatix.leechdom.R;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.RecyclerViewHolder> {
    private String TAG = "SearchListAdapter";
    private Activity mActivity;
    /**
     * Not copied: this is the caller's own list, and getItemCount reads its size on every call.
     */
    private List<LeechdomInfo> mList;
    private OnItemClickListener onItemClickListener;
    private int currentPosition =-1;


    public SearchListAdapter(Activity activity, List<LeechdomInfo> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_result_example,null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // The handler is attached once per holder, not per bind, so one handler serves every
            // entry the row is reused for.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be -1 (NO_POSITION) while a layout update is
                    // pending. Such a click is dropped.
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // A position out of range, or a null entry, throws inside this try and only prints a
            // stack trace, leaving the row as it was.
            LeechdomInfo bean = mList.get(position);
            holder.search.setText(bean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView search;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            search = itemView.findViewById(R.id.search);
            ll = itemView.findViewById(R.id.ll);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }


    public void updateData(List<LeechdomInfo> newList) {
        // Clearing first means passing the adapter's own list as newList leaves it empty, because
        // addAll then copies nothing.
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    public void addData(List<LeechdomInfo> newList) {
        mList.addAll(newList);
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        notifyDataSetChanged();
    }

}
