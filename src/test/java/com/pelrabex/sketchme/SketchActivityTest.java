/*
 * Exercises SketchActivity under Robolectric with a 20 by 16 picture holding a darker square,
 * checking the filter spinner, the picture shown, saving to external storage and sharing.
 * Background tasks run inline and the main looper is idled by hand, so each click or selection has
 * finished its work when the next line runs.
 */
package com.pelrabex.sketchme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ImageProcessing.ColorDodgeBlendMerge;
import ImageProcessing.GaussianBlur;
import ImageProcessing.ImageGrayscale;
import ImageProcessing.ImageInvert;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SketchActivityTest {

	Bitmap photo;
	SketchActivity activity;

	@Before
	public void setUp() {
		// Runnable::run makes AsyncTask work run at once on the calling thread, so filter results
		// are ready without waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		photo = Bitmap.createBitmap(20, 16, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(220, 200, 90));
		// The darker 8 by 8 square gives the filters edges to find.
		for (int y = 4; y < 12; y++)
			for (int x = 6; x < 14; x++)
				photo.setPixel(x, y, Color.rgb(30, 60, 120));
		// The static fields outlive a test, so both are set before each one.
		SketchActivity.OriginalImage = photo;
		SketchActivity.FilteredImage = null;
		activity = Robolectric.setupActivity(SketchActivity.class);
	}

	Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.view)).getDrawable()).getBitmap();
	}

	Dialog choose(int position) {
		((Spinner) activity.findViewById(R.id.filtersSpin)).setSelection(position);
		// Idling delivers the spinner's selection callback and anything it posts, so the filter
		// has run by the return.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Goes through the save button, the name dialog and its own save button, and returns the
	 * latest toast, which carries the outcome.
	 */
	String save(String name) {
		activity.findViewById(R.id.buttonSave).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextName)).setText(name);
		dialog.findViewById(R.id.buttonSaveDialog).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void opensWithThePhotoAndTheFilters() {
		assertSame(photo, shown());
		Spinner spinner = (Spinner) activity.findViewById(R.id.filtersSpin);
		assertEquals(3, spinner.getCount());
		assertEquals("Default", spinner.getItemAtPosition(0));
		assertEquals("Sketch", spinner.getItemAtPosition(1));
		assertEquals("Draw", spinner.getItemAtPosition(2));
	}

	@Test
	public void sketchShowsThePencilSketch() {
		Dialog progress = choose(1);
		assertTrue(progress instanceof ProgressDialog);
		// The progress dialog exists but is already dismissed, as the inline task has finished.
		assertFalse(progress.isShowing());
		Bitmap gray = ImageGrayscale.doGreyscale(photo);
		// The expected sketch dodges the grey picture with the blurred negative of itself as
		// source.
		Bitmap expected = new ColorDodgeBlendMerge().ColorDodgeBlend(GaussianBlur.applyGaussianBlur(ImageInvert.doInvert(gray)), gray);
		assertTrue(expected.sameAs(shown()));
	}

	@Test
	public void drawShowsTheLineDrawing() {
		choose(2);
		assertTrue(Sketch.changeToSketch(photo).sameAs(shown()));
	}

	@Test
	public void saveWritesAPngOrSaysWhatIsMissing() throws Exception {
		assertEquals("You must enter a name!", save(""));
		// The checks run in order: a name is asked for before a sketched image.
		assertEquals("You must sketch an image before saving!", save("mine"));
		choose(1);
		assertEquals("Image Saved", save("mine"));
		File file = new File(Environment.getExternalStorageDirectory(), "صورتك اسكتش/mine.png");
		assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(SketchActivity.FilteredImage));
		// Writes to /dev/full fail for lack of space on Linux, so saving through this link must
		// report the error.
		Files.createSymbolicLink(Paths.get(file.getParent(), "full.png"), Paths.get("/dev/full"));
		assertEquals("Error occured. Please try again later", save("full"));
	}

	@Test
	public void shareSendsTheSketchAsJpeg() {
		activity.findViewById(R.id.buttonShare).performClick();
		assertEquals("No sketched image to share!", ShadowToast.getTextOfLatestToast());
		// Without a filtered image nothing is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		choose(2);
		activity.findViewById(R.id.buttonShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Try it NOW!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		File file = new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Width 20 confirms the drawing was written to the shared file at the photo's full size.
		assertEquals(20, BitmapFactory.decodeFile(file.getPath()).getWidth());
	}

	@Test
	public void backClearsBothPictures() {
		choose(1);
		activity.onBackPressed();
		// Back must clear both static pictures, not just finish.
		assertNull(SketchActivity.OriginalImage);
		assertNull(SketchActivity.FilteredImage);
		assertTrue(activity.isFinishing());
	}
}
