/*
 * Builds a fixed-size black banner container that starts hidden and stores the screen metrics in
 * the shared AdConfig. Its views nest as this layout, then an MmcView flipper, whose first child
 * is a BannerFrame holding the BannerView and a hidden replay icon. The public setters pass the
 * APID, listener and auto-refresh flag on to the BannerView. Visibility is driven by
 * showBanner/hideBanner, the static show/hide helpers and the delayed tasks posted by
 * startDelayedTasks. The fade animations run on the whole banner, and onMeasure caps its size at
 * 320 x 48 dip.
 */
package com.solvomex;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velviria.MmcView;

import unnamed.AdCallbacks;
import unnamed.AdConfig;
import unnamed.AdSdkInitializer;
import unnamed.BannerVisibility;
import unnamed.DelayedHideTask;
import unnamed.DelayedShowTask;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.ImageDownloader;
import unnamed.ReplayClickListener;

public class KuBanner extends LinearLayout implements BannerVisibility{

	private Context context;
	private BannerView bannerView;//广告
	private BannerFrame bannerFrame;//广告所在的框架
	
	private ImageView replayButton; //icon
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	private MmcView mmcView;
	
	private int bannerWidth;
    private int bannerHeight;

	public KuBanner(Context context) {
		super(context);
		this.context=context;
		init();
	}



	public KuBanner(Context context, AttributeSet attr) {
		super(context, attr);
		this.context=context;
		init();
	}

	/**
	 * 广告显示的初始化
	 */
	private void init() {
		
		//初始化时隐藏
		setVisibility(View.GONE);
		
		// AdConfig.displayMetrics is static and shared; VideoFrame.init reads it to size the video
		// panel.
		AdConfig.displayMetrics=context.getResources().getDisplayMetrics();
		
	
		
		
		// Converts dip to pixels with truncation: at density 1.5 this gives 480 x 72, and at
		// density 1.33 the width 425.6 is cut to 425.
		bannerWidth = (int)(320 * AdConfig.displayMetrics.density) ;
        bannerHeight = (int)(48 * AdConfig.displayMetrics.density);
		this.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth, bannerHeight));
		
		new AdSdkInitializer(context);
		mmcView=new MmcView(context);
		bannerFrame=new BannerFrame(context);
		bannerView=new BannerView(context,KuBanner.this);
		bannerView.setInsideListener(this);
		bannerFrame.addBannerView(bannerView);
		
		replayButton=new ImageView(context);
		replayButton.setOnClickListener(new ReplayClickListener(this));
		bannerFrame.addIconView(replayButton);
		replayButton.setVisibility(View.GONE);
		//AlphaAnimation 是透明度的动画
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1000);
		fadeInAnimation.setAnimationListener(new FadeInListener(this));
		
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(1000);
		fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
		
		// The BannerFrame becomes flipper child 0, which is why MmcView maps child n to channel
		// n-1.
		mmcView.setDefaultView(bannerFrame);
		//设置背景颜色
		this.setBackgroundColor(Color.BLACK);
		bannerView.setBackgroundColor(Color.BLACK);		
		// Loading starts only after the default view is installed, so child 0 is already in place.
		mmcView.loadChannels();
		this.addView(mmcView);
	}
	
	public static void show (KuBanner banner) {
		
		banner.setVisibility(View.VISIBLE);
		
	}

	public static void hide(KuBanner banner) {
		banner.setVisibility(View.GONE);
		
	}

	public static Context getBannerContext(KuBanner banner) {
		return banner.context;
	}

	/**
	 * Starts the icon download, shows the icon above its siblings in the frame, and fades in the
	 * entire banner over 1000 ms rather than only the icon.
	 */
	public final void showReplayButton(){
		ImageDownloader image=new ImageDownloader(replayButton);
		image.execute(AdConfig.baseUrl+"btn_replay.png");
		replayButton.setVisibility(VISIBLE);
		replayButton.bringToFront();
		startAnimation(fadeInAnimation);
	}
	
	public final void hideReplayButton(){
		if(replayButton!=null)
		replayButton.setVisibility(GONE);
	}

	public final void fadeOut(){
		startAnimation(fadeOutAnimation);
	}

	/**
	 * 开始延时的显示和隐藏入口函数
	 */
	public final void startDelayedTasks(){
		//刚创建时显示
		new Handler().postDelayed(new DelayedHideTask(this, 5000), 2000);
		new Handler().postDelayed(new DelayedShowTask(this), 400);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 将广告视图的大小限制在 320 x 48 (dip) 以内
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		bannerWidth = (int)(320 * dm.density) ;
		bannerHeight = (int)(48 * dm.density);

		 // Get the biggest view that fits.
		 int width = MeasureSpec.getSize(widthMeasureSpec);
		 int height = MeasureSpec.getSize(heightMeasureSpec);

		 // This only shrinks the spec: a parent offering 720 px against a 480 px cap becomes
		 // AT_MOST 480, while a parent offering 400 px keeps its original size and mode.
		 if(bannerWidth > 0 && width > bannerWidth)
			 widthMeasureSpec = MeasureSpec.makeMeasureSpec(bannerWidth, MeasureSpec.AT_MOST);
		 if(bannerHeight > 0 && height > bannerHeight)
			 heightMeasureSpec = MeasureSpec.makeMeasureSpec(bannerHeight, MeasureSpec.AT_MOST);
		

	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 *  广告的刷新入口函数
	 */
	public final void refresh () {
		if (null != bannerView) {
			bannerView.checkAskCrazyAd();
		}

	}

	@Override
	public void showBanner() {
		this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideBanner() {
		this.setVisibility(View.GONE);
	}
	
	/**
	 * 设置是否自动刷新广告
	 * @param isAutoRefresh false代表不自动刷新，true代表自动刷新
	 */
	public void setAutoRefresh(boolean isAutoRefresh) {
		if (null != bannerView) {
			bannerView.setAutoRefresh(isAutoRefresh);
		}
		
	}
	
	/**
	 * 设置广告显示的位置
	 * @param adBottom true代表显示在底部；false代表显示在顶部
	 */
	public void setBannerPosition (boolean adBottom) {
		// Static, so it applies to every banner and VideoFrame; VideoFrame reads it only while it
		// is being constructed, so set it before one is created.
		AdConfig.bannerPosition=adBottom;
	}

	/**
	 * 设置广告监听类
	 * @param adListener
	 */
	public void setkuADListener(AdCallbacks adListener){
		if (null != bannerView) {
			bannerView.setkuADListener(adListener);
		}
		
	}
	
	/**
	 * 设置APID，必须设置
	 * @param apid
	 */
	public void setAPID(String apid ){
		if (null != bannerView) {
			bannerView.setAPID(apid);
		}
		
	}
}
