/*
 * Singleton scene that shows a full-screen loading background. create builds it once with the
 * given activity and then keeps returning that instance; getInstance returns null until create has
 * run. Field initializers run before the constructor body, so the atlas and sprite already exist
 * when the constructor loads the texture.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class LoadingScene2 extends BaseScene 
{
	private static LoadingScene2 instance = null;
	
	private LoadingScene2(YoActivity activity)
	{
		super(activity);
		YoActivity.engine.getTextureManager().loadTextures(new Texture[]{loadingTexture});
		BackgroundLayer layer = new BackgroundLayer(new HpBar(0, 0, cameraWidth , cameraHeight , loadingBackground));
		updateHandler.setRootEntity(layer);
	}

	public static LoadingScene2 create(YoActivity activity)
	{
			if(instance == null)
				instance = new LoadingScene2(activity);
			return instance;
	}
	
	public static LoadingScene2 getInstance()
	{
		return instance;
	}

	@Override
	public final void onBuild()
	{		
		
	}
	
	private TextureAtlas loadingTexture = new TextureAtlas(256,256, TextureOptions.DEFAULT);
	private TextureSprite loadingBackground = 
			TextureFactory.createFromAsset(loadingTexture, this.activity, "loadingBg.png", 0 , 0);
}
