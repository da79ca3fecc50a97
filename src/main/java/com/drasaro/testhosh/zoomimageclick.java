package com.drasaro.testhosh;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one question image from the assets on its own screen. The extra "filename" is the asset
 * path tests builds: s<clicked1>/m<clicked2>/t<n>.jpg, or list1.imagerandname's entry.
 */
public class zoomimageclick extends Activity {
	protected GestureImageView view;
	Drawable drawable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		String filename = extras.getString("filename");
		try {
			InputStream ims = getAssets().open(filename);
			drawable = Drawable.createFromStream(ims, null);
			ims.close();
		} catch (IOException e) {
			drawable = null;
		}
		// An ImageView scales its picture with FIT_CENTER, so the image fills the screen it is given.
		view = new GestureImageView(this);
		view.setImageDrawable(drawable);
		setContentView(view);
	}
}
