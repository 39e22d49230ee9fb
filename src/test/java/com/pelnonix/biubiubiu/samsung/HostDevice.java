package com.pelnonix.biubiubiu.samsung;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import java.security.cert.CertificateFactory;
import java.util.function.BooleanSupplier;

/**
 * What a device gives the app and Robolectric's host does not: the installed package's signing
 * certificate; and a main looper that runs until an answer from another thread is back.
 */
public class HostDevice {

    public static void sign(Context context) throws Exception {
        byte[] cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(HostDevice.class.getResourceAsStream("/app-cert.pem")).getEncoded();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature(cert)};
    }

    public static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
