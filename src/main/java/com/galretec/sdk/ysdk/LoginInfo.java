/*
 * Builds one login's state in two steps. The constructor or update(UserLoginRet) fills the token
 * fields and turns the numeric platform into "qq", "weixin" or "youke". update(UserRelationRet)
 * later fills the profile from the first person. toMap and toParamMap read those fields and derive
 * openkey from the platform name. The fields are public and unsynchronised, so readers see
 * whatever the last update wrote.
 */
package com.galretec.sdk.ysdk;

import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one signed-in user's login tokens and, once a relation result arrives, their profile
 * fields, and flattens them into string maps for callers.
 */
public class LoginInfo {

    /**
     * Profile fields stay null until update(UserRelationRet) sees a non-empty person list.
     */
    public String nickname;
    public String userId;
    public String gender;
    public String pictureSmall;
    public String pictureMiddle;
    public String pictureLarge;
    public String province;
    public String city;
    public String country;

    /**
     * Login fields, rewritten together by the UserLoginRet constructor and by update; they stay
     * null on the package-private constructor path until an update arrives.
     */
    public String accessToken;
    public String refreshToken;
    public String openId;
    public String payToken;
    public String pf;
    public String pfKey;
    public String platform;

    /**
     * Gates the profile keys in toMap. It becomes true only when a person is found, and no method
     * sets it back to false.
     */
    private boolean hasRelation = false;
    /**
     * The raw relation result, returned by getRelation.
     */
    private UserRelationRet relation;

    /**
     * Creates an empty record for this package. Until an update fills it, toMap maps every key to
     * null and omits openkey, because platform is null.
     */
    LoginInfo() {
    }

    /**
     * Maps the numeric login platform with the same rules as update(UserLoginRet), so the two must be
     * changed together.
     */
    public LoginInfo(UserLoginRet ret) {
        this.accessToken = ret.getAccessToken();
        this.refreshToken = ret.getRefreshToken();
        this.openId = ret.open_id;
        this.payToken = ret.getPayToken();
        this.pf = ret.pf;
        this.pfKey = ret.pf_key;
        // platform codes: 1 = QQ, 2 = WeChat, anything else is a guest login
        switch (ret.platform) {
            case 1:
                this.platform = "qq";
                break;
            case 2:
                this.platform = "weixin";
                break;
            default:
                this.platform = "youke";
                break;
        }
    }

    /**
     * Overwrites every login field on each call, so a later result fully replaces an earlier
     * session's tokens.
     */
    public void update(UserLoginRet ret) {
        this.accessToken = ret.getAccessToken();
        this.refreshToken = ret.getRefreshToken();
        this.openId = ret.open_id;
        this.payToken = ret.getPayToken();
        this.pf = ret.pf;
        this.pfKey = ret.pf_key;
        switch (ret.platform) {
            case 1:
                this.platform = "qq";
                break;
            case 2:
                this.platform = "weixin";
                break;
            default:
                this.platform = "youke";
                break;
        }
    }

    public void update(UserRelationRet ret) {
        // Stored before the persons check, so a result with no persons still replaces the previous
        // relation while the profile stays as it was.
        this.relation = ret;
        // An empty or null person list leaves the profile and hasRelation untouched, so toMap
        // keeps omitting profile keys.
        if (null != ret.persons && ret.persons.size() > 0) {
            // Only the first person is used, and any later entries are ignored.
            PersonInfo info = ret.persons.firstElement();
            this.nickname = info.nickName;
            this.userId = info.userId;
            this.gender = info.gender;
            this.pictureLarge = info.pictureLarge;
            this.pictureSmall = info.pictureSmall;
            this.pictureMiddle = info.pictureMiddle;
            this.province = info.province;
            this.city = info.city;
            this.country = info.country;
            hasRelation = true;
        }
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        // HashMap accepts null values, so a key whose field is null is present with a null value
        // rather than missing.
        map.put("accessToken", this.accessToken);
        map.put("refreshToken", this.refreshToken);
        map.put("openId", this.openId);
        // Both "openId" and "openid" carry the same value so either key spelling finds it.
        map.put("openid", this.openId);
        // The openkey source depends on the platform: the pay token for qq, the access token for
        // weixin, and no key at all for guest logins.
        if ("qq".equals(this.platform)) {
            map.put("openkey", this.payToken);
        } else if ("weixin".equals(this.platform)) {
            map.put("openkey", this.accessToken);
        }
        // paytoken is put for every platform, guest logins included, holding whatever the login
        // result returned.
        map.put("paytoken", this.payToken);
        map.put("login_platform", this.platform);
        map.put("pf", this.pf);
        map.put("pfKey", this.pfKey);
        // pfKey and pfkey carry the same value, like the two openId spellings.
        map.put("pfkey", this.pfKey);
        // platform repeats the value of login_platform.
        map.put("platform", this.platform);
        // Profile keys appear only after update(UserRelationRet) has found at least one person; before that
        // the map holds login data alone.
        if (hasRelation) {
            map.put("nick_name", this.nickname);
            map.put("userId", this.userId);
            map.put("gender", this.gender);
            map.put("picture_large", this.pictureLarge);
            map.put("picture_small", this.pictureSmall);
            map.put("picture_middle", this.pictureMiddle);
            // The key is spelled "provice", and readers of this map have to look it up under that
            // exact spelling.
            map.put("provice", this.province);
            map.put("city", this.city);
            map.put("country", this.country);
            hasRelation = true;
        }
        return map;
    }

    /**
     * A smaller map with only the fields needed for payment; openkey follows the same platform
     * rule as toMap.
     */
    public Map<String, Object> toParamMap() {
        // Holds only the payment keys, using the lowercase spellings openid and pfkey, and carries
        // a token only through openkey.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("openid", this.openId);
        if ("qq".equals(this.platform)) {
            map.put("openkey", this.payToken);
        } else if ("weixin".equals(this.platform)) {
            map.put("openkey", this.accessToken);
        }
        map.put("login_platform", this.platform);
        map.put("pf", this.pf);
        map.put("pfkey", this.pfKey);
        return map;
    }

    public UserRelationRet getRelation() {
        // Null before any relation result arrives; it can be non-null even when that result held
        // no persons.
        return relation;
    }
}
