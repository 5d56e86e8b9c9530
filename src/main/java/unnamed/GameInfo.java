/*
 * Holds the fetched info's title, message, image and source URL.
 */
package unnamed;

public final class GameInfo {
	public static GameInfo instance;
	public String title;
	public String message;
	public TextureSprite image;
	public UrlBuilder infoUrl = new UrlBuilder("http://studio.example/info/info.html");
}
