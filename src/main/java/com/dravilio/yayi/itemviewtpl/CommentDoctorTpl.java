/*
 * Shows a form row for rating a doctor and sending a written comment. setBean stores the doctor id
 * from the bound item. All three RatingBars report to onRatingChanged, which copies every current
 * rating into the float fields. onClick reads those fields and the trimmed text and sends them
 * through the API client. The callback re-enables the button and closes the loading dialog; on
 * success it also clears the text, refreshes the list and hides the keyboard.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dravilio.yayi.R;
import com.dravilio.yayi.datasource.DentistDetailCommentDataSource.CommentShowItemView;
import com.dravilio.yayi.utils.AppUtil;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.base.BaseFragmentActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class CommentDoctorTpl extends
        BaseTpl<CommentShowItemView> implements View.OnClickListener,
        RatingBar.OnRatingBarChangeListener {
    /**
     * All three bars share one listener, so any change re-reads all three cached scores.
     */
    private RatingBar environment_score_rb, quality_score_rb, attitude_score_rb;
    private Button submit;
    private String doctor_id;
    private EditText content_ed;
    /**
     * Cached copies of the bars' ratings, written only in onRatingChanged; a bar never touched
     * keeps the float default 0.0, and that value is what gets sent.
     */
    private float environment_score, quality_score, attitude_score;
    public CommentDoctorTpl(Context context) {
        super(context);
    }

    public CommentDoctorTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        environment_score_rb = findView(R.id.environment_score);
        quality_score_rb = findView(R.id.quality_score);
        attitude_score_rb = findView(R.id.attitude_score);
        content_ed = findView(R.id.content);
        submit = findView(R.id.submit);
        environment_score_rb.setOnRatingBarChangeListener(this);
        quality_score_rb.setOnRatingBarChangeListener(this);
        attitude_score_rb.setOnRatingBarChangeListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comment_doctor;
    }

    @Override
    public void setBean(CommentShowItemView bean, int position) {
        if (bean != null) {
            // Kept for the later submit; a null bean leaves any earlier id in place.
            doctor_id = bean.getId();
            System.out.println("牙医评论提交页医生id::::::::::"  + doctor_id);
        }
    }

    @Override
    public void onClick(View v) {
        String content = content_ed.getText().toString().trim();
        // Scores go out as strings built from floats, so a rating of 4 stars is sent as "4.0".
        String environment = environment_score + "";
        String quality = quality_score + "";
        String  attitude = attitude_score + "";
        // Empty or whitespace-only text only shows a toast and sends nothing, whatever the ratings
        // are.
        if (TextUtils.isEmpty(content)) {
            UIHelper.t(_activity, "输入评论内容");
        } else {
            System.out.println("提交评论:::::::" + content + "---" + environment+ "---" + quality + "---" + attitude);
            AppUtil.getYayiApiClient(ac).addCommentDoctor(doctor_id, environment,
                    quality, attitude, content, new ApiCallback() {

                        @Override
                        public void onParseError(String tag) {
                            // Undo what onApiStart did, so a parse error leaves the form usable
                            // again.
                            submit.setEnabled(true);
                            ((BaseFragmentActivity) _activity).hideLoadingDlg();
                        }

                        @Override
                        public void onApiSuccess(NetResult res, String tag) {
                            // Button and dialog are reset before the result is checked, so both
                            // outcomes leave the form ready for another try.
                            submit.setEnabled(true);
                            ((BaseFragmentActivity) _activity).hideLoadingDlg();
                            if (res.isOK()) {
                                UIHelper.t(_activity, "评价成功");
                                content_ed.setText("");
                                // Reload the list through the helper from BaseTpl so the new
                                // comment shows up.
                                listViewHelper.refresh();
                                // Hide the soft keyboard, using the edit text's window token.
                                InputMethodManager imm = (InputMethodManager) getContext()
                                		.getSystemService(Context.INPUT_METHOD_SERVICE); 
                                imm.hideSoftInputFromWindow(content_ed.getWindowToken(), 0);
                            } else {
                                UIHelper.t(_activity, "评论失败");
                                // After the toast, the server's error code goes to the app-level
                                // handler.
                                ac.handleErrorCode(_activity, res.error_code);
                            }
                        }

                        @Override
                        public void onApiStart(String tag) {
                            // Disabled while the request runs, which blocks repeat submits;
                            // onParseError, onApiSuccess and onApiFailure each enable it again.
                            submit.setEnabled(false);
                            // The loading dialog opens only when the tag matches this request's
                            // name.
                            if (tag.equals("addCommentDoctor")) {
                                ((BaseFragmentActivity) _activity).showLoadingDlg();
                            }
                        }

                        @Override
                        public void onApiLoading(long count, long current,
                                                 String tag) {
                        }

                        @Override
                        public void onApiFailure(Throwable t, int errorNo,
                                                 String strMsg, String tag) {
                            // A network failure gets the same reset as a parse error, with no
                            // message shown.
                            submit.setEnabled(true);
                            ((BaseFragmentActivity) _activity).hideLoadingDlg();
                        }
                    });
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // The arguments are ignored; all three bars are re-read, so whichever bar fired, the
        // fields match what is on screen.
        environment_score = environment_score_rb.getRating();
        quality_score = quality_score_rb.getRating();
        attitude_score = attitude_score_rb.getRating();
        System.out.println("星星::::::::::" + environment_score + "---" + quality_score + "---" + attitude_score);
    }

}
