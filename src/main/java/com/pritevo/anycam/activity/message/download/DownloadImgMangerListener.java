/*
 * Callback that receives the Drawable DownloadImgManager loads on success.
 */
package com.pritevo.anycam.activity.message.download;

import android.graphics.drawable.Drawable;

public abstract class DownloadImgMangerListener {
    public abstract void downloadSuccess(Drawable drawable);
}
