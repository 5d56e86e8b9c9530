/*
 * Activity that reads promotion options from its start intent's extras, applies them to a new
 * AppDriverPromotionLayout and loads it. It first blocks on BackgroundDataTask and finishes at
 * once when the check fails. In click mode the layout is never shown, and the activity finishes
 * after loadPromotion has started the external viewer. The chosen orientation is applied last.
 */
package net.jalnedor.appdriver.sdk.asia.compress;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import java.util.concurrent.ExecutionException;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

import unnamed.BackgroundDataTask;
import unnamed.SdkUtils;

/**
 * crosswall & interstitial
 *
 */
public final class CrossPromotionActivity extends Activity {

	private String orientation = null;
	
	/**
	 * Unlike the layout's check, this ignores any cached flag and always runs the task, waiting on
	 * get.
	 */
	private boolean isAllowedToShow() {
		BackgroundDataTask task = new BackgroundDataTask(this);
		task.execute();
		boolean ret;
		try {
			ret = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			SdkUtils.logDebug("AppDriverCrossPromotionActivity", "InterruptedException " + e);
			ret = false;
		} catch (ExecutionException e) {
			e.printStackTrace();
			SdkUtils.logDebug("AppDriverCrossPromotionActivity", "ExecutionException " + e);
			ret = false;
		}
		return ret;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isAllowedToShow()) {
			finish();
		} else {
			// no title bar
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The no-title request above comes before any setContentView call, as Android
			// requires.
			Bundle extras = getIntent().getExtras();
			AppDriverPromotionLayout layout = new AppDriverPromotionLayout(this);
			layout.setBackgroundColor(Color.alpha(0));
			if (extras != null) {
				// Missing keys give false, 0 or null, so absent extras leave the layout defaults.
				boolean isCrossWall = extras.getBoolean("IS_CROSSWALL");
				boolean isInterstitial = extras.getBoolean("IS_INTERSTITIAL");
				orientation = extras.getString("ORIENTATION");
				int crossMediaId = extras.getInt("CROSS_MEDIA_ID");
				
				// 首先判断 ORIENTATION 是否设置, 如果没有则引用系统配置
				if (orientation == null) {
					orientation = SdkUtils.getDefaultOrientation(this);
				}
				layout.setISOrientationVal(orientation);
				
				// Cross flags apply only with a nonzero id. Example: IS_INTERSTITIAL true and
				// CROSS_MEDIA_ID 7 give an interstitial, but id 0 leaves a plain layout sending
				// media_id.
				if (crossMediaId != 0) {
					layout.setCrossMediaId(crossMediaId);
					if (isCrossWall) {
						layout.setCrossWall(isCrossWall);
					} else if (isInterstitial) {
						layout.setInterstitial(isInterstitial);
					}
				}
				// CLICK_PROMOTION is honoured only together with a nonzero PROMOTION_ID.
				if (extras.getInt("PROMOTION_ID", 0) != 0) {
					layout.setCampaignId(extras.getInt("PROMOTION_ID"));
					if (extras.getBoolean("CLICK_PROMOTION", false)) {
						layout.setClickPromotion(extras.getBoolean("CLICK_PROMOTION"));
					}
				}
				if (extras.getString("IDENTIFIER") != null) {
					layout.setIdentifier(extras.getString("IDENTIFIER"));
				}
				if (extras.getString("ITEM_IDENTIFIER") != null) {
					layout.setItemIdentifier(extras.getString("ITEM_IDENTIFIER"));
					// A price of 0 is not set, so the layout keeps 0 and buildUrl omits all item
					// keys.
					if (extras.getInt("ITEM_PRICE", 0) != 0) {
						layout.setItemPrice(extras.getInt("ITEM_PRICE"));
					}
					if (extras.getString("ITEM_NAME") != null) {
						layout.setItemName(extras.getString("ITEM_NAME"));
					}
					if (extras.getString("ITEM_IMAGE") != null) {
						layout.setItemImage(extras.getString("ITEM_IMAGE"));
					}
				}
			}
			// Click mode shows no content; loadPromotion starts the viewer, then finish closes
			// this activity.
			if (!layout.isClickPromotion()) {
				setContentView(layout);
			}
			layout.loadPromotion();
			if (layout.isClickPromotion()) {
				finish();
			}
			SdkUtils.applyOrientation(this, orientation);
		}
	}
	
}
