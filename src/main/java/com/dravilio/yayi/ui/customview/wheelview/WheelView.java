package com.dravilio.yayi.ui.customview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * Vertical wheel showing an adapter's items around the current one, which sits between two lines
 * in the middle. Dragging moves the current item one step per item height; a tap on an item above
 * or below makes it current.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int currentItem;
	private final int visibleItems = 5;
	private int itemHeight;
	private int touchSlop;
	/** Drag distance not yet turned into an item change, always within half an item. */
	private float offset;
	private float downY, lastY;
	private boolean scrolling;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();
	private ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayList<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFF5B800);
		linePaint.setStrokeWidth(Math.max(1, density));
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// The current item stays inside the new range, and a clamp counts as a change.
		setCurrentItem(currentItem);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int chars = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		int width = (int) (textPaint.measureText("0") * (chars + 2)) + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
		if (adapter == null) {
			return;
		}
		int half = visibleItems / 2 + 1;
		float textMiddle = (textPaint.ascent() + textPaint.descent()) / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			String text = index >= 0 && index < adapter.getItemsCount() ? adapter.getItem(index) : null;
			if (text == null) {
				continue;
			}
			float y = center + i * itemHeight + offset;
			// Items fade with their distance from the middle; the chosen one is in the app's orange,
			// readable on the dialog's dark background.
			float distance = Math.min(1f, Math.abs(y - center) / (itemHeight * (half + 0.5f)));
			textPaint.setColor(i == 0 ? 0xFFFF9900 : Color.GRAY);
			textPaint.setAlpha((int) (255 * (1 - distance * 0.8f)));
			canvas.drawText(text, getWidth() / 2f, y - textMiddle, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				if (Math.abs(y - downY) < touchSlop) {
					break;
				}
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			drag(y - lastY);
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setCurrentItem(currentItem + Math.round((y - getHeight() / 2f) / itemHeight));
			}
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Dragging down brings earlier items to the middle. At either end the offset stops at half an
	 * item.
	 */
	private void drag(float dy) {
		offset += dy;
		int last = adapter.getItemsCount() - 1;
		while (offset > itemHeight / 2f && currentItem > 0) {
			offset -= itemHeight;
			setCurrentItem(currentItem - 1);
		}
		while (offset < -itemHeight / 2f && currentItem < last) {
			offset += itemHeight;
			setCurrentItem(currentItem + 1);
		}
		offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
		invalidate();
	}
}
