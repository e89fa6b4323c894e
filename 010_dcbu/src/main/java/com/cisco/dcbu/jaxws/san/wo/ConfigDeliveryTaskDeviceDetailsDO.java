/*
 * Records how one device fared in a delivery task: a status keyword, failure cause, IP address,
 * the commands to send and the commands that failed with their responses. Commands are kept as one
 * string with each command followed by a newline. addConfigCommand and appendConfigCommandsAsArray
 * build that string, and fetchConfigCommandsAsArray splits it back. Failed commands are packed as
 * cmd||resp|||| records by appendFailedCommandResponse and read back into a map by
 * parseFailedCommandResponses.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;

import java.util.HashMap;
import java.util.Map;

public class ConfigDeliveryTaskDeviceDetailsDO extends
    PersistentManagedElementDO {

  public ConfigDeliveryTaskDeviceDetailsDO(int instanceClassId,
      int assignedInstanceClassId, String instanceName) {
    super(instanceClassId, assignedInstanceClassId, instanceName);
  }

  public ConfigDeliveryTaskDeviceDetailsDO() {
  }

  /**
   * Stored as a keyword string; the getter turns it back into the enum with getInstance, and the
   * setter turns null into NOT_STARTED.
   */
  private String configDeliveryTaskDeviceStatus = ConfigDeliveryTaskDeviceStatus.NOT_STARTED
      .getKeyword();

  private String failureCause;

  private String ipAddress;

  /**
   * Newline-separated configuration commands.
   */
  private String configCommands;

  private String failedCommands;

  /**
   * getCompositeKeyPropertyName returns this one static array itself, so any caller that writes
   * into it changes it for every instance.
   */
  public static final String[] COMPOSITE_KEY_PROPERTY_NAME = {
      "abstractNetworkElementRef",
      "configDeliveryTaskRef" };

  private String[] paramValues;

  /**
   * @return the configCommands
   */
  public String getConfigCommands() {
    return configCommands;
  }

  /**
   * @param configCommands
   *          the configCommands to set
   */
  public void setConfigCommands(String configCommands) {
    this.configCommands = configCommands;
  }

  /**
   * @return the configDeliveryTaskDeviceStatus
   */
  public ConfigDeliveryTaskDeviceStatus getConfigDeliveryTaskDeviceStatus() {
    return ConfigDeliveryTaskDeviceStatus
        .getInstance(configDeliveryTaskDeviceStatus);
  }

  /**
   * @param configDeliveryTaskDeviceStatus
   *          the configDeliveryTaskDeviceStatus to set
   */
  public void setConfigDeliveryTaskDeviceStatus(
      ConfigDeliveryTaskDeviceStatus configDeliveryTaskDeviceStatus) {
    if (configDeliveryTaskDeviceStatus == null) {
      this.configDeliveryTaskDeviceStatus = ConfigDeliveryTaskDeviceStatus.NOT_STARTED
          .getKeyword();
    } else {
      this.configDeliveryTaskDeviceStatus = configDeliveryTaskDeviceStatus
          .getKeyword();
    }
  }

  /**
   * @return the failedCommands
   */
  public String getFailedCommands() {
    if (failedCommands != null) {
      // Removes every character outside printable ASCII (space to tilde), including newlines and
      // tabs, and writes the result back into the field. Reading the value therefore changes it;
      // for example "a\tb" becomes "ab".
      failedCommands = failedCommands.replaceAll("[^\\x20-\\x7e]", "");
    }
    return failedCommands;
  }

  /**
   * @param failedCommands
   *          the failedCommands to set
   */
  public void setFailedCommands(String failedCommands) {
    this.failedCommands = failedCommands;
  }

  /**
   * @return the failureCause
   */
  public String getFailureCause() {
    return failureCause;
  }

  /**
   * @param failureCause
   *          the failureCause to set
   */
  public void setFailureCause(String failureCause) {
    this.failureCause = failureCause;
  }

  /**
   * @return the ipAddress
   */
  public String getIpAddress() {
    return ipAddress;
  }

  /**
   * @param ipAddress
   *          the ipAddress to set
   */
  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  /*****************************************************************************
   * Method getCompositeKeyPropertyName Returns -
   * 
   * @return The names of the properties which together compose the composite
   *         key.
   ****************************************************************************/
  public String[] getCompositeKeyPropertyName() {
    return COMPOSITE_KEY_PROPERTY_NAME;
  }

  public String[] fetchConfigCommandsAsArray() {
    if (configCommands == null) {
      return null;
    }

    // String.split drops trailing empty strings, so "a\nb\n" gives ["a", "b"], while an empty
    // string gives [""].
    return configCommands.toString().split("\n");
  }

  public void appendConfigCommandsAsArray(String[] configCmds) {
    // Replaces any earlier commands rather than adding to them; ["a", "b"] gives "a\nb\n". A null
    // array throws NullPointerException in the loop.
    configCommands = "";
    for (String cmd : configCmds) {
      configCommands = configCommands.concat(cmd);
      configCommands = configCommands.concat("\n");
    }
  }

  /**
   * Separates a command from its response inside one failed-command record.
   */
  private static final String CMD_RESP_SEP = "||";

  /**
   * Ends each failed-command record, so a full record reads cmd||resp||||.
   */
  private static final String CMDS_SEP = "||||";

  public Map<String, String> parseFailedCommandResponses() {
    if (failedCommands == null) {
      return null;
    }

    Map<String, String> resps = new HashMap<String, String>();
    int startIdx = 0;
    // Only text that ends with "||||" is read; anything after the last separator is ignored. For
    // example, "sh x||err1||||cf y||err2||||" gives {sh x=err1, cf y=err2}.
    int idxOfCmdsSep = failedCommands.indexOf(CMDS_SEP);

    while (idxOfCmdsSep > -1) {
      String failedCmd = failedCommands.substring(startIdx, idxOfCmdsSep);
      int idxOfCmdRespSep = failedCmd.indexOf(CMD_RESP_SEP);
      // A record without "||" is skipped. The split is at the first "||", so a response may itself
      // contain "||". When a command appears twice, the later response replaces the earlier one in
      // the map.
      if (idxOfCmdRespSep > -1) {
        resps.put(failedCmd.substring(0, idxOfCmdRespSep),
            failedCmd.substring(idxOfCmdRespSep + CMD_RESP_SEP.length(),
                failedCmd.length()));
      }
      startIdx = idxOfCmdsSep + CMDS_SEP.length();
      idxOfCmdsSep = failedCommands.indexOf(CMDS_SEP, startIdx);
    }
    return resps;
  }

  public void appendFailedCommandResponse(String cmd, String resp) {
    // A null cmd or resp makes String.concat throw NullPointerException, and by then the earlier
    // concatenations have been stored.
    if (failedCommands == null) {
      failedCommands = "";
    }
    failedCommands = failedCommands.concat(cmd);
    failedCommands = failedCommands.concat(CMD_RESP_SEP);
    failedCommands = failedCommands.concat(resp);
    failedCommands = failedCommands.concat(CMDS_SEP);
  }

  public void addConfigCommand(String command) {
    if (configCommands == null) {
      configCommands = "";
    }
    configCommands = configCommands.concat(command);
    configCommands = configCommands.concat("\n");
  }

  public void removeConfigCommand(String command) {
    if (configCommands == null) {
      return;
    }
    // Removes every occurrence of the text, even inside other commands, and leaves the newlines;
    // removing "b" from "ab\nb\n" gives "a\n\n".
    configCommands = configCommands.replace(command, "");
  }

  public String[] getParamValues() {
    return paramValues;
  }

  public void setParamValues(String[] paramValues) {
    this.paramValues = paramValues;
  }

}
