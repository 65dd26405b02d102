// Stand-in for the Baidu map view (the map engine is not rebuilt): a plain view that draws markers around a
// centre, the centre (device location) as a blue dot. Its whole API:
//   setCenter(lon, lat); setSpan(lonSpan, latSpan)  - degrees shown across / down (default 0.05 x 0.05)
//   addMarker(id, title, lon, lat); clearMarkers()
//   setOnMarkerClickListener(l)                    - a tap on a marker calls l.onMarkerClick(id)
//   getLeftTopLon/Lat(), getRightBottomLon/Lat()   - the visible box
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MapView extends View {
	public interface OnMarkerClickListener {
		void onMarkerClick(String id);
	}

	private static class Marker {
		String id;
		String title;
		double lon;
		double lat;
	}

	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private double centerLon;
	private double centerLat;
	private double lonSpan = 0.05;
	private double latSpan = 0.05;
	private OnMarkerClickListener listener;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(12 * density);
	}

	public void setCenter(double lon, double lat) {
		centerLon = lon;
		centerLat = lat;
		invalidate();
	}

	public void setSpan(double lonSpan, double latSpan) {
		this.lonSpan = lonSpan;
		this.latSpan = latSpan;
		invalidate();
	}

	public void addMarker(String id, String title, double lon, double lat) {
		Marker m = new Marker();
		m.id = id;
		m.title = title;
		m.lon = lon;
		m.lat = lat;
		markers.add(m);
		invalidate();
	}

	public void clearMarkers() {
		markers.clear();
		invalidate();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.listener = listener;
	}

	public double getLeftTopLon() {
		return centerLon - lonSpan / 2;
	}

	public double getLeftTopLat() {
		return centerLat + latSpan / 2;
	}

	public double getRightBottomLon() {
		return centerLon + lonSpan / 2;
	}

	public double getRightBottomLat() {
		return centerLat - latSpan / 2;
	}

	private float x(double lon) {
		return (float) ((lon - getLeftTopLon()) / lonSpan * getWidth());
	}

	private float y(double lat) {
		return (float) ((getLeftTopLat() - lat) / latSpan * getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFE8F0E0);
		paint.setColor(0xFF3070E0);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 6 * density, paint);
		for (Marker m : markers) {
			paint.setColor(0xFFE04040);
			canvas.drawCircle(x(m.lon), y(m.lat), 10 * density, paint);
			if (m.title != null) {
				paint.setColor(0xFF333333);
				canvas.drawText(m.title, x(m.lon) + 12 * density, y(m.lat) + 4 * density, paint);
			}
		}
	}

	/** A tap within 24dp of a marker reports the nearest one. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
			Marker hit = null;
			double best = 24 * density;
			for (Marker m : markers) {
				double d = Math.hypot(x(m.lon) - ev.getX(), y(m.lat) - ev.getY());
				if (d <= best) {
					best = d;
					hit = m;
				}
			}
			if (hit != null) {
				listener.onMarkerClick(hit.id);
			}
		}
		return true;
	}
}
