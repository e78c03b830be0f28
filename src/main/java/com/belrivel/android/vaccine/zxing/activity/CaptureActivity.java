/*
 * Full-screen camera preview that decodes barcodes. The camera is opened in onResume and released
 * in onPause, preview starts once the surface exists, and every preview frame goes to
 * onPreviewFrame. The first frame zxing decodes ends the activity with the barcode text as its
 * result; frames without a barcode only reset the reader. surfaceCreated relies on onResume having
 * already opened the camera.
 */
package com.belrivel.android.vaccine.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫描条码: 摄像头预览的每一帧交给zxing解码, 解出后以RESULT_OK返回, extra "result" 为条码内容
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera camera;
	/**
	 * One reader is reused for every frame and reset after each miss.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SurfaceView preview = new SurfaceView(this);
		setContentView(preview);
		// Preview can only be attached once this callback reports that the surface exists.
		preview.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened on each resume and released on each pause, so it is held only while
		// this screen is in front.
		camera = Camera.open();
		camera.setPreviewCallback(this);
	}

	@Override
	protected void onPause() {
		// The frame callback is cleared before release so no frame is delivered for a released
		// camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}

	/**
	 * The preview frame's luminance plane is searched for a barcode; a frame without one is
	 * dropped and the next frame is tried.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		Camera.Size size = frameCamera.getParameters().getPreviewSize();
		// Only the first width × height bytes are read as luminance, which is the Y plane of the
		// preview format. The crop is the whole frame, and false means no horizontal flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			// The result is set before finish so the calling screen receives it with RESULT_OK.
			setResult(RESULT_OK, intent);
			finish();
		} catch (NotFoundException e) {
			reader.reset();
		}
	}
}
