/*
 * Builds an overlay window that holds a collapsible menu row and a draggable icon, and attaches it
 * through the WindowManager with its own layout params. Touches on the icon move the window by
 * rewriting layoutParams.x and y, while clicks go to FloatToggleListener. show() attaches the
 * window once and starts a repeating FloatRefreshTask every five seconds. On message 100, the
 * main-thread handler hides the menu unless menuToggled was set since the previous tick, then
 * clears the flag. destroy() must run to stop the timer and detach the window; hide() only changes
 * visibility.
 */
package com.galneza.module.point;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.component.UserActicity;
import com.galneza.data.FloatDao;
import com.galneza.data.FloatItemDao;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

import java.util.Timer;

/**
 * The float point over the game: an icon that can be dragged along the screen edge and that opens
 * a menu of the login's float items (user centre, news, customer service or a web address).
 */
public class FloatView extends FrameLayout {

    Handler handler;
    /**
     * Reset on each press and set once a move passes the 10-pixel threshold, so other code can
     * tell a drag from a tap.
     */
    boolean isDragging;
    /**
     * Cleared by every handler message, so it only keeps the menu open for one tick.
     */
    boolean menuToggled;
    LinearLayout menuLayout;
    ImageView iconView;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private Timer timer;
    /**
     * Guards addView and removeView so each happens once per attach; updateViewLayout is skipped
     * until the window is attached.
     */
    private boolean added;
    private float downX;
    private float downY;

    public FloatView(Context context, FloatDao floatDao) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 on; older versions use
        // TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and the keyboard keep going to the game window below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // With START|TOP gravity, x and y are pixel offsets from the screen's top-left corner,
        // matching the raw touch coordinates that drag uses.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        menuLayout = new LinearLayout(context);
        // Starts hidden; a menu click or the timed close hides it again.
        menuLayout.setVisibility(View.GONE);
        // A null menu leaves an empty row.
        if (floatDao.getMenu() != null) {
            for (FloatItemDao item : floatDao.getMenu()) {
                menuLayout.addView(menuItem(context, item));
            }
        }
        // Added before the icon, so the icon is drawn on top inside the frame.
        addView(menuLayout);
        iconView = new ImageView(context);
        iconView.setImageResource(ResourceUtils.getDrawableId(context, "huo_sdk_fload"));
        iconView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        iconView.setOnClickListener(new FloatToggleListener(this));
        iconView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // drag always returns false, so the icon's own click handling still receives the
                // same touch stream.
                return drag(event);
            }
        });
        addView(iconView);
        // Bound to the main looper so messages sent from the timer thread can touch views.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what 100: the menu closes by itself when nobody touched it since the last tick
                if (msg.what == 100 && !menuToggled) {
                    menuLayout.setVisibility(View.GONE);
                }
                menuToggled = false;
            }
        };
    }

    private TextView menuItem(final Context context, final FloatItemDao item) {
        TextView view = new TextView(context);
        view.setText(item.getAction());
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's action text is both its label and the value open() dispatches on.
                open(context, item.getAction());
                menuLayout.setVisibility(View.GONE);
            }
        });
        return view;
    }

    /** A web address opens in the browser; the named items open their user centre page. */
    private void open(Context context, String action) {
        Intent intent;
        // The URL check comes first, so an action that is a URL never reaches the name checks; any
        // unknown name falls back to page "1".
        if (CommonUtils.isValidUrl(action)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        } else if ("zixun".equals(action)) {
            intent = UserActicity.getCreateIntent(context, "3", "");
        } else if ("kefu".equals(action)) {
            intent = UserActicity.getCreateIntent(context, "4", "");
        } else {
            intent = UserActicity.getCreateIntent(context, "1", "");
        }
        // NEW_TASK is needed because the context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean drag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within 10 pixels on both axes does not move the window: from (100,100)
                // to (108,105) nothing happens, while to (112,100) it drags.
                if (Math.abs(event.getRawX() - downX) > 10 || Math.abs(event.getRawY() - downY) > 10) {
                    isDragging = true;
                    // Centres the icon under the finger: raw x 300 with a 60-pixel-wide icon gives
                    // x 270.
                    layoutParams.x = (int) event.getRawX() - iconView.getWidth() / 2;
                    layoutParams.y = (int) event.getRawY() - iconView.getHeight() / 2;
                    // Before show() attaches the window, only the params change, and the later
                    // addView uses them.
                    if (added) {
                        windowManager.updateViewLayout(this, layoutParams);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void show() {
        // A second show() only makes the view visible again and starts no second timer.
        if (!added) {
            windowManager.addView(this, layoutParams);
            added = true;
            timer = new Timer();
            // First tick after 5 s, then every 5 s, run on the Timer's own thread.
            timer.schedule(new FloatRefreshTask(this), 5000, 5000);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Keeps the window attached and the timer running.
        setVisibility(View.GONE);
    }

    /**
     * After destroy, show() attaches the window again with a new timer.
     */
    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (added) {
            windowManager.removeView(this);
            added = false;
        }
    }
}
