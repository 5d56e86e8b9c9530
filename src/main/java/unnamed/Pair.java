/*
 * Mutable holder pairing two objects of any type in public fields.
 */
package unnamed;

public final class Pair {
	public Object first;
	public Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
