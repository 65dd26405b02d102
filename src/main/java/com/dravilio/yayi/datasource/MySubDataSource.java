/*
 * Copies the user's reservations from the server into the local database, then returns every
 * stored SubMessage in reverse of the order the database gives them, as a single page. A failed
 * server reply goes to the app's error handler, but the stored rows are still read and returned,
 * so the list still shows what earlier loads saved.
 */
package com.dravilio.yayi.datasource;

import android.content.Context;

import com.dravilio.baidupush.SubMessage;
import com.dravilio.yayi.bean.MyReservationBean;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.db.DbUtil;

public class MySubDataSource extends BaseListDataSource<SubMessage>{
	SubMessage subMessage;
	public MySubDataSource(Context context) {
		super(context);
	}
	@Override
	protected ArrayList<SubMessage> load(int page) throws Exception {
		ArrayList<SubMessage> morelist=new ArrayList<>();	
			 MyReservationBean bean=AppUtil.getYayiApiClient(ac).getMyReservations();
	            if (bean.isOK()) {
	            	ArrayList<MyReservationBean.MyReservationContent> content = bean.getContent();
	            	for (int i = 0; i < content.size(); i++) {
	            		MyReservationBean.MyReservationContent reservationContent = content.get(i);
	            		subMessage = new SubMessage(reservationContent.getReservation_id(),reservationContent.getDoctor_name(),reservationContent.getReservation_name(), reservationContent.getTime());
	            		System.out.println("获取的预约时间::::"+reservationContent.getTime());
	            		// The user id is read from the application-wide AppContext on each pass,
	            		// so each row is tagged with whoever is signed in when the load runs.
	            		String user_id = ((AppContext)context.getApplicationContext()).user_id;
	            		subMessage.setUserId(user_id);
	            		// Both status flags are written as the string "1" on every row saved by
	            		// this sync.
	            		subMessage.setReadStatus("1");
	            		subMessage.setClickStatus("1");
						DbUtil.getDbUtil(context).add(subMessage);
						System.out.println("存储成功-id:::"+subMessage.getSubid());
					}
				}else{
					ac.handleErrorCode(context, bean.error_code);
				}
            List<SubMessage> subMessages = DbUtil.getDbUtil(context).getAll(SubMessage.class);
            if (subMessages != null) {
            	// Reversing happens on the list returned by getAll, before copying, so the page
            	// shows rows in the opposite of the database's own order.
            	Collections.reverse(subMessages);
            	morelist.addAll(subMessages);
            }
            // Everything is returned in one go, so the page argument is never used and the list
            // never requests more.
            hasMore=false;
			return morelist;
	}  
  
}
