/*
 * Value holder for a user's id, token, nickname, avatar URL, login type and bind state, filled
 * once by the constructor. The predicates compare the login type with the string codes in
 * Extra.LoginType.
 */
package com.ixmeria.sdklib.open;

import com.ixmeria.sdklib.sdk.common.Extra;

public class IxmeRiaGameUserInfo {
    private String userId;
    private String nickName;
    private String avatarurl;
    private String userToken;
    private String logintype;
    private int bindtype;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public boolean isGuest() {
        // Guest means logintype equals "0". logintype must be non-null, or equals throws
        // NullPointerException.
        if(logintype.equals(Extra.LoginType.LOGINTYPE_GUEST)){
            return true;
        }
        return false;
    }

    public boolean isFacebook(){
        // Facebook means logintype equals "5". An account type "4" makes both this and isGuest
        // false.
        if(logintype.equals(Extra.LoginType.LOGINTYPE_FACEBOOK)){
            return true;
        }
        return false;
    }
    public boolean isBind(){
        // Only bindtype 1 counts as bound; 0, 2 or any other value returns false.
        if (bindtype == 1){
            return true;
        }else{
            return false;
        }
    }

    public IxmeRiaGameUserInfo(String userId,String userToken, String nickName,String avatarurl,String logintype, int bindtype) {
        this.userId = userId;
        this.userToken = userToken;
        this.nickName = nickName;
        this.avatarurl = avatarurl;
        this.logintype = logintype;
        this.bindtype = bindtype;
    }
}
