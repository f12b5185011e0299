/*
 * Runs on each reminder alarm. It picks a random promo app that is not installed from the stored
 * app list and builds a notification that opens the app's store page, with a banner and icon
 * downloaded within a time limit. It logs a view event, then posts the notification. Next it reads
 * the stored rollout config, counts today's sends in SharedPreferences and, if the service is
 * enabled, schedules the next alarm at the next round-robin hour, today or tomorrow. The
 * preference keys totalSentToday<date>, nextNTime and InbuiltTime, all in the AppConfig.prefsName
 * file, carry state between alarms.
 */
package com.fenvetix.mynamepics;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;

import unnamed.AnalyticsKit;
import unnamed.AppConfig;
import unnamed.AppListStore;
import unnamed.ConfigStore;
import unnamed.CrashReporter;
import unnamed.EventTracker;
import unnamed.PromoApp;
import unnamed.ReminderScheduler;
import unnamed.RolloutConfig;
import unnamed.ViewEvent;

public class ReminderReceiver extends BroadcastReceiver {
    /** How long onReceive waits for each of the banner and icon downloads. */
    static final long IMAGE_WAIT_SECONDS = 4;

    /**
     * Each alarm posts one promo notification (none when no uninstalled app is stored), counts it
     * against today's total and, while the service is enabled, schedules the next alarm.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("msg", "ReminderReceiver onReceive");
        Intent mainIntent = new Intent(context, SplashScreenActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, ReminderScheduler.notificationId, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Create notification; with no app to promote there is none, but the next alarm is still set.
        Notification.Builder builder = buildNotification(context, pendingIntent);
        if (builder != null) {
            Notification notification = builder.build();
            // The same notificationId is used on every alarm, so a new promo replaces one that is
            // still shown.
            ReminderScheduler.getNotificationManager(context).notify(ReminderScheduler.notificationId, notification);
        }

        ConfigStore readData = new ConfigStore(context);
        Log.w("msg", "data config -" + readData.read().get(0));
        // Prefixing with "" turns a null entry into the text "null". That text is not a JSON
        // object, so parseRolloutConfig falls back to the defaults.
        RolloutConfig config = parseRolloutConfig("" + readData.read().get(0));
        Calendar cal = Calendar.getInstance();
        // Each calendar day gets its own counter key, so the count starts again at 0 each day;
        // earlier days' keys stay in the file.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String date = df.format(cal.getTime());

        int sentCount = getIntPref(context, "totalSentToday" + date, 0);
        putIntPref(context, "totalSentToday" + date, sentCount + 1);
        // apply() updates the in-memory preferences at once, so this read returns sentCount + 1
        // even before the disk write finishes.
        int sentCountNow = getIntPref(context, "totalSentToday" + date, 0);

        // The slot index advances once per alarm. With the default total of 1, the first send gives
        // a count of 1, which is not below 1, so the next alarm goes to tomorrow; so does a slot
        // whose hour has already passed today.
        if (config.isServiceEnabled()) {
            int nextSlot = getNextTimeSlot(context, config);
            // Today at the slot hour. If that time is already past, or today's total is reached,
            // the same hour tomorrow is used instead.
            long todayAtSlot = getTimeMillis(0, nextSlot);
            ReminderScheduler.schedule(context, (sentCountNow < config.getTotalInDay() && todayAtSlot > System.currentTimeMillis())
                    ? todayAtSlot : getTimeMillis(1, nextSlot));
            ReminderScheduler.enableReminder(context);
        }
    }

    /**
     * Reads from the preferences file shared with putIntPref; a missing key gives default_value.
     */
    public int getIntPref(Context context, String pref_key, int default_value) {
        SharedPreferences sp = context.getSharedPreferences(
                AppConfig.prefsName, Context.MODE_PRIVATE);
        return sp.getInt(pref_key, default_value);

    }

    public void putIntPref(Context context, String pref_key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                AppConfig.prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(pref_key, value);
        // apply() writes to disk in the background, and later reads in this process already see
        // the new value.
        editor.apply();
    }

    /**
     * Round-robin over the hours. It returns the stored index, then advances it, wrapping to 0
     * after the last; a stored index past the end of a shorter list also starts again at 0. With
     * the defaults [9, 13, 20] this gives 9, 13, 20, 9. The list must be non-empty and hold integer
     * strings.
     */
    public int getNextTimeSlot(Context context, RolloutConfig config) {
        ArrayList<String> timeList = config.getTimeRollout();
        int index = getIntPref(context, "nextNTime", 0);
        if (index >= timeList.size()) {
            index = 0;
        }
        if (index + 1 < timeList.size()) {
            putIntPref(context, "nextNTime", index + 1);
        } else {
            putIntPref(context, "nextNTime", 0);
        }
        return Integer.parseInt(timeList.get(index));
    }

    ////parse rollout config
    public RolloutConfig parseRolloutConfig(String jsonConfig) {
        RolloutConfig config;
        boolean is_service_enabled;
        int total_in_day;
        ArrayList<String> timeRollout = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonConfig);
            String data = jsonObj
                    .get("is_service_enabled").toString();
            is_service_enabled = data.matches("true");
            total_in_day = Integer.parseInt(jsonObj
                    .get("total_in_day").toString());
            JSONArray arr = new JSONArray(jsonObj.get("time_rollout")
                    .toString());
            for (int i = 0; i < arr.length(); i++) {
                timeRollout.add("" + arr.get(i).toString());
            }
            config = new RolloutConfig(is_service_enabled, total_in_day, timeRollout);
        } catch (JSONException e) {
            config = defaultRolloutConfig();
        } catch (Exception e) {
            config = defaultRolloutConfig();
        }
        return config;
    }

    /**
     * Service on, one notification a day, hours 9, 13 and 20.
     */
    public RolloutConfig defaultRolloutConfig() {
        RolloutConfig config;
        ArrayList<String> timeRollout = new ArrayList<String>();
        timeRollout.add("9");
        timeRollout.add("13");
        timeRollout.add("20");
        config = new RolloutConfig(true, 1,
                timeRollout);
        return config;
    }


    /**
     * Only the hour and minute are set. Seconds and milliseconds keep their current values, so a
     * call at 10:15:42 with days 1 and hours 9 gives tomorrow at 09:00:42. Calendar is lenient by
     * default, so hour 25 rolls over to 01:00 of the following day.
     */
    public long getTimeMillis(int days, int hours) {

        final Calendar cal = Calendar.getInstance(TimeZone.getDefault());

        // shift by the given number of days and set the hour
        cal.add(Calendar.DATE, days);
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, 0);

        return cal.getTimeInMillis();
    }


    /// parse random app from json string
    public PromoApp parseRandomApp(Context context, String data) {

        // The data is an object of objects, each holding arrays of app objects with five required
        // string fields. A bad entry stops parsing, but apps collected before it are kept. Returns
        // null for empty data, when nothing parsed or when every app is installed.
        PromoApp selectedApp = null;
        if (data.length() != 0) {
            ArrayList<PromoApp> allTools = new ArrayList<>();
            try {
                Random rand = new Random();
                JSONObject json_obj = new JSONObject(data);
                for (int i = 0; i < json_obj.length(); i++) {
                    // Each top-level value is re-parsed from its text, so a value that is not an
                    // object throws and ends parsing.
                    JSONObject obj1 = new JSONObject(json_obj.get(json_obj.names().getString(i)).toString());
                    for (int j = 0; j < obj1.length(); j++) {
                        JSONArray arr = obj1.getJSONArray(obj1.names().getString(j));
                        for (int k = 0; k < arr.length(); k++) {
                            JSONObject obj = new JSONObject(arr.get(k).toString());
                            allTools.add(new PromoApp(obj.getString("app_name"),
                                    obj.getString("icon_url"), obj.getString("banner_url"),
                                    obj.getString("pkg_name"), obj.getString("app_desc"), "", "", "", ""));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (allTools.size() > 0) {
                // Duplicates are removed before the draw, so an app listed under several groups is
                // not more likely to be picked.
                allTools = removeDuplicateApps(allTools);
                int pos = pickRandomUninstalledApp(context, allTools);
                if (pos >= 0) {
                    selectedApp = allTools.get(pos);
                }
            }
        }
        return selectedApp;
    }

    /**
     * Keeps the first entry for each name, in order. Matching is by name, not package, so a second
     * app with the same name but another package is dropped.
     */
    public ArrayList<PromoApp> removeDuplicateApps(ArrayList<PromoApp> tools) {
        ArrayList<PromoApp> appsList = new ArrayList<PromoApp>();
        ArrayList<String> names = new ArrayList<String>();
        for (int k = 0; k < tools.size(); k++) {
            if (names.contains(tools.get(k).getName())) {
                continue;
            } else {
                names.add("" + tools.get(k).getName());
                appsList.add(tools.get(k));
            }
        }
        return appsList;
    }

    ////prparing notification body
    public Notification.Builder buildNotification(Context context, PendingIntent pendingIntent) {
        AppListStore store = new AppListStore(context);
        Log.w("msg", "data from storage -" + store.read().get(0));
        // A null stored entry becomes "null", which fails to parse in parseRandomApp and leads to
        // a null return here, so no notification.
        PromoApp app = parseRandomApp(context, "" + store.read().get(0));
        if (app == null) {
            return null;
        }
        return buildGiftNotification(app.getName(), app.getDescription(), app.getBannerUrl(), app.getIconUrl(), app.getPackageName(), context);
    }

    public int randomSmallGiftIcon() {
        int[] gifts = new int[]{R.drawable.gift_small_1,
                R.drawable.gift_small_2,
                R.drawable.gift_small_3,
                R.drawable.gift_small_4,
                R.drawable.gift_small_5,
                R.drawable.gift_small_6};
        // Uniform pick of one of the six small icons.
        int random = new Random().nextInt(gifts.length);
        return gifts[random];
    }
    public int randomGiftIcon(){
        int[] gifts = new int[]{R.drawable.gift_1,
                R.drawable.gift_2,
                R.drawable.gift_3,
                R.drawable.gift_4,
                R.drawable.gift_5,
                R.drawable.gift_6};
        int random = new Random().nextInt(gifts.length);
        return gifts[random];
    }

    ////preparing notification
    public Notification.Builder buildGiftNotification(final String appName, final String appDesc, final String bannerUrl, final String iconUrl, String pkgName, final Context context) {
        // One drawable per notification, used as the Picasso placeholder and error image and as
        // the fallback large icon.
        final int drawableId = randomGiftIcon();
        final Notification.Builder builder = new Notification.Builder(context);
        // Tapping opens the store page for pkgName, and setAutoCancel removes the notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + pkgName)),
                PendingIntent.FLAG_UPDATE_CURRENT);


        builder.setContentTitle(appName);
        builder.setContentText(appDesc);
        builder.setSmallIcon(randomSmallGiftIcon());
        // Plays a raw resource through an android.resource URI built from this package's name.
        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound));
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);


        Notification.BigPictureStyle s = new Notification.BigPictureStyle();
        s.setBigContentTitle(appName);
        s.setSummaryText(appDesc);

        // picture
        // load bitmap in background thread.
        Bitmap bitmap = null;
        try {
            // The download runs on a worker thread, but get() waits for it, at most
            // IMAGE_WAIT_SECONDS, so the two waits stay within the receiver's time limit.
            bitmap = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap b = null;
                    try {
                        // Picasso's get() loads synchronously and refuses to run on the main
                        // thread, which is why it runs inside doInBackground.
                        b = Picasso.with(context)
                                .load(bannerUrl)
                                .resize(720, 400)
                                .placeholder(drawableId)
                                .error(drawableId).get();
                    } catch (IOException ignored) {
                    }
                    return b;
                }
            }.execute().get(IMAGE_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException ignored) {
        }

        // After a timeout or failure the bitmap stays null, and the notification shows without the
        // big-picture style.
        if (bitmap != null) {

            s.bigPicture(bitmap);
            builder.setStyle(s);
        }


        builder.setOnlyAlertOnce(true);
        builder.setPriority(Notification.PRIORITY_HIGH);

        // main icon
        Bitmap icon = null;
        try {
            icon = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap b = null;
                    try {
                        b = Picasso.with(context)
                                .load(iconUrl)
                                .resize(200, 200)
                                .placeholder(drawableId)
                                .error(drawableId).get();
                    } catch (IOException ignored) {
                    }
                    return b;
                }
            }.execute().get(IMAGE_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException ignored) {
        }
        // When the download fails, the chosen gift drawable is decoded instead, so a large icon is
        // set either way.
        if (icon != null) {
            builder.setLargeIcon(icon);
        } else {
            Bitmap ic = BitmapFactory.decodeResource(context.getResources(),
                    drawableId);
            builder.setLargeIcon(ic);
        }


         /// LOG NOTIFICATION SHOWN EVENT
        // format to date and time
        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "HH:mm dd/MM/yy");
        String dateTime = formatter.format(cal.getTime());

        // log event, initializing analytics first if logging fails
        int log_id = getIntPref(context, "InbuiltTime", 1);
        try {
            EventTracker.getInstance().logEvent(
                    new ViewEvent()
                            .putName("Inbuilt "
                                    + log_id)
                            .putType("Inbuilt "
                                    + log_id)
                            .putId(
                                    "I" + dateTime + "-"
                                            + appName));
            putIntPref(context, "InbuiltTime", log_id + 1);
        } catch (Exception e) {

            // If the first logEvent throws, analytics is initialised and the event is logged once
            // more. A second failure is not caught here and ends onReceive before the notification
            // is posted.
            AnalyticsKit.init(context, new EventTracker(), new CrashReporter());

            EventTracker.getInstance().logEvent(
                    new ViewEvent()
                            .putName("Inbuilt "
                                    + getIntPref(context, "InbuiltTime", 1))
                            .putType("Inbuilt "
                                    + getIntPref(context, "InbuiltTime", 1))
                            .putId(
                                    "I" + dateTime + "-"
                                            + appName));
            int logCount = getIntPref(context, "InbuiltTime", 1);
            putIntPref(context, "InbuiltTime", logCount + 1);
        }
        return builder;
    }

    ///getting random app
    public int pickRandomUninstalledApp(Context context, ArrayList<PromoApp> picks) {
        // Draws random indices until one names a package that is not installed. Returns -1 when
        // every entry is installed, and so for an empty list too.
        Log.w("msg", "getting random app");
        boolean anyUninstalled = false;
        for (PromoApp pick : picks) {
            anyUninstalled |= !isAppInstalled(context, pick.getPackageName());
        }
        if (!anyUninstalled) {
            return -1;
        }
        // The loop ends because at least one entry is uninstalled. With 4 apps and 1 uninstalled,
        // it takes 4 draws on average.
        int random = new Random().nextInt(picks.size());
        Log.w("msg", "random no is " + random + picks.get(random).getName());
        while (isAppInstalled(context, picks.get(random).getPackageName())) {
            Log.w("msg", "random no is " + random + picks.get(random).getName() + "  installed try next");
            random = new Random().nextInt(picks.size());
            Log.w("msg", "random no is " + random + picks.get(random).getName());
        }
        Log.w("msg", "random no is " + random + picks.get(random).getName() + " not installed");
        return random;
    }

    // check apps if installed
    public boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // Throws NameNotFoundException when the package manager knows no such package, which
            // is counted as not installed.
            pm.getApplicationInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
