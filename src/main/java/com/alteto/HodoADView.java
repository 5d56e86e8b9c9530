/*
 * Holds two BaseWebView banners and swaps between them. showingBanner (1 or 2) names the visible
 * one, and changeBanner loads the next ad into the other by posting request data. loadBanner sends
 * an AdRequest whose result comes back through onBannerLoaded or onBannerFailed; a loaded banner
 * is shown through message 1423 to BannerHandler. Visibility changes pause or resume the banners'
 * page timers and can start an upload thread for a click stored in shared preferences. A
 * SurfaceView can lie over the banners to show video from the shared SplashMediaHolder player.
 */
package com.alteto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.ActivityBridge;
import unnamed.AdRequest;
import unnamed.AdUtils;
import unnamed.AppConfig;
import unnamed.BannerHandler;
import unnamed.ClickUploadThread;
import unnamed.ControllerListener;
import unnamed.PrimaryBannerListener;
import unnamed.SecondaryBannerListener;
import unnamed.SplashMediaHolder;
import unnamed.SurfaceCallback;
import unnamed.SurfaceClickListener;
import unnamed.SurfaceCompletionListener;

public class HodoADView extends RelativeLayout implements ControllerListener  {
	
	/**
	 * Created by initBanners, not by the constructors; the methods here either check for null or
	 * expect initBanners to have run.
	 */
	private BaseWebView primaryBanner;
	private BaseWebView secondaryBanner;
	public String bannerId;
	private ActivityBridge listener;
	private boolean autoRefresh = true;
	private boolean videoPlaying = false; 
	public boolean suspended = false;
	private Context context;
	public boolean noAdBanner = false;
	private SurfaceView videoSurface; 
	public AdRequest adRequest;
	/**
	 * 0 until setShowingBanner is called; 1 means primaryBanner and 2 means secondaryBanner, and
	 * any other value makes the swap code skip both.
	 */
	private int showingBanner = 0;
	/**
	 * Cleared by disallowShow; while it is false, becoming visible calls openBanner again.
	 */
	private boolean showAllowed = true; 
	
	private Handler handler =  new BannerHandler(this);
	

	
	public HodoADView(Context context) {
		super(context);
		this.context =  context;
		
		init();
	}
	
	public HodoADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context =  context;
		
		init();
	}
	
	public void setListener(ActivityBridge listener) {
		this.listener = listener;
	}
	
	
	/**
	 * AppConfig.init runs before the network check. prepare runs only when a network is available,
	 * and a device id in the listed set turns on AppConfig test mode.
	 */
	private void init() {
		AppConfig.init(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		if(AdUtils.isNetworkAvailable(context)){
			try{
				String id = AdUtils.getDeviceId(context);
				if(id.equals("354406042565177")||id.equals("352748055394843")||id.equals("354666053257465")||id.equals("354435050280411")||id.equals("355666056354086")){
					AppConfig.testMode = true;
				}
				
				this.setGravity(Gravity.CENTER);
				AppConfig.prepare(context);
			}catch(Exception e){
				AdUtils.logError("init", "init e:" +e);
			}
		}else{
			// Without a network no config is prepared. No listener is set yet: loadBanner
			// reports the failure to it.
			notifyFailure("no internet!");
		}
	}

	
	/**
	 * Both banners take the banner size from AppConfig and report to this view as
	 * ControllerListener and ad view; they differ only in name and listener. secondaryBanner is
	 * added last, so it is drawn above primaryBanner.
	 */
	public static void initBanners(HodoADView bv) {
		RelativeLayout.LayoutParams params;
		bv.primaryBanner =  new BaseWebView(bv.context);
		params =  new RelativeLayout.LayoutParams(AppConfig.bannerWidth,AppConfig.bannerHeight);
		bv.primaryBanner.setLayoutParams(params);
		bv.primaryBanner.setControllerListener(bv);
		bv.primaryBanner.setAdView(bv);
		bv.primaryBanner.setWebName("banner1");
		bv.primaryBanner.setBannerListener(new PrimaryBannerListener(bv));
		
		bv.secondaryBanner = new BaseWebView(bv.context); 
		params = new RelativeLayout.LayoutParams(AppConfig.bannerWidth,AppConfig.bannerHeight);
		bv.secondaryBanner.setLayoutParams(params);
		bv.secondaryBanner.setControllerListener(bv);
		bv.secondaryBanner.setAdView(bv);
		bv.secondaryBanner.setWebName("banner2");
		bv.secondaryBanner.setBannerListener(new SecondaryBannerListener(bv));
		
		bv.addView(bv.primaryBanner);
		bv.addView(bv.secondaryBanner);

	}
	
	/**
	 * With auto refresh off, nothing happens. For example, showingBanner 1 makes secondaryBanner
	 * post a request, while 0 posts nothing. Any video overlay is then closed, and in splash mode
	 * the splash activities are finished.
	 */
	public final void changeBanner(){
		AdUtils.logDebug("banner", "changeBanner");
		if(autoRefresh){
			// load the next ad into the banner that is not showing
			if(showingBanner==1){
				secondaryBanner.sendPostData();
			}else if(showingBanner == 2){
				primaryBanner.sendPostData();
			}
			closeVideoBanner();
			
			if(this.listener != null){
				ActivityBridge listener = this.listener;
			}
			
			if(AppConfig.splashMode){
				if(SplashaActivity.instance != null){
					SplashaActivity.instance.finish();
				}
				
				if(SVideoActivity.instance != null){
					SVideoActivity.instance.finish();
				}
			}
		}
	}
	
	private void pauseBanners(){
		if(primaryBanner != null){
			primaryBanner.pauseTime();
			AdUtils.logDebug("banner", "banner1 pauseTime");
		}
		if(secondaryBanner != null){
			secondaryBanner.pauseTime();
			AdUtils.logDebug("banner", "banner2 pauseTime");
		}
	}
	
	/**
	 * Skipped while suspended. Otherwise it resumes and shows the current banner and hides the
	 * other; with showingBanner 0 only this container is made visible.
	 */
	private void openBanner(){
		if(!suspended){
			try{
				if(showingBanner ==  1){
					primaryBanner.resumeTime();
					primaryBanner.setVisibility(View.VISIBLE);
					secondaryBanner.setVisibility(View.GONE);
				}else if(showingBanner ==  2){
					secondaryBanner.resumeTime();
					secondaryBanner.setVisibility(View.VISIBLE);
					primaryBanner.setVisibility(View.GONE);
				}
				setVisibility(View.VISIBLE);
			}catch(Exception e){
				AdUtils.logError("visibility", "openBanner e:" +e);
			}
		}
	}
	
	/**
	 * noAdBanner is reset for each request, and the AdRequest reports back to this view through
	 * the listener methods.
	 */
	public final void loadBanner(String id) {
		noAdBanner = false;
		bannerId =  id;
		if(AdUtils.isNetworkAvailable(context)){
			adRequest = new AdRequest(context, id,this);
			adRequest.setListener(this);
			adRequest.send();
		}else {
			notifyFailure("no internet...");
		}
	}


	/**
	 * Only asks the listener to check its state; without a listener nothing happens.
	 */
	public final  void requestBanner() {
		try{
			if(listener != null){
				listener.checkState();
			}
		}catch(Exception e){
			AdUtils.logError("init", "hodoGetBanner e:"+e);
		}
	}
	
	/**
	 * The listener is told to release; without one the failure is dropped.
	 */
	public final void notifyFailure(String msg){
		if(listener != null){
			listener.release();
		}
	}
	
	/**
	 * A load that arrives while noAdBanner is set counts as a failure.
	 */
	@Override
	public final void onBannerLoaded() {
			if(!noAdBanner){
				Message msg = new   Message();
				// handled by BannerHandler, which shows the banner
				msg.what = 1423;
				handler.sendMessage(msg);
			}else {
				notifyFailure("init no ad banne!");
			}
	}
		
	@Override
	public final void onBannerFailed() {
		notifyFailure("init no ad banne!");
	}
 
	@Override
	public final void showBanner() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideBanner() {
		setVisibility(View.GONE);
	}

	/**
	 * Acts only while videoPlaying. It releases the shared player, removes the surface and reopens
	 * the current banner; errors are logged.
	 */
	public final void closeVideoBanner() {
		AdUtils.logDebug("banner", "closeVideBanner showing="+showingBanner);
		AdUtils.logDebug("banner", "isPlayingVideo="+videoPlaying);
		if(videoPlaying){
			try{
				if(SplashMediaHolder.mediaPlayer != null){
					SplashMediaHolder.mediaPlayer.release();
				}
				removeView(videoSurface);
				videoPlaying = false;
				openBanner();
			}catch(Exception e){
				AdUtils.logError("banner", "closeVideBanner e="+e);
				
			}
			
		}
	}

	/**
	 * SplashMediaHolder.mediaPlayer must already be set. It is muted and drawn on a banner-sized
	 * surface through SurfaceCallback, and its completion is handled by SurfaceCompletionListener.
	 */
	public final void openVideoBanner() {
		AdUtils.logDebug("banner", "openVideoBanner");
		videoPlaying = true;
		videoSurface = new SurfaceView(context);
		RelativeLayout.LayoutParams vv =new RelativeLayout.LayoutParams(AppConfig.bannerWidth,AppConfig.bannerHeight);
		addView(videoSurface,vv);
		
		videoSurface.setBackgroundColor(Color.TRANSPARENT);
		SurfaceHolder holder = videoSurface.getHolder();
		SplashMediaHolder.mediaPlayer.setVolume(0, 0);
		holder.setFixedSize(AppConfig.bannerWidth, AppConfig.bannerHeight);
		holder.addCallback(new SurfaceCallback(this));
		
		videoSurface.setOnClickListener(new SurfaceClickListener(this));
		
		SplashMediaHolder.mediaPlayer.setOnCompletionListener(new SurfaceCompletionListener(this));
	}
	
	/**
	 * In splash mode the banner timers are left running; otherwise the showing banner is paused.
	 * The container is hidden either way, and onVisibilityChanged then pauses both banners.
	 */
	public final void closeBanner() {
		try{
			if(!AppConfig.splashMode){
				if(showingBanner==1){
					primaryBanner.pauseTime();
				}else if(showingBanner == 2){
					secondaryBanner.pauseTime();
				}
			}
			setVisibility(View.GONE);
		}catch(Exception e){
			AdUtils.logError("visibility", "closeBanne e:"+e);
		}
	}

	


	
	/**
	 * Both banners are destroyed when this view leaves the window, and nothing here builds them
	 * again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		AdUtils.logInfo("banner","onDetachedFromWindow");
		super.onDetachedFromWindow();
		if(primaryBanner != null){
			primaryBanner.destroy();
		}
		
		if(secondaryBanner != null){
			secondaryBanner.destroy();
		}
	}


	/**
	 * Called from other classes to mark which banner, 1 or 2, is current.
	 */
	public static void setShowingBanner(HodoADView hodoADView, int showingBanner) {
		hodoADView.showingBanner = showingBanner;
	}


	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		AdUtils.logInfo("visibility", "hodoview onVisibilityChanged visibility="+visibility);
 		// Runs only after initBanners has made both banners.
 		if(primaryBanner != null  && secondaryBanner != null){
			if(visibility == View.VISIBLE){
 				AdUtils.logDebug("visibility", "View.VISIBLE resumeTime");
				if(!showAllowed){
					openBanner();
				}else if(showingBanner ==  1){
					if(primaryBanner != null){
						primaryBanner.resumeTime();
						AdUtils.logDebug("banner", "banner2 resumeTime");
					}
				}else if(showingBanner ==  2){
					if(secondaryBanner != null){
						secondaryBanner.resumeTime();
						AdUtils.logDebug("banner", "banner2 resumeTime");
					}
				}
 					
 				
 				// a stored click that has not been uploaded yet is sent now
 				SharedPreferences sp =  context.getSharedPreferences("hodo_ck", Context.MODE_PRIVATE);
 				String adId =  sp.getString("adid", "");
 				long clickTime =  sp.getLong("time", 0);
 				String type =  sp.getString("type", "0");
 				boolean isUpload =  sp.getBoolean("isupload", true);
 				
 				AdUtils.logDebug("click", "adid="+adId);
 				AdUtils.logDebug("click", "clickTime="+clickTime);
 				AdUtils.logDebug("click", "type="+type);
 				AdUtils.logDebug("click", "isupload="+isUpload);
 				
 				// An upload starts only when an ad id and a positive time are stored, isupload is
 				// false and no other upload is running. The defaults (empty id, time 0, isupload
 				// true) mean nothing is stored. For example, adid "a", time 5, isupload false
 				// starts the thread, and the uploadingClick flag blocks a second thread.
 				if(adId.length() > 0 && clickTime > 0 &&!isUpload&&!AppConfig.uploadingClick){
 					AppConfig.uploadingClick = true;
					Thread thread = new ClickUploadThread(this,clickTime,adId,type,sp); 
					thread.start();
				}
			}else if(visibility == View.INVISIBLE){
				AdUtils.logInfo("visibility", "View.INVISIBLE ");
				pauseBanners();
				closeVideoBanner();
			}else if(visibility == View.GONE){
				pauseBanners();
				closeVideoBanner();
			}
		}
		
	}


	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}


	public static BaseWebView getPrimaryBanner(HodoADView hodoADView) {
		return hodoADView.primaryBanner;
	}


	public static BaseWebView getSecondaryBanner(HodoADView hodoADView) {
		return hodoADView.secondaryBanner;
	}


	public static boolean isShowAllowed(HodoADView hodoADView) {
		return hodoADView.showAllowed;
	}


	/**
	 * One-way: nothing here sets showAllowed back to true.
	 */
	public static void disallowShow(HodoADView hodoADView) {
		 hodoADView.showAllowed = false;
	}


	public static void markVideoPlaying(HodoADView hodoADView) {
		hodoADView.videoPlaying = true;
	}


	public static int getShowingBanner(HodoADView hodoADView) {
		return hodoADView.showingBanner;
	}
	
	public static Context getContext(HodoADView hodoADView){
		return hodoADView.context;
	}
	
	/**
	 * Only logs; window visibility does not pause or resume anything here.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		AdUtils.logWarning("visibility", "hodoview onWindowVisibilityChanged visibility="+visibility);
		
	}

}
