/*
 * Launches the home screen against the stub server and waits until the banner holds a decoded
 * picture, so that image loading has finished. It then prints the window's visible texts and
 * renders the decor view into a PNG file.
 */
package com.dravilio.yayi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravilio.yayi.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): the stub server on loopback, then MainActivity launched the way
 * the launcher opens it; prints the home screen's visible texts and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		MainActivity main = startMain();
		final View home = main.findViewById(R.id.banner);
		waitFor(() -> firstPicture(home) != null);
		View root = main.getWindow().getDecorView();
		System.out.println("stub server: " + server.url());
		System.out.println(texts(root));
		// The bitmap takes the decor view's laid-out size, so the image covers the whole window
		// that setup produced.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}

	/**
	 * Searches depth-first and returns the bitmap of the first ImageView whose drawable is a
	 * BitmapDrawable, or null while none has loaded.
	 */
	private static Bitmap firstPicture(View v) {
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
			return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Bitmap b = firstPicture(((ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
