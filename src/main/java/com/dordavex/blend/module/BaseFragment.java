/*
 * Base class for SDK fragments, with toast helpers and a transaction that swaps the screen shown
 * in the activity's view named contentFrame. showMessage, openFragment and pushFragment only
 * forward to these.
 */
package com.dordavex.blend.module;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

import com.dordavex.blend.utils.ResourceUtils;

/**
 * Base of the SDK's screens: short messages, and moving to another screen in the host
 * activity's contentFrame, kept on the back stack when asked.
 */
public abstract class BaseFragment extends Fragment {

    public void showToast(String message) {
        // A detached fragment has no activity, and the message is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The container id is looked up by name in the app package on every call.
        transaction.replace(ResourceUtils.getId(getActivity(), "contentFrame"), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit schedules the change on the main thread instead of running it at once.
        transaction.commit();
    }

    public void openFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(fragment, addToBackStack);
    }

    public void pushFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(fragment, addToBackStack);
    }
}
