/*
 * Shows the outcome of a finished quiz and records it. On a fresh entry (extra "oldresult" is 0)
 * onCreate tallies correct, wrong and unanswered answers, total time and a time-weighted score
 * from the static arrays in namayesh, displays them, and appends one record to a per-test history
 * file. When started with "oldresult" 1, it shows the tallies passed in the extras instead and
 * neither recounts nor appends. Both paths then mark the test as done on external storage and
 * delete its per-question files. Side features are a font dialog that saves the choice to font.txt
 * and restarts this screen with the current tallies, a share dialog that sends the summary as text
 * or as JPEG slices of a screenshot, and a randomly chosen app promo that opens a store page.
 */
package com.drasaro.testhosh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * The fields carry state between onCreate and the listeners it registers. The tallies feed the
 * restart bundle and the share text, and spinnerfont1 and spinnerSize1 feed the saved font choice.
 */
public class result extends Activity {
	TextView nopasokh,sahih,ghalat,testname,tsoal,zaman,emtiaz,emtiazzamani,azmoontime,tafsir,emtiaz2;
	TextView fontTxt,zoomhelp,progtxt,sharetxt;
	Button fontOk,fontback,textshare,picshare;
	ImageButton changefont,share1;
	Dialog font,shareDlg;
	Spinner spinnerfont,spinnerSize;
	String[] fontnames,fontsizes,imagename,webdownload,progname;
	/**
	 * The spinner listener stores the 1-based position (1 to 3), which is the numbering the
	 * FontName checks in onCreate expect. It stays 0 until the listener fires.
	 */
	int spinnerfont1=0;
	/**
	 * This is a string because it is written straight into font.txt. A saved "0" later reads back
	 * as size 0 and is replaced by 24.
	 */
	String spinnerSize1="0";
	Typeface face;
	String strfont;
	/**
	 * This holds the plain-text summary for the text share. It is built near the end of onCreate;
	 * until then it holds "0".
	 */
	String textselect = "0";
	/**
	 * These defaults apply only until font.txt is parsed, and that parse overwrites both.
	 */
	int FontSize = 20,FontName=0;
	char temp1 = 'N';
	RelativeLayout progdown,backg;
	Drawable drawable;
	String tafsir1;
	String prognameID,prognameSelectd,imageselect,webselectd,prognameselectd;
	ImageView prog,like;
	String testname1;
	int i,prognumbers;
	String nbarname = "com.drasaro.testhosh";
	int bazaar =list1.bazaar;
	/**
	 * Nothing in this class changes adadb, so the promo panel is always scheduled.
	 */
	int adadb=0;
	/**
	 * For a fresh result these are computed in onCreate. With oldresult 1 they come from the
	 * extras. They are also forwarded when the screen restarts after a font change.
	 */
	int sahih1 = 0,ghalat1=0,nopasokh1=0,zaman1=0,emtiaz1=0,emtiazzamani1=0;
	File testejrashode;
	String azmoontime1="";
	File file1;
	/**
	 * A value of 1 means the tallies, name, question count and date come from the launching intent
	 * and are not recomputed.
	 */
	int oldresult =0;
	Bitmap myBitmap;
	int width,height;
	String strzakhire="";
	/**
	 * The question count is kept as a string because it travels through the bundle with putString
	 * and is read back with Integer.parseInt.
	 */
	String testtehdad;
	protected GestureImageView view;
	/**
	 * The value is assigned from an int division, so the fraction is dropped before it is stored.
	 * For example, 250/3 stores 83.0.
	 */
	double emtiazave;
	/**
	 * onCreate builds the screen in a fixed order. It loads the font settings first, so every text
	 * view and dialog gets the same typeface. It then wires the font, promo, like and share
	 * controls, and finally fills in the result views. Those views use either the live tallies or
	 * the extras, depending on oldresult.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		progdown = (RelativeLayout) findViewById(R.id.progdown);
		progtxt = (TextView) findViewById(R.id.progtxt);
		prog = (ImageView) findViewById(R.id.prog);
		face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 for a missing key, so an intent without "oldresult" is treated as a
		// fresh result.
		oldresult = extras.getInt("oldresult");
		if (oldresult==1){
		testname1=extras.getString("testname1");
		testtehdad=extras.getString("testtehdad");
		sahih1=extras.getInt("sahih1");
		ghalat1=extras.getInt("ghalat1");
		nopasokh1=extras.getInt("nopasokh1");
		zaman1=extras.getInt("zaman1");
		emtiaz1=extras.getInt("emtiaz1");
		emtiazzamani1=extras.getInt("emtiazzamani1");
		azmoontime1=extras.getString("azmoontime1");
		}
		testname = (TextView) findViewById(R.id.testname);
		tsoal = (TextView) findViewById(R.id.tsoal);
		sahih = (TextView) findViewById(R.id.sahih);
		ghalat = (TextView) findViewById(R.id.ghalat);
		nopasokh = (TextView) findViewById(R.id.nopasokh);
		zaman = (TextView) findViewById(R.id.zaman);
		emtiaz = (TextView) findViewById(R.id.emtiaz);
		emtiazzamani = (TextView) findViewById(R.id.emtiazzamani);
		azmoontime = (TextView) findViewById(R.id.azmoontime);
		tafsir = (TextView) findViewById(R.id.tafsir);
		emtiaz2= (TextView) findViewById(R.id.emtiaz2);
		fontsizes = new String[] { "18", "22", "24", "26", "28","30", "32","34","38" };
		fontnames = new String[] { "نازنين", "زر بولد","ياسمين" };
		File myFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/" + nbarname + "/font.txt");
		if (!myFile.exists()) {
			// The default ";0;0;" parses to FontName 0 and FontSize 0. Both fall back below: the
			// size becomes 24 and the face stays bnazanin.
			generateNoteOnSDfont("font.txt", ";0;0;");
		}
		// font.txt holds ";<font index>;<font size>;"
		if (myFile.exists()) {
			String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + nbarname + "/font.txt";
			try {
				// readfont returns ";0;0;" if the file cannot be read. Every line it returns ends
				// with '\n', but the parse below stops at the third ';' and never reaches it.
				strfont = readfont(this, path1);
			} catch (UnsupportedEncodingException e) {
			}
			// The first scan only finds the index of the opening ';'. For ";2;28;" shroh becomes
			// 0, the second scan collects "2" and stops at index 2, and the third scan collects
			// "28".
			int shroh = 0;
			char temp1;
			for (int i = shroh; i > -1; i++) {
				temp1 = strfont.charAt(i);
				if (temp1 == ';') {
					shroh = i;
					break;
				}
			}
			String temp2 = "";
			// This scan collects the characters between the first and second separators as the
			// font index, and leaves shroh on the second ';'.
			for (int i = shroh + 1; i > -1; i++) {
				temp1 = strfont.charAt(i);
				if (temp1 == ';') {
					shroh = i;
					break;
				}
				temp2 = temp2 + temp1;
			}
			FontName = Integer.parseInt(temp2);
			temp2 = "";
			// This scan collects the characters up to the third ';' as the size. The string must
			// contain all three separators, in the format written by the font dialog.
			for (int i = shroh + 1; i > -1; i++) {
				temp1 = strfont.charAt(i);
				if (temp1 == ';') {
					break;
				}
				temp2 = temp2 + temp1;
			}
			FontSize = Integer.parseInt(temp2);
		}
		// A size of 0 means no size was ever chosen.
		if (FontSize==0){
			FontSize=24;			
		}
		// FontName 0 and 1 both end with bnazanin, 2 selects zar and 3 selects COMPCOL. This
		// matches spinner positions 0 to 2 after the +1 in the listener.
		face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");
		if (FontName == 1) {
			face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");
		}
		if (FontName == 2) {
			face = Typeface.createFromAsset(getAssets(), "font/zar.TTF");
		}
		if (FontName == 3) {
			face = Typeface.createFromAsset(getAssets(), "font/COMPCOL.TTF");
		}
		// The dialog is built once here and reused: changefont shows it, and its two buttons
		// cancel it.
		font = new Dialog(this);
		font.setContentView(R.layout.font);
		fontOk = (Button) font.findViewById(R.id.fontOk);
		fontback = (Button) font.findViewById(R.id.fontback);
		spinnerfont = (Spinner) font.findViewById(R.id.spinnerfont);
		spinnerSize = (Spinner) font.findViewById(R.id.spinnerSize);
		fontTxt = (TextView) font.findViewById(R.id.fontTxt);
		fontOk.setTypeface(face);
		fontback.setTypeface(face);
		fontTxt.setTypeface(face);
		fontOk.setText("تغيير فونت");
		fontback.setText("برگشت");
		fontTxt.setText("لطفآ نوع فونت و سايز آن را انتخاب کنيد");
		font.setTitle("تغيير فونت");
		font.setCancelable(true);
		// addfont does nothing in the background. Its onPostExecute attaches the name and size
		// adapters to the two spinners on the UI thread.
		new addfont().execute("");
		spinnerfont
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						spinnerfont1 = arg2 + 1;
					}
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		spinnerSize
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// This stores the text of the size, not the position. Position 3 stores
						// "26".
						spinnerSize1 = fontsizes[arg2];
					}
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		fontOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				result.this.font.cancel();
				// The file is overwritten with the same ";index;size;" layout that onCreate
				// parses. The choice takes effect only through the restart below.
				generateNoteOnSDfont("font.txt", ";" + spinnerfont1 + ";"
						+ spinnerSize1 + ";");
				Toast.makeText(result.this,
						"فونت موردنظر انتخاب شد",
						Toast.LENGTH_SHORT).show();
				// A fresh result has testname1 and testtehdad unset at this point, so they are
				// copied from namayesh and the bundle is complete.
				if (oldresult==0){
				testname1=namayesh.testname1;
				testtehdad=String.valueOf(namayesh.testtehdad);
				}
                // reopen this screen so the new font is applied
                Intent runlist = new Intent(result.this, result.class);
                Bundle bundle = new Bundle();
                // With oldresult 1 the new instance only displays these values. It does not
                // recount from namayesh or append another history record.
                bundle.putInt("oldresult",1);
                bundle.putInt("sahih1",sahih1);
                bundle.putInt("ghalat1",ghalat1);
                bundle.putInt("nopasokh1",nopasokh1);
                bundle.putInt("zaman1",zaman1);
                bundle.putInt("emtiaz1",emtiaz1);
                bundle.putInt("emtiazzamani1",emtiazzamani1);
                bundle.putString("testname1",testname1);
                bundle.putString("testtehdad",testtehdad);
                bundle.putString("azmoontime1",azmoontime1);
                finish();
                runlist.putExtras(bundle);
                startActivity(runlist);
			}
		});
		fontback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				result.this.font.cancel();
			}
		});
		changefont = (ImageButton) findViewById(R.id.changefont);
		changefont.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				result.this.font.show();
			}
		});
		zoomhelp = (TextView) findViewById(R.id.zoomhelp);
		zoomhelp.setTypeface(face);
		zoomhelp.setText("براي بزرگ کردن عکسها روي آنها کليک کنيد");
		zoomhelp.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.growfadein));
		// The three arrays below are parallel: entry k of each describes the same app. prognumbers
		// bounds the random index, so it must not exceed the length of any of them (58 entries
		// each).
		prognumbers = 58;
		progname = new String[] { "راهنماي آرايش بانوي ايراني",
				"راهنماي انتخاب پوشاك مناسب", "ديوار نوشته ها (آنلاين)",
				"چراهاي شگفت انگيز علم وتجربه",
				"معجزات سوره هاي قرآن", "تكنيك هاي زيبايي پوست",
				"تست روانشناسي(93 عدد)", "راهنماي بارداري و بچه داري",
				"رياضي عمومي2 (ويژه دانشجويان)", "بهداشت بانوان(مامايي)",
				"آهنگ كارتون هاي دهه 60 ", "بانك رينگتون سوت",
				"گالري زنگ مذهبي", "داروخانه گياهي",
				"مجموعه قوانين آب، برق و راه ",
				"مرجع سرما خوردگي ", "گزيده احاديث ديني",
				"بیماری ها و راه های درمان", "بيماري هاي  شایع كودكان",
				"گالري عكس ماشين 2015",
				"40 داستان كودكانه(حيوانات)",
				"دكوراسيون و تزيينات خانه", "101 نوع دسر ویژه",
				"جلوگيري از لكنت زبان كودكان",
				"103 رینگتون فلوت ویژه",
				"هنر بانوی ایرانی", "جوانان و جنس مخالف",
				"101 نوع کوکو و کباب ویژه",
				"103 نوع کیک ویژه", "حل مشكل بي خوابي",
				"71 نوع خورشت ویژه", "مراقبت از كيف،كفش،لباس",
				"آشپزي مدرن با ماكروفر",
				"آموزش تصويري ماساژ", "گالري عكس موتوسيكلت",
				"گاری عکس نمای ساختمان", "آلبوم عکس نجوم",
				"اصول و فروع دین", "مدیریت پولدار شدن",
				"زندگي نامه حضرت محمد",
				"دانستني هاي پزشكي روز", "انتخاب رنگ موی بانوان",
				"مهارت در روابط اجتماعی", "روانشناسی کودک",
				"97  نوع سالاد ویژه", "چطور سرطان نگيريم؟",
				"دکتر تغذیه و سلامتی", "91 نوع شيريني سنتي ويژه",
				"101 نوع سوپ ویژه", "تعبير خواب روژ",
				"100 ترانه کودکانه با متن", "7 مدل کراوات زدن",
				"مرجع ترشی و مرباهای لذیذ",
				"رازهای والدین موفق", "ورزش و سلامتی",
				"حکایات ضرب المثل ها", "عادت\u200cهای یک انسان موفق",
				"ژست عكاسي حرفه اي" };
		imagename = new String[] { "arayesh", "poshak", "divarneveshte",
				"chera", "soreh", "post",
				"ravan", "nini", "math", "zanan", "nostaljitone",
				"soot", "madahi", "tebsonati", "ab", "sarma", "ahadis",
				"bimariha", "bimarikodak", "carax", "dastan",
				"dekor", "deser", "estesnaei", 
				"flut", "honar", "javan", "kabab", "keyk", "khab",
				"khoresh", "kif", "macrofer", "masaj", "motor",
				"nama", "nojom", "osol", "pasandaz", "payambar",
				"pezeshki", "rangmo", "ravabet", "ravankodak",
				"salad", "saratan", "salamati", "shirini", "soup",
				"tahbir", "tarane", "tie", "torshi", "valedeyn",
				"varzesh","zarbolmasal", "zendegi","zhest" };
		webdownload = new String[] { "com.saro.arayesh","com.saro.poshak","com.zhiwan.divarneveshte","com.zhiwan.chera",
				"com.zhiwan.soreh","com.zhiwan.post","com.zhiwan.ravan","com.zhiwan.nini","com.zhiwan.math","com.zhiwan.zanan",
				"com.zhiwan.nostaljitone","com.zhiwan.soot","com.zhiwan.madahi","com.zhiwan.tebsonati","com.zhiwan.ab",
				"com.zhiwan.sarma", "com.drasaro.ahadis","com.drasaro.bimariha","com.drasaro.bimarikodak","com.drasaro.carax",
				"com.drasaro.dastan","com.drasaro.dekor","com.drasaro.deser","com.drasaro.estesnaei","com.drasaro.flut",
				"com.drasaro.honar","com.drasaro.javan","com.drasaro.kabab","com.drasaro.keyk","com.drasaro.khab","com.drasaro.khoresh",
				"com.drasaro.kif","com.drasaro.macrofer","com.drasaro.masaj","com.drasaro.motor","com.drasaro.nama","com.drasaro.nojom",
				"com.drasaro.osol","com.drasaro.pasandaz","com.drasaro.payambar",
				"com.drasaro.pezeshki","com.drasaro.rangmo","com.drasaro.ravabet","com.drasaro.ravankodak","com.drasaro.salad",
				"com.drasaro.saratan","com.drasaro.salamati","com.drasaro.shirini","com.drasaro.soup","com.drasaro.tahbir",
				"com.drasaro.tarane","com.zhiwan.tie","com.zhiwan.torshi","com.drasaro.valedeyn","com.drasaro.varzesh",
				"com.drasaro.zarbolmasal","com.drasaro.zendegi","com.drasaro.zhest"};
		Random r = new Random();
		// nextInt(58) gives an index from 0 to 57. The same index picks the image name, the title
		// and the package id.
		int i1 = r.nextInt(prognumbers);
		imageselect = imagename[i1];
		prognameselectd = progname[i1];
		webselectd = webdownload[i1];
		// If no drawable has that name, getIdentifier returns 0 and getDrawable throws
		// Resources.NotFoundException. The catch then falls back to "arm1".
		try {
			drawable = getResources().getDrawable(
					getResources().getIdentifier(imageselect, "drawable",
							getPackageName()));
		} catch (Exception e) {
			drawable = getResources().getDrawable(
					getResources().getIdentifier("arm1", "drawable",
							getPackageName()));
		}
		progtxt.setTypeface(face);
		progtxt.setText("برنامه ديگر ما : " + prognameselectd);
		prog.setImageDrawable(drawable);
		if (adadb == 0) {
			int t = 2200;
			// The promo panel becomes visible with a fade-in 2200 ms after onCreate, so it does
			// not appear together with the results.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					progdown.setVisibility(View.VISIBLE);
					progdown.startAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_in));
				}
			}, t);
			progdown.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// The chosen id and title are copied into the fields that onCreateDialog and
					// its store link read.
					prognameID = webselectd;
					prognameSelectd = prognameselectd;
					// Dialog 0 is built by onCreateDialog. Both of its buttons call removeDialog,
					// so each tap rebuilds it with the current title.
					showDialog(0);
				}
			});
		}
		like = (ImageView) findViewById(R.id.like);
		// The like animation gets 50 ms to start before the sayer activity is launched with an
		// empty bundle.
		like.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				like.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.zoom_new2));
				int t = 50;
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Intent runlist = new Intent(result.this,
								sayer.class);
						Bundle bundle = new Bundle();
						runlist.putExtras(bundle);
						startActivity(runlist);
					}
				}, t);
			}
		});	
			backg=(RelativeLayout) findViewById(R.id.backg);
			share1= (ImageButton) findViewById(R.id.share1);
			// shareDlg is only assigned a few lines below. The listener reads it at tap time,
			// after onCreate has finished.
			share1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					shareDlg.show();		
				}
			});
			shareDlg = new Dialog(this);
			shareDlg.setContentView(R.layout.sharedlg);
			textshare = (Button) shareDlg.findViewById(R.id.textshare);
			picshare = (Button) shareDlg.findViewById(R.id.picshare);
			sharetxt = (TextView) shareDlg.findViewById(R.id.sharetxt);
			textshare.setTypeface(face);
			picshare.setTypeface(face);
			sharetxt.setTypeface(face);
			textshare.setText(" اشتراک گذاري متن ");
			picshare.setText("اشتراک گذاري به صورت عکس");
			sharetxt.setText(" لطفآ نوع اشتراک گذاري را مشخص کنيد ");
			shareDlg.setTitle("اشتراک گذاري");
			shareDlg.setCancelable(true);
			// This shares textselect, which onCreate fills in only after registering this
			// listener.
			textshare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					result.this.shareDlg.cancel();
					Toast.makeText(result.this,
							"در حال اشترک گزاری",
							20).show();
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, textselect);
					startActivity(Intent.createChooser(sharingIntent, "Share"));
					Toast.makeText(result.this,
							"در حال اشترک گزاری",
							20).show();
				}
			});
			picshare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					result.this.shareDlg.cancel();
					// The size is taken from backg's measured width and height. The whole layout
					// is drawn into a new ARGB bitmap of that size, so the image does not depend
					// on the drawing cache.
					arg0.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
					backg.setDrawingCacheEnabled(true);
					myBitmap=backg.getDrawingCache();
					width=backg.getMeasuredWidth();
					height=backg.getMeasuredHeight();								
			            myBitmap = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);
			            Canvas c = new Canvas(myBitmap);
			            backg.draw(c);	            
			    		Random rn = new Random();
						// The suffix is an eight-digit number from 10000000 to 19999999. It keeps
						// the file names of one share apart from those of earlier shares.
						int i1 = rn.nextInt(10000000) + 10000000;
						String ran=""+i1;
			            ArrayList<Uri> files = new ArrayList<Uri>();
			            // the screenshot is saved in 1000px slices, each overlapping the previous one by 50px
			            int tehdad = height/1000;
			            int hamposh=0;
			           // The loop writes tehdad-1 slices. The first starts at row 0 with no
			           // overlap, and each later one starts 50 rows early. For a height of 3500,
			           // tehdad is 3: slice 0 covers rows 0–999, slice 1 starts at 950 with height
			           // 1050, and the tail then starts at 1950.
			           for (i=0;i<tehdad-1;i++){
				            Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, i*1000-hamposh, width,1000+hamposh);
			            	  file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + 
		                              nbarname + "/share" + ran + ""+i+".jpg");
				      		  try {
				      		  		OutputStream outStream = new FileOutputStream(file1);
				      		  		// Slices are saved as JPEG at quality 50. A write error is
				      		  		// swallowed and the file's URI is still added to the list.
				      		  		myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
				      		  		outStream.close();
				      		  }catch(IOException e) {
				      		  }
			              Uri uri = Uri.fromFile(file1);
				      		files.add(uri);
				      		hamposh=50;
			          }
			            
				    		// Tail slice. With height 2500, tehdad is 2, the loop writes rows
				    		// 0–999, and this writes a slice starting at row 950 with height 1550.
				    		// With height under 1000, tehdad is 0, the test holds because
				    		// (0-1)*1000 is negative, and the whole screenshot goes into a single
				    		// file.
				    		if((tehdad-1)*1000<height){
				                if(tehdad!=0){
				                	Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, (tehdad-1)*1000-hamposh, width,height-(tehdad-1)*1000+hamposh);
					            	  // The tail file uses the suffix "e" instead of an index, so
					            	  // it never takes the name of a numbered slice.
					            	  file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + 
			                              nbarname + "/share" + ran + "e.jpg");
				                		try {
						      		  		OutputStream outStream = new FileOutputStream(file1);
						      		  		myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
						      		  		outStream.close();
						      		  }catch(IOException e) {
						      		  }
				                      Uri uri = Uri.fromFile(file1);		                   
						      		files.add(uri);
				                }
				                if(tehdad==0){
				                	Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, 0, width,height);
					            	  file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + 
			                              nbarname + "/share" + ran + "e.jpg");
				                		try {
						      		  OutputStream outStream = new FileOutputStream(file1);
						      		  myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
						      		  outStream.close();
						      		  }catch(IOException e) {
						      		  }
				                      Uri uri = Uri.fromFile(file1);		                   
						      		files.add(uri);
				                }
				       	   }              
					    Intent intent = new Intent();
					    intent.setAction(Intent.ACTION_SEND_MULTIPLE);							    
					    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
					    intent.setType("image/*");							    
					    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
					    startActivity(intent);							
				}
			});
			// This block runs to the brace that closes the history write. Counting, the sized
			// display and the history append therefore happen only for a fresh result.
			if (oldresult==0){
				testname.setTextSize(FontSize);
				testname.setTypeface(face);
				testname.setText("نتیجه " + namayesh.testname1);
				tsoal.setTextSize(FontSize);
				tsoal.setTypeface(face);
				tsoal.setText("تعداد سوال: " + namayesh.testtehdad);
				// pasokh holds the chosen option, with 0 meaning unanswered, and javab holds the
				// correct option as a string. Each question adds to exactly one of correct or
				// wrong when answered, or to unanswered otherwise.
				for (i = 0; i < namayesh.testtehdad; i++) {
					if (namayesh.pasokh[i] == Integer.parseInt(namayesh.javab[i])) {
					sahih1++;}
					if (namayesh.pasokh[i] != 0 && namayesh.pasokh[i] != Integer.parseInt(namayesh.javab[i])) {
					ghalat1++;}
					if (namayesh.pasokh[i] == 0) {
					nopasokh1++;}
					zaman1=zaman1 +namayesh.passedTime[i];
					// A per-option value of "777" is rewritten in namayesh itself, to "5" for the
					// four options and to "0" for the no-answer column, before the parse below.
					if (namayesh.Egozine1[i].compareTo("777")==0){
						namayesh.Egozine1[i] = "5";}
					if (namayesh.Egozine2[i].compareTo("777")==0){
						namayesh.Egozine2[i] = "5";}
					if (namayesh.Egozine3[i].compareTo("777")==0){
						namayesh.Egozine3[i] = "5";}
					if (namayesh.Egozine4[i].compareTo("777")==0){
						namayesh.Egozine4[i] = "5";}
					if (namayesh.Ehichkodam[i].compareTo("777")==0){
						namayesh.Ehichkodam[i] = "0";}
					// This is reassigned on every pass to the same namayesh value, truncated to
					// int, so only the assignment itself matters.
					emtiaz1 = (int) namayesh.emtiaz1;	
					// The time is raised to at least 1 before the divisions below, and the change
					// is written back into namayesh. zaman1 has already added the original value.
					if (namayesh.passedTime[i]<=0){
						namayesh.passedTime[i]=1;}
					// The time score adds the chosen option's value, integer-divided by the
					// seconds spent. A value of 5 in 2 s adds 2, while in 6 s it adds 0.
					if (namayesh.pasokh[i] == 1) {
					emtiazzamani1=emtiazzamani1 + 
					 Integer.parseInt(namayesh.Egozine1[i])/ namayesh.passedTime[i];}
					if (namayesh.pasokh[i] == 2) {
					emtiazzamani1=emtiazzamani1 + 
					 Integer.parseInt(namayesh.Egozine2[i])/ namayesh.passedTime[i];}
					if (namayesh.pasokh[i] == 3) {
					emtiazzamani1=emtiazzamani1 + 
					 Integer.parseInt(namayesh.Egozine3[i])/ namayesh.passedTime[i];}
					if (namayesh.pasokh[i] == 4) {
					emtiazzamani1=emtiazzamani1 + 
					 Integer.parseInt(namayesh.Egozine4[i])/ namayesh.passedTime[i];}
					if (namayesh.pasokh[i] == 0) {
					emtiazzamani1=emtiazzamani1 + 
					 Integer.parseInt(namayesh.Ehichkodam[i])/ namayesh.passedTime[i];}
					}
		sahih.setTextSize(FontSize);
		sahih.setTypeface(face);
		sahih.setText("تعداد صحیح: " + sahih1);
		ghalat.setTextSize(FontSize);
		ghalat.setTypeface(face);
		ghalat.setText("تعداد غلط: " + ghalat1);
		nopasokh.setTextSize(FontSize);
		nopasokh.setTypeface(face);
		nopasokh.setText("تعداد بدون پاسخ: " + nopasokh1);
		zaman.setTextSize(FontSize);
		zaman.setTypeface(face);
		zaman.setText(" زمان کل: " + zaman1
							+ " ثانیه ");
		emtiaz.setTextSize(FontSize);
		emtiaz.setTypeface(face);
		// The coin total is read from namayesh, not from emtiaz1. emtiaz2 shows emtiaz1, which
		// holds the same truncated value here.
		emtiaz.setText(" کل سکه ها: " + (int) namayesh.emtiaz1);
		emtiaz2.setTypeface(face);
		emtiaz2.setText("" + emtiaz1);
		emtiazzamani.setTextSize(FontSize);
		emtiazzamani.setTypeface(face);
		emtiazzamani.setText("امتیاز با توجه به زمان: " +
				emtiazzamani1);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A fresh result is stamped with the current time. The restart path shows the stamp passed
		// in the extras instead.
		azmoontime1 = df.format(c.getTime());
		azmoontime.setTypeface(face);
		azmoontime.setText("تاريخ : " + azmoontime1);
		// append this run to the saved results of the test
		String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + nbarname
				+ "/Khabar/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt";
		File myFile1 = new File(path1);
		if (myFile1.exists()) {
			try {
				// readTextFile2 gives back the old records, each line ending in '\n', or "" if
				// reading fails. In that case the file is rewritten with only the new record.
				strzakhire = readTextFile2(this, path1);
			} catch (UnsupportedEncodingException e) {
			}
		}
		// The file is rewritten with the old text plus one record:
		// ;name;count;correct;wrong;unanswered;seconds;coins;timescore;date; followed by a
		// newline.
		generateNoteOnSD1("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt", strzakhire 
				+ ";" + namayesh.testname1  + ";" + namayesh.testtehdad  + ";" + sahih1 + ";" + ghalat1 + ";" + nopasokh1 
				 + ";" +zaman1+ ";" + emtiaz1+ ";" +emtiazzamani1+ ";" +azmoontime1+ ";\n");}
		// Restored values get the typeface but no setTextSize, so their size comes from the
		// layout. The coin line still reads namayesh.emtiaz1.
		if (oldresult==1){		
		testname.setTypeface(face);
		testname.setText("نتیجه " + testname1);
		tsoal.setTypeface(face);
		tsoal.setText("تعداد سوال: " + testtehdad);
		sahih.setTypeface(face);
		sahih.setText("تعداد صحیح: " + sahih1);
		ghalat.setTypeface(face);
		ghalat.setText("تعداد غلط: " + ghalat1);
		nopasokh.setTypeface(face);
		nopasokh.setText("تعداد بدون پاسخ: " + nopasokh1);
		zaman.setTypeface(face);
		zaman.setText(" زمان کل: " + zaman1
							+ " ثانیه ");
		emtiaz.setTypeface(face);
		emtiaz.setText(" کل سکه ها : " + (int) namayesh.emtiaz1);
		emtiazzamani.setTypeface(face);							
		emtiazzamani.setText("امتیاز با توجه به زمان: " +
				emtiazzamani1);
		azmoontime.setTypeface(face);
		azmoontime.setText("تاريخ : " + azmoontime1);
		}
		tafsir.setTextSize(FontSize);
		tafsir.setTypeface(face);
		if (oldresult==0){
		// The average coins per question picks one of five bands. For example, 250 coins over 3
		// questions gives 83, which is in the 80–100 band. A value above 100 or below 0 matches no
		// band, and tafsir keeps its layout text.
		emtiazave = emtiaz1/namayesh.testtehdad;}
		if (oldresult==1){
		emtiazave = emtiaz1/Integer.parseInt(testtehdad);}
		if ((emtiazave>=0)&&(emtiazave<20)){
			tafsir.setText("بسیار ضعیف");}
		if ((emtiazave>=20)&&(emtiazave<40)){
			tafsir.setText("ضعیف");}
		if ((emtiazave>=40)&&(emtiazave<60)){
			tafsir.setText("متوسط");}
		if ((emtiazave>=60)&&(emtiazave<80)){
			tafsir.setText("خوب");}
		if ((emtiazave>=80)&&(emtiazave<=100)){
			tafsir.setText("عالی");}
		tafsir1=tafsir.getText().toString();
		if (oldresult==0){
			// This summary is the text sent by the text share. The oldresult 1 branch below builds
			// the same lines from the restored fields.
			textselect="نتیجه : " + namayesh.testname1 + "\nزمان اجرای آزمون: "+azmoontime1+"\n"
					+ "تعداد سوال: " + namayesh.testtehdad 
					+ "\n"+ "تعداد صحیح: " + sahih1 + "\n" + "تعداد غلط: " + ghalat1 + "\n" 
				 + "تعداد بدون پاسخ: " + nopasokh1 
				 + "\n "+ "زمان کل: " +zaman1
				+ "\n "+ "کل سکه ها: " + emtiaz1 + "\n";
			}
		if (oldresult==1){
		textselect="نتیجه تست:  " + testname1 + "\nازمان اجرای آزمون: "+azmoontime1+"\n"
				+ "تعداد سوال: " + testtehdad 
				+ "\n"+ "تعداد صحیح: " + sahih1 + "\n" + "تعداد غلط: " + ghalat1 + "\n" 
			 + "تعداد بدون پاسخ: " + nopasokh1 
			 + "\n "+ "زمان کل: " + zaman1
			+ "\n "+ "کل سکه ها: " + emtiaz1 + "\n";
		}
	// mark the test as done and clear its per-question files
	testejrashode = new File(Environment.getExternalStorageDirectory().
			getAbsolutePath() + "/Android/data/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt");
	// Only when the marker is absent does this create an empty one and delete the per-question
	// files t1 to tN. The cleanup therefore runs only once per test.
	if (!testejrashode.exists()) {
	generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt", "");
	for (i=1;i<=namayesh.testtehdad;i++){
	File root = new File(Environment.getExternalStorageDirectory(),
			"/Android/data/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + i + ".txt");
	      if (root.exists()) {
	    	  root.delete();
	      }
	}
	}
	// The same marker-and-delete pass is repeated under /tmp/<list1.nbarname2>, using
	// generateNoteOnSD5.
	File testejrashod1 = new File(Environment.getExternalStorageDirectory().
			getAbsolutePath() + "/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt");
	if (!testejrashod1.exists()) {
	generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt", "");
	for (i=1;i<=namayesh.testtehdad;i++){
	File root = new File(Environment.getExternalStorageDirectory(),
			"/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + i + ".txt");
	      if (root.exists()) {
	    	  root.delete();
		}
	}
	}
	}
	/**
	 * Creates the app folder when needed and overwrites the named file with sBody, since
	 * FileWriter truncates. An IOException is only printed.
	 */
	public void generateNoteOnSDfont(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"/Android/data/" + nbarname + "/");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the whole file as UTF-8 and appends '\n' after each line. Any failure returns ";0;0;",
	 * including a missing file, where the null stream makes the reader constructor throw into the
	 * outer catch.
	 */
	public static String readfont(Context ctx, String filePath)
			throws UnsupportedEncodingException {
		String s;
		try {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(filePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			InputStreamReader inputreader = new InputStreamReader(inputStream,
					"UTF-8");
			BufferedReader bufferedreader = new BufferedReader(inputreader);
			StringBuilder stringBuilder = new StringBuilder();
			s = ";0;0;";
			try {
				String line;
				while ((line = bufferedreader.readLine()) != null) {
					stringBuilder.append(line);
					stringBuilder.append('\n');
				}
				bufferedreader.close();
			} catch (IOException e) {
				return s;
			}
			s = stringBuilder.toString();
		} catch (Exception e) {
			s = ";0;0;";
		}
		return s;
	}
	/**
	 * Only id 0 is handled here, as the download prompt for the promoted app. The negative button
	 * opens the store page and the positive one just closes the prompt. Both call removeDialog(0),
	 * so the next showDialog rebuilds the message with the newly chosen title.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setCancelable(false);
			builder3.setTitle("دانلود برنامه");
			builder3.setMessage(" آيا مي خواهيد برنامه " + prognameSelectd
					+ " را دانلود کنيد؟");
			builder3.setIcon(R.drawable.armk);
			builder3.setNegativeButton("بله",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int i) {
							if (bazaar == 1) {
								String url1 = "bazaar://details?id="
										+ prognameID;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url1));
								startActivity(i1);
							} else {
								String url1 = "http://play.google.com/store/apps/details?id="
										+ prognameID;
								Intent i2 = new Intent(Intent.ACTION_VIEW);
								i2.setData(Uri.parse(url1));
								startActivity(i2);
							}
							removeDialog(0);
						}
					});
			builder3.setPositiveButton("خير",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int i) {
							removeDialog(0);
						}
					});
			dialog = builder3.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	/**
	 * Works like readfont, but an empty file or any failure yields "". The caller can then prepend
	 * the result without adding a bogus record.
	 */
	public static String readTextFile2(Context ctx, String filePath)
			throws UnsupportedEncodingException {
		String s;
		try {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(filePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			InputStreamReader inputreader = new InputStreamReader(inputStream,
					"UTF-8");
			BufferedReader bufferedreader = new BufferedReader(inputreader);
			StringBuilder stringBuilder = new StringBuilder();
			s = "";
			try {
				String line;
				while ((line = bufferedreader.readLine()) != null) {
					stringBuilder.append(line);
					stringBuilder.append('\n');
				}
				bufferedreader.close();
			} catch (IOException e) {
				return s;
			}
			s = stringBuilder.toString();
		} catch (Exception e) {
			s = "";
		}
		return s;
	}
	/**
	 * Creates the Khabar folder when needed and overwrites the named file. The caller passes the
	 * full old contents plus the new record.
	 */
	public void generateNoteOnSD1(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"/Android/data/" + nbarname + "/Khabar");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes the done-marker under Android/data/tmp/<list1.nbarname2>, creating the folder first.
	 */
	public void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"/Android/data/tmp/" + list1.nbarname2 + "/");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Back always returns to list1 and finishes this screen, instead of going to whichever screen
	 * launched it.
	 */
	public void onBackPressed() {
	                Intent runlist = new Intent(this, list1.class);
	                Bundle bundle = new Bundle();
	                runlist.putExtras(bundle);
	                finish();
	                startActivity(runlist);	                
	}
	/**
	 * Writes the second done-marker under /tmp/<list1.nbarname2>, creating the folder first.
	 */
	public void generateNoteOnSD5(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"/tmp/" + list1.nbarname2 + "/");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * doInBackground returns at once. onPostExecute runs on the UI thread and attaches the
	 * font-name and font-size adapters, so the spinners are filled shortly after onCreate.
	 */
	class addfont extends AsyncTask<String, String, String> {
		public String doInBackground(String... f_url) {
			return null;
		}
		public void onPostExecute(String file_url) {
			spinnerfont.setAdapter(new ArrayAdapter(result.this,
					R.layout.spinner, R.id.spinnertxt, fontnames));
			spinnerSize.setAdapter(new ArrayAdapter(result.this,
					R.layout.spinner, R.id.spinnertxt, fontsizes));
		}
	}
}
