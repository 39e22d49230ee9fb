/*
 * Robolectric tests of ActivityHelper's UI and system helpers: toasts, resource lookup by name,
 * app facts, the shared progress dialog, confirm and alert dialogs, notifications, popups and
 * views found by name, settings and intent checks, running services and the MAC address. setUp
 * builds a started activity, initialises ActivityHelper with its application and stores the
 * package name in IxmeRiaGameData before any helper runs.
 */
package com.ixmeria.sdklib.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixmeria.sdklib.R;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {
    /**
     * A framework drawable, so the notification icon resolves without any app resource.
     */
    private static final int ICON = android.R.drawable.stat_notify_sync;
    private Activity activity;
    private Application app;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        ActivityHelper.init(app);
        IxmeRiaGameData.getInstance().setPackage_name(app.getPackageName());
    }

    @Test
    public void toastsResourcesAndTheAppsOwnFacts() {
        ActivityHelper.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // A resource id is resolved to its string, here the app name, and shown with LENGTH_LONG.
        ActivityHelper.showLongToast(R.string.app_name);
        assertEquals("BeeBooms", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        assertEquals(R.string.app_name, ActivityHelper.getStringResId("app_name"));
        // An unknown name gives id 0, and the bitmap lookup for it gives null rather than
        // throwing.
        assertEquals(0, ActivityHelper.getImageResId("no_such_image"));
        assertNull(ActivityHelper.getBitmapByName("no_such_image"));
        assertEquals("1.0", ActivityHelper.getCurrentVersionName());
        assertEquals(1, ActivityHelper.getCurrentVersion());
        assertEquals("BeeBooms", ActivityHelper.getApplicationLabel());
        assertEquals("BeeBooms", ActivityHelper.getApplicationName());

        float density = app.getResources().getDisplayMetrics().density;
        // The dp-to-px conversion rounds dp times density: at density 1.5, 16 dp gives 24 px; at
        // 1.0, it gives 16 px.
        assertEquals(Math.round(16 * density), ActivityHelper.calDpi2px(16));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ActivityHelper.getScreenWidth());
        assertTrue(ActivityHelper.getBaseCachePath().endsWith(File.separator));
    }

    @Test
    public void theProgressDialogIsSharedUntilDismissed() {
        // The progress dialog is held statically, so it is dismissed first in case an earlier test
        // left one showing.
        ActivityHelper.dismissProgressDialog();
        ActivityHelper.showProgressDialog(activity, "Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // A second show while a dialog is visible reuses that dialog instead of stacking a new
        // one, whatever title and message are passed.
        ActivityHelper.showProgressDialog(activity, "Title", "Again");
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(first.isShowing());

        ActivityHelper.dismissProgressDialog();
        assertFalse(first.isShowing());
        // Once dismissed, the next show builds a new dialog; the final dismiss leaves no shared
        // dialog behind for later tests.
        ActivityHelper.showProgressDialog(activity, "Next");
        assertNotSame(first, ShadowDialog.getLatestDialog());
        ActivityHelper.dismissProgressDialog();
    }

    private static String label(AlertDialog dialog, int which) {
        return dialog.getButton(which).getText().toString();
    }

    @Test
    public void dialogsFallBackToOkAndCancelAndShowNeutralOnlyWithALabel() {
        // Label ids of 0 fall back to the platform OK and Cancel strings, and a neutral label of 0
        // keeps that button GONE.
        ActivityHelper.showConfirmDialog(activity, 0, "Title", "Message", true, 0, null, 0, null, 0, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(android.R.string.ok), label(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals(app.getString(android.R.string.cancel), label(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismiss after a click is posted to the main looper, so the looper must run before
        // isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        AtomicInteger clicked = new AtomicInteger();
        // String labels are used as given, a non-null neutral label makes that button visible, and
        // a click on Yes passes BUTTON_POSITIVE to the listener.
        ActivityHelper.showConfirmDialog(activity, 0, "Title", "Message", true,
                "Yes", (d, which) -> clicked.set(which), "No", null, "Later", null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", label(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals("Later", label(dialog, DialogInterface.BUTTON_NEUTRAL));
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked.get());

        // The alert form shows the message and an OK button that dismisses it.
        ActivityHelper.showAlertDialog(activity, "Title", "Message", true);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(dialog).getMessage());
        assertEquals(app.getString(android.R.string.ok), label(dialog, DialogInterface.BUTTON_POSITIVE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationsShowTheirTextAndTapOnAChannelAndIdZeroIsTheDefault() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent tap = PendingIntent.getActivity(app, 0, new Intent(app, Activity.class), PendingIntent.FLAG_IMMUTABLE);
        // Trace: the default notification and showNotification with id 0 land in one slot, the
        // second replacing the first, while id 7 is separate, which makes two. None is kept under
        // id 0, so 0 maps to some other default id.
        ActivityHelper.showDefaultNotification(app, ICON, "ticker", "title", "text", null, null);
        ActivityHelper.showNotification(app, 0, ICON, "ticker 2", "title", "text", null, null);
        ActivityHelper.showNotification(app, 7, ICON, "ticker 7", "title 7", "text 7", null, tap);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        assertNull(shadowOf(nm).getNotification(0));
        Notification seven = shadowOf(nm).getNotification(7);
        // Id 7 keeps the tap intent and holds the title and text in its extras; it is posted on a
        // channel that exists in the manager.
        assertSame(tap, seven.contentIntent);
        assertEquals("title 7", seven.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("text 7", seven.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(nm.getNotificationChannel(seven.getChannelId()));

        // Cancelling id 0 removes the default-slot notification, leaving only id 7, which
        // cancelling 7 then removes.
        ActivityHelper.cancelNotification(app, 0);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("ticker 7", shadowOf(nm).getNotification(7).tickerText);
        ActivityHelper.cancelNotification(app, 7);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void popupWindowAndViewHelpersWorkOnViewsFoundByName() {
        // The layout and its views are looked up by resource name; the popup is focusable and
        // touchable, and accepts touches outside its bounds.
        int layout = ActivityHelper.getLayoutResId("niuString_view_toast_dialog");
        PopupWindow popup = ActivityHelper.createPopupWindow(activity, layout);
        assertTrue(popup.isFocusable() && popup.isTouchable() && popup.isOutsideTouchable());
        assertNotNull(popup.getContentView().findViewById(ActivityHelper.getIdResId("text")));

        activity.setContentView(layout);
        View text = activity.findViewById(ActivityHelper.getIdResId("text"));
        // Names with no matching view, such as no_such_view, are skipped, and every view that is
        // found gets the given visibility.
        ActivityHelper.visibleViews(activity, View.GONE, "image", "text", "no_such_view");
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, activity.findViewById(ActivityHelper.getIdResId("image")).getVisibility());

        AtomicInteger clicks = new AtomicInteger();
        // The listener is attached to the view found by name, so one click counts exactly once.
        ActivityHelper.setViewClickEvent(activity, v -> clicks.incrementAndGet(), "text");
        text.performClick();
        assertEquals(1, clicks.get());
        // This only checks that hiding the keyboard from a view in a started activity does not
        // throw.
        ActivityHelper.hideSoftInputFromWindow(text);
    }

    @Test
    public void settingsScreenIntentsServicesAndMac() {
        ActivityHelper.openSetting(activity);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this package's details page, built from the package name
        // stored in setUp.
        assertEquals("package:com.selranor.beebooms", settings.getDataString());

        Intent share = new Intent("com.example.SHARE");
        // An intent counts as available only once the package manager resolves it to at least one
        // activity.
        assertFalse(ActivityHelper.isIntentAvailable(app, share));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example";
        handler.activityInfo.name = "com.example.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(share, handler);
        assertTrue(ActivityHelper.isIntentAvailable(app, share));

        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(app, "com.example.SyncService");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(service));
        // Matching uses the full class name, so the prefix com.example.Sync does not count as
        // running.
        assertTrue(ActivityHelper.isServiceRunning("com.example.SyncService"));
        assertFalse(ActivityHelper.isServiceRunning("com.example.Sync"));

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        // Without ACCESS_WIFI_STATE the MAC is ""; once the permission is granted, some non-null
        // value is returned.
        assertEquals("", ActivityHelper.getMacAddress());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        assertNotNull(ActivityHelper.getMacAddress());
    }
}
