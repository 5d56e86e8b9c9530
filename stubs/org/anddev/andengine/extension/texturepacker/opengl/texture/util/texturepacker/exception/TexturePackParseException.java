// Stands in for the missing 2D engine's texture-packer extension: a texture pack that cannot be read.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception
{
	public TexturePackParseException(Throwable cause)
	{
		super(cause);
	}
}
