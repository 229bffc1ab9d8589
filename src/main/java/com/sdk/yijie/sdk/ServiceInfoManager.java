/*
 * Holds one lazily created ServiceInfoManager; getInstance is synchronized, so concurrent first
 * calls share one instance.
 */
package com.sdk.yijie.sdk;

public final class ServiceInfoManager {

    public static synchronized ServiceInfoManager getInstance() {
        if (instance == null) {
            instance = new ServiceInfoManager();
        }
        return instance;
    }

    private static ServiceInfoManager instance;
}
