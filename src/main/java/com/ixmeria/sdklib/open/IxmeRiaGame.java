/*
 * Public entry point of the SDK, served as a lazily created singleton. init records the package
 * name, channel and game info in the shared IxmeRiaGameData singleton and sends a device
 * activation request. It then builds a local login entity from a persisted seconds timestamp and
 * reports INITCOMPLETE to the caller's listener. setRoleAndSerInfo stores role and server fields
 * in the same shared data and sends a role request. initOkGo is static and is not called by init,
 * so the host application has to call it itself to configure the OkGo HTTP client.
 */
package com.ixmeria.sdklib.open;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.ixmeria.sdklib.sdk.common.Extra;
import com.ixmeria.sdklib.sdk.entity.LoginJSONResultEntity;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;
import com.ixmeria.sdklib.sdk.request.AppRequest;
import com.ixmeria.sdklib.sdk.request.ResultHandlerInEvent;
import com.ixmeria.sdklib.sdk.util.ActivityHelper;
import com.ixmeria.sdklib.sdk.util.DeviceInfoUtils;
import com.ixmeria.sdklib.sdk.util.Helper;
import com.ixmeria.sdklib.sdk.util.LogUtil;
import com.ixmeria.sdklib.sdk.util.ParamsHelper;
import com.ixmeria.sdklib.sdk.util.PreferencesHelper;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class IxmeRiaGame {
    private static IxmeRiaGame sInstance = null;

    public static final String TAG = IxmeRiaGame.class.getSimpleName();
    public static final String ERROR_MESSAGE = "key_error_message";



    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static IxmeRiaGame getInstance(){
        if(sInstance == null){
            sInstance = new IxmeRiaGame();
        }
        return sInstance;
    }

    //屏幕横屏的方向
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
    //屏幕竖屏的方向
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    //屏幕横向感应的反转方向
    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
    //屏幕竖屏感应的反转方向
    public static final int SCREEN_ORIENTATION_SENSOR_PORTRAIT = 7;
    /**
     * Language ids for IxmeRiaGameInfo.setLanguage. Values 5 to 9 equal the
     * Extra.IxmeRiaGameLanguage codes, and 0 matches none of them, so getLanguageCur falls back to
     * English for it.
     */
    public static final int IDS_DEFAULT = 0x00000;
    public static final int IDS_ENGLISH = 0x00005;
    public static final int IDS_JAPAN = 0x00006;
    public static final int IDS_KOREA = 0x00007;
    public static final int IDS_TAIWAN = 0x00008;
    public static final int IDS_CHINA = 0x00009;


    /**
     * Runs on the calling thread and always ends with listener.finishProcess(INITCOMPLETE, null).
     * Both gameInfo and listener are dereferenced, so neither may be null. The activation
     * request's handlers are empty, so its outcome never changes what init reports.
     */
    public void init(IxmeRiaGameInfo gameInfo, final IxmeRiaGameOnProcessListener listener){
        ActivityHelper.init(gameInfo.getCtx());
        //获取包名
        String packageName = gameInfo.getCtx().getPackageName();
        LogUtil.i(TAG, "当前包名: " + packageName);

        // Stored here so the static getPackageName can return it later without a Context.
        IxmeRiaGameData.getInstance().setPackage_name(packageName);



        ActivityHelper.init(gameInfo.getCtx());

        //渠道号
        String channel = ActivityHelper.getMetaData(gameInfo.getCtx(), "NIUNIU_CHANNEL");
        // A missing or empty NIUNIU_CHANNEL meta-data entry gives the channel "nnwl"; any other
        // value is used as read.
        if (Helper.isEmpty(channel)) {
            channel = "nnwl";
        }
        IxmeRiaGameData.getInstance().setChannel(channel);


        IxmeRiaGameData.getInstance().setAppinfo(gameInfo);

        //发送激活信息
        AppRequest.AppGet(gameInfo.getCtx(), Extra.URL.DEVICE_POST_URL,null ,new ResultHandlerInEvent() {
            @Override
            public void doResultHandler(JSONObject result) throws JSONException {
            }

            @Override
            public void doExceptionHandler() {
            }

        });


        //本地生成用户信息
        String userId;
        // The id is generated only when the stored "userid" is empty. Later launches therefore
        // reuse the same persisted value instead of a new timestamp.
        if (PreferencesHelper.getInstance().getString("userid").isEmpty()) {
            PreferencesHelper.getInstance().putString("userid", getTimestamp());
        }
        userId = PreferencesHelper.getInstance().getString("userid");
        // The one persisted id serves as user id, user code and nickname, so all three are always
        // equal.
        LoginJSONResultEntity loginJSONResultEntity = new LoginJSONResultEntity();
        loginJSONResultEntity.setUserId(userId);
        loginJSONResultEntity.setToken("YOUR_TOKEN");
        loginJSONResultEntity.setUsercode(userId);
        loginJSONResultEntity.setNickName(userId);
        IxmeRiaGameData.getInstance().setLoginJSONResultEntity(loginJSONResultEntity);

        // The Bundle is null, so listeners must not read data for this code.
        listener.finishProcess(IxmeRiaGameCode.INITCOMPLETE, null);
    }

    public static String getAndroidId() {
        return DeviceInfoUtils.getAndroidID();
    }

    public static  String getSid() {
        return ParamsHelper.getDeviceId();
    }


    public boolean isLogined() {
        return IxmeRiaGameData.getInstance().isLogined();
    }

    public static String getPackageName() {
        return IxmeRiaGameData.getInstance().getPackage_name();
    }


    /**
     * Writes the flag into the shared IxmeRiaGameData; it is separate from
     * IxmeRiaGameInfo.isShowLog.
     */
    public void setShowLog(boolean isShowLog){
        IxmeRiaGameData.getInstance().setShowLog(isShowLog);
    }

    private String getDate(){
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间
    }


    /**
     *
     * @param ctx
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param serverId
     * @param serverName
     */
    public void setRoleAndSerInfo(Context ctx, String roleId, String roleName, int roleLevel, String serverId, String serverName) {

        IxmeRiaGameData.getInstance().setPlayerId(roleId);
        IxmeRiaGameData.getInstance().setPlayerName(roleName);
        IxmeRiaGameData.getInstance().setPlayerLevel(roleLevel);
        IxmeRiaGameData.getInstance().setServId(serverId);
        IxmeRiaGameData.getInstance().setServName(serverName);

        // Same pattern as the activation call: null params and empty handlers, so the result is
        // ignored.
        AppRequest.AppGet(ctx, Extra.URL.ROLE_POST_URL,null,new ResultHandlerInEvent() {
            @Override
            public void doResultHandler(JSONObject result) throws JSONException {
            }

            @Override
            public void doExceptionHandler() {
            }

        });
    }



    /**
     * 清空登录信息
     */
    private void clearLoginInfo() {
        IxmeRiaGameData.getInstance().clearLoginInfo();
        IxmeRiaGameData.getInstance().clearLastLoginUserInfo();

    }




    /**
     * Integer division truncates milliseconds to whole seconds; for example, 5999 ms gives 5,
     * returned as "5".
     */
    private static String getTimestamp() {
        long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
        return time+ "";
    }

    /**
     * Configures the global OkGo client once from the Application. The headers and params objects
     * stay empty, so no common header or parameter is added.
     */
    public static void initOkGo(Application application) {
        HttpHeaders headers = new HttpHeaders();

        HttpParams params = new HttpParams();

        //初始化OkGo
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs full request and response bodies under the "OkGo" tag.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置，60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        // Cookies are kept in a database via the application context, so they survive process
        // restarts until they expire.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(application.getApplicationContext()))); //使用数据库保持cookie，如果cookie不过期，则一直有效

        //https相关设置：使用系统默认的证书校验
        HttpsUtils.getSslSocketFactory(new SafeTrustManager());

        // Hostname checks are handed to the platform's default HttpsURLConnection verifier.
        builder.hostnameVerifier(new SafeHostnameVerifier());


        // init(application) must come first in this chain. NO_CACHE with cache time -1 means
        // responses are not cached.
        OkGo.getInstance().init(application)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式
                .setCacheTime(-1)
                .setRetryCount(3)                               //全局统一超时重连次数，那么最差的情况会请求4次(一次原始请求，三次重连请求)
                .addCommonHeaders(headers)                      //全局公共头
                .addCommonParams(params);                       //全局公共参数
    }

    /**
     * Reads a manifest meta-data value through ActivityHelper; the key is passed through
     * unchanged.
     */
    public String getMateParam(Context context, String key) {
        return ActivityHelper.getMetaData(context, key);
    }


    private static class SafeTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //只校验证书有效期
            try {
                for (X509Certificate c : chain) {
                    c.checkValidity();
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Returns whatever the default platform verifier decides for this hostname and session.
     */
    private static class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Returns the SDK version constant from Extra, not the host app's version.
     */
    public String	getVersion(){
        return Extra.VERSION;
    }



}
