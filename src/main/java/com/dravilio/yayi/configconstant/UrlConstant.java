/*
 * Central table of the server addresses and a few related string values used by the client, kept
 * as public static final String fields with no methods or state. Callers read the fields directly
 * and build requests from them. Each field is a compile-time constant, so the compiler copies its
 * value into every class that references it. After changing a value, those classes must be rebuilt
 * as well or they keep the old text.
 */
package com.dravilio.yayi.configconstant;

/**
 * Most fields are complete endpoint addresses that share one host and root, so moving the server
 * means editing every such line. BASEFILEURL, MAIN_URL, DESCRIPTOR and PUSH_DETAIL are shaped
 * differently.
 */
public class UrlConstant {

    public static final String BETA_STATUS = "http://203.0.113.10/beta_status";
    /**
     * Unlike the endpoint fields it ends with a slash, so a relative file path can be appended
     * directly with no separator.
     */
    public static final String BASEFILEURL = "http://203.0.113.10/DoctorApp/file/";
    public static final String SYS_CONF_LIST = "http://203.0.113.10/sys_conf_list";
    public static final String SPECIALTIES = "http://203.0.113.10/specialties";
    public static final String VERSION = "http://203.0.113.10/version";
    public static final String UPDATEPHONE = "http://203.0.113.10/update_phone";
    /**
     * Fields written final static, like this one, are identical to those written static final;
     * modifier order has no effect in Java.
     */
    public final static String NEWSTYPES = "http://203.0.113.10/news_types";
    public final static String NEWS = "http://203.0.113.10/news";
    public final static String COLLECT = "http://203.0.113.10/collect";
    public final static String PROVINCES = "http://203.0.113.10/provinces";
    public final static String REGIONS = "http://203.0.113.10/regions";
    public final static String DELETECOLLECT = "http://203.0.113.10/delete_collect";
    public final static String NEWSDETAIL = "http://203.0.113.10/news_detail";
    public final static String MYDOCTORCOLLECTS = "http://203.0.113.10/my_doctor_collects";
    public final static String USERDETAIL = "http://203.0.113.10/user_detail";
    public final static String UPDATEUSER = "http://203.0.113.10/update_user";
    /**
     * Points at a different host from the endpoints and has no trailing slash, so any path joined
     * to it needs its own separator.
     */
    public final static String MAIN_URL = "http://www.app-portal.example";
    /**
     * Not an address at all: a dotted package-style name stored alongside them.
     */
    public final static String DESCRIPTOR = "com.umeng.share";
    public final static String MYNEWSCOLLECTS = "http://203.0.113.10/my_news_collects";
    public final static String NEWSCOMMENTS = "http://203.0.113.10/news_comments";
    public final static String COMMENTNEWS = "http://203.0.113.10/comment_news";
    public final static String MYNEWSCOMMENTS = "http://203.0.113.10/my_news_comments";
    public final static String MYDOTORCOMMENTS = "http://203.0.113.10/my_doctor_comments";
    public final static String ADVICE = "http://203.0.113.10/advice";
    public final static String MAP_DOCTORS = "http://203.0.113.10/map_doctors";
    public final static String NEAR_DOCTORS = "http://203.0.113.10/near_doctors";
    public final static String DOCTOR_DETAIL = "http://203.0.113.10/doctor_detail";
    public final static String DOCTOR_COMMENTS = "http://203.0.113.10/doctor_comments";
    public final static String COMMENT_DOCTOR = "http://203.0.113.10/comment_doctor";
    public final static String MY_DOCTORS = "http://203.0.113.10/my_doctors";
    public final static String VIPINFOES = "http://203.0.113.10/vip_infoes";
    public final static String DOCTOR_BINDING = "http://203.0.113.10/doctor_binding";
    public final static String INDEX = "http://203.0.113.10/index";
    public final static String MY_TEETH_STATUS = "http://203.0.113.10/my_teeth_status";
    public final static String DOCTOR_AGES = "http://203.0.113.10/doctor_ages";
    public final static String MY_RESERVATIONS = "http://203.0.113.10/my_reservations";
    public final static String HISTORIES = "http://203.0.113.10/histories";
    public final static String DOCTOR_UNBUNDLING = "http://203.0.113.10/doctor_unbundling";
    public final static String UPDATE_RECEIVE_STATUS = "http://203.0.113.10/update_receive_status";
    public final static String INDEX_BANNER = "http://203.0.113.10/index_banner";
    public final static String PRAISES = "http://203.0.113.10/praises";
    public final static String PAYVIP = "http://203.0.113.10/pay_vip";
    public final static String PAYALICALLBACK = "http://203.0.113.10/pay_ali_callback";
    public static final String UPDATE_RESERVATION_STATUS = "http://203.0.113.10/update_reservation_status";
    /**
     * A relative path segment rather than a full address; it ends in a slash, so it has to be
     * joined after a base address and before whatever follows it.
     */
    public static final String PUSH_DETAIL = "push_detail/";// 推送信息


}
