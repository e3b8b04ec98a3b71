/*
 * Converts a Retrofit response body into an object. convert casts the value to ResponseBody and
 * calls parseBody. parseBody reads the whole stream as UTF-8 through readStream, strips leading
 * BOMs with CodecUtils.stripBom and passes the text to the Gson TypeAdapter. A parse failure
 * prints its stack trace and returns null instead of throwing, so callers get a null result rather
 * than an error. The body is closed in finally on both paths.
 */
package com.galneza.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.galneza.net.util.CodecUtils;
import com.galneza.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    public T parseBody(ResponseBody body) throws IOException {
        String s = readStream(body.byteStream());

        LogUtil.log("s");

        // stripBom keeps a string of two characters or fewer as it is, even when it starts with a
        // BOM.
        String trim = CodecUtils.stripBom(s);

        try {
            return adapter.fromJson(trim);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            body.close();
        }
        return null;
    }

    //按 UTF-8 读取整个流
    public String readStream(InputStream is) throws IOException {
        String res = "";
        // A null stream gives the empty string rather than an exception.
        if (is != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // Only the raw stream is closed here, and parseBody still closes the ResponseBody
                // afterwards.
                is.close();
            }
            res = writer.toString();
        }

        return res;
    }


    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody rb = (ResponseBody) value;
        return parseBody(rb);
    }
}
