/*
 * Turns bridge URLs from a web page into calls on this object. The host names the method, the
 * first path segment gives a sequence id and the second gives a callback name. dispatchUrl parses
 * the URL, expands "callBatch" into one call per JSON item, and dispatchMethod finds the public
 * handler by reflection, so subclasses add commands just by declaring public methods with the same
 * four-argument signature. Handlers reply through resultSender with the callback, sequence id and
 * method name. Handlers that touch the clipboard, toasts or the icon move to the main thread
 * through small Runnable tasks.
 */
package com.tencent.ysdk.framework.web.jsbridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebView;
import com.tencent.ysdk.framework.SdkCore;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.thread.ThreadManager;
import com.tencent.ysdk.libware.util.StringUtil;
import com.tencent.ysdk.module.icon.impl.IconManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsBridgeProxy {
    public final String STATUS_NO = "0";
    public final String STATUS_OK = "1";
    /**
     * These values are matched against the "type" query parameter in pageControl. Reload is also
     * the fallback for any other or missing type.
     */
    public final int PAGE_CONTROL_RELOAD = 0;
    public final int PAGE_CONTROL_GO_BACK = 1;
    public final int PAGE_CONTROL_GO_FORWARD = 2;
    protected Context context;
    /**
     * Built once in the constructor from the same WebView and Context. Every reply and error code
     * (-2, -3) to the page goes through it.
     */
    protected JsBridgeSender resultSender;
    protected WebView webView;

    public BaseJsBridgeProxy(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        this.resultSender = new JsBridgeSender(this.webView, this.context);
        // Keeps a direct reference to the hotfix class
        Class<Fix> fixClass = Fix.class;
    }

    /**
     * Reads the "flag" query parameter. A missing, empty or non-numeric flag becomes 0 and hides
     * the icon, 1 shows it, and any other number such as 2 changes nothing. No reply is sent to
     * the callback.
     */
    private void setIconVisible(Uri uri, int seqId, String method, String callback) {
        int flag;
        try {
            String queryParameter = uri.getQueryParameter("flag");
            flag = StringUtil.isEmpty(queryParameter) ? 0 : Integer.parseInt(queryParameter);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            flag = 0;
        }
        if (flag == 0) {
            IconManager.getInstance().setIconVisible(false);
        } else if (flag == 1) {
            IconManager.getInstance().setIconVisible(true);
        }
    }

    // Calls the public bridge method with the given name through reflection
    private void dispatchMethod(Uri uri, String method, int seqId, String callback) {
        try {
            if (!StringUtil.isEmpty(method)) {
                // getMethod only finds public methods, inherited ones included, whose parameters
                // are exactly (Uri, int, String, String). Example: method "toast" calls toast(uri,
                // 5, "toast", callback), while a name like "setClipboardText" is not public,
                // throws here and is answered with -3.
                getClass().getMethod(method, new Class[]{Uri.class, Integer.TYPE, String.class, String.class}).invoke(this, new Object[]{uri, Integer.valueOf(seqId), method, callback});
            } else if (!StringUtil.isEmpty(callback)) {
                // An empty method name is answered with error -2, but only when the page supplied
                // a callback to receive it.
                this.resultSender.sendError(callback, seqId, method, -2);
            }
        } catch (Exception e) {
            // Any failure lands here, including a missing method and an exception thrown inside
            // the handler itself, which reflection wraps.
            Logger.debug("JSBridge method has error");
            Logger.error(e.toString());
            if (!StringUtil.isEmpty(callback)) {
                this.resultSender.sendError(callback, seqId, method, -3);
            }
        }
    }

    /**
     * Static entry point that lets ErrorPageTask reach the private setIconVisible from its own
     * class.
     */
    static void access$3000(BaseJsBridgeProxy proxy, Uri uri, int seqId, String method, String callback) {
        proxy.setIconVisible(uri, seqId, method, callback);
    }

    final void dispatchUrl(String url) {
        int i = 0;
        Uri parse = Uri.parse(url);
        String host = parse.getHost();
        int seqId;
        if (!StringUtil.isEmpty(host)) {
            List pathSegments = parse.getPathSegments();
            String callback;
            if (pathSegments == null || pathSegments.size() <= 0) {
                callback = null;
                seqId = 0;
            } else {
                try {
                    seqId = Integer.parseInt((String) pathSegments.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    seqId = 0;
                }
                callback = pathSegments.size() > 1 ? (String) pathSegments.get(1) : null;
            }
            // The outer seqId and callback are not used for a batch. "param" must be a JSON array
            // whose items each have "method" and "seqid" and may have "callback" and an "args"
            // object.
            if (host.equals("callBatch")) {
                try {
                    String queryParameter = parse.getQueryParameter("param");
                    JSONArray jSONArray = new JSONArray(queryParameter);
                    int length = jSONArray.length();
                    while (i < length) {
                        String value;
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String method = jSONObject.getString("method");
                        int itemSeqId = jSONObject.getInt("seqid");
                        String itemCallback;
                        if (jSONObject.has("callback")) {
                            itemCallback = jSONObject.optString("callback");
                        } else {
                            itemCallback = null;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("jsb://").append(method).append("/").append(itemSeqId).append("/").append(StringUtil.isEmpty(itemCallback) ? "" : itemCallback).append("?");
                        if (jSONObject.has("args")) {
                            JSONObject jSONObject2 = jSONObject.getJSONObject("args");
                            if (jSONObject2 != null) {
                                Iterator keys = jSONObject2.keys();
                                while (keys.hasNext()) {
                                    String key = (String) keys.next();
                                    // Decoding before encoding keeps an already percent-encoded
                                    // value from being encoded twice. Example: "a b" and "a%20b"
                                    // both end up as "a%20b", which getQueryParameter turns back
                                    // into "a b".
                                    value = Uri.decode(jSONObject2.getString(key));
                                    stringBuilder.append(key).append("=").append(Uri.encode(value)).append("&");
                                }
                            }
                        }
                        dispatchMethod(Uri.parse(stringBuilder.toString()), method, itemSeqId, itemCallback);
                        i++;
                    }
                    return;
                } catch (Exception e) {
                    // An item missing "method" or "seqid" throws and stops the rest of the batch.
                    // Items already dispatched are not undone.
                    Logger.error(e.toString());
                    e.printStackTrace();
                    return;
                }
            }
            dispatchMethod(parse, host, seqId, callback);
        }
    }

    /**
     * Releases newer than API 10 use android.content.ClipboardManager with ClipData, and older
     * ones use the legacy text ClipboardManager. An empty or missing "content" sets the clipboard
     * to "". Success sends an empty result and a missing service sends -2. setClipboard calls this
     * on the main thread.
     */
    final void setClipboardText(Uri uri, int seqId, String method, String callback) {
        String queryParameter = uri.getQueryParameter("content");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService("clipboard");
            if (clipboardManager != null) {
                if (StringUtil.isEmpty(queryParameter)) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, queryParameter));
                }
                this.resultSender.sendResult(callback, seqId, method, "");
                return;
            }
            this.resultSender.sendError(callback, seqId, method, -2);
            return;
        }
        android.text.ClipboardManager clipboardManager2 = (android.text.ClipboardManager) this.context.getSystemService("clipboard");
        if (clipboardManager2 != null) {
            if (StringUtil.isEmpty(queryParameter)) {
                clipboardManager2.setText("");
            } else {
                clipboardManager2.setText(queryParameter);
            }
            this.resultSender.sendResult(callback, seqId, method, "");
            return;
        }
        this.resultSender.sendError(callback, seqId, method, -2);
    }

    /**
     * Replies with a JSON object {"content": text} built from the first item of the primary clip.
     * It uses "" when there is no clip or that item has no text, and sends -2 when the clipboard
     * service is missing.
     */
    final void getClipboardText(Uri uri, int seqId, String method, String callback) {
        String content = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService("clipboard");
            if (clipboardManager != null) {
                String primaryText;
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
                    primaryText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                } else {
                    primaryText = content;
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("content", primaryText);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.resultSender.sendError(callback, seqId, method, -3);
                }
                this.resultSender.sendResult(callback, seqId, method, jSONObject.toString());
                return;
            }
            this.resultSender.sendError(callback, seqId, method, -2);
            return;
        }
        android.text.ClipboardManager clipboardManager2 = (android.text.ClipboardManager) this.context.getSystemService("clipboard");
        try {
            if (clipboardManager2 != null) {
                if (clipboardManager2.hasText() && clipboardManager2.getText() != null) {
                    content = clipboardManager2.getText().toString();
                }
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("content", content);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.resultSender.sendError(callback, seqId, method, -3);
                }
                this.resultSender.sendResult(callback, seqId, method, jSONObject2.toString());
                return;
            }
            this.resultSender.sendError(callback, seqId, method, -2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "type" parameter selects 1 for back and 2 for forward. Anything else reloads, including
     * a missing value, since parseInt(null) throws and is caught leaving 0. The result is sent
     * even when webView is null.
     */
    public void pageControl(Uri uri, int seqId, String method, String callback) {
        int type = 0;
        try {
            type = Integer.parseInt(uri.getQueryParameter("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.webView != null) {
            if (type == PAGE_CONTROL_GO_BACK) {
                this.webView.goBack();
            } else if (type == PAGE_CONTROL_GO_FORWARD) {
                this.webView.goForward();
            } else {
                this.webView.reload();
            }
        }
        this.resultSender.sendResult(callback, seqId, method, "");
    }

    /**
     * Delegates to IconManager and sends no reply to the callback.
     */
    public void closeWebView(Uri uri, int seqId, String method, String callback) {
        IconManager.getInstance().closeWebView();
    }

    /**
     * When called off the main thread, the write is posted to the UI thread through
     * ClipboardWriteTask. On the main thread it runs at once.
     */
    public void setClipboard(Uri uri, int seqId, String method, String callback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ThreadManager.getInstance().runOnUiThread(new ClipboardWriteTask(this, uri, seqId, method, callback));
        } else {
            setClipboardText(uri, seqId, method, callback);
        }
    }

    public void getClipboard(Uri uri, int seqId, String method, String callback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ThreadManager.getInstance().runOnUiThread(new ClipboardReadTask(this, uri, seqId, method, callback));
        } else {
            getClipboardText(uri, seqId, method, callback);
        }
    }

    /**
     * A duration of 1 gives Toast.LENGTH_LONG and any other or missing value gives LENGTH_SHORT.
     * The toast uses SdkCore's context rather than this.context, and no reply is sent.
     */
    public void toast(Uri uri, int seqId, String method, String callback) {
        int duration;
        try {
            String queryParameter2 = uri.getQueryParameter("duration");
            duration = StringUtil.isEmpty(queryParameter2) ? 0 : Integer.parseInt(queryParameter2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            duration = 0;
        }
        String queryParameter = uri.getQueryParameter("text");
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ThreadManager.getInstance().runOnUiThread(new ToastTask(this, queryParameter, duration));
        } else {
            Toast.makeText(SdkCore.getInstance().getContext(), queryParameter, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void getYSDKVersion(Uri uri, int seqId, String method, String callback) {
        this.resultSender.sendResult(callback, seqId, method, SdkCore.getInstance().getVersion());
    }

    public void getChannel(Uri uri, int seqId, String method, String callback) {
        this.resultSender.sendResult(callback, seqId, method, SdkCore.getInstance().getChannel());
    }

    public void isMyAPPInstalled(Uri uri, int seqId, String method, String callback) {
        // Replies "1" when the MyApp platform is installed and "0" otherwise.
        this.resultSender.sendResult(callback, seqId, method, String.valueOf(SdkCore.getInstance().isPlatformInstalled(ePlatform.MyApp) ? 1 : 0));
    }

    public void getGameScreenDir(Uri uri, int seqId, String method, String callback) {
        this.resultSender.sendResult(callback, seqId, method, String.valueOf(SdkCore.getInstance().getScreenConfig().getGameScreenDir()));
    }

    /**
     * Applies the same "flag" handling as setIconVisible, moving to the main thread through
     * ErrorPageTask when needed.
     */
    public void showErrorPage(Uri uri, int seqId, String method, String callback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ThreadManager.getInstance().runOnUiThread(new ErrorPageTask(this, uri, seqId, method, callback));
        } else {
            setIconVisible(uri, seqId, method, callback);
        }
    }

    /**
     * Entry point for page URLs: the URL is wrapped in an InvokeTask and posted through
     * ThreadManager instead of being dispatched on the calling thread.
     */
    public void invoke(String url) {
        ThreadManager.getInstance().post(new InvokeTask(this, url));
    }

    public void onResume() {
        HashMap hashMap = new HashMap();
        hashMap.put("state", "1");
        // Activity state changes go to the fixed page function "activityStateCallback" with seqId
        // 0 and no method name. The page tells resume from pause by the "onResume" or "onPause"
        // result, and only resume carries state "1".
        this.resultSender.sendResultWithParams("activityStateCallback", 0, null, "onResume", hashMap);
    }

    public void onPause() {
        this.resultSender.sendResult("activityStateCallback", 0, null, "onPause");
    }
}
