/*
 * An activity that sizes a VideoFrame to the display from AdConfig.displayMetrics and sets its
 * banner alignment from AdConfig.bannerAlignBottom. Two seconds later it posts a DelayedSlideTask.
 * It finishes itself whenever it is paused. Static getters expose the frame and its computed size
 * to those helpers.
 */
package com.solvomex;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.ViewGroup;

import unnamed.AdConfig;
import unnamed.DelayedSlideTask;

public class BlockADDisplay extends Activity 
{
	private VideoFrame videoFrame;
	private int frameWidth = 0;
	private int frameHeight = 0;

	public static VideoFrame getVideoFrame(BlockADDisplay display)
	{
		return display.videoFrame;
	}
	
	public static int getFrameWidth(BlockADDisplay display)
	{
		return display.frameWidth;
	}
	
	public static int getFrameHeight(BlockADDisplay display)
	{
		return display.frameHeight;
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		
		super.onCreate(icicle);
				
		if(android.os.Build.VERSION.SDK_INT>9)
		{
	          // Permits every thread-policy operation, so disk or network work on this thread is
	          // not flagged. This is only applied above API 9.
	          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

	          StrictMode.setThreadPolicy(policy);

		}
		
		int displayWidth=AdConfig.displayMetrics.widthPixels;
		int displayHeight=AdConfig.displayMetrics.heightPixels;
		
		// In portrait the frame is full width and 3/4 of that high, plus 10 dp. For example,
		// 720x1280 at density 2 gives 720x560. In landscape the width is 0.667 of the display:
		// 1280x720 gives 853 wide and 639+20=659 high.
		if (displayHeight >= displayWidth) 
		{		
			// vertical maximum display, in brief
			frameWidth = displayWidth;
			frameHeight = (int) (frameWidth*0.750 + ((int)(10*AdConfig.displayMetrics.density))); // plus 10 dp
		} 
		else 
		{		
			// horizontal maximum display, in brief
			frameWidth = (int) (displayWidth*0.667);
			frameHeight = (int) (frameWidth*0.750) + ((int)(10*AdConfig.displayMetrics.density));// plus 10 dp
		}

		// Remove the views of a previous frame that is still attached
		if(videoFrame != null) 
		{
			if(videoFrame.getParent() != null)
			{
				ViewGroup parent = (ViewGroup) videoFrame.getParent();
				videoFrame.removeAllViews();
				parent.removeAllViews();
			}
		}
		
		videoFrame = new VideoFrame(this, this);
		
		videoFrame.setIsBannerAlignBottom(AdConfig.bannerAlignBottom);
		
		Handler slideHandler=new Handler();
		// The slide task runs 2000 ms after creation, on the main thread's looper.
		slideHandler.postDelayed(new DelayedSlideTask(this) ,2000);
		
	}

	@Override
	protected void onStop()
	{
		 super.onStop();
				
	} 
	
	@Override
    protected void onDestroy()
    {
		super.onDestroy();
		
	}
	
	@Override
	protected void onPause()
	{
		
		// Finishing on pause means that leaving this screen closes it instead of keeping it in the
		// back stack.
		finish();
		
		super.onPause();

	}
	
}
