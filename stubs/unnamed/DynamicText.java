// Stands in for the missing 2D engine's changeable text: an entity sized by its font and text.
package unnamed;

import com.welmelor.lib.YoActivity;

public class DynamicText extends Entity
{
	private final Font font;
	private String text;

	public DynamicText(float x, float y, Font font, String text)
	{
		this(x, y, font, text, text.length());
	}

	/** The maximum length only reserves room for drawing. */
	public DynamicText(float x, float y, Font font, String text, int maxLength)
	{
		super(x, y, font.getStringWidth(text), font.getStringHeight(text));
		this.font = font;
		this.text = text;
	}

	/** The font is the one registered under the key. */
	public DynamicText(float x, float y, String fontKey, String text, int maxLength)
	{
		this(x, y, YoActivity.getInstance().getFont(fontKey), text, maxLength);
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		setSize(font.getStringWidth(text), font.getStringHeight(text));
	}
}
