// Stand-in for the sign-in library's screen (sign-in services are not rebuilt): a phone number signs in
// locally (user_id = account = phone, access_token = "local-" + phone); it finishes without RESULT_OK.
package com.dravilio.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import dravilio.baselib.R;
import dravilio.baselib.app.AppContext;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_lib_login);
		final EditText phoneEt = (EditText) findViewById(R.id.base_lib_login_phone);
		findViewById(R.id.base_lib_login_btn).setOnClickListener(v -> {
			String phone = phoneEt.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			AppContext ac = (AppContext) getApplication();
			ac.user_id = phone;
			ac.account = phone;
			ac.access_token = "local-" + phone;
			ac.saveUserInfo();
			finish();
		});
	}
}
