/*
 * Plain data holder for a saved login, serialized field by field by Gson in CidLoginFileStore.
 */
package com.dordavex.rh.utils.cidlogin;

import android.text.TextUtils;

public class CidLoginUser {
    public String cid ;
    public String cidToken ;
    public String userName ;
    public String appId ;
    public String rhAppId;

    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if( o == null){
            b = false;
        }else if (this == o){
            b = true;
        }else if(o instanceof CidLoginUser){
            CidLoginUser l = (CidLoginUser) o;
            // Two distinct users are equal only when both have a non-empty cid and a non-empty
            // appId and both values match. cidToken, userName and rhAppId play no part.
            if(!TextUtils.isEmpty(this.cid)&&!TextUtils.isEmpty(l.cid)&&!TextUtils.isEmpty(this.appId)&&!TextUtils.isEmpty(l.appId)&&this.cid.equals(l.cid) && this.appId.equals(l.appId)){
                b = true;
            }
        }else {
            b = super.equals(o);
        }
        return b;
    }

}
