// Stands in for the missing 2D engine's sequence modifier (obfuscated name).
package unnamed;

public class kH extends SequenceEffect
{
	public kH(GameEvent... parts)
	{
		super(parts);
	}

	public kH(mV listener, GameEvent... parts)
	{
		super(listener, parts);
	}
}
