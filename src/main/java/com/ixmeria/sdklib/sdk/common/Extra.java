/*
 * Constants shared across the SDK. They cover the SDK version, preference keys and file names,
 * server URLs, channel defaults, login type codes, JSON result codes and language codes. Most are
 * plain strings or ints grouped in nested static classes. The server URLs are built by
 * concatenating a shared host suffix, so changing that suffix moves every endpoint at once.
 * IxmeRiaGame and IxmeRiaGameInfo read the version, URLs and language codes. IxmeRiaGameUserInfo
 * reads the login type codes.
 */
package com.ixmeria.sdklib.sdk.common;

import java.io.File;

public class Extra {
	
	/**
	 * Returned to callers by IxmeRiaGame.getVersion.
	 */
	public static final String VERSION = "5.0.0.3";

	public static final String VERSION_API = "3";
	public static final String VERSION_API_v4 = "4";
	public static final String DEFAULTVALUE_LANG = "zh-cn";


	public final static String KEY_DEFAULT = "default";

	public final static String FLAG_MENU = "flag_menu";

	public final static String FLAG_MANUAL_MENU = "flag_manual_menu";

	public final static String FLAG_MANUAL_ACTION = "FLAG_MANUAL_ACTION";


	public static final String NETWORK_KEY_USER_AGENT1 = "User-Agent1";

	public final static String MENU_DEFAULTVALUE_JA = "356AC391C283362E17C3ACC3A9C2A07351C28264C39BC2B5C380360F3BC3B7C2B12FC38CC291C38AC29F037A6D4DC2BCC3BB5B17C3A2C28062C29E51C2BB1FC2A22FC297C3A143C2A108167A4FC39FC3A9C2AFC3865A2AC3AF6A40C29CC287C29DC296C393C3B64A30C3A20461C383C389E38385E382BBE3828CE38192E3829AE3809DE3838B2D4918C2BBC3816261260F1AC2A5116A06C28BC291C292C39B43C2AC60C3A1C2A735206F491EC28EC2B1C3A473C39EC3B6C3ADC28E455A28C2B121C3B4C2B4C39AC2AD2610C29EC39FC2A5C2AEE3809AE383BBE380BBE38393E382B4E381B7E3809BE382AFE382B3C38CC3A865606F727EC38342C3AEC3A7C287573AC2ACC2A0C38A7C2B76C2ACC3BCC3BB6816C290C292C2BA35C3ABC3ABC2982AC2902FC291C3A5C2A0C3BB4803C2B1C3A2727B7BC3BCE59085E7989C60C3A7C2AE";
	// 偏好设置
	public static final class Preferences {
		/**
		 * Each preference key's string equals its constant name.
		 */
		public final static String NIUENGAME_KEY_MENUINFO = "NIUENGAME_KEY_MENUINFO";

		public final static String NIUENGAME_KEY_LASTLOGINEDUSERINFO = "NIUENGAME_KEY_LASTLOGINEDUSERINFO";
		public final static String NIUENGAME_PFRFILE_ISLOGOUT = "NIUENGAME_PFRFILE_ISLOGOUT";
		public final static String NIUENGAME_KEY_USERINFO = "NIUENGAME_KEY_USERINFO";
		public final static String NIUENGAME_KEY_USERLISTINFO = "NIUENGAME_KEY_USERLISTINFO";

		public final static String NIUENGAME_KEY_ISLOGOUT = "NIUENGAME_KEY_ISLOGOUT";

		public final static String NIUENGAME_KEY_LASTUPDATE_MENU = "NIUENGAME_KEY_LASTUPDATE_MENU";
		public final static String NIUENGAME_KEY_LANUCH_INFO = "NIUENGAME_KEY_LANUCH_INFO";

		public final static String NIUENGAME_KEY_LASTDUCHPOSITION = "NIUENGAME_KEY_LASTDUCHPOSITION";

		public final static String NIUENGAME_KEY_ISAUTOLOGIN = "NIUENGAME_KEY_ISAUTOLOGIN";


		// 菜单信息的文件名
		public final static String NIUENGAME_PFRFILE_PROJECT_CONFIG = "NIUENGAME_PFRFILE_PROJECT_CONFIG";
		// 用户信息的文件名
		public final static String NIUENGAME_PFRFILE_USER_CONFIG = "NIUENGAME_PFRFILE_USER_CONFIG";


	}

	//url地址.
	public static final class URL{
		/**
		 * Every host below is a scheme and subdomain prefix followed by this suffix.
		 */
		public final static String 	NIUNIU_HOST_SELECT = ".gamehost.example";
	    public final static String  INS_HOST_URL = "http://ins" + NIUNIU_HOST_SELECT;
		public final static String SDK_HOST_URL = "http://sdk" + NIUNIU_HOST_SELECT;
	    /**
	     * Device path on the sdk host; IxmeRiaGame.init sends the activation request here.
	     */
	    public final static String DEVICE_POST_URL = SDK_HOST_URL + "/android/device";
		/**
		 * Role path on the sdk host; setRoleAndSerInfo sends the role request here.
		 */
		public final static String ROLE_POST_URL = SDK_HOST_URL + "/android/role";
		public final static String LOGOUT_POST_URL = SDK_HOST_URL + "/android/logout";

	}

	//默认渠道号
	public static final class CHANNELINFO{
		public final static String PROPERTIES_KEY = "niuengame_channelid";
		public final static String DEFAULT_CHANNEL = "cloudtop";
		public final static String FILENAME = "ChannelConfig.properties";
		public final static String FILENAME_SKY = "ZYF_ChannelID";
	}

	// 事件处理的信息
	public static final class EVENTHANDLEINFO {
		// 随机字符串的长度
		public final static int LENGTH_RANDOM_STRING = 0;
		// 加密json字符串前的前缀
		public final static String PREFIX_ENCODE_JSON_STRING = "0";
	}

	// 登录类型
	public static final class LoginType {

		// Facebook登录
		public final static String LOGINTYPE_FACEBOOK = "5";

		/**
		 * Account login code. IxmeRiaGameUserInfo has no predicate for it, so such a user is
		 * neither guest nor Facebook.
		 */
		public final static String LOGINTYPE_ACCOUNT = "4";
		// 游客登录
		public final static String LOGINTYPE_GUEST = "0";


	}

	/**
	 * Result codes: success is positive 1000, and the failure, server error and timeout codes are
	 * all negative.
	 */
	public static final class CommonJSONReturnResult {
		// 成功
		public final static int SUCCESS = 1000;
		// 失败
		public final static int FAIL = -1000;
		// 服务器异常
		public final static int SERVER_ERROR = -1001;
		// 超时
		public final static int TIMEOUT = -10000;
	}
	
	/**
	 * The numeric codes 5 to 9 equal the IDS_ constants in IxmeRiaGame, so either set can be
	 * passed to setLanguage. getLanguageCur turns each code into the matching string below.
	 */
	public static final class IxmeRiaGameLanguage {
		/** 英文  */
		public final static int NIUENGAME_LANGUAGE_ENGLISH = 0x05;
		/** 日语  */
		public final static int NIUENGAME_LANGUAGE_JAPAN = 0x06;
		/** 韩语  */
		public final static int NIUENGAME_LANGUAGE_KOREA = 0x07;
		/** 中文繁体  */	
		public final static int NIUENGAME_LANGUAGE_TW = 0x08;
		/** 中文简体  */
		public final static int NIUENGAME_LANGUAGE_CHINA = 0x09;		
		
		/** 英文  */
		public final static String NIUENGAME_LANGUAGE_STR_ENGLISH = "en";
		/** 日语  */
		public final static String NIUENGAME_LANGUAGE_STR_JAPAN = "ja";
		/** 韩语  */
		public final static String NIUENGAME_LANGUAGE_STR_KOREA = "kr";
		/** 中文繁体  */	
		public final static String NIUENGAME_LANGUAGE_STR_TW = "tw";
		/** 中文简体  */
		public final static String NIUENGAME_LANGUAGE_STR_CHINA = "zh";
	}

	/**
	 * Boolean values kept as the strings "1" and "0", not as Java booleans.
	 */
	public static final String BOOLEAN_TRUE = "1";
	public static final String BOOLEAN_FALSE = "0";

	/** 写到SD卡的目录 */
	public static final String PATH_SD_UL = "com.ixmeria.sdklib.sdk" + File.separator + "files_asia" +  File.separator;
	/** 密码 */
	public static final String PASSWORD = "YOUR_PASSWORD";
	public static final int AES_ENCRYPT_BLOCK_SIZE = 8;


	/** 存储版本信息的文件名 */
	public static final String FILE_VERSION = "IxmeRiaGame_version";
	/** 存储菜单信息的文件名 */
	public static final String FILE_UL = "IxmeRiaGame_ul";
	/** 存储游客用户信息的文件名 */
	public static final String FILE_GUEST_ISLOGIN = "IxmeRiaGame_guest_islogin";
	/** 日本用户id列表的文件名 */
	public static final String FILE_UA_UUID_UL = "IxmeRiaGame_ua_uuid_ul";
	/** 日本用id-菜单的文件名 */
	public static final String FILE_UA_UL = "IxmeRiaGame_ua_ul";

	/** 本地apk资源的目录 */
	public static final String LOCAL_APK_PATH = "apk" +  File.separator;

	/** 本地menu资源的目录 */
	public static final String LOCAL_MENU_PATH = "menu" +  File.separator;

}
