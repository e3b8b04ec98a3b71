/*
 * Click listener whose onClick does nothing when the view is tapped.
 */
package com.dordavex.blend;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {

	}
}
