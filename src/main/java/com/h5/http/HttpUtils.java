/*
 * Opens the body stream of an HTTP response and rethrows IOException as IllegalStateException. The
 * caller owns the stream and must close it.
 */
package com.h5.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

public class HttpUtils {

	/** The response body. */
	public static InputStream getInputStreamResponse(HttpResponse response) {
		try {
			return response.getEntity().getContent();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
