/*
 * Shows a WebView page inside a fragment and sets the host activity's screen orientation while the
 * fragment is in front. The factory methods store three arguments: the orientation, whether a
 * caller-supplied URL is loaded directly, and that URL. onCreate reads those arguments.
 * onCreateView inflates the layout by resource name and configures the WebView. onActivityCreated
 * then notifies the presenter and loads the page, so the WebView always exists before loadPage
 * runs. onResume requests the wanted orientation and records the activity's previous one in
 * pendingOrientation, which onPause puts back.
 */
package com.galneza.module.user.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.user.contract.UserPresenter;
import com.galneza.module.user.contract.UserView;
import com.galneza.module.user.presenter.UserPresenterImpl;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;

public class UserWebfragment extends BaseFragment implements View.OnClickListener,UserView{
    private static final int ORIENTATION_PORTRAIT = 1;

    private static final String KEY_ORIENTATION = "UserWebfragment_orientation";

    private static final String KEY_URL = "UserWebfragment_url";

    private static final String KEY_LOAD_TAG = "UserWebfragment_Load_Tag";
    /**
     * 2 means landscape: it is compared with 2 to choose SCREEN_ORIENTATION_SENSOR_LANDSCAPE, and
     * any other value gives portrait. It comes from arguments or saved state in onCreate.
     */
    private int orientation = 2;
    /**
     * Orientation to restore in onPause, 2 for sensor landscape and anything else for portrait.
     * Only onResume changes it; it starts at 1, so portrait is restored when no change was
     * recorded.
     */
    private int pendingOrientation = 1;
    /**
     * True means url comes from the arguments and is validated. False means loadPage takes the URL
     * from the host activity's intent and the JavaScript interface is registered.
     */
    private boolean directUrl = false;
    private String url = "";
    WebView webView;

    private ImageView backButton;
    private ImageView closeButton;
    TextView titleView;
    /**
     * Set only through setPresenter. onActivityCreated and onDestroy dereference it, so it must be
     * assigned before the activity is created.
     */
    UserPresenter presenter;
    Handler handler = new UserWebfragmentHandler(this, Looper.getMainLooper());

    public UserWebfragment() {
        new UserPresenterImpl(this);
    }

    public static UserWebfragment newInstance(int orientation) {
        UserWebfragment fragment = new UserWebfragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ORIENTATION, orientation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * directUrl is stored under KEY_LOAD_TAG. For example, passing true skips the intent lookup in
     * loadPage and checks url with CommonUtils.isValidUrl instead.
     */
    public static UserWebfragment newInstanceWithUrl(int orientation, String url, boolean directUrl) {
        UserWebfragment fragment = new UserWebfragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ORIENTATION, orientation);
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_LOAD_TAG, directUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs webView from onCreateView and a current user, whose uid is read even when it is not
     * used.
     */
    private void loadPage() {
        String uid = UserManager.getInstance().getCurrentUser().uid;
        if (!directUrl) {
            Intent intent = getActivity().getIntent();
            String page = intent.getStringExtra("page");
            // If the intent has no "page" extra, its "url" extra is loaded as given. Otherwise an
            // account URL is built from uid, SdkConfig.appId and SdkConfig.encryptToken, with the
            // page value after the '#'.
            if (TextUtils.isEmpty(page)) {
                url = intent.getStringExtra("url");
            } else {
                if ("jbg".equals("jbg")) {
                    url = "https://api.sdk.partner.example/V9/Sdk/Account/uid/" + uid + "/app/" + SdkConfig.appId +
                            "/tk/" + SdkConfig.encryptToken + "/ver/32/platform/jbg#" + page;
                } else {
                    url = "https://api.sdk.vendor.example/V9/Sdk/Account/uid/" + uid + "/app/" + SdkConfig.appId +
                            "/tk/" + SdkConfig.encryptToken + "/ver/32/platform/jbg#" + page;
                }
            }
            webView.loadUrl(url);
        } else {
            if (CommonUtils.isValidUrl(url)) {
                webView.loadUrl(url);
            } else {
                Toast.makeText(getActivity(), "网页格式异常", Toast.LENGTH_SHORT).show();
                getActivity().onBackPressed();
            }
        }
    }

    private void configureWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true); // 设置js可用
        webView.getSettings().setBuiltInZoomControls(false); // 不使用内置缩放控件
        webView.getSettings().setSupportZoom(false); //不支持缩放
        webView.getSettings().setSupportZoom(false); //不支持缩放
        // With caching off and form data not saved, every load fetches the page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new UserWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        // Page scripts get the Java bridge only for pages built from the intent, not for direct
        // URLs passed in by callers.
        if (!directUrl) {
            webView.addJavascriptInterface( new SjJavaScriptInterface(this),"DordavexJSInterface");
        }
    }

    @Override
    public void setPresenter(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.onSuccess();
        loadPage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // IDs are looked up by name at runtime, matching how onCreateView found these views. Close
        // leaves the screen. Back first steps through WebView history and only leaves when there
        // is none.
        if (id == ResourceUtils.getIdentifier(getActivity(), "imgbtn_close", "id")) {
            getActivity().onBackPressed();
        } else if (id == ResourceUtils.getIdentifier(getActivity(), "imgbtn_back", "id")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // After recreation only orientation comes from saved state, because onSaveInstanceState
        // stores only that. directUrl and url are always read again from the arguments, so
        // arguments must have been set by a factory method.
        if (savedInstanceState != null) {
            LogUtil.print("recreate UserWebfragment");
            orientation = savedInstanceState.getInt(KEY_ORIENTATION);
        } else {
            orientation = bundle.getInt(KEY_ORIENTATION);
        }
        directUrl = bundle.getBoolean(KEY_LOAD_TAG);
        url = bundle.getString(KEY_URL, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getIdentifier(getActivity(), "sjfrg_user", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "webview", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "imgbtn_back", "id"));
        closeButton = (ImageView) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "imgbtn_close", "id"));
        titleView = (TextView) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "tv_Title", "id"));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        configureWebView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onFailure();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts back the orientation recorded in onResume. For example, if onResume found the
        // activity in portrait and switched it to landscape, pendingOrientation is 1 and the
        // activity goes back to portrait here.
        if (pendingOrientation == 2) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else if (getActivity().getRequestedOrientation() != ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingOrientation stores the opposite of the orientation being requested when a change
        // is made, and stays 2 if the activity is already landscape. When portrait is wanted and
        // already set, it keeps its previous value.
        if (orientation == 2) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                pendingOrientation = 1;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                pendingOrientation = 2;
            }
        } else if (getActivity().getRequestedOrientation() != ORIENTATION_PORTRAIT) {
            pendingOrientation = 2;
            getActivity().setRequestedOrientation(ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_ORIENTATION, orientation);
        super.onSaveInstanceState(outState);
    }

}
