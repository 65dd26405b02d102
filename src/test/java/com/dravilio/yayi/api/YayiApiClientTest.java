/*
 * Calls client methods directly and checks both their answers and what the stub server stored. A
 * single shared callback records each asynchronous answer in a map keyed by its tag. answer then
 * idles the main looper until that tag appears. A success is stored as the error code followed by
 * the whole result as JSON, so a regex beginning with "0" checks the code and a field at once.
 */
package com.dravilio.yayi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravilio.yayi.AppTestBase;
import com.dravilio.yayi.app.MAppContext;
import com.dravilio.yayi.bean.NewsBean;
import com.dravilio.yayi.utils.AppUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;

/** API calls that no screen makes yet. */
public class YayiApiClientTest extends AppTestBase {
	/** Answers by tag (the calling method's name), as JSON. */
	private final Map<String, String> answers = new HashMap<String, String>();
	private final ApiCallback callback = new ApiCallback() {
		public void onApiStart(String tag) {
		}

		public void onApiLoading(long count, long current, String tag) {
		}

		// With error_code first, one startsWith("0") checks the outcome, and the serialized body
		// that follows can still be matched for fields.
		public void onApiSuccess(NetResult res, String tag) {
			answers.put(tag, res.error_code + NetResult.gson.toJson(res));
		}

		public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
			answers.put(tag, "failure " + strMsg);
		}

		public void onParseError(String tag) {
			answers.put(tag, "parse error");
		}
	};

	/**
	 * Fails after waitFor's ten-second limit if the tag never arrives. A tag already present is
	 * returned at once, so a second call with the same tag would see the first answer.
	 */
	private String answer(String tag) {
		waitFor(() -> answers.containsKey(tag));
		return answers.get(tag);
	}

	@Test
	public void unusedCallsAnswer() throws Exception {
		signIn(PATIENT);
		YayiApiClient api = AppUtil.getYayiApiClient(MAppContext.getInstance());
		api.getVersion(callback);
		assertTrue(answer("getVersion"), answer("getVersion").matches("0.*\"version_code\":\"1\".*\"version_name\":\"1.0\".*"));
		api.getBetaStatus(callback);
		assertTrue(answer("getBetaStatus"), answer("getBetaStatus").matches("0.*\"beta_status\":\"0\".*"));
		api.updatePhone("13900139000", callback);
		assertTrue(answer("updatePhone").startsWith("0"));
		// Reads the server's user record as well, so the call must have changed stored data and
		// not only answered with success.
		assertEquals("13900139000", server.user(PATIENT).get("phone").getAsString());
		api.addAdvice("希望增加夜间预约", callback);
		assertTrue(answer("addAdvice").startsWith("0"));
		assertEquals("希望增加夜间预约", server.user(PATIENT).getAsJsonArray("advices").get(0).getAsJsonObject().get("content").getAsString());
		api.payVip("1", "2", callback);
		assertTrue(answer("payVip"), answer("payVip").matches("0.*\"pay_status\":\"0\".*"));
		api.payAliCallback(callback);
		assertTrue(answer("payAliCallback"), answer("payAliCallback").matches("0.*\"pay_status\":\"0\".*"));
	}

	/** A news page is the one asked for, one entry a page here. */
	@Test
	public void newsListIsPaged() throws Exception {
		YayiApiClient api = AppUtil.getYayiApiClient(MAppContext.getInstance());
		// The synchronous overload returns the parsed bean directly; the single-entry page asked
		// for must hold exactly one item with the expected title.
		NewsBean second = api.news("2", "1", "1");
		assertEquals(1, second.getContent().getNews().size());
		assertEquals("牙线和牙缝刷怎么选", second.getContent().getNews().get(0).getNews_title());
		// The callback overload, asked for a later page, must carry a different entry and must not
		// repeat the one from the earlier page.
		api.news("3", "1", "1", callback);
		assertTrue(answer("news"), answer("news").startsWith("0") && answer("news").contains("孩子第一次看牙该在什么时候")
				&& !answer("news").contains("牙线和牙缝刷怎么选"));
	}
}
