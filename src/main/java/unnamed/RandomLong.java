package unnamed;

// Keeps the value only as the difference of two numbers, so it never sits in memory as is
public final class RandomLong {
	private Long min;
	private Long max;

	public RandomLong() {
		setValue(0L);
	}

	public synchronized Long getDiff() {
		return new Long(max.longValue() - min.longValue());
	}

	public synchronized void setValue(long l) {
		// Offset range is ±10000000; values beyond int range still work since the sum is long.
		min = new Long(MathUtil.randomInRange(-10000000, 10000000));
		max = new Long(min.longValue() + l);
	}

	@Override
	public final String toString() {
		return "" + getDiff().longValue();
	}
}
