/*
 * Wraps the system clipboard for plain text.
 */
package com.galneza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the plain text on the clipboard.
 */
public class ClipboardUtil {

	public static String getClipboardText(Context context) {
		ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = manager.getPrimaryClip();
		// No clip, no items or a non-text first item all give "" rather than null; only the first
		// item is read.
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return "";
		}
		return clip.getItemAt(0).getText().toString();
	}

	public static void setClipboardText(Context context, String text) {
		ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the whole primary clip.
		manager.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
