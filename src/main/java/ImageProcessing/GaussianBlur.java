/*
 * Blurs a bitmap with a 13-tap Gaussian of sigma 3 in two passes over packed ARGB ints, rows then
 * columns; the kernel and its sum are built once, the first pass's output is the second's input,
 * and all four bytes, alpha included, are blurred.
 */
package ImageProcessing;

import android.graphics.Bitmap;

public class GaussianBlur {

	private static final int RADIUS = 6;
	private static final double SIGMA = 3;

	// A normalised Gaussian kernel, applied per channel along the rows and then the columns
	public static Bitmap applyGaussianBlur(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();
		double[] kernel = new double[2 * RADIUS + 1];
		double sum = 0;
		for (int k = -RADIUS; k <= RADIUS; k++) {
			// Weights run from 1 at the centre down to exp(-2), about 0.135, at k = ±6.
			kernel[k + RADIUS] = Math.exp(-k * k / (2 * SIGMA * SIGMA));
			sum += kernel[k + RADIUS];
		}
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		pixels = blurPass(pixels, width, height, kernel, sum, 1, 0);
		pixels = blurPass(pixels, width, height, kernel, sum, 0, 1);
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	// One pass along (dx, dy); pixels past the border take the border's value
	private static int[] blurPass(int[] in, int width, int height, double[] kernel, double sum, int dx, int dy) {
		int[] out = new int[in.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				for (int shift = 0; shift < 32; shift += 8) {
					double v = 0;
					for (int k = -RADIUS; k <= RADIUS; k++) {
						int sx = Math.min(width - 1, Math.max(0, x + k * dx));
						int sy = Math.min(height - 1, Math.max(0, y + k * dy));
						v += kernel[k + RADIUS] * ((in[sy * width + sx] >>> shift) & 0xff);
					}
					// out starts at zero, so OR-ing each rounded byte into its place builds the
					// pixel; dividing by sum makes the weights total 1, so flat areas keep their
					// value and no channel exceeds 255.
					out[y * width + x] |= (int) Math.round(v / sum) << shift;
				}
			}
		}
		return out;
	}
}
