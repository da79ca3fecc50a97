/*
 * Runs one multiple-choice question with a per-second countdown, answer checking, paid help
 * options, a font picker, sharing and a promoted-app banner. The question is picked by the
 * testnumber extra from the static arrays of namayesh. onCreate builds every view and listener. An
 * answer click, a timeout, trun or radsoal settles the question: it sets chstop, stores passedTime
 * and pasokh in namayesh, adds a score delta to namayesh.emtiaz1, and writes marker and score
 * files through generateNoteOnSD and generateNoteOnSD5. Moving on finishes this instance and
 * starts a new one for testnumber + 1, or opens result after the last question.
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
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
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
import java.util.ArrayList;
import java.util.Random;

/**
 * Each question gets its own instance, because moving on, changing the font or skipping calls
 * finish and starts a fresh tests activity. Instance fields therefore reset per question. Anything
 * that must outlive one question, such as the running score, the recorded answers and the question
 * count, is kept in static fields of namayesh and list1.
 */
public class tests extends Activity {
    RelativeLayout kadrzaman;
    ImageView komak1;
    Chronometer ch1;
    RelativeLayout ba1;
    RelativeLayout progdown;
    TextView progtxt;
    ImageView prog;
    Drawable drawable;
    Typeface face;
    Typeface face2;
    TextView testname;
    ImageButton trun;
    TextView soal;
    Button gozine1;
    Button gozine2;
    Button gozine3;
    Button gozine4;
    /**
     * Share text for textshare. It holds "0" only until onCreate builds it from the current
     * question, and it is built again without option 3 or option 4 when that option's text is "n".
     */
    String textselect = "0";
    Button javab;
    ImageView imagetest;
    TextView seke;
    TextView timedown;
    TextView ejrashode;
    /**
     * Sound players: m0 plays when leaving through trun or radsoal, msahih and mqalat mark a right
     * or a wrong choice, and tik sounds on each countdown tick. tik is created anew before each
     * countdown starts, in onCreate and in backbton. Nearly every start and stop call on these
     * players sits in a try block, so a player in the wrong state does not end the handler.
     */
    MediaPlayer m0 = null, msahih = null, mqalat = null, tik = null;

    /**
     * Font state read from font.txt: FontName picks the typeface, and FontSize is the text size
     * applied to the option buttons and the answer button. spinnerfont1 is the chosen spinner
     * position plus one, so it saves the same 1..3 codes that the typeface selection in onCreate
     * checks.
     */
    int FontSize = 20, FontName = 0, spinnerfont1 = 0;
    /**
     * Chosen size as text, copied straight from fontsizes. It is written into font.txt unchanged,
     * so it must stay a plain integer string for Integer.parseInt on the next load.
     */
    String spinnerSize1 = "0";
    char temp1 = 'N';

    Dialog font;
    Button fontOk;
    Button fontback;
    TextView fontTxt;
    Spinner spinnerfont;
    Spinner spinnerSize;
    /**
     * Backing arrays for the size spinner and the font spinner. spinnerSize's listener indexes
     * fontsizes by the selected position, so the adapter and the array must keep the same order.
     */
    String[] fontsizes;
    String[] fontnames;
    String strfont;
    ImageButton changefont;

    /**
     * Folder name under /Android/data, used for font.txt and for the shared screenshot slices.
     * Question markers and score files go under list1.nbarname2 instead.
     */
    String nbarname = "com.drasaro.testhosh";

    /**
     * Promoted-app tables. One random index picks the same position from progname, imagename and
     * webdownload, so the three arrays must stay aligned entry for entry. Each array must also
     * hold at least prognumbers entries.
     */
    String[] progname;
    String[] imagename;
    String[] webdownload;
    String prognameselectd;
    String prognameID;
    String prognameSelectd;
    String imageselect;
    String webselectd;
    int prognumbers;

    /**
     * Score deltas added to namayesh.emtiaz1: emtiazmosbat for a choice equal to the key,
     * emtiazmanfi for any other choice, and emtiazradtime when time runs out or trun leaves an
     * open question. hazf1e, hazf2e, radsoale and stopzamane belong to the four help buttons. The
     * score is shown cast to int, which truncates toward zero. From 0, a wrong answer gives
     * -10.00001345, shown as -10; a right answer after it gives about -0.0000021, shown as 0.
     */
    double emtiazmanfi = -10.00001345;
    double emtiazmosbat = 10.000011345;
    double emtiazradtime = -5.00001654;
    double hazf1e = -3.000034256443;
    double hazf2e = -5.000034256443;
    double radsoale = -5.000034256443;
    double stopzamane = -2.000034256443;

    ImageButton share1;
    Dialog shareDlg;
    Button textshare, picshare;
    TextView sharetxt;
    RelativeLayout backg;
    int bazaar = list1.bazaar;

    Button hazf1, hazf2, radsoal, stopzaman, backbton;
    Dialog komak;
    TextView emtiazyou;


    /**
     * Nothing in this class changes adadb from 0, so onCreate always schedules the promoted-app
     * banner and attaches its click listener.
     */
    int adadb = 0;
    /**
     * 1-based question number taken from the intent. Every lookup into the namayesh arrays uses
     * testnumber - 1. It is compared against namayesh.testtehdad to choose between opening the
     * next question and opening result.
     */
    int testnumber = 1;
    /**
     * Set to 1 when a marker file shows that this question, or its whole set, was done before.
     * While it is 1, every score change and every marker or score-file write is skipped. The help
     * buttons still hide options, freeze the clock and advance.
     */
    int testejrashode1 = 0;
    /**
     * 0 while the question is open. Any path that settles it sets it to 1: an answer, a timeout,
     * trun, radsoal, a font change or back. After that the timers stop counting passedTime, and
     * trun no longer records an unanswered result.
     */
    int chstop;
    /**
     * Pause flag for the countdown started in onCreate. It is set to 1 when the help dialog opens
     * or a help is used, and nothing here clears it. From that point only timer1, started by
     * backbton, can keep counting.
     */
    int counterpuse;
    /**
     * Pause flag for timer1. It is set together with counterpuse while help is open, and backbton
     * clears it unless counterpuse2 is set.
     */
    int counterpuse1 = 0;
    /**
     * Set by hazf1, hazf2, stopzaman and radsoal. When it is set, backbton leaves counterpuse1 at
     * 1, so timer1 starts but neither ticks nor settles the question.
     */
    int counterpuse2 = 0;
    /**
     * The countdown that backbton started last. Closing help again cancels it before starting the
     * next one.
     */
    CountDownTimer timer1;
    /**
     * Seconds spent on this question, one per tick of the active timer while chstop is 0. Settling
     * copies it to namayesh.passedTime[testnumber - 1] and resets it to 0. backbton also uses it
     * to size the resumed countdown.
     */
    int passedTime;


    /**
     * Marker files for this question, one per storage root, matching where generateNoteOnSD and
     * generateNoteOnSD5 write. If either file exists, the question counts as done.
     */
    File testejrashode;
    File testejrashode0;
    /**
     * Last screenshot slice written by picshare; its Uri goes into the share list.
     */
    File file1;
    /**
     * Loop index for the slicing loop in picshare; each slice file name includes its value.
     */
    int i;

    /**
     * Starts at 4 and drops by one for each of option 3 and option 4 whose text is "n".
     */
    int tehdadegozine = 4;

    /**
     * Screenshot of backg. picshare replaces it with a fresh ARGB_8888 bitmap of backg's measured
     * size before drawing backg into it.
     */
    Bitmap myBitmap;
    ImageView like;
    TextView zoomhelp;

    protected GestureImageView view;

    /**
     * Measured size of backg in pixels, set in picshare and used to size the bitmap and its
     * slices.
     */
    int width;
    int height;
    int displaywidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tests);
        kadrzaman = (RelativeLayout) findViewById(R.id.kadrzaman);
        komak1 = (ImageView) findViewById(R.id.komak1);
        kadrzaman.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink11));
        // m0, msahih and mqalat are created once and kept for this instance. tik is created again
        // just before the countdown starts.
        m0 = MediaPlayer.create(this, R.raw.start);
        msahih = MediaPlayer.create(this, R.raw.msahih);
        mqalat = MediaPlayer.create(this, R.raw.mqalat);
        tik = MediaPlayer.create(this, R.raw.tik);
        ch1 = (Chronometer) findViewById(R.id.ch1);
        ba1  = (RelativeLayout) findViewById(R.id.ba1);

        progdown = (RelativeLayout) findViewById(R.id.progdown);
        progtxt = (TextView) findViewById(R.id.progtxt);
        prog = (ImageView) findViewById(R.id.prog);
        // Default typeface for the notice text. It is recreated below once font.txt has been read.
        face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");

        Bundle extras3 = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so every caller must pass testnumber.
        // trun, radsoal and fontOk all put it in the bundle they send.
        testnumber = extras3.getInt("testnumber");

        testname = (TextView) findViewById(R.id.testname);
        trun = (ImageButton) findViewById(R.id.trun);
        soal = (TextView) findViewById(R.id.soal);
        gozine1 = (Button) findViewById(R.id.gozine1);
        gozine2 = (Button) findViewById(R.id.gozine2);
        gozine3 = (Button) findViewById(R.id.gozine3);
        gozine4 = (Button) findViewById(R.id.gozine4);
        javab = (Button) findViewById(R.id.javab);
        imagetest = (ImageView) findViewById(R.id.imagetest);
        seke = (TextView) findViewById(R.id.seke);
        timedown = (TextView) findViewById(R.id.timedown);
        ejrashode = (TextView) findViewById(R.id.ejrashode);

        // Done check, used only for the fixed (non-random) order. Marker names join
        // namayesh.clicked1, namayesh.clicked2 and testnumber: clicked1 2, clicked2 3 and
        // testnumber 5 give s2m3t5.txt. The file is looked up under both
        // /Android/data/tmp/<list1.nbarname2>/ and /tmp/<list1.nbarname2>/, the two folders the
        // settle paths write to.
        if (list1.randomast == 0) {
            testejrashode = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/Android/data/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt");
            testejrashode0 = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt");
            if (testejrashode.exists() || testejrashode0.exists()) {

                // Marking the question done disables scoring for it, shows the notice in ejrashode
                // and offers the next button at once.
                testejrashode1 = 1;
                ejrashode.setTypeface(face);
                ejrashode.setText("این سوال قبلا جواب داده شده و امتیاز آن در امتیاز کلی بی تاثیر است. لطفا به سوالات بعدی جواب دهید");
                // The next button appears right away because the question was already done.
                trun.setVisibility(View.VISIBLE);
                komak1.setVisibility(View.INVISIBLE);
                trun.setBackgroundResource(R.drawable.next1);
                // On the last question the next button shows the result image instead. With
                // testtehdad 10, testnumber 10 gives 11 > 10.
                if (testnumber + 1 > namayesh.testtehdad) {
                    trun.setBackgroundResource(R.drawable.natije);
                }
            }
            // Set-level markers have no t<number> part, so s2m3.txt in the example above marks
            // every question of that set as done.
            File testejrashod22 = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/Android/data/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt");
            File testejrashod33 = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath() + "/tmp/" + list1.nbarname2 + "/s" + namayesh.clicked1 + "m" + namayesh.clicked2 + ".txt");

            if (testejrashod22.exists() || testejrashod33.exists()) {

                testejrashode1 = 1;
                ejrashode.setTypeface(face);
                ejrashode.setText("این تست قبلا اجرا شده و امتیاز آن در امتیاز کلی بی تاثیر است");
                trun.setVisibility(View.VISIBLE);
                komak1.setVisibility(View.INVISIBLE);
                trun.setBackgroundResource(R.drawable.next1);
                if (testnumber + 1 > namayesh.testtehdad) {
                    trun.setBackgroundResource(R.drawable.natije);
                }
            }

            // When neither marker exists, the notice gets height 0 as well as INVISIBLE, so it
            // takes no space in the layout.
            if (testejrashode1 == 0) {
                ViewGroup.LayoutParams params = ejrashode.getLayoutParams();
                params.height = 0;
                ejrashode.setLayoutParams(params);
                ejrashode.setVisibility(View.INVISIBLE);
            }
        }

        // Random order never checks markers, so every question counts toward the score.
        if (list1.randomast == 1) {
            testejrashode1 = 0;
            ViewGroup.LayoutParams params = ejrashode.getLayoutParams();
            params.height = 0;
            ejrashode.setLayoutParams(params);
            ejrashode.setVisibility(View.INVISIBLE);
        }

        fontsizes = new String[]{"18", "22", "24", "26", "28", "30", "32", "34", "38"};

        // Labels for the font spinner. Positions 0, 1 and 2 are saved in font.txt as 1, 2 and 3.
        fontnames = new String[]{"نازنين", "زر بولد", "ياسمين"};

        // font.txt lives under /Android/data/<nbarname>/. This class only ever writes it in the
        // shape ";name;size;".
        File myFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + nbarname + "/font.txt");

        // A first run writes the default ";0;0;", so the read below finds a file to parse.
        if (!myFile.exists()) {
            generateNoteOnSDfont("font.txt", ";0;0;");
        }

        if (myFile.exists()) {
            String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + nbarname + "/font.txt";

            try {
                // readfont falls back to ";0;0;" when the file cannot be opened or read. In that
                // case strfont still has the shape the scans below need.
                strfont = readfont(this, path1);
            } catch (UnsupportedEncodingException e1) {
            }
            // font.txt holds ";<font index>;<font size>;"
            int shroh = 0, i;
            char temp1;
            // The condition i > -1 holds for every index, so each scan ends only at a ';'. The
            // first scan finds the leading ';' at index 0. The second collects characters up to
            // the next ';' as FontName, and the third collects the following characters as
            // FontSize. For example, ";2;26;" gives FontName 2 and FontSize 26, while ";0;0;"
            // gives 0 and 0.
            for (i = shroh; i > -1; i++) {
                temp1 = strfont.charAt(i);
                if (temp1 == ';') {
                    shroh = i;
                    break;
                }
            }
            String temp2 = "";
            for (i = shroh + 1; i > -1; i++) {
                temp1 = strfont.charAt(i);
                if (temp1 == ';') {
                    shroh = i;
                    break;
                }
                temp2 = temp2 + temp1;
            }
            FontName = Integer.parseInt(temp2);

            temp2 = "";
            for (i = shroh + 1; i > -1; i++) {
                temp1 = strfont.charAt(i);
                if (temp1 == ';') {
                    break;
                }
                temp2 = temp2 + temp1;
            }
            FontSize = Integer.parseInt(temp2);
        }

        // A size of 0, as in the default file, means 24.
        if (FontSize == 0) {
            FontSize = 24;
        }

        // Typeface by FontName: 0 and 1 both keep bnazanin, 2 loads zar and 3 loads COMPCOL. Any
        // other value also keeps bnazanin.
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

        // The font dialog is built once and shown only by changefont. Its texts use the typeface
        // just chosen.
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

        // addfont's background step does nothing. Its onPostExecute fills both spinners on the
        // main thread after the task completes.
        new addfont().execute("");

        spinnerfont.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // The saved code is position + 1, matching the 1..3 checks in the typeface
                // selection.
                spinnerfont1 = arg2 + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        spinnerSize.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Stores the size text itself; position 3, for example, gives "26".
                spinnerSize1 = fontsizes[arg2];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Applies the font by restarting the same question: font.txt is rewritten and the new
        // instance reads it in onCreate. namayesh is left untouched and no marker is written, so
        // the restarted question is scored normally and its countdown starts again from the full
        // limit.
        fontOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                font.cancel();
                // The restarted question counts its own time, so this one's countdown stops here.
                chstop = 1;
                try {
                    tik.stop();
                } catch (Exception e) {
                }
                // The value is written in the ";name;size;" shape the parser expects. The field
                // defaults, 0 and "0", would load as bnazanin at size 24.
                generateNoteOnSDfont("font.txt", ";" + spinnerfont1 + ";" + spinnerSize1 + ";");
                Toast.makeText(tests.this, "فونت موردنظر انتخاب شد", Toast.LENGTH_SHORT).show();
                Intent runlist = new Intent(tests.this, tests.class);
                Bundle bundle = new Bundle();
                bundle.putInt("clicked1", namayesh.clicked1);
                bundle.putInt("clicked2", namayesh.clicked2);
                bundle.putInt("testnumber", testnumber);
                runlist.putExtras(bundle);
                // Finishing this instance before starting its replacement leaves a single question
                // screen on the back stack.
                finish();
                startActivity(runlist);

            }

        });

        fontback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                font.cancel();
            }

        });

        changefont = (ImageButton) findViewById(R.id.changefont);
        changefont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                font.show();
            }

        });

        zoomhelp = (TextView) findViewById(R.id.zoomhelp);
        zoomhelp.setTypeface(face);
        zoomhelp.setText("براي بزرگ کردن عکسها روي آنها کليک کنيد");
        zoomhelp.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.growfadein));


        // Bounds the random index below, so nextInt(58) yields a value from 0 to 57.
        prognumbers = 58;
        progname = new String[]{"راهنماي آرايش بانوي ايراني", "راهنماي انتخاب پوشاك مناسب", "ديوار نوشته ها (آنلاين)",
                "چراهاي شگفت انگيز علم وتجربه", "معجزات سوره هاي قرآن", "تكنيك هاي زيبايي پوست",
                "تست روانشناسي(93 عدد)", "راهنماي بارداري و بچه داري", "رياضي عمومي2 (ويژه دانشجويان)",
                "بهداشت بانوان(مامايي)", "آهنگ كارتون هاي دهه 60 ", "بانك رينگتون سوت",
                "گالري زنگ مذهبي", "داروخانه گياهي", "مجموعه قوانين آب، برق و راه ", "مرجع سرما خوردگي ", "گزيده احاديث ديني",
                "بیماری ها و راه های درمان", "بيماري هاي  شایع كودكان", "گالري عكس ماشين 2015", "40 داستان كودكانه(حيوانات)",
                "دكوراسيون و تزيينات خانه", "101 نوع دسر ویژه", "جلوگيري از لكنت زبان كودكان",
                "103 رینگتون فلوت ویژه", "هنر بانوی ایرانی", "جوانان و جنس مخالف", "101 نوع کوکو و کباب ویژه",
                "103 نوع کیک ویژه", "حل مشكل بي خوابي","71 نوع خورشت ویژه","مراقبت از كيف،كفش،لباس",
                 "آشپزي مدرن با ماكروفر", "آموزش تصويري ماساژ", "گالري عكس موتوسيكلت", "گاری عکس نمای ساختمان",
                 "آلبوم عکس نجوم","اصول و فروع دین","مدیریت پولدار شدن","زندگي نامه حضرت محمد","دانستني هاي پزشكي روز"
                 ,"انتخاب رنگ موی بانوان","مهارت در روابط اجتماعی","روانشناسی کودک","97  نوع سالاد ویژه",
                 "چطور سرطان نگيريم؟","دکتر تغذیه و سلامتی","91 نوع شيريني سنتي ويژه","101 نوع سوپ ویژه",
                 "تعبير خواب روژ","100 ترانه کودکانه با متن","7 مدل کراوات زدن",
                 "مرجع ترشی و مرباهای لذیذ","رازهای والدین موفق","ورزش و سلامتی","حکایات ضرب المثل ها",
                 "عادت\u200cهای یک انسان موفق","ژست عكاسي حرفه اي" };
        imagename = new String[]{"arayesh", "poshak", "divarneveshte","chera", "soreh", "post", "ravan","nini",
                "math", "zanan", "nostaljitone", "soot", "madahi", "tebsonati", "ab", "sarma",
                "ahadis", "bimariha","bimarikodak","carax","dastan","dekor","deser","estesnaei","flut"
        ,"honar","javan","kabab","keyk","khab","khoresh","kif","macrofer","masaj","motor","nama","nojom","osol","pasandaz","payambar","pezeshki",
                "rangmo","ravabet","ravankodak","salad","saratan","salamati","shirini","soup","tahbir","tarane","tie","torshi","valedeyn","varzesh","zarbolmasal",
                "zendegi","zhest"};
        webdownload = new String[]{"com.saro.arayesh", "com.saro.poshak", "com.zhiwan.divarneveshte","com.zhiwan.chera", "com.zhiwan.soreh", "com.zhiwan.post", "com.zhiwan.ravan","com.zhiwan.nini",
                "com.zhiwan.math", "com.zhiwan.zanan", "com.zhiwan.nostaljitone", "com.zhiwan.soot", "com.zhiwan.madahi", "com.zhiwan.tebsonati",
                "com.zhiwan.ab", "com.zhiwan.sarma","com.drasaro.ahadis","com.drasaro.bimariha","com.drasaro.bimarikodak","com.drasaro.carax","com.drasaro.dastan",
                "com.drasaro.dekor","com.drasaro.deser","com.drasaro.estesnaei","com.drasaro.flut"
                ,"com.drasaro.honar","com.drasaro.javan","com.drasaro.kabab","com.drasaro.keyk","com.drasaro.khab","com.drasaro.khoresh","com.drasaro.kif","com.drasaro.macrofer","com.drasaro.masaj","com.drasaro.motor",
                "com.drasaro.nama","com.drasaro.nojom","com.drasaro.osol","com.drasaro.pasandaz","com.drasaro.payambar","com.drasaro.pezeshki","com.drasaro.rangmo","com.drasaro.ravabet","com.drasaro.ravankodak",
                "com.drasaro.salad","com.drasaro.saratan","com.drasaro.salamati","com.drasaro.shirini","com.drasaro.soup","com.drasaro.tahbir","com.drasaro.tarane","com.zhiwan.tie","com.zhiwan.torshi",
                "com.drasaro.valedeyn","com.drasaro.varzesh","com.drasaro.zarbolmasal","com.drasaro.zendegi","com.drasaro.zhest"};

        Random r = new Random();
        int i1 = r.nextInt(prognumbers);
        imageselect = imagename[i1];
        prognameselectd = progname[i1];
        webselectd = webdownload[i1];

        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws.
        // The catch falls back to arm1.
        try {
            drawable = getResources().getDrawable(getResources().getIdentifier(imageselect, "drawable", getPackageName()));
        } catch (Exception e) {
            drawable = getResources().getDrawable(getResources().getIdentifier("arm1", "drawable", getPackageName()));
        }

        progtxt.setTypeface(face);
        progtxt.setText("برنامه ديگر ما : " + prognameselectd);
        prog.setImageDrawable(drawable);

        // The banner fades in 2200 ms after onCreate, through a Handler posted on the main thread.
        if (adadb == 0) {

            int t = 2200;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progdown.setVisibility(View.VISIBLE);
                    progdown.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                }
            }, t);

            progdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These copies are what onCreateDialog shows and links to for dialog 0. Its
                    // buttons call removeDialog(0), so the next showDialog(0) builds the dialog
                    // again from the current values.
                    prognameID = webselectd;
                    prognameSelectd = prognameselectd;
                    showDialog(0);
                }
            });
        }

        like = (ImageView) findViewById(R.id.like);
        like.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink1));
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sayer opens 1000 ms after the click, which leaves time for the together2
                // animation to play.
                like.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.together2));
                int t = 1000;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent runlist = new Intent(tests.this, sayer.class);
                        Bundle bundle = new Bundle();
                        runlist.putExtras(bundle);
                        startActivity(runlist);
                    }
                }, t);
            }
        });

        backg = (RelativeLayout) findViewById(R.id.backg);

        share1 = (ImageButton) findViewById(R.id.share1);
        // shareDlg is assigned just below. The listener reads the field only when clicked, which
        // is after onCreate has finished.
        share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDlg.show();
            }
        });

        shareDlg = new Dialog(tests.this);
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

        textshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDlg.cancel();
                Toast.makeText(tests.this, "در حال اشترک گزاری", 20).show();
                // Sends textselect as text/plain with a blank subject through the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                // textselect holds the question and options as plain text, built further down.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,textselect);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
                Toast.makeText(tests.this, "در حال اشترک گزاری", 20).show();
            }
        });

        // Renders backg into a bitmap of its measured size, then cuts it into JPEG slices under
        // /Android/data/<nbarname>/. All slices are sent together with ACTION_SEND_MULTIPLE.
        picshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDlg.cancel();
                v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                backg.setDrawingCacheEnabled(true);
                myBitmap = backg.getDrawingCache();
                width = backg.getMeasuredWidth();
                height = backg.getMeasuredHeight();
                myBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(myBitmap);
                backg.draw(c);

                Random rand0 = new Random();
                // A random number from 10000000 to 19999999 goes into the slice file names, which
                // keeps the files of separate shares apart in the same folder.
                int ran1 = rand0.nextInt(10000000) + 10000000;
                String ran = ran1 + "";

                Uri uri;
                ArrayList<Uri> files = new ArrayList<Uri>();
                final Intent intent = new Intent();
                // the screenshot is split into 1000px high slices, each overlapping the previous one by 50px
                int tehdad = height / 1000;
                // hamposh is 0 for the first slice and 50 for every later one, so each later slice
                // starts 50 px higher and is 50 px taller.
                int hamposh = 0;

                // The loop cuts tehdad - 1 slices, and the remainder goes into the "e" slice
                // below. For a height of 2300, tehdad is 2: the loop cuts rows 0..999, and the
                // final slice starts at row 950 and is 1350 px high. For a height of 1500, tehdad
                // is 1: the loop does not run, and the final slice covers rows 0..1499 with
                // hamposh still 0.
                for (i = 0; i < tehdad - 1; i++) {
                    Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, i * 1000 - hamposh, width, hamposh + 1000);
                    file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + nbarname + "/share" + ran + i + ".jpg");
                    try {
                        OutputStream outStream = new FileOutputStream(file1);
                        // Each slice is saved as JPEG at quality 50. A failed write is ignored,
                        // and its Uri is still added to the list.
                        myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                        outStream.close();
                    } catch (IOException e) {
                    }
                    uri = Uri.fromFile(file1);
                    files.add(uri);
                    hamposh = 50;
                }

                if ((tehdad - 1) * 1000 < height) {

                    // For a view under 1000 px high, tehdad is 0 and the whole bitmap becomes the
                    // single "e" slice; a height of 800 gives one 800 px image.
                    if (tehdad != 0) {
                        Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, (tehdad - 1) * 1000 - hamposh, width, height - (tehdad - 1) * 1000 + hamposh);
                        file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + nbarname + "/share" + ran + "e.jpg");
                        try {
                            OutputStream outStream = new FileOutputStream(file1);
                            myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                            outStream.close();
                        } catch (IOException e) {
                        }
                        uri = Uri.fromFile(file1);
                        files.add(uri);
                    }

                    if (tehdad == 0) {
                        Bitmap myBitmap1 = Bitmap.createBitmap(myBitmap, 0, 0, width, height);
                        file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + nbarname + "/share" + ran + "e.jpg");
                        try {
                            OutputStream outStream = new FileOutputStream(file1);
                            myBitmap1.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                            outStream.close();
                        } catch (IOException e) {
                        }
                        uri = Uri.fromFile(file1);
                        files.add(uri);
                    }

                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                intent.setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                startActivity(intent);
            }
        });

        // Text form of the question for sharing. The option checks below build it again with fewer
        // options.
        textselect = "تست شماره:  " + testnumber + "\n" +
                " سوال: " + namayesh.listsoal[testnumber - 1] + "\n" +
                "گزینه 1: " + namayesh.gozine1[testnumber - 1] + "\n" +
                "گزینه2: " + namayesh.gozine2[testnumber - 1] + "\n" +
                "گزینه 3: " + namayesh.gozine3[testnumber - 1] + "\n" +
                "گزینه 4: " + namayesh.gozine4[testnumber - 1];

        testname.setTypeface(face);
        testname.setText("سوال شماره : " + testnumber);
        soal.setTypeface(face);
        soal.setText(namayesh.listsoal[testnumber - 1]);
        gozine1.setTextSize(FontSize);
        gozine1.setTypeface(face);
        gozine1.setText(namayesh.gozine1[testnumber - 1]);
        gozine2.setTextSize(FontSize);
        gozine2.setTypeface(face);
        gozine2.setText(namayesh.gozine2[testnumber - 1]);
        gozine3.setTextSize(FontSize);
        gozine3.setTypeface(face);
        gozine3.setText(namayesh.gozine3[testnumber - 1]);

        // An option whose text is exactly "n" counts as absent: its button is collapsed to height
        // 0 and left out of the share text.
        if (namayesh.gozine3[testnumber - 1].compareTo("n") == 0) {
            ViewGroup.LayoutParams params = gozine3.getLayoutParams();
            params.height = 0;
            gozine3.setLayoutParams(params);
            textselect = "تست شماره:  " + testnumber + "\n" +
                    " سوال: " + namayesh.listsoal[testnumber - 1] + "\n" +
                    "گزینه 1: " + namayesh.gozine1[testnumber - 1] + "\n" +
                    "گزینه2: " + namayesh.gozine2[testnumber - 1] ;
            tehdadegozine = tehdadegozine - 1;
        }

        gozine4.setTextSize(FontSize);
        gozine4.setTypeface(face);
        gozine4.setText(namayesh.gozine4[testnumber - 1]);

        // When option 4 is absent, the share text is rebuilt with options 1 to 3.
        if (namayesh.gozine4[testnumber - 1].compareTo("n") == 0) {
            ViewGroup.LayoutParams params = gozine4.getLayoutParams();
            params.height = 0;
            gozine4.setLayoutParams(params);
            textselect = "تست شماره:  " + testnumber + "\n" +
                    " سوال: " + namayesh.listsoal[testnumber - 1] + "\n" +
                    "گزینه 1: " + namayesh.gozine1[testnumber - 1] + "\n" +
                    "گزینه2: " + namayesh.gozine2[testnumber - 1] +"\n"+
                    "گزینه 3: " + namayesh.gozine3[testnumber - 1];
            tehdadegozine = tehdadegozine - 1;
        }

        javab.setTextSize(FontSize);
        javab.setTypeface(face);

        // The answer key in namayesh.javab is a digit string. Keys "1" to "4" put the matching
        // option's text into javab. Key "5" sets no text and collapses javab.
        if (namayesh.javab[testnumber - 1].compareTo("1") == 0) {
            javab.setText("جواب صحیح : " + namayesh.gozine1[testnumber - 1]);
        }

        if (namayesh.javab[testnumber - 1].compareTo("2") == 0) {
            javab.setText("جواب صحیح : " + namayesh.gozine2[testnumber - 1]);
        }

        if (namayesh.javab[testnumber - 1].compareTo("3") == 0) {
            javab.setText("جواب صحیح : " + namayesh.gozine3[testnumber - 1]);
        }

        if (namayesh.javab[testnumber - 1].compareTo("4") == 0) {
            javab.setText("جواب صحیح : " + namayesh.gozine4[testnumber - 1]);
        }

        if (namayesh.javab[testnumber - 1].compareTo("5") == 0) {
            ViewGroup.LayoutParams params = javab.getLayoutParams();
            params.height = 0;
            javab.setLayoutParams(params);
        }

        // The picture comes from assets: s<clicked1>/m<clicked2>/t<testnumber>.jpg in fixed order,
        // or the name in list1.imagerandname in random order. If opening or decoding throws, the
        // view is hidden and collapsed, so a question without a picture takes no space.
        InputStream ims = null;
        ViewGroup.LayoutParams params;

        try {

            if (list1.randomast == 0) {
                ims = getAssets().open("s" + namayesh.clicked1 + "/m" + namayesh.clicked2 + "/t" + testnumber + ".jpg");
            }

            if (list1.randomast == 1) {
                ims = getAssets().open(list1.imagerandname[testnumber - 1]);
            }

            drawable = Drawable.createFromStream(ims, null);
            imagetest.setImageDrawable(drawable);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int dheight = displaymetrics.heightPixels;
            params = imagetest.getLayoutParams();
            // The picture height is two fifths of the screen height; a 1920 px screen gives 768
            // px.
            params.height = (dheight * 2) / 5;
            imagetest.setLayoutParams(params);

        } catch (Exception e) {
            imagetest.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params2 = imagetest.getLayoutParams();
            params2.height = 0;
            imagetest.setLayoutParams(params2);
        }

        // Opens zoomimageclick with the same asset path, built again from the current order mode.
        imagetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagePath1 = "";

                if (list1.randomast == 0) {
                    imagePath1 = "s" + namayesh.clicked1 + "/m" + namayesh.clicked2 + "/t" + testnumber + ".jpg";
                }

                if (list1.randomast == 1) {
                    imagePath1 = list1.imagerandname[testnumber - 1];
                }

                Intent runlist = new Intent(tests.this, zoomimageclick.class);
                Bundle bundle = new Bundle();
                bundle.putString("filename", imagePath1);
                runlist.putExtras(bundle);
                startActivity(runlist);
            }
        });

        seke.setTypeface(face);
        // Shows the running score truncated to int.
        seke.setText("" + (int) namayesh.emtiaz1);
        // javab stays collapsed until the question is settled; each settle path sets it back to
        // WRAP_CONTENT.
        params = javab.getLayoutParams();
        params.height = 0;
        javab.setLayoutParams(params);
        ch1.setBase(SystemClock.elapsedRealtime());
        ch1.start();
        // namayesh.tzaman1 is the limit in seconds. 0 means no limit: the chronometer is stopped
        // and hidden, and the timer runs for 1000000 s, while onFinish also checks tzaman1.
        int time = namayesh.tzaman1;

        if (namayesh.tzaman1 == 0) {
            try {
                ch1.stop();
            } catch (Exception e) {
            }
            ch1.setVisibility(View.INVISIBLE);
            time = 1000000;
        }

        // A fresh tik player for this countdown.
        tik = MediaPlayer.create(this, R.raw.tik);

        // Ticks once per second. While counterpuse is 0, each tick plays tik. While the question
        // is also still open, each tick advances passedTime and shows tzaman1 - passedTime; with a
        // 30 s limit, the twelfth tick shows 18.
        new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (counterpuse == 0) {
                    try {
                        tik.start();
                    } catch (Exception e) {
                    }

                    if (chstop == 0) {
                        passedTime++;
                        int timeleft = namayesh.tzaman1 - passedTime;
                        timedown.setText("" + timeleft);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Time ran out while the question was open and the clock was not paused, so the
                // question is settled as unanswered.
                if (counterpuse == 0 && chstop == 0 && namayesh.tzaman1 != 0) {
                    timedown.setText("0");
                    trun.setVisibility(View.VISIBLE);
                    komak1.setVisibility(View.INVISIBLE);
                    trun.setBackgroundResource(R.drawable.next1);

                    try {
                        ch1.stop();
                    } catch (Exception e) {
                    }
                    try {
                        tik.stop();
                    } catch (Exception e) {
                    }

                    // pasokh 0 records no answer. Since it was just set, the check below always
                    // charges emtiazradtime whenever scoring counts.
                    namayesh.passedTime[testnumber - 1] = passedTime;
                    namayesh.pasokh[testnumber - 1] = 0;
                    chstop = 1;
                    passedTime = 0;

                    if (testejrashode1 == 0) {

                        if (namayesh.pasokh[testnumber - 1] == 0) {
                            namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazradtime;
                        }
                        // Writes this question's marker under both roots, then writes the running
                        // score as ";<score>;" into <list1.nbarname2>.txt under both.
                        // list1.emtiazkoli is set to namayesh.emtiaz1 first, so both score writes
                        // carry the same value.
                        generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                        generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                        seke.setText("" + (int) namayesh.emtiaz1);
                        list1.emtiazkoli = namayesh.emtiaz1;
                        generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                        generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                    }

                    // Reveals the correct answer and disables javab and every option, so no choice
                    // can follow the timeout.
                    ViewGroup.LayoutParams params = javab.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    javab.setLayoutParams(params);
                    javab.setVisibility(View.VISIBLE);
                    javab.setEnabled(false);
                    gozine1.setEnabled(false);
                    gozine2.setEnabled(false);
                    gozine3.setEnabled(false);
                    gozine4.setEnabled(false);

                    if (testnumber + 1 > namayesh.testtehdad) {
                        trun.setBackgroundResource(R.drawable.natije);
                    }
                }
            }
        }.start();

        // Next button: settles an open question as unanswered, then moves on to the next question
        // or to result.
        trun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    tik.stop();
                } catch (Exception e) {
                }
                m0.start();
                trun.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new4));

                // Leaving before answering records pasokh 0 and is charged emtiazradtime below. A
                // question already settled (answered or timed out) was charged then.
                if (chstop == 0) {
                    namayesh.passedTime[testnumber - 1] = passedTime;
                    namayesh.pasokh[testnumber - 1] = 0;
                }
                passedTime = 0;

                if (testejrashode1 == 0) {
                    if (chstop == 0) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazradtime;
                    }
                    // The marker is written again even when an answer already settled the
                    // question; writing " " again leaves the same file.
                    generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    seke.setText("" + (int) namayesh.emtiaz1);
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }
                chstop = 1;

                // testnumber now names the next question. Up to testtehdad, a new tests instance
                // opens it; past that, result opens instead.
                testnumber = testnumber + 1;

                if (testnumber <= namayesh.testtehdad) {
                    try {
                        ch1.stop();
                    } catch (Exception e) {
                    }
                    // Only testnumber is passed. The next instance reads clicked1 and clicked2
                    // from namayesh.
                    Intent runlist = new Intent(tests.this, tests.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("testnumber", testnumber);
                    runlist.putExtras(bundle);
                    finish();
                    startActivity(runlist);
                }

                if (testnumber > namayesh.testtehdad) {
                    Intent runlist = new Intent(tests.this, result.class);
                    Bundle bundle = new Bundle();
                    runlist.putExtras(bundle);
                    finish();
                    startActivity(runlist);
                }
            }
        });

        // javab is hidden as well as collapsed until a settle path shows it.
        javab.setVisibility(View.INVISIBLE);

        // Choosing option 1 reveals javab, locks every option, stops the chronometer, and records
        // pasokh 1 along with the time spent. namayesh.javab must hold a number, since
        // Integer.parseInt reads it on every choice.
        gozine1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trun.setVisibility(View.VISIBLE);
                komak1.setVisibility(View.INVISIBLE);
                trun.setBackgroundResource(R.drawable.next1);

                gozine1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new4));

                ViewGroup.LayoutParams params = javab.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                javab.setLayoutParams(params);
                javab.setVisibility(View.VISIBLE);
                javab.setEnabled(false);
                gozine1.setEnabled(false);
                gozine2.setEnabled(false);
                gozine3.setEnabled(false);
                gozine4.setEnabled(false);

                try {
                    ch1.stop();
                } catch (Exception e) {
                }
                namayesh.passedTime[testnumber - 1] = passedTime;
                chstop = 1;
                passedTime = 0;
                namayesh.pasokh[testnumber - 1] = 1;
                // kadr5 frames the chosen option; for a wrong choice, kadr6 replaces it below.
                gozine1.setBackgroundResource(R.drawable.kadr5);

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) != 5) {
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        gozine1.setBackgroundResource(R.drawable.kadr6);
                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            mqalat.start();
                        } catch (Exception e) {
                        }
                    } else {

                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            msahih.start();
                        } catch (Exception e) {
                        }
                    }
                }

                if (testnumber + 1 > namayesh.testtehdad) {
                    trun.setBackgroundResource(R.drawable.natije);
                }

                // Exactly one of the two deltas applies: emtiazmosbat when the choice equals the
                // key, and emtiazmanfi otherwise.
                if (testejrashode1 == 0) {
                    if (namayesh.pasokh[testnumber - 1] == Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmosbat;
                    }
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmanfi;
                    }
                    generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    seke.setText("" + (int) namayesh.emtiaz1);
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }
            }
        });

        // Same steps as option 1, recording pasokh 2.
        gozine2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trun.setVisibility(View.VISIBLE);
                komak1.setVisibility(View.INVISIBLE);
                trun.setBackgroundResource(R.drawable.next1);

                gozine2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new4));

                ViewGroup.LayoutParams params = javab.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                javab.setLayoutParams(params);
                javab.setVisibility(View.VISIBLE);
                javab.setEnabled(false);
                gozine1.setEnabled(false);
                gozine2.setEnabled(false);
                gozine3.setEnabled(false);
                gozine4.setEnabled(false);

                try {
                    ch1.stop();
                } catch (Exception e) {
                }
                namayesh.passedTime[testnumber - 1] = passedTime;
                chstop = 1;
                passedTime = 0;
                namayesh.pasokh[testnumber - 1] = 2;
                gozine2.setBackgroundResource(R.drawable.kadr5);

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) != 5) {
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        gozine2.setBackgroundResource(R.drawable.kadr6);
                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            mqalat.start();
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            msahih.start();
                        } catch (Exception e) {
                        }
                    }
                }

                if (testnumber + 1 > namayesh.testtehdad) {
                    trun.setBackgroundResource(R.drawable.natije);
                }

                if (testejrashode1 == 0) {
                    if (namayesh.pasokh[testnumber - 1] == Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmosbat;
                    }

                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmanfi;
                    }
                    generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    seke.setText("" + (int) namayesh.emtiaz1);
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }
            }
        });

        // Same steps as option 1, recording pasokh 3.
        gozine3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gozine3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new4));

                trun.setVisibility(View.VISIBLE);
                komak1.setVisibility(View.INVISIBLE);
                trun.setBackgroundResource(R.drawable.next1);
                ViewGroup.LayoutParams params = javab.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                javab.setLayoutParams(params);
                javab.setVisibility(View.VISIBLE);
                javab.setEnabled(false);
                gozine1.setEnabled(false);
                gozine2.setEnabled(false);
                gozine3.setEnabled(false);
                gozine4.setEnabled(false);

                try {
                    ch1.stop();
                } catch (Exception e) {
                }
                namayesh.passedTime[testnumber - 1] = passedTime;
                chstop = 1;
                passedTime = 0;
                namayesh.pasokh[testnumber - 1] = 3;
                gozine3.setBackgroundResource(R.drawable.kadr5);

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) != 5) {
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        gozine3.setBackgroundResource(R.drawable.kadr6);
                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            mqalat.start();
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            msahih.start();
                        } catch (Exception e) {
                        }
                    }
                }

                if (testnumber + 1 > namayesh.testtehdad) {
                    trun.setBackgroundResource(R.drawable.natije);
                }

                if (testejrashode1 == 0) {
                    if (namayesh.pasokh[testnumber - 1] == Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmosbat;
                    }
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmanfi;
                    }
                    generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    seke.setText("" + (int) namayesh.emtiaz1);
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }

            }
        });

        // Same steps as option 1, recording pasokh 4.
        gozine4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trun.setVisibility(View.VISIBLE);
                komak1.setVisibility(View.INVISIBLE);
                trun.setBackgroundResource(R.drawable.next1);

                gozine4.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new4));

                ViewGroup.LayoutParams params = javab.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                javab.setLayoutParams(params);
                javab.setVisibility(View.VISIBLE);
                javab.setEnabled(false);
                gozine1.setEnabled(false);
                gozine2.setEnabled(false);
                gozine3.setEnabled(false);
                gozine4.setEnabled(false);

                try {
                    ch1.stop();
                } catch (Exception e) {
                }
                namayesh.passedTime[testnumber - 1] = passedTime;
                chstop = 1;
                passedTime = 0;
                namayesh.pasokh[testnumber - 1] = 4;
                gozine4.setBackgroundResource(R.drawable.kadr5);

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) != 5) {
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        gozine4.setBackgroundResource(R.drawable.kadr6);

                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            mqalat.start();
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            tik.stop();
                        } catch (Exception e) {
                        }
                        try {
                            msahih.start();
                        } catch (Exception e) {
                        }
                    }
                }

                if (testnumber + 1 > namayesh.testtehdad) {
                    trun.setBackgroundResource(R.drawable.natije);
                }

                if (testejrashode1 == 0) {
                    if (namayesh.pasokh[testnumber - 1] == Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmosbat;
                    }
                    if (namayesh.pasokh[testnumber - 1] != Integer.parseInt(namayesh.javab[testnumber - 1])) {
                        namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazmanfi;
                    }
                    generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    seke.setText("" + (int) namayesh.emtiaz1);
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }
            }
        });

        // Back presses and outside taps cannot close the help dialog; each of its buttons closes
        // it with komak.cancel.
        komak = new Dialog(tests.this);
        komak.setContentView(R.layout.komak);
        komak.setCancelable(false);

        hazf1 = (Button) komak.findViewById(R.id.hazf1);
        hazf2 = (Button) komak.findViewById(R.id.hazf2);
        radsoal = (Button) komak.findViewById(R.id.radsoal);
        stopzaman = (Button) komak.findViewById(R.id.stopzaman);
        backbton = (Button) komak.findViewById(R.id.backbtn);
        emtiazyou = (TextView) komak.findViewById(R.id.emtiazyou);

        hazf1.setTypeface(face);
        hazf2.setTypeface(face);
        radsoal.setTypeface(face);
        stopzaman.setTypeface(face);
        backbton.setTypeface(face);
        emtiazyou.setTypeface(face);
        komak1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink1));

        // Opening help pauses both countdowns through counterpuse and counterpuse1, stops the
        // tick, and shows the current score truncated to int.
        komak1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                komak1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));

                komak.show();
                counterpuse = 1;
                counterpuse1 = 1;
                tik.stop();
                emtiazyou.setText("" + (int) namayesh.emtiaz1);
            }
        });

        // Remove-one help: charges hazf1e when scoring counts, removes stopzaman and itself from
        // the dialog, then hides one wrong option. i1, from 1 to 3, picks which option per answer
        // key. For keys 1 to 4 the hidden option is never the keyed one; key 2 with i1 3 hides
        // option 1. Key 5 matches no branch, so nothing is hidden.
        hazf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hazf1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));

                counterpuse = 1;
                counterpuse1 = 1;
                counterpuse2 = 1;

                try {
                    tik.stop();
                } catch (Exception e) {
                }


                if (testejrashode1 == 0) {
                    namayesh.emtiaz1 = namayesh.emtiaz1 + hazf1e;
                }

                // The display is refreshed either way. For a question already done, the delta and
                // the score-file write are skipped.
                seke.setText("" + (int) namayesh.emtiaz1);

                if (testejrashode1 == 0) {
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }

                // Using a remove help also takes stopzaman away. The used buttons collapse to
                // height 0, which shrinks the dialog.
                ViewGroup.LayoutParams params = stopzaman.getLayoutParams();
                params.height = 0;
                stopzaman.setLayoutParams(params);
                stopzaman.setVisibility(View.INVISIBLE);

                ViewGroup.LayoutParams params1 = hazf1.getLayoutParams();
                params1.height = 0;
                hazf1.setLayoutParams(params1);
                hazf1.setVisibility(View.INVISIBLE);

                Random r = new Random();
                int i1 = r.nextInt(3) + 1;

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 1) {
                    if (i1 == 1) {
                        gozine3.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine2.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                }

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 2) {
                    if (i1 == 1) {
                        gozine3.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine1.setVisibility(View.INVISIBLE);
                    }
                }

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 3) {
                    if (i1 == 1) {
                        gozine1.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine2.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                }

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 4) {
                    if (i1 == 1) {
                        gozine3.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine2.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine1.setVisibility(View.INVISIBLE);
                    }
                }

                komak.cancel();
            }
        });

        // Remove-two help: charges hazf2e, removes stopzaman and itself, then hides two of the
        // three wrong options, so the keyed option and one other remain. Key 3 with i1 2 hides
        // options 1 and 4.
        hazf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hazf2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));

                counterpuse = 1;
                counterpuse1 = 1;
                counterpuse2 = 1;
                try {
                    tik.stop();
                } catch (Exception e) {
                }

                if (testejrashode1 == 0) {
                    namayesh.emtiaz1 = namayesh.emtiaz1 + hazf2e;

                }
                seke.setText("" + (int) namayesh.emtiaz1);

                if (testejrashode1 == 0) {
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }

                ViewGroup.LayoutParams params = stopzaman.getLayoutParams();
                params.height = 0;
                stopzaman.setLayoutParams(params);

                stopzaman.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params1 = hazf2.getLayoutParams();
                params1.height = 0;
                hazf2.setLayoutParams(params1);
                hazf2.setVisibility(View.INVISIBLE);

                Random r = new Random();
                int i1 = r.nextInt(3) + 1;

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 1) {
                    if (i1 == 1) {
                        gozine2.setVisibility(View.INVISIBLE);
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine3.setVisibility(View.INVISIBLE);
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine3.setVisibility(View.INVISIBLE);
                        gozine2.setVisibility(View.INVISIBLE);
                    }
                }

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 2) {
                    if (i1 == 1) {
                        gozine1.setVisibility(View.INVISIBLE);
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine3.setVisibility(View.INVISIBLE);
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine3.setVisibility(View.INVISIBLE);
                        gozine1.setVisibility(View.INVISIBLE);
                    }
                }

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 3) {
                    if (i1 == 1) {
                        gozine2.setVisibility(View.INVISIBLE);
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine1.setVisibility(View.INVISIBLE);
                        gozine4.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine1.setVisibility(View.INVISIBLE);
                        gozine2.setVisibility(View.INVISIBLE);
                    }
                }

                if (Integer.parseInt(namayesh.javab[testnumber - 1]) == 4) {
                    if (i1 == 1) {
                        gozine2.setVisibility(View.INVISIBLE);
                        gozine1.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 2) {
                        gozine3.setVisibility(View.INVISIBLE);
                        gozine1.setVisibility(View.INVISIBLE);
                    }
                    if (i1 == 3) {
                        gozine3.setVisibility(View.INVISIBLE);
                        gozine2.setVisibility(View.INVISIBLE);
                    }
                }

                komak.cancel();
            }
        });

        // Stop-time help: charges stopzamane and removes itself. Because counterpuse2 is now 1,
        // the countdown that backbton resumes never ticks, so the clock stays frozen for the rest
        // of this question.
        stopzaman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopzaman.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));

                counterpuse = 1;
                counterpuse1 = 1;
                counterpuse2 = 1;
                try {
                    tik.stop();
                } catch (Exception e) {
                }

                if (testejrashode1 == 0) {
                    namayesh.emtiaz1 = namayesh.emtiaz1 + stopzamane;
                }

                seke.setText("" + (int) namayesh.emtiaz1);

                if (testejrashode1 == 0) {
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }

                ViewGroup.LayoutParams params = stopzaman.getLayoutParams();
                params.height = 0;
                stopzaman.setLayoutParams(params);

                stopzaman.setVisibility(View.INVISIBLE);
                komak.cancel();
            }
        });

        // Skip help: charges radsoale, settles an open question as unanswered without the
        // emtiazradtime charge, writes the marker, and moves to the next question or to result the
        // same way trun does.
        radsoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                radsoal.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));

                counterpuse = 1;
                counterpuse1 = 1;
                counterpuse2 = 1;

                if (testejrashode1 == 0) {
                    namayesh.emtiaz1 = namayesh.emtiaz1 + radsoale;
                }

                seke.setText("" + (int) namayesh.emtiaz1);

                try {
                    tik.stop();
                } catch (Exception e) {
                }

                m0.start();

                // Only an open question records pasokh 0 and its time. A question answered before
                // the skip keeps its recorded choice, though radsoale is still charged.
                if (chstop == 0) {
                    namayesh.passedTime[testnumber - 1] = passedTime;
                    namayesh.pasokh[testnumber - 1] = 0;
                }
                chstop = 1;
                passedTime = 0;

                if (testejrashode1 == 0) {
                    generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                    seke.setText("" + (int) namayesh.emtiaz1);
                    list1.emtiazkoli = namayesh.emtiaz1;
                    generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                    generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                }
                testnumber = testnumber + 1;

                if (testnumber <= namayesh.testtehdad) {
                    try {
                        ch1.stop();
                    } catch (Exception e) {
                    }
                    Intent runlist = new Intent(tests.this, tests.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("testnumber", testnumber);
                    runlist.putExtras(bundle);
                    finish();
                    startActivity(runlist);
                }

                if (testnumber > namayesh.testtehdad) {
                    Intent runlist = new Intent(tests.this, result.class);
                    Bundle bundle = new Bundle();
                    runlist.putExtras(bundle);
                    finish();
                    startActivity(runlist);
                }
                komak.cancel();

            }
        });

        backbton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backbton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_new2));

                // resume the countdown with the time that is left, unless a paid help already froze it
                counterpuse1 = 0;
                if (counterpuse2 == 1) { counterpuse1 = 1; }

                // A new tik player for the resumed countdown, replacing the one stopped when help
                // opened.
                tik = MediaPlayer.create(tests.this, R.raw.tik);

                // Remaining seconds: a 30 s limit with passedTime 12 gives an 18 s timer1. With no
                // limit, tzaman1 is 0, so time1 is zero or negative and timer1 finishes at once;
                // the tzaman1 check in onFinish then makes it do nothing.
                int time1 = namayesh.tzaman1 - passedTime;

                if (timer1 != null) { timer1.cancel(); }
                timer1 = new CountDownTimer(time1 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (counterpuse1 == 0) {
                            try {
                                tik.start();
                            } catch (Exception e) {
                            }

                            if (chstop == 0) {
                                passedTime++;
                                int timeleft = namayesh.tzaman1 - passedTime;
                                timedown.setText("" + timeleft);
                                // A negative remainder is displayed as 0.
                                if (timeleft < 0) {
                                    timedown.setText("0");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same timeout settlement as the first countdown, gated by counterpuse1
                        // instead of counterpuse.
                        if (counterpuse1 == 0 && chstop == 0 && namayesh.tzaman1 != 0) {
                            timedown.setText("0");
                            trun.setVisibility(View.VISIBLE);
                            komak1.setVisibility(View.INVISIBLE);
                            trun.setBackgroundResource(R.drawable.next1);
                            try {
                                ch1.stop();
                            } catch (Exception e) {
                            }
                            try {
                                tik.stop();
                            } catch (Exception e) {
                            }

                            namayesh.passedTime[testnumber - 1] = passedTime;
                            namayesh.pasokh[testnumber - 1] = 0;
                            chstop = 1;
                            passedTime = 0;

                            if (testejrashode1 == 0) {
                                if (namayesh.pasokh[testnumber - 1] == 0) {
                                    namayesh.emtiaz1 = namayesh.emtiaz1 + emtiazradtime;
                                }
                                generateNoteOnSD("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                                generateNoteOnSD5("s" + namayesh.clicked1 + "m" + namayesh.clicked2 + "t" + testnumber + ".txt", " ");
                                seke.setText("" + (int) namayesh.emtiaz1);
                                list1.emtiazkoli = namayesh.emtiaz1;
                                generateNoteOnSD(list1.nbarname2 + ".txt", ";" + namayesh.emtiaz1 + ";");
                                generateNoteOnSD5(list1.nbarname2 + ".txt", ";" + list1.emtiazkoli + ";");
                            }

                            ViewGroup.LayoutParams params = javab.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            javab.setLayoutParams(params);
                            javab.setVisibility(View.VISIBLE);
                            javab.setEnabled(false);
                            gozine1.setEnabled(false);
                            gozine2.setEnabled(false);
                            gozine3.setEnabled(false);
                            gozine4.setEnabled(false);

                            if (testnumber + 1 > namayesh.testtehdad) {
                                trun.setBackgroundResource(R.drawable.natije);
                            }
                        }
                    }
                }.start();
                komak.cancel();
            }
        });

    }

    /**
     * Writes sBody as the whole content of sFileName under /Android/data/<nbarname>/, creating the
     * folder first. FileWriter truncates the file, so it holds only the latest body. A failure is
     * printed and otherwise ignored.
     */
    public void generateNoteOnSDfont(String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + nbarname + "/");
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
     * Reads the file as UTF-8 and appends '\n' after every line, so ";2;26;" comes back as
     * ";2;26;\n"; the parser in onCreate stops at the third ';' and never reaches the newline. A
     * missing file leaves inputStream null, the reader constructor throws, and the outer catch
     * returns ";0;0;". A read error keeps the same default, because s is set to it before reading.
     */
    public static String readfont(Context ctx, String filePath) throws UnsupportedEncodingException {
        String s;

        try {

            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            InputStreamReader inputreader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedreader = new BufferedReader(inputreader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            s = ";0;0;";

            try {

                while ((line = bufferedreader.readLine()) != null) {
                    stringBuilder.append(line);
                    stringBuilder.append('\n');
                }
                bufferedreader.close();

                s = stringBuilder.toString();
            } catch (IOException e) {

            }

        } catch (Exception e) {
            s = ";0;0;";
        }

        return s;

    }

    /**
     * The background step returns null at once. onPostExecute runs on the main thread and attaches
     * both spinner adapters, each row using R.layout.spinner with its text in spinnertxt.
     */
    class addfont extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... f_url) {
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {

            spinnerfont.setAdapter(new ArrayAdapter<String>(tests.this, R.layout.spinner, R.id.spinnertxt, fontnames));
            spinnerSize.setAdapter(new ArrayAdapter<String>(tests.this, R.layout.spinner, R.id.spinnertxt, fontsizes));
        }
    }

    /**
     * Builds the dialogs for showDialog: id 0 is the download prompt for the banner's app, and id
     * 1 is a help prompt. Any other id goes to the default implementation.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog alertDialog = null;

        if (id == 0) {
            AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
            builder3.setCancelable(false);
            builder3.setTitle("دانلود برنامه");
            builder3.setMessage(" آيا مي خواهيد برنامه " + prognameSelectd + " را دانلود کنيد؟");
            builder3.setIcon(R.drawable.armk);
            // The negative button opens the store page for prognameID; the positive button only
            // closes the dialog.
            builder3.setNegativeButton("بله",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (bazaar == 1) {
                                final String url1 = "bazaar://details?id=" + prognameID;
                                Intent i1 = new Intent(Intent.ACTION_VIEW);
                                i1.setData(Uri.parse(url1));
                                startActivity(i1);

                            } else {
                                final String url1 = "http://play.google.com/store/apps/details?id=" + prognameID;
                                Intent i2 = new Intent(Intent.ACTION_VIEW);
                                i2.setData(Uri.parse(url1));
                                startActivity(i2);
                            }

                            removeDialog(0);
                        }
                    });
            builder3.setPositiveButton("خير",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            removeDialog(0);
                        }
                    });
            alertDialog = builder3.create();
        }

        else if (id == 1) {
            // Help prompt listing the cost of each help. Each of its buttons only removes the
            // dialog.
            AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
            builder4.setCancelable(false);
            builder4.setTitle("کمک");
            builder4.setMessage("گزینه مورد نظرتون رو انتخاب کنید :" + "\n" + "\n"
                    + "حذف یک گزینه = 3 سکه" + "\n" + "\n" + "حذف دو گزینه = 5 سکه"
                    + "\n" + "\n" + "رد کردن این تصویر = 10 سکه" + "\n" + "\n"
                    + "توقف زمان = 3 سکه" + "\n" + "\n");
            builder4.setIcon(R.drawable.armk);
            builder4.setNegativeButton("حذف یک گزینه",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            removeDialog(1);
                        }
                    });
            builder4.setPositiveButton("حذف دو گزینه",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            removeDialog(1);
                        }
                    });
            builder4.setPositiveButton("رد کردن",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            removeDialog(1);
                        }
                    });

            builder4.setPositiveButton("توقف زمان",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            removeDialog(1);
                        }
                    });

            alertDialog = builder4.create();
        }

        else {
            alertDialog = super.onCreateDialog(id);
        }
        return alertDialog;
    }

    /**
     * Writes sBody as the full content of sFileName under /Android/data/tmp/<list1.nbarname2>/,
     * creating the folder first. It is used for question markers, whose content is " ", and for
     * the score file. The done check in onCreate accepts a marker here or in the /tmp/ copy.
     */
    public void generateNoteOnSD(String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "/Android/data/tmp/" + list1.nbarname2 + "/");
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
     * Back returns to list1 with chstop set. No answer, time or score delta is recorded for this
     * question, and the running timers stop counting passedTime.
     */
    @Override
    public void onBackPressed() {
        chstop = 1;
        try {
            tik.stop();
        } catch (Exception e) {
        }
        Intent runlist = new Intent(tests.this, list1.class);
        Bundle bundle = new Bundle();
        runlist.putExtras(bundle);
        finish();
        startActivity(runlist);
    }

    /**
     * Same write as generateNoteOnSD, but under /tmp/<list1.nbarname2>/. Every caller here pairs
     * the two with the same file name and an equal body.
     */
    public void generateNoteOnSD5(String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "/tmp/" + list1.nbarname2 + "/");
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

}
