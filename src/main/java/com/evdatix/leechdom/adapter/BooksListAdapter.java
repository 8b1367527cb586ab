/*
 * Shows one cover image for each LeechdomInfo, loaded with Glide from the entry's img value. The
 * list passed to the constructor is kept by reference: updateData clears and refills it and
 * addData appends to it, each followed by a full notifyDataSetChanged, so the caller's own list
 * changes as well. Taps on an item's ll view are reported as an adapter position to the listener
 * given to setOnItemClickListener.
 */
package com.evdatix.leechdom.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.List;

public class BooksListAdapter extends RecyclerView.Adapter<BooksListAdapter.RecyclerViewHolder>{

    private String TAG = "BooksListAdapter";
    private int currentPosition = -1;
    private Activity mActivity;

    private List<LeechdomInfo> mList;
    public BooksListAdapter(Activity mActivity, List<LeechdomInfo> list){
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_books, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // The click listener is attached once per holder and reads getAdapterPosition at tap
            // time, so it reports the row the holder currently shows; taps are ignored while no
            // listener is set or the position is NO_POSITION.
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
        private ImageView books;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            books= itemView.findViewById(R.id.books);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,final int position) {
        try {
            LeechdomInfo one = mList.get(position);
            // Glide.with(mActivity) ties the load to the activity's lifecycle; exceptions thrown
            // while binding are printed and not rethrown.
            Glide.with(mActivity).load(one.getImg()).into(holder.books);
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
