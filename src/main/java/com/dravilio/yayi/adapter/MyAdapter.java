/*
 * Shows membership plans from a list of VipInfoesBean.VipInfo given at construction, with each
 * plan's name and price in an inflated row. getView reuses a recycled row when one is passed in.
 * After the null branch, the holder is always read back from the row's tag, which depends on the
 * tag having been set when the row was inflated.
 */
package com.dravilio.yayi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.VipInfoesBean;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {

    ArrayList<VipInfoesBean.VipInfo> list = new ArrayList<VipInfoesBean.VipInfo>();
    Context context;

    public MyAdapter(Context context,
            ArrayList<VipInfoesBean.VipInfo> list) {
        // The constructor's list replaces the empty default, and the adapter reads the caller's
        // list directly.
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            ViewHolder mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_vip_infoes, parent, false);
            mHolder.month_count_tv = (TextView) convertView
                    .findViewById(R.id.month_count_tv);
            mHolder.price_tv = (TextView) convertView
                    .findViewById(R.id.month_rmb_tv);
            mHolder.month_bg = (ImageView) convertView
                    .findViewById(R.id.month_bg);
            mHolder.month_img = (ImageView) convertView
                    .findViewById(R.id.month_img);

            convertView.setTag(mHolder);
        }
        // Both fresh and recycled rows reach this line with their holder already on the tag.
        ViewHolder mHolder = (ViewHolder) convertView.getTag();
        VipInfoesBean.VipInfo data = list.get(position);
        String name = data.getName();
        String price = data.getPrice();
        mHolder.month_count_tv.setText(name);
        // The price gets a fixed suffix, so a price of "30" shows as "30元/月".
        mHolder.price_tv.setText(price + "元/月");
        return convertView;
    }

    public class ViewHolder {
        TextView month_count_tv;
        TextView price_tv;
        ImageView month_bg;
        ImageView month_img;

    }
}
