/*
 * Shows an exit confirmation dialog with a confirm button, a cancel button and an image, and
 * resolves every style, layout and view id by name through ResourceUtils. The constructor inflates
 * the layout and opens the private saveExitDialogUrl preferences. onCreate then attaches the view,
 * makes this dialog the click handler of all three views and loads the stored exitImg address when
 * one exists. Clicks are routed by view id to the ExitDialogListener, and an image tap forwards
 * the address stored under exitUrl.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dordavex.blend.api.image.ImageLoader;
import com.dordavex.blend.api.image.QueueType;
import com.galneza.utils.ResourceUtils;

public class ExitDialog extends Dialog implements View.OnClickListener
{

	Button exitButton;
	Button cancelButton;
	ImageView exitImageView;
	private Context context;
	private ExitDialogListener listener;
	private View contentView;
	public ImageLoader imageLoader;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public ExitDialog(Context context, ExitDialogListener listener)
	{
		super(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"));
		this.context = context;
		this.listener = listener;
		// The view is inflated here rather than in onCreate, so it exists as soon as the dialog is
		// constructed; onCreate only attaches it.
		contentView = LayoutInflater.from(context).inflate(ResourceUtils.getIdentifier(context, "sjdialog_exit", "layout"), null);
		imageLoader = ImageLoader.getInstance(3, QueueType.LIFO);
		preferences = context.getSharedPreferences("saveExitDialogUrl", context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtils.getIdentifier(getContext(), "dialog_exit", "id"))
		{
			//确定退出
			if (listener != null)
			{
				listener.onConfirm(this);
			}

		}
		else if (v.getId() == ResourceUtils.getIdentifier(getContext(), "dialog_cancel", "id"))
		{
			//取消退出
			if (listener != null)
			{
				listener.onCancel(this);
			}
		}
		else if (v.getId() == ResourceUtils.getIdentifier(getContext(), "iv_exit", "id"))
		{
			//点击图片
			if (listener != null)
			{
				// An image tap reaches the listener only when a non-empty address is stored; with
				// nothing under exitUrl, the tap does nothing.
				String exitGotoWebUrl = preferences.getString("exitUrl", "");
				if (!TextUtils.isEmpty(exitGotoWebUrl))
					listener.onExitImageClick(this, exitGotoWebUrl);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		exitButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "dialog_exit", "id"));
		cancelButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "dialog_cancel", "id"));
		exitImageView = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "iv_exit", "id"));
		exitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		exitImageView.setOnClickListener(this);
		if ("jw2".equals("jbg"))
		{
			editor.putString("exitImg", "");
			editor.putString("exitUrl", "");
			editor.apply();
		}

		// With no stored image address, the image view keeps whatever its layout defines.
		String exitImgUrl = preferences.getString("exitImg", "");
		if (!TextUtils.isEmpty(exitImgUrl))
			imageLoader.loadImage(exitImgUrl, exitImageView, true);
	}
}
