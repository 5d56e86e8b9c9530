/*
 * Shows one ad banner in a JavaScript-enabled WebView inside a RelativeLayout, with an optional
 * VideoView, a control bar and a MediaPlayer for audio. The constructor builds the WebView and an
 * AdLevelConfig controller that points back to this view. Setters then fill in the activity, ad
 * view, post data and LevelManager, which executeAction, startVideo and onBannerClick read. Page
 * timers are driven by javascript: URLs sent through loadUrl, while pauseTime, closeVideoBanner
 * and destroy stop playback. Static helpers let the handler and listener classes reach the private
 * fields.
 */
package com.alteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import org.apache.http.util.EncodingUtils;

import unnamed.AdLevelConfig;
import unnamed.AdRequest;
import unnamed.AdUtils;
import unnamed.AdWebViewClient;
import unnamed.AppConfig;
import unnamed.BannerClickListener;
import unnamed.BannerListener;
import unnamed.ControllerListener;
import unnamed.LevelAction;
import unnamed.LevelManager;
import unnamed.PlayerController;
import unnamed.RequestCounter;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.WebViewHandler;
import unnamed.WebViewTouchListener;
import unnamed.YoutubeCallback;
import unnamed.YoutubeExtractor;

public class BaseWebView extends RelativeLayout {
	public WebView webView;
	public String bannerType = "";
	public String webName = "";
	/**
	 * Chooses the layout in initWebView and decides whether a finger-up counts as a click; setType
	 * changes it later but does not redo the layout.
	 */
	public int type = 0;
	public Context context;
	public VideoView videoView; 
	/**
	 * Cleared by closeVideoBanner; pauseTime removes video only while this is true.
	 */
	public boolean videoPlaying = false;
	public AdLevelConfig webController;
	public RelativeLayout.LayoutParams videoParams;
	private AdRequest postData;
	private ControllerListener controllerListener; 
	private boolean paused = false;
	private LinearLayout controlBar;
	private MediaPlayer mediaPlayer =null;
	public	BannerListener bannerListener;
	public PlayerController adController;
	private LevelManager actionData = null;
	public int level = 0;
	private int subLevel = 0;
	private String videoUrl = "";
	public BaseWebView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}
	/**
	 * The type is stored before initWebView runs, so types 1 and 2 get a full-screen layout
	 * instead of a hidden, banner-sized one.
	 */
	public BaseWebView(Context context,int type){
		super(context);
		this.context = context;
		this.type = type;
		initWebView();
	 }	
	
	 
	/**
	 * Stops and removes any video before detaching, so playback does not go on after the view
	 * leaves the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		closeVideoBanner ();
		super.onDetachedFromWindow();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Exceptions from the size change are logged and dropped here.
		try{
			super.onSizeChanged(w, h, oldw, oldh);
		}catch(Exception e){
			AdUtils.logError("BaseWebView", "requestFocus e="+e);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger-up event counts as a click, and the event is still passed on to the
		// super class.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			AdUtils.logWarning("click", "b click type="+type);
			// 1: CRAZY_AD, 0: TYPE_BANNER
			if(type == 1||type == 0){
				AdUtils.logWarning("click", "b click CRAZY_AD or TYPE_BANNER");
				AppConfig.handleClick(context,type,bannerType);	
			}else {
				AdUtils.logWarning("click", "b click landing page");
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void setHodoAdView(HodoADView hodoAdView){
		 
	}
	  
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		AdUtils.logDebug("BaseWebView", "BaseWebView onVisibilityChanged visibility"+visibility);
		super.onVisibilityChanged(changedView, visibility);
		// Hidden or removed from layout: audio is paused and video removed, so nothing keeps
		// playing out of sight.
		if(visibility== View.GONE||visibility== View.INVISIBLE){
			pauseMedia();
			closeVideoBanner();
		}
		
	}

    /**
     * Types 1 and 2 are made visible at once, and other types keep their current visibility. The
     * layout that initWebView chose is not redone.
     */
    public void setType(int type) {
 		this.type = type;
 		if(type== 1){
 			AdUtils.logWarning("click", "click CRAZY_AD");
		}else {
			AdUtils.logWarning("click", "click LANDING_PAGE");
 		}
		// 1: CRAZY_AD, 2: LANDING_PAGE
		if(type == 1||type== 2){
				setVisibility(View.VISIBLE);
		}
	}
	  
	public void setSize(int width, int height){
		
	}
	public void setWebName(String webName) {
		this.webName = webName;
	}
	  
	/**
	 * level picks the command that executeAction runs and the control bar that startVideo builds;
	 * subLevel picks the action that onBannerClick runs.
	 */
	public void setLevel(int level, int subLevel){
		this.level = level;
		this.subLevel =  subLevel;
	}
  
	/**
	 * These setters write into the controller made in initWebView, so they work only while
	 * webController is set, that is, before destroy.
	 */
	public void setActivity(Activity activity) {
		webController.activity =  activity;
	}
	
	public void setAdView(HodoADView adView) {
		webController.adView = adView;
	}
	
	/**
	 * Keeps the request for sendPostData and hands its params to the controller.
	 */
	public void setPostData(AdRequest postData) {
		this.postData = postData;
		webController.postParams = postData.getParams();
	}
	

	/**
	 * Only the type string is kept for click handling; src is not stored.
	 */
	public void setBannerType(String bannerType, String src) {
		this.bannerType  = bannerType;
		
	}
   
	/**
	 * Runs from the constructors, so only a type passed to the two-argument constructor affects
	 * the layout chosen here.
	 */
	private void initWebView() {		
	
		setBackgroundColor(Color.BLACK);
		
		webView = new  WebView(this.context);
		webView.setBackgroundColor(Color.BLACK);
		ViewGroup.LayoutParams webParams;
		
		// 1: CRAZY_AD, 2: LANDING_PAGE
		if(type == 1 ||type== 2){
			webParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			setLayoutParams(webParams);
			AdUtils.logError("web", "type == CRAZY_AD || type == LANDING_PAGE");
		}else{
			 
			webParams = new ViewGroup.LayoutParams(AppConfig.bannerWidth,AppConfig.bannerHeight);
			setLayoutParams(webParams);
			// Banners start hidden; the owning HodoADView shows the current one later.
			setVisibility(View.GONE);	       
		}
		addView(webView,webParams);
			
	    
		// webName is still "" at this point, since setWebName runs only after construction.
		webController = new AdLevelConfig(this.context);
		webController.webName = webName;
		webController.baseWebView = this;
	    
		// WebView
		
		setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		// Ad pages run scripts; startTimer, pauseTime and resumeTime call hodo functions through
		// javascript: URLs.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		
		// With no cache, each load fetches a fresh copy of the ad page.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		
		// Overview mode together with a wide viewport fits the page width to the view.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSupportZoom(false);
		
		// WebViewClient
		AdWebViewClient webViewClient = new AdWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		
		// A touch listener on the WebView and a click listener on the container both hand events
		// to helper classes that hold this view.
		webView.setOnTouchListener(new WebViewTouchListener(this));
		
		setOnClickListener(new BannerClickListener(this));
	}
	
	/**
	 * Runs the command for the current level once setActionData has supplied a non-empty
	 * LevelManager. Any exception, including one from a missing LevelManager, is logged and
	 * dropped.
	 */
	public final void executeAction() {
		AdUtils.logDebug("xmlAction", "exeAction");
		if(this != null){
			try {
				if(actionData.size() > 0){
					webController.actionData = actionData;
					webController.execute(actionData.getCommand(level)) ;
				}
				
			} catch (Exception e) {
				 AdUtils.logDebug("xmlAction", "exeAction e:"+e);
			}
		}
	}
	
	/**
	 * A null URL or WebView is skipped; javascript: URLs run script inside the current page.
	 */
	public final void loadUrl(String urlStr){
		try{
			AdUtils.logWarning("pingtest", "loadUrl url="+urlStr);
			if(webView != null&&urlStr != null){
				webView.loadUrl(urlStr);
			}
		}catch(Exception e){
			AdUtils.logError("pingtest", "loadUrl e"+e);
		}
	}	
	
	
	public Handler handler = new WebViewHandler(this);
	
	/**
	 * There are two routes. A "youtube" source goes to YoutubeExtractor with a callback on this
	 * view; anything else, for example type "mp4", is stored in videoUrl and message 125 is
	 * posted. video_type must be non-null.
	 */
	public final void openVideoBanner(String src,final String video_type) {
		AdUtils.logDebug("loadVideo1", "openXmlVideoBanner video_type="+video_type);
		AdUtils.logDebug("loadVideo1", "src="+src);
		if(video_type.equals("youtube")){
			YoutubeExtractor e = new YoutubeExtractor(src);
			e.setListener(new YoutubeCallback(this));
			e.extract();
		}else {
			videoUrl = src;
			Message msg = new Message();
			// handled by WebViewHandler, which starts the video
			msg.what = 125;
			handler.sendMessage(msg);
		}
	}
	 
	
    /**
     * Only content, mimeType and encoding are used; the base URL and history URL passed on are
     * null.
     */
    public final void loadData(String urlStr,String content, String mimeType, String encoding, String historyUrl) {
    	webView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
	}
  
	/**
	 * Each step checks its object first, and the WebView is made visible again in every case, so a
	 * call with no video only re-shows the page.
	 */
	public final void closeVideoBanner(){
		AdUtils.logDebug("pingtest", "closeVideoBannerView");
	   	webView.setVisibility(View.VISIBLE);
	   	if(adController != null){
	   		adController.stop();
	   	}
	   	if(videoView!=null)
		{   
			videoView.stopPlayback();
			removeView(videoView);
			videoView=null;
			videoPlaying = false;
   		}
	   	if(controlBar != null){
	   		removeView(controlBar);
	   	}
	}
	 
    /**
     * Releases any earlier player first, so only one MediaPlayer is held at a time.
     */
    public final void playMedia(String  path){
    	if(mediaPlayer !=null){
    		mediaPlayer.release();
    	}
    	Uri pathUri  = Uri.parse(path);
		mediaPlayer =  MediaPlayer.create(context, pathUri);
		// create gives null for a path that cannot be prepared; nothing plays then.
		if(mediaPlayer != null)
			mediaPlayer.start();
    } 
 
	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}
 	 
	public void setControllerListener(ControllerListener controllerListener) {
		this.controllerListener = controllerListener;
	}
	
	/**
	 * Refreshes the request and posts it as UTF-8 bytes to AppConfig.postUrl when RequestCounter
	 * allows; otherwise the baseUrl + "disable" page is loaded. Without post data nothing is sent,
	 * and any exception is dropped.
	 */
	public final void sendPostData() {
		try{
			if(RequestCounter.canRequest()){
				if(postData !=null){
					postData.refresh();
					webView.postUrl(AppConfig.postUrl, EncodingUtils.getBytes(AdRequest.getPostData(), "UTF-8"));
				}
			}else{
				AdUtils.logWarning("RequestConuter", "can not request!");
				loadUrl(AppConfig.baseUrl+"disable");
			} 
		}catch(Exception e){}	
	}
	
	/**
	 * Forwarded to the controller listener, which is the owning HodoADView when the banner is
	 * built by initBanners.
	 */
	public final void showBanner(){
		if(controllerListener != null){
			controllerListener.showBanner();
		}
	}
	
	public final void hideBanner(){
		if(controllerListener != null){
			controllerListener.hideBanner();
		}
	}
	
	/**
	 * Starts the page timer only while this view is visible; bannerChangeTime is read from the
	 * page's own script scope.
	 */
	public final void startTimer() {
		if(this != null){
			if(getVisibility() == View.VISIBLE){
				AdUtils.logDebug("BaseWebView", "startTimmer");
				loadUrl("javascript:hodo.startTimer(bannerChangeTime)");
			}else {
				AdUtils.logDebug("BaseWebView", "banner is not VISIBLE dont start");
			}
		}
	}
	
	/**
	 * Sets paused so that resumeTime has something to resume, and also removes any playing video.
	 */
	public final void pauseTime() {
		AdUtils.logDebug("BaseWebView", "pauseTime: banner"+webName);
		if(this != null){
			paused = true;
			loadUrl("javascript:hodo.pauseTime()");
			if(videoPlaying)closeVideoBanner();
		} 
	}
	
	 
	/**
	 * Does nothing unless pauseTime ran first, so repeated visibility events cannot resume the
	 * timer twice.
	 */
	public final void resumeTime(){
		if(this != null&&paused){
			AdUtils.logDebug("visibility", "resumeTime : banner"+webName);
			loadUrl("javascript:hodo.resumeTime()");
			paused = false;
		} 
	}
	


	public void setWebChromeClient(WebChromeClient webChromeClient) {
		webView.setWebChromeClient(webChromeClient);
	}

	public final void startMedia() {
		if(mediaPlayer!=null){
			mediaPlayer.start();
		}
	}

	/**
	 * The isPlaying check keeps pause from being called on a player that is not running.
	 */
	public final void pauseMedia() {
		if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
			mediaPlayer.pause();
		}
	}    
  
	/**
	 * The order is: page timer paused, audio released, video stopped, then the controller dropped
	 * and the WebView destroyed. An exception at any step is logged, and the remaining steps are
	 * skipped.
	 */
	public final void destroy() {
		AdUtils.logError("BaseWebView",webName+" destroy!");
		try{
			pauseTime();
			if(mediaPlayer!=null){
				mediaPlayer.release();
			}
			if(videoView!=null){
				videoView.stopPlayback();
				adController.release();
	  		}
			if(this!=null){
				webController  = null;
				webView.destroy();
			}
		}catch(Exception e){
			AdUtils.logError("BaseWebView", "destroy e="+e);
		}
	} 
 
	public static LevelManager getActionData(BaseWebView bw) {
		return bw.actionData;
	}
 

	/**
	 * actionData must be non-null, since its size is read at once; each command is logged.
	 */
	public void setActionData(LevelManager actionData) {
		AdUtils.logDebug("cmd", webName +" setActionData actionData");
		this.actionData = actionData;
		for(int i=0; i<actionData.size(); i++){
			AdUtils.logWarning("cmd", webName +"getExeStr "+actionData.getAction(i).command);
		} 
	}

	/**
	 * The VideoView starts at 1 by 1 pixel, centred. A square control bar, bannerHeight on each
	 * side, is pinned to the right edge. actionData must already be set, because the bar is built
	 * from it for the current level.
	 */
	public static void startVideo(BaseWebView bw, String src) {
		AdUtils.logDebug("loadVideo1", "loadVideo1="+src);
		bw.videoView=new VideoView(bw.context);
		bw.videoParams = new RelativeLayout.LayoutParams(1,1);
		bw.videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bw.videoView.setBackgroundColor(Color.TRANSPARENT);
		bw.addView(bw.videoView,bw.videoParams);
		bw.videoView.setVideoURI(Uri.parse(src));
		bw.videoView.setOnPreparedListener(new VideoPreparedListener(bw,src));
		bw.videoView.setOnCompletionListener(new VideoCompletionListener(bw));
		bw.videoView.setOnErrorListener(new VideoErrorListener(bw));
		
		bw.controlBar = bw.actionData.createControlBar(bw.context,   bw.level,bw.webController);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.bannerHeight,AppConfig.bannerHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bw.addView(bw.controlBar,params);
		bw.videoView.requestFocus();
		bw.videoView.start();
	}
	
	public static String getVideoUrl(BaseWebView webView){
		return webView.videoUrl;
	}
	
	public static  void setVideoUrl(BaseWebView webView,String videoUrl){
		webView.videoUrl = videoUrl;
	}

	public final void goBack() {
		webView.goBack();
	}	
	 

	public final void goForward() {
		webView.goForward();
	} 

	/**
	 * Runs the action at subLevel, records the level against the controller's state, closes the
	 * video and marks this view as the active one. Needs actionData and adController to be set; a
	 * null action does nothing.
	 */
	public static void onBannerClick(BaseWebView bw) {
		AdUtils.logDebug("loadVideo1", "setOnClickListener");
		LevelAction action = bw.actionData.getAction(bw.subLevel);
		if(action != null){
			bw.webController.actionData = bw.actionData;
			bw.webController.execute(action.command);
			bw.actionData.updateLevel(bw.level, bw.adController.state);
	    	bw.closeVideoBanner();
	    	AppConfig.activeWebView = bw;
    	}
	}
}
