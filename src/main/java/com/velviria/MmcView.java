/*
 * A swipeable ViewFlipper whose child 0 is a default view and whose later children map to channel
 * items one position lower in the channels vector. loadChannels resets the loaded-item list, sets
 * AdConfig.mmcEnabled, and starts a ContentLoadThread when the network is up. The channel vector
 * itself is supplied from outside through setChannels. Touches feed a GestureDetector, and a
 * horizontal fling flips to the next or previous child, then starts click tracking for the child
 * now shown.
 */
package com.velviria;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.Vector;

import unnamed.AdConfig;
import unnamed.AdDataLoader;
import unnamed.ChannelItem;
import unnamed.ClickTrackThread;
import unnamed.ContentLoadThread;
import unnamed.DeviceUtils;
import unnamed.MmcHandler;

public class MmcView extends ViewFlipper implements
				GestureDetector.OnGestureListener,  View.OnTouchListener{

	private final Context context;
	private GestureDetector gestureDetector;
	
	/**
	 * Created at field initialization, before any constructor body runs; a no-argument Handler
	 * binds to the looper of the constructing thread.
	 */
	public Handler handler=new MmcHandler(this);
	private Vector channels;
	/**
	 * Null until loadChannels runs, and replaced with an empty vector on every call.
	 */
	private Vector loadedItems;
	private AdDataLoader dataLoader;
	public MmcView(Context context) {
		super(context);
		this.context=context;
		gestureDetector=new GestureDetector(this);
		this.setOnTouchListener(this);
		this.setLongClickable(true);
		dataLoader=new AdDataLoader(this.context);
	}

	public MmcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		gestureDetector=new GestureDetector(this);
		this.setOnTouchListener(this);
		this.setLongClickable(true);
		dataLoader=new AdDataLoader(this.context);
	}

	public static Context getViewContext(MmcView mmcView){
		return mmcView.context;
	}
	
	public static void setChannels(MmcView mmcView,Vector channels){
		mmcView.channels=channels;
	}
	
	public static Vector getChannels(MmcView mmcView){
		return mmcView.channels;
	}
	
	public static Vector getLoadedItems(MmcView mmcView){
		return mmcView.loadedItems;
	}
	
	public static AdDataLoader getDataLoader(MmcView mmcView){
		return mmcView.dataLoader;
	}
	
	/**
	 * 设置底层为黑色背景，有网络时开始加载内容
	 */
	public final void loadChannels(){
		this.setBackgroundColor(Color.BLACK);
		// Set to true even when there is no network and nothing gets loaded.
		AdConfig.mmcEnabled=true;
		loadedItems=new Vector();
		
		if (DeviceUtils.isNetworkAvailable(this.context))
			new ContentLoadThread(this).start();
		else
			Log.d("mmc","No Internet!");
	}
	
	/**
	 *  Override系统的dispatchTouchEvent方法，在其中添加 GestureDetector的关键处理逻辑，用于测试手势的“轻扫”
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// An event the detector consumes is not dispatched to child views; otherwise normal
		// dispatch runs.
		if(null != gestureDetector) {
			if( gestureDetector.onTouchEvent(event)) {
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Needs more than 100 px of horizontal travel and more than 200 px/s of horizontal speed.
		// A 150 px leftward swipe at 300 px/s shows the next child, a 150 px rightward one shows
		// the previous, and an 80 px swipe flips nothing.
		if(e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200){
			// 动画从右到左
			Animation rInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			rInAnim.setDuration(500);
			rInAnim.setInterpolator(new AccelerateInterpolator());
			this.setInAnimation(rInAnim);
			
			// 动画从右到左
			Animation rOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			rOutAnim.setDuration(500);
			rOutAnim.setInterpolator(new AccelerateInterpolator());
			this.setOutAnimation(rOutAnim);
			
			showNext();
		}
		else if(e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
			// 动画从左到右
			Animation lInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			lInAnim.setDuration(500);
			lInAnim.setInterpolator(new AccelerateInterpolator());
			
			this.setInAnimation(lInAnim);
			// 动画从左到右
			Animation lOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			lOutAnim.setDuration(500);
			lOutAnim.setInterpolator(new AccelerateInterpolator());
			this.setOutAnimation(lOutAnim);

			this.showPrevious();
		}
		
		// Runs after every fling, including ones that flipped nothing, so it tracks whichever
		// child is currently shown.
		int index = this.getDisplayedChild();
		//点击追踪
		if(index>0)
		{
		
			int trackId = ((ChannelItem)channels.elementAt(index-1)).trackId;
			String url = ((ChannelItem)channels.elementAt(index-1)).url;
			// A negative trackId marks an item that is not tracked.
			if (trackId >= 0)
			{
				new ClickTrackThread(this,index,trackId,url).start();
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,	float distanceX, float distanceY) {
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Also feeds events to the detector when the touch listener fires.
		return gestureDetector.onTouchEvent(event);
	}
	/**
	 * Inserting at position 0 keeps the default view first even if channel views were added
	 * earlier.
	 */
	public void setDefaultView(View view)
	{
		this.addView(view, 0);
	}
}
