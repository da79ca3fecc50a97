package com.drasaro.testhosh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * The main screen: the coin total, the tests found in the assets, the random test, the
 * favourites, buying coins and the rules. The other screens read and set its public static fields.
 */
public class list1 extends Activity {
	/** The coin total, kept as ";<number>;" in the two coin files. */
	public static double emtiazkoli = 150;
	/** Folder and file name of the coin file and of the done-markers. */
	public static String nbarname2 = "testhosh";
	/** Coins for reviewing the app, coins one purchase adds, and 1 when a purchase is consumed. */
	public static int sekenazar = 100, afzayeshseke = 500, masrafshavad = 1;
	/** The market this build sells through and links to. */
	public static int bazaar = 1, candoe = 0, mykete = 0;
	/** 1 while the random test runs; imagerandname then holds each question's asset image. */
	public static int randomast = 0;
	public static String[] imagerandname;
	String nbarname = "com.drasaro.testhosh";
	TextView kolesekeha;
	Button random, favorites, kharid, ghavanin;
	ListView listtest;
	Typeface face;
	/** One row per test: c1, c2, the test's name and its text. */
	ArrayList<String[]> testha = new ArrayList<String[]>();
	String[] testnames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Splash.res);
		face = Typeface.createFromAsset(getAssets(), "font/bnazanin.TTF");
		emtiazkoli = readseke();
		kolesekeha = (TextView) findViewById(R.id.kolesekeha);
		kolesekeha.setTypeface(face);
		kolesekeha.setText("کل سکه ها: " + (int) emtiazkoli);

		// Every assets folder s<c1> holds one test per m<c2>.txt file.
		try {
			// Some asset managers list whole paths, so a folder is the first part of each name.
			TreeSet<String> folders = new TreeSet<String>();
			for (String name : getAssets().list("")) {
				folders.add(name.split("/")[0]);
			}
			for (String folder : folders) {
				if (!folder.matches("s[0-9]+")) {
					continue;
				}
				for (String file : getAssets().list(folder)) {
					if (file.matches("m[0-9]+\\.txt")) {
						String str = namayesh.readTextFile(this, getAssets().open(folder + "/" + file));
						testha.add(new String[] { folder.substring(1), file.substring(1, file.length() - 4), readfields(str).get(0), str });
					}
				}
			}
		} catch (IOException e) {
		}
		Collections.sort(testha, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				int c = Integer.parseInt(a[0]) - Integer.parseInt(b[0]);
				return c != 0 ? c : Integer.parseInt(a[1]) - Integer.parseInt(b[1]);
			}
		});
		testnames = new String[testha.size()];
		for (int i = 0; i < testnames.length; i++) {
			testnames[i] = testha.get(i)[2];
		}
		listtest = (ListView) findViewById(R.id.listtest);
		listtest.setAdapter(new IconicAdapter());
		listtest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				String[] test = testha.get(position);
				opentest(Integer.parseInt(test[0]), Integer.parseInt(test[1]), test[2]);
			}
		});

		random = (Button) findViewById(R.id.random);
		random.setTypeface(face);
		random.setText("تست تصادفی");
		random.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				randomtest();
			}
		});

		favorites = (Button) findViewById(R.id.favorites);
		favorites.setTypeface(face);
		favorites.setText("علاقه مندی ها");
		favorites.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showfavorites();
			}
		});

		kharid = (Button) findViewById(R.id.kharid);
		kharid.setTypeface(face);
		kharid.setText("خرید سکه");
		kharid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent runlist = null;
				Bundle bundle = new Bundle();
				if (bazaar == 1) {
					runlist = new Intent(list1.this, com.drasaro.testhosh.bazaar.class);
					bundle.putString("market", " بازار");
					bundle.putString("marketweb", "https://cafebazaar.ir");
				}
				if (candoe == 1) {
					runlist = new Intent(list1.this, candoo.class);
					bundle.putString("market", " کندو");
					bundle.putString("marketweb", "http://cando.asr24.com");
				}
				if (mykete == 1) {
					runlist = new Intent(list1.this, mykett.class);
					bundle.putString("market", " مایکت");
					bundle.putString("marketweb", "https://myket.ir");
				}
				bundle.putString("nbarname", nbarname);
				bundle.putString("sku", "seke");
				// No key is made for the market; the purchase screen gets an empty one.
				bundle.putString("base64", "");
				bundle.putString("preference", "seke");
				runlist.putExtras(bundle);
				startActivity(runlist);
			}
		});

		ghavanin = (Button) findViewById(R.id.ghavanin);
		ghavanin.setTypeface(face);
		ghavanin.setText("قوانین برنامه");
		ghavanin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(list1.this, help.class));
			}
		});
	}

	/**
	 * Reads the coin total from the first coin file, else from its copy; with neither the user has
	 * the 150 coins of the start.
	 */
	double readseke() {
		String[] paths = { Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/tmp/" + nbarname2 + "/" + nbarname2 + ".txt",
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp/" + nbarname2 + "/" + nbarname2 + ".txt" };
		for (String path1 : paths) {
			if (new File(path1).exists()) {
				try {
					String str = namayesh.readTextFile2(this, path1);
					int shroh = str.indexOf(';');
					return Double.parseDouble(str.substring(shroh + 1, str.indexOf(';', shroh + 1)));
				} catch (UnsupportedEncodingException e) {
				}
			}
		}
		return 150;
	}

	/**
	 * The values of a test file in namayesh's format. Each is written ';value#', and anything between
	 * a '#' and the next ';' is skipped.
	 */
	public static ArrayList<String> readfields(String str) {
		ArrayList<String> fields = new ArrayList<String>();
		int shroh = str.indexOf(';');
		int end;
		while (shroh > -1 && (end = str.indexOf('#', shroh)) > -1) {
			fields.add(str.substring(shroh + 1, end));
			shroh = str.indexOf(';', end);
		}
		return fields;
	}

	/**
	 * A level of 2 or more needs ((level-1)*100)+245 coins, as the rules say.
	 */
	void opentest(int c1, int c2, String name) {
		int lazem = ((c2 - 1) * 100) + 245;
		if (c2 >= 2 && emtiazkoli < lazem) {
			Toast.makeText(list1.this, "برای ورود به این مرحله حداقل " + lazem + " سکه لازم است", 20).show();
			return;
		}
		randomast = 0;
		Intent runlist = new Intent(list1.this, namayesh.class);
		Bundle bundle = new Bundle();
		bundle.putInt("clicked1", c1);
		bundle.putInt("clicked2", c2);
		bundle.putString("favname", name);
		runlist.putExtras(bundle);
		finish();
		startActivity(runlist);
	}

	/**
	 * Draws up to 10 questions from all the tests and writes them to random.txt in the test format,
	 * with the asset image of each in imagerandname.
	 */
	void randomtest() {
		ArrayList<String[]> soalha = new ArrayList<String[]>();
		for (String[] test : testha) {
			ArrayList<String> fields = readfields(test[3]);
			for (int n = 0; n < Integer.parseInt(fields.get(1)); n++) {
				ArrayList<String> soal = new ArrayList<String>(fields.subList(3 + n * 11, 14 + n * 11));
				soal.add("s" + test[0] + "/m" + test[1] + "/t" + (n + 1) + ".jpg");
				soalha.add(soal.toArray(new String[0]));
			}
		}
		Collections.shuffle(soalha);
		int tehdad = Math.min(10, soalha.size());
		imagerandname = new String[tehdad];
		StringBuilder str = new StringBuilder(";تست تصادفی#\n;" + tehdad + "#\n;" + tehdad + " سوال تصادفی از همه تست ها#\n");
		for (int k = 0; k < tehdad; k++) {
			for (int f = 0; f < 11; f++) {
				str.append(";" + soalha.get(k)[f] + "#");
			}
			str.append("\n");
			imagerandname[k] = soalha.get(k)[11];
		}
		generateNoteOnSD("random.txt", str.toString());
		randomast = 1;
		Intent runlist = new Intent(list1.this, namayesh.class);
		Bundle bundle = new Bundle();
		bundle.putInt("clicked1", 0);
		bundle.putInt("clicked2", 0);
		runlist.putExtras(bundle);
		finish();
		startActivity(runlist);
	}

	/**
	 * Lists the ';c1;c2;favname;' records namayesh saved in favorite.txt; a tap opens that test.
	 */
	void showfavorites() {
		String favoritestr = "";
		try {
			favoritestr = namayesh.readTextFile2(this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + nbarname + "/Khabar/favorite.txt");
		} catch (UnsupportedEncodingException e) {
		}
		final ArrayList<String[]> favha = new ArrayList<String[]>();
		for (String line : favoritestr.split("\n")) {
			String[] record = line.split(";");
			if (record.length >= 4) {
				favha.add(record);
			}
		}
		String[] favnames = new String[favha.size()];
		for (int i = 0; i < favnames.length; i++) {
			favnames[i] = favha.get(i)[3];
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("علاقه مندی ها");
		builder.setItems(favnames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String[] record = favha.get(which);
				opentest(Integer.parseInt(record[1]), Integer.parseInt(record[2]), record[3]);
			}
		});
		builder.show();
	}

	public void generateNoteOnSD(String sFileName, String sBody) {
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

	class IconicAdapter extends ArrayAdapter<String> {
		public IconicAdapter() {
			super(list1.this, Splash.listres, testnames);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(Splash.listres, parent, false);
			}
			TextView label1 = (TextView) row.findViewById(R.id.SFATxt);
			label1.setTypeface(face);
			label1.setText(testnames[position]);
			return (row);
		}
	}
}
