/*
 * Stores one target device of a delivery task: its address, its status, a back reference to its
 * task and three text buffers. Commands are kept as newline-terminated lines and read back as an
 * array, while failed commands are appended as command and response pairs with their own
 * separators. Only failureCause starts as an empty builder; the command buffers are created lazily
 * by the adding methods and stay null until then.
 */
package com.cisco.dcbu.dcm.model.cfgdelivery;

import com.cisco.dcbu.dcm.model.PersistentManagedElement;
import com.cisco.dcbu.dcm.model.datatype.IpAddress;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;

/**
 * One target device of a config delivery task: its address, its commands (one per line), its
 * delivery status and the commands that failed with their responses.
 */
public class ConfigDeliveryTaskDeviceDetails extends PersistentManagedElement {
    private static final long serialVersionUID = 1L;

    /**
     * Separates a failed command from its response; the record separator is this string doubled,
     * so a reader has to split records on "||||" before splitting each on "||".
     */
    private static final String CMD_RESP_SEP = "||";
    private static final String CMDS_SEP = "||||";

    private ConfigDeliveryTaskDeviceStatus configDeliveryTaskDeviceStatus = ConfigDeliveryTaskDeviceStatus.NOT_STARTED;
    /**
     * Starts empty, unlike the other buffers, so callers can append to it without a null check.
     */
    private StringBuilder failureCause = new StringBuilder();
    private StringBuilder configCommands;
    private StringBuilder failedCommands;
    private IpAddress ipAddress;
    private ConfigDeliveryTask configDeliveryTaskRef;

    public ConfigDeliveryTaskDeviceStatus getConfigDeliveryTaskDeviceStatus() {
        return configDeliveryTaskDeviceStatus;
    }

    public void setConfigDeliveryTaskDeviceStatus(ConfigDeliveryTaskDeviceStatus configDeliveryTaskDeviceStatus) {
        this.configDeliveryTaskDeviceStatus = configDeliveryTaskDeviceStatus;
    }

    public StringBuilder getFailureCause() {
        return failureCause;
    }

    public void setFailureCause(StringBuilder failureCause) {
        this.failureCause = failureCause;
    }

    public StringBuilder getConfigCommands() {
        return configCommands;
    }

    public void setConfigCommands(StringBuilder configCommands) {
        this.configCommands = configCommands;
    }

    public StringBuilder getFailedCommands() {
        return failedCommands;
    }

    public void setFailedCommands(StringBuilder failedCommands) {
        this.failedCommands = failedCommands;
    }

    public IpAddress getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(IpAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    public ConfigDeliveryTask getConfigDeliveryTaskRef() {
        return configDeliveryTaskRef;
    }

    public void setConfigDeliveryTaskRef(ConfigDeliveryTask configDeliveryTaskRef) {
        this.configDeliveryTaskRef = configDeliveryTaskRef;
    }

    /**
     * Returns null rather than an empty array when no commands were ever set; because each line
     * ends in "\n", split drops the trailing empty piece, so "a\nb\n" gives ["a", "b"].
     */
    public String[] fetchConfigCommandsAsArray() {
        if (configCommands == null) {
            return null;
        }
        return configCommands.toString().split("\n");
    }

    /**
     * Replaces the commands with the given ones, one per line.
     */
    public void appendConfigCommandsAsArray(String[] configCmds) {
        // Discards any earlier commands before adding the new ones; a null array throws a
        // NullPointerException once the buffer has already been reset.
        configCommands = new StringBuilder();
        for (String cmd : configCmds) {
            configCommands.append(cmd).append("\n");
        }
    }

    public void addConfigCommand(String command) {
        // Creates the buffer on first use, so a detail with no commands keeps a null buffer and
        // fetchConfigCommandsAsArray keeps returning null.
        if (configCommands == null) {
            configCommands = new StringBuilder();
        }
        configCommands.append(command).append("\n");
    }

    /**
     * Records a failed command with the device's response, as "cmd||resp||||".
     */
    public void appendFailedCommandResponse(String cmd, String resp) {
        // Creates the buffer lazily; for example, "show ver" with response "ok" appends "show
        // ver||ok||||".
        if (failedCommands == null) {
            failedCommands = new StringBuilder();
        }
        failedCommands.append(cmd).append(CMD_RESP_SEP).append(resp).append(CMDS_SEP);
    }
}
