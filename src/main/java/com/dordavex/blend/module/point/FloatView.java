/*
 * Draws the floating logo and a menu of five item slots in a window of its own, added straight to
 * the WindowManager. The constructor reads the item list from the config, reads the screen size,
 * places the window at the left edge, inflates the layout, adds the window and starts a repeating
 * timer task. setup must keep that order, because inflateMenu reads menuItems and
 * scheduleHideTimer needs the timer. Touches drag the window; on release it snaps to the left or
 * right edge and the timer restarts. The item click methods clear an item's red dot and pass the
 * item to FloatManager.handleMenuClick.
 */
package com.dordavex.blend.module.point;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dordavex.blend.api.dao.FloatMenuConfig;
import com.dordavex.blend.api.dao.FloatMenuItem;
import com.dordavex.blend.api.image.ImageLoader;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.api.image.QueueType;
import com.dordavex.blend.utils.PhoneValidator;
import com.dordavex.blend.utils.ResourceUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description: 悬浮view
 */
public class FloatView extends FrameLayout implements View.OnTouchListener {

    /**
     * Stored before inflateMenu runs, because inflateMenu checks the network with it.
     */
    private Context context;
    private ImageView logoView;
    private ImageView firstItemView, secondItemView, thirdItemView, fourthItemView, fifthItemView;
    private ImageView marginRightIcon, marginLeftIcon;
    private FrameLayout floatRoot;
    private RelativeLayout firstItemContainer, secondItemContainer, thirdItemContainer, fourthItemContainer, fifthItemContainer;

    LinearLayout menuLayout;

    private ImageView firstItemRedDot, secondItemRedDot, thirdItemRedDot, fourthItemRedDot, fifthItemRedDot;
    ImageView menuRedDot;//菜单红点

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    /**
     * Lets show() restore the full-size opaque logo and restart the timer only the first time it
     * makes a hidden view visible.
     */
    boolean firstShow = true;

    private List<FloatMenuItem> menuItems;

    /**
     * The single pending repeating task; scheduleHideTimer replaces it and cancelHideTimer drops
     * it.
     */
    private TimerTask hideTask;

    /**
     * Taken from the list size in setup; it decides how many item slots inflateMenu fills.
     */
    private int menuCount;

    private Timer timer;

    /**
     * Touch point inside the view at ACTION_DOWN, so a drag keeps the finger over the same spot of
     * the logo.
     */
    private float touchDownX, touchDownY;


    /**
     * what codes for messages sent to the handler; hide() sends MSG_HIDE.
     */
    private final int MSG_HIDE = 100;
    private final int MSG_SHOW = 101;

    /**
     * Display size in pixels, read again on configuration changes; the width decides which edge
     * the view snaps to.
     */
    private int screenWidth, screenHeight;

    //是否停靠在右侧
    boolean dockedRight;

    boolean timerRunning;
    boolean menuHidden;

    /**
     * Set once a move passes the 3 px threshold, and reset at the next ACTION_DOWN.
     */
    boolean dragging;

    /**
     * Receives the messages that hide() sends.
     */
    final Handler handler = new FloatViewHandler(this);

    /**
     * Loads the item icons from their URLs into the slot views.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance(3, QueueType.LIFO);

    public FloatView(Context context, FloatMenuConfig config) {
        super(context);
        setup(context, config);
    }

    /**
     * Inflates the layout by resource name, binds the slot, container and red-dot views, and fills
     * the slots from menuItems.
     */
    private View inflateMenu(Context context, int menuCount) {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "sj_widget_float_view"), null);

        floatRoot = (FrameLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_view"));

        logoView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_view_icon_imageView"));

        menuLayout = (LinearLayout) view.findViewById(ResourceUtils.getId(context, "sj_ll_menu"));

        marginRightIcon = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_marginRight"));
        marginLeftIcon = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_marginLeft"));

        firstItemView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_first"));
        firstItemView.setOnClickListener(new HidePanelClickListener(this));
        secondItemView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_second"));
        secondItemView.setOnClickListener(new FirstActionClickListener(this));
        thirdItemView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_third"));
        thirdItemView.setOnClickListener(new SecondActionClickListener(this));
        fourthItemView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_fourth"));
        fourthItemView.setOnClickListener(new ThirdActionClickListener(this));
        fifthItemView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_fifth"));
        fifthItemView.setOnClickListener(new FourthActionClickListener(this));


        menuRedDot = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_0"));
        firstItemRedDot = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_1"));
        secondItemRedDot = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_2"));
        thirdItemRedDot = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_3"));
        fourthItemRedDot = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_4"));
        fifthItemRedDot = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_5"));

        firstItemContainer = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_1"));
        secondItemContainer = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_2"));
        thirdItemContainer = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_3"));
        fourthItemContainer = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_4"));
        fifthItemContainer = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_5"));


        // Icons load only while the network is available and the list is not empty; otherwise the
        // slots keep the layout's default visibility.
        if (PhoneValidator.isNetworkAvailable(this.context)) {
            if (menuItems.size() > 0) {
                FloatMenuItem item = menuItems.get(0);
                Logger.log("FloatView  loadImage " + item.getIconUrl());
                // The first slot is filled whenever the list has an item. Slots two to five are
                // shown only when menuCount reaches their position; with three items, for example,
                // the fourth and fifth containers are hidden.
                imageLoader.displayImage(item.getIconUrl(), firstItemView, true);
                if (item.isRedPoint()) {
                    firstItemRedDot.setVisibility(VISIBLE);
                } else {
                    firstItemRedDot.setVisibility(GONE);
                }

                if (menuCount >= 2) {
                    FloatMenuItem secondItem = menuItems.get(1);
                    imageLoader.displayImage(secondItem.getIconUrl(), secondItemView, true);
                    secondItemContainer.setVisibility(VISIBLE);
                    if (secondItem.isRedPoint()) {
                        secondItemRedDot.setVisibility(VISIBLE);
                    } else {
                        secondItemRedDot.setVisibility(GONE);
                    }
                } else {
                    secondItemContainer.setVisibility(GONE);
                }

                if (menuCount >= 3) {
                    FloatMenuItem thirdItem = menuItems.get(2);
                    imageLoader.displayImage(thirdItem.getIconUrl(), thirdItemView, true);
                    thirdItemContainer.setVisibility(VISIBLE);
                    if (thirdItem.isRedPoint()) {
                        thirdItemRedDot.setVisibility(VISIBLE);
                    } else {
                        thirdItemRedDot.setVisibility(GONE);
                    }
                } else {
                    thirdItemContainer.setVisibility(GONE);
                }

                if (menuCount >= 4) {
                    FloatMenuItem fourthItem = menuItems.get(3);
                    imageLoader.displayImage(fourthItem.getIconUrl(), fourthItemView, true);
                    fourthItemContainer.setVisibility(VISIBLE);
                    if (fourthItem.isRedPoint()) {
                        fourthItemRedDot.setVisibility(VISIBLE);
                    } else {
                        fourthItemRedDot.setVisibility(GONE);
                    }
                } else {
                    fourthItemContainer.setVisibility(GONE);
                }

                if (menuCount >= 5) {
                    FloatMenuItem fifthItem = menuItems.get(4);
                    imageLoader.displayImage(fifthItem.getIconUrl(), fifthItemView, true);
                    fifthItemContainer.setVisibility(VISIBLE);
                    if (fifthItem.isRedPoint()) {
                        fifthItemRedDot.setVisibility(VISIBLE);
                    } else {
                        fifthItemRedDot.setVisibility(GONE);
                    }
                } else {
                    fifthItemContainer.setVisibility(GONE);
                }
            }
        }

        // The docking side comes from dockedRight, which is still false here, so the logo starts
        // on the left.
        updateRedDot();
        setDockSide(dockedRight);

        view.setOnTouchListener(this);
        view.setOnClickListener(new ToggleClickListener(this));

        //measure
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);

        //setup as hidden
        menuLayout.setVisibility(GONE);
        menuHidden = true;

        return view;
    }

    private void setup(Context context, FloatMenuConfig menuConfig) {

        this.context = context;
        menuItems = menuConfig.getMenu();
        menuCount = menuItems.size();
        Logger.log("init menuList=" + menuItems);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From O the window uses TYPE_APPLICATION_OVERLAY, above N up to N_MR1 TYPE_PHONE. From
            // KitKat up to N it uses TYPE_TOAST, and below KitKat it uses TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888; // 格式(透明)
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不可聚焦
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP; // 重力(屏幕坐标系的左上角)
        // screenHeight is taken again from the display, and the window starts at the left edge
        // halfway down; a 1920 px tall display gives y = 960.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams.x = 0; // x方向偏移
        layoutParams.y = screenHeight / 2; // y方向偏移
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // The inflated layout goes into this FrameLayout, and this whole view is what the
        // WindowManager shows.
        addView(inflateMenu(context, menuCount));

        try {
            // When adding the window fails, the error is only logged, and the timer below still
            // starts.
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            Logger.log("7.1.1版本，权限不足 " + e);
        }

        timer = new Timer();
        scheduleHideTimer();

    }

    /**
     * Moves the root and the logo to the chosen edge and shows only the margin image on that side.
     */
    private void setDockSide(boolean dockRight) {
        if (dockRight) {
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) floatRoot.getLayoutParams();
            flParams.setMargins(0, 0, 0, 0);
            flParams.gravity = Gravity.RIGHT;
            floatRoot.setLayoutParams(flParams);

            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            logoParams.gravity = Gravity.RIGHT;
            logoView.setLayoutParams(logoParams);

            marginLeftIcon.setVisibility(GONE);
            marginRightIcon.setVisibility(VISIBLE);

        } else {
            FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) floatRoot.getLayoutParams();
            flParams.setMargins(0, 0, 0, 0);
            flParams.gravity = Gravity.LEFT;
            floatRoot.setLayoutParams(flParams);

            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            logoParams.gravity = Gravity.LEFT;
            logoView.setLayoutParams(logoParams);

            marginLeftIcon.setVisibility(VISIBLE);
            marginRightIcon.setVisibility(GONE);
        }
    }

    /**
     * Stops the pending task but keeps the timer, so scheduleHideTimer can add a new task.
     */
    private void cancelHideTimer() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }

    /**
     * 设置logo图片，sj_image_float_logo 为正方形，其余宽度减半
     */
    void setLogo(String logo) {
        // An empty name is ignored and leaves the logo unchanged.
        if (TextUtils.isEmpty(logo)) {
            return;
        }
        // The default logo is made square from its height. Any other drawable halves the current
        // width, so 48 px becomes 24 px.
        if ("sj_image_float_logo".equals(logo)) {
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            logoParams.width = logoParams.height;
        } else {
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            logoParams.width /= 2;
        }
        // The drawable is looked up by name, so logo must be a drawable resource name.
        logoView.setImageResource(ResourceUtils.getDrawableId(context, logo));
    }

    /**
     * Hides the view, passes MSG_HIDE to the handler, and stops the pending task so it does not
     * run while hidden.
     */
    public void hide() {
        setVisibility(GONE);
        Message msg = handler.obtainMessage();

        msg.what = MSG_HIDE;
        handler.sendMessage(msg);
        cancelHideTimer();
    }

    public void show() {
        // Does nothing when the view is already visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (firstShow) {
                setLogo("sj_image_float_logo");
                layoutParams.alpha = 1;
                windowManager.updateViewLayout(this, layoutParams);
                scheduleHideTimer();
                firstShow = false;
            }

        }
    }

    /**
     * Hides the view, removes its window, then cancels both the pending task and the timer's
     * thread.
     */
    public void destroy() {
        hide();
        removeFromWindow();
        cancelHideTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            handler.removeMessages(1);
        } catch (Exception ex) {
            // not really harmful
        }
    }

    private void removeFromWindow() {
        // Removal failures, such as a view that was never added, are printed and ignored.
        try {
            windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The display size is read again because a rotation swaps width and height.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        int yy = layoutParams.y;
        int xx = layoutParams.x;

        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:
                // Both orientations are handled the same way. A view docked right moves to the new
                // screen width, for example from 1080 to 1920 when turning to landscape, and any
                // other position keeps its x and y.
                if (dockedRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = yy;
                } else {
                    layoutParams.x = xx;
                    layoutParams.y = yy;
                }
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                if (dockedRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = yy;
                } else {
                    layoutParams.x = xx;
                    layoutParams.y = yy;
                }
                break;

            default:

                break;
        }

        windowManager.updateViewLayout(this, layoutParams);

    }

    /**
     * Cancels any earlier task so only one runs, then schedules StatusPollTask to run after 4
     * seconds and every 2 seconds after that.
     */
    private void scheduleHideTimer() {
        timerRunning = true;

        if (hideTask != null) {
            try {
                hideTask.cancel();
                hideTask = null;
            } catch (Exception ignore) {
            }
        }

        hideTask = new StatusPollTask(this);
        if (timerRunning) {
            timer.schedule(hideTask, 1000L * 4, 1000L * 2);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch stops the pending task; the task is restarted on ACTION_UP or ACTION_CANCEL.
        cancelHideTimer();

        // Raw coordinates are screen positions, while getX and getY are relative to the view.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();

                //show
                setLogo("sj_image_float_logo");
                layoutParams.alpha = 1;
                windowManager.updateViewLayout(this, layoutParams);

                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getX();
                float newY = event.getY();

                // Either axis must move more than 3 px. A purely horizontal or purely vertical move
                // also starts a drag.
                if ((Math.abs((touchDownX - newX)) > 3) || (Math.abs((touchDownY - newY)) > 3)) {
                    dragging = true;

                    // The window's top-left goes to the finger's screen position minus its offset
                    // within the view; raw x 500 with a 20 px offset gives x = 480.
                    layoutParams.x = (int) (x - touchDownX);
                    layoutParams.y = (int) (y - touchDownY);

                    windowManager.updateViewLayout(this, layoutParams);

                    //hide menu
                    menuLayout.setVisibility(GONE);
                    menuHidden = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The view snaps to whichever half holds its left edge. With a 1080 px screen, x =
                // 600 snaps to 1080 and docks right, while x = 400 snaps to 0.
                if (layoutParams.x >= (screenWidth / 2)) {
                    layoutParams.x = screenWidth;
                    dockedRight = true;
                } else if (layoutParams.x < (screenWidth / 2)) {
                    dockedRight = false;
                    layoutParams.x = 0;
                }

                setLogo("sj_image_float_logo");
                setDockSide(dockedRight);

                scheduleHideTimer();
                windowManager.updateViewLayout(this, layoutParams);

                // The offsets are reset for the next gesture.
                touchDownY = 0;
                touchDownX = 0;

                break;
        }
        // Returning false lets the view's own touch handling run too, so the click listener set in
        // inflateMenu still receives taps.
        return false;
    }

    /**
     * Hides the menu's red dot when no item has a red point; once the dot is GONE, this method
     * leaves it GONE.
     */
    private void updateRedDot() {
        if (menuRedDot.getVisibility() != View.GONE) {
            Iterator<FloatMenuItem> iterator = menuItems.iterator();
            while (iterator.hasNext()) {
                FloatMenuItem next = iterator.next();
                if (next.isRedPoint()) {
                    menuRedDot.setVisibility(View.VISIBLE);
                    return;
                }
            }
            menuRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The item at this slot's index must exist; slots past menuCount are hidden in inflateMenu.
     * The red point is cleared on the item itself before the click goes to FloatManager.
     */
    final void onFirstItemClick() {
        FloatMenuItem item = menuItems.get(0);
        item.setRedPoint(false);
        firstItemRedDot.setVisibility(View.GONE);
        updateRedDot();
        FloatManager.getInstance().handleMenuClick(getContext(), item);
    }

    /**
     * Same steps for index 1; each of these click methods differs only in its index and red-dot
     * view.
     */
    final void onSecondItemClick() {
        FloatMenuItem item = menuItems.get(1);
        item.setRedPoint(false);
        secondItemRedDot.setVisibility(View.GONE);
        updateRedDot();
        FloatManager.getInstance().handleMenuClick(getContext(), item);
    }

    final void onThirdItemClick() {
        FloatMenuItem item = menuItems.get(2);
        item.setRedPoint(false);
        thirdItemRedDot.setVisibility(View.GONE);
        updateRedDot();
        FloatManager.getInstance().handleMenuClick(getContext(), item);
    }

    final void onFourthItemClick() {
        FloatMenuItem item = menuItems.get(3);
        item.setRedPoint(false);
        fourthItemRedDot.setVisibility(View.GONE);
        updateRedDot();
        FloatManager.getInstance().handleMenuClick(getContext(), item);
    }

    final void onFifthItemClick() {
        FloatMenuItem item = menuItems.get(4);
        item.setRedPoint(false);
        fifthItemRedDot.setVisibility(View.GONE);
        updateRedDot();
        FloatManager.getInstance().handleMenuClick(getContext(), item);
    }

    /** Fades the docked logo after it was hidden at the left or right edge. */
    void applyAlphaAnimation(boolean dockedRight) {
        // Fades from full opacity to 0.6 over 300 ms, and setFillAfter keeps the logo at 0.6 after
        // the animation ends.
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.6f);
        fade.setDuration(300);
        fade.setFillAfter(true);
        logoView.startAnimation(fade);
    }
}
