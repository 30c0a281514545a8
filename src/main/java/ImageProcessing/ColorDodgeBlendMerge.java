/*
 * Brightens a layer bitmap by colour dodge against a source into a new ARGB_8888 bitmap; both are
 * read at the layer's size, so a smaller source makes getPixels throw.
 */
package ImageProcessing;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ColorDodgeBlendMerge {

	// Colour dodge of source over layer, per channel; alpha is the layer's
	public Bitmap ColorDodgeBlend(Bitmap source, Bitmap layer) {
		int width = layer.getWidth();
		int height = layer.getHeight();
		int[] src = new int[width * height];
		int[] pixels = new int[width * height];
		source.getPixels(src, 0, width, 0, 0, width, height);
		layer.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int s = src[i];
			int l = pixels[i];
			pixels[i] = Color.argb(Color.alpha(l), dodge(Color.red(s), Color.red(l)),
					dodge(Color.green(s), Color.green(l)), dodge(Color.blue(s), Color.blue(l)));
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int dodge(int source, int layer) {
		// Source 255 would divide by zero, hence its own case; source 128 with layer 100 gives
		// 25500 / 127 = 200 by integer division, and source 200 with layer 100 gives 463, capped
		// to 255.
		return source == 255 ? 255 : Math.min(255, layer * 255 / (255 - source));
	}
}
