/*
 * Shows the user's profile card and menu entries and refreshes them each time the fragment
 * resumes. onCreateView finds the views and routes each entry's click to onClick. onResume rereads
 * the login state and avatar through isLogin, then scans the stored GroupMessage rows to set the
 * unread red dot. onClick opens an entry's screen only when ac.isAccess() is true, except
 * settings, which always opens; otherwise it starts the login screen for a result.
 * onActivityResult clears the user info whenever a started screen returns RESULT_OK.
 */
package com.dravilio.yayi.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.baidupush.GroupMessage;
import com.dravilio.login.view.LoginActivity;
import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.person.CollectActivity;
import com.dravilio.yayi.ui.activity.person.CommentActivity;
import com.dravilio.yayi.ui.activity.person.MyMessageActivity;
import com.dravilio.yayi.ui.activity.person.PersonInfoActivity;
import com.dravilio.yayi.ui.activity.person.SetActivity;

import java.util.List;

import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.db.DbUtil;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.CircleImageView;

public class PersonFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView head_iv;
    private TextView userName_tv;
    private LinearLayout personal_ll;
    private LinearLayout favorite_ll;
    private LinearLayout comment_ll;
    private LinearLayout setting_ll;
    private LinearLayout message_ll;
    private TextView userPhone_tv;
    private View no_login;
    private ImageView redDot_iv;    // 红点
    /**
     * Holds the last message that the onResume scan looked at.
     */
    private GroupMessage groupBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_person, null);
        // Views are found and click listeners set only when a container is given.
        if (container != null) {
            head_iv = (CircleImageView) v.findViewById(R.id.head_iv);
            userName_tv = (TextView) v.findViewById(R.id.user_name);
            userPhone_tv = (TextView) v.findViewById(R.id.user_phone);
            personal_ll = (LinearLayout) v.findViewById(R.id.personal_ll);
            favorite_ll = (LinearLayout) v.findViewById(R.id.favorite_ll);
            comment_ll = (LinearLayout) v.findViewById(R.id.comment_ll);
            setting_ll = (LinearLayout) v.findViewById(R.id.setting_ll);
            message_ll = (LinearLayout) v.findViewById(R.id.message_ll);
            no_login = v.findViewById(R.id.no_login);
            redDot_iv = (ImageView) v.findViewById(R.id.redDot);

            //未登陆
            no_login.setOnClickListener(this);
            //用户信息
            personal_ll.setOnClickListener(this);
            favorite_ll.setOnClickListener(this);
            comment_ll.setOnClickListener(this);
            setting_ll.setOnClickListener(this);
            message_ll.setOnClickListener(this);

        }
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否登陆
        isLogin();
        //显示 未读消息 红点
        List<GroupMessage> messages = DbUtil.getDbUtil(_activity).getAll(GroupMessage.class);
        // Any unread message shows the dot; the loop stops at the first one. An empty list leaves
        // the dot as it was.
        for (GroupMessage groupBean : messages) {
            this.groupBean = groupBean;
            // Prints each message's status to standard output as the scan goes.
            System.out.println("预约消息的状态::" + groupBean.getStatus());
            if ("0".equals(groupBean.getStatus())) {
                redDot_iv.setVisibility(View.VISIBLE);
                break;
            } else {
                // With no unread row, every row hides the dot, so a non-empty list of read
                // messages ends with the dot hidden.
                redDot_iv.setVisibility(View.GONE);
            }
        }

    }

    private void isLogin() {
        //判断是否登陆
        if (!ac.isLogin()) {
            userName_tv.setText("未登陆");
            userPhone_tv.setVisibility(View.GONE);
        } else {
            System.out.println("已经登陆");
            // The name and phone come from the stored "name" and "account" properties.
            userName_tv.setText(ac.getProperty("name"));
            userPhone_tv.setVisibility(View.VISIBLE);
            userPhone_tv.setText(ac.getProperty("account"));
        }
        // The avatar is checked apart from the login state, so a stored "head_pic" is shown even
        // when logged out.
        if (!TextUtils.isEmpty(ac.getProperty("head_pic"))) {
            //如果有头像
            ac.setImage(head_iv, ac.getProperty("head_pic"));
        } else {
            //如果没有头像
            head_iv.setImageResource(R.drawable.head1);
        }

    }

    @Override
    public void onClick(View v) {
        // ac.isAccess() is read on each click, so access granted later takes effect without
        // rebuilding the view.
        if (ac.isAccess() || v.getId()==R.id.setting_ll) {

            switch (v.getId()) {
                case R.id.no_login:     // 注册登陆
                    UIHelper.jump(_activity, LoginActivity.class);
                    break;
                case R.id.personal_ll:  //个人信息
                    UIHelper.jump(_activity, PersonInfoActivity.class);
                    break;
                case R.id.favorite_ll:  //我的收藏
                    UIHelper.jump(_activity, CollectActivity.class);
                    break;
                case R.id.comment_ll:   //我的评论
                    UIHelper.jump(_activity, CommentActivity.class);
                    break;
                case R.id.message_ll:   //我的消息
                    UIHelper.jump(_activity, MyMessageActivity.class);
                    break;
                case R.id.setting_ll:   //设置
                    // Started for a result with code 10086; a RESULT_OK return clears the user
                    // info in onActivityResult.
                    UIHelper.jumpForResult(_activity, SetActivity.class, 10086);

                    break;
            }
        }else {
            // Without access, every entry except settings starts the login screen for result code
            // 5000 instead of its own screen.
            UIHelper.jumpForResult(_activity, LoginActivity.class, 5000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            System.out.println("已经退出登陆");
            ac.clearUserInfo();
        }
    }

}
