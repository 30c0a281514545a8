/*
 * Turns a bitmap grey into a new ARGB_8888 bitmap.
 */
package ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageGrayscale {

	// Each pixel keeps its alpha and gets its luminance in all three colour channels
	public static Bitmap doGreyscale(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// The weights sum to 1 and the cast truncates: 200, 100, 50 gives 59.8 + 58.7 + 5.7 =
			// 124.2, so 124.
			int gray = (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
			pixels[i] = Color.argb(Color.alpha(p), gray, gray, gray);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
