/*
 * Shows one of the user's news comments, with its text, its score as stars, and commenter plus
 * time. initView finds the views and makes this class the row's click listener. Tapping the row
 * plays a shake effect through ObjectAnimatorTools, and nothing else happens.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.login.utils.ObjectAnimatorTools;
import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.MyNewsCommentsBean;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.view.BaseTpl;

public class CommentNewsTpl extends BaseTpl<MyNewsCommentsBean.NewsCommentsContent> implements View.OnClickListener{

    private TextView content, comment;
    private RatingBar rating_rb;
    private View showItem;
    private String  news_id;
    public CommentNewsTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentNewsTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        content = findView(R.id.content);
        comment = findView(R.id.comment);
        rating_rb = findView(R.id.rating_rb);
        // The click listener is attached right after the lookup, so every tap on the row lands in
        // onClick.
        showItem = findViewById(R.id.showItem);
        showItem.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_news_comment_list_tpl;
    }

    @Override
    public void setBean(MyNewsCommentsBean.NewsCommentsContent bean, int position) {
        // Unlike the other comment rows there is no null check here, so the caller must pass a
        // non-null item.
        content.setText( bean.getContent());
        rating_rb.setRating(FDDataUtils.getFloat(bean.getScore()));
        comment.setText(bean.getComment_user()+"   " +bean.getComment_time());
    }

    @Override
    public void onClick(View v) {
            // Only the row view is shaken; the clicked view v is not read.
            ObjectAnimatorTools.onVibrationView(showItem);
    } 
}
