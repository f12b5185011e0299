/*
 * Tests the promotion reminder. A scheduled alarm fires ReminderReceiver, which picks a
 * not-yet-installed app from the stored app list, posts one notification for it, counts it for the
 * day and schedules the next alarm from the rollout config. The tests shape this through files
 * written into the app's files folder under the store classes' FILE_NAMEs, through the
 * AppConfig.prefsName preferences and through the shadow alarm manager. Banner URLs point at a
 * local TemplateHost whose folder holds only banner.png. The later tests call the receiver's
 * parsing, slot and time helpers directly.
 */
package com.fenvetix.mynamepics;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import templatehost.TemplateHost;
import unnamed.AppConfig;
import unnamed.AppListStore;
import unnamed.ConfigStore;
import unnamed.PromoApp;
import unnamed.ReminderScheduler;
import unnamed.RolloutConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The alarm path does not go through this instance; it is here so the tests can call the
     * helper methods directly.
     */
    private final ReminderReceiver receiver = new ReminderReceiver();
    private HttpServer host;
    /**
     * The base URL ends in a slash, so file names can be appended to it directly.
     */
    private String served;

    @Before
    public void serveBanners() throws Exception {
        File folder = temp.newFolder("promo");
        // Only banner.png is written, so every icon.png request gets a 404, and a missing.png
        // banner fails the same way.
        try (OutputStream out = new FileOutputStream(new File(folder, "banner.png"))) {
            Bitmap.createBitmap(72, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host = TemplateHost.start(0, folder);
        served = "http://127.0.0.1:" + host.getAddress().getPort() + "/";
    }

    @After
    public void stopHost() {
        host.stop(0);
    }

    /**
     * Builds one app-list entry whose package is com.example.<name> and whose description is About
     * <name>; the icon URL always names the unserved icon.png.
     */
    private String app(String name, String banner) {
        return "{\"app_name\":\"" + name + "\",\"icon_url\":\"" + served + "icon.png\",\"banner_url\":\"" + served + banner
                + "\",\"pkg_name\":\"com.example." + name + "\",\"app_desc\":\"About " + name + "\"}";
    }

    private void store(String fileName, String text) throws Exception {
        // The stores read these files from the files folder, so writing them before firing sets
        // what the receiver sees.
        Files.write(new File(app.getFilesDir(), fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private List<Notification> fire() {
        // Scheduling an alarm for now and firing it through the shadow takes the place of the
        // system alarm. Idling the main looper lets the receiver's posted work finish before the
        // notifications are read.
        ReminderScheduler.schedule(app, System.currentTimeMillis());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm reads the alarm without taking it off the list, and fireAlarm
        // then delivers it.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        return shadowOf(ReminderScheduler.getNotificationManager(app)).getAllNotifications();
    }

    private Notification fireAlarm() {
        // Exactly one notification is required, so a test that uses this fails if the receiver
        // posts none or several.
        List<Notification> posted = fire();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private Calendar nextAlarm() {
        Calendar next = Calendar.getInstance();
        // getNextScheduledAlarm removes the alarm it returns, so each test reads the next alarm at
        // most once.
        next.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().getTriggerAtMs());
        return next;
    }

    private void install(String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        // Registering the package with the shadow package manager is what makes the receiver treat
        // that app as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @Test
    public void alarmPostsAnUninstalledAppCountsItAndSchedulesTheNext() throws Exception {
        store(AppListStore.FILE_NAME, "{\"tools\":{\"apps\":[" + app("one", "banner.png") + "," + app("two", "banner.png")
                + "," + app("three", "banner.png") + "]}}");
        // With two installed, only one or three can be picked, and the pick between them is
        // random, hence the either-or title check.
        install("com.example.two");

        Notification shown = fireAlarm();
        String title = shown.extras.getString(Notification.EXTRA_TITLE);
        assertTrue(title, title.equals("one") || title.equals("three"));
        assertEquals("About " + title, shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the store page for the promoted package through a market
        // details URI.
        assertEquals(Uri.parse("market://details?id=com.example." + title),
                shadowOf(shown.contentIntent).getSavedIntent().getData());
        // This pins the generated ID of R.raw.notification_sound, because the expected sound URI
        // on the next line spells out that number.
        assertEquals(2131165186, R.raw.notification_sound);
        assertEquals(Uri.parse("android.resource://com.fenvetix.mynamepics/2131165186"), shown.sound);
        // The banner downloads, so it is the big picture; the icon doesn't, so a gift stands in.
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(shown.getLargeIcon());

        // The daily counter key is totalSentToday followed by today's date as day-month-year.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        assertEquals(1, app.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).getInt("totalSentToday" + today, 0));
        // The default config allows one a day, so the next alarm is tomorrow at the first slot, 9.
        Calendar next = nextAlarm();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Both dates add one day in the same way, so the check also holds across a year end.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
        // Firing leaves the ReminderReceiver component enabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ReminderReceiver.class)));
    }

    @Test
    public void noBigPictureWhenTheBannerFailsAndNoAlarmWhenTheServiceIsOff() throws Exception {
        store(AppListStore.FILE_NAME, "{\"tools\":{\"apps\":[" + app("one", "missing.png") + "]}}");
        // is_service_enabled is the string false here; total_in_day 2 and slot 10 do not matter
        // once the service is off.
        store(ConfigStore.FILE_NAME, "{\"is_service_enabled\":\"false\",\"total_in_day\":2,\"time_rollout\":[\"10\"]}");
        Notification shown = fireAlarm();
        assertEquals("one", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The icon still fails to download, so the gift takes its place again.
        assertNotNull(shown.getLargeIcon());
        // fire scheduled one alarm and fired it, so an empty list means the receiver set no next
        // alarm with the service off, though the current alarm still posted.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void withNoAppToPromoNothingIsPostedButTheNextAlarmIsSet() {
        // No app list file is written, so there is nothing to promote.
        assertTrue(fire().isEmpty());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void noAppIsPickedWhenEveryAppIsInstalled() throws Exception {
        install("com.example.two");
        // On its own thread, so that an endless search fails the test instead of hanging it.
        FutureTask<PromoApp> pick = new FutureTask<>(() -> receiver.parseRandomApp(app,
                "{\"tools\":{\"apps\":[" + app("two", "banner.png") + "]}}"));
        Thread picker = new Thread(pick);
        picker.setDaemon(true);
        picker.start();
        // get throws TimeoutException after ten seconds, and the daemon flag keeps a still-running
        // picker from holding the JVM open.
        assertNull(pick.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void aSlotHourAlreadyPastTodayGoesToTomorrow() throws Exception {
        store(AppListStore.FILE_NAME, "{\"tools\":{\"apps\":[" + app("one", "banner.png") + "]}}");
        // Slot hour 0 has already passed at any time after midnight, and three a day leaves room
        // after one has been sent, so the next alarm must be tomorrow at 0.
        store(ConfigStore.FILE_NAME, "{\"is_service_enabled\":\"true\",\"total_in_day\":3,\"time_rollout\":[\"0\"]}");
        fireAlarm();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar next = nextAlarm();
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aStalledBannerHostDelaysTheReceiverOnlyBriefly() throws Exception {
        // Takes connections but never answers.
        try (ServerSocket stalled = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // The banner URL is pointed at the stalled socket, while the icon still points at the
            // host.
            store(AppListStore.FILE_NAME, "{\"tools\":{\"apps\":[" + app("one", "banner.png")
                    .replace(served + "banner.png", "http://127.0.0.1:" + stalled.getLocalPort() + "/banner.png") + "]}}");
            long start = System.nanoTime();
            Notification shown = fireAlarm();
            // Finishing within 15 seconds with no big picture requires the banner fetch to give up
            // on its own.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(15));
            assertNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        }
    }

    @Test
    public void parseRolloutConfigReadsGoodConfigsAndFallsBackOnBadOnes() {
        // Accepts a boolean flag and hours given as a number or a string, and returns the hours as
        // strings.
        RolloutConfig good = receiver.parseRolloutConfig(
                "{\"is_service_enabled\":true,\"total_in_day\":3,\"time_rollout\":[8,\"12\"]}");
        assertTrue(good.isServiceEnabled());
        assertEquals(3, good.getTotalInDay());
        assertEquals(Arrays.asList("8", "12"), good.getTimeRollout());

        // The string no reads as off.
        assertFalse(receiver.parseRolloutConfig(
                "{\"is_service_enabled\":\"no\",\"total_in_day\":3,\"time_rollout\":[8]}").isServiceEnabled());

        // Text that is not JSON, or a total_in_day that is not a number, falls back to the
        // defaults: on, one a day, hours 9, 13 and 20.
        for (String bad : new String[]{"not json", "", "{\"is_service_enabled\":true,\"total_in_day\":\"x\",\"time_rollout\":[]}"}) {
            RolloutConfig fallback = receiver.parseRolloutConfig(bad);
            assertTrue(fallback.isServiceEnabled());
            assertEquals(1, fallback.getTotalInDay());
            assertEquals(Arrays.asList("9", "13", "20"), fallback.getTimeRollout());
        }
    }

    @Test
    public void hourSlotsTakeTurnsAndWrap() {
        RolloutConfig config = receiver.defaultRolloutConfig();
        int[] slots = new int[4];
        for (int i = 0; i < slots.length; i++) {
            // Each call returns the hour at the stored turn nextNTime and advances the turn, so
            // four calls over three hours wrap back to 9.
            slots[i] = receiver.getNextTimeSlot(app, config);
        }
        assertEquals("[9, 13, 20, 9]", Arrays.toString(slots));
        // A stored turn past the end of a shorter list starts again at the first hour.
        app.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit().putInt("nextNTime", 5).commit();
        assertEquals(9, receiver.getNextTimeSlot(app, config));
    }

    @Test
    public void removeDuplicateAppsKeepsTheFirstOfEachName() {
        ArrayList<PromoApp> apps = new ArrayList<>();
        for (String[] app : new String[][]{{"A", "first"}, {"B", "b"}, {"A", "second"}}) {
            apps.add(new PromoApp(app[0], "", "", app[1], "", "", "", "", ""));
        }
        // The names are A, B and A. The second A is dropped and the kept A still has package
        // first, so both the order and the first occurrence are kept.
        ArrayList<PromoApp> unique = receiver.removeDuplicateApps(apps);
        assertEquals(2, unique.size());
        assertEquals("first", unique.get(0).getPackageName());
        assertEquals("B", unique.get(1).getName());
    }

    @Test
    public void getTimeMillisShiftsDaysAndSetsTheHour() {
        Calendar expected = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        // getTimeMillis(2, 13) gives two days from now at 13:00, with the minutes set to zero.
        at.setTimeInMillis(receiver.getTimeMillis(2, 13));
        expected.add(Calendar.DATE, 2);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
    }
}
