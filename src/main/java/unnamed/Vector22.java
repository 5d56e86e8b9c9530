/*
 * Mutable 2D float vector: add and normalize change this instance in place, and add returns it for
 * chaining.
 */
package unnamed;

public final class Vector22 {
	public float y;
	public float x;
	
	public Vector22() {
		super();
		x = 0;
		y = 0;
	}
	
	public Vector22(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}
	
	public final double length() {
		return Math.sqrt(x * x + y * y);
	}
	
	public final Vector22 add(Vector22 v) {
		x += v.x;
		y += v.y;
	
		return this;
	}
	
	public final void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Divides each component by the length, so (3, 4), with length 5, becomes (0.6, 0.8). A zero
	 * vector gives NaN components.
	 */
	public final void normalize() {
		double len = length();
		x = (float) ((double) x / len);
		y = (float) ((double) y / len);
	}
}
