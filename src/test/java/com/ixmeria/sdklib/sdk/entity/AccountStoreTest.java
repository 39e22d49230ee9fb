/*
 * Robolectric tests of IxmeRiaGameData's account storage. Each test starts from a new singleton.
 * account builds a login entity with an id, the nickname "nick <id>" and an update time, and
 * listedIds reads the ordered account list as ids. The tests cover the last-login record, the
 * encrypted account file, newest-first order, which deleted accounts stay stored, the newer-wins
 * rule, field updates, what clearInstance keeps, and JSON round trips.
 */
package com.ixmeria.sdklib.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.sdk.util.ActivityHelper;
import com.ixmeria.sdklib.sdk.util.EncryptHelper;
import com.ixmeria.sdklib.sdk.util.FileUtils;
import com.ixmeria.sdklib.sdk.util.PreferencesHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    /**
     * Base update time; the tests depend only on its order relative to T - 1, T + 1 and T + 2.
     */
    private static final long T = 1765900000000L;
    private IxmeRiaGameData data;

    @Before
    public void setUp() {
        ActivityHelper.init(RuntimeEnvironment.getApplication());
        // The singleton is static, so it is cleared before each test to stop a login carrying over
        // from an earlier test.
        IxmeRiaGameData.clearInstance();
        data = IxmeRiaGameData.getInstance();
    }

    private static LoginJSONResultEntity account(String id, long time) {
        LoginJSONResultEntity entity = new LoginJSONResultEntity();
        entity.setUserId(id);
        entity.setNickName("nick " + id);
        entity.setUpdatetime(time);
        return entity;
    }

    private List<String> listedIds() {
        List<String> ids = new ArrayList<>();
        for (LoginJSONResultEntity entity : data.getUserInfoListOrderForUpdateTime()) {
            ids.add(entity.getUserId());
        }
        return ids;
    }

    @Test
    public void loginSuccessKeepsTheLastLoginAndTheAccountListEncrypted() {
        data.saveUserLoginInfoForLoginedSuccess(account("u1", 0));
        assertEquals("u1", data.getIxmeRiaGameUserInfo().getUserId());
        assertEquals("u1", data.getLastLoginedUserInfo().getUserId());
        assertEquals(List.of("u1"), listedIds());

        // The account file IxmeRiaGame_ul must not show the id in plain text, yet RC4-decrypting
        // it reveals the JSON field "userid":"u1". The last-login preference must be non-empty and
        // must not show the id either.
        String file = FileUtils.readContent(FileUtils.getInternalFileDir() + "IxmeRiaGame_ul");
        assertFalse(file.contains("u1"));
        assertTrue(EncryptHelper.decryptByRC4(file).contains("\"userid\":\"u1\""));
        String saved = PreferencesHelper.getInstance("NIUENGAME_PFRFILE_USER_CONFIG").getString("NIUENGAME_KEY_LASTLOGINEDUSERINFO");
        assertFalse(saved.isEmpty() || saved.contains("u1"));

        // Clearing the last login leaves stored accounts alone; saveUserInfo and getUserInfo work
        // by id, and an unknown id gives null.
        data.clearLastLoginUserInfo();
        assertNull(data.getLastLoginedUserInfo());
        data.saveUserInfo(account("u9", T), "u9");
        assertEquals("nick u9", data.getUserInfo("u9").getNickName());
        assertNull(data.getUserInfo("u8"));
    }

    @Test
    public void listIsNewestFirstWithItsTimesKeptAndDeletedAccountsHidden() {
        // Inserted in the order T, T + 2, T + 1 but listed c, b, a: the list sorts by update time,
        // newest first, and keeps each time exactly as given.
        data.updateUserInfoToStorage(account("a", T), false);
        data.updateUserInfoToStorage(account("c", T + 2), false);
        data.updateUserInfoToStorage(account("b", T + 1), false);
        assertEquals(List.of("c", "b", "a"), listedIds());
        assertEquals(T + 1, data.getLocalUserInfo("b").getUpdatetime());

        // An entity with the same id but time 0 is enough to delete b; a and c still count as
        // logged-in accounts.
        data.deleteAccount(account("b", 0));
        assertEquals(List.of("c", "a"), listedIds());
        assertTrue(data.hasLoginedUserList());
    }

    @Test
    public void deletedAccountsLeaveTheFileUnlessSaveKeepsThem() {
        LoginJSONResultEntity plain = account("plain", T);
        LoginJSONResultEntity auto = account("auto", T);
        auto.setIsAutoAssign("1");
        LoginJSONResultEntity email = account("email", T);
        email.setFlag_updateEmail("0");
        LoginJSONResultEntity password = account("password", T);
        password.setFlag_updatePassword("0");
        // Each account is stored, then deleted. The plain one leaves storage entirely. Any with
        // isAutoAssign "1", or with flag_updateEmail or flag_updatePassword "0", stays with
        // isdelete "1". None is listed, and hasLoginedUserList is false, so it counts listed
        // accounts only.
        for (LoginJSONResultEntity entity : List.of(plain, auto, email, password)) {
            data.updateUserInfoToStorage(entity, false);
            data.deleteAccount(entity);
        }
        assertNull(data.getLocalUserInfo("plain"));
        for (String kept : List.of("auto", "email", "password")) {
            assertEquals("1", data.getLocalUserInfo(kept).getIsdelete());
        }
        assertTrue(listedIds().isEmpty());
        assertFalse(data.hasLoginedUserList());
    }

    @Test
    public void aStoredAccountIsUpdatedOnlyByANewerOne() {
        data.updateUserInfoToStorage(account("u", T), false);
        LoginJSONResultEntity older = account("u", T - 1);
        older.setNickName("older");
        // The same id at T - 1 is ignored and the nickname stays "nick u"; at T + 1, both the
        // nickname and the time are replaced.
        data.updateUserInfoToStorage(older, false);
        assertEquals("nick u", data.getLocalUserInfo("u").getNickName());

        LoginJSONResultEntity newer = account("u", T + 1);
        newer.setNickName("newer");
        data.updateUserInfoToStorage(newer, false);
        assertEquals("newer", data.getLocalUserInfo("u").getNickName());
        assertEquals(T + 1, data.getLocalUserInfo("u").getUpdatetime());
    }

    @Test
    public void nicknameEmailAndPasswordUpdatesReachTheStore() throws Exception {
        data.saveUserLoginInfoForLoginedSuccess(account("u1", 0));
        // The pauses space the updates out in time, since the store replaces a record only with a
        // newer one, as the previous test shows.
        Thread.sleep(5);
        data.updateAccountNickname("勇者");
        assertEquals("勇者", data.getLocalUserInfo("u1").getNickName());
        assertEquals("勇者", data.getLastLoginedUserInfo().getNickName());

        Thread.sleep(5);
        // Updating the email sets usercode and sets flag_updateEmail to "1", both in the stored
        // account and in the last-login record.
        data.updateUserEmail("a@b.example");
        LoginJSONResultEntity stored = data.getLocalUserInfo("u1");
        assertEquals("a@b.example", stored.getUsercode());
        assertEquals("1", stored.getFlag_updateEmail());
        assertEquals("a@b.example", data.getLastLoginedUserInfo().getUsercode());

        // The password is set on the current login entity. After updatePassword, the stored copy
        // holds "" instead, flag_updatePassword is "1" and isAutoAssign is "0".
        data.getLoginJSONResultEntity().setPassword("secret");
        Thread.sleep(5);
        data.updateUserPassword();
        stored = data.getLocalUserInfo("u1");
        assertEquals("", stored.getPassword());
        assertEquals("1", stored.getFlag_updatePassword());
        assertEquals("0", stored.getIsAutoAssign());
    }

    @Test
    public void clearInstanceKeepsTheSettingsAndDropsTheLogin() {
        IxmeRiaGameInfo info = new IxmeRiaGameInfo(Robolectric.buildActivity(Activity.class).get());
        data.setAppinfo(info);
        data.setShowLog(true);
        data.setHiddenSwitchAccount(true);
        data.setChannel("c1");
        data.setGooglePay(false);
        data.setShowFaceBookLogin(true);
        data.setDebug(true);
        data.setLoginJSONResultEntity(account("u1", T));

        // clearInstance carries the app info (the same object), the channel and every flag set
        // above, the false pay flag included, into the new instance. It drops the login entity, so
        // the fresh instance is not logged in and has no user info.
        IxmeRiaGameData.clearInstance();
        IxmeRiaGameData fresh = IxmeRiaGameData.getInstance();
        assertSame(info, fresh.getAppinfo());
        assertTrue(fresh.isShowLog() && fresh.isHiddenSwitchAccount());
        assertFalse(fresh.isGooglePay());
        assertTrue(fresh.isShowFaceBookLogin() && fresh.isDebug());
        assertEquals("c1", fresh.getChannel());
        assertFalse(fresh.isLogined());
        assertNull(fresh.getIxmeRiaGameUserInfo());
    }

    @Test
    public void entitiesRoundTripThroughJson() throws Exception {
        LoginJSONResultEntity entity = account("u1", T);
        entity.setResult(1);
        entity.setDesc("ok");
        entity.setUsercode("code");
        entity.setUserDesc("desc");
        entity.setToken("token");
        entity.setAvatarurl("http://a/b.png");
        entity.setLoginKey("key");
        entity.setLoginType("5");
        entity.setClearPasswordFlg("1");
        entity.setVerify("v");
        entity.setIsdelete("0");
        entity.setIsAutoAssign("1");
        entity.setPassword("pw");
        entity.setFlag_updatePassword("1");
        entity.setFlag_updateEmail("0");
        entity.setFbid("fb1");

        // toString serialises the entity so that the string constructor rebuilds an equal one,
        // update time included; result 1 makes it a success, and getType reports 1 for it.
        LoginJSONResultEntity back = new LoginJSONResultEntity(entity.toString());
        assertEquals(entity.toString(), back.toString());
        assertEquals(T, back.getUpdatetime());
        assertTrue(back.isSuccess());
        assertEquals(1, back.getType());

        // A result of -1000 is not a success, and the description survives toJSON and back. A
        // string that is not JSON still builds an entity instead of throwing.
        JSONResultEntity result = new JSONResultEntity(new JSONObject("{\"result\":-1000,\"desc\":\"失败\"}"));
        assertEquals(-1000, result.getResult());
        assertEquals("失败", new JSONResultEntity(result.toJSON()).getDesc());
        assertFalse(result.isSuccess());
        assertNotNull(new JSONResultEntity("not json"));
    }
}
