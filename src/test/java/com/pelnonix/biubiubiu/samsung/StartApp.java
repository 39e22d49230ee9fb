/*
 * Starts MainActivity against a local SdkServer and prints what reached it, without asserting
 * anything. It waits until the SDK logs under AppRequest, then stops the server. It then prints
 * the first recorded request's path and chosen header fields, followed by each MainActivity and
 * AppRequest log line.
 */
package com.pelnonix.biubiubiu.samsung;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start in its host, Robolectric, with the SDK server's stand-in on this machine. Not a
 * test (the normal test run leaves it out): mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SdkServer server = new SdkServer();
        server.useAsProxy();
        HostDevice.sign(RuntimeEnvironment.getApplication());
        // Turns SDK logging on, because LogUtil drops messages while it is off.
        IxmeRiaGame.getInstance().setShowLog(true);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Pumps the main looper until the first AppRequest log line appears, failing after 30 s.
        HostDevice.runMainLooperUntil(() -> ShadowLog.getLogsForTag("AppRequest").size() > 0);
        server.stop();

        // If no request reached the server, received.get(0) throws.
        SdkServer.Received activation = server.received.get(0);
        System.out.println("== device activation that reached the server: " + activation.path
                + " app_id=" + activation.fields.get("app_id") + " channel=" + activation.fields.get("channel")
                + " user_id=" + activation.fields.get("user_id") + " sid=" + activation.fields.get("sid"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("MainActivity") || item.tag.equals("AppRequest")) {
                System.out.println("== " + item.tag + ": " + item.msg);
            }
        }
    }
}
