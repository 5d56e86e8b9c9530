// Stands in for the missing 2D engine's font: a typeface, size and colour, measured with android.graphics.Paint.
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(Typeface typeface, float size, int color)
	{
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setColor(color);
	}

	/** The stroke is only drawn, so it does not change the measures. */
	public Font(Typeface typeface, float size, int color, float strokeWidth, int strokeColor)
	{
		this(typeface, size, color);
	}

	public float getLineHeight()
	{
		Paint.FontMetrics m = paint.getFontMetrics();
		return m.descent - m.ascent;
	}

	public float getStringWidth(String text)
	{
		float width = 0;
		for (String line : text.split("\n", -1))
		{
			width = Math.max(width, paint.measureText(line));
		}
		return width;
	}

	public float getStringHeight(String text)
	{
		return text.split("\n", -1).length * getLineHeight();
	}
}
