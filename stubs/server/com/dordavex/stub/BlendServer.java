// Stands in for the blend self SDK's server (/V9/Basic/Init, /V9/Accounts/*, /V7/Games/CollectUserExt):
// it keeps the games, accounts, SMS codes, tokens, bound phones, real names and role reports in memory.
// The requests carry a _datas field encrypted and signed by the client's SignUtils; the server opens it and
// encrypts its replies with the client's own Crypto and Md5Utils. It runs inside GalretecServer's
// HttpServer on 127.0.0.1.
package com.dordavex.stub;

import com.dordavex.blend.utils.Md5Utils;
import com.dordavex.blend.utils.crypto.Crypto;
import com.galretec.stub.GalretecServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlendServer {

	/** The demo game the example host and the tests log in to. */
	public static final int DEMO_APP_ID = 1001;
	public static final String DEMO_APP_KEY = "blend_demo_key";

	private static BlendServer current;

	public static class Account {
		String uid;
		public String userName;
		String password;
		public String mobile = "";
		String token = "";
		String encryptToken = "";
		boolean guest;
		String question;
		String answer;
		public String realName;
	}

	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, String> games = new HashMap<>();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final List<String> roleReports = new ArrayList<>();
	private int nextUid = 50001;
	private String host;
	/** What init answers: "0" shows the notice, "1"/"2" an update with the page below. */
	public String installApp = "0";
	public String notice = "欢迎来到游戏，祝您游戏愉快";
	public String updatePage = "";
	public boolean initOpen = true;
	/** False closes the pay channels (GetAndroidConfig answers an error). */
	public boolean payOpen = true;
	/** The page of the notice shown after login; empty for none. */
	public String loginNotice = "";

	/** Serves the self SDK's paths on the given server; called once by GalretecServer. */
	public static void attach(HttpServer server) {
		current = new BlendServer();
		current.host = "127.0.0.1:" + server.getAddress().getPort();
		current.games.put(DEMO_APP_ID, DEMO_APP_KEY);
		server.createContext("/V9/", current::handle);
		server.createContext("/V7/", current::handle);
		server.createContext("/Common/", current::handle);
		BlendPages.attach(server, current);
	}

	public static BlendServer current() {
		return current;
	}

	/** The last code sent to this phone; a real server would text it. */
	public synchronized String code(String mobile) {
		return codes.get(mobile);
	}

	public synchronized List<String> roleReports() {
		return new ArrayList<>(roleReports);
	}

	/** Sets the security question an account's owner keeps in the user centre (not part of this SDK). */
	public synchronized void setSecurityQuestion(String userName, String question, String answer) {
		accounts.get(userName).question = question;
		accounts.get(userName).answer = answer;
	}

	/** The phone an account's owner bound in the user centre. */
	public synchronized void bindPhone(String userName, String mobile) {
		accounts.get(userName).mobile = mobile;
	}

	public synchronized String password(String userName) {
		Account a = accounts.get(userName);
		return a == null ? null : a.password;
	}

	synchronized String appKey(int appId) {
		return games.get(appId);
	}

	public synchronized Account byUid(String uid) {
		for (Account a : accounts.values()) {
			if (a.uid.equals(uid)) {
				return a;
			}
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = GalretecServer.parseForm(GalretecServer.readBody(ex.getRequestBody()));
		String ts = form.containsKey("_timeStamp") ? form.get("_timeStamp") : "";
		String appKey = games.get(intOf(form.get("_appId")));
		String reply;
		if (appKey == null) {
			reply = "{\"Result\":false,\"Msg\":\"游戏不存在\"}";
			appKey = "";
		} else {
			reply = answer(ex.getRequestURI().getPath(), form, appKey).toString();
		}
		byte[] body;
		try {
			body = Crypto.encrypt(reply, "", appKey, ts).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IOException(e);
		}
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JsonObject answer(String path, Map<String, String> form, String appKey) {
		Map<String, String> p = open(form, appKey);
		if (p == null) {
			return error("签名错误");
		}
		JsonObject data = new JsonObject();
		Account a;
		switch (path) {
			case "/V9/Basic/Init":
				if (!initOpen) {
					return error("游戏暂未开放");
				}
				data.addProperty("installApp", installApp);
				data.addProperty("upappdata", updatePage);
				data.addProperty("appUrl", "http://" + host + "/V9/Basic/App");
				JsonObject n = new JsonObject();
				n.addProperty("content", notice);
				data.add("notice", n);
				JsonArray domain = new JsonArray();
				domain.add(host);
				data.add("domain", domain);
				data.addProperty("QQ", "客服QQ：800012345");
				data.addProperty("phone", "020-12345678");
				data.addProperty("agreement", "http://" + host + "/V9/Basic/Agreement");
				data.addProperty("privacy", "http://" + host + "/V9/Basic/Privacy");
				data.addProperty("thirdShowState", 3);
				JsonObject exit = new JsonObject();
				exit.addProperty("exitImg", "");
				exit.addProperty("exitUrl", "http://" + host + "/");
				data.add("exitdata", exit);
				if ("1".equals(p.get("isAutoReg"))) {
					// a device without an account gets a guest account to play at once
					a = create("sj" + (100000 + random.nextInt(900000)), String.valueOf(100000 + random.nextInt(900000)));
					a.guest = true;
					data.addProperty("userName", a.userName);
					data.addProperty("password", a.password);
				}
				return ok(data, "初始化成功");
			case "/V9/Accounts/LogOn":
				a = accounts.get(field(p, "userName"));
				if (field(p, "userName").isEmpty() || field(p, "password").isEmpty()) {
					return error("账号或密码不能为空");
				}
				if (a == null) {
					return error("账号不存在");
				}
				if (!a.password.equals(p.get("password"))) {
					return error("密码错误");
				}
				return ok(login(a, appKey), "登录成功");
			case "/V9/Accounts/Register":
				String name = field(p, "userName");
				String pwd = field(p, "password");
				if (!name.matches("[A-Za-z0-9_]{6,20}") || pwd.length() < 6) {
					return error("账号需6-20位字母数字，密码至少6位");
				}
				if (accounts.containsKey(name)) {
					return error("账号已存在");
				}
				create(name, pwd);
				return ok(data, "注册成功");
			case "/V9/Accounts/GetCode": {
				String mobile = field(p, "mobile");
				String code = String.valueOf(100000 + random.nextInt(900000));
				codes.put(mobile, code);
				data.addProperty("phone", mobile);
				data.addProperty("verifiCode", code);
				return ok(data, "验证码已发送");
			}
			case "/V9/Accounts/PhoneRegister": {
				String mobile = field(p, "mobile");
				String code = field(p, "code");
				if (!code.equals(codes.get(mobile))) {
					return error("验证码错误");
				}
				codes.remove(mobile);
				if (accounts.containsKey(mobile)) {
					return error("该手机号已注册");
				}
				// the code the player received is the new account's password
				a = create(mobile, code);
				a.mobile = mobile;
				data.addProperty("userName", a.userName);
				return ok(data, "注册成功");
			}
			case "/V9/Accounts/FindPassword":
				a = accounts.get(field(p, "userName"));
				if (a == null || a.mobile.isEmpty() || !a.mobile.equals(p.get("mobile"))) {
					return error("账号与绑定手机不符");
				}
				a.password = String.valueOf(100000 + random.nextInt(900000));
				codes.put(a.mobile, a.password);
				return ok(data, "新密码已发送到您的手机");
			case "/V9/Accounts/FindSecurityQuestionister":
				a = accounts.get(field(p, "userName"));
				if (a == null) {
					return error("账号不存在");
				}
				if (a.question == null) {
					return error("该账号未设置密保问题");
				}
				JsonArray questions = new JsonArray();
				questions.add(a.question);
				data.add("data", questions);
				return ok(data, "");
			case "/V9/Accounts/AnswerChangePassword":
				a = accounts.get(field(p, "userName"));
				if (a == null || a.question == null || !a.question.equals(p.get("sec"))
						|| !a.answer.equals(p.get("answer"))) {
					return error("密保答案错误");
				}
				if (field(p, "newPassword").length() < 6) {
					return error("新密码至少6位");
				}
				a.password = p.get("newPassword");
				return ok(data, "密码修改成功");
			case "/V9/Accounts/GetCodeBoundPhone": {
				if (byUid(field(p, "uid")) == null) {
					return error("请先登录");
				}
				String code = String.valueOf(100000 + random.nextInt(900000));
				codes.put(field(p, "mobile"), code);
				return ok(data, "验证码已发送");
			}
			case "/V9/Accounts/BoundPhone":
				a = byUid(field(p, "uid"));
				if (a == null || !field(p, "code").equals(codes.get(field(p, "mobile")))) {
					return error("验证码错误");
				}
				a.mobile = p.get("mobile");
				// a guest with a bound phone is a full account
				a.guest = false;
				return ok(data, "绑定成功");
			case "/V9/Accounts/idcard_validation":
				a = byUid(field(p, "uid"));
				if (a == null || field(p, "truename").isEmpty() || !field(p, "idcard").matches("\\d{17}[\\dXx]")) {
					return error("姓名或身份证号有误");
				}
				a.realName = p.get("truename");
				data.addProperty("isforce", false);
				return ok(data, "实名认证成功");
			case "/Common/Pay/GetAndroidConfig": {
				if (!payOpen) {
					return error("充值通道维护中");
				}
				if (byUid(field(p, "uid")) == null || !field(p, "uid").equals(form.get("_uid"))) {
					return error("请先登录");
				}
				JsonArray channels = new JsonArray();
				String[][] names = {{"支付宝", "alipay"}, {"微信支付", "wechat"}};
				for (String[] c : names) {
					JsonObject ch = new JsonObject();
					ch.addProperty("pay_name", c[0]);
					ch.addProperty("pay_class", c[1]);
					ch.addProperty("pay_url", "http://" + host + "/Common/Pay/Page");
					ch.addProperty("icon_url_one", "");
					ch.addProperty("icon_url_two", "");
					channels.add(ch);
				}
				JsonObject o = new JsonObject();
				o.addProperty("Result", true);
				o.addProperty("Msg", "");
				o.add("Data", channels);
				return o;
			}
			case "/V7/Games/CollectUserExt":
				a = byUid(field(p, "uid"));
				if (a == null) {
					return error("请先登录");
				}
				roleReports.add(a.userName + ":" + field(p, "roleId") + ":" + field(p, "roleName") + ":" + field(p, "rolelevel"));
				return ok(data, "上报成功");
			default:
				return error("未知接口");
		}
	}

	private Account create(String userName, String password) {
		Account a = new Account();
		a.uid = String.valueOf(nextUid++);
		a.userName = userName;
		a.password = password;
		accounts.put(userName, a);
		return a;
	}

	private JsonObject login(Account a, String appKey) {
		a.token = new java.math.BigInteger(64, random).toString(16);
		a.encryptToken = new java.math.BigInteger(64, random).toString(16);
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject data = new JsonObject();
		data.addProperty("uid", a.uid);
		data.addProperty("userName", a.userName);
		data.addProperty("token", a.token);
		data.addProperty("timestamp", time);
		data.addProperty("sign", Md5Utils.md5(a.uid + a.userName + a.token + time + appKey));
		data.addProperty("EncryptToken", a.encryptToken);
		data.addProperty("userType", a.guest ? 1 : 0);
		data.addProperty("userHint", a.guest ? "您正在使用游客账号，绑定手机后账号更安全" : "");
		JsonObject notice = new JsonObject();
		notice.addProperty("url", loginNotice);
		notice.addProperty("urlTitle", loginNotice.isEmpty() ? "" : "公告");
		data.add("notice", notice);
		data.addProperty("bund_mobile", a.mobile.isEmpty());
		data.addProperty("is_validate", a.realName == null);
		data.addProperty("status", 0);
		// the float menu: user centre (with a red dot), customer service, news, the game's site, the game box
		JsonObject floatPoint = new JsonObject();
		JsonArray menu = new JsonArray();
		for (String action : new String[] {"zhanghu", "kefu", "zixun", "http://" + host + "/", "49gamebox"}) {
			JsonObject item = new JsonObject();
			item.addProperty("iconurl", "");
			item.addProperty("action", action);
			item.addProperty("redPoint", "zhanghu".equals(action));
			menu.add(item);
		}
		floatPoint.addProperty("menuMum", menu.size());
		floatPoint.addProperty("isShow", true);
		floatPoint.add("menu", menu);
		data.add("floatPoint", floatPoint);
		return data;
	}

	/**
	 * Decrypts _datas with the game's key and the request's time stamp, or, for requests made as a logged-in
	 * user, with the user's encrypt token or the game key; the sign must be md5(values in key order + key).
	 */
	Map<String, String> open(Map<String, String> form, String appKey) {
		List<String> stamps = new ArrayList<>();
		if (form.containsKey("_timeStamp")) {
			stamps.add(form.get("_timeStamp"));
		} else {
			Account a = byUid(field(form, "_uid"));
			if (a != null) {
				stamps.add(a.encryptToken);
			}
			stamps.add(appKey);
			// the pay requests are keyed with the SDK's sign key, which is empty
			stamps.add("");
		}
		for (String ts : stamps) {
			try {
				Map<String, String> p = GalretecServer.parseForm(Crypto.decrypt(field(form, "_datas"), "", appKey, ts));
				String sign = p.remove("sign");
				String[] keys = p.keySet().toArray(new String[0]);
				Arrays.sort(keys);
				StringBuilder values = new StringBuilder();
				for (String k : keys) {
					values.append(p.get(k));
				}
				if (Md5Utils.md5(values + appKey).equals(sign)) {
					return p;
				}
			} catch (Exception e) {
				// not this key
			}
		}
		return null;
	}

	private static JsonObject ok(JsonObject data, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("Result", true);
		o.addProperty("Msg", msg);
		if (data.size() > 0) {
			o.add("Data", data);
		} else {
			o.addProperty("Data", "");
		}
		return o;
	}

	private static JsonObject error(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("Result", false);
		o.addProperty("Msg", msg);
		return o;
	}

	private static String field(Map<String, String> map, String key) {
		String v = map.get(key);
		return v == null ? "" : v;
	}

	static int intOf(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
