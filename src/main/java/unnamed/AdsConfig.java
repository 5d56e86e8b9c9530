/*
 * A plain holder for the ads config values, whose two lists start empty rather than null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded ads config (AdUtils.parseConfig / configToJson, file "ABZ-cfg.abz").
 */
public class AdsConfig {
    public long updateTimestamp;
    public long updateFrequency;
    public int nbAdsToCache;
    public int nbMaxDisplayPerAdPerDay;
    public int nbMaxDisplayTotal;
    public double minDiagForTablet;
    public long publisherId;
    public String downloadAdBaseUrl;
    /**
     * These are raw lists, so their element types are not fixed here.
     */
    public List availablesAds = new ArrayList();
    public List inactivePlacementIds = new ArrayList();
}
