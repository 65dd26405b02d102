/*
 * Shows one group message as a row with title, content, time and an unread red dot, and on a tap
 * marks the message read in the local database and opens the message detail screen. setBean stores
 * the bean and its sender id in fields, which the click listener installed in initView reads
 * later. A null bean swaps the row for the show_comment view.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.baidupush.GroupMessage;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.person.MessageDetail;

import dravilio.baselib.db.DbUtil;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class MyMessageTpl extends BaseTpl<GroupMessage> {

    /**
     * The last bound message; the click handler changes and saves this same object.
     */
    private GroupMessage bean;
    private View show_comment;

    public MyMessageTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMessageTpl(Context context) {
        super(context);
    }

    private TextView content;
    private TextView title;
    private TextView time;
    private View showItem;
    private ImageView redDot;

    @Override
    protected void initView() {
        content = findView(R.id.content);
        title = findView(R.id.title);
        time = findView(R.id.time);
        showItem = findView(R.id.showItem);
        show_comment = findView(R.id.show_comment);
        redDot = findView(R.id.redDot);
        showItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" marks the message read, but the dot is not hidden here; it disappears
                // only when setBean runs again, since it shows only for "0".
                bean.setStatus("1");
                DbUtil.getDbUtil(_activity).updateOrAdd(bean.getId(), bean);
                Bundle mBundle = new Bundle();
                // Passes the sender id from fromId under the key "p", not the message id.
                mBundle.putString("p", fromId);
                UIHelper.jump(_activity, MessageDetail.class, mBundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_message;
    }

    /**
     * Copied from the bean in setBean; a null bind does not reset it.
     */
    private String fromId;

    @Override
    public void setBean(GroupMessage bean, int position) {

        this.bean = bean;
        if (bean != null) {
            showItem.setVisibility(View.VISIBLE);
            show_comment.setVisibility(View.GONE);
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
            time.setText(bean.getAddtime());
            fromId = bean.getFromId();
            // The dot shows only for the exact string "0"; null or any other status hides it.
            if ("0".equals(bean.getStatus())) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        } else {
            // A null bean hides the message row and shows show_comment instead.
            showItem.setVisibility(View.GONE);
            show_comment.setVisibility(View.VISIBLE);
        }
    }
}
