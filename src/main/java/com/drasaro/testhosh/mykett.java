/*
 * Runs an in-app purchase for a SKU passed in through intent extras. onCreate binds to the
 * market's billing service, reads the extras, labels the buttons and starts IabHelper setup. The
 * asynchronous setup callback sets the amafesazi flag, and the buy button checks that flag before
 * it launches the purchase flow. A successful purchase adds the coin counts held in list1, saves a
 * flag of 1 under the given preference key, restarts Splash and writes the total to two files on
 * external storage. onActivityResult passes results to the helper and, when list1.masrafshavad is
 * 1, consumes the purchase through the bound service; onDestroy releases both.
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
import com.drasaro.testhosh.myket.IabHelper;
import com.drasaro.testhosh.myket.IabResult;
import com.drasaro.testhosh.myket.Inventory;
import com.drasaro.testhosh.myket.Purchase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public class mykett extends Activity{
	
	
	IabHelper mHelper;
	
	
	TextView note;
	Button run;
	Button cancel;
	Button down;
	
	Typeface face;
	
	
	/**
	 * Setup state: it starts at 0 and becomes 1 only when IabHelper setup reports success. The buy
	 * button reads it.
	 */
	int amafesazi=0;
	
	boolean mIsPremium = false;
	
	
	String preference;
	String market;
	String marketweb;
	/**
	 * This field is static, so every instance shares it, and each onCreate overwrites it. Both
	 * listeners compare SKUs against this value.
	 */
	static String SKU_PREMIUM ;
	String base64;
	String nbarname;

	
	IInAppBillingService mService = null;
	/**
	 * Request code for launchPurchaseFlow; onActivityResult checks it as the literal 10001.
	 */
	static final int RC_REQUEST = 10001;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.xarid);
		
		// The binding is asynchronous. mService stays null until onServiceConnected runs.
		Intent serviceIntent = new Intent("ir.mservices.market.InAppBillingService.BIND");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
			
		
		Bundle extras = getIntent().getExtras();
		 // getExtras returns null when the starting intent has no extras, and this line then
		 // throws. The caller must supply all six keys.
		 nbarname =extras.getString("nbarname");
		SKU_PREMIUM =extras.getString("sku");
		base64 =extras.getString("base64");
		preference =extras.getString("preference");
		market =extras.getString("market");
		marketweb =extras.getString("marketweb");
		
		face = Typeface.createFromAsset(getAssets(),"font/bnazanin.TTF");
	
		
		note= (TextView)findViewById(R.id.note);
		
		note.setTypeface(face);
		
		note.setText("\u062e\u0631\u06cc\u062f \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0645\u0627\u0631\u06a9\u062a"+ market +"\n\n\u062a\u0648\u062c\u0647\n\u062c\u0647\u062a \u062e\u0631\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u06cc\u0633\u062a\u06cc \u0627\u0628\u062a\u062f\u0627 \u0645\u0627\u0631\u06a9\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0628\u0631 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0646\u0635\u0628 \u0634\u062f\u0647 \u0628\u0627\u0634\u062f \u0648 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f\n\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0644\u06cc\u0646\u06a9 \u0632\u06cc\u0631 \u0645\u0627\u0631\u06a9\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f");

		
		run=(Button)findViewById(R.id.run);
		
		run.setTypeface(face);
		
		run.setText("خرید برنامه");

		cancel=(Button)findViewById(R.id.cancel);

		cancel.setTypeface(face);
		
		cancel.setText("برگشت");

		down=(Button)findViewById(R.id.down);

		down.setTypeface(face);
		
		down.setText("دانلود مارکت"+ market);
		
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mykett.this.finish();
			}
		});
		
		
		down.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				finish();
				

				String url =marketweb;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});


		   // On a new instance the field is still 0 here, so setup runs on every onCreate.
		   if(amafesazi==0)
		    {
		        mHelper = new IabHelper(this,base64);
		        mHelper.enableDebugLogging(true);
		        try
		        {
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				     public void onIabSetupFinished(IabResult result) {
				       // The flag is set to 1 and then reset to 0 if setup failed. If startSetup
				       // itself throws, the catch leaves the flag at 0.
				       amafesazi=1;
				         if (!result.isSuccess()) {
				          amafesazi=0;
				         }
				         else if(mHelper==null)
				         {
				            
				         }
				    }
				    });
		        }
		        catch(Exception e)
		        {
		            
		        }
		    }

		run.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				    
				// Setup finishes asynchronously, so a tap that arrives before the callback still
				// sees 0 and gets the toast.
				if(amafesazi==1)
				    {
					mHelper.launchPurchaseFlow(mykett.this, SKU_PREMIUM, RC_REQUEST, 
				    			   mPurchaseFinishedListener, "payload-string");
				    }
				if(amafesazi==0)
					Toast.makeText(mykett.this, "\u062e\u0631\u064a\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u064a\u062f", 30).show();

			}
			});
	}
	
	
	/**
	 * If the query succeeded, it records whether the inventory holds SKU_PREMIUM. If it failed,
	 * mIsPremium keeps its previous value.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		  public void onQueryInventoryFinished(IabResult result,
		      Inventory inventory) {
			  
		    if (result.isFailure()) {
		    }
		    else {
		      mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
		      
		    }
		      
		  }
		};
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		  public void onIabPurchaseFinished(IabResult result, 
		      Purchase purchase) 
		  {
		    if (result.isFailure()) {

		      Toast.makeText(mykett.this, "\u062e\u0631\u064a\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u064a\u062f", 30).show();
		    }      
		    else if (purchase.getSku().equals(SKU_PREMIUM)) {
		    	

				// The cast applies only to list1.emtiazkoli before the addition. For example, 150
				// plus an afzayeshseke of 100 gives 250, which is written as ";250;".
				int seke=(int) list1.emtiazkoli + list1.afzayeshseke;
				Toast.makeText(mykett.this, " با تشکر خريد انجام شد", 30).show();
				 // savePreferences calls finish and starts Splash, but finish only schedules the
				 // close, so the two file writes below still run.
				 savePreferences(preference, 1);
				 generateNoteOnSD(list1.nbarname2+".txt", ";" + seke + ";");
				 generateNoteOnSD5(list1.nbarname2+".txt", ";" + seke + ";");
		    
		    }
		      
		  }
		  
		};

	
	 /**
	  * Writes under external storage at tmp/<list1.nbarname2>/, creating the folders if needed.
	  * FileWriter is opened without an append flag, so the file is replaced each time. If the
	  * folder can't be made, FileWriter throws an IOException, which is caught and printed.
	  */
	 public void generateNoteOnSD5(String sFileName, String sBody)
		{
		    try
		    {
		        File root = new File(Environment.getExternalStorageDirectory(), "/tmp/"+list1.nbarname2+"/");
		        if(!root.exists()){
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
	  * This is the same as generateNoteOnSD5 except that the folder is
	  * Android/data/tmp/<list1.nbarname2>/.
	  */
	 public void generateNoteOnSD(String sFileName, String sBody)
		{
		    try
		    {
		        File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/tmp/"+list1.nbarname2+"/");
		        
		        if(!root.exists()){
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
	  * Stores the value twice, in a preferences file named by nbarname and in the default
	  * preferences. commit writes synchronously before the activity is swapped for Splash.
	  */
	 public void savePreferences(String key, Integer value){
	 	
	 	SharedPreferences sp = getApplicationContext().getSharedPreferences(nbarname, Context.MODE_PRIVATE);
	 	SharedPreferences.Editor edit = sp.edit();
	 	edit.putInt(key, value);
	 	edit.commit();
	 	
	 	SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(this);
	 	SharedPreferences.Editor edit1 = sp1.edit();
	 	edit1.putInt(key, value);
	 	edit1.commit();
	 	
	 	Intent runlist = new Intent(
	 				mykett.this,
	 				com.drasaro.testhosh.Splash.class);
	 		Bundle bundle = new Bundle();
	 		runlist.putExtras(bundle);
	 		finish();
	 		
	 		startActivity(runlist);
	 	    
	 	}
	 
	 /**
	  * mService is non-null only between connect and disconnect. Consumption in onActivityResult
	  * needs it to be connected.
	  */
	 ServiceConnection mServiceConn = new ServiceConnection() {
		   @Override
		   public void onServiceDisconnected(ComponentName name) {
		      mService = null;
		   }

		   @Override
		   public void onServiceConnected(ComponentName name, 
		      IBinder service) {
		      mService = IInAppBillingService.Stub.asInterface(service);
		   }
		};
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			   // Pass on the activity result to the helper for handling
			   
			   super.onActivityResult(requestCode, resultCode, data);

			    // Lets the helper match its own request code; for this request code, the helper
			    // invokes mPurchaseFinishedListener.
			    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			        // not handled by the billing helper
			        super.onActivityResult(requestCode, resultCode, data);
			    }

			   // consume the purchase so it can be bought again
				if(list1.masrafshavad == 1){
				   String token=null;
				   if (requestCode == 10001 && data != null) {          
				      // The market returns the purchase as a JSON string. Only a RESULT_OK result
				      // is parsed, to get its purchaseToken field.
				      String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				      if (resultCode == RESULT_OK) {
				          try
				          {
				        	  JSONObject jo = new JSONObject(purchaseData);
				        	   token = jo.getString("purchaseToken");
				          }
				          catch(Exception e) {
						  } 
				           
				          try 
				          {
						      // 3 is the billing API version passed with the package name and
						      // token.
						      mService.consumePurchase(3, 
						         getPackageName(), token);
						   }
				          catch (RemoteException e) {

						   }

			      } 
				
			   }
			   }

			}
		
		
		@Override
		public void onDestroy() {
			   super.onDestroy();
			   // The helper is disposed before the field is cleared. Unbinding pairs with the
			   // bindService call in onCreate.
			   if (mHelper != null) {
			      mHelper.dispose();
			      
			   }
			   mHelper = null;
			   if (mServiceConn != null) {
			      unbindService(mServiceConn);
			   }
			   
			}

}
