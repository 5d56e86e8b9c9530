/*
 * A linear layout holding one padded, full-size ImageView that starts hidden. setImageDrawable
 * hands this view and a URL to an ImageLoaderThread. loadBitmap does the HTTP fetch and decode.
 * The static accessors expose the image view, the bitmap slot and the handler, so the loader
 * thread and ImageHandlerCallback can pass the result back to the thread that built the view.
 */
package com.alteto.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import unnamed.ImageHandlerCallback;
import unnamed.ImageLoaderThread;

public class ButtonImageView extends LinearLayout {
	/**
	 * The handler is created at field initialisation, so messages sent to it are handled on the
	 * thread that constructs this view, normally the UI thread.
	 */
	private final Handler handler = new Handler(new ImageHandlerCallback(this));
    private Context context;

    private ImageView imageView;
    private Bitmap bitmap;
    
    
    public void setImageDrawable(String imgUrl){
		new ImageLoaderThread(this, imgUrl).start();
    }
	
	/**
	 * Decodes at full size (sample size 1) and blocks on the network, so it must run off the UI
	 * thread. The stream is closed once decoding returns.
	 */
	public static Bitmap loadBitmap(String url) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inPurgeable = true;
        options.inInputShareable = true;

		InputStream in = null;
		
		in = openHttpConnection(url);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
    
    /**
     * Returns the response stream only for an HTTP 200 reply. Any other status, or an exception
     * while connecting, is logged and yields null. The connect timeout is 7000 ms.
     */
    private static InputStream openHttpConnection(String strURL) throws IOException {
		InputStream inputStream = null;
		URL url = new URL(strURL);
		URLConnection conn = url.openConnection();

		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(7000);
			httpConn.connect();
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK){
				inputStream = httpConn.getInputStream();
			}
		} catch (Exception ex) {
			Log.e("PostHttp", "OpenHttpConnection e" + ex);
		}
		return inputStream;
	}
	
	public ButtonImageView(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);

        imageView = new ImageView(this.context);
        imageView.setPadding(5, 5, 5, 5);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(lp);
        // The image starts hidden, and nothing in this class makes it visible.
        imageView.setVisibility(View.GONE);

        addView(imageView);
    }
    
    public static ImageView getImageView(ButtonImageView view) {
		return view.imageView;
	}
    
	public static void setBitmap(ButtonImageView view, Bitmap bitmap) {
		view.bitmap = bitmap;
	}

	public static Bitmap getBitmap(ButtonImageView view) {
		return view.bitmap;
	}

	public static Handler getHandler(ButtonImageView view) {
		return view.handler;
	}
	
}
