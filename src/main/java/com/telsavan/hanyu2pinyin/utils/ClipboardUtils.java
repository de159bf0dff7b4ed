/*
 * Static access to the system clipboard service through App.sContext: read the first item as text,
 * set plain text, and hold at most one change listener. The listener sits in a static field, so
 * setListener can unregister the old one before adding the new one.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telsavan.hanyu2pinyin.app.App;

/**
 * Reads and writes the system clipboard, and tells one listener when its content changes.
 */
public class ClipboardUtils {
    /**
     * The one registered listener, kept so the next setListener call can remove it.
     */
    private static ClipboardManager.OnPrimaryClipChangedListener sListener;

    private static ClipboardManager getManager() {
        return (ClipboardManager) App.sContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * @return the clipboard's text, or "" when it holds none.
     */
    public static String getText() {
        ClipData clip = getManager().getPrimaryClip();
        // No clip or an empty clip gives "", so callers never get null.
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText turns a non-text item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(App.sContext);
        return text == null ? "" : text.toString();
    }

    public static void shareToClipboard(String text) {
        getManager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Replaces the previous listener.
     */
    public static void setListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager manager = getManager();
        // Removing the old listener first keeps at most one registered. A null argument only
        // clears it.
        if (sListener != null) {
            manager.removePrimaryClipChangedListener(sListener);
        }
        sListener = listener;
        if (listener != null) {
            manager.addPrimaryClipChangedListener(listener);
        }
    }
}
