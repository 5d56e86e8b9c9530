// Stands in for the missing 2D engine's text.
package unnamed;

public class TextEntity extends DynamicText
{
	public TextEntity(float x, float y, Font font, String text)
	{
		super(x, y, font, text);
	}
}
