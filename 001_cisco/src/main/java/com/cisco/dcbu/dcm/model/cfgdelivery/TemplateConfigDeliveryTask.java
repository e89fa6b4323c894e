/*
 * Stores template parameters on each target device as text lines and parses them back into maps.
 * addTemplateRow writes one map as a line of "key=value" pairs separated by tabs, through the
 * device's addConfigCommand. getTemplateRows splits the device's commands back into lines and each
 * line into pairs. Both methods are static and act only on the device details passed in; the task
 * keeps just the template text and a reference to the template.
 */
package com.cisco.dcbu.dcm.model.cfgdelivery;

import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskSourceType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A delivery task whose commands come from a config template. Each target device keeps one line
 * per parameter row, "name=value\t" for each parameter, in its config commands.
 */
public class TemplateConfigDeliveryTask extends ConfigDeliveryTask {
    private static final long serialVersionUID = 1L;

    /**
     * Separates the parameter pairs within one row; a tab inside a value would split that value
     * into a separate pair when the row is read back.
     */
    private static final String KEY_SEP = "\t";

    private String sourceTemplate;
    private ConfigTemplate configTemplateRef;

    /**
     * Sets the source type again even though the inherited default is already TEMPLATE.
     */
    public TemplateConfigDeliveryTask() {
        setConfigDeliveryTaskSourceType(ConfigDeliveryTaskSourceType.TEMPLATE);
    }

    public String getSourceTemplate() {
        return sourceTemplate;
    }

    public void setSourceTemplate(String sourceTemplate) {
        this.sourceTemplate = sourceTemplate;
    }

    public ConfigTemplate getConfigTemplateRef() {
        return configTemplateRef;
    }

    public void setConfigTemplateRef(ConfigTemplate configTemplateRef) {
        this.configTemplateRef = configTemplateRef;
    }

    /**
     * A null or empty row adds no line at all; pairs follow the map's iteration order, and a null
     * value is written as the text "null".
     */
    public static void addTemplateRow(Map<String, String> row, ConfigDeliveryTaskDeviceDetails deviceDetails) {
        if (row == null || row.size() == 0) {
            return;
        }
        StringBuilder buffer = new StringBuilder();
        for (String key : row.keySet()) {
            // For example, {vlan=10} becomes "vlan=10\t", and addConfigCommand then ends the line
            // with "\n".
            buffer.append(key).append("=").append(row.get(key)).append(KEY_SEP);
        }
        deviceDetails.addConfigCommand(buffer.toString());
    }

    /**
     * The parameter rows stored on the device; never null.
     */
    public static List<Map<String, String>> getTemplateRows(ConfigDeliveryTaskDeviceDetails deviceDetails) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        String[] rowStrings = deviceDetails.fetchConfigCommandsAsArray();
        if (rowStrings == null) {
            return rows;
        }
        for (String rowString : rowStrings) {
            // Skips blank lines so that they do not become empty maps in the result.
            if (rowString == null || rowString.trim().length() == 0) {
                continue;
            }
            Map<String, String> row = new HashMap<String, String>();
            for (String prop : rowString.split(KEY_SEP)) {
                // Splits at the first '=', so "name=a=b" gives key "name" and value "a=b"; a pair
                // without a key or without '=' is dropped.
                int idx = prop.indexOf('=');
                if (idx > 0) {
                    row.put(prop.substring(0, idx), prop.substring(idx + 1));
                }
            }
            rows.add(row);
        }
        return rows;
    }
}
