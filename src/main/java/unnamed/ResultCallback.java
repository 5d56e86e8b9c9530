/*
 * Callback that receives a title, a URL and an image sprite.
 */
package unnamed;

public abstract interface ResultCallback {
	public abstract void onResult( String title, String url,
									TextureSprite image );
}
