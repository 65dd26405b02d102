// Stand-in for the app's API server: data from stubs/server/data, per-user state in memory, and the
// answer (the "content") of every path in UrlConstant.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class YayiApi {

	/** An error answer: code 1001 (not signed in) or 1 with a Chinese message. */
	static class ApiError extends RuntimeException {
		final int code;

		ApiError(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final double LON = 116.397, LAT = 39.909;
	static final String[] USER_KEYS = { "name", "sex", "birthday", "province_id", "province_name", "city_id",
			"city_name", "area_id", "area_name", "address", "auto_wash", "auto_tooth", "phone", "head_pic" };
	static final String[] DOCTOR_ROW = { "doctor_id", "head_pic", "name", "sex", "score", "work_years", "hospital_name" };
	static final String[] NEWS_ROW = { "news_id", "news_pic", "news_suffix", "news_title", "news_intro", "author", "send_time" };

	final JsonObject regions, options, newsData, app;
	final Map<String, JsonObject> doctors = new LinkedHashMap<String, JsonObject>();
	final Map<String, JsonObject> hospitals = new HashMap<String, JsonObject>();
	final Map<String, JsonObject> news = new LinkedHashMap<String, JsonObject>();
	final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
	/** Uploaded pictures by file name, served under /DoctorApp/file/. */
	final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	private int uploadSeq;
	/** The last position (lon, lat) each client (client_key) sent with near_doctors or map_doctors. */
	final Map<String, double[]> positions = new HashMap<String, double[]>();
	/** This server's address, that its full links start with. */
	String base = "";

	YayiApi(File dir) throws IOException {
		regions = read(dir, "regions.json");
		options = read(dir, "options.json");
		newsData = read(dir, "news.json");
		app = read(dir, "app.json");
		JsonObject docs = read(dir, "doctors.json");
		for (JsonElement e : docs.getAsJsonArray("hospitals"))
			hospitals.put(s(e, "hospital_id"), e.getAsJsonObject());
		for (JsonElement e : docs.getAsJsonArray("doctors")) {
			JsonObject d = e.getAsJsonObject();
			doctors.put(s(d, "doctor_id"), d);
			rescore(d);
		}
		for (JsonElement e : newsData.getAsJsonArray("news")) {
			JsonObject n = e.getAsJsonObject();
			news.put(s(n, "news_id"), n);
			rescore(n);
		}
		JsonObject p = read(dir, "patient.json");
		JsonObject u = user(s(p, "user_id"));
		for (Map.Entry<String, JsonElement> en : p.entrySet())
			if (!en.getKey().equals("_"))
				u.add(en.getKey(), en.getValue());
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		for (JsonElement e : u.getAsJsonArray("reservations")) {
			JsonObject r = e.getAsJsonObject();
			String[] at = s(r, "at").split(":");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, r.get("in_days").getAsInt());
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at[0]));
			c.set(Calendar.MINUTE, Integer.parseInt(at[1]));
			r.addProperty("time", f.format(c.getTime()));
			r.addProperty("doctor_name", s(doctors.get(s(r, "doctor_id")), "name"));
			r.addProperty("status", "1");
		}
		// Comments in the data written by a known user are that user's own comments.
		for (JsonObject d : doctors.values())
			linkComments(d, "doctor_comments");
		for (JsonObject n : news.values())
			linkComments(n, "news_comments");
	}

	private void linkComments(JsonObject target, String key) {
		for (JsonElement c : target.getAsJsonArray("comments"))
			if (c.getAsJsonObject().has("user_id"))
				user(s(c, "user_id")).getAsJsonArray(key).add(c);
	}

	private static JsonObject read(File dir, String name) throws IOException {
		Reader r = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()), StandardCharsets.UTF_8);
		try {
			return JsonParser.parseReader(r).getAsJsonObject();
		} finally {
			r.close();
		}
	}

	/** The live state of a user; any user but the sample patient starts empty. */
	JsonObject user(String id) {
		JsonObject u = users.get(id);
		if (u == null) {
			u = new JsonObject();
			for (String k : USER_KEYS)
				u.addProperty(k, "");
			u.addProperty("user_id", id);
			u.addProperty("phone", id);
			u.addProperty("auto_wash", "0");
			u.addProperty("auto_tooth", "0");
			u.addProperty("receive_status", "1");
			JsonObject teeth = new JsonObject();
			teeth.addProperty("latest_tooth_pic", "");
			teeth.addProperty("latest_tooth_suffix", "");
			teeth.add("tooth_pics", new JsonArray());
			teeth.addProperty("tooth_type", "1");
			u.add("teeth", teeth);
			JsonObject collects = new JsonObject();
			collects.add("1", new JsonArray());
			collects.add("2", new JsonArray());
			u.add("collects", collects);
			for (String k : new String[] { "bound", "histories", "reservations", "doctor_comments", "news_comments", "advices" })
				u.add(k, new JsonArray());
			users.put(id, u);
		}
		return u;
	}

	/** Answers a path (without the leading slash); null for an unknown path. */
	JsonElement handle(String path, Map<String, String> q, Map<String, StubServer.Part> files) {
		switch (path) {
		case "specialties":
			return rows(options.getAsJsonArray("specialties"), "specialty_id", "specialty_name");
		case "praises":
			return rows(options.getAsJsonArray("praises"), "praise_id", "praise_name");
		case "doctor_ages":
			return rows(options.getAsJsonArray("doctor_ages"), "doctor_age_id", "doctor_age_name");
		case "news_types":
			return newsData.get("news_types");
		case "index_banner":
			return app.get("index_banners");
		case "sys_conf_list":
			return app.get("sys_conf");
		case "version":
			return app.get("version");
		case "beta_status":
			return app.get("beta_status");
		case "vip_infoes": {
			JsonObject o = new JsonObject();
			o.add("banners", app.get("vip_banners"));
			o.add("vip_info", app.get("vip_info"));
			o.add("upgrade_vip_info", app.get("upgrade_vip_info"));
			return o;
		}
		case "provinces": {
			JsonArray a = new JsonArray();
			for (JsonElement p : regions.getAsJsonArray("provinces"))
				a.add(obj("province_id", s(p, "id"), "province_name", s(p, "name")));
			return page(a, q.get("page_no"), q.get("size"));
		}
		case "regions":
			return regions(q.get("parent_id"), q.get("type"));
		case "near_doctors":
			return nearDoctors(q);
		case "map_doctors":
			return mapDoctors(q);
		case "doctor_detail":
			return doctorDetail(doctor(q.get("doctor_id")), signedIn(q) ? user(q.get("user_id")) : null);
		case "doctor_comments":
			return commentRows(doctor(q.get("doctor_id")).getAsJsonArray("comments"), q);
		case "news":
			return newsList(q.get("news_type_id"), q.get("page_no"), q.get("size"));
		case "news_detail": {
			JsonObject n = newsItem(q.get("news_id"));
			JsonObject o = pick(n, "news_title", "author", "send_time");
			o.addProperty("is_collected", signedIn(q) && collected(user(q.get("user_id")), "2", s(n, "news_id")) ? "1" : "0");
			o.addProperty("news_url", "page/news" + s(n, "news_id") + ".html");
			return o;
		}
		case "news_comments":
			return commentRows(newsItem(q.get("news_id")).getAsJsonArray("comments"), q);
		}
		return userPath(path, q, files);
	}

	/** Paths that need a signed-in user. */
	private JsonElement userPath(String path, Map<String, String> q, Map<String, StubServer.Part> files) {
		if (!USER_PATHS.contains(path))
			return null;
		if (!signedIn(q))
			throw new ApiError(1001, "请先登录");
		JsonObject u = user(q.get("user_id"));
		switch (path) {
		case "user_detail":
			return pick(u, USER_KEYS);
		case "update_user": {
			for (String k : USER_KEYS)
				if (q.containsKey(k) && !k.equals("phone") && !k.equals("head_pic"))
					u.addProperty(k, q.get(k));
			JsonObject o = new JsonObject();
			StubServer.Part head = files.get("head");
			if (head != null) {
				String n = head.filename, ext = n.lastIndexOf('.') > 0 ? n.substring(n.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
				String name = "head_" + s(u, "user_id") + "_" + (++uploadSeq) + ext;
				uploads.put(name, head.data);
				u.addProperty("head_pic", name);
				o.addProperty("head_pic", name);
			}
			return o;
		}
		case "update_phone": {
			String phone = q.get("new_phone");
			if (phone == null || !phone.matches("1\\d{10}"))
				throw new ApiError(1, "请输入正确的手机号");
			u.addProperty("phone", phone);
			return new JsonObject();
		}
		case "update_receive_status":
			u.addProperty("receive_status", need(q, "receive_status", "参数错误"));
			return new JsonObject();
		case "advice": {
			JsonObject a = obj("content", need(q, "content", "请输入反馈内容"), "time", now());
			u.getAsJsonArray("advices").add(a);
			return new JsonObject();
		}
		case "my_teeth_status":
			return u.get("teeth");
		case "histories":
			return u.get("histories");
		case "my_reservations": { // those still awaiting the patient's answer (the app stores each as new)
			JsonArray a = new JsonArray();
			for (JsonElement r : u.getAsJsonArray("reservations"))
				if ("1".equals(s(r, "status")))
					a.add(pick(r.getAsJsonObject(), "reservation_id", "doctor_name", "reservation_name", "time"));
			return a;
		}
		case "update_reservation_status": {
			String status = q.get("status");
			if (!"2".equals(status) && !"3".equals(status))
				throw new ApiError(1, "预约状态错误");
			for (JsonElement r : u.getAsJsonArray("reservations"))
				if (s(r, "reservation_id").equals(q.get("reservation_id"))) {
					r.getAsJsonObject().addProperty("status", status);
					return new JsonObject();
				}
			throw new ApiError(1, "该预约不存在");
		}
		case "my_doctors": {
			JsonArray a = new JsonArray();
			for (JsonElement id : u.getAsJsonArray("bound"))
				a.add(pick(doctorRow(doctors.get(id.getAsString()), null), DOCTOR_ROW));
			return a;
		}
		case "doctor_binding": {
			JsonObject d = doctor(q.get("doctor_id"));
			JsonArray bound = u.getAsJsonArray("bound");
			if (!bound.contains(d.get("doctor_id"))) {
				if (bound.size() >= 3)
					throw new ApiError(1, "一个账号只能绑定3个家庭牙医");
				bound.add(d.get("doctor_id"));
			}
			return new JsonObject();
		}
		case "doctor_unbundling": {
			List<String> ids = ids(q.get("doctor_ids"), "请选择要解绑的医生");
			for (String id : ids)
				doctor(id);
			for (String id : ids)
				u.getAsJsonArray("bound").remove(doctor(id).get("doctor_id"));
			return new JsonObject();
		}
		case "comment_doctor": {
			JsonObject d = doctor(q.get("doctor_id"));
			JsonObject c = comment(u, q);
			double env = score(q.get("environment_score")), qua = score(q.get("quality_score")), att = score(q.get("attitude_score"));
			c.addProperty("environment_score", env);
			c.addProperty("quality_score", qua);
			c.addProperty("attitude_score", att);
			prepend(d, "comments", c);
			prepend(u, "doctor_comments", c);
			rescore(d);
			return new JsonObject();
		}
		case "comment_news": {
			JsonObject n = newsItem(q.get("news_id"));
			JsonObject c = comment(u, q);
			c.addProperty("score", score(q.get("score")));
			prepend(n, "comments", c);
			prepend(u, "news_comments", c);
			rescore(n);
			return new JsonObject();
		}
		case "my_doctor_comments":
			return commentRows(u.getAsJsonArray("doctor_comments"), q);
		case "my_news_comments":
			return commentRows(u.getAsJsonArray("news_comments"), q);
		case "collect": {
			String type = q.get("record_type");
			JsonObject target = "1".equals(type) ? doctor(q.get("record_id")) : "2".equals(type) ? newsItem(q.get("record_id")) : null;
			if (target == null)
				throw new ApiError(1, "收藏类型错误");
			JsonElement id = target.get("1".equals(type) ? "doctor_id" : "news_id");
			if (!collects(u, type).contains(id))
				prepend(u.getAsJsonObject("collects"), type, id);
			return new JsonObject();
		}
		case "delete_collect": {
			String type = q.get("record_type");
			if (!"1".equals(type) && !"2".equals(type))
				throw new ApiError(1, "收藏类型错误");
			for (String id : ids(q.get("record_ids"), "请选择要删除的收藏"))
				collects(u, type).remove(new JsonPrimitive(id));
			return new JsonObject();
		}
		case "my_doctor_collects": {
			JsonArray a = new JsonArray();
			for (JsonElement id : collects(u, "1"))
				a.add(doctorRow(doctors.get(id.getAsString()), positions.get(q.get("client_key"))));
			return page(a, q.get("page_no"), q.get("size"));
		}
		case "my_news_collects": {
			JsonArray a = new JsonArray();
			for (JsonElement id : collects(u, "2"))
				a.add(pick(news.get(id.getAsString()), NEWS_ROW));
			return page(a, q.get("page_no"), q.get("size"));
		}
		default: // pay_vip, pay_ali_callback: billing stand-in, never paid
			return obj("pay_status", "0");
		}
	}

	static final List<String> USER_PATHS = Arrays.asList("user_detail", "update_user", "update_phone",
			"update_receive_status", "advice", "my_teeth_status", "histories", "my_reservations",
			"update_reservation_status", "my_doctors", "doctor_binding", "doctor_unbundling", "comment_doctor",
			"comment_news", "my_doctor_comments", "my_news_comments", "collect", "delete_collect",
			"my_doctor_collects", "my_news_collects", "pay_vip", "pay_ali_callback");

	private static boolean signedIn(Map<String, String> q) {
		return !isEmpty(q.get("user_id")) && !isEmpty(q.get("access_token"));
	}

	private JsonObject doctor(String id) {
		JsonObject d = id == null ? null : doctors.get(id);
		if (d == null)
			throw new ApiError(1, "该医生不存在");
		return d;
	}

	private JsonObject newsItem(String id) {
		JsonObject n = id == null ? null : news.get(id);
		if (n == null)
			throw new ApiError(1, "该资讯不存在");
		return n;
	}

	private JsonArray regions(String parentId, String type) {
		for (JsonElement p : regions.getAsJsonArray("provinces")) {
			if ("1".equals(type) && s(p, "id").equals(parentId))
				return regionRows(p.getAsJsonObject().getAsJsonArray("cities"));
			if ("2".equals(type))
				for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
					if (s(c, "id").equals(parentId))
						return regionRows(c.getAsJsonObject().getAsJsonArray("districts"));
		}
		throw new ApiError(1, "该地区不存在");
	}

	private static JsonArray regionRows(JsonArray list) {
		JsonArray a = new JsonArray();
		if (list != null)
			for (JsonElement r : list)
				a.add(obj("region_id", s(r, "id"), "region_name", s(r, "name")));
		return a;
	}

	/** Dentists passing the specialty, praise (score band) and doctor age (work-years band) filters. */
	private List<JsonObject> filtered(Map<String, String> q) {
		String sp = q.get("specialty_id");
		JsonObject praise = band("praises", "praise_id", q.get("praise_id"));
		JsonObject age = band("doctor_ages", "doctor_age_id", q.get("doctor_age_id"));
		band("specialties", "specialty_id", sp);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject d : doctors.values()) {
			double score = d.get("total").getAsDouble();
			int years = d.get("work_years").getAsInt();
			if ((isEmpty(sp) || d.getAsJsonArray("specialties").contains(new JsonPrimitive(sp)))
					&& (praise == null || score >= praise.get("min_score").getAsDouble() && score < praise.get("max_score").getAsDouble())
					&& (age == null || years >= age.get("min_years").getAsInt() && years < age.get("max_years").getAsInt()))
				list.add(d);
		}
		return list;
	}

	private JsonObject band(String list, String key, String id) {
		if (isEmpty(id))
			return null;
		for (JsonElement e : options.getAsJsonArray(list))
			if (s(e, key).equals(id))
				return e.getAsJsonObject();
		throw new ApiError(1, "筛选条件不存在");
	}

	private JsonArray nearDoctors(Map<String, String> q) {
		double lon = num(q.get("lon"), Double.NaN), lat = num(q.get("lat"), Double.NaN);
		final double[] at = Double.isNaN(lon + lat) ? new double[] { LON, LAT } : sentFrom(q, lon, lat);
		List<JsonObject> list = filtered(q);
		final Map<JsonObject, Double> dist = new HashMap<JsonObject, Double>();
		for (JsonObject d : list)
			dist.put(d, meters(at[0], at[1], d));
		Collections.sort(list, (a, b) -> Double.compare(dist.get(a), dist.get(b)));
		JsonArray a = new JsonArray();
		for (JsonObject d : list)
			a.add(doctorRow(d, at));
		return page(a, q.get("page"), q.get("size"));
	}

	private JsonArray mapDoctors(Map<String, String> q) {
		double l = num(q.get("left_top_lon"), Double.NaN), t = num(q.get("left_top_lat"), Double.NaN);
		double r = num(q.get("right_bottom_lon"), Double.NaN), b = num(q.get("right_bottom_lat"), Double.NaN);
		if (Double.isNaN(l + t + r + b))
			throw new ApiError(1, "缺少地图范围");
		sentFrom(q, (l + r) / 2, (t + b) / 2);
		JsonArray a = new JsonArray();
		for (JsonObject d : filtered(q)) {
			double lon = d.get("lon").getAsDouble(), lat = d.get("lat").getAsDouble();
			if (lon >= Math.min(l, r) && lon <= Math.max(l, r) && lat >= Math.min(t, b) && lat <= Math.max(t, b))
				a.add(obj("doctor_id", s(d, "doctor_id"), "name", s(d, "name"), "lon", s(d, "lon"), "lat", s(d, "lat")));
		}
		return a;
	}

	/** The position a client sent, kept as its last. */
	private double[] sentFrom(Map<String, String> q, double lon, double lat) {
		double[] at = { lon, lat };
		positions.put(q.get("client_key"), at);
		return at;
	}

	/** A dentist's list row; the distance from at (lon, lat), none while at is null. */
	private JsonObject doctorRow(JsonObject d, double[] at) {
		JsonObject o = pick(d, "doctor_id", "head_pic", "name", "sex", "work_years");
		double m = at == null ? Double.NaN : meters(at[0], at[1], d);
		o.addProperty("distance", at == null ? "" : m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
		o.addProperty("score", s(d, "total_score"));
		o.addProperty("hospital_name", s(hospitals.get(s(d, "hospital_id")), "hospital_name"));
		JsonArray sp = new JsonArray();
		for (JsonElement id : d.getAsJsonArray("specialties"))
			sp.add(obj("specialty_id", id.getAsString(), "specialty_name", s(band("specialties", "specialty_id", id.getAsString()), "specialty_name")));
		o.add("specialties", sp);
		JsonArray cs = d.getAsJsonArray("comments");
		o.add("latest_comment", obj("content", cs.size() == 0 ? "" : s(cs.get(0), "content")));
		return o;
	}

	private JsonObject doctorDetail(JsonObject d, JsonObject u) {
		JsonObject o = pick(d, "doctor_id", "head_pic", "name", "sex", "work_years", "total_score", "environment_score",
				"attitude_score", "quality_score", "feature", "intro", "success_case");
		JsonObject h = hospitals.get(s(d, "hospital_id"));
		o.addProperty("hospital_name", s(h, "hospital_name"));
		o.add("hospital", pick(h, "hospital_pic", "hospital_name", "hospital_intro"));
		o.addProperty("share_url", base + "/page/doctor" + s(d, "doctor_id") + ".html");
		JsonArray bound = u == null ? new JsonArray() : u.getAsJsonArray("bound");
		boolean isBound = bound.contains(d.get("doctor_id"));
		o.addProperty("is_collected", u != null && collected(u, "1", s(d, "doctor_id")) ? "1" : "0");
		o.addProperty("is_bind", isBound ? "1" : "0");
		o.addProperty("is_out_of_bind", bound.size() >= 3 ? "1" : "0");
		o.addProperty("can_comment", isBound ? "1" : "0");
		return o;
	}

	private JsonObject newsList(String type, String pageNo, String size) {
		if (!isEmpty(type)) {
			boolean known = false;
			for (JsonElement t : newsData.getAsJsonArray("news_types"))
				known |= s(t, "news_type_id").equals(type);
			if (!known)
				throw new ApiError(1, "该资讯类型不存在");
		}
		JsonArray banners = new JsonArray(), list = new JsonArray();
		for (JsonElement b : newsData.getAsJsonArray("banners"))
			if (isEmpty(type) || s(b, "news_type_id").equals(type))
				banners.add(pick(b.getAsJsonObject(), "banner_pic", "banner_url"));
		for (JsonObject n : news.values())
			if (isEmpty(type) || s(n, "news_type_id").equals(type))
				list.add(pick(n, NEWS_ROW));
		JsonObject o = new JsonObject();
		o.add("banners", banners);
		o.add("news", page(list, pageNo, size));
		return o;
	}

	private JsonObject comment(JsonObject u, Map<String, String> q) {
		String content = q.get("content") == null ? "" : q.get("content").trim();
		if (content.isEmpty())
			throw new ApiError(1, "评论内容不能为空");
		String name = s(u, "name"), phone = s(u, "phone");
		if (name.isEmpty())
			name = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
		return obj("user_id", s(u, "user_id"), "comment_user", name, "comment_time", now(), "content", content);
	}

	private static JsonArray commentRows(JsonArray comments, Map<String, String> q) {
		JsonArray a = new JsonArray();
		for (JsonElement c : comments)
			a.add(obj("content", s(c, "content"), "score", s(c, "score"), "comment_user", s(c, "comment_user"),
					"comment_time", s(c, "comment_time")));
		return page(a, q.get("page_no"), q.get("size"));
	}

	/** Recomputes a dentist's scores (or a news item's score) from its comments. */
	private static void rescore(JsonObject o) {
		String[] keys = { "environment_score", "quality_score", "attitude_score" };
		double[] sum = new double[3];
		double total = 0;
		JsonArray cs = o.getAsJsonArray("comments");
		for (JsonElement e : cs) {
			JsonObject c = e.getAsJsonObject();
			double sc = 0;
			if (c.has(keys[0])) {
				for (int i = 0; i < 3; i++) {
					sum[i] += c.get(keys[i]).getAsDouble();
					sc += c.get(keys[i]).getAsDouble() / 3;
				}
			} else
				sc = c.get("score").getAsDouble();
			c.addProperty("score", fmt(sc));
			total += sc;
		}
		int n = Math.max(cs.size(), 1);
		if (o.has("doctor_id")) {
			for (int i = 0; i < 3; i++)
				o.addProperty(keys[i], fmt(sum[i] / n));
			o.addProperty("total_score", fmt(total / n));
		} else
			o.addProperty("score", fmt(total / n));
		o.addProperty("total", total / n);
	}

	private static double meters(double lon, double lat, JsonObject d) {
		double p1 = Math.toRadians(lat), p2 = Math.toRadians(d.get("lat").getAsDouble());
		double dp = p2 - p1, dl = Math.toRadians(d.get("lon").getAsDouble() - lon);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static JsonArray collects(JsonObject u, String type) {
		return u.getAsJsonObject("collects").getAsJsonArray(type);
	}

	private static boolean collected(JsonObject u, String type, String id) {
		return collects(u, type).contains(new JsonPrimitive(id));
	}

	private static void prepend(JsonObject parent, String key, JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		a.addAll(parent.getAsJsonArray(key));
		parent.add(key, a);
	}

	/** One page (numbered from 1) of a list; without a valid size the whole list. */
	private static JsonArray page(JsonArray all, String pageNo, String size) {
		int p = Math.max((int) num(pageNo, 1), 1), n = (int) num(size, 0);
		if (n <= 0)
			return all;
		JsonArray a = new JsonArray();
		for (int i = (p - 1) * n; i < Math.min(p * n, all.size()); i++)
			a.add(all.get(i));
		return a;
	}

	private static List<String> ids(String joined, String emptyMsg) {
		List<String> ids = new ArrayList<String>();
		if (joined != null)
			for (String id : joined.split(","))
				if (!id.trim().isEmpty())
					ids.add(id.trim());
		if (ids.isEmpty())
			throw new ApiError(1, emptyMsg);
		return ids;
	}

	private static String need(Map<String, String> q, String key, String msg) {
		String v = q.get(key);
		if (v == null || v.trim().isEmpty())
			throw new ApiError(1, msg);
		return v.trim();
	}

	private static double score(String v) {
		return Math.max(0, Math.min(5, num(v, 0)));
	}

	private static double num(String v, double def) {
		try {
			return v == null ? def : Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static String fmt(double d) {
		return String.format(Locale.ROOT, "%.1f", d);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static boolean isEmpty(String v) {
		return v == null || v.isEmpty();
	}

	static String s(JsonElement o, String key) {
		JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	/** A copy of the given keys as strings ("" when missing). */
	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys)
			r.addProperty(k, s(o, k));
		return r;
	}

	private static JsonArray rows(JsonArray list, String... keys) {
		JsonArray a = new JsonArray();
		for (JsonElement e : list)
			a.add(pick(e.getAsJsonObject(), keys));
		return a;
	}

	private static JsonObject obj(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.addProperty(kv[i], kv[i + 1]);
		return o;
	}

	/** An HTML page under page/: a news item, a dentist, or one of the fixed pages; null if none. */
	String page(String name) {
		String title, body;
		if (name.matches("news\\d+\\.html") && news.containsKey(name.replaceAll("\\D", ""))) {
			JsonObject n = news.get(name.replaceAll("\\D", ""));
			title = s(n, "news_title");
			body = "<p>" + s(n, "author") + " " + s(n, "send_time") + "</p><p>" + s(n, "body") + "</p>";
		} else if (name.matches("doctor\\d+\\.html") && doctors.containsKey(name.replaceAll("\\D", ""))) {
			JsonObject d = doctors.get(name.replaceAll("\\D", ""));
			title = s(d, "name");
			body = s(d, "intro") + s(d, "feature");
		} else if (app.getAsJsonObject("pages").has(name)) {
			JsonElement p = app.getAsJsonObject("pages").get(name);
			title = s(p, "title");
			body = "<p>" + s(p, "body") + "</p>";
		} else
			return null;
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>";
	}
}
