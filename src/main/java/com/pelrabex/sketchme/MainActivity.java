/*
 * Shows no UI: onCreate starts a picker for any image type, and onActivityResult hands the decoded
 * picture over through SketchActivity's static field, not the intent.
 */
package com.pelrabex.sketchme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;

// The launcher: asks for a photo, hands it to SketchActivity as OriginalImage and opens it.
public class MainActivity extends Activity {

	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		startActivityForResult(pick, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On a cancel data may be null, so it is read only after RESULT_OK.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				SketchActivity.OriginalImage = BitmapFactory.decodeStream(in);
				in.close();
				startActivity(new Intent(this, SketchActivity.class));
			} catch (Exception e) {
				Log.e("Error", e.getMessage() + "");
			}
		}
		// Finishing on every outcome keeps this activity off the back stack, so going back from
		// SketchActivity does not reopen the picker.
		finish();
	}
}
