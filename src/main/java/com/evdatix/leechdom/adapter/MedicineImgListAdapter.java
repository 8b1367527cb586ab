/*
 * Shows each LeechdomInfo as a tile with an image, loaded by Glide from its img value, and its
 * name below. The list passed to the constructor is kept by reference: updateData clears and
 * refills it and addData appends to it, each followed by a full notifyDataSetChanged, so the
 * caller's list changes too. Taps on a tile's ll view reach the listener as an adapter position.
 */
package com.evdatix.leechdom.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.List;

public class MedicineImgListAdapter extends RecyclerView.Adapter<MedicineImgListAdapter.RecyclerViewHolder>{

    private String TAG = "MedicineImgListAdapter";
    private int currentPosition = -1;
    private Activity mActivity;

    private List<LeechdomInfo> mList;
    public MedicineImgListAdapter(Activity mActivity, List<LeechdomInfo> list){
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_medicine_img, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // Attached once per holder; the position is read at tap time so recycled holders
            // report their current row, and taps are ignored without a listener or while the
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
        private ImageView img;
        private TextView name;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            img= itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,final int position) {
        try {
            LeechdomInfo one = mList.get(position);
            // The image load is tied to the activity's lifecycle through Glide.with(mActivity); a
            // thrown exception is printed and the rest of the list still binds.
            Glide.with(mActivity).load(one.getImg()).into(holder.img);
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
