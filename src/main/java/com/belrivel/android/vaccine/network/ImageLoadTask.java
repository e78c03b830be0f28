/*
 * AsyncTask that opens the URL given as the first execute argument on a background thread and
 * decodes it into a Bitmap. Back on the UI thread, it sets the result on the ImageView passed to
 * the constructor.
 */
package com.belrivel.android.vaccine.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载详情图片并显示, 网络读取不在主线程
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView;

	public ImageLoadTask(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			// Any failure (bad URL, network, undecodable image) leaves bitmap null, so the image
			// view is cleared rather than the screen failing.
			inputStream = new URL(params[0]).openStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
