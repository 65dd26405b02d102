/*
 * Supplies rows for an Android list from a list of InformationBean items. setList swaps in the
 * backing list, and the count, item and id methods read from it. getView inflates a new row or
 * reuses a recycled one, then fills its four text views from the bean at that position. A nested
 * holder keeps the row's child views on the row's tag so recycled rows skip the findViewById
 * lookups.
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
import com.dravilio.yayi.bean.InformationBean;

import java.util.ArrayList;

public class InformationAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setList is called.
     */
    private ArrayList<InformationBean> mList = new ArrayList<InformationBean>();

    Context context;

    public InformationAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Keeps the caller's list reference, so the adapter reads that same list from then on.
     */
    public void setList(ArrayList<InformationBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        // A null convertView means no row can be reused, so a row is inflated with attachToRoot
        // false because the list attaches it itself, and its views are cached in a holder set as
        // the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_informatin_list, parent, false);

            mHolder.img_item_information = (ImageView) convertView
                    .findViewById(R.id.information_itme_img);
            mHolder.tv_item_title = (TextView) convertView
                    .findViewById(R.id.information_itme_tv_title);
            mHolder.tv_item_contain = (TextView) convertView
                    .findViewById(R.id.information_itme_tv_contian);
            mHolder.tv_item_home = (TextView) convertView
                    .findViewById(R.id.information_itme_tv_home);
            mHolder.tv_item_time = (TextView) convertView
                    .findViewById(R.id.information_itme_tv_time);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        InformationBean data = mList.get(position);
        String title = data.getTitle();
        String contain = data.getContain();
        String home = data.getHome();
        String time = data.getTime();

        mHolder.tv_item_title.setText(title);
        mHolder.tv_item_contain.setText(contain);
        mHolder.tv_item_home.setText(home);
        mHolder.tv_item_time.setText(time);

        return convertView;
    }


    class ViewHolder {
        ImageView img_item_information;
        TextView tv_item_title;
        TextView tv_item_contain;
        TextView tv_item_home;
        TextView tv_item_time;
    }

}
