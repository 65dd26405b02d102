// Stand-in for the base library: full-screen viewer paging through the given pictures from the given
// index; a tap closes it.
package dravilio.baselib.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import dravilio.baselib.R;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.bean.Pics;

public class ShowBigImagesActivity extends Activity {

	public static void gotoActivity(Activity activity, ArrayList<Pics> pics, int index) {
		activity.startActivity(new Intent(activity, ShowBigImagesActivity.class).putExtra("pics", pics)
				.putExtra("index", index));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_lib_big_images);
		final ArrayList<Pics> pics = (ArrayList<Pics>) getIntent().getSerializableExtra("pics");
		final AppContext ac = (AppContext) getApplication();
		ViewPager pager = (ViewPager) findViewById(R.id.base_lib_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pics.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(ShowBigImagesActivity.this);
				ac.setImage(iv, pics.get(position).url);
				iv.setOnClickListener(v -> finish());
				container.addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("index", 0));
	}
}
