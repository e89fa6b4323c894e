/*
 * Builds a template's instance name from its name and user-defined flag, so two templates with the
 * same name and different flags get different names.
 */
package com.cisco.dcbu.dcm.model.cfgtemplate.util;

import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import com.cisco.dcbu.dcm.model.util.InstanceNameHelper;

/**
 * Builds the instance names of config templates.
 */
public final class ConfigTemplateInstanceNameHelper {
    private ConfigTemplateInstanceNameHelper() {
    }

    public static String buildConfigTemplateInstanceName(String name, Boolean userDefined) {
        // A null name or flag is concatenated as the text "null".
        return InstanceNameHelper.build(ConfigTemplate.class, "name=" + name + ",userDefined=" + userDefined);
    }
}
