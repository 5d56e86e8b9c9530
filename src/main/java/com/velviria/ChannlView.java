/*
 * A black WebView sized to 320 x 48 dip and centered in a LinearLayout parent, with JavaScript and
 * plugins on, zoom off, and page events sent to a ChannelWebViewClient. Each constructor creates a
 * WebJsBridge for this view before it stores the context and calls init. init gives every instance
 * its own AdDataLoader, which the static getter exposes.
 */
package com.velviria;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.AdDataLoader;
import unnamed.ChannelWebViewClient;
import unnamed.WebJsBridge;

public class ChannlView extends WebView{
	private Context context;
	private int width;
	private int height;
	private AdDataLoader dataLoader;

	public ChannlView(Context context) {
		super(context);
		new WebJsBridge(this);
		this.context=context;
		
		init();
		

	}

	public ChannlView(Context context, AttributeSet attr) {
		super(context, attr);
		new WebJsBridge(this);
		this.context=context;
		init();
	}

	public ChannlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new WebJsBridge(this);
		this.context=context;
		init();
	}

	private void init() {
		dataLoader=new AdDataLoader(this.context);
		//将背景颜色设置成黑的
		this.setBackgroundColor(Color.BLACK);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = (int)(320 * dm.density) ;
		height = (int)(48 * dm.density);
		
		// These are LinearLayout params, so the gravity only takes effect in a LinearLayout
		// parent; at density 2 the size is 640 x 96 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
	    params.gravity = Gravity.CENTER;
	    this.setLayoutParams(params);
		
		//允许执行js脚本
		this.getSettings().setJavaScriptEnabled(true);
		
		this.getSettings().setPluginsEnabled(true);
		
		//设置不支持zoom
		this.getSettings().setSupportZoom(false);
	
		//设置滚动条样式
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		this.setWebViewClient(new ChannelWebViewClient(this));
	
	}
	/**
	 * 当webview的可见状态发生变化时，会调用此方法
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Only passes the change on to WebView.
		super.onWindowVisibilityChanged(visibility);
	}
	public static AdDataLoader getDataLoader(ChannlView channlView){
		return channlView.dataLoader;
	}


}
