/*
 * Shows a fixed text with an icon drawn in place of its trailing marker; no data is bound, so
 * setBean does nothing and the text is set once in initView.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravilio.yayi.R;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

public class CommentItemView extends BaseTpl<NetResult> {

    public CommentItemView(Context context) {
        super(context);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The span covers the last seven characters, the marker's length, so the marker is drawn as
     * the icon. Bounds are set to the drawable's own size because a drawable with empty bounds
     * draws nothing.
     */
    private void addImg(TextView v) {
        String text = "中国   [smile]";
        SpannableString spannable = new SpannableString(text);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_tap_up);
        // 设置图片的大小
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // 设置图片的对齐方式
        ImageSpan span = new ImageSpan(drawable,
                ImageSpan.ALIGN_BASELINE);

        // 用图片替换末尾的 [smile] 文本
        spannable.setSpan(span, text.length() - "[smile]".length(),
                text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        v.setText(spannable);
    }

    @Override
    protected void initView() {
        // This lookup uses findViewById with a cast instead of findView.
        TextView tv = (TextView) findViewById(R.id.test);

        addImg(tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    @Override
    public void setBean(NetResult bean, int position) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
