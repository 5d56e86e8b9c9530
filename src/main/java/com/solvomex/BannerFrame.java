/*
 * A wrap-content relative layout that holds a banner view and an icon image. addIconView puts the
 * icon into an inner layout at 29x48 dp, aligned right, using AdConfig.displayMetrics. That field
 * must already be set, which BannerView.onMeasure does.
 */
package com.solvomex;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AdConfig;

public class BannerFrame extends RelativeLayout {
	private Context context;

	public BannerFrame(Context context) {
		super(context);
		this.context = context;
		LayoutParams bannerFrameParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(bannerFrameParam);
	}

	public final void addIconView(ImageView imageview) {

		RelativeLayout invisibleview =new RelativeLayout(context);
		LayoutParams invisibleparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		// This is integer dp-to-px math. At 240 dpi, 12*240/160 gives 18 px of right padding.
		invisibleview.setPadding(0, 0, 12*AdConfig.displayMetrics.densityDpi/160, 0);
		LayoutParams iconparams = new LayoutParams((int) (29f * AdConfig.displayMetrics.density), (int) (48f * AdConfig.displayMetrics.density));
		iconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		invisibleview.addView(imageview, iconparams);
		this.addView(invisibleview, invisibleparams);
		
	}

	public final void addBannerView(BannerView bannerview) {
		this.addView(bannerview);
	}

}
