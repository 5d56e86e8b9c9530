package unnamed;

// What AdRequest and the banners tell HodoADView.
public interface ControllerListener {
    /**
     * Loaded and failed report how a banner load ended; show and hide change its visibility.
     */
    void onBannerLoaded();

    void onBannerFailed();

    void showBanner();

    void hideBanner();
}
