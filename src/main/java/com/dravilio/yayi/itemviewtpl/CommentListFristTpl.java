/*
 * Shows one news comment in a list row. Views are looked up once in initView and reused for each
 * bound item. setBean writes the text, turns the score string into a star rating and joins
 * commenter and time. A null bean leaves the row as it was.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.NewsCommentsBean;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.view.BaseTpl;

public class CommentListFristTpl extends BaseTpl<NewsCommentsBean.NewsCommentContent> {

    private TextView content, comment;
    private RatingBar rating_rb;
    private View showItem, show_comment;
    public CommentListFristTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListFristTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        content = findView(R.id.content);
        comment = findView(R.id.comment);
        rating_rb = findView(R.id.rating_rb);
        showItem = findView(R.id.showItem);
        show_comment = findView(R.id.show_comment);

    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other comment row templates, so the ids looked up in
        // initView have to exist in it.
        return R.layout.item_news_comment_list_tpl;
    }

    @Override
    public void setBean(NewsCommentsBean.NewsCommentContent bean, int position) {
        System.out.println("牙医--:::::" + bean);
        if (bean != null) {
            content.setText(bean.getContent());
            // The score string is converted to a float for the rating bar.
            rating_rb.setRating(FDDataUtils.getFloat(bean.getScore()));
            comment.setText(bean.getComment_user() + "   " + bean.getComment_time());
        }
    }
}
