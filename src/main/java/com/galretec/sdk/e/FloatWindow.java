/*
 * Shows a draggable floating icon in its own system window, with a collapsed menu whose entries
 * open web pages, plus a full-width bottom drop area in a second window. show calls attach, which
 * builds both windows the first time, drop area first, then icon and menu. Each time, attach pins
 * the icon to the left or right edge, and a delayed Handler message later swaps in an edge-styled
 * icon. The touch listener moves the icon window under the finger and reveals the drop area during
 * a drag. A drop inside the drop area tears both windows down and opens a confirm dialog. dismiss
 * removes pending messages and both windows and nulls their roots, so the next attach rebuilds
 * them.
 */
package com.galretec.sdk.e;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galretec.sdk.config.Config2;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.family.ui.WebCustomerActivity;
import com.galretec.sdk.family.ui.WebViewActivity;
import com.galretec.sdk.utils.ConfigUtils;
import com.galretec.sdk.utils.DisplayUtil;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.ToastUtils;

import java.util.ArrayList;

public class FloatWindow implements FloatHandler {
    protected final static String TAG = FloatWindow.class.getSimpleName();

    /**
     * Cleared only by release; show refuses to attach once it is null.
     */
    private static FloatWindow instance = null;
    private Context context;
    /**
     * Smallest finger movement, in pixels, that counts as a drag. It decides when the drop area
     * appears and whether ACTION_UP is consumed so that no click follows.
     */
    private final int touchSlop;
    private FrameLayout rootView;
    private ImageView floatIcon;
    private LinearLayout menuLayout;
    private android.view.WindowManager.LayoutParams layoutParams;
    private android.view.WindowManager windowManager;
    /**
     * When true, the icon image is not set in bindViews and the touch listener neither collapses
     * the menu nor resets the image. The Handler still sets the edge images.
     */
    public static boolean simpleMode = false ;

    private final int mode = 1;

    /**
     * Written by snapToEdge and read by the Handler to choose the left or right edge image.
     */
    private boolean isLeftSide = true;
    /**
     * Last icon top-left in raw screen pixels. It starts from Config2 and is overwritten by
     * setPosition and by each move and drop.
     */
    private int posX = Config2.floatInitX;
    private int posY = Config2.floatInitY;

    private ImageView idIcon;
    private LinearLayout userLayout;
    private LinearLayout giftLayout ;
    private LinearLayout serverLayout ;
    private LinearLayout customerLayout ;
    private LinearLayout identifyLayout ;

    private View hideAreaView;
    private ImageView hideIcon;
    private ViewGroup bottomView;

    /**
     * 移动过程中Down事件的位置
     */
    private float downRawX;
    /**
     * Compared with the ACTION_MOVE and ACTION_UP coordinates to tell a drag from a tap.
     */
    private float downRawY;

    private FloatWindow(Context context) {
        super();
        this.context = context;
        // No views are created here; they are built lazily by attach on the first show.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static synchronized FloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindow(context);
        }
        return instance;
    }

    private void attach() {
        // rootView is null on the first show and after every dismiss, so windows are built only
        // then. windowManager must be assigned before createHideArea, which adds its view through
        // it.
        if (rootView == null) {
            windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
            createHideArea();
            addFloatView();
        }
        // On a first build, bindViews has already queued the edge-image message for 3000 ms. This
        // call replaces it with a zero delay, so the edge image appears at once.
        snapToEdge(0);
    }

    private void addFloatView() {
        layoutParams = new android.view.WindowManager.LayoutParams();

        layoutParams.type = FloatManager.WINDOW_TYPE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE keeps key focus with the app underneath. WRAP_CONTENT lets the window
        // resize when the menu is shown or hidden.
        layoutParams.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflate= (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        rootView = (FrameLayout) inflate.inflate(ResourceUtil.getResourceId(context, "layout", "sdk_float_layout"), null);
        // The view must be added before bindViews, because bindViews ends in snapToEdge, which
        // calls updateViewLayout and needs the view already attached.
        windowManager.addView(rootView, layoutParams);

        bindViews();

        windowManager.updateViewLayout(rootView, layoutParams);
    }

    private void bindViews() {
        floatIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_iv_float"));

        menuLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_item_lay"));
        idIcon = (ImageView) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_float_item_id"));
        userLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_float_item_user_lay"));

        giftLayout =  (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_float_item_gift_lay"));
        serverLayout =  (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_float_item_server_lay"));

        customerLayout =  (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_float_item_bbs_lay"));
        identifyLayout =  (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "huo_sdk_float_item_identify_lay"));


        // An UNSPECIFIED measure fills getMeasuredWidth and getMeasuredHeight before any layout
        // pass. The touch listener needs them to center the window on the finger.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED));


        menuLayout.setVisibility(View.GONE);

        // 如果不是简单模式
        if(!simpleMode) {
            floatIcon.setImageResource(ResourceUtil.getDrawableId(context, "huo_sdk_fload"));
        }

        floatIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean captured = false;

                if(!simpleMode) {
                    menuLayout.setVisibility(View.GONE);
                    floatIcon.setImageResource(ResourceUtil.getDrawableId(context, "sdk_fload_main"));
                }


                layoutParams.alpha = 10;
                // This runs for every event, not only moves. Example: a finger at raw (300, 800)
                // with a 100x100 icon puts the window at x=250, y=725 (the extra 25 shifts it up).
                layoutParams.x = (int) event.getRawX() - floatIcon.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - floatIcon.getMeasuredHeight() / 2-25;
                windowManager.updateViewLayout(rootView, layoutParams);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        break;

                    // snapToEdge(3000) uses the posX just stored to choose a side and restarts the
                    // 3 s timer for the edge image.
                    case MotionEvent.ACTION_UP:
                        posX = (int) event.getRawX() - floatIcon.getMeasuredWidth() / 2;
                        posY = (int) event.getRawY() - floatIcon.getMeasuredHeight() / 2-25;
                        menuLayout.setVisibility(View.GONE);

                        snapToEdge(3000);

                        // The drop area is hidden before showHideDialog runs, because that calls
                        // dismiss, which nulls bottomView.
                        bottomView.setVisibility(View.INVISIBLE);

                        // The test uses the icon's top-left corner, not its center.
                        if (isInHideArea(posX, posY)) {  //如果悬浮窗放在消失区域则恢复默认图标
                            hideIcon.setImageResource(ResourceUtil.getDrawableId(context, "huo_sdk_float_hide_normal"));
                            showHideDialog();
                        }

                        //移动前后位置不一致，消费事件
                        if (Math.abs(downRawX - event.getRawX()) >= touchSlop
                                || Math.abs(downRawY - event.getRawY()) >= touchSlop) {
                            captured = true;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        posX = (int) event.getRawX() - floatIcon.getMeasuredWidth() / 2;
                        posY = (int) event.getRawY() - floatIcon.getMeasuredHeight() / 2;
                        // Once a drag passes the slop, the drop area stays visible for the rest of
                        // the move and is hidden only on ACTION_UP.
                        if (Math.abs(downRawX - event.getRawX()) >= touchSlop
                                || Math.abs(downRawY - event.getRawY()) >= touchSlop) {
                            bottomView.setVisibility(View.VISIBLE);
                        }
                        // The drop-area icon switches to its active image while the icon's corner
                        // is over the area and back otherwise.
                        if (isInHideArea(posX, posY)) {
                            hideIcon.setImageResource(ResourceUtil.getDrawableId(context, "huo_sdk_float_hide_acitve"));
                        } else {
                            hideIcon.setImageResource(ResourceUtil.getDrawableId(context, "huo_sdk_float_hide_normal"));
                        }
                        break;
                    default:
                        break;
                }
                return captured;
            }
        });

        // One listener serves every entry and tells them apart by view id.
        floatIcon.setOnClickListener(clickListener);
        customerLayout.setOnClickListener(clickListener);
        userLayout.setOnClickListener(clickListener);

        identifyLayout.setOnClickListener(clickListener);

        snapToEdge(3000);

        // The server and gift entries are made visible only when the session id equals this
        // literal. Otherwise they keep whatever visibility the layout gives them.
        if("187".equals(Config2.sessionId)){
            serverLayout.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isInHideArea( int x, int y){

        // The zone is centered horizontally at width/2 plus or minus (90dp plus 20 px), and runs
        // from height − 90dp − 100 px down to the bottom. Example: width 1080, height 1920, 90dp =
        // 270 px gives x in [250, 830] and y in [1550, 1920].
        int width = DisplayUtil.getScreenWidth(context);
        int height = DisplayUtil.getScreenHeight(context);

        int areaLeftMargin = width/2 - DisplayUtil.dip2px(context,90) - 20;
        int areaRightMargin = width/2 + DisplayUtil.dip2px(context,90) + 20;
        int areaTopMargin = height - DisplayUtil.dip2px(context,90) -100;

        return x >= areaLeftMargin && x <= areaRightMargin && y >= areaTopMargin && y <= height;
    }

    public void createHideArea() {
        // Must be called after windowManager is set. The view starts GONE, and only the touch
        // listener toggles its visibility.
        bottomView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context, "layout", "sdk_float_bottom"), null);
        hideAreaView = bottomView.findViewById(ResourceUtil.getId(context, "huo_sdk_hide_area"));
        hideIcon = (ImageView) bottomView.findViewById(ResourceUtil.getId(context, "huo_sdk_iv_hide"));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = FloatManager.WINDOW_TYPE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;

        params.x = 0;
        params.y = DisplayUtil.getScreenHeight(context);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        bottomView.setVisibility(View.GONE);
        windowManager.addView(bottomView, params);
    }
    /**
     * 吸附到最近边缘
     * @param millis 延时多少毫秒后切换为贴边图标
     */
    private void snapToEdge(int millis) {
        // posX only chooses the side: more than half the screen width means right. Example: width
        // 1080 and posX 700 give x = 1580 and isLeftSide false. y is taken from posY unchanged.
        // Needs layoutParams, menuLayout and rootView, so it runs only after addFloatView.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        layoutParams.x = 0;
        layoutParams.y = posY;

        menuLayout.setVisibility(View.GONE);

        isLeftSide = true;

        if (posX > screenWidth / 2) {
            layoutParams.x = screenWidth + 500;
            isLeftSide = false;
        }

        windowManager.updateViewLayout(rootView, layoutParams);

        // Removing message 1 first means only the latest delay counts.
        handler.removeMessages(1);
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, millis);
    }

    /**
     * 进入用户中心
     */
    @Override
    public void openUserCenter() {
        // Only removes both windows and shows a toast; no screen is opened.
        dismiss();
        ToastUtils.showToast("打开用户中心");
    }

    @Override
    public void setPosition(int left, int top) {
        // Only stores the values. They take effect at the next snapToEdge, on the next show or
        // drop.
        this.posX = left;
        this.posY = top;
    }

    public void openRealName(){
        // Needs at least one stored user; the first entry's id and token build the page URL.
        ArrayList<UserBean> userAll = UserDatabase.getInstance(context).getUserBeans() ;
        String memberIdStr = userAll.get(0).getMemberId()+"" ;
        String userToken = userAll.get(0).getUserToken();
        String gameId = ResourceUtil.getConfigValue(context, "HS_APPID");
        // Member id and app id go through ConfigUtils.encode, while the token is appended as
        // stored.
        String realurl = "https://api.gamesdk.example/mobile/user/realname?memberId="+ ConfigUtils.encode(memberIdStr,"")+"&userToken="+userToken+"&appId="+ ConfigUtils.encode(gameId,"");
        WebViewActivity.start2(context,"",realurl);
    }

    private void showError(String title, String content) {
        dismiss();
        ToastUtils.showToast("title");
    }

    @Override
    public void release() {
        // After dismiss, the singleton is dropped so the next getInstance creates a window with
        // the caller's context.
        dismiss();
        instance = null;
    }

    @Override
    public void show() {
        // Checking instance stops a released object from attaching again through a kept reference.
        if(instance != null && Config2.loggedIn) {
            attach();
        }
    }

    @Override
    public void dismiss() {

        // Clears pending edge-image messages so the Handler does not act on views being removed.
        handler.removeCallbacksAndMessages(null);
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
            bottomView.removeAllViews();

            if (windowManager == null) {
                windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
            }
            windowManager.removeView(bottomView);
            // Nulling both roots is what makes attach rebuild the windows on the next show.
            bottomView = null;
        }

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            rootView.removeAllViews();

            if (windowManager == null) {
                windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
            }
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    public void showHideDialog(){
        // The icon and drop area are removed first, so only the dialog is on screen. This dialog
        // window sets no NOT_FOCUSABLE flag, unlike the other two.
        dismiss();
        final ViewGroup dialogRoot = (ViewGroup) LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context, "layout", "_sdk_float_hide_dialog"), null);
        final View btnCancel = dialogRoot.findViewById(ResourceUtil.getId(context, "huo_sdk_btn_cancel"));
        final View btnConfirm = dialogRoot.findViewById(ResourceUtil.getId(context, "huo_sdk_btn_confirm"));
        final ImageView bgiv = (ImageView) dialogRoot.findViewById(ResourceUtil.getId(context ,"huo_sdk_iv_hide_anim"));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = FloatManager.WINDOW_TYPE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = android.view.Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(dialogRoot, params);
        // The image in the dialog layout must hold an AnimationDrawable, or this cast throws.
        AnimationDrawable draw = (AnimationDrawable) bgiv.getDrawable();
        draw.start();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭该对话框视图
                if(dialogRoot != null){
                    dialogRoot.setVisibility(View.GONE);
                    dialogRoot.removeAllViews();

                    if (windowManager == null) {
                        windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
                    }
                    windowManager.removeView(dialogRoot);
                }
                // Cancel brings the icon back through show, which rebuilds both windows if the
                // user is still logged in.
                show();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm clears Config2.floatShown and removes the dialog without calling show,
                // so the icon stays gone.
                Config2.floatShown = false;
                // 关闭该对话框视图
                if(dialogRoot != null){
                    dialogRoot.setVisibility(View.GONE);
                    dialogRoot.removeAllViews();

                    if (windowManager == null) {
                        windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
                    }
                    windowManager.removeView(dialogRoot);
                }
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The icon only reaches here on a tap, since onTouch consumes drags. The tap reveals
            // the menu, which the next touch or edge-image message hides again.
            if (view.getId() == floatIcon.getId()) {
                menuLayout.setVisibility(View.VISIBLE);
            }else if (view.getId() == userLayout.getId()) {
                // Builds the user page URL from the first stored user, in the same way as
                // openRealName, and needs at least one user.
                ArrayList<UserBean> userAll = UserDatabase.getInstance(context).getUserBeans() ;
                String memberIdStr = userAll.get(0).getMemberId()+"" ;
                String userToken = userAll.get(0).getUserToken();
                String gameId = ResourceUtil.getConfigValue(context, "HS_APPID");
                String realurl = "https://api.gamesdk.example/mobile/user/index?memberId="+ ConfigUtils.encode(memberIdStr,"")+"&userToken="+userToken+"&appId="+ ConfigUtils.encode(gameId,"");
                WebViewActivity.start2(context,"",realurl);
            }else if (view.getId() == identifyLayout.getId()) {
                openRealName();
            }else if (view.getId() == customerLayout.getId()) {
                final String customerurl = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1?device=android";
                WebCustomerActivity.start(context,"",customerurl);
            }
        }
    };

    /**
     * 延时后将悬浮图标切换为贴边样式并收起菜单
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled. It shows the edge image for the current side,
            // collapses the menu and re-applies the layout only while the icon window is still
            // attached. The no-argument Handler runs on the looper of the thread that created this
            // object.
            switch (msg.what) {
                case 1:
                    if (isLeftSide) {
                        floatIcon.setImageResource(ResourceUtil.getDrawableId(context, "huo_sdk_pull_left"));
                    } else {
                        floatIcon.setImageResource(ResourceUtil.getDrawableId(context, "huo_sdk_pull_right"));
                    }
                    menuLayout.setVisibility(View.GONE);

                    if (windowManager != null && rootView != null) {
                        windowManager.updateViewLayout(rootView, layoutParams);
                    }

                    break;

                default:
                    break;
            }
        };
    };

}
