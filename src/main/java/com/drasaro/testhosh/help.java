/*
 * Shows a help screen: it loads the layout, loads a typeface from the app's assets, applies it to
 * the text view and fills that view with a fixed body text. Tapping the site image first checks
 * for an active network. When connected, it waits 500 ms, shows a toast and opens a web page with
 * an ACTION_VIEW intent. Otherwise it shows a toast asking the user to turn on the internet. It
 * also resolves a drawable by name, falling back from the raw folder to the drawable folder, and
 * hands it to a GestureImageView.
 */
package com.drasaro.testhosh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class help extends Activity {
	
	
	/**
	 * Resource name looked up by getIdentifier in onCreate, first as a raw resource and then as a
	 * drawable.
	 */
	String imageselect;
	/**
	 * Body text for darbaretxt, assigned in onCreate before the typeface-styled view is filled.
	 */
	String textselect;
	
	TextView darbaretxt;
	Typeface face;
	Drawable drawable;
	
	ImageView site;
	
	
	protected GestureImageView view;
@Override
public void onCreate(Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.darbare);
    
    // Loaded once per onCreate and kept in the field so the click handler and the text view share
    // the same font object.
    face = Typeface.createFromAsset(getAssets(),"font/bnazanin.TTF");
    
    site = (ImageView) findViewById(R.id.site);
    
    
    site.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			
			ConnectivityManager conMgr = (ConnectivityManager) 
					 
				    getSystemService(Context.CONNECTIVITY_SERVICE);
				  NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				  boolean connectast = true;
				  // getActiveNetworkInfo returns null when no network is active, so the null test
				  // must come first. Both isConnected and isAvailable must be true for the page to
				  // be opened.
				  if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable() ) {
					  connectast = false;

				  }
				  
				  // The two if blocks test the same boolean, so exactly one of them runs for each
				  // tap.
				  if(connectast==true){
					  final int t=500;


					    // The Handler is created on the UI thread inside onClick, so the Runnable
					    // also runs on that thread, 500 ms later. Each tap posts its own delayed
					    // Runnable, so rapid taps open the page more than once.
					    final Handler handler = new Handler();
					    handler.postDelayed(new Runnable() {

					        public void run() {
					        	
								Toast.makeText(help.this, "** مشاهده وب سایت  ما **", 20).show();

								
									String url ="http://www.site.example";
									// ACTION_VIEW with an http Uri lets the system choose a
									// browser. startActivity throws ActivityNotFoundException if
									// no app can handle it.
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(url));
									startActivity(i);
									
					        }
					    }, t);      
					  }
					  
				  
				  if(connectast==false) {
					  
						Toast.makeText(help.this, "جهت مشاهده سايت ما لطفا اتصال اينترنت رو فعال كنيد", 20).show();

				  }
				  
			
		}
	});
    
	imageselect="ic";
	// The text is kept as Unicode escapes and displayed exactly as written; no part of it is
	// parsed.
	textselect="\u0642\u0648\u0627\u0646\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 : \n\n  \u062f\u0631 \u0627\u0628\u062a\u062f\u0627\u064a \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0634\u0645\u0627 150 \u0633\u0643\u0647 \u062a\u0639\u0644\u0642 \u0645\u064a\u06af\u064a\u0631\u062f\n\n\u0646\u062d\u0648\u0647 \u0627\u0645\u062a\u064a\u0627\u0632 \u062f\u0647\u064a \u0628\u0647 \u0633\u0648\u0627\u0644\u0627\u062a \u0628\u0647 \u0627\u064a\u0646 \u0635\u0648\u0631\u062a \u0627\u0633\u062a :\n  \u067e\u0627\u0633\u062e \u063a\u0644\u0637 : \u0643\u0645 \u0634\u062f\u0646 10 \u0633\u0643\u0647\n  \u067e\u0627\u06cc\u0627\u0646 \u0632\u0645\u0627\u0646 \u0633\u0648\u0627\u0644 : \u0643\u0645 \u0634\u062f\u0646 5 \u0633\u0643\u0647\n\n \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627\u06cc \u06a9\u0645\u06a9 \u062f\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 :\n\n\u062d\u0630\u0641 \u06cc\u06a9 \u06af\u0632\u06cc\u0646\u0647 : \u0643\u0645 \u0634\u062f\u0646 3 \u0633\u0643\u0647\n  \u062d\u0630\u0641 \u062f\u0648 \u06af\u0632\u06cc\u0646\u0647  : \u0643\u0645 \u0634\u062f\u0646 5 \u0633\u0643\u0647\n  \u062a\u0648\u0642\u0641 \u062a\u0627\u06cc\u0645\u0631 : \u0643\u0645 \u0634\u062f\u0646 2 \u0633\u0643\u0647\n  \u0631\u062f \u0643\u0631\u062f\u0646 \u0633\u0648\u0627\u0644 : \u0643\u0645 \u0634\u062f\u0646 5 \u0633\u0643\u0647\n\n  \u0647\u0631 \u0645\u0631\u062d\u0644\u0647 \u0634\u0627\u0645\u0644 10 \u0633\u0648\u0627\u0644 \u0627\u0633\u062a \u0643\u0647 \u062f\u0631 \u0643\u0644 \u062a\u0639\u062f\u0627\u062f 100 \u0633\u0643\u0647 \u0631\u0627 \u0645\u064a \u062a\u0648\u0627\u0646 \u0627\u0632 \u0622\u0646 \u0643\u0633\u0628 \u0643\u0631\u062f\n  \u0628\u0631\u0627\u064a \u0648\u0631\u0648\u062f \u0628\u0647 \u0645\u0631\u062d\u0644\u0647 \u0628\u0639\u062f \u0628\u0627\u064a\u0633\u062a\u064a \u062d\u062f\u0627\u0642\u0644 \u062a\u0639\u062f\u0627\u062f \u0633\u0643\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u064a\u062f.\n  \u062d\u062f\u0627\u0642\u0644 \u0633\u0643\u0647 \u0645\u0648\u0631\u062f \u0646\u064a\u0627\u0632 \u0628\u0631\u0627\u064a \u0648\u0631\u0648\u062f \u0628\u0647 \u0645\u0631\u062d\u0644\u0647 \u0628\u0639\u062f \u0639\u0628\u0627\u0631\u062a \u0627\u0633\u062a \u0627\u0632 :\n   ((\u0634\u0645\u0627\u0631\u0647 \u0645\u0631\u062d\u0644\u0647-1) * 100 )+ 245\n  \n  \u0645\u062b\u0644\u0627 \u062d\u062f\u0627\u0642\u0644 \u0633\u0643\u0647 \u0628\u0631\u0627\u064a \u0648\u0631\u0648\u062f \u0628\u0647 \u0645\u0631\u062d\u0644\u0647 3 \u0628\u0631\u0627\u0628\u0631\u0627\u0633\u062a \u0628\u0627 :\n  ((3-1) * 100 )+ 245 = 445\n  \n  \u0636\u0645\u0646\u0627 \u0628\u0627 \u0646\u0638\u0631\u062f\u0647\u064a \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 100 \u0633\u0643\u0647 \u0628\u0647 \u0639\u0646\u0648\u0627\u0646 \u0647\u062f\u064a\u0647 \u0628\u0647 \u0634\u0645\u0627 \u062a\u0639\u0644\u0642 \u0645\u064a \u06af\u064a\u0631\u062f \n\n\u0647\u0645\u0686\u0646\u06cc\u0646 \u0628\u0627 \u0627\u062c\u0631\u0627\u06cc \u062a\u0633\u062a \u062a\u0635\u0627\u062f\u0641\u06cc \u062f\u0648\u0628\u0627\u0631\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0633\u06a9\u0647 \u06a9\u0633\u0628 \u06a9\u0646\u06cc\u062f. \u0648 \u0627\u06af\u0631 \u0633\u06a9\u0647 \u06a9\u0645 \u0622\u0648\u0631\u062f\u06cc\u062f \u0627\u0632 \u062f\u0627\u062e\u0644 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f.\n\u0644\u0637\u0641\u0627 \u0627\u0645\u062a\u06cc\u0627\u0632\u062f\u0647\u06cc \u064a\u0627\u062f\u062a\u0648\u0646 \u0646\u0631\u0647 \u0644\u0637\u0641\u0627 !! \n"; 


    try
  	{
  	    // getIdentifier returns 0 when no raw resource has this name. getDrawable(0) then throws
  	    // Resources.NotFoundException, which sends control to the catch block.
  	    drawable = getResources().getDrawable(getResources().getIdentifier(imageselect, "raw", getPackageName()));
  	}catch (Exception e)
  	  {
  	      // The fallback looks for a drawable named "ic". If that is also missing, the exception
  	      // escapes onCreate.
  	      drawable = getResources().getDrawable(getResources().getIdentifier("ic", "drawable", getPackageName()));
  	  }

    
    view = new GestureImageView(this);
    view.setImageDrawable(drawable);


    darbaretxt=(TextView)findViewById(R.id.darbaretxt);
    // The typeface is set before the text so the text is drawn in the asset font.
    darbaretxt.setTypeface(face);
    
    darbaretxt.setText(textselect);
    
}
}
