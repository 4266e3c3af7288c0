/*
 * Shows each DemoBean label as one row of a RecyclerView and reports taps to one optional
 * listener. Binding writes the row's position as a tag on both the row view and its text view. The
 * holder's single click handler reads that tag back and tells the listener whether the text or the
 * rest of the row was tapped.
 */
package com.galdarix.hphzclient.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.bean.DemoBean;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<DemoBean> mDataList;

    /**
     * Optional; while null, every tap is ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MyAdapter(Context context,List<DemoBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is not used, so every row comes from item_demo.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_demo,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Tags are rewritten on each bind because a recycled holder moves to new positions; a
        // holder rebound at position 7 then reports 7.
        holder.itemView.setTag(i);
        holder.tvItem.setTag(i);
        holder.tvItem.setText(mDataList.get(i).getLabel());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tvItem;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            tvItem.setOnClickListener(this);
            // One handler serves both views; onClick tells them apart by view id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mOnItemClickListener != null){
                int position = (int) v.getTag();
                // Any view id other than tv_item is the row itself, reported as ITEM.
                if(v.getId() != R.id.tv_item){
                    mOnItemClickListener.onItemClick(v,ViewName.ITEM,position);
                }else{
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM_NAME,position);
                }
            }
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(@NonNull View view,ViewName viewName, int position);
    }

    public enum ViewName{
        ITEM,ITEM_NAME
    }

    @Override
    public long getItemId(int position) {
        // Each id equals its position, so row 3 has id 3.
        return position;
    }

}
