/*
 * Holds, in one lazily created shared instance, a map of common role features and a maximum rule
 * count per role; values set here stay until replaced or until clearCache empties both.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import java.util.HashMap;

public class CommonRoleFeatureCache {
    static CommonRoleFeatureCache _instance;
    HashMap _features;
    long _maxRulePerRole;

    public static CommonRoleFeatureCache getInstance() {
        if (_instance == null) {
            _instance = new CommonRoleFeatureCache();
        }
        return _instance;
    }

    public void setCommonRoleFeatures(HashMap features) {
        _features = features;
    }

    public HashMap getCommonRoleFeatures() {
        return _features;
    }

    public void setMaxRulePerRole(long maxRulePerRole) {
        _maxRulePerRole = maxRulePerRole;
    }

    public long getMaxRulePerRole() {
        return _maxRulePerRole;
    }

    /**
     * Afterwards the getters return null and 0 until the setters run again.
     */
    public void clearCache() {
        _features = null;
        _maxRulePerRole = 0L;
    }
}
