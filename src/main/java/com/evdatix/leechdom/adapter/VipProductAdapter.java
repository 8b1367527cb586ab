/*
 * Shows purchasable plans from a list of RechageBean entries, styling each row by whether its
 * itemSelect value is "1" or "0". Each row shows the name, the sale price, the full price and the
 * saving, with amounts formatted by removeZeros. Taps on a row's container go to one listener,
 * which receives the position read at click time. updateData and addData change the list given to
 * the constructor in place and then redraw all rows.
 */
package com.evdatix.leechdom.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.evdatix.leechdom.R;
import com.zsxf.framework.bean.RechageBean;

import java.text.DecimalFormat;
import java.util.List;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.RecyclerViewHolder> {
    private String TAG = "VipProductAdapter";
    private Activity mActivity;
    private List<RechageBean> mList;
    private OnItemClickListener onItemClickListener;
    private int currentPosition = -1;
    private double preferential;//优惠情况

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VipProductAdapter(Activity activity, List<RechageBean> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.ll_vip_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time and may be -1 (NO_POSITION) while a
                    // layout update is pending. Such a click is dropped.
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
            RechageBean bean = mList.get(position);

            // Only "1" and "0" are handled; any other value, or null, leaves the row's text and
            // colors as set by whatever entry was bound to it before.
            if (StringUtils.equals(bean.getItemSelect() , "1")){
                holder.tv_vip_name.setText(bean.getName());
                holder.tv_vip_name.setTextColor(Color.parseColor("#50311D"));

                holder.salePrice.setText("￥"+removeZeros(bean.getSalePrice()));
                holder.salePrice.setTextColor(Color.parseColor("#4C2F1F"));

                holder.price.setText("￥"+removeZeros(bean.getPrice()));

                // The brace closes after setAntiAlias, so for one product id the full price has no
                // strike-through while the color below is still set.
                if (!"2241".equals(bean.getProductId())){
                    holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    holder.price.getPaint().setAntiAlias(true);}//抗锯齿
                    holder.price.setTextColor(Color.parseColor("#AA886C"));

                // The saving is full price minus sale price, e.g. 68 and 38 give 30, shown as
                // "立省￥30".
                holder.tv_preferential.setText("立省￥"+removeZeros(bean.getPrice() - bean.getSalePrice()));
                holder.tv_preferential.setTextColor(Color.parseColor("#4C2F1F"));

                holder.ll_vip_name.setBackgroundResource(R.drawable.vip_content_bg);
            }else if (StringUtils.equals(bean.getItemSelect() , "0")){
                holder.tv_vip_name.setText(bean.getName());
                holder.tv_vip_name.setTextColor(Color.parseColor("#E6CBBC"));

                holder.salePrice.setText("￥"+removeZeros(bean.getSalePrice()));
                holder.salePrice.setTextColor(Color.parseColor("#E6CBBC"));

                String price;

                // When the sale price equals the full price cut to a whole number, the full price
                // is shown with the fraction dropped, e.g. 30.0 shows as "￥30". Otherwise
                // removeZeros formats it, e.g. 49.9 as "￥49.9".
                if (bean.getSalePrice() != (int)bean.getPrice()) {
                    price = "￥"+removeZeros(bean.getPrice());
                }else {
                    price = "￥"+(int)bean.getPrice();
                }
                holder.price.setText(price);
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.price.getPaint().setAntiAlias(true);//抗锯齿
                holder.price.setTextColor(Color.parseColor("#676674"));

                holder.tv_preferential.setText("立省￥"+removeZeros(bean.getPrice() - bean.getSalePrice()));
                holder.tv_preferential.setTextColor(Color.parseColor("#E6CBBC"));
                holder.ll_vip_name.setBackgroundResource(R.drawable.vip_content_bg_n);
            }

            // An empty or null tag skips this block and leaves the label's visibility unchanged.
            if (!StringUtils.isEmpty(bean.getTags())){
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText(bean.getTags());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats to two decimals and then drops trailing zeros and a bare dot, e.g. 12.50 gives
     * "12.50" then "12.5", and 30 gives "30.00", "30." and then "30".
     */
    public static String removeZeros(double amount){
        DecimalFormat st = new DecimalFormat("0.00");
        // The dot check keeps the zeros of a whole number such as 100 from being stripped, since
        // only text with a dot goes through the regexes.
        String data =st.format(amount);
        //format 返回的是字符串
        if(data.indexOf(".")>0){
            //正则表达
            data = data.replaceAll("0+?$", "");//去掉多余的0
            data = data.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return data;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout ll_vip_name;
        private TextView tv_vip_name,salePrice,price,tv_label,tv_preferential;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ll_vip_name = itemView.findViewById(R.id.ll_vip_name);
            tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
            salePrice = itemView.findViewById(R.id.salePrice);
            price = itemView.findViewById(R.id.price);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_preferential = itemView.findViewById(R.id.tv_preferential);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void updateData(List<RechageBean> newList) {
        // The list cleared is the one passed to the constructor, so a caller holding it sees it
        // change too.
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    public void addData(List<RechageBean> newList) {
        mList.addAll(newList);
        notifyDataSetChanged();
    }

}
