/*
 * Makes a colour negative of a bitmap.
 */
package ImageProcessing;

import android.graphics.Bitmap;

public class ImageInvert {

	// Each colour channel becomes 255 - v, alpha kept
	public static Bitmap doInvert(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			// Flipping all 8 bits of a byte equals 255 - v, so 10 becomes 245; the top, alpha byte
			// is untouched.
			pixels[i] ^= 0x00ffffff;
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
