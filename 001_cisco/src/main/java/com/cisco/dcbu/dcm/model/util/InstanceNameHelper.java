package com.cisco.dcbu.dcm.model.util;

import com.cisco.dcbu.dcm.common.Pair;

/**
 * Instance names have the form "&lt;class name&gt;:&lt;key&gt;", e.g.
 * "com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate:name=vlan,userDefined=true".
 */
public final class InstanceNameHelper {
    public static final String CLASS_SEPARATOR = ":";

    private InstanceNameHelper() {
    }

    public static String build(Class<?> clazz, String key) {
        return clazz.getName() + CLASS_SEPARATOR + key;
    }

    /**
     * Splits an instance name into its class name and key; a name without key gives an empty key.
     */
    public static Pair<String, String> split(String instanceName) {
        int idx = instanceName.indexOf(CLASS_SEPARATOR);
        if (idx < 0) {
            return new Pair<String, String>(instanceName, "");
        }
        return new Pair<String, String>(instanceName.substring(0, idx), instanceName.substring(idx + 1));
    }
}
