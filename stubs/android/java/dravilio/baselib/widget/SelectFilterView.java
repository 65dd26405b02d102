// Stand-in for the base library: the dentist list's three filter tabs (0 专长, 1 评价, 2 从业年限).
// Tapping a tab selects it and clears the others; tapping the selected tab clears it.
package dravilio.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelectFilterView extends LinearLayout {
	public interface onTabChangeListener {
		void onTabChange(int index, boolean isSelect);
	}

	private static final String[] NAMES = { "专长", "评价", "从业年限" };
	private final TextView[] tabs = new TextView[NAMES.length];
	private final boolean[] selected = new boolean[NAMES.length];
	private onTabChangeListener listener;

	public SelectFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < NAMES.length; i++) {
			final int index = i;
			tabs[i] = new TextView(context);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setPadding(0, pad, 0, pad);
			tabs[i].setOnClickListener(v -> {
				boolean select = !selected[index];
				for (int j = 0; j < selected.length; j++) {
					selected[j] = false;
				}
				selected[index] = select;
				update();
				if (listener != null) {
					listener.onTabChange(index, select);
				}
			});
			addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		update();
	}

	public void setOnTabChangeListener(onTabChangeListener l) {
		this.listener = l;
	}

	/** Sets a tab's state without telling the listener. */
	public void setchangeState(int index, boolean isSelect) {
		selected[index] = isSelect;
		update();
	}

	private void update() {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setText(NAMES[i] + (selected[i] ? " ▲" : " ▼"));
			tabs[i].setTextColor(selected[i] ? 0xFFF5B800 : 0xFF333333);
		}
	}
}
