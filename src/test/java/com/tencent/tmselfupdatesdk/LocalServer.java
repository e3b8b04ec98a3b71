/*
 * Serves in-memory byte arrays over HTTP on a free loopback port, so update downloads can be
 * tested offline. Tests put bytes under a path in files, build the matching address with url(),
 * and may count requests through hits. The static helpers clear singletons between tests and poll
 * a condition while draining the Robolectric main looper.
 */
package com.tencent.tmselfupdatesdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** A file server on 127.0.0.1 for the update tests: each path answers its bytes, others 404. */
public class LocalServer implements HttpHandler {

	/**
	 * Keyed by URI path only, so any query string on a request is ignored when the lookup is made.
	 */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/**
	 * Counts every request, including those answered 404.
	 */
	public final AtomicInteger hits = new AtomicInteger();
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 makes the system pick a free port; url() reads back the one chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void handle(HttpExchange exchange) throws IOException {
		hits.incrementAndGet();
		byte[] body = files.get(exchange.getRequestURI().getPath());
		// A length of -1 tells HttpServer that no body follows, so unknown paths get a bare 404.
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	public void stop() {
		server.stop(0);
	}

	public static void reset(Class<?> type, String field) throws Exception {
		java.lang.reflect.Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		// Only static fields can be cleared here, since the target object passed is null.
		f.set(null, null);
	}

	/**
	 * Polls every 20 ms for up to ten seconds, idling the main looper in between so that posted
	 * callbacks can run and make the condition true.
	 */
	public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
