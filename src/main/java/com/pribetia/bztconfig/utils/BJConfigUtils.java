/*
 * Chooses between two sets of partner settings held by the default BztConfig's server
 * configuration service. Each static getter returns the City-suffixed value when isToC is true and
 * the Branch-suffixed value when it is false. Nothing is cached, so every call reads the service
 * again.
 */
package com.pribetia.bztconfig.utils;

import com.pribetia.bztconfig.BztConfig;

public final class BJConfigUtils {

    /**
     * For example, getBaseUrl(true) returns getBJBaseUrl4City() and getBaseUrl(false) returns
     * getBJBaseUrl4Branch(); the other four getters split the same way.
     */
    public static String getBaseUrl(boolean isToC) {
        return isToC ? BztConfig.getDefault().getServerConfigService().getBJBaseUrl4City() :
                BztConfig.getDefault().getServerConfigService().getBJBaseUrl4Branch();
    }

    public static String getPartnerId(boolean isToC) {
        return isToC ? BztConfig.getDefault().getServerConfigService().getBJPartnerId4City() :
                BztConfig.getDefault().getServerConfigService().getBJPartnerId4Branch();
    }

    public static String getPartnerKey(boolean isToC) {
        return isToC ? BztConfig.getDefault().getServerConfigService().getBJPartnerKey4City() :
                BztConfig.getDefault().getServerConfigService().getBJPartnerKey4Branch();
    }

    public static String getSecretKey(boolean isToC) {
        return isToC ? BztConfig.getDefault().getServerConfigService().getBJSecretKey4City() :
                BztConfig.getDefault().getServerConfigService().getBJSecretKey4Branch();
    }

    public static String getPrivateDomainPrefix(boolean isToC) {
        return isToC ? BztConfig.getDefault().getServerConfigService().getBJPrivateDomainPrefix4City() :
                BztConfig.getDefault().getServerConfigService().getBJPrivateDomainPrefix4Branch();
    }

}
