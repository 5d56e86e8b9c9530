/*
 * Two calls to show or hide a banner, with no arguments.
 */
package unnamed;

public interface BannerVisibility {
	void showBanner();

	void hideBanner();
}
