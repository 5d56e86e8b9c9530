/*
 * A full-screen, portrait, title-less activity that shows the page named by the "path" intent
 * extra in a WebView. Over the page it lays a close button, a toolbar button at the bottom right,
 * and a centred progress spinner with a percentage label. onCreate builds these views and applies
 * the "showBtnExit" and "sec" extras. It then runs each queued command from AdConfig.commands
 * through handleCommand and registers "sensor" and "audio" JavaScript interfaces before loading
 * the page. The static accessors let the helper listeners and threads read and set the sensor
 * state and reach the views.
 */
package com.solvomex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Vector;

import unnamed.AdConfig;
import unnamed.AdDataLoader;
import unnamed.AudioBridge;
import unnamed.BitmapProvider;
import unnamed.CloseClickListener;
import unnamed.CountdownThread;
import unnamed.DeviceUtils;
import unnamed.SensorBridge;
import unnamed.SensorEventHandler;
import unnamed.ToolbarClickListener;
import unnamed.WebChromeHandler;
import unnamed.WebTouchListener;
import unnamed.DisplayWebViewClient;

public class ADDisplay extends Activity {
	private ImageView toolbar;
	public WebView webView;
	private AdDataLoader adDataLoader;
	public ImageView closeButton;

	private String path;
	private String sec;

	private boolean showBtnExit;

	public ProgressBar progressBar;
	public TextView progressText;

	private RelativeLayout rootLayout;
	private BitmapProvider imageProvider;
	private boolean sensorFired = false;
	/**
	 * Set only through setRegisteredSensor. finish reads it to decide whether the sensor listener
	 * must be unregistered.
	 */
	private boolean registeredSensor = false;
	private final SensorEventListener sensorListener = new SensorEventHandler(this);
	/**
	 * Holds whatever array was last passed to setSensorValues; it is null until then.
	 */
	private float[] sensorValues;

	public static void setRegisteredSensor(ADDisplay display, boolean value) {
		display.registeredSensor = value;
	}

	public static void setSensorValues(ADDisplay display, float[] values) {
		display.sensorValues = values;
	}

	public static float[] getSensorValues(ADDisplay display) {
		return display.sensorValues;
	}

	public static SensorManager getSensorManager(ADDisplay display) {
		return (SensorManager) display.getSystemService(Context.SENSOR_SERVICE);
	}

	public static void setSensorFired(ADDisplay display, boolean value) {
		display.sensorFired = value;
	}

	public static SensorEventListener getSensorListener(ADDisplay display) {
		return display.sensorListener;
	}

	public static boolean getRegisteredSensor(ADDisplay display) {
		return display.registeredSensor;
	}

	// Hides the close button and counts down "sec" seconds, unless sec is "0"
	public static void startCountdown(ADDisplay display) {
		// sec must be non-null here. "0" leaves the close button as it is. Otherwise the text is
		// parsed as an int, so a non-numeric value throws NumberFormatException. For example, "5"
		// hides the button and starts a CountdownThread for 5 seconds.
		if (!display.sec.equals("0")) {
			display.closeButton.setVisibility(View.GONE);
			int seconds = new Integer(display.sec);
			new CountdownThread(display, seconds).start();
		}
	}

	public static boolean getSensorFired(ADDisplay display) {
		return display.sensorFired;
	}

	@Override
	protected void onDestroy() {
		// Any failure in destroy is printed, and super.onDestroy still runs.
		try {
			if (webView != null) {
				webView.destroy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		super.onDestroy();
	}

	public void finish() {
		// The listener is unregistered only when the flag records that one was registered, and
		// this happens before the activity finishes.
		if (registeredSensor) {
			getSensorManager(this).unregisterListener(sensorListener);
		}
		super.finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and finishes only when there is none left. If
		// anything throws, the key falls through to the default handling.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			try {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				return true;
			} catch (Exception e) {
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, which is why this comes ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onCreate(savedInstanceState);

		imageProvider = new BitmapProvider();

		closeButton = new ImageButton(this);
		closeButton.setBackgroundDrawable(null);
		closeButton.setPadding(2, 10, 0, 0);
		Bitmap closeIcon = imageProvider.getCloseIcon();
		// Enlarge the close icon by 1.5x
		Matrix matrix = new Matrix();
		matrix.postScale(1.5f, 1.5f);
		// Makes a scaled copy of the icon. For example, a 20x20 icon becomes 30x30.
		closeIcon = Bitmap.createBitmap(closeIcon, 0, 0, closeIcon.getWidth(), closeIcon.getHeight(), matrix, true);
		closeButton.setImageBitmap(closeIcon);
		closeButton.setOnClickListener(new CloseClickListener(this));
		closeButton.setVisibility(ImageButton.GONE);

		toolbar = new ImageButton(this);
		toolbar.setBackgroundDrawable(null);
		Bitmap toolIcon = imageProvider.getToolbarIcon();
		toolbar.setImageBitmap(toolIcon);
		toolbar.setOnClickListener(new ToolbarClickListener(this));
		RelativeLayout.LayoutParams toolparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		toolparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		toolparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		toolbar.setVisibility(View.GONE);

		progressBar = new ProgressBar(this);
		// Id 5 is the anchor that textParams uses with BELOW to place the label under the spinner,
		// so change both together.
		progressBar.setId(5);
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Converts 50 dp to pixels. At density 2.0 the spinner is 100x100 px.
		int width = (int) (50 * metrics.density);
		int height = (int) (50 * metrics.density);
		RelativeLayout.LayoutParams progParams = new RelativeLayout.LayoutParams(width, height);

		progParams.addRule(RelativeLayout.CENTER_VERTICAL);
		progParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		progressText = new TextView(this);
		progressText.setText("0%");
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textParams.addRule(RelativeLayout.BELOW, 5);

		adDataLoader = new AdDataLoader(this);

		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				0, 0));
		this.setContentView(rootLayout);

		webView = new WebView(this);
		webView.setBackgroundColor(Color.TRANSPARENT);
		// Children are drawn in the order they are added, so the WebView goes first and stays
		// beneath the buttons and the progress views.
		rootLayout.addView(webView);
		rootLayout.addView(closeButton);
		rootLayout.addView(toolbar, toolparams);
		rootLayout.addView(progressBar, progParams);
		rootLayout.addView(progressText, textParams);

		path = getIntent().getStringExtra("path");
		sec = getIntent().getStringExtra("sec");

		WebSettings settings = webView.getSettings();
		// Defaults to true when the extra is absent, which shows the close button and installs the
		// touch listener.
		showBtnExit = getIntent().getBooleanExtra("showBtnExit", true);

		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		if (showBtnExit) {
			closeButton.setVisibility(ImageButton.VISIBLE);
			webView.setOnTouchListener(new WebTouchListener(this));
		}

		webView.setWebChromeClient(new WebChromeHandler(this));
		webView.setWebViewClient(new DisplayWebViewClient(this));

		/*
		 * Read and execute the additional commands
		 */
		if (AdConfig.commands != null) {
			// Commands run before the page loads, one by one in vector order. A close command here
			// can finish the activity before loadUrl.
			for (int i = 0; i < AdConfig.commands.size(); i++) {
				String cmdStr = (String) AdConfig.commands.elementAt(i);
				handleCommand(cmdStr);
			}
		}
		webView.addJavascriptInterface(new SensorBridge(this), "sensor");
		webView.addJavascriptInterface(new AudioBridge(this), "audio");
		webView.loadUrl(path);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Splits the command on "|" and uses the second field as its name. For example,
	 * "x|SHOW_TOOLBAR" shows the toolbar and returns true. The two close names finish the activity
	 * and RELOAD reloads the page, but these three return false. Any other name sends the whole
	 * original string to adDataLoader.executeCommand and returns true. A string with no second
	 * field, or any exception, returns false.
	 */
	public final boolean handleCommand(String cmd) {
		String cmdStr = null;
		try {
			Vector command = DeviceUtils.splitString(cmd, "|");
			cmdStr = (String) command.elementAt(1);
			if (cmdStr.equals("CLOSE_TOOLBAR")) {
				toolbar.setVisibility(View.GONE);
				return true;
			} else if (cmdStr.equals("SHOW_TOOLBAR")) {
				toolbar.setVisibility(View.VISIBLE);
				return true;
			} else if (cmdStr.equals("CLOSE_CAD")) {
				finish();
			} else if (cmdStr.equals("CLOSE_KUAD")) {
				finish();
			} else if (cmdStr.equals("RELOAD")) {
				webView.reload();
			} else {
				cmdStr = "do cmdStr=" + cmd;
				adDataLoader.executeCommand(cmd);
				return true;
			}
		} catch (Exception e) {
			cmdStr = "ADDisplayCMD=" + e;
		}
		return false;
	}

}
