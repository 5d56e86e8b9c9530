// Stands in for the missing 2D engine's camera: the visible 480x800 area, its zoom and its HUD.
package unnamed;

public class Camera implements Scene
{
	private float x, y, width, height, zoom = 1;
	private Layer hud;

	public Camera(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setCenter(float centerX, float centerY)
	{
		setPosition(centerX - width / 2, centerY - height / 2);
	}

	public void setZoomFactor(float zoom)
	{
		this.zoom = zoom;
	}

	public void setHud(Layer hud)
	{
		this.hud = hud;
	}

	public Layer getHud()
	{
		return hud;
	}
}
