// Stand-in for the base library: pages are the given views, endlessly repeated (page p shows view
// p % size), with optional titles.
package dravilio.baselib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CPagerTabAdapter extends PagerAdapter {
	private final ArrayList<View> views;
	private final ArrayList<String> titles;

	public CPagerTabAdapter(ArrayList<View> views, ArrayList<String> titles) {
		this.views = views;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return views.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** A view may be asked for at two pages (few views): it moves to the newer page. */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position % views.size());
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		container.addView(v);
		return v;
	}

	/** Views are kept: the same view may already show at another page. */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles == null ? null : titles.get(position % titles.size());
	}
}
