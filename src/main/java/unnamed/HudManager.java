/*
 * Lazily created singleton that holds on-screen labels on its own Layer. Building it installs a
 * fresh Layer as the camera HUD and creates two fonts. It also loads a password-protected local
 * store and, when DateHelper accepts the stored date, starts a thread that fetches the info text
 * and passes the response through InfoResponseHandler and DialogResponseHandler with that store.
 * Labels are kept by key, and hiding a label also moves it far off screen.
 */
package unnamed;

import android.graphics.Color;

import com.welmelor.lib.YoActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HudManager extends Layer 
{	
	 YoActivity activity;
	 private HashMap<String, Text> labels;
	 Layer layer;
	 Text infoDialog;
	private static HudManager instance;
	 boolean visible;
	
	 /**
	  * Not synchronized; the first caller builds the instance and its HUD layer.
	  */
	 public static HudManager getInstance()
	    {    	
	    	if(instance == null)
	    		instance = new HudManager();
	    	
	    	return instance;
	    }

	private HudManager()
	{
		this.activity = YoActivity.getInstance();
		this.labels = new HashMap<String, Text>();
		visible = true;
		layer = new Layer();
		YoActivity.camera.setHud(layer);		

		this.activity.createStrokedFont("FPS", 25, Color.WHITE, 2, Color.BLACK, 256);		
		this.activity.createFontSized("White20", 20, Color.WHITE, 1024);
		SaveFile localStore = DataStoreManager.getInstance().openLocalStore("_info");
		localStore.external = false;
		SaveFile dataFileEntry = localStore.setPassword("Infomation").load();
		String dateStamp = "";
		// A missing date key is added with an empty value, so the validity check below gets an
		// empty stamp the first time.
		if(!dataFileEntry.strings.containsKey("date"))
    		dataFileEntry.strings.put("date", "");
    	else
    		dateStamp = (String) dataFileEntry.strings.get("date");
    	DateHelper.getInstance();
    	if(DateHelper.isValidUntil(dateStamp))
		{
			if(GameInfo.instance == null)
	    		GameInfo.instance = new GameInfo();
	    	GameInfo site = GameInfo.instance;
	    	DialogResponseHandler handler = new DialogResponseHandler(this, dataFileEntry);
	    	TextFetcher task = new TextFetcher(site.infoUrl, new InfoResponseHandler(site, handler));
	    	new Thread(task).start();
		}
	}

	/**
	 * Posts the reset to the activity's update thread instead of running it on the caller's
	 * thread.
	 */
	static void closeDialog(HudManager hudManager)
	{
		hudManager.activity.runOnUpdateThread(new DialogResetTask(hudManager));
	}
	
	/**
	 * Reusing a key replaces the map entry, but the earlier Text stays attached to the layer.
	 */
	public final Text addLabel(String key, int size) 
	{
		Text pT = new Text(); 
		this.labels.put(key, pT);
		pT.setZIndex(0);
		layer.attachChild(pT);
		layer.sortChildren();
		
		return pT;		
	}

	/**
	 * Unknown keys are ignored; showing a label always places it at the origin, undoing the
	 * off-screen position that hideLabel sets.
	 */
	public final void showLabel(String key) 
	{
			Text text = this.labels.get(key);
			if (text != null)
			{
				text.setVisible(true);
				text.setPosition(0, 0);
			}		
	}
	
	 public final Layer getLayer() 
	    {
	    	return layer;
	    }

	public final void hideLabel(String key) 
	{
			Text text = this.labels.get(key);
			if (text != null)
			{
				text.setVisible(false);
				// showLabel moves the label back to (0, 0).
				text.setPosition(-100000, -100000);
			}		
	}

	public final void hideAllLabels() 
	{		
		Iterator iterator = this.labels.entrySet().iterator();
		while(iterator.hasNext())
		{
			Object pT = iterator.next();
			String key = (String)(
					((Map.Entry)pT).getKey());
			this.hideLabel(key);
		}
	}
}
