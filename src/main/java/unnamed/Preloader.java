/*
 * Creating one registers a PreloadTimer; GoldDropSprite creates the shared instance on its first
 * collect.
 */
package unnamed;

public final class Preloader {

	static Preloader instance;

	Preloader() {
		PreloadTimer timer = new PreloadTimer(this, 0.1f);
		timer.register();
	}
	
}
