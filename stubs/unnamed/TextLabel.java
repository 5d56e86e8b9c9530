// Stands in for the missing 2D engine's changeable text, under the name most scenes use.
package unnamed;

public class TextLabel extends DynamicText
{
	public TextLabel(float x, float y, Font font, String text)
	{
		super(x, y, font, text);
	}

	public TextLabel(float x, float y, Font font, String text, int maxLength)
	{
		super(x, y, font, text, maxLength);
	}

	public TextLabel(float x, float y, String fontKey, String text)
	{
		super(x, y, fontKey, text, text.length());
	}

	public TextLabel(float x, float y, String fontKey, String text, int maxLength)
	{
		super(x, y, fontKey, text, maxLength);
	}
}
