/*
 * An ImageView subclass that adds only a constructor taking a Context.
 */
package com.drasaro.testhosh;

import android.content.Context;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
	}
}
