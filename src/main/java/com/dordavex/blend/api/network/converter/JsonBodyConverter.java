/*
 * Turns a Retrofit response body into the target type by running the Gson TypeAdapter supplied by
 * the factory over a lenient JsonReader. If parsing throws JsonSyntaxException, convert drains the
 * rest of the body through readText. If nothing is left, it parses a fixed JSON with Result false
 * instead, so callers get a failure object rather than an exception. Any other failure is
 * swallowed and null is returned, and the body is closed on every path.
 */
package com.dordavex.blend.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * json 请求数据处理，服务器响应数据的反序列化
 */

public class JsonBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;
    private final Gson gson;

    JsonBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) {

        JsonReader jsonReader =  gson.newJsonReader(value.charStream());
        // Lenient mode lets the reader accept input that strict JSON rejects, such as unquoted
        // names or bare top-level values.
        jsonReader.setLenient(true);
        T result = null;
        try {
            try {
                result = adapter.read(jsonReader);
            } catch (JsonSyntaxException je) {

                // 剩余内容为空时，按默认的失败结果解析
                if(  "".equals(this.readText(value.charStream()))) {
                    String str = "{\"Result\": false, \"Msg\": \"convert e:3\",\"Data\":null}";
                    StringReader stringReader = new StringReader(str);
                    jsonReader = gson.newJsonReader(stringReader);
                    jsonReader.setLenient(true);
                    result = adapter.read(jsonReader);
                }

            }catch (Exception ee) {
                ee.printStackTrace();
            }
        } catch (Throwable t) {
            // 出错时返回已解析到的结果
        }
        finally {
            // Placed in finally so the response body is released on success, on the fallback parse
            // and after swallowed errors alike.
            value.close();
        }

        return result;
    }


    /**
     * Collects characters in 1000-char chunks only while ready() reports input available without
     * blocking, so it can stop before the true end of the stream. Null input returns null, and any
     * read failure returns a fixed Result false JSON instead of throwing. The reader is always
     * closed, so the caller's stream is spent after this call.
     */
    public String readText(Reader inReader) throws IOException {
        String contents = null;
        if (inReader == null) {
            return null;
        }
        try {
            StringBuilder sbr = new StringBuilder();
            char[] buffer = new char[1000];
            while (inReader.ready()) {
                int len = inReader.read(buffer);
                sbr.append(buffer, 0, len);
            }
            contents = sbr.toString();
        } catch (Exception e) {
            return "{ \"Result\":false,\"Msg\":\"read e:2\", \"Data\":null}";
        } finally {
            inReader.close();
        }

        return contents;
    }


}
