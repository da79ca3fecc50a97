/*
 * An Android activity that shows the intro screen for one multiple-choice test and prepares its
 * data. onCreate first reads the font choice from font.txt. It then parses the test text, taken
 * from the asset s{clicked1}/m{clicked2}.txt or, when list1.randomast is 1, from random.txt on
 * external storage, into public static per-question arrays. It also loads any saved past results
 * into a dialog list. The same method wires the side features: font dialog, text or screenshot
 * sharing, favourites, a promotion for another app and a one-time rating bonus. The
 * generateNoteOnSD* helpers overwrite one file in a fixed directory each, and the read* helpers
 * return a whole file with '\n' after every line.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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
import java.util.ArrayList;
import java.util.Random;

public class namayesh extends Activity
{
/**
 * Per-question arrays (listsoal, gozine1..4, javab, Ehichkodam, Egozine1..4), all created with
 * length testtehdad when the second test field is parsed. They are filled at the same index, so
 * listsoal[k] through javab[k] describe question k.
 */
public static String [] listsoal;
public static String [] gozine1;
public static String [] gozine2;
public static String [] gozine3;
public static String [] gozine4;
public static String [] javab;
public static String [] Ehichkodam;
public static String [] Egozine1;
public static String [] Egozine2;
public static String [] Egozine3;
public static String [] Egozine4;
/**
 * Past-result columns, one entry per line of the results file. They are filled in reverse, so the
 * file's last line lands at index 0 and the first line at the end.
 */
public static String [] emtiaz2;
public static String [] emtiazzamani2;
public static String [] nopasokh2;
public static String [] sahih2;
public static String [] ghalat2;
public static String [] zaman2;
public static String [] testname2;
/**
 * Int arrays allocated with the other per-question arrays; they start all zero.
 */
public static int [] pasokh;
public static int [] passedTime;
public static String testname1;
public static int tzaman1;
/**
 * Cast to int at the start of onCreate, giving tzaman1 a starting value of 300 until the time
 * spinner reports a selection.
 */
public static double tzaman1D=300.0000136356353;
/**
 * Captured when the class loads and refreshed from list1.emtiazkoli in onCreate before the test
 * text is parsed.
 */
public static double emtiaz1=list1.emtiazkoli;
RelativeLayout backg;
String fav;
public static int testtehdad;
/**
 * Set from the starting intent's extras; together they pick the test file s{clicked1}/m{clicked2}
 * and the keys for favourites and saved results.
 */
public static int clicked1=0;
public static int clicked2=0;
public static String [] testtehdad2;
public static String [] azmoontime2;
TextView kolesekeha;
TextView zaman,testname,tsoal,tdarbare,ghadimitxt;
ListView listnatayej;
public static String testdarbare;
Spinner tzaman;
RelativeLayout progdown;
ImageButton trun,changefont,favorite;
Button ghadimi,textshare,picshare,ghadimidel,backt;
String str="";
String temp2="";
String favoritestr;
int shroh;
int i;
int j;
int height,width;
TextView sharetxt;
Dialog shareDlg;
/**
 * Replaced in onCreate by a name / count / description summary; that summary is what the text
 * share sends.
 */
String textselect="0";
Dialog ghadimiR;
int linefile=0;
int line=0;
MediaPlayer m0=null;
MediaPlayer msahih=null;
protected GestureImageView view;
Bitmap myBitmap;
Spinner spinnerSize;
Spinner spinnerfont;
String strfont;
Dialog font;
Button fontOk,fontback;
ImageView like,nazar,help;
ImageButton share1;
TextView fontTxt;
/**
 * Overwritten by the size field of font.txt; a stored 0 becomes 24 after parsing.
 */
int FontSize=20;
int FontName=0;
/**
 * Spinner position plus one, so a confirmed font choice is written as 1..3; 0 only appears in the
 * default file.
 */
int spinnerfont1=0;
String spinnerSize1="0";
char temp1='N';
TextView progtxt,zoomhelp,ejrashode;
String [] fontsizes;
String [] fontnames;
String [] timesizes;
int prognumbers;
String prognameID;
String [] webdownload;	
String webselectd;
String [] progname;
String [] imagename;
String prognameselectd;
String prognameSelectd;
String imageselect;
ImageView prog;
/**
 * Store flags copied from list1 when the activity is constructed; they choose which review and
 * download URLs are opened.
 */
int candoe=list1.candoe;
int bazaar=list1.bazaar;
int mykete=list1.mykete;
/**
 * Never changed in this class, so the promo panel setup in onCreate always runs.
 */
int adadb=0;
/**
 * Used both as the folder name under Android/data and as the package id in store URLs.
 */
String nbarname ="com.drasaro.testhosh";
String favname;
File file1;
Drawable drawable;
Typeface face,face2;
@Override
public void onCreate(Bundle savedInstanceState)
{
super.onCreate(savedInstanceState);
setContentView(R.layout.namayesh);
// (int) truncates 300.0000136356353 to 300.
tzaman1=(int)tzaman1D;
face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");
m0 = MediaPlayer.create(this, R.raw.start);
msahih = MediaPlayer.create(this, R.raw.msahih);
listnatayej=(ListView) findViewById(R.id.listnatayej);
progdown=(RelativeLayout) findViewById(R.id.progdown);
progtxt=(TextView) findViewById(R.id.progtxt);
prog=(ImageView) findViewById(R.id.prog);
kolesekeha=(TextView) findViewById(R.id.kolesekeha);
kolesekeha.setTypeface(face);
kolesekeha.setText(""+(int)list1.emtiazkoli);


// getExtras returns null when the intent carried no extras, and the getInt calls below would then
// throw. The font-change restart passes all three keys again.
Bundle extras = getIntent().getExtras(); 

clicked1=extras.getInt("clicked1");
clicked2=extras.getInt("clicked2");
favname=extras.getString("favname");
ejrashode=(TextView) findViewById(R.id.ejrashode);
if(list1.randomast==0)
{
// For fixed tests, the notice line appears only if a file named s{clicked1}m{clicked2}.txt exists
// in either of the two tmp folders; otherwise the row is collapsed.
File testejrashod22=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/data/tmp/"+list1.nbarname2+"/s"+clicked1+"m"+clicked2+".txt");
File testejrashod33=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/tmp/"+list1.nbarname2+"/s"+clicked1+"m"+clicked2+".txt");
if(!testejrashod22.exists() && !testejrashod33.exists())
{
	
// INVISIBLE still takes layout space. Setting the height to 0 collapses the row as well.
ViewGroup.LayoutParams params=ejrashode.getLayoutParams();	
params.height=0;
ejrashode.setLayoutParams(params);
ejrashode.setVisibility(View.INVISIBLE);
}
else
{
    ejrashode.setTypeface(face);
    ejrashode.setText("این تست قبلا اجرا شده و امتیاز آن در امتیاز کلی بی تاثیر است");
}
}
// Random tests always collapse the notice row.
if(list1.randomast==1)
{
ViewGroup.LayoutParams params=ejrashode.getLayoutParams();	
params.height=0;
ejrashode.setLayoutParams(params);
ejrashode.setVisibility(View.INVISIBLE);
}
zaman=(TextView) findViewById(R.id.zaman);
testname=(TextView) findViewById(R.id.testname);
tsoal=(TextView) findViewById(R.id.tsoal);
tdarbare=(TextView) findViewById(R.id.tdarbare);
tzaman=(Spinner) findViewById(R.id.tzaman);
trun=(ImageButton) findViewById(R.id.trun);
ghadimi=(Button) findViewById(R.id.ghadimi);

fontsizes=new String[]{"18","22","24","26","28","30","32","34","38"};

fontnames=new String[]{"نازنين","زر بولد","ياسمين"};




// When the file is missing, ";0;0;" is written first, so the parse below normally has input. If
// that write fails, the file still does not exist and the defaults stay.
File myFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/data/"+nbarname+"/font.txt");	
if(!myFile.exists())
{
generateNoteOnSDfont("font.txt",";0;0;");	
}

// font.txt holds ";fontName;fontSize;"
if(myFile.exists())  
{
    String path1=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+nbarname+"/font.txt";	
	try
		{
		// readfont returns ";0;0;" on any read error, which parses the same as the default file.
		strfont = readfont(this,path1);
		}
	catch (UnsupportedEncodingException e)
		{
			
		}
// These locals shadow the fields of the same names. The first loop finds the leading ';'; the
// second collects the font digits up to the next ';'; the third collects the size digits. Example:
// ";2;30;" gives FontName 2 and FontSize 30. A value without a closing ';' makes charAt run past
// the end and throw.
int shroh=0;
    for(int i = shroh;i>-1;i++)
    {
    char temp1 = strfont.charAt(i);
    if (temp1 ==';')
    {
    shroh=i;
    break;
    }
    }
 
 String temp2 = "";
 for(int i = shroh +1;i>-1;i++)
    {
    char temp1 = strfont.charAt(i);
    if (temp1 ==';')
    {
    shroh=i;
    break;
    }
    if (temp1 !=';')
    {
    temp2 =temp2+ temp1;
    }
    }

   // parseInt throws if the field is empty or not numeric.
   FontName=Integer.parseInt(temp2);
    
    temp2 = "";
 for(int i = shroh +1;i>-1;i++)
    {
    char temp1 = strfont.charAt(i);
    if (temp1 ==';')
    {
    break;
    }
    if (temp1 !=';')
    {
    temp2 =temp2+ temp1;
    }
    }
  
   FontSize=Integer.parseInt(temp2);

}

  // 0 means no size was ever chosen, as in the default ";0;0;".
  if(FontSize==0) {FontSize=24;}
  
  
face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");




// FontName 0 and 1 both keep bnazanin, because face was just reset to it.
if(FontName==1){face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");}
if(FontName==2){face = Typeface.createFromAsset(getAssets(), "font/zar.TTF");}
if(FontName==3){face = Typeface.createFromAsset(getAssets(), "font/COMPCOL.TTF");}







// The font dialog is built once here; its spinners stay empty until addfont's onPostExecute
// attaches their adapters.
font=new Dialog(this);
font.setContentView(R.layout.font);

fontOk=(Button) font.findViewById(R.id.fontOk);
fontback=(Button) font.findViewById(R.id.fontback);
spinnerfont=(Spinner) font.findViewById(R.id.spinnerfont);
spinnerSize=(Spinner) font.findViewById(R.id.spinnerSize);
fontTxt=(TextView) font.findViewById(R.id.fontTxt);
fontOk.setTypeface(face);
fontback.setTypeface(face);
fontTxt.setTypeface(face);

fontOk.setText("تغيير فونت");
fontback.setText("برگشت");
fontTxt.setText("لطفآ نوع فونت و سايز آن را انتخاب کنيد");  
font.setTitle("تغيير فونت"); 
font.setCancelable(true);
    
    

// addfont does no background work; it only defers the spinner adapters to the main thread after
// execute.
new addfont().execute("");
spinnerfont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
{
 @Override
 public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) 
 {
 spinnerfont1=position+1;
 }

 @Override
 public void onNothingSelected(AdapterView arg0) 
 {
 
 }

});
spinnerSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
{
 @Override
 public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) 
 {
 // Stores the size text itself, e.g. position 2 gives "24". If the user never picks a size it
 // stays "0", which the next start turns into 24.
 spinnerSize1=fontsizes[position];
 }

 @Override
 public void onNothingSelected(AdapterView arg0) 
 {
 
 }

});

fontOk.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
font.cancel();
// Writes the pair in the format the parser above expects, e.g. ";3;28;" for the third font at size
// 28.
generateNoteOnSDfont("font.txt",";"+spinnerfont1+";"+spinnerSize1+";");	
Toast.makeText(namayesh.this, "فونت موردنظر انتخاب شد", Toast.LENGTH_SHORT).show();

// The activity restarts so the new face and size take effect. clicked1, clicked2 and favname are
// passed on because onCreate reads them from the extras.
Intent runlist=new Intent(namayesh.this, namayesh.class);
    Bundle bundle=new Bundle();
    bundle.putInt("clicked1",clicked1);
    bundle.putInt("clicked2",clicked2);
    bundle.putString("favname",favname);
   
    runlist.putExtras(bundle);
    finish();
    startActivity(runlist);

 }
 });
fontback.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
font.cancel();




}
});
changefont=(ImageButton) findViewById(R.id.changefont);
changefont.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
 font.show();
}
});


// Index 0 is a label; every other entry must parse as an int, because the spinner listener below
// passes it to parseInt.
timesizes=new String[]{"نامحدود","15","20","25","30","35","40","45","50","55","60"};
tzaman.setAdapter(new ArrayAdapter<String>(this,R.layout.spinner,R.id.spinnertxt,timesizes));



zoomhelp=(TextView) findViewById(R.id.zoomhelp);

zoomhelp.setTypeface(face);
zoomhelp.setText("براي بزرگ کردن عکسها روي آنها کليک کنيد");
zoomhelp.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.growfadein));

prognumbers=58;

progname=new String[]{
"راهنماي آرايش بانوي ايراني",

"راهنماي انتخاب پوشاك مناسب",

"ديوار نوشته ها (آنلاين)",
"چراهاي شگفت انگيز علم وتجربه",
 "معجزات سوره هاي قرآن",
"تكنيك هاي زيبايي پوست",
"تست روانشناسي(93 عدد)",
"راهنماي بارداري و بچه داري",
"رياضي عمومي2 (ويژه دانشجويان)",
"بهداشت بانوان(مامايي)",
"آهنگ كارتون هاي دهه 60 ",
"بانك رينگتون سوت",
"گالري زنگ مذهبي",
"داروخانه گياهي",
"مجموعه قوانين آب، برق و راه ",
"مرجع سرما خوردگي ", 
"گزيده احاديث ديني",  
"بیماری ها و راه های درمان", 
"بيماري هاي  شایع كودكان", 
"گالري عكس ماشين 2015", 
"40 داستان كودكانه(حيوانات)",
"دكوراسيون و تزيينات خانه",
  "101 نوع دسر ویژه",
"جلوگيري از لكنت زبان كودكان",
"103 رینگتون فلوت ویژه",
"هنر بانوی ایرانی",
 "جوانان و جنس مخالف",
  "101 نوع کوکو و کباب ویژه",
   "103 نوع کیک ویژه",
   "حل مشكل بي خوابي",
   "71 نوع خورشت ویژه",
   "مراقبت از كيف،كفش،لباس",
   "آشپزي مدرن با ماكروفر",
   "آموزش تصويري ماساژ",
   "گالري عكس موتوسيكلت",
   "گاری عکس نمای ساختمان",
   "آلبوم عکس نجوم",
   "اصول و فروع دین",
   "مدیریت پولدار شدن",
   "زندگي نامه حضرت محمد",
   "دانستني هاي پزشكي روز",
   "انتخاب رنگ موی بانوان",
   "مهارت در روابط اجتماعی",
   "روانشناسی کودک",
    "97  نوع سالاد ویژه",
	"چطور سرطان نگيريم؟",
	"دکتر تغذیه و سلامتی",
	"91 نوع شيريني سنتي ويژه",
	"101 نوع سوپ ویژه",
	"تعبير خواب روژ",
	"100 ترانه کودکانه با متن",
	"7 مدل کراوات زدن",
    "مرجع ترشی و مرباهای لذیذ",
    "رازهای والدین موفق",
    "ورزش و سلامتی",
    "حکایات ضرب المثل ها",
    "عادت\u200cهای یک انسان موفق",
    "ژست عكاسي حرفه اي"
 
};
imagename=new String[]{

"arayesh",
"poshak",
"divarneveshte",
"chera",
 "soreh",
"post",
 "ravan",
"nini",
"math",
"zanan",
"nostaljitone",
"soot",
"madahi",
"tebsonati",
"ab",
"sarma",
"ahadis", 
"bimariha", 
"bimarikodak",
 "carax",
 "dastan",
 "dekor",
 "deser",
 "estesnaei",
 "flut",
 "honar",
 "javan",
 "kabab",
 "keyk",
 "khab",
 "khoresh",
 "kif",
 "macrofer",
 "masaj",
 "motor",
 "nama",
 "nojom",
 "osol",
 "pasandaz",
 "payambar",
 "pezeshki",
 "rangmo",
 "ravabet",
 "ravankodak",
 "salad",
 "saratan",
 "salamati",
 "shirini",
 "soup",
 "tahbir",
 "tarane",
 "tie",
 "torshi",
 "valedeyn", 
 "varzesh",
 "zarbolmasal",
 "zendegi",
 "zhest"

};
webdownload=new String[]{
"com.saro.arayesh",
"com.saro.poshak",	
"com.zhiwan.divarneveshte",	
"com.zhiwan.chera", 
"com.zhiwan.soreh",	
"com.zhiwan.post",	
"com.zhiwan.ravan",	
"com.zhiwan.nini",	
"com.zhiwan.math",	
"com.zhiwan.zanan",	
"com.zhiwan.nostaljitone",	
"com.zhiwan.soot",	
"com.zhiwan.madahi",	
"com.zhiwan.tebsonati",	
"com.zhiwan.ab",	
"com.zhiwan.sarma",

"com.drasaro.ahadis",	
"com.drasaro.bimariha",	
"com.drasaro.bimarikodak",	
"com.drasaro.carax",	
"com.drasaro.dastan",	
"com.drasaro.dekor",	
"com.drasaro.deser",	
"com.drasaro.estesnaei",	
"com.drasaro.flut",	
"com.drasaro.honar",	
"com.drasaro.javan",
"com.drasaro.kabab",	
"com.drasaro.keyk",	
"com.drasaro.khab",	
"com.drasaro.khoresh",	
"com.drasaro.kif",	
"com.drasaro.macrofer",	
"com.drasaro.masaj",	
"com.drasaro.motor",	
"com.drasaro.nama",	
"com.drasaro.nojom",	
"com.drasaro.osol",	
"com.drasaro.pasandaz",	
"com.drasaro.payambar",	
"com.drasaro.pezeshki",	
"com.drasaro.rangmo",	
"com.drasaro.ravabet",	
"com.drasaro.ravankodak",	
"com.drasaro.salad",	
"com.drasaro.saratan",	
"com.drasaro.salamati",	
"com.drasaro.shirini",	
"com.drasaro.soup",	
"com.drasaro.tahbir",	
"com.drasaro.tarane",	
"com.zhiwan.tie",	
"com.zhiwan.torshi",
"com.drasaro.valedeyn",
"com.drasaro.varzesh",	
"com.drasaro.zarbolmasal",	
"com.drasaro.zendegi",	
"com.drasaro.zhest"
};

// A random promoted app is picked on every onCreate, so the panel can differ after the font-change
// restart.
Random r=new Random();
 // nextInt(58) yields 0..57. progname, imagename and webdownload are indexed together, so they
 // must stay aligned and each hold at least 58 entries.
 int i1=r.nextInt(prognumbers);

imageselect=imagename[i1];
prognameselectd=progname[i1];
webselectd=webdownload[i1];

try
{
// getIdentifier returns 0 for an unknown image name, and getDrawable(0) then throws
// Resources.NotFoundException. The catch falls back to the drawable "arm1".
drawable = getResources().getDrawable(getResources().getIdentifier(imageselect,"drawable",getPackageName()));

}
catch(Exception e)
{
drawable = getResources().getDrawable(getResources().getIdentifier("arm1","drawable",getPackageName()));
 
}






progtxt.setTypeface(face);
progtxt.setText("برنامه ديگر ما : "+prognameselectd);
prog.setImageDrawable(drawable);




// The panel fades in 2.2 seconds after onCreate.
if(adadb==0)
{
int t=2200;
new Handler().postDelayed(new Runnable(){
public void run() { 
progdown.setVisibility(View.VISIBLE);
progdown.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
   }
}, t);




progdown.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// Copies the choice into the fields that onCreateDialog(0) reads. showDialog reuses a created
// dialog per id, so the dialog's buttons call removeDialog(0) to force a rebuild with fresh names
// next time.
prognameID=webselectd;
prognameSelectd=prognameselectd;  
	
	
             showDialog(0); 





}
 });
}



help=(ImageView) findViewById(R.id.help);
help.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{





help.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));




Intent runlist=new Intent(namayesh.this, help.class);
    Bundle bundle=new Bundle();
   
    runlist.putExtras(bundle);
    startActivity(runlist);


 
 }
 });
 

like=(ImageView) findViewById(R.id.like);
like.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink1));
like.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
like.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.together2));
// The one-second delay lets the press animation play before the next activity opens.
int t=1000;
new Handler().postDelayed(new Runnable(){
public void run() { 
	
	
	
Intent runlist=new Intent(namayesh.this, sayer.class);
    Bundle bundle=new Bundle();
   
    runlist.putExtras(bundle);
    startActivity(runlist);
   }
}, t);

 }
 });
 

 
 
 backg=(RelativeLayout) findViewById(R.id.backg);
 
 
 
 
share1=(ImageButton) findViewById(R.id.share1);
// shareDlg is assigned just below; that is in time because a click can only arrive after onCreate
// returns.
share1.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
shareDlg.show();
 }
 });

shareDlg=new Dialog(this);
shareDlg.setContentView(R.layout.sharedlg);
textshare=(Button) shareDlg.findViewById(R.id.textshare);
picshare=(Button) shareDlg.findViewById(R.id.picshare);
sharetxt=(TextView) shareDlg.findViewById(R.id.sharetxt);
textshare.setTypeface(face);
picshare.setTypeface(face);
sharetxt.setTypeface(face);

textshare.setText(" اشتراک گذاري متن ");
picshare.setText("اشتراک گذاري به صورت عکس");
sharetxt.setText(" لطفآ نوع اشتراک گذاري را مشخص کنيد ");  
shareDlg.setTitle("اشتراک گذاري"); 
shareDlg.setCancelable(true);
 
 

textshare.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
shareDlg.cancel();
Toast.makeText(namayesh.this, "در حال اشترک گزاری", 20).show();
Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
sharingIntent.setType("text/plain");
sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
// textselect holds the test summary built later in onCreate.
sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, textselect);
startActivity(Intent.createChooser(sharingIntent, "Share"));
Toast.makeText(namayesh.this, "در حال اشترک گزاری", 20).show();



 }
 });
 
picshare.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
// The capture uses backg's size from its last measure pass, draws backg onto a fresh ARGB_8888
// bitmap and writes JPEG pieces at quality 50.
shareDlg.cancel();

v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
backg.setDrawingCacheEnabled(true);
myBitmap = backg.getDrawingCache();

   width = backg.getMeasuredWidth();
   height = backg.getMeasuredHeight();
myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(myBitmap);
	
	
backg.draw(c);
	
	
Random rand = new Random();
// An eight-digit tag from 10000000 to 19999999 that groups this share's file names.
int pick = rand.nextInt(10000000) +10000000;
String ran=""+pick;

ArrayList<Uri> files = new ArrayList<Uri>();

// split the screenshot into 1000px high pieces, overlapping by 50px
int tehdad=height/1000;
// Traced for height 2500: tehdad is 2, so the loop makes one piece at y 0, height 1000. The tail
// piece starts at 950 with height 1550, so the last piece can exceed 1000. For height 800, tehdad
// is 0 and the whole bitmap becomes a single file. For height 3000, the pieces are 0+1000,
// 950+1050 and 1950+1050.
int hamposh=0;

for(i=0 ;i<tehdad-1;i++)
{
Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, i*1000-hamposh, width,hamposh+1000);
file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/"+nbarname+"/share"+ran+i+".jpg");
 
       try {
        OutputStream outStream = new FileOutputStream(file1);
        myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
        outStream.close();
    } catch (IOException e) {
       
    }
 
Uri uri = Uri.fromFile(file1);


files.add(uri);
hamposh=50;
}

// (tehdad-1)*1000 is negative when tehdad is 0, so this test also holds for screens shorter than
// 1000 px.
if((tehdad-1)*1000<height)
{
	
if(tehdad!=0)
{
Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, (tehdad-1)*1000-hamposh, width,height-(tehdad-1)*1000+hamposh);
file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/"+nbarname+"/share"+ran+"e.jpg");
 
       try {
        OutputStream outStream = new FileOutputStream(file1);
        myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
        outStream.close();
    } catch (IOException e) {
       
    }
 
Uri uri = Uri.fromFile(file1);


files.add(uri);
}

if(tehdad==0)
{
Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, 0, width,height);
file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/"+nbarname+"/share"+ran+"e.jpg");
 
       try {
        OutputStream outStream = new FileOutputStream(file1);
        myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
        outStream.close();
    } catch (IOException e) {
       
    }
 
Uri uri = Uri.fromFile(file1);


files.add(uri);
}
}

// The pieces are sent together as file URIs with ACTION_SEND_MULTIPLE, without a chooser.
Intent intent = new Intent();
intent.setAction(Intent.ACTION_SEND_MULTIPLE);
intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

intent.setType("image/*");
intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
startActivity(intent);

 }
 });



favorite=(ImageButton) findViewById(R.id.favorite);
// The key "S{clicked1}m{clicked2}" names a marker file in Khabar/fav; its presence hides the
// favourite button on later visits.
fav="S"+clicked1+"m"+clicked2;
if(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+nbarname+"/Khabar/fav/"+fav+".txt").exists())
{
favorite.setVisibility(View.INVISIBLE);

 }
favorite.setOnClickListener(new View.OnClickListener() 
{
public void onClick(View v) 
{
// favorite.txt is rewritten as the old text plus one line ";clicked1;clicked2;favname;".
// favoritestr is also used by the results parsing below, but each branch here sets it before the
// append.
String path1=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+nbarname+"/Khabar/favorite.txt";	
File myFile2=new File(path1);
if(myFile2.exists())
{
	try
		{
		favoritestr = readTextFile2(namayesh.this,path1);
		}
	catch (UnsupportedEncodingException e)
		{
			
		}
}
if(!myFile2.exists())
{
generateNoteOnSD1("favorite.txt","");
favoritestr="";
}
generateNoteOnSD1("favorite.txt",favoritestr+";"+clicked1+";"+clicked2+";"+favname+";\n");
// The marker written here is what hides the button on later starts.
generateNoteOnSD2(fav+".txt",";");
favorite.setVisibility(View.INVISIBLE);
Toast.makeText(namayesh.this, "به موردعلاقه ها اضافه شد", 20).show();

 }
 });

 
 
emtiaz1=list1.emtiazkoli;
if(list1.randomast==0)
{
// If the asset cannot be opened, ims1 stays null and readTextFile returns "; ;". That text has no
// '#', so linefile stays 0 and nothing is parsed.
InputStream ims1 = null;
	try
		{
		 ims1 = getAssets().open("s"+clicked1+"/m"+clicked2+".txt");
		}
	catch (IOException e)
		{
			
		}
	try
		{
		 str = readTextFile(namayesh.this,ims1);
		}
	catch (UnsupportedEncodingException e)
		{
			
		}
}
if(list1.randomast==1)
{
String path1=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+nbarname+"/random.txt";								
	try
		{
		 // readTextFile0 returns "" when random.txt is missing, which also leaves linefile at 0.
		 str = readTextFile0(namayesh.this,path1);
		}
	catch (UnsupportedEncodingException e)
		{
			
		}
}

char temp1 = 'N';

// every field of the test file ends with '#'
int tehdadshakhe=str.length();

// linefile counts fields, not questions; the header has 3 fields and each question 11.
for( i=0;i<tehdadshakhe;i++)
{
temp1=str.charAt(i);
if(temp1=='#') 
{linefile=linefile+1;}
}

shroh=0;
int iii=0;
// Every field is read the same way: skip to the next ';' from shroh, then collect text up to '#'.
// Line breaks between '#' and ';' are skipped, but a break inside a field stays in the value.
// Example: ";Math#;1#;Basics#" followed by eleven question fields gives testname1 "Math",
// testtehdad 1 and testdarbare "Basics".
for( j=0;j<linefile;j++)
{
temp2="";

for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}

}
temp2=temp2+temp1;
if(j==0)
{
temp2="";
for( i=shroh+1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
                                testname1=temp2;
              }
								
if(j==1)
{
temp2="";
for( i=shroh+1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	// parseInt throws on a non-numeric count. The arrays below are all sized from this value, so
	// the count must match the questions that follow.
	testtehdad=Integer.parseInt(temp2);
	listsoal=new String[testtehdad];
	gozine1=new String[testtehdad];
	gozine2=new String[testtehdad];
	gozine3=new String[testtehdad];
	gozine4=new String[testtehdad];
	javab=new String[testtehdad];
    Egozine1=new String[testtehdad];
	Egozine2=new String[testtehdad];
	Egozine3=new String[testtehdad];
	Egozine4=new String[testtehdad];
    Ehichkodam=new String[testtehdad];
    passedTime=new int[testtehdad];
	pasokh=new int[testtehdad];														
									}
							
	
if(j==2)
{
temp2="";
for( i=shroh+1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	testdarbare=temp2;
  

									}
                                     
// The eleven fields of a question come in this order: text, option 1, its E-text, option 2, its
// E-text, option 3, its E-text, option 4, its E-text, Ehichkodam, answer.
if(j>=3)
	{
	temp2="";
for( i=shroh+1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	listsoal[iii]=temp2;
         
                     
                                         temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}



temp2="";
for( i=shroh+1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;
                  break;
	}
	temp2=temp2+temp1;
	}
	gozine1[iii]=temp2;
	                              
                              
                              
        temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
      

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	Egozine1[iii]=temp2; 
                  

                              
temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	gozine2[iii]=temp2; 


temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}                          
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	Egozine2[iii]=temp2;  
	                              
                              
                              
        temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	gozine3[iii]=temp2; 


                             
temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	Egozine3[iii]=temp2;  
	                              
                              
                              
        temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	gozine4[iii]=temp2;


                             
temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	Egozine4[iii]=temp2;  
	                              
                              
   temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	Ehichkodam[iii]=temp2;                            
                                                                       

temp2="";
for( i=shroh;i>-1;i++)
{
temp1=str.charAt(i);
if(temp1==';')
{shroh=i;break;}
}
temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=str.charAt(i);
if(temp1=='#')
{
	shroh=i;break;}
	temp2=temp2+temp1;
	}
	javab[iii]=temp2;  
                              
iii=iii+1;	                              
// j advances once per question while each question consumes eleven fields, so this break is what
// ends parsing after question testtehdad.
if(iii==testtehdad){break;}	
	}
}



zaman.setTextSize(FontSize);
 zaman.setTypeface(face);
zaman.setText("زمان دهي");
 testname.setTypeface(face);
testname.setText(""+testname1);
tsoal.setTypeface(face);
tsoal.setText("تعداد سوال: "+testtehdad);
tdarbare.setTypeface(face);
tdarbare.setText(""+testdarbare);



// Built after parsing, so a test that failed to load shares "null" for the name and description.
textselect="نام تست: "+testname1+"\n"+"تعداد سوال: "+testtehdad+"\n"+"درباره تست: "+testdarbare;




tzaman.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

     @Override
     public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) 
	 {
	 if(position>=1)
	 {	
     // Example: position 3 gives parseInt("25"), so tzaman1 becomes 25.
     tzaman1=Integer.parseInt(timesizes[position]);
	 }
	 // Position 0 is the "unlimited" label, which parseInt would reject; tests treats 0 as untimed.
	 if(position==0) {tzaman1=0;}
     }
     
	 @Override
     public void onNothingSelected(AdapterView arg0) 
	 {
     
     }

    });

trun.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// m0 was created in onCreate from R.raw.start. finish removes this screen from the back stack
// after tests starts.
m0.start(); 
trun.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new4));




Intent runlist=new Intent(namayesh.this, tests.class);
    Bundle bundle=new Bundle();
    bundle.putInt("testnumber",1);
    runlist.putExtras(bundle);
    startActivity(runlist);
	finish();

 }
 });




    ghadimi.setTextSize(FontSize);
 ghadimi.setTypeface(face);
ghadimi.setText("نتایج قدیمی تست");
// Each line of this file is
// ";name;count;correct;wrong;unanswered;time;score;timescore;azmoontime;" followed by optional
// text up to '\n'.
String path3=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+nbarname+"/Khabar/s"+clicked1+"m"+clicked2+".txt";
File myFile4=new File(path3);
if(myFile4.exists())
{
	

	try
		{
		favoritestr = readTextFile2(namayesh.this,path3);
		}
	catch (UnsupportedEncodingException e)
		{
			
		}

// one saved result per line
int tehdadshakhe1=favoritestr.length();

// readTextFile2 ends every line with '\n', so line equals the file's line count, blank lines
// included.
for( i=0;i<tehdadshakhe1;i++)
{
temp1=favoritestr.charAt(i);
if(temp1=='\n') 
{line=line+1;}
}

testname2=new String[line];
testtehdad2=new String[line];
sahih2=new String[line];
ghalat2=new String[line];
nopasokh2=new String[line];
zaman2=new String[line];
emtiaz2=new String[line];
emtiazzamani2=new String[line];
azmoontime2=new String[line];




shroh=0;
for( j=0;j<line;j++)
{
	
temp2="";	
// For each saved line, the first loop moves to its leading ';'. Nine ';'-ended fields follow. The
// rest of the line up to '\n' is skipped, and shroh moves to the start of the next line. Example:
// ";T;10;7;2;1;120;70;5;x;\n" gives sahih 7, ghalat 2, nopasokh 1, zaman 120, emtiaz 70 and
// emtiazzamani 5.
for( i=shroh;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
	if(temp1==';')
	{shroh=i; break;}
}

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
testname2[line-j-1]=temp2;


temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
testtehdad2[line-j-1]=temp2;

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
sahih2[line-j-1]=temp2;

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
ghalat2[line-j-1]=temp2;

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
nopasokh2[line-j-1]=temp2;

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
zaman2[line-j-1]=temp2;

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
emtiaz2[line-j-1]=temp2;

temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
emtiazzamani2[line-j-1]=temp2;



temp2="";
for( i=shroh +1;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
      	if(temp1==';')
	{shroh=i;break;}
	temp2=temp2+temp1;
}
azmoontime2[line-j-1]=temp2;






temp2="";
shroh=shroh+1;
for( i=shroh;i>-1;i++)
{
	temp1=favoritestr.charAt(i);
	if(temp1=='\n')
        
	{shroh=i; break;}
	temp2=temp2+temp1;
}


shroh=shroh+1;

}


// The results dialog and its listeners exist only when the results file exists; otherwise the
// button is hidden below.
ghadimiR=new Dialog(this);
ghadimiR.setContentView(R.layout.ghadimi);




// Replaces the activity's own list reference with the list inside the dialog.
listnatayej=(ListView) ghadimiR.findViewById(R.id.listnatayej);
ghadimidel=(Button) ghadimiR.findViewById(R.id.ghadimidel);
ghadimitxt=(TextView) ghadimiR.findViewById(R.id.ghadimitxt);
backt=(Button) ghadimiR.findViewById(R.id.backt);
ghadimitxt.setTypeface(face);
ghadimidel.setTypeface(face);
backt.setTypeface(face);
ghadimitxt.setText("نتایج قبلی تست به ترتیب زمانی ");
ghadimidel.setText("حذف کل نتایج قبلی");
backt.setText("برگشت");
ghadimiR.setTitle("نتایج قدیمی"); 
ghadimiR.setCancelable(true);
ghadimi.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) 
{

ghadimiR.show(); 

}});

ghadimidel.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {	


    
             // Deletion goes through the confirmation built in onCreateDialog(1).
             showDialog(1); 
                                  

}
});
backt.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
ghadimiR.cancel();	
}
});



// Each row shows the azmoontime2 entry at the same index.
listnatayej.setAdapter(new IconicAdapter());
// load the animation
LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
// set animation to listview
listnatayej.setLayoutAnimation(controller);




listnatayej.setOnItemClickListener(new AdapterView.OnItemClickListener() {
public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) 
{

// position indexes the reversed arrays, so the top row is the file's last line.
Intent runlist=new Intent(namayesh.this, result.class);
    Bundle bundle=new Bundle();
    bundle.putInt("oldresult",1);
    
    // These six fields must be integers, or parseInt throws when an entry is tapped.
    bundle.putInt("sahih1",Integer.parseInt(sahih2[position]));
	bundle.putInt("ghalat1",Integer.parseInt(ghalat2[position]));
	bundle.putInt("nopasokh1",Integer.parseInt(nopasokh2[position]));
	bundle.putInt("zaman1",Integer.parseInt(zaman2[position]));
	bundle.putInt("emtiaz1",Integer.parseInt(emtiaz2[position]));
	bundle.putInt("emtiazzamani1",Integer.parseInt(emtiazzamani2[position]));
	bundle.putString("testname1",testname2[position]);
	bundle.putString("testtehdad",testtehdad2[position]);
	bundle.putString("azmoontime1",azmoontime2[position]);
    runlist.putExtras(bundle);
    startActivity(runlist);

         }
        });
}



if(!myFile4.exists())
{
ghadimi.setVisibility(View.INVISIBLE);
}     

nazar=(ImageView) findViewById(R.id.nazar);

File myFile11=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/data/"+nbarname+"/azad.txt");
File myFile2=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/data/tmp/"+list1.nbarname2+"/azad1.txt");
// Either marker means the bonus was already taken, so the rating icon is hidden and its row
// collapsed.
if(myFile11.exists() || myFile2.exists())
{
nazar.setVisibility(View.INVISIBLE);	

ViewGroup.LayoutParams params=nazar.getLayoutParams();	
params.height=0;
nazar.setLayoutParams(params);
}


nazar.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) 
{
File myFile1=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/data/"+nbarname+"/azad.txt");
File myFile2=new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/data/tmp/"+list1.nbarname2+"/azad1.txt");
// The bonus is added only while neither marker exists. The new total goes to the file
// list1.nbarname2+".txt" in both tmp folders, and azad1.txt marks it as taken.
if(!myFile1.exists() && !myFile2.exists())
{
list1.emtiazkoli=list1.emtiazkoli+list1.sekenazar;	
generateNoteOnSD3(list1.nbarname2+".txt",";"+list1.emtiazkoli+";");
generateNoteOnSD5(list1.nbarname2+".txt",";"+list1.emtiazkoli+";");	
generateNoteOnSD3("azad1.txt"," ");	
	
}



// Each flag set to 1 opens its own store page and writes azad.txt. The web store page opens only
// when all three flags are 0.
if(bazaar==1)
{
generateNoteOnSD("azad.txt"," ");
String url="bazaar://details?id="+nbarname;
Intent i = new Intent(Intent.ACTION_EDIT);
i.setData(Uri.parse(url));
startActivity(i);
}	

if(candoe==1)
{
generateNoteOnSD("azad.txt"," ");
String url="cando://leave-review?id="+nbarname;
Intent i = new Intent(Intent.ACTION_VIEW);
i.setData(Uri.parse(url));
startActivity(i);
}


if(mykete==1)
{
generateNoteOnSD("azad.txt"," ");
String url="myket://comment/#Intent;scheme=comment;package="+nbarname+";end";
Intent i = new Intent(Intent.ACTION_VIEW);
i.setData(Uri.parse(url));
startActivity(i);
}

if(bazaar==0 && candoe==0 && mykete==0)
{
generateNoteOnSD("azad.txt"," ");
String url="http://play.google.com/store/apps/details?id="+nbarname;
Intent j = new Intent(Intent.ACTION_VIEW);
j.setData(Uri.parse(url));
startActivity(j);
}
// After 4 seconds, the total is redrawn and the icon collapsed, even if no store page was opened.
int t=4000;
new Handler().postDelayed(new Runnable(){
public void run() { 
kolesekeha.setText(""+(int)list1.emtiazkoli);	
nazar.setVisibility(View.INVISIBLE);
ViewGroup.LayoutParams params=nazar.getLayoutParams();	
params.height=0;
nazar.setLayoutParams(params);
   }
}, t);	

}
});




}






/**
 * Returns the stream's text with '\n' after each line. Any failure, including a null stream,
 * returns "; ;", which holds no '#'. ctx is not read.
 */
public static String readTextFile(Context ctx, InputStream input) throws
        UnsupportedEncodingException
{
	String s="; ;";
  try
	{
  InputStreamReader inputreader = new InputStreamReader(input, "UTF-8");
  BufferedReader bufferedreader = new BufferedReader(inputreader);
  StringBuilder stringBuilder = new StringBuilder();
  
    
        String line;
        try
		{
        while (( line = bufferedreader.readLine()) != null) 
		{
        stringBuilder.append(line);
        stringBuilder.append('\n');
		}
        bufferedreader.close();
		}
		
		catch (IOException e)
		{
            return s;
        }
         s = stringBuilder.toString();
		}
 catch (Exception e)
	{
  return s;
	}
  return s;
}


/**
 * Overwrites font.txt in Android/data/<nbarname>, creating the folder when needed. IOExceptions
 * are printed and not rethrown.
 */
public void generateNoteOnSDfont(String sFileName, String sBody) {
 try
	{
  File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/"+nbarname+"/");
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
 * Same read as readTextFile, but from a path. A missing file leaves the stream null, and the
 * resulting exception returns ";0;0;", the default font pair.
 */
public static String readfont(Context ctx, String filePath) throws
        UnsupportedEncodingException
{
	String s=";0;0;";
  try
	{
  InputStream inputStream = null;
        try 
		{
        inputStream =new FileInputStream(filePath);
        } catch (FileNotFoundException e)
			{
            e.printStackTrace();
			}
  InputStreamReader inputreader = new InputStreamReader(inputStream, "UTF-8");
  BufferedReader bufferedreader = new BufferedReader(inputreader);
  StringBuilder stringBuilder = new StringBuilder();
  
    
        String line;
        try {
        while (( line = bufferedreader.readLine()) != null) {
        stringBuilder.append(line);
        stringBuilder.append('\n');
		}
        bufferedreader.close();
		}
		catch (IOException e)
		{
            return s;
        }
         s = stringBuilder.toString();
		}
 catch (Exception e)
	{
  return s;
	}
  return s;
}


@Override
protected Dialog onCreateDialog(int id)
{
	Dialog dialog = null;
    // Download prompt for the promoted app; it cannot be dismissed by back or by touching outside.
    // The confirming label sits on the negative button, and it opens the store chosen by the
    // bazaar flag, otherwise the web store page.
    if (id == 0)
	{
	AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
    builder3.setCancelable(false);
    builder3.setTitle("دانلود برنامه");
    builder3.setMessage(" آيا مي خواهيد برنامه "+prognameSelectd+" را دانلود کنيد؟");
    builder3.setIcon(R.drawable.armk);
    builder3.setNegativeButton("بله", new DialogInterface.OnClickListener()
	{
    public void onClick(DialogInterface dialogInterface, int which)
	{
       if(bazaar==1)
		{
       String url1="bazaar://details?id="+prognameID;
Intent i1 = new Intent(Intent.ACTION_VIEW);
i1.setData(Uri.parse(url1));
startActivity(i1);
}
else
			{
		String url1 = "http://play.google.com/store/apps/details?id="+prognameID;
		Intent i2 = new Intent(Intent.ACTION_VIEW);
		i2.setData(Uri.parse(url1));
        startActivity(i2);

			}
		// Discards the cached dialog so the next showDialog(0) rebuilds it with the current app
		// name.
		removeDialog(0);
		}
	});
    builder3.setPositiveButton("خير", new DialogInterface.OnClickListener() 
		{
        public void onClick(DialogInterface dialogInterface, int which) 
			{
        removeDialog(0);
			}
		});
    dialog = builder3.create();
		}
	else if (id == 1)
		{
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("نتا?ج پ?شن");
        builder1.setMessage("آيا مي خواهيد اطلاعات ذخيره شده در قسمت نتا?ج پ?شن را پاک کنيد");
        builder1.setIcon(R.drawable.armk);
        builder1.setNegativeButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Deletes the results file for this test, then hides the results button and closes
                // the results dialog. The next start therefore shows no old results.
                final File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/"+nbarname+"/Khabar/s"+clicked1+"m"+clicked2+".txt");
                if (root.exists()) 
				{
                    root.delete();
                }

                Toast.makeText(namayesh.this, "اطلاعات پ?شن پاک شد", 20).show();
                
                ghadimi.setVisibility(View.INVISIBLE);
                ghadimiR.cancel();
            }
        });
        builder1.setPositiveButton("خير", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        dialog = builder1.create();
		}
	else 
		{
        dialog = super.onCreateDialog(id);
		}
	return dialog;
}

/**
 * Overwrites a file in the Khabar folder; the favourites list is kept current by rewriting it
 * whole.
 */
public void generateNoteOnSD1(String sFileName, String sBody) {
 try
	{
  File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/"+nbarname+"/Khabar");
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
 * Returns the file's text with '\n' after each line, or "" on any failure. A missing file
 * therefore parses as zero results.
 */
public static String readTextFile2(Context ctx, String filePath) throws
        UnsupportedEncodingException
{
	String s="";
	try
  {
  InputStream inputStream = null;
        try {
        inputStream =new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
  InputStreamReader inputreader = new InputStreamReader(inputStream, "UTF-8");
  BufferedReader bufferedreader = new BufferedReader(inputreader);
  StringBuilder stringBuilder = new StringBuilder();

    
        String line;
        try {
        while (( line = bufferedreader.readLine()) != null) {
        stringBuilder.append(line);
        stringBuilder.append('\n');
        }
        bufferedreader.close();
        }
        catch (IOException e)
        {
            return s;
        }
         s = stringBuilder.toString();
        }
 catch (Exception e)
{
  return s;
}
  return s;
}

/**
 * Writes a favourite marker into Khabar/fav; only its existence is checked later.
 */
public void generateNoteOnSD2(String sFileName, String sBody) {
 try
{
  File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+nbarname+"/Khabar/fav/");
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
 * Path reader for random.txt; a file that cannot be opened yields "".
 */
public static String readTextFile0(Context ctx, String filePath) throws
        UnsupportedEncodingException
{
	String s="";
  InputStream inputStream = null;
        try 
		{
        inputStream =new FileInputStream(filePath);
        } catch (Exception e)
			{
			}
	try
  {
  InputStreamReader inputreader = new InputStreamReader(inputStream, "UTF-8");
  BufferedReader bufferedreader = new BufferedReader(inputreader);
  StringBuilder stringBuilder = new StringBuilder();
  
    
        String line;
        try {
        while (( line = bufferedreader.readLine()) != null) {
        stringBuilder.append(line);
        stringBuilder.append('\n');
		}
        bufferedreader.close();
		}
		catch (IOException e)
		{
            return s;
        }
         s = stringBuilder.toString();
		}
 catch (Exception e)
	{
  return s;
	}
  return s;
}

/**
 * List adapter over azmoontime2 that reuses recycled rows and applies the chosen face to each
 * label.
 */
class IconicAdapter extends ArrayAdapter<String> 
{
public IconicAdapter() 
{
super(namayesh.this, R.layout.listf2, azmoontime2);    


}
@Override
public View getView(int position, View convertView, ViewGroup parent)
{
View row=convertView;
if (row == null)
{
LayoutInflater inflater=getLayoutInflater();
row=inflater.inflate(R.layout.listf2, parent, false);
}
TextView label1=(TextView)row.findViewById(R.id.SFATxt);
 label1.setTypeface(face);
label1.setText(azmoontime2[position]);

return(row);
}
 }
/**
 * Back always returns to list1 with an empty bundle and finishes this screen.
 */
@Override
public void onBackPressed() 
{
	
Intent runlist=new Intent(namayesh.this, list1.class);
    Bundle bundle=new Bundle();
   
    runlist.putExtras(bundle);
    finish();
    startActivity(runlist);
	
}

/**
 * Writes into Android/data/<nbarname>; used here for the azad.txt rating marker.
 */
public void generateNoteOnSD(String sFileName, String sBody) {
 try
	{
  File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/"+nbarname+"/");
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
 * Writes into Android/data/tmp/<list1.nbarname2>, the first of the two score copies.
 */
public void generateNoteOnSD3(String sFileName, String sBody) {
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



/**
 * Writes into the /tmp/<list1.nbarname2> folder at the storage root, the second score copy.
 */
public void generateNoteOnSD5(String sFileName, String sBody) {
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
 * Attaches the font-name and size adapters in onPostExecute, which runs on the main thread;
 * doInBackground returns null without work.
 */
class addfont extends AsyncTask<String, String, String> 
{


@Override
public String doInBackground(String... f_url) 
		{
		return null;
	   }

@Override
public void onPostExecute(String file_url) 
	{
			spinnerfont.setAdapter(new ArrayAdapter<String>(namayesh.this, R.layout.spinner, R.id.spinnertxt, fontnames));
            spinnerSize.setAdapter(new ArrayAdapter<String>(namayesh.this, R.layout.spinner, R.id.spinnertxt, fontsizes));
	}

}

}
