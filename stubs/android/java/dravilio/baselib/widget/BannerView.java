// Stand-in for the base library: picture carousel. config(w, h, urls) shows one picture per url (loaded with
// AppContext.setImage) at the w:h aspect ratio; tapping a picture reports its index in urls.
package dravilio.baselib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import dravilio.baselib.adapter.CPagerTabAdapter;
import dravilio.baselib.app.AppContext;

public class BannerView extends FrameLayout {
	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	private final ViewPager pager;
	private OnItemClickListener listener;
	private int ratioWidth;
	private int ratioHeight;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void config(int width, int height, ArrayList<String> picUrls) {
		ratioWidth = width;
		ratioHeight = height;
		AppContext ac = (AppContext) getContext().getApplicationContext();
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < picUrls.size(); i++) {
			final int index = i;
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ac.setImage(iv, picUrls.get(i));
			iv.setOnClickListener(v -> {
				if (listener != null) {
					listener.onItemClick(v, index);
				}
			});
			views.add(iv);
		}
		pager.setAdapter(new CPagerTabAdapter(views, null));
		requestLayout();
	}

	/** Without a fixed height from the layout, the height follows the configured aspect ratio. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratioWidth > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int h = MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth;
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
