/*
 * Wraps a Toast whose view is inflated from a named layout, with the message placed in its text
 * view. makeToast builds an instance and show displays it.
 */
package com.galneza.wight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

public class ToastHelper
{

	private Toast toast;

	/**
	 * Both constructors are private, so instances come only from makeToast, which always sets
	 * toast.
	 */
	private ToastHelper()
	{

	}

	private ToastHelper(Context context, String msg, int duration)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(ResourceUtils.getLayoutId(context, "sjtoast"), null);
		TextView toastMessage = (TextView) view.findViewById(ResourceUtils.getId(context, "tv_toask"));
		toastMessage.setText(msg);
		toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
	}

	public static ToastHelper makeToast(Context context, String msg, int duration)
	{
		return new ToastHelper(context, msg, duration);
	}


	public void show()
	{
		toast.show();
	}


}
