// Stand-in for the base library: the round head picture view, drawn as a plain ImageView.
package dravilio.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
