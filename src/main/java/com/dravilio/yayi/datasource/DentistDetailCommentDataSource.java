/*
 * Builds a fixed sequence of rows for one doctor from two requests made in turn: the doctor's
 * comments, then the doctor's detail. The list always starts with an empty view-type-0 row and
 * ends with an empty view-type-1 row. Comment rows of type 1 follow the first row, and a type 0
 * row carrying the doctor id comes before the last row when the detail request succeeds. A failed
 * request only skips its own rows, and every load is the final page.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.yayi.bean.DoctorCommentsBean;
import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class DentistDetailCommentDataSource
                    extends
                    BaseListDataSource<DentistDetailCommentDataSource.CommentShowItemView> {
       /**
        * Used as the id for both requests; set only by the constructor.
        */
       private String doctor_id;
                    
       public DentistDetailCommentDataSource(Context context, String doctor_id) {
                    super(context);
                    this.doctor_id = doctor_id;
       }

       @Override
       protected ArrayList<CommentShowItemView> load(int page) throws Exception {
                    ArrayList<CommentShowItemView> moreList = new ArrayList<CommentShowItemView>();
                    // Always the first page of 15 comments, independent of the page argument
                    // passed to load.
                    DoctorCommentsBean mCommentsBean = AppUtil.getYayiApiClient(ac).getDoctorComments(doctor_id,"1","15");
                    CommentShowItemView ItemView = new CommentShowItemView();
                    ItemView.setItemViewType(0);
                    moreList.add(ItemView);// -->item为0的
                    // A failure here does not stop the method, and the detail request below still
                    // runs. Example: 2 comments and a successful detail give 5 rows, of types 0,
                    // 1, 1, 0, 1.
                    if (mCommentsBean.isOK()) {
                                 for (DoctorCommentsBean.DoctorComments mDoctorComments : mCommentsBean.getContent()) {
                                               CommentShowItemView mShowItemView = new CommentShowItemView();
                                               mShowItemView.setItemViewType(1);
                                               mShowItemView.DoctorComments = mDoctorComments;
                                               moreList.add(mShowItemView);// -->item为1的评论内容
                                               hasMore = false;
                                 }
                                 
                    } else {
                                 ac.handleErrorCode(context, mCommentsBean.error_code);
                    }
                    // Second request; if it fails, only the id row is left out.
                    DoctorDetailBean mDoctorDetailBean = AppUtil.getYayiApiClient(
                                               ac).getDoctorDetail(doctor_id);
                    if (mDoctorDetailBean.isOK()) {
                                 CommentShowItemView commentShowItemView = new CommentShowItemView();
                                 commentShowItemView.setItemViewType(0);
                                 commentShowItemView.setId(mDoctorDetailBean.getContent().getDoctor_id());// -->item为0的且有标签内容
                                 System.out.println("数据源医生id：：："+mDoctorDetailBean.getContent().getDoctor_id());
                                 moreList.add(commentShowItemView);
                    } else {
                                 ac.handleErrorCode(context, mDoctorDetailBean.error_code);
                    }
                    
                    CommentShowItemView CommentShowItem = new CommentShowItemView();
                    CommentShowItem.setItemViewType(1);
                    moreList.add(CommentShowItem);// -->item为1且为空对象的
                    // Set unconditionally, so the list never asks for another page.
                    hasMore = false;

                    return moreList;
       }

       /**
        * Row model shared by all rows; the view type setter is inherited. As a non-static inner
        * class, each instance keeps a reference to the data source that created it and can only be
        * built through one.
        */
       public class CommentShowItemView extends NetResult {

                    /**
                     * Set only on the row built from the detail response; null on all other rows.
                     */
                    private String id;
                    private DoctorDetailBean.Comments mComments;
                    public String getId() {
                                 return id;
                    }
                    
                    public void setId(String id) {
                                 this.id = id;
                    }
                    public DoctorDetailBean.Comments getmComments() {
                                 return mComments;
                    }
                    public void setmComments(DoctorDetailBean.Comments mComments) {
                                 this.mComments = mComments;
                    }
                    
                    public DoctorCommentsBean.DoctorComments getDoctorComments() {
                                 return DoctorComments;
                    }

                    public void setDoctorComments(DoctorCommentsBean.DoctorComments doctorComments) {
                                 DoctorComments = doctorComments;
                    }

                    /**
                     * Public and also reachable through getDoctorComments and setDoctorComments.
                     * load writes it directly, and it is null on every row except the comment
                     * rows.
                     */
                    public DoctorCommentsBean.DoctorComments DoctorComments;

       }

}
