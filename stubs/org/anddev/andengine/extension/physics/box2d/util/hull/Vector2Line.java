// Stands in for the missing 2D engine's box2d-extension hull helper: a line between two vectors.
package org.anddev.andengine.extension.physics.box2d.util.hull;

import com.badlogic.gdx.math.Vector2;

public class Vector2Line
{
	public Vector2 mVertexA;
	public Vector2 mVertexB;

	public Vector2Line(Vector2 vertexA, Vector2 vertexB)
	{
		mVertexA = vertexA;
		mVertexB = vertexB;
	}
}
