// Stands in for the missing 2D engine's texture-packer extension: one packed region of a texture pack.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import unnamed.Texture;
import unnamed.TextureSprite;

public class TexturePackerTextureRegion extends TextureSprite
{
	public TexturePackerTextureRegion(Texture texture, int x, int y, int width, int height)
	{
		super(texture, x, y, width, height);
	}
}
