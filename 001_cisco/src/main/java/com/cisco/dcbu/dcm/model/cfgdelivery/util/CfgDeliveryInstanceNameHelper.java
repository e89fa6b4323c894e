/*
 * Builds the instance names of delivery tasks and their device details by passing a class and an
 * "id=..." text to InstanceNameHelper.build.
 */
package com.cisco.dcbu.dcm.model.cfgdelivery.util;

import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTask;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTaskDeviceDetails;
import com.cisco.dcbu.dcm.model.util.InstanceNameHelper;

/**
 * Builds the instance names of config delivery tasks ("&lt;class&gt;:id=&lt;task id&gt;") and of
 * their target devices ("&lt;class&gt;:id=&lt;task id&gt;,ip=&lt;address&gt;").
 */
public final class CfgDeliveryInstanceNameHelper {
    private CfgDeliveryInstanceNameHelper() {
    }

    public static String buildConfigDeliveryTaskInstanceName(Class<?> taskClass, Long taskId) {
        // A null task id is concatenated as "id=null".
        return InstanceNameHelper.build(taskClass, "id=" + taskId);
    }

    public static String buildConfigDeliveryTaskDetailsInstanceName(String ipAddress, ConfigDeliveryTask task) {
        // Uses the parent task's id together with the device address, so the task needs its id
        // before the names of its devices are built.
        return InstanceNameHelper.build(ConfigDeliveryTaskDeviceDetails.class, "id=" + task.getInstanceClassId() + ",ip=" + ipAddress);
    }
}
