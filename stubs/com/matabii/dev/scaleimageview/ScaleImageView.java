// Stand-in for a view library that no registry here serves: a plain ImageView that shows its bitmap.
package com.matabii.dev.scaleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * In this stub touch gets only ImageView's default handling, so the pinch and double-tap zoom of
 * the library view does not happen.
 */
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
