/*
 * Shows one medical history entry, or an empty-record placeholder when the bound item is null.
 * initView finds the views and colors one character of the location label's starting text. setBean
 * toggles between the entry view and the placeholder, rewrites the hyphenated add date with
 * Chinese year, month and day markers, and fills location, procedure, description and doctor name.
 * Views are found once and reused for each item.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.HistoriesBean;

import dravilio.baselib.view.BaseTpl;

public class MedicalRecordsTpl extends
        BaseTpl<HistoriesBean.Histories> {

    private TextView time_tv, pro_name, toothLoc_tv, toothContent_tv,
            last_tv;
    private View showItem, no_record_ll;

    public MedicalRecordsTpl(Context context) {
        super(context);
    }

    public MedicalRecordsTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        time_tv = findView(R.id.time_tv);
        toothLoc_tv = findView(R.id.toothLoc_tv);
        pro_name = findView(R.id.pro_name);
        toothContent_tv = findView(R.id.toothContent_tv);
        last_tv = findView(R.id.last_tv);
        // Colors the second character (span 1 to 2) of the layout's starting text orange, rgb
        // 255,153,0. setBean later replaces this text with a plain string, so the color lasts only
        // until the first non-null bean.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                toothLoc_tv.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(255, 153, 0));
        builder.setSpan(colorSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toothLoc_tv.setText(builder);
        showItem = findView(R.id.showItem);
        no_record_ll = findView(R.id.no_record_ll);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_medical_records_tpl;
    }

    @Override
    public void setBean(HistoriesBean.Histories bean, int position) {
        // Non-null shows the entry and hides the placeholder; null does the reverse.
        if (bean != null) {
            showItem.setVisibility(View.VISIBLE);
            no_record_ll.setVisibility(View.GONE);
            String time = bean.getAdd_date();
            // add_date must have at least three hyphen-separated parts, or indexing throws
            // ArrayIndexOutOfBoundsException; any parts after the third are dropped. For example
            // a-b-c becomes a年b月c日.
            String y = time.split("-")[0];
            String m = time.split("-")[1];
            String d = time.split("-")[2];
            String date = y + "年" + m + "月" + d + "日";
            time_tv.setText(date);

            // This replaces the colored starting text with the bean's plain description.
            toothLoc_tv.setText(bean.getTooth_desc());
            pro_name.setText(bean.getReservation_pro_name());
            toothContent_tv.setText(bean.getHistory_desc());
            last_tv.setText(bean.getDoctor_name());
        } else {
            showItem.setVisibility(View.GONE);
            no_record_ll.setVisibility(View.VISIBLE);
        }
    }
}
