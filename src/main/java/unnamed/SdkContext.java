/*
 * Keeps one process-wide instance, created when the class loads, that returns the same AdsConfig
 * object on every call.
 */
package unnamed;

/**
 * Holds the ads config in use.
 */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();
    AdsConfig adsConfig = new AdsConfig();

    public static SdkContext getInstance() {
        return instance;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }
}
