// Stands in for the RH fusion server (/Api/Fusion/Init_V2, Login_V2, notice, Pay_V2): answers the fusion
// layer's signed, DES-coded requests with the channel its settings name, keeps the players each channel
// logs in (fusion uid, session and pay token) and issues order ids. Served by the one local server
// (GalretecServer registers it); it codes with the client's own DesCipher and DigestUtil.
package com.dordavex.stub;

import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.rh.utils.crypto.DesCipher;
import com.galretec.stub.GalretecServer;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FusionServer implements HttpHandler {
	private static volatile FusionServer current;

	private final SecureRandom random = new SecureRandom();
	/** rhAppId -> the game's key. */
	private final Map<String, String> games = new HashMap<>();
	/** "channel/channel uid" -> fusion uid. */
	private final Map<String, String> players = new HashMap<>();
	/** fusion uid -> pay token. */
	private final Map<String, String> payTokens = new HashMap<>();
	private final List<String> orders = new ArrayList<>();
	private volatile String channel = "899";
	private volatile String update = "";
	private volatile String noticeTitle = "";
	private volatile String noticeUrl = "";

	public FusionServer() {
		current = this;
	}

	/** The fusion handler of the last server started. */
	public static FusionServer current() {
		return current;
	}

	public synchronized void useGame(String rhAppId, String appKey) {
		games.put(rhAppId, appKey);
	}

	/** What init names as ifOpenSelf: "1" for the self SDK, "899" for the SWGame SDK. */
	public void useChannel(String name) {
		channel = name;
	}

	/** "" no update, "forced" or "optional" an update with its page. */
	public void useUpdate(String kind) {
		update = kind;
	}

	/** The notice shown after init and login; an empty title means none. */
	public void useNotice(String title, String url) {
		noticeTitle = title;
		noticeUrl = url;
	}

	public synchronized List<String> orders() {
		return new ArrayList<>(orders);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		JsonObject reply;
		try {
			reply = answer(ex.getRequestURI().getPath(), GalretecServer.parseForm(GalretecServer.readBody(ex.getRequestBody())));
		} catch (Exception e) {
			reply = envelope(9, "bad request: " + e, "", "");
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private synchronized JsonObject answer(String path, Map<String, String> form) throws Exception {
		String appKey = games.get(form.get("_appId"));
		if (appKey == null) {
			return envelope(2, "unknown game", "", "");
		}
		if (path.equals("/Api/Fusion/Pay_V2")) {
			String token = payTokens.get(form.get("_uid"));
			if (token == null) {
				return envelope(3, "not logged in", "", "");
			}
			Map<String, String> p = open(DesCipher.decryptWithIds(form.get("_datas"), token, appKey), appKey);
			JsonObject data = new JsonObject();
			JsonObject d = new JsonObject();
			if (!p.get("uid").equals(form.get("_uid")) || !(toDouble(p.get("amount")) > 0)) {
				data.addProperty("Result", false);
				data.addProperty("Msg", "订单参数错误");
			} else {
				String order = "RH" + (100000 + orders.size() + 1);
				orders.add(order);
				data.addProperty("Result", true);
				data.addProperty("Msg", "");
				d.addProperty("ifOpenSelf", channel);
				d.addProperty("Uid", p.get("uid"));
				d.addProperty("orderid", order);
				d.addProperty("billno", p.get("billno"));
				d.addProperty("amount", p.get("amount"));
				d.addProperty("productid", p.get("productid"));
			}
			data.add("Data", d);
			return envelope(0, "", DesCipher.encrypt(data.toString(), token, appKey), "");
		}
		String ts = form.get("_timeStamp");
		Map<String, String> p = open(DesCipher.decryptWithIds(form.get("_datas"), ts, appKey), appKey);
		JsonObject data = new JsonObject();
		JsonObject d = new JsonObject();
		switch (path) {
			case "/Api/Fusion/Init_V2": {
				String pkg = new String(Base64.getUrlDecoder().decode(form.get("_n")), StandardCharsets.UTF_8);
				if (!pkg.equals(p.get("packagename"))) {
					return envelope(4, "package mismatch", "", "");
				}
				data.addProperty("Result", true);
				data.addProperty("Msg", "");
				data.addProperty("Connect_Msg", hex());
				d.addProperty("ifOpenSelf", channel);
				d.addProperty("update", !update.isEmpty());
				d.addProperty("type", "forced".equals(update) ? "1" : "0");
				d.addProperty("url", "http://127.0.0.1/download/" + pkg + ".apk");
				d.addProperty("info", "新版本已发布");
				d.addProperty("h5_game_url", "");
				d.addProperty("adv", "");
				d.add("init", new JsonObject());
				break;
			}
			case "/Api/Fusion/Login_V2": {
				String uid = p.get("uid");
				if (uid.isEmpty() || "null".equals(uid) || p.get("token").isEmpty() || "null".equals(p.get("token"))) {
					data.addProperty("Result", false);
					data.addProperty("Msg", "登录校验失败");
					break;
				}
				String key = channel + "/" + uid;
				if (!players.containsKey(key)) {
					players.put(key, String.valueOf(500000 + players.size() + 1));
				}
				String rhUid = players.get(key);
				String now = String.valueOf(System.currentTimeMillis() / 1000);
				payTokens.put(rhUid, hex());
				data.addProperty("Result", true);
				data.addProperty("Msg", "登录成功");
				data.addProperty("Token", payTokens.get(rhUid));
				d.addProperty("Uid", rhUid);
				d.addProperty("Username", p.get("username"));
				d.addProperty("Timestamp", now);
				d.addProperty("Sign", DigestUtil.digest(rhUid + now + appKey));
				d.addProperty("Token", hex());
				d.addProperty("VerifySign", DigestUtil.digest(rhUid + p.get("token") + appKey));
				d.addProperty("UserType", 0);
				d.addProperty("Cid", channel + "_" + uid);
				d.addProperty("SjToken", hex());
				break;
			}
			case "/Api/Fusion/notice":
				data.addProperty("Result", !noticeTitle.isEmpty());
				data.addProperty("Msg", noticeTitle.isEmpty() ? "无公告" : "");
				data.addProperty("Url", noticeUrl);
				data.addProperty("Title", noticeTitle);
				break;
			default:
				return envelope(404, "unknown api", "", "");
		}
		if (d.size() > 0) {
			data.add("Data", d);
		}
		String replyTs = String.valueOf(System.currentTimeMillis() / 1000);
		return envelope(0, "", DesCipher.encrypt(data.toString(), replyTs, appKey), replyTs);
	}

	/** The signed field list "k=v&...&sign=..." after a check of its signature over the values in key order. */
	private static Map<String, String> open(String plain, String appKey) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		for (String pair : plain.split("&")) {
			int eq = pair.indexOf('=');
			p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String sign = p.remove("sign");
		List<String> keys = new ArrayList<>(p.keySet());
		Collections.sort(keys);
		StringBuilder values = new StringBuilder();
		for (String k : keys) {
			values.append(p.get(k));
		}
		if (!DigestUtil.digest(values + appKey).equals(sign)) {
			throw new IOException("sign mismatch");
		}
		return p;
	}

	private static JsonObject envelope(int code, String msg, String datas, String ts) {
		JsonObject o = new JsonObject();
		o.addProperty("_code", code);
		o.addProperty("_msg", msg);
		o.addProperty("_datas", datas);
		o.addProperty("_timeStamp", ts);
		return o;
	}

	private String hex() {
		return String.format("%032x", new BigInteger(128, random));
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
