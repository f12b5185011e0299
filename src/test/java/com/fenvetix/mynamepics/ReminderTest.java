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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
    private final ReminderReceiver receiver = new ReminderReceiver();
    private HttpServer host;
    private String served;

    @Before
    public void serveBanners() throws Exception {
        File folder = temp.newFolder("promo");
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

    private String app(String name, String banner) {
        return "{\"app_name\":\"" + name + "\",\"icon_url\":\"" + served + "icon.png\",\"banner_url\":\"" + served + banner
                + "\",\"pkg_name\":\"com.example." + name + "\",\"app_desc\":\"About " + name + "\"}";
    }

    private void store(String fileName, String text) throws Exception {
        Files.write(new File(app.getFilesDir(), fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private Notification fireAlarm() {
        ReminderScheduler.schedule(app, System.currentTimeMillis());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(ReminderScheduler.getNotificationManager(app)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void alarmPostsAnUninstalledAppCountsItAndSchedulesTheNext() throws Exception {
        store(AppListStore.FILE_NAME, "{\"tools\":{\"apps\":[" + app("one", "banner.png") + "," + app("two", "banner.png")
                + "," + app("three", "banner.png") + "]}}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.two";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);

        Notification shown = fireAlarm();
        String title = shown.extras.getString(Notification.EXTRA_TITLE);
        assertTrue(title, title.equals("one") || title.equals("three"));
        assertEquals("About " + title, shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Uri.parse("market://details?id=com.example." + title),
                shadowOf(shown.contentIntent).getSavedIntent().getData());
        assertEquals(2131165186, R.raw.notification_sound);
        assertEquals(Uri.parse("android.resource://com.fenvetix.mynamepics/2131165186"), shown.sound);
        // The banner downloads, so it is the big picture; the icon doesn't, so a gift stands in.
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(shown.getLargeIcon());

        String today = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        assertEquals(1, app.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).getInt("totalSentToday" + today, 0));
        // The default config allows one a day, so the next alarm is tomorrow at the first slot, 9.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ReminderReceiver.class)));
    }

    @Test
    public void noBigPictureWhenTheBannerFailsAndNoAlarmWhenTheServiceIsOff() throws Exception {
        store(AppListStore.FILE_NAME, "{\"tools\":{\"apps\":[" + app("one", "missing.png") + "]}}");
        store(ConfigStore.FILE_NAME, "{\"is_service_enabled\":\"false\",\"total_in_day\":2,\"time_rollout\":[\"10\"]}");
        Notification shown = fireAlarm();
        assertEquals("one", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(shown.getLargeIcon());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void parseRolloutConfigReadsGoodConfigsAndFallsBackOnBadOnes() {
        RolloutConfig good = receiver.parseRolloutConfig(
                "{\"is_service_enabled\":true,\"total_in_day\":3,\"time_rollout\":[8,\"12\"]}");
        assertTrue(good.isServiceEnabled());
        assertEquals(3, good.getTotalInDay());
        assertEquals(Arrays.asList("8", "12"), good.getTimeRollout());

        assertFalse(receiver.parseRolloutConfig(
                "{\"is_service_enabled\":\"no\",\"total_in_day\":3,\"time_rollout\":[8]}").isServiceEnabled());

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
            slots[i] = receiver.getNextTimeSlot(app, config);
        }
        assertEquals("[9, 13, 20, 9]", Arrays.toString(slots));
    }

    @Test
    public void removeDuplicateAppsKeepsTheFirstOfEachName() {
        ArrayList<PromoApp> apps = new ArrayList<>();
        for (String[] app : new String[][]{{"A", "first"}, {"B", "b"}, {"A", "second"}}) {
            apps.add(new PromoApp(app[0], "", "", app[1], "", "", "", "", ""));
        }
        ArrayList<PromoApp> unique = receiver.removeDuplicateApps(apps);
        assertEquals(2, unique.size());
        assertEquals("first", unique.get(0).getPackageName());
        assertEquals("B", unique.get(1).getName());
    }

    @Test
    public void getTimeMillisShiftsDaysAndSetsTheHour() {
        Calendar expected = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(receiver.getTimeMillis(2, 13));
        expected.add(Calendar.DATE, 2);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
    }
}
