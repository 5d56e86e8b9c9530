package unnamed;

import android.content.Context;

/**
 * Holds the application context for the ad helpers that take none.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();
    /**
     * Never set in this class; getContext gives null until other code in the package sets it.
     */
    Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
