/*
 * Lists user comments for a doctor and lets a user post a new rated comment. render copies the
 * doctor id and the bind and can-comment flags from a DoctorDetailBean. onCreateView then uses
 * those flags to show or hide the comment form, and loads the first page of comments. Rating
 * changes are cached in three float fields. The submit button sends them along with the text, then
 * reloads the list after a successful post.
 */
package com.dravilio.yayi.ui.activity.neardentist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.DoctorCommentsBean;
import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.ListViewForScrollView;

/**
 * 对牙医的用户评论
 */
public class UserCommentsFragment extends BaseFragment implements
		RatingBar.OnRatingBarChangeListener, View.OnClickListener {
	private RatingBar environment_score_rb, quality_score_rb,
			attitude_score_rb;
	/**
	 * Updated only by onRatingChanged and read when submit is tapped.
	 */
	private float environment_score, quality_score, attitude_score;
	private EditText content_ed;
	private Button submit;
	private ListViewForScrollView list;
	private ListAdapter listAdapter;
	private DoctorDetailBean mDoctorBean;
	/**
	 * Backing list for ListAdapter; each successful non-empty load replaces it.
	 */
	private List<DoctorCommentsBean.DoctorComments> mCommentsBean = new ArrayList<DoctorCommentsBean.DoctorComments>();
	private String comment_tag, doctor_id, is_bind;
	private View user_comment, no_comment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_comments, null);
		initView(v);
		loadData();
		return v;
	}

	private void initView(View v) {
		environment_score_rb = (RatingBar) v.findViewById(R.id.environment_score);
		quality_score_rb = (RatingBar) v.findViewById(R.id.quality_score);
		attitude_score_rb = (RatingBar) v.findViewById(R.id.attitude_score);
		content_ed = (EditText) v.findViewById(R.id.content);
		submit = (Button) v.findViewById(R.id.submit);
		list = (ListViewForScrollView) v.findViewById(R.id.list);
		user_comment = v.findViewById(R.id.user_comment);
		no_comment = v.findViewById(R.id.no_comment);

		environment_score_rb.setOnRatingBarChangeListener(this);
		quality_score_rb.setOnRatingBarChangeListener(this);
		attitude_score_rb.setOnRatingBarChangeListener(this);
		submit.setOnClickListener(this);
		
		//未绑定则不显示评论框
		if("0".equals(is_bind)){
			// If either flag is "0" the form is hidden. Null or any other value, including flags
			// never set, leaves it visible.
			user_comment.setVisibility(View.GONE);
		}else if ("0".equals(comment_tag)) {//判断能否评论
			user_comment.setVisibility(View.GONE);
		} else {
			user_comment.setVisibility(View.VISIBLE);
		}
	}

	public void render(NetResult res) {
		// Casting null is allowed, so a null result keeps the previous id and flags. The flags
		// only matter if render runs before onCreateView; doctor_id is also read when a comment
		// is sent.
		mDoctorBean = (DoctorDetailBean) res;
		if (res != null) {
			doctor_id = mDoctorBean.getContent().getDoctor_id();
			comment_tag = mDoctorBean.getContent().getCan_comment();
			is_bind = mDoctorBean.getContent().getIs_bind();
		}
	}

	/**
	 * 初始化数据加载
	 */
	private void loadData() {
		// Requests page "1" with AppContext.PAGE_SIZE items. doctor_id is null if render never
		// ran, and any exception thrown by the call is only printed.
		try {
			AppUtil.getYayiApiClient(ac).getDoctorComments(doctor_id,
					"1", AppContext.PAGE_SIZE, this);
			_activity.showLoadingDlg();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		_activity.hideLoadingDlg();
		if (res.isOK()) {
			// Only the comment-list response is handled here; the post uses its own callback.
			if ("getDoctorComments".equals(tag)) {
				DoctorCommentsBean commentsBean = (DoctorCommentsBean) res;
				int commentSize = commentsBean.getContent().size();
				// An empty page shows the no-comment view, and the list keeps what it had.
				if (commentSize < 1) {
					no_comment.setVisibility(View.VISIBLE);
				} else {
					no_comment.setVisibility(View.GONE);
					// The first page replaces the list rather than being appended, and a new
					// adapter is set each time.
					mCommentsBean = commentsBean.getContent();
					listAdapter = new ListAdapter();
					list.setAdapter(listAdapter);
					listAdapter.notifyDataSetChanged();
				}

			}
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// All three bars are read again on any change, so each field holds its bar's current
		// value. Before any bar changes, the fields stay 0.0.
		environment_score = environment_score_rb.getRating();
		quality_score = quality_score_rb.getRating();
		attitude_score = attitude_score_rb.getRating();
	}

	@Override
	public void onClick(View v) {
		String content = content_ed.getText().toString().trim();
		// Scores are sent as float text; for example, a rating of 4 becomes "4.0".
		String environment = environment_score + "";
		String quality = quality_score + "";
		String attitude = attitude_score + "";
		if (TextUtils.isEmpty(content)) {
			UIHelper.t(_activity, "输入评论内容");
		}else {
			// Empty content is rejected before the login check. A logged-out user only sees a
			// toast and no request is sent.
			if(!ac.isLogin()){
				UIHelper.t(_activity, "登陆之后");
				return;
			}
			AppUtil.getYayiApiClient(ac).addCommentDoctor(
					doctor_id, environment, quality, attitude, content,
					new ApiCallback() {

						@Override
						public void onParseError(String tag) {
							// Each completion path re-enables submit and hides the loading dialog,
							// undoing what onApiStart did.
							submit.setEnabled(true);
							_activity.hideLoadingDlg();
						}

						@Override
						public void onApiSuccess(NetResult res, String tag) {
							submit.setEnabled(true);
							_activity.hideLoadingDlg();
							if (res.isOK()) {
								UIHelper.t(_activity, "评价成功");
								content_ed.setText("");
								// 之前没有评论时列表尚未创建适配器
								if (listAdapter != null) {
									listAdapter.notifyDataSetChanged();
								}
								// Fetches the first page again, which replaces the shown list if
								// it isn't empty.
								loadData();
							} else {
								UIHelper.t(_activity, "评论失败");
								ac.handleErrorCode(_activity, res.error_code);
							}
						}


						@Override
						public void onApiFailure(Throwable t, int errorNo,
								String strMsg, String tag) {
							submit.setEnabled(true);
							_activity.hideLoadingDlg();
						}

						@Override
						public void onApiStart(String tag) {
							// Submit stays disabled until the request finishes, which blocks
							// duplicate posts. The loading dialog shows only for the
							// "addCommentDoctor" tag.
							submit.setEnabled(false);
							if(tag.equals("addCommentDoctor")){
								_activity.showLoadingDlg();
							}
						}

						@Override
						public void onApiLoading(long count, long current,
								String tag) {

						}
					});
		}
	}

	/**
	 * Reads the mCommentsBean field on every call, so rows follow whatever list that field
	 * currently holds.
	 */
	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mCommentsBean.size();
		}

		@Override
		public Object getItem(int position) {
			return mCommentsBean.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated once and its views cached in a ViewHolder tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				ViewHolder mHolder = new ViewHolder();
				convertView = LayoutInflater.from(_activity).inflate(
						R.layout.item_doctor_comment_list, null);
				mHolder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
				mHolder.rating_bar = (RatingBar) convertView.findViewById(R.id.rating_bar);
				mHolder.comment = (TextView) convertView.findViewById(R.id.comment);
				convertView.setTag(mHolder);
			}
			ViewHolder mHolder = (ViewHolder) convertView.getTag();
			DoctorCommentsBean.DoctorComments mComments = mCommentsBean.get(position);

			mHolder.comment_content.setText(mComments.getContent());
			
			// The score text is turned into stars with FDDataUtils.getFloat.
			float score = FDDataUtils.getFloat(mComments.getScore());
			mHolder.rating_bar.setRating(score);
			// Shows the commenter and the comment time joined by one space.
			mHolder.comment.setText(mComments.getComment_user() + " "
					+ mComments.getComment_time());
			return convertView;
		}

		public class ViewHolder {
			TextView comment_content, comment;
			RatingBar rating_bar;
		}
	}

}
