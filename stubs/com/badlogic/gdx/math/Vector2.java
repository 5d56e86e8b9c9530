// Stands in for the com.badlogic.gdx.math.Vector2 that AndEngine's Box2D extension bundled: the
// libgdx artifact (1.12.1) has x, y and crs() but not cross() or lenManhattan(), which AdUtils calls.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public float cross(Vector2 v) {
		return x * v.y - y * v.x;
	}

	public float lenManhattan() {
		return Math.abs(x) + Math.abs(y);
	}
}
