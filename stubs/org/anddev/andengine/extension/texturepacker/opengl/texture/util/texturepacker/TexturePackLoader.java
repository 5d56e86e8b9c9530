// Stands in for the missing 2D engine's texture-packer extension loader. Asset format: <TexturePack file="atlas.png"><Region id="0" x="0" y="0" w="64" h="32"/>...</TexturePack>
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.util.Xml;
import java.io.InputStream;
import java.util.ArrayList;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.xmlpull.v1.XmlPullParser;
import unnamed.Texture;
import unnamed.TextureManager;

public class TexturePackLoader
{
	private static final String[] ATTRIBUTES = {"id", "x", "y", "w", "h"};

	/** The caller loads the pack's texture into the manager. */
	public TexturePackLoader(TextureManager textureManager)
	{
	}

	/** Reads a pack; its texture is as large as the regions reach. */
	public TexturePack loadFromAsset(Context context, String assetPath) throws TexturePackParseException
	{
		try (InputStream in = context.getAssets().open(assetPath))
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int width = 0, height = 0;
			ArrayList<int[]> regions = new ArrayList<int[]>();
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next())
			{
				if (e == XmlPullParser.START_TAG && parser.getName().equals("Region"))
				{
					int[] r = new int[5];
					for (int i = 0; i < 5; i++)
					{
						r[i] = Integer.parseInt(parser.getAttributeValue(null, ATTRIBUTES[i]));
					}
					width = Math.max(width, r[1] + r[3]);
					height = Math.max(height, r[2] + r[4]);
					regions.add(r);
				}
			}
			Texture texture = new Texture(width, height);
			TexturePack.TexturePackTextureRegionLibrary library = new TexturePack.TexturePackTextureRegionLibrary();
			for (int[] r : regions)
			{
				library.put(r[0], new TexturePackerTextureRegion(texture, r[1], r[2], r[3], r[4]));
			}
			return new TexturePack(texture, library);
		}
		catch (Exception e)
		{
			throw new TexturePackParseException(e);
		}
	}
}
