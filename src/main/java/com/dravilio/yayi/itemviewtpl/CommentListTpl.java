/*
 * Shows one entry in a dentist's comment list. Every displayed value is read from the nested
 * doctor-comment object inside the bound item: its text, its score string converted to a star
 * rating, and commenter plus time. Views are found once in initView and reused; a null bean leaves
 * the previous content showing.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.DentistDetailCommentDataSource;

import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.view.BaseTpl;

public class CommentListTpl extends BaseTpl<DentistDetailCommentDataSource.CommentShowItemView> {
    private TextView comment_content, comment;
    private RatingBar rating_bar;
    private View showItem, show_comment;

    public CommentListTpl(Context context) {
        super(context);
    }

    public CommentListTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        showItem = findView(R.id.showItem);
        show_comment = findView(R.id.show_comment);
        comment_content = findView(R.id.comment_content);
        rating_bar = findView(R.id.rating_bar);
        comment = findView(R.id.comment);

    }

    @Override
    protected int getLayoutId() {
        // Uses its own layout, whose ids differ from the news comment rows, for example
        // comment_content and rating_bar.
        return R.layout.item_comment_list_tpl;
    }

    @Override
    public void setBean(DentistDetailCommentDataSource.CommentShowItemView bean, int position) {
        System.out.println("牙医详情评论列表渲染::::::::::"  + bean);
        if (bean != null) {
            // Every field goes through getDoctorComments(), so a non-null item must carry that
            // nested object.
            comment_content.setText( bean.getDoctorComments().getContent());
            float score = FDDataUtils.getFloat(bean.getDoctorComments().getScore());
            rating_bar.setRating(score);
            // Commenter and time are joined with one space here, not three as in the other comment
            // rows.
            comment.setText(bean.getDoctorComments().getComment_user() + " " + bean.getDoctorComments().getComment_time());
        }
    }
}
