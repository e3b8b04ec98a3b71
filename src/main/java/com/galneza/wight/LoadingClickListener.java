/*
 * Click callback that LoadingDialog2 forwards its cancel button's clicks to, passing the clicked
 * view.
 */
package com.galneza.wight;

import android.view.View;

public interface LoadingClickListener{
	
	void onClick(View v);

}
