/*
 * Runs the filters on tiny hand-built bitmaps under Robolectric and checks exact pixel values
 * worked out from each filter's arithmetic.
 */
package ImageProcessing;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelrabex.sketchme.Sketch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessingTest {

	static Bitmap picture(int width, int height, int... pixels) {
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void greyIsTheLuminanceAndKeepsAlpha() {
		Bitmap gray = ImageGrayscale.doGreyscale(picture(2, 1, Color.rgb(200, 100, 50), Color.argb(128, 0, 0, 0)));
		assertEquals(Color.rgb(124, 124, 124), gray.getPixel(0, 0));
		assertEquals(Color.argb(128, 0, 0, 0), gray.getPixel(1, 0));
	}

	@Test
	public void invertFlipsTheColours() {
		assertEquals(Color.rgb(245, 235, 225), ImageInvert.doInvert(picture(1, 1, Color.rgb(10, 20, 30))).getPixel(0, 0));
	}

	@Test
	public void blurSpreadsEvenlyAndKeepsFlatColour() {
		Bitmap step = Bitmap.createBitmap(20, 3, Bitmap.Config.ARGB_8888);
		step.eraseColor(Color.BLACK);
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 10; x++)
				step.setPixel(x, y, Color.rgb(70, 140, 210));
		Bitmap blurred = GaussianBlur.applyGaussianBlur(step);
		int inside = Color.blue(blurred.getPixel(9, 0));
		int outside = Color.blue(blurred.getPixel(10, 2));
		// Pixel 9 covers seven bright taps and pixel 10 six, together the whole kernel, so their
		// blues sum to 210 within rounding; all rows are alike, so the vertical pass changes
		// nothing.
		assertTrue(inside < 210 && outside > 0 && Math.abs(inside + outside - 210) <= 1);
		// At x = 0 every tap clamps into the bright half, so the flat colour comes back exact.
		assertEquals(Color.rgb(70, 140, 210), blurred.getPixel(0, 0));
	}

	@Test
	public void dodgeBrightensTheLayerBySource() {
		Bitmap dodged = new ColorDodgeBlendMerge().ColorDodgeBlend(picture(1, 1, Color.rgb(255, 128, 200)), picture(1, 1, Color.rgb(10, 100, 100)));
		// Red: source 255 gives 255; green: 100 * 255 / 127 = 200; blue: 25500 / 55 = 463, capped
		// to 255.
		assertEquals(Color.rgb(255, 200, 255), dodged.getPixel(0, 0));
	}

	@Test
	public void drawingLinesTheEdgesOnWhite() {
		Bitmap halves = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.WHITE);
		for (int y = 0; y < 8; y++)
			for (int x = 4; x < 8; x++)
				halves.setPixel(x, y, Color.BLACK);
		Bitmap lines = Sketch.changeToSketch(halves);
		// Columns 3 and 4 straddle the edge, also in the clamped bottom row; columns 0 and 7 see
		// one colour after clamping and stay white.
		assertEquals(Color.BLACK, lines.getPixel(3, 2));
		assertEquals(Color.BLACK, lines.getPixel(4, 7));
		assertEquals(Color.WHITE, lines.getPixel(0, 2));
		assertEquals(Color.WHITE, lines.getPixel(7, 2));
	}
}
