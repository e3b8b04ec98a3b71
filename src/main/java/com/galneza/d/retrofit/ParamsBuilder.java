/*
 * Singleton that builds the underscore-prefixed form maps and can create RequestSigner
 * implementations by reflection. Every map starts from buildBaseParams with fixed sign, device,
 * version, platform and sdkVersion values. It then gains either a timestamp or a uid entry, and
 * the public methods only fix the type to "0" or "1".
 */
package com.galneza.d.retrofit;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder
{
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ParamsBuilder INSTANCE = new ParamsBuilder();

    public static ParamsBuilder getInstance()
    {
        return INSTANCE;
    }

    /**
     * Needs an accessible no-argument constructor. On InstantiationException,
     * IllegalAccessException or ClassNotFoundException the stack trace is printed and null is
     * returned, so callers must check the result.
     */
    public <T extends RequestSigner> T createInstance(Class<T> cls)
    {
        T instance = null;
        try
        {
            instance = (T) Class.forName(cls.getName()).newInstance();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * _datas carries the caller's payload and _type the request type; HashMap stores a null
     * argument as a null value.
     */
    Map<String, String> buildBaseParams(String myData, String type, String appId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("_sign", "1");
        params.put("_device", "0");
        params.put("_version", "8.1");
        params.put("_platform", "jbg");
        params.put("_sdkVersion", "32");

        params.put("_datas", myData);
        params.put("_type", type);
        params.put("_appId", appId);
        return params;
    }

    /**
     * e.g. ("1000", d, "0", a) returns the base map plus _timeStamp="1000".
     */
    Map<String, String> buildTimestampParams(String timestamp, String myData, String type, String appId)
    {
        Map<String, String> params = buildBaseParams(myData, type, appId);
        params.put("_timeStamp", timestamp);
        return params;
    }

    public Map<String, String> buildTimedParams(String timestamp, String myData, String appId)
    {
        return buildTimestampParams(timestamp, myData, "0", appId);
    }

    /**
     * Same as the timestamp form, but with _uid in place of _timeStamp.
     */
    Map<String, String> buildUidParams(String uid, String myData, String type, String appId)
    {
        Map<String, String> params = buildBaseParams(myData, type, appId);
        params.put("_uid", uid);
        return params;
    }

    public Map<String, String> buildTimedParamsType1(String timestamp, String myData, String appId)
    {
        return buildTimestampParams(timestamp, myData, "1", appId);
    }

    public Map<String, String> buildUidParamsType0(String uid, String myData, String appId)
    {
        return buildUidParams(uid, myData, "0", appId);
    }

    public Map<String, String> buildUidParamsType1(String uid, String myData, String appId)
    {
        return buildUidParams(uid, myData, "1", appId);
    }
}
