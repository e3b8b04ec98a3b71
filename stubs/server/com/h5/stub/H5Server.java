// Stands in for the H5 game shell's API (/api/sdk/appinitlog, /api/sdk/update): it keeps the init
// log of each device and answers the update check from the versions it was given.
package com.h5.stub;

import com.galretec.stub.GalretecServer;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5Server {

	/** udid -> the versions it started with. */
	private final Map<String, List<String>> initLog = new HashMap<>();
	/** game id -> {latest version, download address}. */
	private final Map<String, String[]> releases = new HashMap<>();

	/** A new version of a game, offered to older clients. */
	public synchronized void release(String gameId, String version, String url) {
		releases.put(gameId, new String[]{version, url});
	}

	public synchronized List<String> initLog(String udid) {
		return initLog.containsKey(udid) ? new ArrayList<>(initLog.get(udid)) : new ArrayList<String>();
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = GalretecServer.parseForm(GalretecServer.readBody(ex.getRequestBody()));
		JsonObject reply;
		switch (ex.getRequestURI().getPath()) {
			case "/api/sdk/appinitlog":
				reply = initLog(form);
				break;
			case "/api/sdk/update":
				reply = update(form);
				break;
			default:
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JsonObject initLog(Map<String, String> form) {
		String udid = form.get("udid");
		if (udid == null || udid.isEmpty() || !"android".equals(form.get("sys"))) {
			return answer(400, "参数错误");
		}
		List<String> log = initLog.get(udid);
		if (log == null) {
			log = new ArrayList<>();
			initLog.put(udid, log);
		}
		log.add(form.get("ver"));
		return answer(200, "ok");
	}

	private synchronized JsonObject update(Map<String, String> form) {
		String[] release = releases.get(form.get("ptgid"));
		String ver = form.get("ver") == null ? "" : form.get("ver");
		if (release == null || compare(ver, release[0]) >= 0) {
			return answer(0, "已是最新版本");
		}
		JsonObject o = answer(1, "发现新版本" + release[0]);
		o.addProperty("data", release[1]);
		return o;
	}

	/** Compares dotted version numbers part by part. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static JsonObject answer(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}
}
