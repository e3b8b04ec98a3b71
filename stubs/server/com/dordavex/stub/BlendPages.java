// Stands in for the blend self SDK's web pages: the channel pay page (/Common/Pay/Page), which opens the signed
// order form the pay screen posts, keeps the order (unpaid: no pay channel runs here) and answers with the page
// that hands the order to the channel's app; the user centre (/V9/Sdk/Account/...), which checks the
// player's token and shows the account page whose links call the SDK's JS interface; and the agreement and
// privacy pages (/V9/Basic/Agreement, /V9/Basic/Privacy) that init names. Served by
// GalretecServer's HttpServer on 127.0.0.1 beside BlendServer.
package com.dordavex.stub;

import com.galretec.stub.GalretecServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class BlendPages {

	static class Order {
		String uid;
		String billno;
		String amount;
		String payclass;
	}

	private final BlendServer api;
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private int nextOrder = 1;

	private BlendPages(BlendServer api) {
		this.api = api;
	}

	static void attach(HttpServer server, BlendServer api) {
		BlendPages pages = new BlendPages(api);
		server.createContext("/Common/Pay/Page", pages::payPage);
		server.createContext("/V9/Sdk/", pages::userPage);
		server.createContext("/V9/Basic/Agreement", ex -> send(ex, 200, page("用户协议", "注册即表示您同意本用户协议。")));
		server.createContext("/V9/Basic/Privacy", ex -> send(ex, 200, page("隐私政策", "我们只为提供游戏服务收集必要的信息。")));
	}

	private static String page(String title, String text) {
		return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
	}

	private void payPage(HttpExchange ex) throws IOException {
		Map<String, String> form = GalretecServer.parseForm(GalretecServer.readBody(ex.getRequestBody()));
		String appKey = api.appKey(BlendServer.intOf(form.get("_appId")));
		Map<String, String> p = appKey == null ? null : api.open(form, appKey);
		Order o = null;
		if (p != null && api.byUid(p.get("uid")) != null && p.get("uid").equals(form.get("_uid"))) {
			synchronized (this) {
				o = new Order();
				o.uid = p.get("uid");
				o.billno = p.get("billno");
				o.amount = p.get("amount");
				o.payclass = p.get("payclass");
				orders.put("BP" + (nextOrder++), o);
			}
		}
		if (o == null) {
			send(ex, 403, "<html><body><p>订单校验失败</p></body></html>");
			return;
		}
		String id = "BP" + (nextOrder - 1);
		String app = "wechat".equals(o.payclass) ? "weixin://wap/pay?order=" + id : "alipays://platformapi/startapp?order=" + id;
		send(ex, 200, "<html><head><title>支付中心</title></head><body>"
				+ "<script>DordavexJSInterface.setTitle('" + ("wechat".equals(o.payclass) ? "微信支付" : "支付宝支付") + "');</script>"
				+ "<p>订单号：" + id + "</p><p>游戏订单：" + o.billno + "</p><p>金额：" + o.amount + "元</p>"
				+ "<p>状态：未支付</p>"
				+ "<a id=\"pay\" href=\"" + app + "\">去支付</a></body></html>");
	}

	/** GET /V9/Sdk/Account/uid/{uid}/app/{appId}/tk/{token}/ver/11/platform/dordavex */
	private void userPage(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		Map<String, String> path = new LinkedHashMap<>();
		for (int i = 4; i + 1 < parts.length; i += 2) {
			path.put(parts[i], parts[i + 1]);
		}
		BlendServer.Account a = api.byUid(path.get("uid"));
		if (a == null || a.token.isEmpty() || !a.token.equals(path.get("tk"))) {
			send(ex, 403, "<html><body><p>登录已失效，请重新登录</p></body></html>");
			return;
		}
		send(ex, 200, "<html><head><title>用户中心</title></head><body>"
				+ "<script>DordavexJSInterface.setTitle('用户中心');PVStatistics.trackEvent('user_center');</script>"
				+ "<p>账号：" + a.userName + "</p><p>绑定手机：" + (a.mobile.isEmpty() ? "未绑定" : a.mobile) + "</p>"
				+ "<a href=\"javascript:DordavexJSInterface.call('客服电话：0755-86013388')\">联系客服</a>"
				+ "<a href=\"javascript:DordavexJSInterface.callQQ('客服QQ：800012345')\">QQ客服</a>"
				+ "<a href=\"javascript:DordavexJSInterface.switchLogin()\">切换账号</a></body></html>");
	}

	private static void send(HttpExchange ex, int code, String html) throws IOException {
		byte[] body = html.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
