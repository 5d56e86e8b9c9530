// Stands in for the missing 2D engine's math utilities: random numbers in ranges (ints inclusive).
package unnamed;

import java.util.Random;

public class MathUtil
{
	private static final Random RANDOM = new Random();

	public static int random(int min, int max)
	{
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static float random(float min, float max)
	{
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static int randomInt(int min, int max)
	{
		return random(min, max);
	}

	public static float randomFloat(float min, float max)
	{
		return random(min, max);
	}

	public static int randomInRange(int min, int max)
	{
		return random(min, max);
	}
}
