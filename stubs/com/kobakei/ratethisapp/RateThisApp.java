// Stand-in for the RateThisApp library, which no registry here serves: written from its
// callers in MainActivity. It counts launches in the app's SharedPreferences and asks for a
// rating once enough days and launches have passed, until the user rates or declines.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

	private static final String PREFS = "RateThisApp";
	private static final String KEY_INSTALL_DATE = "install_date";
	private static final String KEY_LAUNCH_TIMES = "launch_times";
	private static final String KEY_OPT_OUT = "opt_out";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static Config config = new Config(7, 10);

	public static class Config {

		private int installDays;
		private int launchTimes;

		public Config(int installDays, int launchTimes) {
			this.installDays = installDays;
			this.launchTimes = launchTimes;
		}
	}

	public static void init(Config c) {
		config = c;
	}

	/**
	 * Records the first launch's time once and counts this launch.
	 */
	public static void onCreate(Context context) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		if(!prefs.contains(KEY_INSTALL_DATE)) {
			editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
		}
		editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
		editor.apply();
	}

	public static int getLaunchCount(Context context) {
		return prefs(context).getInt(KEY_LAUNCH_TIMES, 0);
	}

	public static void showRateDialogIfNeeded(final Context context) {
		SharedPreferences prefs = prefs(context);
		boolean needed = !prefs.getBoolean(KEY_OPT_OUT, false)
				&& getLaunchCount(context) >= config.launchTimes
				&& System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, 0) >= config.installDays * DAY_MILLIS;
		if(needed) {
			new AlertDialog.Builder(context)
					.setTitle("Rate this app")
					.setMessage("If you enjoy this app, would you mind taking a moment to rate it?")
					.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + context.getPackageName())));
							optOut(context);
						}
					})
					.setNeutralButton("Later", null)
					.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							optOut(context);
						}
					})
					.show();
		}
	}

	private static void optOut(Context context) {
		prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
