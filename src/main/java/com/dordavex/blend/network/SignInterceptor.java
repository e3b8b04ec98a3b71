/*
 * OkHttp interceptor that finds the request's _timeStamp parameter, lets the request proceed, and
 * replaces the response body with decrypted JSON. The timestamp comes from the query for GET and
 * from the form fields otherwise, falling back to AppConfig.defaultTimeStamp. It is passed to
 * Crypto.decrypt together with AppConfig.imeiHash and AppConfig.appKey. Non-200 responses advance
 * ApiUrl to its next host and become a Result false JSON carrying the status code, so the
 * converter always receives a JSON body.
 */
package com.dordavex.blend.network;

import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.crypto.Crypto;
import com.dordavex.blend.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 通信数据 加密解密处理
 */
class SignInterceptor implements Interceptor {

    private final String TIMESTAMP_PARAM = "_timeStamp";

    SignInterceptor() {

    }


    /**
     * Never throws: a decryption failure is replaced by a fixed Result false JSON, so the
     * converter always gets text.
     */
    private String decodeResponse(InputStream inputStream, String timeStamp) {

        String body = SignUtils.readStream(inputStream);

        // 替换掉 BOM 字符 否则json 解析异常
        body = SignUtils.stripBom(body);

        // 解密数据
        try {

            body = Crypto.decrypt(body, AppConfig.imeiHash, AppConfig.appKey, timeStamp);

        } catch (Exception e) {
            Logger.error(e);
            body = "{\"Result\": false, \"Msg\": \"unknown e:1\",\"Data\":null}";
        }

        Logger.log(body);

        // Data 为空字符串时去掉该字段，交给后续的 json 解析
        try {

            // If the text is not a JSON object, parsing fails, the error is logged and the body is
            // returned unchanged.
            JSONObject jsonObject = new JSONObject(body);

            String data = jsonObject.optString("Data");

            // optString also yields an empty string when Data is absent, so such bodies are just
            // re-serialized. A real empty-string Data is dropped, so Gson leaves BaseData.data
            // null instead of trying to read an empty string into its type.
            if ( data != null &&  "".equals(data)) {

                jsonObject.remove("Data");

                body = jsonObject.toString();
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        return body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timeStamp = "";

        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            List<String> timeStamps = url.queryParameterValues(TIMESTAMP_PARAM);
            timeStamp = timeStamps.isEmpty() ? "" : timeStamps.get(0);
        } else {
            // Every non-GET request is cast to FormBody, so requests of other methods through this
            // client must send form-encoded fields.
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                if (TIMESTAMP_PARAM.equals(body.encodedName(i))) {
                    // Names and values are compared in their encoded form, and the last matching
                    // field wins.
                    timeStamp = body.encodedValue(i);
                }
            }
        }

        if ("".equals(timeStamp)) {
            timeStamp = AppConfig.defaultTimeStamp;
        }

        Response response = chain.proceed(request);

        String respContent;

        if (response.code() == 200) {

            // Only status 200 is decoded; any other code, even 204, takes the error branch.
            InputStream inputStream = response.body().byteStream();


            respContent = decodeResponse(inputStream, timeStamp);

        } else {
            ApiUrl.getInstance().nextHost();
            // This error JSON has no Data key, so BaseData.data stays null.
            respContent = "{\"Result\": false, \"Msg\": \" network e:" + response.code() + "\"}";
        }

        ResponseBody respBody = ResponseBody.create(JSON_MEDIA_TYPE, respContent);

        // The rebuilt response keeps the original status, headers and request but carries the
        // rewritten text as a UTF-8 JSON body.
        return response.newBuilder().body(respBody).build();
    }

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

}
