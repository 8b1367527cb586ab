/*
 * Shows tiles with a title and an image for each LeechdomInfo; MealsListAdapter uses it as the
 * inner grid of each section. Unlike the other adapters, a tap hands the listener the LeechdomInfo
 * itself rather than its position. Web image addresses are loaded through a GlideUrl carrying a
 * User-Agent header, and other image values go to Glide unchanged. The constructor's list is kept
 * by reference, so updateData and addData change the caller's list and then redraw everything.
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
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.evdatix.leechdom.R;
import com.evdatix.leechdom.info.LeechdomInfo;

import java.util.List;

public class MealsImgListAdapter extends RecyclerView.Adapter<MealsImgListAdapter.RecyclerViewHolder>{

    private String TAG = "MealsImgListAdapter";
    private int currentPosition = -1;
    private Activity mActivity;

    private List<LeechdomInfo> mList;
    public MealsImgListAdapter(Activity mActivity, List<LeechdomInfo> list){
        Log.d("TAG--",""+list.size());
        this.mActivity = mActivity;
        this.mList = list;
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListeners){
        this.onItemClickListener=onItemClickListeners;
    }
    public interface OnItemClickListener{
        void onItemClick(LeechdomInfo info);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_meals_img, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // Set once per holder; the entry is looked up at tap time, so the listener receives
            // whatever entry the holder currently shows, and taps are skipped without a listener
            // or while the position is NO_POSITION.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null && holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                        onItemClickListener.onItemClick(mList.get(holder.getAdapterPosition()));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return holder;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private ImageView img;
        private LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title= itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,final int position) {
        try {
            LeechdomInfo one = mList.get(position);
            holder.title.setText(one.getName());
            String imgUrl = one.getImg();
            if (imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
                GlideUrl glideUrl = new GlideUrl(
                        imgUrl,
                        new LazyHeaders.Builder()
                                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36")
                                .build()
                );
                Glide.with(mActivity).load(glideUrl).into(holder.img);
            } else {
                Glide.with(mActivity).load(imgUrl).into(holder.img);
            }
        }catch (Exception e){
            // Exceptions while binding are printed and not rethrown, so a failing entry does not
            // stop other tiles from binding.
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
