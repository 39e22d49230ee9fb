/*
 * Checks ProjectHelper's lookups against a cleared IxmeRiaGameData singleton. It covers the
 * channel id read from assets, language strings from the JVM locale and from the game's language
 * setting, and package helpers that query, install and open downloads through Android intents.
 * clearInstance in setUp keeps a channel or app info stored by one test from reaching the next.
 */
package com.ixmeria.sdklib.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProjectHelperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ActivityHelper.init(app);
        IxmeRiaGameData.clearInstance();
        IxmeRiaGameData.getInstance().setPackage_name(app.getPackageName());
    }

    @Test
    public void channelIdIsReadOnceFromTheAssetsAndTheSkyChannelDefaults() {
        // With readChannel false, the first call reads the channel from the assets. After that the
        // stored channel id is what counts, so setChannelID changes the result.
        IxmeRiaGameData.getInstance().setReadChannel(false);
        assertEquals("cloudtop", ProjectHelper.getChannelID(app));
        IxmeRiaGameData.getInstance().setChannelID("set later");
        assertEquals("set later", ProjectHelper.getChannelID(app));
        // readSkyChannelInfo gives the same channel value as the assets read.
        assertEquals("cloudtop", ProjectHelper.readSkyChannelInfo(app));
    }

    private static String langFor(Locale locale) {
        // getLangString reads the JVM default locale, so each call sets the locale first. The
        // caller restores the original locale in finally.
        Locale.setDefault(locale);
        return ProjectHelper.getLangString();
    }

    @Test
    public void languageStringsFollowTheLocaleAndTheGamesLanguage() {
        Locale before = Locale.getDefault();
        try {
            assertEquals("zh-tw", langFor(Locale.TAIWAN));
            assertEquals("zh-cn", langFor(Locale.CHINA));
            // Chinese for Hong Kong gives "zh-cn", not "zh-tw"; the Taiwan locale gives "zh-tw".
            assertEquals("zh-cn", langFor(new Locale("zh", "HK")));
            assertEquals("en", langFor(Locale.US));
        } finally {
            Locale.setDefault(before);
        }

        // With no app info set, getGameLangString gives English.
        assertEquals("en", ProjectHelper.getGameLangString());
        IxmeRiaGameInfo info = new IxmeRiaGameInfo(Robolectric.buildActivity(Activity.class).get());
        IxmeRiaGameData.getInstance().setAppinfo(info);
        // The two arrays pair by index. IDS_DEFAULT maps to "en", the same as IDS_ENGLISH.
        int[] languages = {IxmeRiaGame.IDS_DEFAULT, IxmeRiaGame.IDS_ENGLISH, IxmeRiaGame.IDS_JAPAN,
                IxmeRiaGame.IDS_KOREA, IxmeRiaGame.IDS_TAIWAN, IxmeRiaGame.IDS_CHINA};
        String[] expected = {"en", "en", "ja", "ko", "zh-tw", "zh-cn"};
        for (int i = 0; i < languages.length; i++) {
            info.setLanguage(languages[i]);
            assertEquals(expected[i], ProjectHelper.getGameLangString());
        }
    }

    @Test
    public void apkHelpersCheckInstallAndOpenTheBrowser() {
        assertTrue(ProjectHelper.checkApkExist(app, app.getPackageName()));
        assertFalse(ProjectHelper.checkApkExist(app, "com.example.absent"));
        // An empty package name reports the package as not installed rather than throwing.
        assertFalse(ProjectHelper.checkApkExist(app, ""));

        // installApk starts an ACTION_VIEW intent with a file: URI built from the path and the APK
        // MIME type.
        ProjectHelper.installApk("/sdcard/game.apk", app);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file:///sdcard/game.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // downApkWithBrowse then takes its no-handler branch and shows a toast.
        shadowOf(app).checkActivities(true);
        ProjectHelper.downApkWithBrowse("http://download.example/game.apk", Robolectric.buildActivity(Activity.class).get());
        assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
    }
}
