/*
 * Robolectric tests for push delivery, local settings, the options list, the update check and shop
 * logout, run against the stub shop server held in the inherited server field. Push tests first
 * set the notification hours with hours(), then send the broadcast built by push() and count
 * posted notifications through the NotificationManager shadow. A notification's content intent is
 * replayed as an AlarmAlert activity, whose positive button starts main. Options tests reach
 * OptionListActivity through options() and click rows that row() lays out. Any code that needs a
 * login gets it from "loginstr" in the "login" preferences file, written before that code starts.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.push.TuisongService;
import stubs.server.PushEndpoints;
import stubs.server.ShopServer;

/** Push notifications, local settings, the options list and the update check. */
@RunWith(RobolectricTestRunner.class)
public class PushOptionsTest extends AppTestBase {

    /**
     * Every helper goes through this one Robolectric application, so broadcasts, services and
     * preferences all share a single context.
     */
    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The package name plus "_preferences", in private mode, is the file that the framework's
        // default preferences use, so values written here are the ones LocalSettingsActivity reads
        // and writes.
        return app().getSharedPreferences("cn.ralrotra.client161788_preferences", 0);
    }

    /** Notification hours that hold the current hour, or that leave it out. */
    private static void hours(boolean now) {
        // Both bounds are inclusive hours of the day. With now true the range is 0 to 23, the
        // whole day. With now false it skips the current hour: at 10 it is 11 to 23, and at 23 it
        // is 0 to 22.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int start = now ? 0 : (hour < 23 ? hour + 1 : 0);
        int end = now ? 23 : (hour < 23 ? 23 : hour - 1);
        // The hours are stored as strings, and commit() is used rather than apply() so they are
        // written before the broadcast that follows.
        prefs().edit().putString("starttime", "" + start).putString("endtime", "" + end).commit();
    }

    private static List<Notification> notifications() {
        // Returns every notification posted so far, in any order, so tests compare counts or sets
        // rather than positions.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent push(String text) {
        // setPackage limits delivery to this app's receivers. Tests change the defaults by
        // chaining putExtra, since a later put under the same key replaces the earlier value.
        return new Intent("android.cn.zhui.push161788").setPackage(app().getPackageName())
                .putExtra("SCID", 7).putExtra("NewLastID", 55L).putExtra("NewContent", text).putExtra("ZhuiType", 4);
    }

    @Test
    public void pushInHoursNotifiesAndItsAlertOpensMain() {
        hours(true);
        app().sendBroadcast(push("Parcel sent"));
        waitFor(() -> notifications().size() == 1);
        // The notification holds a PendingIntent. Robolectric does not fire it, so its saved
        // intent is used to build AlarmAlert directly.
        Intent alertIntent = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, alertIntent).setup().get();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Parcel sent"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(alert).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(alert).getNextStartedActivity();
        assertEquals(main.class.getName(), toMain.getComponent().getClassName());
        assertEquals(7, toMain.getIntExtra("SCID", 0));
        assertTrue(alert.isFinishing());
        // NewLastID 56 differs from the first push's 55. The test expects a second notification
        // beside the first, not one that replaces it.
        app().sendBroadcast(push("Parcel arrived").putExtra("NewLastID", 56L));
        waitFor(() -> notifications().size() == 2);
        // Both notifications are matched as a set of their NewContent texts, because
        // getAllNotifications gives no fixed order.
        assertEquals(java.util.Set.of("Parcel sent", "Parcel arrived"), notifications().stream().map(n ->
                shadowOf(n.contentIntent).getSavedIntent().getStringExtra("NewContent")).collect(java.util.stream.Collectors.toSet()));
    }

    @Test
    public void aPushOfTheServerOpensThePageItNames() {
        hours(true);
        // In a seeded push row, index 3 is the text, 4 the type and 5 the id. The same layout is
        // used for the records sent through PushEndpoints below.
        String[] record = server.seed("push").get(0);
        app().sendBroadcast(push(record[3]).putExtra("ZhuiType", Integer.parseInt(record[4]))
                .putExtra("ZhuiID", Integer.parseInt(record[5])));
        waitFor(() -> notifications().size() == 1);
        Intent alertIntent = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, alertIntent).setup().get();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(alert).peekNextStartedActivity() != null);
        // The login is written after the alert has run but before main is built from the alert's
        // intent, because main opens the named page only with a login in place.
        app().getSharedPreferences("login", 0).edit().putString("loginstr", "seeduser0001login").commit();
        main home = Robolectric.buildActivity(main.class, shadowOf(alert).getNextStartedActivity()).setup().get();
        assertTrue(texts(next(home, BaseActivity.class).dispatcher).contains("Parcel 1002"));
    }

    @Test
    public void aPushedProductOrCommodityOpensTheItemItNames() {
        app().getSharedPreferences("login", 0).edit().putString("loginstr", "seeduser0001login").commit();
        // The push intent goes straight in as main's launch intent. Type 200 with id 3 must open
        // an item page that shows stock, and type 201 with id 1 must open a commodity page whose
        // WebView loads its HTML.
        main home = Robolectric.buildActivity(main.class, push("Wool cap").putExtra("ZhuiType", 200).putExtra("ZhuiID", 3)).setup().get();
        BaseActivity item = next(home, BaseActivity.class);
        waitFor(() -> texts(item.dispatcher).contains("In stock: 12"));
        main again = Robolectric.buildActivity(main.class, push("Spring jacket").putExtra("ZhuiType", 201).putExtra("ZhuiID", 1)).setup().get();
        android.webkit.WebView web = find(next(again, BaseActivity.class).dispatcher, android.webkit.WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Light and warm"));
    }

    @Test
    public void pushOutsideHoursOrWithNotificationOffPostsNothing() {
        // The first push arrives outside the hours. The second arrives inside them but with
        // bgnotification off. Neither one may post a notification.
        hours(false);
        app().sendBroadcast(push("Late"));
        hours(true);
        prefs().edit().putBoolean("bgnotification", false).commit();
        app().sendBroadcast(push("Off"));
        waitFor(() -> true);
        assertEquals(0, notifications().size());
    }

    @Test
    public void httpModePollsTheServerAndNotifiesEachPushOnce() {
        hours(true);
        // 3600000 ms is one hour. The alarm the service schedules must repeat at exactly this
        // interval.
        prefs().edit().putString("interval", "3600000").commit();
        // The connectivity shadow reports background data as allowed and a connected Wi-Fi network
        // as active before CheckNewService is created.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().getSharedPreferences("login", 0).edit().putString("loginstr", "seeduser0001login").commit();
        Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(3600000, alarm.getIntervalMs());
        // Delivering the alarm's saved intent straight to CheckAlarmReceiver stands in for the
        // alarm firing. The first tick must post the two pushes the server holds for this login.
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        new CheckAlarmReceiver().onReceive(app(), tick);
        waitFor(() -> notifications().size() == 2);
        // A second tick with the same pushes must add nothing, so each push is notified only once.
        new CheckAlarmReceiver().onReceive(app(), tick);
        waitFor(() -> true);
        assertEquals(2, notifications().size());
    }

    @Test
    public void socketModeBindsTheTokenAndAPushedRecordNotifies() throws Exception {
        hours(true);
        main home = launchRegistered();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent start = shadowOf(app()).getNextStartedService();
        // Robolectric records a service start without running it, so TuisongService is built and
        // started by hand from the recorded intent.
        assertEquals(TuisongService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(TuisongService.class, start).create().startCommand(0, 1);
        // This keeps retrying until the stub accepts a record for the login. The record follows
        // the same layout as a seeded push row.
        waitFor(() -> PushEndpoints.push(server, "seeduser0001login",
                new String[]{"300", "7", "1", "Sale now", "4", "0"}));
        waitFor(() -> notifications().size() == 1);
        // The server's "push.tokens" map, keyed by login, must hold the same token the app keeps
        // in main.token.
        assertEquals(main.token, ((java.util.Map) server.state.get("push.tokens")).get("seeduser0001login"));
    }

    @Test
    public void afterARebootThePushServiceSaysTheBoundToken() throws Exception {
        hours(true);
        launchRegistered();
        // This takes the start made by launchRegistered off the queue, so the call after the boot
        // returns the start that BootReceiver made.
        waitFor(() -> shadowOf(app()).getNextStartedService() != null);
        // main.token is emptied before the boot broadcast, yet a pushed record must still produce
        // a notification.
        main.token = "";
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(TuisongService.class, start).create().startCommand(0, 1);
        waitFor(() -> PushEndpoints.push(server, "seeduser0001login", new String[]{"301", "7", "1", "Back on", "4", "1"}));
        waitFor(() -> notifications().size() == 1);
    }

    @Test
    public void bootStartsThePushServiceOnlyWithALogin() {
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(null, shadowOf(app()).peekNextStartedService());
        app().getSharedPreferences("login", 0).edit().putString("loginstr", "seeduser0001login").commit();
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The service is started by its action string, not by its component name.
        assertEquals("cn.ralrotra.push.TuisongService", shadowOf(app()).getNextStartedService().getAction());
    }

    @Test
    public void localSettingsStartStopAndSummarise() {
        LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        Preference notify = settings.findPreference("bgnotification");
        // change() calls only the listener and does not store the value itself. So the stored
        // interval and vibrate values checked below must have been written by the listener.
        change(notify, false);
        assertEquals(TuisongService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals("Off", notify.getSummary().toString());
        change(notify, true);
        assertEquals(TuisongService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        Preference interval = settings.findPreference("interval");
        // 86400000 ms is 24 hours, which the summary shows as "A day".
        change(interval, "86400000");
        assertEquals("A day", interval.getSummary().toString());
        assertEquals("86400000", prefs().getString("interval", ""));
        Preference start = settings.findPreference("starttime");
        // A start hour of "9" is summarised as "9:00".
        change(start, "9");
        assertEquals("9:00", start.getSummary().toString());
        change(settings.findPreference("vibrate"), true);
        assertTrue(prefs().getBoolean("vibrate", false));
    }

    private static void change(Preference pref, Object value) {
        pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value);
    }

    private static OptionListActivity options() {
        main home = home();
        unnamed.ActionItem item = new unnamed.ActionItem();
        // Dispatching an action of type 17 from home opens the options list.
        item.type = 17;
        unnamed.ActionDispatcher.dispatch(home, item, null);
        return next(home, OptionListActivity.class);
    }

    private static View row(OptionListActivity options, int i) {
        ListView list = options.listView;
        // MeasureSpec 0 is UNSPECIFIED with size 0. Laying out at 480 by 2000 makes the ListView
        // create its row views; until then getChildAt returns null. Rows 0 to 3 are account, local
        // settings, update check and shop logout.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    @Test
    public void optionsOpenSettingsAndManageAccount() {
        OptionListActivity options = options();
        row(options, 1).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        row(options, 0).performClick();
        // Confirming the account dialog must open ManageAccountActivity with isExtends set to
        // true.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(options).peekNextStartedActivity() != null);
        Intent manage = shadowOf(options).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), manage.getComponent().getClassName());
        assertTrue(manage.getBooleanExtra("isExtends", false));
    }

    @Test
    public void updateCheckPromptsReportsOrFails() {
        OptionListActivity options = options();
        row(options, 2).performClick();
        // The server's seeded update offers version 2.0. Accepting it must start an ACTION_VIEW
        // intent.
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).toString().contains("2.0"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(options).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(options).getNextStartedActivity().getAction());
        // With no update rows the check reports the latest version. Once the server is stopped, it
        // reports a failure instead.
        server.seed("update").clear();
        row(options, 2).performClick();
        waitFor(() -> "You have the latest version.".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        row(options, 2).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Could not check for an update."));
    }

    @Test
    public void shopLogoutEndsTheSessionOrFails() {
        OptionListActivity options = options();
        // Logout with the server down must show the failure toast and also dismiss the progress
        // dialog.
        server.stop();
        row(options, 3).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Logout failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
        server = ShopServer.start(ShopServer.DEFAULT_PORT);
        // Toasts are reset, so the next wait cannot pass on the toast left by the first attempt.
        ShadowToast.reset();
        row(options, 3).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A running server with no "shopSessions" entry still fails the logout.
        waitFor(() -> "Logout failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
        // Once the login has a session, logout must remove it from the map, finish with result
        // code 10099 and show a toast.
        java.util.Map sessions = new java.util.HashMap();
        sessions.put("seeduser0001login", "13800000001");
        server.state.put("shopSessions", sessions);
        row(options, 3).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(options::isFinishing);
        assertEquals(10099, shadowOf(options).getResultCode());
        assertTrue(sessions.isEmpty());
        assertEquals("You are logged out of the shop.", ShadowToast.getTextOfLatestToast());
    }
}
