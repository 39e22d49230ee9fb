/*
 * Checks the SDK's ciphers by round trip: RC4 through upper-case hex, and DES through Base64. It
 * also checks one known MD5 digest. The nickname mixes CJK and ASCII characters to exercise UTF-8
 * handling.
 */
package com.ixmeria.sdklib.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class EncryptionTest {
    private static final String NICKNAME = "勇者 Hero_1";

    @Test
    public void rc4RoundTripsTextAsHexAndItsMainPrintsRight() {
        String hex = EncryptHelper.encryptByRC4(NICKNAME);
        assertTrue(hex.matches("[0-9A-F]+"));
        assertEquals(NICKNAME, EncryptHelper.decryptByRC4(hex));
        // A null input and an empty input both give an empty result rather than an exception.
        assertEquals("", EncryptHelper.encryptByRC4(null));
        assertEquals("", EncryptHelper.decryptByRC4(""));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // RC4Encrypt.main prints its self-check to System.out. The output is captured here, and
        // the original stream is restored in finally even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            RC4Encrypt.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().trim().endsWith("Right"));
    }

    @Test
    public void desRoundTripsThroughBase64() {
        String encoded = DES.encodeWithBase64(NICKNAME);
        assertNotEquals(NICKNAME, encoded);
        assertTrue(encoded.matches("[A-Za-z0-9+/]+=*"));
        assertEquals(NICKNAME, DES.decode(encoded));
        assertEquals("", DES.decode(""));
    }

    @Test
    public void md5IsLowerCaseHex() {
        // The MD5 of "abc" is a widely published test vector, so this pins both the digest and its
        // lower-case hex formatting.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptHelper.md5("abc"));
    }
}
