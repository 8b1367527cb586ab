/*
 * Shows each LeechdomInfo as a single row holding its name. The list passed to the constructor is
 * kept by reference: updateData clears and refills it and addData appends to it, each followed by
 * a full notifyDataSetChanged, so the caller's list changes too. Taps on a row's ll view are
 * reported to the listener as an adapter position.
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

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.RecyclerViewHolder>{

    private String TAG = "HomeListAdapter";
    private int currentPosition = -1;
    private Activity mActivity;

    private List<LeechdomInfo> mList;
    public HomeListAdapter(Activity mActivity, List<LeechdomInfo> list){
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
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // Attached once per holder; getAdapterPosition is read at tap time so a recycled
            // holder reports its current row, and taps are ignored without a listener or while the
            // position is NO_POSITION.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null && holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return holder;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            name= itemView.findViewById(R.id.name);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,final int position) {
        try {
            LeechdomInfo one = mList.get(position);
            // Any exception here is printed and not rethrown, so one bad entry does not stop the
            // list from binding.
            holder.name.setText(one.getName());
        }catch (Exception e){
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
    public void updateData(List<LeechdomInfo> newList){
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }
    public void addData(List<LeechdomInfo> newList){
        mList.addAll(newList);
        notifyDataSetChanged();
    }
}
