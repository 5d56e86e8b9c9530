package unnamed;

// Keeps the value only as the difference of two numbers, so it never sits in memory as is
public final class RandomInt {
	private Integer min;
	private Integer max;

	public RandomInt() {
		setValue(0);
	}

	public RandomInt(int i) {
		setValue(i);
	}

	public RandomInt(RandomInt randomint) {
		setValue(randomint.getDiff().intValue());
	}

	public synchronized Integer getDiff() {
		return new Integer(max.intValue() - min.intValue());
	}

	public Integer getValue() {
		return getDiff();
	}

	public synchronized void setValue(int i) {
		// Each set picks a new random offset; getDiff still returns the value.
		min = new Integer(MathUtil.randomInRange(-100000, 100000));
		max = new Integer(min.intValue() + i);
	}

	/**
	 * Adds and re-randomises; overflow wraps like int arithmetic.
	 */
	public final int addValue( int paramInt ) {
		int i = getDiff().intValue() + paramInt;
		setValue( i );
		return i;
	}

	@Override
	public final String toString() {
		return "" + getDiff().intValue();
	}
}
