/*
 * Drives MainActivity under Robolectric, whose shadows record started intents and let a result be
 * delivered back by hand, through a successful pick and a cancelled one.
 */
package com.pelrabex.sketchme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void picksAPhotoAndOpensSketchActivity() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		// setupActivity has already run onCreate, so the picker intent is the first started
		// activity.
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://photos/1");
		// The shadow content resolver serves this 12 by 7 PNG for the uri, so openInputStream
		// finds real image data.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		// receiveResult matches the request code used for pick and calls onActivityResult with it.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		assertEquals(SketchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(12, SketchActivity.OriginalImage.getWidth());
		assertEquals(7, SketchActivity.OriginalImage.getHeight());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCancelledPickOpensNothing() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		// Data is null here, which the result-code check in onActivityResult must keep from being
		// read.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
