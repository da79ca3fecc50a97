/*
 * Lists app titles and, on a tap, sends an ACTION_VIEW intent for the matching app's store page.
 * Two arrays filled in onCreate run in parallel: progname holds the row labels and webdownload the
 * package ids, and the tapped row's position indexes both. The link points to Google Play unless
 * list1.bazaar is 1, in which case the bazaar scheme is used. The static flag is read at each tap,
 * not when the screen is created.
 */
package com.drasaro.testhosh;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The developer's other apps, in the order namayesh, tests and result carry them. A tap opens the
 * app's store page the way their dialog 0 does.
 */
public class sayer extends Activity {
	/**
	 * These are parallel arrays: the label at index i belongs to the package at index i, so an
	 * entry must be added or removed in both at the same place.
	 */
	String[] progname,webdownload;
	ListView listsayer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Row labels in display order; a test looks up a title here to find its package.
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
		// Package ids matched to progname by index; each is appended to the details?id= query of
		// the store link.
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
		// The list is the whole screen, built in code rather than from a layout.
		listsayer = new ListView(this);
		// Each row inflates listf2 and puts its title into the SFATxt text view.
		listsayer.setAdapter(new ArrayAdapter<String>(this, R.layout.listf2, R.id.SFATxt, progname));
		setContentView(listsayer);
		listsayer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The Play Store link is kept whenever list1.bazaar is not 1, so the candoe and
				// mykete flags make no difference here.
				String url1 = "http://play.google.com/store/apps/details?id=" + webdownload[position];
				if (list1.bazaar == 1) {
					// With bazaar set, tapping row 0 gives the bazaar details URI for
					// com.saro.arayesh.
					url1 = "bazaar://details?id=" + webdownload[position];
				}
				// ACTION_VIEW lets whichever installed app handles the scheme open the page.
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url1));
				startActivity(i1);
			}
		});
	}
}
