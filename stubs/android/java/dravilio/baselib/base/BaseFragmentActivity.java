// Stand-in for the base library: base of the screens that hold fragments, a BaseActivity with the support
// FragmentManager as fm.
package dravilio.baselib.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class BaseFragmentActivity extends BaseActivity {
	protected FragmentManager fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fm = getSupportFragmentManager();
	}
}
