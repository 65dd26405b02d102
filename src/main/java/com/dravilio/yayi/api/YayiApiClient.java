/*
 * Wraps the app's server endpoints as one method per request on top of the inherited get, post and
 * getSync of BaseApiClient. Each method builds an AjaxParams, either from ac.getCAjaxParams() or
 * as a fresh instance carrying only client_key, adds its own fields, and passes params, URL and
 * result bean class to the base. Methods that take an ApiCallback hand the work to get or post
 * along with a name taken from the current stack trace. Methods without a callback return the
 * result of getSync cast to the expected bean and let its exceptions propagate. The static init
 * builds one instance and registers it with the AppContext's api.
 */
package com.dravilio.yayi.api;

import android.text.TextUtils;

import com.dravilio.fastdevelop.afinal.http.AjaxParams;
import com.dravilio.yayi.bean.CollectBean;
import com.dravilio.yayi.bean.CommentNewsBean;
import com.dravilio.yayi.bean.DeleteCollectBean;
import com.dravilio.yayi.bean.DoctorAgesBean;
import com.dravilio.yayi.bean.DoctorCommentsBean;
import com.dravilio.yayi.bean.DoctorDetailBean;
import com.dravilio.yayi.bean.HistoriesBean;
import com.dravilio.yayi.bean.IndexBannerBean;
import com.dravilio.yayi.bean.MapDoctorsBean;
import com.dravilio.yayi.bean.MyDoctorBean;
import com.dravilio.yayi.bean.MyDoctorCollectsBean;
import com.dravilio.yayi.bean.MyDoctorCommentsBean;
import com.dravilio.yayi.bean.MyNewsCollectsBean;
import com.dravilio.yayi.bean.MyNewsCommentsBean;
import com.dravilio.yayi.bean.MyReservationBean;
import com.dravilio.yayi.bean.MyTeethStatusBean;
import com.dravilio.yayi.bean.NearDoctorsBean;
import com.dravilio.yayi.bean.NewsBean;
import com.dravilio.yayi.bean.NewsCommentsBean;
import com.dravilio.yayi.bean.NewsDetailBean;
import com.dravilio.yayi.bean.NewsTypesBean;
import com.dravilio.yayi.bean.PayAliCallbackBean;
import com.dravilio.yayi.bean.PayVipBean;
import com.dravilio.yayi.bean.PraisesBean;
import com.dravilio.yayi.bean.ProvincesBean;
import com.dravilio.yayi.bean.RegionsBean;
import com.dravilio.yayi.bean.SpecialtiesBean;
import com.dravilio.yayi.bean.SysConfListBean;
import com.dravilio.yayi.bean.UserDetailBean;
import com.dravilio.yayi.bean.VersionBean;
import com.dravilio.yayi.bean.VipInfoesBean;
import com.dravilio.yayi.bean.betaStatusBean;
import com.dravilio.yayi.bean.updateUserBean;
import com.dravilio.yayi.configconstant.UrlConstant;

import java.io.File;
import java.io.FileNotFoundException;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.api.BaseApiClient;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.bean.NetResult;

/**
 * Declares no fields of its own; every method reads the inherited ac set through the constructor,
 * so an instance is only usable once built with a non-null AppContext.
 */
public class YayiApiClient extends BaseApiClient {

	/**
	 * The AppContext given here is the source of client_key, user_id, access_token and the shared
	 * parameter set used by every request below.
	 */
	public YayiApiClient(AppContext ac) {
		super(ac);
	}

	/**
	 * The stack trace is captured inside this method, so the frames handed to getMethodName
	 * include this method's own frame; moving that capture into a shared helper would change which
	 * frames it receives.
	 */
	public void getUserDetail(ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		get(callback, UrlConstant.USERDETAIL, params, UserDetailBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Every argument is optional: a null value is simply not put, so the server receives only the
	 * fields being changed. The city and area arguments are the exception and depend on
	 * province_id, as handled below.
	 */
	public void updateUser(File head, String name, String sex, String birthday,
			String province_id, String province_name, String city_id,
			String city_name, String area_id, String area_name, String address,
			String auto_wash, String auto_tooth, ApiCallback callback)
			throws FileNotFoundException {
		AjaxParams params = ac.getCAjaxParams();

		// Set before any put and regardless of whether head is null, so every profile update uses
		// the file-capable form of the parameters even when no picture is sent.
		params.setHasFile(true);
		if (head != null) {
			params.put("head", head);
		}
		if (name != null) {
			params.put("name", name);
		}
		if (sex != null) {
			params.put("sex", sex);
		}
		
		if (birthday != null) {
			params.put("birthday", birthday);
		}
		
		// City and area fields are only sent together with a province; missing ones are cleared
		if (province_id != null) {
			params.put("province_id", province_id);

			// If province_id is null, this whole block is skipped and any non-null city or area
			// values passed in are dropped, not sent.
			if (city_id != null) {
				params.put("city_id", city_id);
			} else {
				params.put("city_id", "");
			}

			if (city_name != null) {
				params.put("city_name", city_name);
			} else {
				params.put("city_name", "");
			}

			// Example: province_id "11", city_id "1101", city_name "X", area_id null, area_name
			// null sends province_id=11, city_id=1101, city_name=X, area_id="" and area_name="",
			// so a stale area stored on the server is overwritten with empty text.
			if (area_id != null) {
				params.put("area_id", area_id);
			} else {
				params.put("area_id", "");
			}

			if (area_name != null) {
				params.put("area_name", area_name);
			} else {
				params.put("area_name", "");
			}
		}
		
		
		// Unlike the city and area fields, province_name is sent on its own null check, so a name
		// can go out without an id and an id without a name.
		if (province_name != null) {
			params.put("province_name", province_name);
		}
		if (address != null) {
			params.put("address", address);
		}
		if (auto_wash != null) {
			params.put("auto_wash", auto_wash);
		}
		if (auto_tooth != null) {
			params.put("auto_tooth", auto_tooth);
		}
		post(callback, UrlConstant.UPDATEUSER, params, updateUserBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}
	
	
	/**
	 * new_phone is put without a null check; what an absent value does depends on AjaxParams and
	 * the server.
	 */
	public void updatePhone( String new_phone, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("new_phone", new_phone);
		post(callback, UrlConstant.UPDATEPHONE, params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}
	
	
	/**
	 * A plain status update; the response is parsed only as the generic NetResult.
	 */
	public void updateReceiveStatus(String receive_status, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("receive_status", receive_status);
		post(callback, UrlConstant.UPDATE_RECEIVE_STATUS, params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	public void getVersion(ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		get(callback, UrlConstant.VERSION, params, VersionBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	public void getSysConfList(ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		get(callback, UrlConstant.SYS_CONF_LIST, params, SysConfListBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Same pattern as getVersion and getSysConfList, using the shared parameter set with no extra
	 * fields.
	 */
	public void getBetaStatus(ApiCallback callback) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		get(callback, UrlConstant.BETA_STATUS, params, betaStatusBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Built from a fresh AjaxParams holding only client_key, not from getCAjaxParams, so the
	 * banner request carries none of the shared parameters; the callback overload below sends
	 * exactly the same fields.
	 */
	public IndexBannerBean getIndexBanner() throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		return (IndexBannerBean) getSync(UrlConstant.INDEX_BANNER, params,
				IndexBannerBean.class);
	}

	public void getIndexBanner(ApiCallback callback) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		get(callback, UrlConstant.INDEX_BANNER, params, IndexBannerBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}


	/**
	 * Synchronous; it returns the parsed bean directly, so the caller must be on a thread where
	 * waiting for a reply is acceptable.
	 */
	public MyDoctorBean getMyDoctors() throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		return (MyDoctorBean) getSync(UrlConstant.MY_DOCTORS, params,
				MyDoctorBean.class);
	}

	public HistoriesBean getHistories() throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		return (HistoriesBean) getSync(UrlConstant.HISTORIES, params,
				HistoriesBean.class);
	}

	public MyTeethStatusBean getMyTeethStatus() throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		return (MyTeethStatusBean) getSync(UrlConstant.MY_TEETH_STATUS, params,
				MyTeethStatusBean.class);
	}

	/**
	 * Callback counterpart of the synchronous getMyTeethStatus above, with the same URL and
	 * parameters.
	 */
	public void getMyTeethStatus(ApiCallback callback) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		get(callback, UrlConstant.MY_TEETH_STATUS, params, MyTeethStatusBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * The single id argument is sent under the key doctor_ids, whereas doctorBinding sends its id
	 * under doctor_id.
	 */
	public void doctorUnbundling(String doctor_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("doctor_ids", doctor_id);
		post(callback, UrlConstant.DOCTOR_UNBUNDLING, params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * All filter values are put as given, including nulls, with no defaults applied here; paging
	 * uses the keys page and size, while the comment and news lists use page_no.
	 */
	public NearDoctorsBean getNearDoctors(String lon, String lat,
			String specialty_id, String praise_id, String doctor_age_id,
			String page, String size) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		params.put("lon", lon);
		params.put("lat", lat);
		params.put("specialty_id", specialty_id);
		params.put("praise_id", praise_id);
		params.put("doctor_age_id", doctor_age_id);
		params.put("page", page);
		params.put("size", size);

		return (NearDoctorsBean) getSync(UrlConstant.NEAR_DOCTORS, params,
				NearDoctorsBean.class);
	}

	/**
	 * The visible area is sent as a box given by its top-left and bottom-right corners, each split
	 * into longitude and latitude, plus the same three filters as getNearDoctors.
	 */
	public void getMapDoctors(String left_top_lon, String left_top_lat,
			String right_bottom_lon, String right_bottom_lat,
			String specialty_id, String praise_id, String doctor_age_id,
			ApiCallback callback) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		params.put("left_top_lon", left_top_lon);
		params.put("left_top_lat", left_top_lat);
		params.put("right_bottom_lon", right_bottom_lon);
		params.put("right_bottom_lat", right_bottom_lat);
		params.put("specialty_id", specialty_id);
		params.put("praise_id", praise_id);
		params.put("doctor_age_id", doctor_age_id);
		get(callback, UrlConstant.MAP_DOCTORS, params, MapDoctorsBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * user_id and access_token are added only when non-empty, since TextUtils.isEmpty is true for
	 * both null and "". Example: user_id "42" with an empty access_token adds only user_id, and
	 * the request still goes out.
	 */
	public void getDoctorDetail(String doctor_id, ApiCallback callback)
			throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("doctor_id", doctor_id);
		params.put("client_key", ac.getClientKey());
		if (!TextUtils.isEmpty(ac.user_id))
			params.put("user_id", ac.user_id);
		if (!TextUtils.isEmpty(ac.access_token))
			params.put("access_token", ac.access_token);
		get(callback, UrlConstant.DOCTOR_DETAIL, params, DoctorDetailBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * The synchronous variant never sends user_id or access_token, so for the same doctor the two
	 * overloads can send different parameters.
	 */
	public DoctorDetailBean getDoctorDetail(String doctor_id) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		params.put("doctor_id", doctor_id);
		return (DoctorDetailBean) getSync(UrlConstant.DOCTOR_DETAIL, params,
				DoctorDetailBean.class);
	}

	/**
	 * Paged by page_no and size; the callback overload below builds identical parameters.
	 */
	public DoctorCommentsBean getDoctorComments(String doctor_id,
			String page_no, String size) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		params.put("doctor_id", doctor_id);
		params.put("page_no", page_no);
		params.put("size", size);
		return (DoctorCommentsBean) getSync(UrlConstant.DOCTOR_COMMENTS, params,
				DoctorCommentsBean.class);
	}

	public void getDoctorComments(String doctor_id, String page_no,
			String size, ApiCallback callback) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		params.put("doctor_id", doctor_id);
		params.put("page_no", page_no);
		params.put("size", size);
		get(callback, UrlConstant.DOCTOR_COMMENTS, params, DoctorCommentsBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * The three scores and the text are all passed as strings and sent unchecked; any range for
	 * the scores is left to the server.
	 */
	public void addCommentDoctor(String doctor_id, String environment_score,
			String quality_score, String attitude_score, String content,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("doctor_id", doctor_id);
		params.put("environment_score", environment_score);
		params.put("quality_score", quality_score);
		params.put("attitude_score", attitude_score);
		params.put("content", content);
		post(callback, UrlConstant.COMMENT_DOCTOR, params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Uses the shared parameter set plus paging, unlike the doctor filter lists, which send only
	 * client_key.
	 */
	public ProvincesBean getProvinces(String page_no, String size)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("page_no", page_no);
		params.put("size", size);
		return (ProvincesBean) getSync(UrlConstant.PROVINCES, params,
				ProvincesBean.class);
	}

	/**
	 * Regions are looked up by parent_id together with a type value, both passed through as given.
	 */
	public RegionsBean getRegions(String parent_id, String type)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("parent_id", parent_id);
		params.put("type", type);
		return (RegionsBean) getSync(UrlConstant.REGIONS, params, RegionsBean.class);
	}

	/**
	 * This method, getPraises and getDoctorAges each send only client_key and differ only in URL
	 * and result bean.
	 */
	public void getSpecialties(ApiCallback callback) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		get(callback, UrlConstant.SPECIALTIES, params, SpecialtiesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	public void getPraises(ApiCallback callback) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		get(callback, UrlConstant.PRAISES, params, PraisesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	public void getDoctorAges(ApiCallback callback) throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		get(callback, UrlConstant.DOCTOR_AGES, params, DoctorAgesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Sends the reservation id and its new status together; the reply is read only as NetResult.
	 */
	public void updateReservationStatus(String reservation_id, String status,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("reservation_id", reservation_id);
		params.put("status", status);
		post(callback, UrlConstant.UPDATE_RESERVATION_STATUS, params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));

	}

	public void addAdvice(String content, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("content", content);
		post(callback, UrlConstant.ADVICE, params, NetResult.class, getMethodName(Thread
				.currentThread().getStackTrace()));
	}

	/**
	 * Synchronous twin of the callback overload below; both send news_type_id, page_no and size on
	 * top of the shared parameters.
	 */
	public NewsBean news(String page_no, String size, String news_type_id)
			throws Exception {
		AjaxParams paramsNews = ac.getCAjaxParams();
		paramsNews.put("news_type_id", news_type_id);
		paramsNews.put("page_no", page_no);
		paramsNews.put("size", size);
		return (NewsBean) getSync(UrlConstant.NEWS, paramsNews, NewsBean.class);
	}

	public void news(String page_no, String size, String news_type_id,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("news_type_id", news_type_id);
		params.put("page_no", page_no);
		params.put("size", size);
		get(callback, UrlConstant.NEWS, params, NewsBean.class, getMethodName(Thread
				.currentThread().getStackTrace()));
	}

	/**
	 * A single news item is fetched by news_id over the shared parameter set.
	 */
	public void newsDetail(String news_id, ApiCallback callback) {
		AjaxParams paramsNews = ac.getCAjaxParams();
		paramsNews.put("news_id", news_id);
		get(callback, UrlConstant.NEWSDETAIL, paramsNews, NewsDetailBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Unlike most callback methods here, this builds fresh params with only client_key.
	 */
	public void getNewsTypes(ApiCallback callback) {
		AjaxParams paramsNews = new AjaxParams();
		paramsNews.put("client_key", ac.getClientKey());
		get(callback, UrlConstant.NEWSTYPES, paramsNews, NewsTypesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Reading comments uses fresh params with only client_key, while posting one in commentNews
	 * uses the shared parameter set.
	 */
	public NewsCommentsBean newsComment(String news_id, String page_no,
			String size) throws Exception {
		AjaxParams paramsNews = new AjaxParams();
		paramsNews.put("client_key", ac.getClientKey());
		paramsNews.put("news_id", news_id);
		paramsNews.put("page_no", page_no);
		paramsNews.put("size", size);
		return (NewsCommentsBean) getSync(UrlConstant.NEWSCOMMENTS, paramsNews,
				NewsCommentsBean.class);
	}

	/**
	 * Posts the score and text together; the reply is parsed as CommentNewsBean rather than
	 * NetResult.
	 */
	public void commentNews(String news_id, String score, String content,
			ApiCallback callback) {
		AjaxParams paramsNews = ac.getCAjaxParams();
		paramsNews.put("news_id", news_id);
		paramsNews.put("score", score);
		paramsNews.put("content", content);
		post(callback, UrlConstant.COMMENTNEWS, paramsNews, CommentNewsBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Doctor and news collections are listed separately with the same paging fields.
	 */
	public MyDoctorCollectsBean myDoctorCollects(String page_no, String size)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("page_no", page_no);
		params.put("size", size);
		return (MyDoctorCollectsBean) getSync(UrlConstant.MYDOCTORCOLLECTS,
				params, MyDoctorCollectsBean.class);
	}

	public MyNewsCollectsBean myNewsCollects(String page_no, String size)
			throws Exception {
		AjaxParams paramsNews = ac.getCAjaxParams();
		paramsNews.put("page_no", page_no);
		paramsNews.put("size", size);
		return (MyNewsCollectsBean) getSync(UrlConstant.MYNEWSCOLLECTS, paramsNews,
				MyNewsCollectsBean.class);
	}

	/**
	 * Adds one record by id and type; deleteCollect takes record_ids under a plural key for the
	 * same record_type scheme.
	 */
	public void collect(String record_id, String record_type,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("record_id", record_id);
		params.put("record_type", record_type);
		post(callback, UrlConstant.COLLECT, params, CollectBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	public void deleteCollect(String record_ids, String record_type,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("record_ids", record_ids);
		params.put("record_type", record_type);
		post(callback, UrlConstant.DELETECOLLECT, params, DeleteCollectBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * The URL constant is referenced by the name UrlConstant.MYDOTORCOMMENTS as it is declared.
	 */
	public MyDoctorCommentsBean myDoctorComments(String page_no, String size)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("page_no", page_no);
		params.put("size", size);
		return (MyDoctorCommentsBean) getSync(UrlConstant.MYDOTORCOMMENTS,
				params, MyDoctorCommentsBean.class);
	}
	
	public MyNewsCommentsBean myNewsComments(String page_no, String size)
			throws Exception {
		AjaxParams paramsNews = ac.getCAjaxParams();
		paramsNews.put("page_no", page_no);
		paramsNews.put("size", size);
		return (MyNewsCommentsBean) getSync(UrlConstant.MYNEWSCOMMENTS,
				paramsNews, MyNewsCommentsBean.class);
	}
	
	/**
	 * Fetched by GET with only the shared parameters.
	 */
	public void vipInfoes(ApiCallback callback) {
		AjaxParams paramsNews = ac.getCAjaxParams();
		get(callback, UrlConstant.VIPINFOES, paramsNews, VipInfoesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}
	
	/**
	 * Posts to a literal address rather than a UrlConstant entry, so changing the URLs held in
	 * UrlConstant does not affect this request.
	 */
	public void payVip(String pay_type, String vip_id, ApiCallback callback) {
		AjaxParams paramsNews = ac.getCAjaxParams();
		paramsNews.put("pay_type", pay_type);
		paramsNews.put("vip_id", vip_id);
		post(callback, "http://203.0.113.10/pay_vip", paramsNews, PayVipBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}
	
	
	/**
	 * Also posts to a literal address, sending only the shared parameters with no payment fields
	 * added here.
	 */
	public void payAliCallback(ApiCallback callback) {
		AjaxParams paramsNews = ac.getCAjaxParams();
		post(callback, "http://203.0.113.10/pay_ali_callback", paramsNews, PayAliCallbackBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Synchronous; it returns the parsed reservations directly to the caller.
	 */
	public MyReservationBean getMyReservations() throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		return (MyReservationBean) getSync(UrlConstant.MY_RESERVATIONS, params,
				MyReservationBean.class);
	}

	/**
	 * Sends the id under doctor_id; compare doctorUnbundling, which uses doctor_ids.
	 */
	public void doctorBinding(String doctor_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("doctor_id", doctor_id);
		post(callback, UrlConstant.DOCTOR_BINDING, params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * A null appcontext is ignored with no error; otherwise each call builds a new client and
	 * passes it to addApiClient on appcontext.api.
	 */
	public static void init(AppContext appcontext) {
		if (appcontext != null) {
			appcontext.api.addApiClient(new YayiApiClient(appcontext));
		}
	}
}
