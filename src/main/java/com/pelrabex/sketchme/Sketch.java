/*
 * Greys the picture, applies 3 by 3 Sobel kernels with the border row and column repeated, and
 * writes 255 minus the capped gradient size as an opaque grey.
 */
package com.pelrabex.sketchme;

import ImageProcessing.ImageGrayscale;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Sketch {

	// The "Draw" filter: the grey picture's Sobel edges as black lines on white
	public static Bitmap changeToSketch(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] gray = new int[width * height];
		ImageGrayscale.doGreyscale(src).getPixels(gray, 0, width, 0, 0, width, height);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int gx = 0, gy = 0;
				for (int j = -1; j <= 1; j++) {
					for (int i = -1; i <= 1; i++) {
						// The & 0xff takes the blue byte, which equals the grey value after
						// doGreyscale.
						int v = gray[Math.min(height - 1, Math.max(0, y + j)) * width + Math.min(width - 1, Math.max(0, x + i))] & 0xff;
						gx += i * (j == 0 ? 2 : 1) * v;
						gy += j * (i == 0 ? 2 : 1) * v;
					}
				}
				// A white-to-black vertical edge gives gx = 4 * -255 = -1020, capped to 255, so
				// black; flat areas give 255, white.
				int line = 255 - Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
				pixels[y * width + x] = Color.rgb(line, line, line);
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
