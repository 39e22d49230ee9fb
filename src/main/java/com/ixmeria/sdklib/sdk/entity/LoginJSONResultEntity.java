/*
 * Extends the result entity with the user and session fields of a login reply. Each fromJSON or
 * toJSON call first lets the parent handle result and desc, then reads or writes the login keys,
 * so one flat JSON object holds both levels. Building from a JSONObject or a string runs fromJSON
 * once; a string that fails to parse is only logged and leaves the fields unset. getType is worked
 * out from the Facebook id when called, not taken from the parsed type field.
 */
package com.ixmeria.sdklib.sdk.entity;

import com.ixmeria.sdklib.sdk.util.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginJSONResultEntity extends  JSONResultEntity{

	public LoginJSONResultEntity(){
		
	}

	/**
	 * sina login way
	 */
	public static final String LOGIN_MODE_WEIBO_SINA = "1";
	/**
	 * Tencent login way
	 */
	public static final String LOGIN_MODE_WEIBO_TENCENT = "2";
	public static final String LOGIN_MODE_GAO7 = "4";
	/**
	 * facebook login way
	 */
	public static final String LOGIN_MODE_FACEBOOK = "5";
	/**
	 * guest login way
	 */
	public static final String LOGIN_MODE_GUEST = "6";

	/**
	 * Each COLUMN_ key below is both written by toJSON and read by fromJSON, so renaming one
	 * changes the JSON format in both directions.
	 */
	public static final String COLUMN_USERID = "userid";
	public static final String COLUMN_USERCODE = "usercode";
	public static final String COLUMN_USERDESC = "userdesc";

	public static final String COLUMN_TOKEN = "token";
	public static final String COLUMN_NICKNAME = "nickname";
	public static final String COLUMN_AVATARURL = "avatarurl";
	public static final String COLUMN_LOGINKEY = "loginkey";
	public static final String COLUMN_LOGINTYPE = "logintype";
	public static final String COLUMN_CLEARPASSWORDFLG = "clearPasswordFlg";

	public static final String COLUMN_VERIFY = "verify";
	/**
	 * Time and date
	 */
	public static final String COLUMN_UPDATETIME = "updatetime";
	public static final String COLUMN_ISDELETE = "isdelete";
	public static final String COLUMN_ISAUTOASSIGN = "isAutoAssign";

	public static final String COLUMN_PASSWORD              = "password";
	public static final String COLUMN_FLAGUPDATEPASSWORD    = "flag_updatepassword";
	public static final String COLUMN_FLAGUPDATEEMAIL    	= "flag_updateemail";
	public static final String COLUMN_TYPE    				= "type";
	public static final String COLUMN_FBID                  = "facebook_id";


	/**
	 * userid
	 */
	private String userId;
	/**
	 * usercode
	 */
	private String usercode;
	/**
	 * user description
	 */
	private String userDesc;
	/**
	 * token
	 */
	private String token;
	/**
	 * nick name
	 */
	private String nickName;
	/**
	 * avatar url
	 */
	private String avatarurl;
	/**
	 * verify
	 */
	private String verify;

	/**
	 * The login key, login type and flag fields are plain strings: fromJSON stores whatever text
	 * the reply holds, with no conversion to numbers or booleans.
	 */
	private String loginKey;
	private String loginType;
	private String clearPasswordFlg;

	private String flag_updatePassword;
	private String flag_updateEmail;
	private String password;

	private String ext_data;
	private int type;

	private String fb_id;

	/**
	 * Read with optLong, so a missing or non-numeric updatetime becomes 0.
	 */
	private long updatetime;

	public LoginJSONResultEntity(JSONObject AObject) {
		this();
		fromJSON(AObject);
	}

	public LoginJSONResultEntity(String AObject) {
		this();
		try {
			fromJSON(new JSONObject(AObject));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Starts from the parent's object so result and desc sit beside the login keys. With org.json,
	 * putting a null value removes the key, so string fields never set (as after the no-argument
	 * constructor) are left out, while updatetime and type, being primitives, are always written.
	 */
	public JSONObject toJSON() {
		JSONObject object = super.toJSON();
		try {
			object.put(COLUMN_USERID, userId);
			object.put(COLUMN_USERCODE, usercode);
			object.put(COLUMN_USERDESC, userDesc);

			object.put(COLUMN_TOKEN, token);
			object.put(COLUMN_NICKNAME, nickName);
			object.put(COLUMN_AVATARURL, avatarurl);

			object.put(COLUMN_LOGINKEY, loginKey);
			object.put(COLUMN_LOGINTYPE, loginType);
			object.put(COLUMN_CLEARPASSWORDFLG, clearPasswordFlg);

			object.put(COLUMN_VERIFY, verify);
			object.put(COLUMN_UPDATETIME, updatetime);
			object.put(COLUMN_ISDELETE, isdelete);
			object.put(COLUMN_ISAUTOASSIGN, isAutoAssign);

			object.put(COLUMN_PASSWORD, password);
			object.put(COLUMN_FLAGUPDATEPASSWORD, flag_updatePassword);
			object.put(COLUMN_FLAGUPDATEEMAIL, flag_updateEmail);
			// Writes the stored field, not getType(), so a parsed type of 0 is serialized as 0
			// even when getType() returns 1.
			object.put(COLUMN_TYPE, type);
			object.put(COLUMN_FBID, fb_id);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * super.fromJSON must run first so result and desc are filled before the login fields; the
	 * same Helper check then skips every login field when the object fails it, leaving earlier
	 * values as they were. Missing string keys become "" rather than null.
	 */
	public void fromJSON(JSONObject AObject) {
		super.fromJSON(AObject);
		if (Helper.isNotEmpty(AObject)) {
			this.userId                 = AObject.optString(COLUMN_USERID);
			this.usercode               = AObject.optString(COLUMN_USERCODE);
			this.userDesc               = AObject.optString(COLUMN_USERDESC);

			this.token                  = AObject.optString(COLUMN_TOKEN);
			this.nickName               = AObject.optString(COLUMN_NICKNAME);
			this.avatarurl              = AObject.optString(COLUMN_AVATARURL);

			this.loginKey               = AObject.optString(COLUMN_LOGINKEY);
			this.loginType              = AObject.optString(COLUMN_LOGINTYPE);
			this.clearPasswordFlg       = AObject.optString(COLUMN_CLEARPASSWORDFLG);

			this.verify                 = AObject.optString(COLUMN_VERIFY);
			this.updatetime             = AObject.optLong(COLUMN_UPDATETIME);
			this.isdelete               = AObject.optString(COLUMN_ISDELETE);
			this.isAutoAssign           = AObject.optString(COLUMN_ISAUTOASSIGN);

			this.password               = AObject.optString(COLUMN_PASSWORD);
			this.flag_updatePassword    = AObject.optString(COLUMN_FLAGUPDATEPASSWORD);
			this.flag_updateEmail       = AObject.optString(COLUMN_FLAGUPDATEEMAIL);
			this.type                   = AObject.optInt(COLUMN_TYPE);

			this.fb_id                  = AObject.optString(COLUMN_FBID);

		}
	}

	/**
	 * Same rule as the parent: only result 1 counts as success.
	 */
	public boolean isSuccess() {
		return getResult() == 1;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String aUserId) {
		userId = aUserId;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String aUserDesc) {
		userDesc = aUserDesc;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String aToken) {
		token = aToken;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String aNickName) {
		nickName = aNickName;
	}

	public String getAvatarurl() {
		return avatarurl;
	}

	public void setAvatarurl(String aAvatarurl) {
		avatarurl = aAvatarurl;
	}

	public String getLoginKey() {
		return loginKey;
	}

	public void setLoginKey(String aLoginKey) {
		loginKey = aLoginKey;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String aLoginType) {
		loginType = aLoginType;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String aVerify) {
		verify = aVerify;
	}

	public String getUsercode() {
		return usercode;
	}

	public String getClearPasswordFlg() {
		return clearPasswordFlg;
	}

	public void setClearPasswordFlg(String aClearPasswordFlg) {
		clearPasswordFlg = aClearPasswordFlg;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	/**
	 * Returns toJSON().toString(), so the text holds every field toJSON writes, including result
	 * and desc.
	 */
	@Override
	public String toString(){
		return toJSON().toString();
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Kept as text; optString turns a JSON number or boolean under this key into its string form,
	 * so 1 becomes "1".
	 */
	private String isdelete;

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	private String isAutoAssign;

	public String getIsAutoAssign() {
		return isAutoAssign;
	}

	public void setIsAutoAssign(String isAutoAssign) {
		this.isAutoAssign = isAutoAssign;
	}

	public String getFlag_updatePassword() {
		return flag_updatePassword;
	}

	public void setFlag_updatePassword(String flag_updatePassword) {
		this.flag_updatePassword = flag_updatePassword;
	}

	public String getFlag_updateEmail() {
		return flag_updateEmail;
	}

	public void setFlag_updateEmail(String flag_updateEmail) {
		this.flag_updateEmail = flag_updateEmail;
	}

	/**
	 * Held only in memory: neither toJSON nor fromJSON reads or writes it.
	 */
	private String profileImageUrl;
	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	/**
	 * Ignores the type field that fromJSON fills; returns 1 only when the Facebook id passes both
	 * Helper checks, otherwise 0, so setFbid changes what this returns.
	 */
	public int getType(){
		if (Helper.isNotNull(getFBid()) && Helper.isNotEmpty(getFBid())) {
			return 1;
		}
		return 0;
	}

	public String getFBid() {
		return fb_id;
	}
	/**
	 * Also decides getType, since that value is computed from this id.
	 */
	public void setFbid(String fbid) {
		this.fb_id = fbid;
	}
}
