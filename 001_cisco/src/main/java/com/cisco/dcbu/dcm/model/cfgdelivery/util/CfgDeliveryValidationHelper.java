package com.cisco.dcbu.dcm.model.cfgdelivery.util;

import com.cisco.dcbu.dcm.model.ParameterException;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTask;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTaskDeviceDetails;
import com.cisco.dcbu.dcm.model.cfgdelivery.TemplateConfigDeliveryTask;

/**
 * Checks a config delivery task before it is stored.
 */
public final class CfgDeliveryValidationHelper {
    private CfgDeliveryValidationHelper() {
    }

    /**
     * A task needs at least one target device, each with an IP address; a template task needs its
     * template. On creation the task must not have an id yet. Failures are ParameterExceptions
     * with code 13 (not specified) or 14 (invalid).
     */
    public static void validateConfigDeliveryTaskCreation(ConfigDeliveryTask task, boolean isCreate) throws ParameterException {
        if (task.getConfigDeliveryTaskDeviceDetailsCol() == null || task.getConfigDeliveryTaskDeviceDetailsCol().isEmpty()) {
            throw new ParameterException("configDeliveryTaskDeviceDetailsCol", 13, "No target devices specified.");
        }
        for (ConfigDeliveryTaskDeviceDetails details : task.getConfigDeliveryTaskDeviceDetailsCol()) {
            if (details.getIpAddress() == null) {
                throw new ParameterException("ipAddress", 13, "Target device IP address not specified.");
            }
        }
        if (task instanceof TemplateConfigDeliveryTask && ((TemplateConfigDeliveryTask) task).getConfigTemplateRef() == null) {
            throw new ParameterException("configTemplateRef", 13, "Config template not specified.");
        }
        if (isCreate && task.getInstanceClassId() != null) {
            throw new ParameterException("instanceClassId", 14, "A new task must not have an id.");
        }
    }
}
