/*
 * Gives the SDK's screens shared behaviour. A screen change swaps the fragment in the host's
 * "contentFrame" and can push it on the back stack. The various show, start and finish methods
 * just delegate to replaceFragment or finishActivity.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

/**
 * Base of the SDK's screens: short messages, moving to another screen in the host activity's
 * contentFrame (kept on the back stack when asked), and closing the host activity.
 */
public abstract class BaseFragment extends Fragment {

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The container id is looked up by name, so the host layout must contain a view named
        // contentFrame.
        transaction.replace(ResourceUtils.getId(getActivity(), "contentFrame"), fragment);
        if (addToBackStack) {
            // A null name is used, so only a plain back press pops the entry.
            transaction.addToBackStack(null);
        }
        // Allowed after the state is saved, so no IllegalStateException occurs, but the change can
        // be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    public void startFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    public void showToast(String message) {
        // Before attach or after detach there is no activity, and the message is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * finishLogin, finishPage, exitPage and close all end the host activity the same way.
     */
    public void finishLogin() {
        finishActivity();
    }

    public void finishPage() {
        finishActivity();
    }

    public void exitPage() {
        finishActivity();
    }

    public void close() {
        finishActivity();
    }
}
