package unnamed;

/**
 * One ad of the ads config (AdUtils.parseConfig / configToJson).
 */
public class Ad {
    public long idAd;
    public long idCreative;
    public boolean hasTabletAssets;
    /**
     * Package of the advertised app; AdPriority checks whether it is installed.
     */
    public String appPackage;
    public String linkUrl;
    public Orientation supportedOrientation;
}
