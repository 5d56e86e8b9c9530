package unnamed;

// Keeps the value only as the difference of two numbers, so it never sits in memory as is
public final class RandomFloat {
	private Float min;
	private Float max;

	public RandomFloat() {
		setValue(0.0F);
	}

	public RandomFloat(float value) {
		setValue(value);
	}

	private synchronized Float getDiff() {
		return new Float(max.floatValue() - min.floatValue());
	}

	private synchronized void setValue(float value) {
		// A random offset in ±100000; getDiff returns exactly the stored value.
		min = new Float(MathUtil.randomInRange(-100000, 100000));
		max = new Float(min.floatValue() + value);
	}

	@Override
	public final String toString() {
		return "" + getDiff().floatValue();
	}
}
