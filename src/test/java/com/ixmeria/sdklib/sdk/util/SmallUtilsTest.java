/*
 * Covers three small helpers. It checks RunOnce's gating by key, ProcFile reading a file and
 * surviving a Parcel round trip, and LogUtil's dependence on the SDK's show-log switch.
 */
package com.ixmeria.sdklib.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.sdk.util.processutil.ProcFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    @Test
    public void runOnceRunsAKeyAgainOnlyAfterStop() {
        AtomicInteger runs = new AtomicInteger();
        // A second run with the same key is skipped, a different key runs on its own, and stop
        // clears a key so it runs again. The count therefore goes 1, 2, 3.
        RunOnce.getInstance().run("login", runs::incrementAndGet);
        RunOnce.getInstance().run("login", runs::incrementAndGet);
        assertEquals(1, runs.get());
        RunOnce.getInstance().run("pay", runs::incrementAndGet);
        assertEquals(2, runs.get());
        RunOnce.getInstance().stop("login");
        RunOnce.getInstance().run("login", runs::incrementAndGet);
        assertEquals(3, runs.get());
    }

    @Test
    public void procFileKeepsItsContentThroughAParcel() throws Exception {
        File file = File.createTempFile("proc", ".txt");
        Files.writeString(file.toPath(), "line 1\nline 2\n");
        // ProcFile is created through an empty anonymous subclass.
        ProcFile proc = new ProcFile(file.getPath()) { };
        assertEquals("line 1\nline 2", proc.content);
        assertEquals(13, proc.length());

        Parcel parcel = Parcel.obtain();
        proc.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ProcFile back = ProcFile.CREATOR.createFromParcel(parcel);
        // After the parcel round trip, the path comes back in absolute form and the content
        // matches.
        assertEquals(file.getAbsolutePath(), back.getPath());
        assertEquals(proc.content, back.content);
    }

    @Test
    public void logUtilLogsOnlyWhenTheSdkShowsLogs() {
        // Messages logged while showLog is false are dropped, so only the e call reaches
        // ShadowLog. The switch is set back to false before the checks.
        IxmeRiaGame.getInstance().setShowLog(false);
        LogUtil.i("SmallUtils", "hidden");
        IxmeRiaGame.getInstance().setShowLog(true);
        LogUtil.e("SmallUtils", "shown");
        IxmeRiaGame.getInstance().setShowLog(false);
        assertEquals(1, ShadowLog.getLogsForTag("SmallUtils").size());
        assertTrue(ShadowLog.getLogsForTag("SmallUtils").get(0).msg.equals("shown"));
    }
}
