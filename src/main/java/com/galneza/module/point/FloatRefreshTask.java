/*
 * On each timer tick, sends a what=100 message to the float view's handler so the handling runs on
 * that handler's thread.
 */
package com.galneza.module.point;

import android.os.Message;

import java.util.TimerTask;

class FloatRefreshTask extends TimerTask {
   final FloatView floatView;

   FloatRefreshTask(FloatView view) {
      this.floatView = view;
   }

   @Override
   public void run() {
	   Message message = this.floatView.handler.obtainMessage();
       message.what = 100;
       this.floatView.handler.sendMessage(message);
   }
}
