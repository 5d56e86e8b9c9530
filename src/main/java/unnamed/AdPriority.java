package unnamed;

/**
 * Ranks ads for AdUtils.selectBestAd (lowest first): an ad for an app that is already installed
 * comes after the others.
 */
public class AdPriority {
    public static int getPriority(final Ad ad) {
        // Needs AppContextHolder's context to be set before any ad is ranked.
        return AdUtils.isPackageInstalled(AppContextHolder.getInstance().getContext(), ad.appPackage) ? 1 : 0;
    }
}
