/*
 * Shows a web page inside an Android fragment with back and close buttons, a title view and a
 * presenter for user-related logic. onCreate reads the fixed orientation and the load mode from
 * the arguments, onCreateView builds the views and configures the WebView, and onActivityCreated
 * starts the presenter and then loads the page, so the WebView must exist before loading. The load
 * mode (loadTag) picks the page source and whether JavaScript bridges are exposed. onResume forces
 * the fragment's orientation on the host activity and remembers which orientation to hand back,
 * and onPause requests that orientation again.
 */
package com.dordavex.blend.module.user.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.user.contract.UserPresenter;
import com.dordavex.blend.module.user.contract.UserView;
import com.dordavex.blend.module.user.presenter.UserPresenterImpl;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

public class UserWebfragment extends BaseFragment implements View.OnClickListener, UserView {

    private static final String urlKey = "UserWebfragment_url";
    private static final String loadTagKey = "UserWebfragment_Load_Tag";
    private static final String orientationKey = "UserWebfragment_orientation";
    private static final int switchAccountMessage = 1;
    WebView webView;
    TextView titleView;
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread.
     */
    Handler handler = new UserWebfragmentHandler(this, Looper.getMainLooper());
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    /**
     * Set in onResume and read in onPause; it stores a Configuration constant that onPause maps to
     * either a sensor-landscape or a portrait request.
     */
    private int lockedOrientation = Configuration.ORIENTATION_PORTRAIT;
    private ImageView backButton, closeButton;
    private boolean loadTag = false;
    private String url = "";
    UserPresenter presenter;

    /**
     * The created presenter is not stored here; the presenter field is filled only through
     * setPresenter, and onActivityCreated and onDestroy call it.
     */
    public UserWebfragment() {
        new UserPresenterImpl(this);
    }

    /**
     * Without a url or loadTag in the arguments, onCreate reads loadTag as false and url as "", so
     * the page comes from the host activity's intent.
     */
    public static UserWebfragment newInstance(int orientation) {
        UserWebfragment fragment = new UserWebfragment();
        Bundle args = new Bundle();
        args.putInt(orientationKey, orientation);
        fragment.setArguments(args);
        return fragment;
    }

    public static UserWebfragment newInstance(int orientation, String url, boolean loadtag) {
        UserWebfragment fragment = new UserWebfragment();
        Bundle args = new Bundle();
        args.putInt(orientationKey, orientation);
        args.putString(urlKey, url);
        args.putBoolean(loadTagKey, loadtag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With loadTag false, any url argument is ignored and replaced from the intent: an empty
     * "page" extra means the "url" extra is loaded as is, otherwise a URL is built from the
     * account uid, app id and token, with the page name as the fragment, for example page "help"
     * gives a URL ending in "#help".
     */
    private void loadPage() {
        String uid = AccountManager.getInstance().getCurrentAccount().uid;
        if (!loadTag) {
            Intent stationIntent = getActivity().getIntent();
            String customPage = stationIntent.getStringExtra("page");
            if (TextUtils.isEmpty(customPage)) {
                url = stationIntent.getStringExtra("url");
            } else {
                url = "http://" + System.getProperty("blend.web", "api.sdk.example") + "/V9/Sdk/Account/uid/" + uid + "/app/" + AppConfig.appId + "/tk/" +
                        AppConfig.token + "/ver/11/platform/dordavex#" + customPage;
            }
            webView.loadUrl(url);
        } else {
            // With loadTag true, the url from the arguments is loaded only if VersionUtils accepts
            // it; otherwise a toast is shown and the host activity goes back.
            boolean validUrl = VersionUtils.isValidUrl(url);
            if (validUrl)
                webView.loadUrl(url);
            else {
                showToast("网页格式异常");
                getActivity().onBackPressed();
            }
        }
    }

    private void initWebView() {
        //去掉滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);//是否有缩放按钮
        webView.getSettings().setSupportZoom(false);//是否支持手势缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许JS打开新的窗口
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new UserWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        // The two JavaScript objects are exposed only in intent-driven mode, so pages opened
        // through an explicit url cannot reach them.
        if (!loadTag) {
            webView.addJavascriptInterface(new SjJavaScriptInterface(this), "DordavexJSInterface");
            webView.addJavascriptInterface(EventTracker.getInstance(), "PVStatistics");
        }
    }

    @Override
    public void setPresenter(UserPresenter users) {
        presenter = users;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so loadPage can use the WebView built there.
        presenter.onStart();
        loadPage();
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name at run time through ResourceUtils, so each comparison looks the
        // id up again.
        int vId = v.getId();
        if (vId == ResourceUtils.getResourceId(getActivity(), "imgbtn_close", "id"))
            getActivity().onBackPressed();
        else if (vId == ResourceUtils.getResourceId(getActivity(), "imgbtn_back", "id")) {
            // Back first walks the WebView's own history and leaves the fragment only when no
            // earlier page remains.
            if (webView.canGoBack())
                webView.goBack();
            else
                getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Only the orientation is restored from saved state; loadTag and url are always read from
        // the arguments again.
        if (savedInstanceState != null) {
            Logger.log("recreate UserWebfragment");
            orientation = savedInstanceState.getInt(orientationKey);
        } else {
            orientation = arguments.getInt(orientationKey);
        }
        loadTag = arguments.getBoolean(loadTagKey);
        url = arguments.getString(urlKey, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout_id = ResourceUtils.getResourceId(getActivity(), "sjfrg_user", "layout");
        View rootView = inflater.inflate(layout_id, container, false);
        webView = (WebView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "webview", "id"));
        backButton = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "imgbtn_back", "id"));
        closeButton = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "imgbtn_close", "id"));
        titleView = (TextView) rootView.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_Title", "id"));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        initWebView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests back the orientation remembered in onResume, skipping the call when the
        // activity already has that request.
        if (lockedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: landscape fragment in an activity that requested portrait records PORTRAIT,
        // forces sensor-landscape, and onPause later asks for portrait again.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                lockedOrientation = Configuration.ORIENTATION_PORTRAIT;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                lockedOrientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        } else {
            // When the activity already requests portrait, lockedOrientation keeps its previous
            // value, which is PORTRAIT on first resume.
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lockedOrientation = Configuration.ORIENTATION_LANDSCAPE;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the orientation is saved, which onCreate reads back when the fragment is recreated.
        outState.putInt(orientationKey, orientation);
        super.onSaveInstanceState(outState);
    }

}
