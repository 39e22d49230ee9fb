/*
 * Checks two SDK dialogs under Robolectric against a started activity. The activity's application
 * is handed to ActivityHelper first, so that resource ids and strings can be looked up by name.
 * One test calls IxmeRiaGameDialog.createToast with three kinds of argument and reads the view it
 * inflated. The other has CommonWebChromeClient show a JavaScript alert, then clicks the alert's
 * positive button to confirm the JsResult.
 */
package com.ixmeria.sdklib.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ActivityHelper must be initialised before any dialog is built, because getIdResId and
        // the string-by-name lookups in createToast go through it.
        ActivityHelper.init(activity.getApplication());
    }

    @Test
    public void sdkToastShowsAStringResourceByNameJoinsTwoTextsAndHidesAMissingImage() {
        IxmeRiaGameDialog dialog = new IxmeRiaGameDialog(activity);
        // The second argument names a string resource, so its text replaces the name, and a
        // newline joins it to the third argument. An image name with no matching drawable hides
        // the image view.
        dialog.createToast("no_such_image", "niuString_btn_confirm", "second line");
        TextView text = dialog.view.findViewById(ActivityHelper.getIdResId("text"));
        assertEquals("确定\nsecond line", text.getText().toString());
        assertEquals(View.GONE, dialog.view.findViewById(ActivityHelper.getIdResId("image")).getVisibility());

        // This text is not a resource name, so it is kept as given. An empty second text adds no
        // newline, and a null image name leaves the image visible.
        dialog.createToast(null, "only one", "");
        text = dialog.view.findViewById(ActivityHelper.getIdResId("text"));
        assertEquals("only one", text.getText().toString());
        assertEquals(View.VISIBLE, dialog.view.findViewById(ActivityHelper.getIdResId("image")).getVisibility());

        // With both texts empty, the text view itself is hidden.
        dialog.createToast(null, "", "");
        assertEquals(View.GONE, dialog.view.findViewById(ActivityHelper.getIdResId("text")).getVisibility());
    }

    @Test
    public void jsAlertIsTitledAndItsButtonConfirmsTheResult() {
        AtomicBoolean confirmed = new AtomicBoolean();
        // The JsResult's callback records whether confirm or cancel was reported, so the click
        // below can be checked.
        JsResult result = new JsResult(r -> confirmed.set(r.getResult()));
        assertTrue(new CommonWebChromeClient(activity).onJsAlert(null, "http://page", "Hello", result));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("Hello", shadowOf(dialog).getMessage().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        // The dialog delivers button clicks through the main looper's message queue, so the looper
        // is idled before the flag is read.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed.get());
    }
}
