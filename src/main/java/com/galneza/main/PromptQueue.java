/*
 * Shows login-time prompts one at a time. addPrompt checks per-channel login records in
 * SharedPreferences to decide whether a message, announcement or bind-phone prompt is due, then
 * appends accepted items to a FIFO queue. processNext opens the head's dialog only while the
 * showing flag is false. Each show method sets that flag, and the listener classes clear it and
 * call processNext when a dialog closes by its buttons.
 */
package com.galneza.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galneza.data.NoticeDao;
import com.galneza.utils.CommonUtils;
import com.galneza.wight.RealNameDialog;
import com.galneza.wight.VisitorDialog;
import com.galneza.wight.WebDialog;

import java.util.HashMap;
import java.util.LinkedList;

class PromptQueue {
    final static int TYPE_MESSAGE = 1;
    final static int TYPE_ANNOUNCEMENT = 2;
    final static int TYPE_BIND_PHONE = 3;
    final static int MSG_PROCESS_NEXT = 492001;

    LinkedList<PromptItem> queue = new LinkedList<>();
    Activity activity;
    /**
     * While true, processNext does nothing and queued items wait.
     */
    boolean showing = false;
    Handler handler = new PromptHandler(this, Looper.getMainLooper());
    // Last login time per channel as read before this login's first prompt stamped it; GameSdk
    // clears it at each login.
    HashMap<String, String> previousLoginTimes = new HashMap<>();


    /**
     * 送数据到队列
     */
    public void addPrompt(Activity activity, String channel, int type, Object payload, int delay) {

        // Called for every prompt, accepted or not, because it also stamps login times as a side
        // effect.
        boolean needShow = shouldShowPrompt(activity, channel, type, payload);


        /**
         * 是否不允许弹绑定手机号提醒
         */
        if (!needShow && TYPE_BIND_PHONE == type) {
            // Bind-phone override: an Integer payload with bit 2 set is shown anyway, as payload
            // 2. For example, 3 & 2 = 2, so payload 3 shows; 1 & 2 = 0, so payload 1 stays hidden.
            if (payload instanceof Integer) {
                int value = (int) payload;
                if ((value & 2) == 2) {
                    needShow = true;
                    payload = 2;
                }
            }
        }

        if (needShow) {
            //绑定上下文
            this.activity = activity;
            PromptItem item = new PromptItem();
            item.type = type;
            item.payload = payload;
            item.channel = channel;
            item.delayMs = delay;
            queue.addLast(item);
        }
        // Runs even when nothing was added, so it also restarts a stalled queue.
        processNext();

    }


    /**
     * 处理提醒队列
     */
    final void processNext() {
        // The head is removed before dispatch. If its type is unknown or its payload has the wrong
        // class, nothing is shown and showing stays false, and the next item waits for another
        // call.
        if (queue.size() > 0 && !showing) {
            this.dispatchItem(queue.removeFirst());
        }
    }

    private void scheduleNext(int delay) {
        if (queue.size() > 0 && !showing) {
            handler.sendEmptyMessageAtTime(MSG_PROCESS_NEXT, delay);
        }
    }

    /**
     * PromptHandler also calls this directly, which skips processNext's showing check.
     */
    void dispatchItem(PromptItem item) {
        switch (item.type) {
            case TYPE_MESSAGE:
                showMessage(item.payload);
                break;
            case TYPE_ANNOUNCEMENT:
                showAnnouncement(item.payload);
                break;
            case TYPE_BIND_PHONE:
                showBindPhone(item.payload);
                break;
        }
    }

    /**
     * showing is left unchanged, so a dialog still open clears it through its own listener.
     */
    public void release() {
        this.activity = null;
        this.queue.clear();
        this.handler = null;
    }

    /**
     * 发送数据到队列
     */
    void enqueue(Activity activity, int type) {
        // A null channel makes shouldShowPrompt use the "null_record" file and the null key, so
        // all channel-less prompts share one record. A null payload is dropped at dispatch without
        // a dialog.
        addPrompt(activity, null, type, null, 0);
    }


    /**
     * 发送数据到队列
     */
    void enqueueWithPayload(Activity activity, int type, Object payload) {
        addPrompt(activity, null, type, payload, 0);
    }


    void enqueueForUser(Activity activity, String channel, int type, Object payload) {
        addPrompt(activity, channel, type, payload, 0);
    }

    boolean shouldShowPrompt(Activity context, String channel, int promptType, Object payload) {
        boolean shouldShow = false;
        // Later calls in the same login reuse the cached previous time, so they decide as the
        // first call did, even though each call stamps last_login_time again.
        SharedPreferences preferences = context.getSharedPreferences(channel + "_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String last_login_time = preferences.getString("last_login_time", "");
        if (previousLoginTimes.containsKey(channel)) {
            last_login_time = previousLoginTimes.get(channel);
        } else {
            previousLoginTimes.put(channel, last_login_time);
        }
        String first_login_time = preferences.getString("first_login_time", "");
        // On a channel's first-ever call, first_login_time is set to now and the last login falls
        // back to it; both day checks are then true, so only announcements pass here.
        if (TextUtils.isEmpty(first_login_time)) {
            first_login_time = CommonUtils.getCurrentTime();
            edit.putString("first_login_time", first_login_time);
            edit.commit();
        }
        if (TextUtils.isEmpty(last_login_time)) {//首次登录
            last_login_time = first_login_time;
        }
        edit.putString("last_login_time", CommonUtils.getCurrentTime());
        edit.commit();
        boolean isSameDay = CommonUtils.isToday(last_login_time);
        boolean isFisrtSameDay = CommonUtils.isToday(first_login_time);
        int boundCount = preferences.getInt("show_bound_phone", 0);
        switch (promptType) {
            case TYPE_MESSAGE:
                // A message needs both the first and the previous login before today, for example
                // first login last week and previous login yesterday.
                shouldShow = !isFisrtSameDay && !isSameDay;
                break;
            case TYPE_ANNOUNCEMENT:
                shouldShow = true;
                break;
            case TYPE_BIND_PHONE:
                // Bind-phone is skipped on the first login's day, and a new day resets the count
                // to 1. Example: the previous login was yesterday, so the count becomes 1 and the
                // prompt shows. The next two logins today raise it to 2 and then 3, and each
                // shows. After that, 3 < 3 fails and the prompt stays hidden for the rest of the
                // day.
                if (!isFisrtSameDay) {
                    if (isSameDay) {
                        if (boundCount < 3) {
                            edit.putInt("show_bound_phone", boundCount + 1);
                            edit.commit();
                            shouldShow = true;
                        }
                    } else {
                        edit.putInt("show_bound_phone", 1);
                        edit.commit();
                        shouldShow = true;
                    }
                }
                break;
        }
        edit.apply();
        return shouldShow;
    }

    /**
     * 展示消息
     */
    private void showMessage(Object payload) {
        // Any non-String payload, null included, is ignored without setting showing.
        if (payload instanceof String) {
            showing = true;
            String message = (String) payload;
            VisitorDialog dialog = new VisitorDialog(activity, message, new BindingDialogListener(this));
            dialog.setOnDismissListener(new BindingDismissListener(this));
            // Not cancelable, so back presses and outside taps don't close it; the buttons handled
            // by BindingDialogListener do.
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * 展示公告
     */


    private void showAnnouncement(Object payload) {

        if (payload instanceof NoticeDao) {
            showing = true;
            NoticeDao dao = (NoticeDao) payload;
            // A URL-less announcement shows nothing; showing is cleared and processNext moves
            // straight to the next item.
            if (TextUtils.isEmpty(dao.getUrl())) {
                showing = false;
                processNext();
            } else {
                WebDialog dialog = new WebDialog(activity, dao.getUrl(), "公告", new NoticeDialogListener(this));
                dialog.setOnDismissListener(new NoticeDismissListener(this));
                dialog.setCancelable(false);
                dialog.show();
            }
        }

    }


    /**
     * 展示绑定手机
     */
    private void showBindPhone(Object payload) {
        if (payload instanceof Integer) {
            showing = true;
            // Passed to RealNameDialog unchanged; the value is 2 when addPrompt's bit-2 override
            // applied.
            int type = (int) payload;
            RealNameDialog dialog = new RealNameDialog(activity, type);
            dialog.setListener(new PromptDialogListener(this));
            dialog.setOnDismissListener(new PromptDismissListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }


}
