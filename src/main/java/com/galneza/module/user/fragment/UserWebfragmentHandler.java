/*
 * Main-looper handler for the user fragment that acts only on message 1. It sets result 49001 when
 * the intent marks a payment activity, and otherwise sends GameSdk a logout message with delay
 * 500. Either way it then closes the fragment.
 */
package com.galneza.module.user.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.main.GameSdk;

class UserWebfragmentHandler extends Handler {
   final UserWebfragment fragment;

   UserWebfragmentHandler(UserWebfragment fragment, Looper looper) {
      super(looper);
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch (message.what) {
    	  case 1:
    		  if(this.fragment.getActivity().getIntent().getBooleanExtra("isPaymentActivity", false)) {
    	          this.fragment.getActivity().setResult(49001);
			  } else {
				  GameSdk.getInstance().sendMessageAtTime(GameSdk.CODE_LOGOUT, "切换账号", 500);
			  }

			  this.fragment.close();
    	      break;
      }

   }
}
