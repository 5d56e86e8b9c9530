// Stands in for the missing 2D engine's texture-packer extension: a texture and its regions by id.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import unnamed.Texture;

public class TexturePack
{
	private final Texture texture;
	private final TexturePackTextureRegionLibrary library;

	public TexturePack(Texture texture, TexturePackTextureRegionLibrary library)
	{
		this.texture = texture;
		this.library = library;
	}

	public Texture getTexture()
	{
		return texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary()
	{
		return library;
	}

	public static class TexturePackTextureRegionLibrary
	{
		private final HashMap<Integer, TexturePackerTextureRegion> regions = new HashMap<Integer, TexturePackerTextureRegion>();

		public void put(int id, TexturePackerTextureRegion region)
		{
			regions.put(id, region);
		}

		public TexturePackerTextureRegion get(int id)
		{
			return regions.get(id);
		}
	}
}
