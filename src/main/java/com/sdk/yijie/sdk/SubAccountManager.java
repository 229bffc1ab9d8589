package com.sdk.yijie.sdk;

public final class SubAccountManager {

    /**
     * Lazily creates one shared instance. The method is synchronized, so concurrent first calls
     * get the same object.
     */
    public static synchronized SubAccountManager getInstance() {
        if (instance == null) {
            instance = new SubAccountManager();
        }
        return instance;
    }

    private static SubAccountManager instance;
}
