/*
 * Shows one dentist's profile screen. onCreate reads the doctor_id extra and requests the doctor
 * detail; onApiSuccess then fills the header, the share fields and the collect icon, and passes
 * the same result to the info and comments fragments. Clicks on tabs f1 to f4 swap those two
 * fragments through switchFragment, which tracks the visible one in mFragment. A scroll listener
 * switches the top bar between an untitled mode-2 header and a titled mode-1 header as the third
 * scroll child enters or leaves view. The collect button sends collect or deleteCollect depending
 * on is_collect, and the success replies update it.
 */
package com.dravilio.yayi.ui.activity.neardentist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.configconstant.UrlConstant;
import com.dravilio.yayi.ui.activity.neardentist.fragment.DoctorInfoFragment;
import com.dravilio.yayi.ui.activity.neardentist.fragment.UserCommentsFragment;
import com.dravilio.yayi.ui.customview.DentistDetailShareDialog;
import com.dravilio.yayi.utils.AppUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import dravilio.baselib.base.BaseFragmentActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.CircleImageView;
import dravilio.baselib.widget.ScrollViewWidthListener;

public class DentistDetailActivity extends BaseFragmentActivity implements View.OnClickListener, DentistDetailShareDialog.ShareDialogActionListenr {

    /**
     * Fragment currently shown in fl_content. switchFragment compares the target against it and
     * replaces it, and callers pass it as the from argument.
     */
    public Fragment mFragment;
    private BaseLibTopbarView topbar;//标题栏

    private DoctorInfoFragment mDoctorInfoFragment;
    private UserCommentsFragment mUserCommentsFragment;


    private CircleImageView head_iv;
    private TextView name_tv;
    private TextView exp_tv;
    private View view;
    private View tab1;
    private View tab2;
    private TextView f1;
    private TextView f2;
    private TextView f3;
    private TextView f4;
    private ScrollViewWidthListener mScrollViewWidthListener;
    private DoctorDetailBean doctorDetailBean;
    private String doctor_id;
    /**
     * Holds "1" when the doctor is collected. It is set from the detail reply and then by collect
     * and deleteCollect success, and the right button reads it to pick which request to send.
     */
    private String is_collect;//是否收藏
    /**
     * The share fields stay null until render runs, so a share dialog opened before the detail
     * arrives receives nulls.
     */
    private String share_url;
    private String share_title;
    private String share_content;
    private String share_img;
    private String doctor_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dentist_detail1);
        // initView must run first because it reads doctor_id from the intent, and loadData sends
        // that id in the request.
        initView();

        loadData();//获取网络数据
    }


    /**
     * 从网络加载数据
     */
    private void loadData() {
        try {

            // The reply arrives in onApiSuccess or onApiFailure with tag getDoctorDetail, and both
            // hide the loading dialog shown next. If this call throws, the dialog is never shown.
            AppUtil.getYayiApiClient(ac).getDoctorDetail(doctor_id, this);
            showLoadingDlg();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化视图
     */
    private void initView() {
        topbar = findView(R.id.topbar);
        topbar.setTitle("").
                setLeftImageButton(R.drawable.icon_back, null)
                .setLeftText("返回", UIHelper.finish(_activity)).setRight2ImageButton(R.drawable.icon_detail_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DentistDetailShareDialog(_activity).show(share_url, share_title, share_content, share_img);
            }
        }).setMode(2);
        // Starts with the uncollected icon, and render switches it once is_collect is known.
        // Clicks go to this activity's onClick.
        topbar.setRightImageButton(R.drawable.icon_collect, this);
        doctor_id = getIntent().getStringExtra("doctor_id");

        head_iv = findView(R.id.head);
        name_tv = findView(R.id.name_tv);
        exp_tv = findView(R.id.exp_tv);


        view = findView(R.id.view);
        tab1 = findView(R.id.tab1);
        tab2 = findView(R.id.tab2);

        f1 = findView(R.id.f1);
        f2 = findView(R.id.f2);
        f3 = findView(R.id.f3);
        f4 = findView(R.id.f4);


        f1.setOnClickListener(this);
        f2.setOnClickListener(this);
        f3.setOnClickListener(this);
        f4.setOnClickListener(this);
        // A disabled tab marks the selected one. f1 and f3 both stand for the info fragment and f2
        // and f4 for comments, and every place in this class sets both pairs together so the two
        // tab rows match.
        f1.setEnabled(false);
        f2.setEnabled(true);
        f3.setEnabled(false);
        f4.setEnabled(true);


        mScrollViewWidthListener = findView(R.id.scroll);
        mScrollViewWidthListener
                .setOnChildViewVisibilityChangedListener(new ScrollViewWidthListener.onChildViewVisibilityChangedListener() {
                    @Override
                    public void onChildViewVisibilityChanged(int index, View v,
                                                             boolean becameVisible) {
                        System.out.println("index::" + index + "---v.getId()::" + v.getId() + "---becameVisible::" + becameVisible + "---" + R.id.ll_topbar);
                        // Only the scroll view's child at index 2 drives the header. While it is
                        // visible, the top bar stays untitled in mode 2 and tab1 is hidden. Once
                        // it scrolls out, the doctor's name fades in over 1000 ms in mode 1 and
                        // tab1 appears. doctor_name is null until render runs.
                        if (index == 2) {
                            if (becameVisible) {
                                topbar.setTitle("").setMode(2);
                                tab1.setVisibility(View.INVISIBLE);
                            } else {
                                topbar.setTitle(doctor_name).setMode(1);
                                ObjectAnimator.ofFloat(topbar.getTitle_tv(), "alpha", 0, 1).setDuration(1000).start();
                                tab1.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });

        // mFragment starts as an empty Fragment so the first switch has a from to hide. Because it
        // differs from mDoctorInfoFragment, the first call takes the add path.
        mFragment = new Fragment();
        mDoctorInfoFragment = new DoctorInfoFragment();
        mUserCommentsFragment = new UserCommentsFragment();
        switchFragment(mFragment, mDoctorInfoFragment);


    }

    /**
     * 切换碎片
     *
     * @param from
     * @param to
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction mTransaction = fm.beginTransaction();
        // Switching to the fragment already shown does nothing. Each fragment is added to
        // fl_content once and is only hidden and shown after that, so its view and state survive
        // tab changes.
        if (mFragment != to) {
            mFragment = to;
            System.out.println("to.isAdded()" + to.isAdded());
            if (!to.isAdded()) {  // 先判断是否被add过
                mTransaction.hide(from).add(R.id.fl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                mTransaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * 渲染视图
     *
     * @param res
     */
    private void render(NetResult res) {

        if (res != null) {

            // The cast relies on the getDoctorDetail request producing a DoctorDetailBean, and
            // onApiSuccess calls this only for that tag.
            doctorDetailBean = (DoctorDetailBean) res;
            if (!TextUtils.isEmpty(doctorDetailBean.getContent().getHead_pic())) {
                ac.setImage(head_iv, UrlConstant.BASEFILEURL + doctorDetailBean.getContent().getHead_pic());
                // The share image keeps the relative path, while the avatar load above prefixes
                // UrlConstant.BASEFILEURL. With an empty head_pic neither happens and share_img
                // keeps its previous value.
                share_img = doctorDetailBean.getContent().getHead_pic();
            }
            doctor_name = doctorDetailBean.getContent().getName();
            name_tv.setText(doctor_name);
            // Example: work_years 8 and hospital name H give "8年医龄    H". share_content below
            // reuses the same text.
            exp_tv.setText(doctorDetailBean.getContent().getWork_years() + "年医龄    " + doctorDetailBean.getContent().getHospital_name());
            is_collect = doctorDetailBean.getContent().getIs_collected();


            share_url = doctorDetailBean.getContent().getShare_url();
            share_title = doctor_name;
            share_content = doctorDetailBean.getContent().getWork_years() + "年医龄    " + doctorDetailBean.getContent().getHospital_name();

            // Only the exact string "1" shows the collected icon; null or any other value shows
            // the uncollected one.
            if ("1".equals(is_collect)) {
                topbar.setRightImageButton(R.drawable.icon_is_collected, this);
            } else {
                topbar.setRightImageButton(R.drawable.icon_collect, this);
            }
        }
    }


    @Override
    public void onApiSuccess(NetResult res, String tag) {
        super.onApiSuccess(res, tag);
        topbar.hideProgressBar();
        hideLoadingDlg();
        // Replies are routed by tag, and a non-OK result of any tag goes to handleErrorCode
        // instead.
        if (res.isOK()) {
            if ("getDoctorDetail".equals(tag)) {
                render(res);
                // Both fragments render from this one detail result.
                mDoctorInfoFragment.render(res);
                mUserCommentsFragment.render(res);
            }
            if ("collect".equals(tag)) {
                topbar.setRightImageButton(R.drawable.icon_is_collected);
                // Setting is_collect here is what makes the next right-button click send
                // deleteCollect; the icon alone does not drive that choice.
                is_collect = "1";
                UIHelper.t(_activity, "已收藏");
            }
            if ("deleteCollect".equals(tag)) {
                topbar.setRightImageButton(R.drawable.icon_collect);
                is_collect = "0";
                UIHelper.t(_activity, "已取消收藏");
            }
        } else {
            ac.handleErrorCode(_activity, res.error_code);
        }

    }

    @Override
    public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
        // On failure only the progress indicators are cleared. is_collect and the icon keep their
        // previous values, so a failed toggle can be retried.
        super.onApiFailure(t, errorNo, strMsg, tag);
        topbar.hideProgressBar();
        hideLoadingDlg();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f1:
            case R.id.f3:
                switchFragment(mFragment, mDoctorInfoFragment);
                f1.setEnabled(false);
                f2.setEnabled(true);
                f3.setEnabled(false);
                f4.setEnabled(true);
                break;
            case R.id.f2:
            case R.id.f4:
                switchFragment(mFragment, mUserCommentsFragment);
                f1.setEnabled(true);
                f2.setEnabled(false);
                f3.setEnabled(true);
                f4.setEnabled(false);
                break;

            case R.id.right_ib:

                // The same record_type "1" goes to both collect and deleteCollect.
                String record_type = "1";
                if (ac.isAccess()) {
                    // Only an exact "1" (the collected icon) sends deleteCollect. Anything else,
                    // including null before the detail has loaded, sends collect.
                    if (!"1".equals(is_collect)) {
                        AppUtil.getYayiApiClient(ac).collect(doctor_id, record_type, this);
                    } else {
                        AppUtil.getYayiApiClient(ac).deleteCollect(doctor_id, record_type, this);
                    }
                    // The progress bar and dialog are shown after the request is issued and are
                    // cleared in onApiSuccess or onApiFailure.
                    topbar.showProgressBar();
                    showLoadingDlg();
                } else {
                    // When ac.isAccess() is false, only a toast is shown and no request is made.
                    UIHelper.t(_activity, "请先登陆！");
                }
                break;
        }
    }

    @Override
    public void onClickWechat() {
        // The share callbacks only show a toast naming the channel; no sharing is done here.
        UIHelper.t(_activity, "微信分享");
    }

    @Override
    public void onClickWechatFrients() {
        UIHelper.t(_activity, "朋友圈分享");
    }

    @Override
    public void onClickQzone() {
        UIHelper.t(_activity, "QZONE分享");
    }

    @Override
    public void onClickQQ() {
        UIHelper.t(_activity, "QQ分享");
    }

}
