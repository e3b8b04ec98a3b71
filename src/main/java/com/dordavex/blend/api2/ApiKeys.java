/*
 * Form field names that the api2 Retrofit interfaces pass to @Field. As interface fields they are
 * implicitly public, static and final.
 */
package com.dordavex.blend.api2;

public interface ApiKeys {

    String APP_ID_KEY = "_appId";
    String SIGN_KEY = "_sign";
    String DATAS_KEY = "_datas";
    String TYPE_KEY = "_type";
    String DEVICE_KEY = "_device";
    String VERSION_KEY = "_version";
    String UID_KEY = "_uid";
    String PLATFORM_KEY = "_platform";

    String TIMESTAMP_KEY = "_timeStamp";
    String SDK_VERSION_KEY = "_sdkVersion";

    String AS_VERSION_KEY = "_asVersion";

}
