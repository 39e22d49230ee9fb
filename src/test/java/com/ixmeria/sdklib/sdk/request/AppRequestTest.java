/*
 * Robolectric tests of AppRequest's GET and POST helpers, checking how each outcome reaches a
 * ResultHandlerInEvent. setUp signs the app, initialises ActivityHelper, the SDK's app info and
 * the HTTP client, and starts a local SdkServer; each test then reads what Answer captured. Some
 * tests move the proxy port to a plain-text server or to a closed port, or remove the active
 * network.
 */
package com.ixmeria.sdklib.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.sdk.common.Extra;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;
import com.ixmeria.sdklib.sdk.util.ActivityHelper;
import com.ixmeria.sdklib.server.SdkServer;
import com.pelnonix.biubiubiu.samsung.HostDevice;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AppRequestTest {
    private SdkServer server;
    private Application app;

    /** What the SDK's handler was handed. */
    static class Answer implements ResultHandlerInEvent {
        volatile JSONObject result;
        volatile boolean failed;

        @Override
        public void doResultHandler(JSONObject jsonObject) {
            result = jsonObject;
        }

        @Override
        public void doExceptionHandler() {
            failed = true;
        }

        Answer await() throws InterruptedException {
            // Pumps the main looper until either callback fires; it does not wait for both, so
            // failure tests check result separately.
            HostDevice.runMainLooperUntil(() -> result != null || failed);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostDevice.sign(app);
        ActivityHelper.init(app);
        IxmeRiaGameData.getInstance().setAppinfo(new IxmeRiaGameInfo(Robolectric.buildActivity(Activity.class).get()));
        IxmeRiaGame.initOkGo(app);
        server = new SdkServer();
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void jsonAnswersReachTheResultHandlerForGetAndPost() throws Exception {
        Answer get = new Answer();
        AppRequest.AppGet(app, Extra.URL.DEVICE_POST_URL, null, get);
        assertEquals(1, get.await().result.getInt("result"));
        // The first recorded request is the GET, and it carries the package name field.
        assertEquals("com.selranor.beebooms", server.received.get(0).fields.get("packname"));

        Answer post = new Answer();
        AppRequest.AppPost(app, Extra.URL.LOGOUT_POST_URL, null, post);
        assertEquals("ok", post.await().result.getString("desc"));
        assertEquals("/android/logout", server.received.get(1).path);
    }

    @Test
    public void httpErrorsAndNonJsonAnswersReachTheExceptionHandler() throws Exception {
        Answer notFound = new Answer();
        // An unknown path gives an HTTP error, which goes to the exception handler.
        AppRequest.AppGet(app, Extra.URL.SDK_HOST_URL + "/android/none", null, notFound);
        assertTrue(notFound.await().failed);

        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            // Answers 200 with the five bytes "hello", which is not JSON.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        plain.start();
        // Later requests use this server as proxy; evicting the pool stops OkHttp from reusing a
        // connection still open to the previous proxy.
        System.setProperty("http.proxyPort", String.valueOf(plain.getAddress().getPort()));
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            Answer text = new Answer();
            AppRequest.AppPost(app, Extra.URL.ROLE_POST_URL, null, text);
            // A 200 answer that does not parse as JSON still counts as a failure, and the result
            // handler is never called.
            assertTrue(text.await().failed);
            assertNull(text.result);
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void anUnreachableServerReachesTheExceptionHandler() throws Exception {
        // The socket takes a free loopback port and try-with-resources closes it straight away,
        // leaving nothing listening there, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Answer answer = new Answer();
        AppRequest.AppGet(app, Extra.URL.DEVICE_POST_URL, null, answer);
        assertTrue(answer.await().failed);
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheExceptionHandlerIsTold() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both requests fail through the exception handler.
        shadowOf(cm).setActiveNetworkInfo(null);
        Answer offline = new Answer();
        Answer offlinePost = new Answer();
        AppRequest.AppGet(app, Extra.URL.DEVICE_POST_URL, null, offline);
        AppRequest.AppPost(app, Extra.URL.LOGOUT_POST_URL, null, offlinePost);

        shadowOf(cm).setDefaultNetworkActive(true);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        Answer online = new Answer();
        AppRequest.AppGet(app, Extra.URL.ROLE_POST_URL, null, online);
        online.await();
        // By the time the online request completes, it is the only one the server has received.
        assertEquals(1, server.received.size());
        assertEquals("/android/role", server.received.get(0).path);
        assertTrue(offline.failed && offlinePost.failed);
        assertNull(offline.result);
    }
}
