/*
 * Purchase screen that reads the SKU, key, preference key, market name and web link from the
 * launching Intent's extras, binds a billing service and sets up IabHelper with debug logging on.
 * The buy button starts the purchase flow only once setup has reported success. On a successful
 * purchase it stores a flag in two SharedPreferences stores, restarts the app at Splash, and
 * writes a coin count from list1's static fields to two files. When list1.masrafshavad is 1, the
 * purchase is consumed both through mHelper.consumeAsync and, in onActivityResult, through the
 * bound service.
 */
package com.drasaro.testhosh;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.drasaro.testhosh.cando.IabHelper;
import com.drasaro.testhosh.cando.IabResult;
import com.drasaro.testhosh.cando.Inventory;
import com.drasaro.testhosh.cando.Purchase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public class candoo extends Activity {
	/**
	 * Holds 1 once IabHelper setup has succeeded and 0 otherwise; the buy button branches on it.
	 */
	int amafesazi =0;
	String nbarname;
	TextView note;Button down,run,cancel;
	 IabHelper mHelper;
	Typeface face;
	String marketweb,market,preference,base64;
	static String SKU_PREMIUM;
	
	boolean mIsPremium = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xarid);
		// Binding is asynchronous, so mService stays null until onServiceConnected runs.
		bindService(new Intent("com.ada.market.service.payment.BIND"), mServiceConn, Context.BIND_AUTO_CREATE);
		// The launching Intent must carry extras, and any key it lacks reads as null.
		Bundle extras = getIntent().getExtras();
		nbarname = extras.getString("nbarname");
		SKU_PREMIUM = extras.getString("sku");
		base64 = extras.getString("base64");
		preference = extras.getString("preference");
		market = extras.getString("market");
		marketweb = extras.getString("marketweb");
		
		face=Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");
		
			
		note=(TextView) findViewById(R.id.note);
		note.setTypeface(face);
		note.setText("خرید از طریق مارکت"+market+"\n"+"\n" +
				"توجه"+"\n" +
				"جهت خرید برنامه بایستی ابتدا مارکت مورد نظر بر روی گوشی نصب شده باشد و حساب کاربری داشته باشید"+"\n" +
				"میتوانید از لینک زیر مارکت مورد نظر را دانلود کنید");
		
		run=(Button) findViewById(R.id.run);
		run.setTypeface(face);
		run.setText("خرید برنامه");
		
		cancel=(Button) findViewById(R.id.cancel);
		cancel.setTypeface(face);
		cancel.setText("برگشت");
		
		down=(Button) findViewById(R.id.down);
		down.setTypeface(face);
		down.setText("دانلود مارکت"+market);
		
		
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			

				finish();
				
			}
			});
		
		down.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			

				// Closes this screen, then opens the marketweb address with an ACTION_VIEW intent.
				finish();
				
				String url =marketweb;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				
				
			}
			});
		

// amafesazi is 0 on a fresh instance, so setup runs on every onCreate.
if(amafesazi==0)
{
	try {
    
    mHelper = new IabHelper(this, base64
    		);
    // Turns on the helper's debug logging before setup starts.
    mHelper.enableDebugLogging(true);
	
    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
          

            // Set to 1 first, then reset to 0 when setup failed. The mHelper null check afterwards
            // only returns and changes nothing.
            amafesazi=1;

            if (!result.isSuccess()) {
            	
            	amafesazi=0;
         
            }
            
            else if (mHelper == null)
            {
            	return;
            }
            
        }
    },1);
           
	}
catch (Exception ex) 
{ 
	
}
}



run.setOnClickListener(new View.OnClickListener() {
	public void onClick(View v) {
	
	if(amafesazi==1)
	{
		
		// 10001 is the request code that onActivityResult matches.
		mHelper.launchPurchaseFlow(candoo.this, SKU_PREMIUM,
				10001, mPurchaseFinishedListener, "payload-string");
		
	}
	if(amafesazi==0)
	{
		
		// Uses the same message text as the failed-purchase toast.
		Toast.makeText(candoo.this, "\u062e\u0631\u064a\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u064a\u062f", 30).show();
	}
	}
	});
		
	};

	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			
			// A failure shows the toast. Otherwise only a purchase whose SKU equals SKU_PREMIUM is
			// credited, and any other SKU is ignored.
			if (result.isFailure()) {
				Toast.makeText(candoo.this, "\u062e\u0631\u064a\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u064a\u062f", 30).show();
			}
		
			else if (purchase.getSku().equals(SKU_PREMIUM)) {
				
				Toast.makeText(candoo.this, " \u0628\u0627 \u062a\u0634\u06a9\u0631 \u062e\u0631\u064a\u062f \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", 30).show();
				// Stores 1 under the preference key, then finishes and starts Splash, but the rest
				// of this callback still runs.
				savePreferences(preference,1);
			
	      
				// The cast applies to emtiazkoli alone, so a fractional value is truncated before
				// afzayeshseke is added: 12.7 and 5 give 17, written as ";17;".
				int seke =(int) list1.emtiazkoli+list1.afzayeshseke;
				// The same body goes to nbarname2.txt under both Android/data/tmp/<nbarname2>/ and
				// tmp/<nbarname2>/ on external storage.
				generateNoteOnSD(list1.nbarname2+".txt",";"+seke+";");
				generateNoteOnSD5(list1.nbarname2+".txt",";"+seke+";");
		
			// When list1.masrafshavad is 1, the purchase is consumed asynchronously and the
			// outcome goes to mConsumeFinishedListener.
			if(list1.masrafshavad==1)
				{
				mHelper.consumeAsync(purchase,
		                mConsumeFinishedListener);
				}
			}
			
		}
		
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// mHelper must be set here; onCreate creates it unless its constructor threw.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		

		}
		// This path consumes only when list1.masrafshavad is 1 and the result is request 10001
		// with data and RESULT_OK.
		if(list1.masrafshavad==1)
		  {
		String token = null;
		 if (requestCode == 10001 && data != null) {           
		        String PurchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

		        if (resultCode == RESULT_OK) {

		                try {
		                        // The token comes from the purchaseToken field of the returned
		                        // INAPP_PURCHASE_DATA JSON.
		                        JSONObject jo = new JSONObject(PurchaseData);
		                        token = jo.getString("purchaseToken");

		                } catch (Exception e) {

		                }
			        try {

	                    // 3 is the billing API version. The call needs the service bound in
	                    // onCreate to have connected.
	                    mService.consumePurchase(3,getPackageName() ,token);

	                    } catch (RemoteException e) {
	                            
	                    }	                       

		           
		        }
		 }
		  }
		
	}

	/**
	 * Writes value under key to a preferences file named nbarname and to the default preferences,
	 * committing each synchronously. It then closes this screen and restarts at Splash.
	 */
	public void savePreferences(String key, Integer value) {
    	
    	SharedPreferences sp =     
    getApplicationContext().getSharedPreferences(
    		nbarname,android.content.Context.MODE_WORLD_READABLE);
    
		SharedPreferences.Editor      edit = sp.edit();
		edit.putInt(key, value);
		
		edit.commit();
		SharedPreferences getpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor       edit2 = getpreferences.edit();
        edit2.putInt(key,value);
        edit2.commit();
		
		

			Intent runlist = new Intent(this, Splash.class);
			Bundle bundle = new Bundle();
			runlist.putExtras(bundle);
			finish();
			startActivity(runlist);
    
}
/**
 * Makes all missing folders with mkdirs, then opens the file with FileWriter without an append
 * flag, which truncates it, so the file ends up holding exactly sBody. An IOException is printed,
 * not thrown.
 */
public void generateNoteOnSD(String sFileName, String sBody)
{
    try
    {
        File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/tmp/"+list1.nbarname2+"/");
        if (!root.exists())
        {
            root.mkdirs();
        }
        File gpxfile = new File(root, sFileName);
        FileWriter writer = new FileWriter(gpxfile);
        writer.append(sBody);
        writer.flush();
        writer.close();
    }
    catch(IOException e)
    {
         e.printStackTrace();
         
    }
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Disposes the helper and nulls it, so later consume callbacks see null and return early.
    if (mHelper != null) mHelper.dispose();
    mHelper = null;
    
    // Unbinds the billing service bound in onCreate.
    if (mServiceConn != null) {
        unbindService(mServiceConn);
    }
}

/**
 * Equals the literal request code used when launching the purchase and when checking the result.
 */
static final int RC_REQUEST = 10001; 


/**
 * On success sets mIsPremium to whether the inventory holds SKU_PREMIUM; a failed query leaves it
 * unchanged.
 */
IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
   public void onQueryInventoryFinished(IabResult result, Inventory inventory) {


      if (result.isFailure()) {
         return;
      }
      mIsPremium = (inventory.hasPurchase(SKU_PREMIUM));
   }
};


IInAppBillingService mService = null;
/**
 * Keeps mService pointed at the bound billing service and resets it to null on disconnection.
 */
ServiceConnection mServiceConn = new ServiceConnection() {

    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    public void onServiceConnected(ComponentName name,
           IBinder service) {
        mService = IInAppBillingService.Stub.asInterface(service);
    }
};


/**
 * Does the same write as generateNoteOnSD, but rooted at tmp/<nbarname2>/ on external storage.
 */
public void generateNoteOnSD5(String sFileName, String sBody)
{
    try
    {
        File root = new File(Environment.getExternalStorageDirectory(), "/tmp/"+list1.nbarname2+"/");
        if (!root.exists())
        {
            root.mkdirs();
        }
        File gpxfile = new File(root, sFileName);
        FileWriter writer = new FileWriter(gpxfile);
        writer.append(sBody);
        writer.flush();
        writer.close();
    }
    catch(IOException e)
    {
         e.printStackTrace();
         
    }
}

/**
 * Receives the consumeAsync outcome and shows a toast only on success; a failure shows nothing.
 */
IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	   public void onConsumeFinished(Purchase purchase, IabResult result) {

	    		  // After onDestroy has nulled mHelper, the callback is ignored.
	    		  if (mHelper == null) return;

	    		  if (result.isSuccess()) {
	    		      Toast.makeText(candoo.this, "cansume cado shod", 30).show();
	    		  }
	    	    }
	   
	};

}
