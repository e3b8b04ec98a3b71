/*
 * Receives every click on ResultDialog's three buttons before the dialog updates its own layout.
 */
package com.galneza.wight;

import android.view.View;

public interface ResultClickListener{
	
	void onClick(View v);

}
