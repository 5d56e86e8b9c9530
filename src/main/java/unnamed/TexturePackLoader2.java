/*
 * Loads a texture pack through the activity's loader and caches it by file in the activity's
 * texture map, so each file is loaded and uploaded once. It then registers regions from the pack
 * under keys. addTile with only an index stores the packed region as a plain sprite, while the
 * overload with columns and rows wraps the region's area in a tiled SpriteLayer. Both return this
 * so calls can be chained.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public final class TexturePackLoader2
{
	private YoActivity activity;
	private TexturePack texturePack;
	
	public TexturePackLoader2(YoActivity activity, String file, String group)
	{
		this.activity = activity;
		try
		{
			texturePack = (TexturePack) YoActivity.getTextureMap(activity).get(file);
			if(texturePack == null)
			{
				// The pack is read from group but cached under file, so a later call with the same
				// file and a different group reuses the first pack.
				texturePack = this.activity.texturePackLoader.loadFromAsset(activity, group);
				YoActivity.engine.getTextureManager().loadTexture(texturePack.getTexture());
				YoActivity.getTextureMap(activity).put(file, texturePack);
			}
		}
		catch (final TexturePackParseException e)
		{
			// After a parse failure texturePack stays null, so any later addTile call fails.
			ErrorLogger.log(e);
			
			e.printStackTrace();
		}
	}

	public final TexturePackLoader2 addTile(String key, int index)
	{		
		TexturePackerTextureRegion region = this.texturePack.getTexturePackTextureRegionLibrary().get(index);
		YoActivity.getSprites(activity).put(key, region);		
		return this;
	}
	
	public final TexturePackLoader2 addTile(String key, int index, int columns, int rows)
	{		
		TexturePackerTextureRegion region = this.texturePack.getTexturePackTextureRegionLibrary().get(index);
		SpriteLayer atlasTile = new SpriteLayer(texturePack.getTexture(), region.getTexturePositionX(),
			region.getTexturePositionY(), region.getWidth(),
				region.getHeight(), columns, rows);
		
		YoActivity.getAnimatedSprites(activity).put(key, atlasTile);
		return this;
	}
}
