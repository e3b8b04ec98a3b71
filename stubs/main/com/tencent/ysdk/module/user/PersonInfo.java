// Stand-in for the YSDK vendor SDK (no registry serves it): one user's profile.
package com.tencent.ysdk.module.user;

public class PersonInfo {
    public String nickName;
    public String userId;
    public String gender;
    public String pictureSmall;
    public String pictureMiddle;
    public String pictureLarge;
    public String province;
    public String city;
    public String country;
}
