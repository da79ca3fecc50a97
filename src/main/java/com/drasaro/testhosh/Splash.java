/*
 * Shows the launch screen: it starts MyService, makes sure the Android/data/<package> folder
 * exists on external storage, and runs two animations with a visible progress bar. After 2800 ms
 * it finishes itself and opens list1. Its public static fields hold layout ids that other classes
 * can read, and res and listres start as the first id of each pair.
 */
package com.drasaro.testhosh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;

public class Splash extends Activity {
	ProgressBar prog;
	public static int timeLef =0;
	RelativeLayout tap ;
	ImageView navar;
	int t=0;
	String nbarname = "com.drasaro.testhosh";
	public static int res1=R.layout.list1,res2=R.layout.list12,listres1=R.layout.listf,listres2=R.layout.listf12;
	public static  int res=res1,listres = listres1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent saveinfo = new Intent(this, MyService.class);
		startService(saveinfo);
		
		setContentView(R.layout.main);

		// Each level is made with mkdir, which creates only the last folder, so the three checks
		// must run parent first.
		File direct01 = new File(Environment.getExternalStorageDirectory() + "/Android/");
	    if(!direct01.exists()) {
	    	direct01.mkdir(); 
	    }
	    File direct02 = new File(Environment.getExternalStorageDirectory() + "/Android/data");
	    if(!direct02.exists()) {
	    	direct02.mkdir(); 
	    }
	    File direct03 = new File(Environment.getExternalStorageDirectory() + "/Android/data/"+nbarname);
	    if(!direct03.exists()) {
	    	direct03.mkdir(); 
	    }
	    
	    navar = (ImageView) findViewById(R.id.navar);
	    Animation move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move022);
		navar.startAnimation(move);
	
		tap = (RelativeLayout) findViewById(R.id.tap);
		Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in1);
		tap.startAnimation(zoomin);
	
		prog = (ProgressBar) findViewById(R.id.progressBar);
		prog.setVisibility(View.VISIBLE);
		
		// Delay in milliseconds before leaving the splash screen.
		t=2800;

		// The Handler is created on the main thread in onCreate, so run() executes on the UI
		// thread after t ms.
		new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						Intent runlist = new Intent(Splash.this, list1.class);
						Bundle bundle = new Bundle();
						runlist.putExtras(bundle);
						// Finishing before starting keeps the splash off the back stack, so Back
						// from list1 does not return here.
						finish();
						startActivity(runlist);
					}

				}

		,t);

	}

}
