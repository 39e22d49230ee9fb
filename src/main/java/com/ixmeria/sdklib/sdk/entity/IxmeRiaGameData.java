/*
 * Holds SDK-wide state in one lazily created shared instance: app info, display and feature
 * switches, the current login entity, and role and server data reported by the game. Accounts are
 * stored in two ways. The last logged-in account is an encrypted string in a preferences file. The
 * account list is an encrypted JSON array written to an internal file and, when external-write
 * permission is granted, to a copy on the SD card. Reads merge both files by user ID, keeping the
 * entry with the larger update time. Writes go through updateUserInfoToStorage, which merges one
 * entity into that list and rewrites both files. Deletion only sets isdelete to "1", and list
 * readers filter those rows out. clearInstance swaps in a fresh instance that keeps app info and
 * switches but drops the login.
 */
package com.ixmeria.sdklib.sdk.entity;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.open.IxmeRiaGameUserInfo;
import com.ixmeria.sdklib.sdk.common.Extra;
import com.ixmeria.sdklib.sdk.util.ActivityHelper;
import com.ixmeria.sdklib.sdk.util.EncryptHelper;
import com.ixmeria.sdklib.sdk.util.FileUtils;
import com.ixmeria.sdklib.sdk.util.Helper;
import com.ixmeria.sdklib.sdk.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class IxmeRiaGameData {
    private static final String TAG = "IxmeRiaGameData";
    private IxmeRiaGameInfo appinfo;
    /**
     * Static rather than per instance, so it outlives clearInstance, and a setter call on any
     * instance changes the value every instance sees.
     */
    private static String package_name = "";

    public void setAppinfo(IxmeRiaGameInfo appinfo) {
        this.appinfo = appinfo;
    }

    public IxmeRiaGameInfo getAppinfo() {
        return appinfo;
    }

    /**
     * setAppinfo must have been called first, because appinfo is dereferenced without a check;
     * when the helper reports the ID empty, 0 is returned instead.
     */
    public int getAppId() {
        if (Helper.isNotEmpty(appinfo.getAppId()))
            return appinfo.getAppId();
        return 0;
    }

    /**
     * Same precondition as getAppId: appinfo must be set, and an empty key is normalised to "".
     */
    public String getAppKey() {
        if (Helper.isNotEmpty(appinfo.getAppKey()))
            return appinfo.getAppKey();
        return "";
    }

    /**
     * 屏幕方向（默认横屏）
     **/
    private int screen_orientation = IxmeRiaGame.SCREEN_ORIENTATION_LANDSCAPE;
    /**
     * 是否是调试模式
     */
    private boolean isDebug = false;

    /**
     * Not carried over by clearInstance, so it returns to "" after a reset.
     */
    private String channelID = "";

    /**
     * clearInstance falls back to this same literal when there is no instance to copy from, so the
     * two defaults must be kept in step.
     */
    private String channel = "nnwl";

    /**
     * 是否隐藏切换账号按钮
     */
    private boolean isHiddenSwitchAccount = false;

    /**
     * 是否开启日志（默认不开启）
     */
    private boolean isShowLog = false;

    private boolean isShowLogoButon = false;

    private boolean isShowBuoy = false;

    private boolean isShowWelcome = false;

    /**
     * clearInstance always sets this to false instead of carrying it over, so it only lasts until
     * the next reset.
     */
    private boolean isCanShowWelcomeToast = false;

    private boolean isShowFaceBookLogin = false;

    /**
     * Defaults to true here and in clearInstance's fallback, unlike the other switches, which
     * default to false.
     */
    private boolean isGooglePay = true;

    public boolean isShowLogoButon() {
        return isShowLogoButon;
    }

    public void setShowLogoButon(boolean isShowLogoButon) {
        this.isShowLogoButon = isShowLogoButon;
    }

    public boolean isCanShowWelcomeToast() {
        return isCanShowWelcomeToast;
    }

    public boolean isShowBuoy() {
        return isShowBuoy;
    }

    public void setShowBuoy(boolean isShowBuoy) {
        this.isShowBuoy = isShowBuoy;
    }

    public boolean isShowWelcome() {
        return isShowWelcome;
    }

    public void setShowWelcome(boolean isShowWelcome) {
        this.isShowWelcome = isShowWelcome;
    }

    public void setCanShowWelcomeToast(boolean isCanShowWelcomeToast) {
        this.isCanShowWelcomeToast = isCanShowWelcomeToast;
    }

    public boolean isShowFaceBookLogin() {
        return isShowFaceBookLogin;
    }

    public void setShowFaceBookLogin(boolean isShowFaceBookLogin) {
        this.isShowFaceBookLogin = isShowFaceBookLogin;
    }

    /**
     * Current session; null means logged out. isLogined tests only this field, and the string
     * getters below return "" and getType returns 0 while it is null.
     */
    private LoginJSONResultEntity loginJSONResultEntity;

    public LoginJSONResultEntity getLoginJSONResultEntity() {
        return loginJSONResultEntity;
    }

    public void setLoginJSONResultEntity(
            LoginJSONResultEntity loginJSONResultEntity) {
        this.loginJSONResultEntity = loginJSONResultEntity;
    }

    public boolean isUpdateMenuing() {
        return isUpdateMenuing;
    }

    public void setUpdateMenuing(boolean isUpdateMenuing) {
        this.isUpdateMenuing = isUpdateMenuing;
    }

    public boolean isReadChannel() {
        return isReadChannel;
    }

    public void setReadChannel(boolean isReadChannel) {
        this.isReadChannel = isReadChannel;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    /**
     * Neither this nor isReadChannel is copied by clearInstance, so both return to false on reset.
     */
    private boolean isUpdateMenuing = false;

    private boolean isReadChannel = false;

    public boolean isHiddenSwitchAccount() {
        return isHiddenSwitchAccount;
    }

    public void setHiddenSwitchAccount(boolean isHiddenSwitchAccount) {
        this.isHiddenSwitchAccount = isHiddenSwitchAccount;
    }

    public void setScreen_orientation(int screen_orientation) {
        this.screen_orientation = screen_orientation;
    }

    public String getPackage_name() {
        return package_name;
    }

    /**
     * Writes the static field, so the change is seen through every instance and survives
     * clearInstance.
     */
    public void setPackage_name(String package_name) {
        IxmeRiaGameData.package_name = package_name;
    }

    public boolean isShowLog() {
        return isShowLog;
    }

    public void setShowLog(boolean isShowLog) {
        this.isShowLog = isShowLog;
    }

    /**
     * Builds a new user-info object from the session on each call and returns null when logged
     * out, unlike the string getters, which return "".
     */
    public IxmeRiaGameUserInfo getIxmeRiaGameUserInfo() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return new IxmeRiaGameUserInfo(
                    loginJSONResultEntity.getUserId(),
                    loginJSONResultEntity.getToken(),
                    loginJSONResultEntity.getNickName(),
                    loginJSONResultEntity.getAvatarurl(),
                    loginJSONResultEntity.getLoginType(),
                    loginJSONResultEntity.getType());
        }
        return null;
    }

    public String getUserId() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getUserId();
        }
        return "";
    }

    public String getFBid() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getFBid();
        }
        return "";
    }
    /**
     * Changes only the in-memory session and does nothing when logged out; the value reaches
     * storage only through a later save of this entity.
     */
    public void setFBid(String fbid) {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            loginJSONResultEntity.setFbid(fbid);
        }
    }

    public String getUserDesc() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getUserDesc();
        }
        return "";
    }

    public String getUsercode() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getUsercode();
        }
        return "";
    }

    public String getLoginKey() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getLoginKey();
        }
        return "";
    }

    public String getToken() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getToken();
        }
        return "";
    }

    public String getNickName() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getNickName();
        }
        return "";
    }

    public String getLoginType() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getLoginType();
        }
        return "";
    }

    /**
     * 设置当前环境是否是开发阶段的环境
     *
     * @param isDebug
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 是否是调试模式
     *
     * @return
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 设置参数
     */
    // 角色ID
    private String playerId;
    // 角色等级
    private int playerLevel;
    // 角色名字
    private String playerName;
    // 区服id
    private String servId;
    // 区服名称
    private String servName;
    // 游戏校验信息，在支付时返回供游戏服校验
    private String payExpandData;

    /**
     * 得到角色id
     */
    public String getPlayerId() {
        // Normalises an unset or empty ID to "" so callers never receive null; the other role and
        // server getters below follow the same rule.
        if (Helper.isNotEmpty(playerId))
            return playerId;

        return "";
    }

    /**
     * 设置角色id
     */
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * 得到角色等级
     */
    public int getPlayerLevel() {
        // Stays 0 until the game reports a level, and is not copied by clearInstance.
        return playerLevel;
    }

    /**
     * 设置角色等级
     */
    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    /**
     * 得到角色名字
     */
    public String getPlayerName() {
        if (Helper.isNotEmpty(playerName))
            return playerName;

        return "";
    }

    /**
     * 设置角色名字
     */
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * 得到区服ID
     */
    public String getServId() {
        if (Helper.isNotEmpty(servId))
            return servId;

        return "";
    }

    /**
     * 设置区服ID
     */
    public void setServId(String servId) {
        this.servId = servId;
    }

    /**
     * 得到区服名字
     */
    public String getServName() {
        if (Helper.isNotEmpty(servName))
            return servName;

        return "";
    }

    /**
     * 设置区服名字
     */
    public void setServName(String servName) {
        this.servName = servName;
    }

    /**
     * 得到Expand
     */
    public String getPayExpandData() {
        if (Helper.isNotEmpty(payExpandData))
            return payExpandData;

        return "";
    }

    /**
     * 设置Expand
     */
    public void setPayExpandData(String payExpandData) {
        this.payExpandData = payExpandData;
    }

    /** ---------------------------------------------------------------------------*/

    /**
     * 获取最后登录账号ID----返回值为空，表示无账号登录过
     */
    public String getLastUserId() {
        // Prefers the in-memory session and falls back to the last-login record in preferences, so
        // it still answers after a restart or clearLoginInfo, before any new login.
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getUserId();
        }
        LoginJSONResultEntity entity = getLastLoginedUserInfo();
        if (Helper.isNotNull(entity)) {
            return entity.getUserId();
        }
        return "";
    }

    /**
     * 获取最后登录账号Token----返回值为空，表示无账号登录过
     */
    public String getLastToken() {
        // Same fallback order as getLastUserId, from the session first and then the stored
        // last-login record.
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getToken();
        }
        LoginJSONResultEntity entity = getLastLoginedUserInfo();
        if (Helper.isNotNull(entity)) {
            return entity.getToken();
        }
        return "";
    }

    /**
     * 获取最后登录账号FB_ID----返回值为空，表示无账号登录过
     */
    public String getLastFBid() {
        // Same fallback order; the value comes from whichever entity is found first, even if its
        // FB ID is empty.
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getFBid();
        }
        LoginJSONResultEntity entity = getLastLoginedUserInfo();
        if (Helper.isNotNull(entity)) {
            return entity.getFBid();
        }
        return "";
    }

    public int getType() {
        if (Helper.isNotNull(loginJSONResultEntity)) {
            return loginJSONResultEntity.getType();
        }
        return 0;
    }

    public boolean isLogined() {
        return Helper.isNotNull(loginJSONResultEntity);
    }


    /**
     * Clears only memory; the last-login preference and the account list are untouched, so
     * getLastUserId still returns the previous account.
     */
    public void clearLoginInfo() {
        loginJSONResultEntity = null;
    }

    /**
     * @return 调用前是否已有登录账号
     */
    public boolean saveUserLoginInfoForLoginedSuccess(
            LoginJSONResultEntity loginedData) {
        // The return value is read before the session is replaced. Setting isdelete to "0" revives
        // an account that was soft-deleted earlier. Stamping the current time makes
        // isContainUserAndUpdate treat this entity as newer than the stored copy and overwrite it.
        // The false flag keeps saveUserListToStorage from pruning.
        boolean wasLogined = isLogined();
        loginedData.setIsdelete("0");
        loginedData.setUpdatetime(new Date().getTime());

        setLoginJSONResultEntity(loginedData);
        saveLastLoginedUserInfo(loginedData);
        updateUserInfoToStorage(loginedData, false);
        return wasLogined;
    }

    /**
     * After the normal save, deleteAccount marks the same object deleted with a fresh time and
     * rewrites the list with pruning on. The account stays as session and last login but is hidden
     * from getUserInfoList.
     */
    public boolean saveUserLoginInfoForLoginedSuccessAndRemoveLastUserList(LoginJSONResultEntity loginedData) {
        boolean wasLogined = isLogined();
        loginedData.setIsdelete("0");
        loginedData.setUpdatetime(new Date().getTime());

        setLoginJSONResultEntity(loginedData);
        saveLastLoginedUserInfo(loginedData);
        updateUserInfoToStorage(loginedData, false);
        deleteAccount(loginedData);
        return wasLogined;
    }

    public boolean LoginSuccess(
            LoginJSONResultEntity loginedData) {
        // Updates the session and the last-login record only; the stored account list is not
        // touched.
        boolean wasLogined = isLogined();
        loginedData.setIsdelete("0");
        loginedData.setUpdatetime(new Date().getTime());
        setLoginJSONResultEntity(loginedData);
        saveLastLoginedUserInfo(loginedData);
        return wasLogined;
    }

    /**
     * 删除账号---这里并不是真正的删除账号，只是把账号状态设置为删除状态，并把状态保存到本地保存文件
     *
     * @param loginJSONResultEntity
     */
    public void deleteAccount(LoginJSONResultEntity loginJSONResultEntity) {
        // Mutates the caller's entity. Passing true lets saveUserListToStorage drop rows that
        // match its pruning rule, instead of only flagging them.
        loginJSONResultEntity.setIsdelete("1");
        loginJSONResultEntity.setUpdatetime(new Date().getTime());
        updateUserInfoToStorage(loginJSONResultEntity, true);
    }

    /**
     * 更新账号的昵称
     */
    public void updateAccountNickname(String nickname) {
        // No-op when logged out. The new time stamp lets the list merge accept the new nickname
        // over the stored copy.
        LoginJSONResultEntity entity = getLoginJSONResultEntity();
        if (Helper.isNotNull(entity)) {
            entity.setNickName(nickname);
            entity.setUpdatetime(new Date().getTime());

            saveLastLoginedUserInfo(entity);

            updateUserInfoToStorage(entity, false);
        }
    }

    /**
     * Sorting is needed because getUserInfoListForStorage returns HashMap iteration order; the
     * comparator puts the newest update time first.
     */
    public ArrayList<LoginJSONResultEntity> getUserInfoListOrderForUpdateTime() {
        ArrayList<LoginJSONResultEntity> entitys = getUserInfoList();
        if (Helper.isNotEmpty(entitys)) {
            Collections.sort(entitys, new SortByUpdateTime());
        }
        return entitys;
    }

    /**
     * Writes the merged list back to both files, so the internal and SD copies converge. It does
     * this before filtering, so deleted rows stay stored and only the returned list loses them.
     */
    public ArrayList<LoginJSONResultEntity> getUserInfoList() {
        ArrayList<LoginJSONResultEntity> entitys =
                getUserInfoListForStorage();
        saveUserListToStorage(entitys, false);
        // 在对外提供获取列表时，去除掉已删除的账号列表，这样请求时是不返回的
        removeDeleteUserList(entitys);
        return entitys;
    }

    /**
     * Read-only variant: it filters deleted rows like getUserInfoList but does not write the
     * merged list back.
     */
    public boolean hasLoginedUserList() {
        ArrayList<LoginJSONResultEntity> entitys = getUserInfoListForStorage();
        // 在对外提供获取列表时，去除掉已删除的账号列表，这样请求时是不返回的
        removeDeleteUserList(entitys);
        return Helper.isNotEmpty(entitys);
    }

    /**---更新邮箱------更新邮箱成功后，需要调用这个方法---------*/

    public void updateUserEmail(String email) {
        // The email is stored in usercode. Setting isAutoAssign to "0" and the email flag to "1"
        // make the row eligible for pruning in saveUserListToStorage once it is deleted. The
        // last-login copy is changed and saved separately, because getLastLoginedUserInfo returns
        // a fresh parse and not the session object.
        LoginJSONResultEntity entity = getLoginJSONResultEntity();
        if (Helper.isNotNull(entity)) {
            entity.setUsercode(email);
            entity.setUpdatetime(new Date().getTime());
            entity.setIsAutoAssign("0");
            entity.setFlag_updateEmail("1");
        }

        LoginJSONResultEntity last_entity = getLastLoginedUserInfo();
        if (Helper.isNotNull(last_entity)) {
            last_entity.setUsercode(email);
            last_entity.setIsAutoAssign("0");
            last_entity.setFlag_updateEmail("1");

            saveLastLoginedUserInfo(last_entity);
        }
        updateUserInfoToStorage(entity, false);
    }


    /**---按账号ID获取本地保存的账号信息---------*/
    public LoginJSONResultEntity getLocalUserInfo(String userId) {
        // 获取本地账号列表
        ArrayList<LoginJSONResultEntity> entitys = getUserInfoListForStorage();
        // Searches the merged stored list, deleted rows included, and returns the first entry
        // whose user ID equals the argument, or null.
        if (Helper.isNotEmpty(entitys)) {

            for (int i = 0; i < entitys.size(); i++) {
                LoginJSONResultEntity user_entity = entitys.get(i);
                if (user_entity.getUserId().equals(userId)) {
                    return user_entity;
                }
            }
        }
        return null;
    }


    /**---更新密码成功后，需要调用这个方法---------*/
    public void updateUserPassword() {
        // Clears the stored password and sets the password flag in both the session and the
        // last-login record. Only the session copy gets a new time stamp, which lets the list
        // merge accept these values.
        LoginJSONResultEntity entity = getLoginJSONResultEntity();
        if (Helper.isNotNull(entity)) {
            // 直接更新本地记录的登录账号信息，然后保存进入本地，本地会判断，已经记录过的账号是否更新，
            // 和服务器返回的账号信息，然后进行更新。
            entity.setUpdatetime(new Date().getTime());
            entity.setIsAutoAssign("0");
            //从本地读取的账号，先把密码清空
            entity.setPassword("");
            entity.setFlag_updatePassword("1");
        }
        LoginJSONResultEntity last_entity = getLastLoginedUserInfo();
        if (Helper.isNotNull(last_entity)) {
            last_entity.setIsAutoAssign("0");
            last_entity.setPassword("");
            last_entity.setFlag_updatePassword("1");

            saveLastLoginedUserInfo(last_entity);
        }
        updateUserInfoToStorage(entity, false);
    }

    /**---------------------必要的方法---------------------------------------*/

    private static IxmeRiaGameData sInstance;

    /**
     * Created on first use and shared afterwards; clearInstance is the only place that replaces
     * it.
     */
    public static IxmeRiaGameData getInstance() {
        if (Helper.isNull(sInstance)) {
            sInstance = new IxmeRiaGameData();
        }
        return sInstance;
    }

    // 重新初始化，保留应用信息和开关设置
    public static void clearInstance() {
        // Values are captured before sInstance is nulled. The fallbacks match the field
        // initialisers, so a reset with no prior instance yields plain defaults.
        IxmeRiaGameInfo appinfo = sInstance != null ? sInstance.getAppinfo() : null;
        boolean isHiddenSwitchAccount = false;
        boolean isShowLog = false;
        boolean isShowLogoButon = false;
        boolean isShowWelcome = false;
        boolean isShowBuoy = false;
        boolean isGooglePay = true;
        boolean isShowFaceBookLogin = false;
        boolean isDebug = false;
        int screen_orientation = IxmeRiaGame.SCREEN_ORIENTATION_LANDSCAPE;
        String channel ="nnwl";
        if (sInstance != null) {
            isHiddenSwitchAccount = sInstance.isHiddenSwitchAccount();
            isShowLog = sInstance.isShowLog();
            isShowLogoButon = sInstance.isShowLogoButon();
            isShowWelcome = sInstance.isShowWelcome();
            isShowBuoy = sInstance.isShowBuoy();
            isGooglePay = sInstance.isGooglePay();
            channel = sInstance.getChannel();
            isShowFaceBookLogin = sInstance.isShowFaceBookLogin();
            isDebug = sInstance.isDebug();
            screen_orientation = sInstance.screen_orientation;
        }
        // Nulling first makes the next getInstance build a fresh object. Anything not copied back
        // (channelID, role and server data, isUpdateMenuing, isReadChannel, kefuTime,
        // showDialogCount) returns to its initial value. Stored accounts are left as they are.
        sInstance = null;
        IxmeRiaGameData.getInstance().setAppinfo(appinfo);
        IxmeRiaGameData.getInstance().setCanShowWelcomeToast(false);
        IxmeRiaGameData.getInstance().setHiddenSwitchAccount(isHiddenSwitchAccount);
        IxmeRiaGameData.getInstance().setShowLogoButon(isShowLogoButon);
        IxmeRiaGameData.getInstance().setShowLog(isShowLog);
        // Redundant on a fresh instance but states the rule: a reset always logs the session out
        // in memory.
        IxmeRiaGameData.getInstance().setLoginJSONResultEntity(null);
        IxmeRiaGameData.getInstance().setShowWelcome(isShowWelcome);
        IxmeRiaGameData.getInstance().setShowBuoy(isShowBuoy);
        IxmeRiaGameData.getInstance().setGooglePay(isGooglePay);
        IxmeRiaGameData.getInstance().setChannel(channel);
        IxmeRiaGameData.getInstance().setShowFaceBookLogin(isShowFaceBookLogin);
        IxmeRiaGameData.getInstance().setDebug(isDebug);
        IxmeRiaGameData.getInstance().setScreen_orientation(screen_orientation);
    }

    public boolean isGooglePay() {
        return isGooglePay;
    }

    public void setGooglePay(boolean googlePay) {
        isGooglePay = googlePay;
    }

    /**处理最后登录账号信息****************************************************************************************************/
    /**
     * 获取最后登录信息
     */
    public LoginJSONResultEntity getLastLoginedUserInfo() {
        // Decrypts the preference value and parses a new entity on every call, so changes to the
        // returned object persist only if passed to saveLastLoginedUserInfo. An empty result gives
        // null.
        String loginUserString = EncryptHelper
                .decryptByRC4(PreferencesHelper
                        .getInstance(
                                Extra.Preferences.NIUENGAME_PFRFILE_USER_CONFIG)
                        .getString(
                                Extra.Preferences.NIUENGAME_KEY_LASTLOGINEDUSERINFO));
        // 上次登录账号
        if (Helper.isNotEmpty(loginUserString)) {
            return new LoginJSONResultEntity(loginUserString);
        }
        return null;
    }

    public void clearLastLoginUserInfo() {
        // Stores a plain "" under the last-login key, which getLastLoginedUserInfo then reports as
        // no account.
        PreferencesHelper
                .getInstance(
                        Extra.Preferences.NIUENGAME_PFRFILE_USER_CONFIG)
                .putString(
                        Extra.Preferences.NIUENGAME_KEY_LASTLOGINEDUSERINFO,
                        "");
    }

    /**
     * 保存最后登录信息
     *
     * @param entity
     */
    public void saveLastLoginedUserInfo(LoginJSONResultEntity entity) {
        // The serialised form is entity.toString(), which getLastLoginedUserInfo feeds back to the
        // String constructor, so the two formats must stay compatible. A null entity stores the
        // encryption of "".
        PreferencesHelper
                .getInstance(
                        Extra.Preferences.NIUENGAME_PFRFILE_USER_CONFIG)
                .putString(
                        Extra.Preferences.NIUENGAME_KEY_LASTLOGINEDUSERINFO,
                        EncryptHelper
                                .encryptByRC4(Helper
                                        .isNull(entity) ? ""
                                        : entity.toString()));

    }

    /**
     * 保存用户信息
     *
     * @param entity
     */
    public void saveUserInfo(LoginJSONResultEntity entity, String userId) {
        // Uses a separate preference key per account, formed by appending the user ID to the
        // user-info key, independent of the account list files.
        PreferencesHelper
                .getInstance(
                        Extra.Preferences.NIUENGAME_PFRFILE_USER_CONFIG)
                .putString(
                        Extra.Preferences.NIUENGAME_KEY_USERINFO
                                .concat(userId),
                        EncryptHelper
                                .encryptByRC4(Helper
                                        .isNull(entity) ? ""
                                        : entity.toString()));
    }

    /**
     * 获取用户信息
     */
    public LoginJSONResultEntity getUserInfo(String userId) {
        // Reads the per-user key written by saveUserInfo and returns null when nothing is stored
        // under it.
        String loginUserString = EncryptHelper
                .decryptByRC4(PreferencesHelper
                        .getInstance(
                                Extra.Preferences.NIUENGAME_PFRFILE_USER_CONFIG)
                        .getString(
                                Extra.Preferences.NIUENGAME_KEY_USERINFO
                                        .concat(userId)));
        if (Helper.isNotEmpty(loginUserString)) {
            return new LoginJSONResultEntity(loginUserString);
        }
        return null;
    }

    /**
     * 更新账号信息到本地存储的账号列表，列表中没有该账号时加入列表
     *
     * @param loginJSONResultEntity
     */
    public void updateUserInfoToStorage(LoginJSONResultEntity loginJSONResultEntity, boolean isUserListNeedToStore) {
        // 获取本地账号列表
        ArrayList<LoginJSONResultEntity> entitys = getUserInfoListForStorage();
        // Reads the merged list, then either updates the matching entry in place or appends the
        // entity. An empty list takes the append branch directly, and the flag is passed on to
        // control pruning during the save.
        if (Helper.isNotEmpty(entitys)) {
            boolean isContain = isContainUserAndUpdate(entitys, loginJSONResultEntity);
            if (!isContain) {
                entitys.add(loginJSONResultEntity);
            }
        } else {
            entitys.add(loginJSONResultEntity);
        }
        saveUserListToStorage(entitys, isUserListNeedToStore);
    }

    /**
     * 判断列表里是否有当前登录账号， 如果有，判断是否被更新过，如果更新过，替换当中的信息
     *
     * @param loginJSONResultEntitys
     * @param loginJSONResultEntity
     */
    private boolean isContainUserAndUpdate(ArrayList<LoginJSONResultEntity> loginJSONResultEntitys, LoginJSONResultEntity loginJSONResultEntity) {
        // Returns true whenever the user ID is found, even when no fields are copied, so an equal
        // or older entity is neither copied nor appended. For example, stored time 1000 and
        // incoming 1000 gives no change. FB ID, type and login key are not among the copied
        // fields.
        boolean rs = false;
        if (Helper.isNotEmpty(loginJSONResultEntitys)) {
            for (int i = 0; i < loginJSONResultEntitys.size(); i++) {
                LoginJSONResultEntity temp_entity = loginJSONResultEntitys.get(i);
                if (temp_entity.getUserId().equals(loginJSONResultEntity.getUserId())) {
                    if (loginJSONResultEntity.getUpdatetime() > temp_entity.getUpdatetime()) {
                        // 传过来的账号被更新过
                        temp_entity.setUsercode(loginJSONResultEntity.getUsercode());
                        temp_entity.setAvatarurl(loginJSONResultEntity.getAvatarurl());
                        temp_entity.setLoginType(loginJSONResultEntity.getLoginType());
                        temp_entity.setNickName(loginJSONResultEntity.getNickName());
                        temp_entity.setToken(loginJSONResultEntity.getToken());
                        temp_entity.setUserDesc(loginJSONResultEntity.getUserDesc());
                        temp_entity.setClearPasswordFlg(loginJSONResultEntity.getClearPasswordFlg());
                        temp_entity.setUpdatetime(loginJSONResultEntity
                                .getUpdatetime());

                        temp_entity.setIsdelete(loginJSONResultEntity
                                .getIsdelete());

                        temp_entity.setIsAutoAssign(loginJSONResultEntity
                                .getIsAutoAssign());
                        temp_entity.setPassword(loginJSONResultEntity
                                .getPassword());

                        temp_entity.setFlag_updatePassword(loginJSONResultEntity
                                .getFlag_updatePassword());
                        temp_entity.setFlag_updateEmail(loginJSONResultEntity
                                .getFlag_updateEmail());
                    }
                    rs = true;
                    break;
                }
            }
        }

        return rs;
    }

    /**
     * 删除掉被标记为删除的账号列表
     *
     * @param param
     */
    private void removeDeleteUserList(ArrayList<LoginJSONResultEntity> param) {
        // Collects matches first and removes them afterwards, so the index loop never runs over a
        // list that is shrinking.
        ArrayList<LoginJSONResultEntity> deleteEntitys = new ArrayList<LoginJSONResultEntity>();
        if (Helper.isNotEmpty(param)) {
            for (int i = 0; i < param.size(); i++) {
                LoginJSONResultEntity temp_entity = param.get(i);
                if ("1".equals(temp_entity.getIsdelete())) {
                    deleteEntitys.add(temp_entity);
                }
            }
            if (deleteEntitys.size() > 0) {
                param.removeAll(deleteEntitys);
            }
        }
    }

    /**
     * 获取保存在本地的账号列表信息
     *
     * @return
     */
    private ArrayList<LoginJSONResultEntity> getUserInfoListForStorage() {
        // Internal entries are merged before SD entries, and a later entry replaces an earlier one
        // only when its time is strictly larger, so ties keep the internal copy. For example,
        // internal A at 100 and SD A at 200 yields the SD version.
        ArrayList<LoginJSONResultEntity> entitys = new ArrayList<LoginJSONResultEntity>();
        HashMap<String, LoginJSONResultEntity> tempEntitys = new HashMap<>();

        // 获取内置存储的账号列表
        ArrayList<LoginJSONResultEntity> entitys_internal = getUserInfoListForStorage(FileUtils.getInternalFileDir().concat(Extra.FILE_UL));
        synUserInfoList(tempEntitys, entitys_internal);

        // Without external-write permission, only the internal file is read, so the SD copy can
        // fall behind until a later write with permission.
        if (ActivityHelper.checkPermission_WRITE_EXTERNAL_STORAGE()) {
            // 获取SD卡内ul文件
            ArrayList<LoginJSONResultEntity> entitys_sd = getUserInfoListForStorage(FileUtils.getSDCardRootDir().concat(Extra.PATH_SD_UL)
                    .concat(Extra.FILE_UL));
            synUserInfoList(tempEntitys, entitys_sd);

        }

        for (LoginJSONResultEntity entity : tempEntitys.values()) {
            entitys.add(entity);
        }
        return entitys;
    }

    /**
     * 同步账号列表信息,去除重复账号
     */
    private void synUserInfoList(HashMap<String, LoginJSONResultEntity> tempEntitys, ArrayList<LoginJSONResultEntity> entitys_list) {
        // Keys by user ID to remove duplicates. A new ID is always inserted, while an existing ID
        // is replaced only by a strictly newer entry.
        if (Helper.isNotEmpty(entitys_list)) {
            for (int i = 0; i < entitys_list.size(); i++) {
                LoginJSONResultEntity entity = entitys_list.get(i);

                String userId = entity.getUserId();
                if (tempEntitys.containsKey(userId)) {
                    LoginJSONResultEntity tem_entity = tempEntitys
                            .get(userId);
                    if (entity.getUpdatetime() > tem_entity
                            .getUpdatetime()) {
                        // 更新信息
                        tempEntitys.put(userId, entity);
                    }
                } else {
                    tempEntitys.put(userId, entity);
                }
            }
        }
    }

    /**
     * 从本地存储账号信息文件中获取账号列表
     *
     * @return
     */
    private ArrayList<LoginJSONResultEntity> getUserInfoListForStorage(String address) {
        ArrayList<LoginJSONResultEntity> entitys = new ArrayList<LoginJSONResultEntity>();
        // 上次登录的列表
        String loginedListStr = FileUtils.readContent(address);
        // The file content is decrypted before parsing, matching what saveUserListToStorage
        // writes.
        loginedListStr = EncryptHelper
                .decryptByRC4(loginedListStr);
        if (Helper.isNotEmpty(loginedListStr)) {
            try {
                // Each array element must be a JSON object. On malformed input the exception is
                // printed, and the entries parsed before it are still returned.
                JSONArray array = new JSONArray(loginedListStr);
                if (Helper.isNotNull(array) && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        LoginJSONResultEntity entity = new LoginJSONResultEntity(
                                array.getJSONObject(i));
                        entitys.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entitys;
    }

    /**
     * 存储账号列表
     */
    private void saveUserListToStorage(
            ArrayList<LoginJSONResultEntity> entitys,
            boolean isUserListNeedToStore) {

        // Pruning runs only when the caller asks for it. A deleted row is dropped only if it is
        // not auto-assigned and neither its email flag nor its password flag is "0". For example,
        // a deleted row with isAutoAssign "1" stays stored.
        if (isUserListNeedToStore) {
            // 如果只允许存储未删除的账号
            if (Helper.isNotEmpty(entitys)) {
                ArrayList<LoginJSONResultEntity> temps = new ArrayList<LoginJSONResultEntity>();
                // 移除已删除的特殊账户
                for (int i = 0; i < entitys.size(); i++) {
                    LoginJSONResultEntity temp = entitys.get(i);
                    // 已经被标记为删除，不是自动分配的账号，邮箱和密码标记都不为"0"的帐号
                    if ("1".equals(temp.getIsdelete()) && !"1".equals(temp.getIsAutoAssign()) && !"0".equals(temp.getFlag_updateEmail())) {
                        if (!"0".equals(temp.getFlag_updatePassword()))
                            temps.add(temp);
                    }
                }
                if (Helper.isNotEmpty(temps)) {
                    // 则移除已经标记为删除的账号
                    entitys.removeAll(temps);
                }
            }
        }

        try {
            if (Helper.isNotEmpty(entitys)) {
                // The same ciphertext goes to both files, so their contents match whenever
                // permission allows the SD write.
                String encryptByRC4 = EncryptHelper.encryptByRC4(entitys.toString());
                FileUtils.writeContent2File(encryptByRC4, FileUtils.getInternalFileDir(), Extra.FILE_UL);
                if (ActivityHelper.checkPermission_WRITE_EXTERNAL_STORAGE())
                    FileUtils.writeContent2File(encryptByRC4, FileUtils.getSDCardRootDir().concat(Extra.PATH_SD_UL), Extra.FILE_UL);
            } else {
                // An empty list overwrites both files with "" instead of leaving old content
                // behind.
                String empty = "";
                FileUtils.writeContent2File(empty, FileUtils.getInternalFileDir(), Extra.FILE_UL);
                if (ActivityHelper.checkPermission_WRITE_EXTERNAL_STORAGE())
                    FileUtils.writeContent2File(empty, FileUtils.getSDCardRootDir().concat(Extra.PATH_SD_UL), Extra.FILE_UL);
            }
        } catch (Exception e) {
            // Write failures are printed and swallowed, so callers get no signal that storage was
            // not updated.
            e.printStackTrace();
        }
    }

    /*** 排序相关：按更新时间倒序 ******************************************************************************/
    class SortByUpdateTime implements Comparator<LoginJSONResultEntity> {
        /**
         * Newest first: times 200 and 100 compare to -1, which puts 200 first. Explicit comparison
         * avoids turning a long difference into an int.
         */
        @Override
        public int compare(LoginJSONResultEntity arg0,
                           LoginJSONResultEntity arg1) {
            long time0 = arg0.getUpdatetime();
            long time1 = arg1.getUpdatetime();
            if (time0 == time1) {
                return 0;
            } else if (time0 > time1) {
                return -1;
            }
            return 1;
        }
    }

    /**
     * A new instance starts from this value, and clearInstance does not carry a changed value
     * over.
     */
    private long kefuTime = 1464146650L;

    public long getKefuTime() {
        return kefuTime;
    }

    public void setKefuTime(long kefuTime) {
        this.kefuTime = kefuTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Plain holder that returns to 0 whenever clearInstance creates a new instance.
     */
    private int showDialogCount = 0;

    public int getShowDialogCount() {
        return showDialogCount;
    }

    public void setShowDialogCount(int showDialogCount) {
        this.showDialogCount = showDialogCount;
    }
}
