/*
 * A Fragment with no view that forwards its host Activity's lifecycle events and activity results
 * to the BlendSdk singleton, so the host need not override each callback. LifecycleHelper adds it
 * under a fixed tag. Each callback notifies BlendSdk before calling super, passing getActivity()
 * as the host.
 */
package com.galneza.Lifecycle;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dordavex.blend.BlendSdk;

public class LifecycleCallBackApp extends Fragment {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BlendSdk.getInstance().onActivityResult2(getActivity(), requestCode,resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// A fragment is attached before onCreate, so getActivity() already returns the host here.
		BlendSdk.getInstance().onActivityCreate(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// BlendSdk is notified before super.onDestroy, while the fragment is still attached to the
		// host.
		BlendSdk.getInstance().onDestroy2(getActivity());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		BlendSdk.getInstance().onPause2(getActivity());
		super.onPause();
	}

	@Override
	public void onResume() {
		BlendSdk.getInstance().onResume2(getActivity());
		super.onResume();
	}

	@Override
	public void onStart() {
		BlendSdk.getInstance().onStart2(getActivity());
		super.onStart();
	}

	@Override
	public void onStop() {
		BlendSdk.getInstance().onStop2(getActivity());
		super.onStop();
	}
}
