package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.net.InetAddress;

/**
 * Instances order by fabric key alone, so the selection, license and credential fields never
 * affect compareTo. Every credential accessor goes through the SnmpUserOpt given here, so it must
 * be non-null before any of them is called.
 */
public class FabricItem implements Comparable {

  boolean selected = false;
  boolean licensed = false;
  boolean evalLicensed = false;
  FabricPK fabricPK = null;
  SnmpUserOpt snmpUserOpt = null;
  boolean isManaged = false;
  boolean canCheckOut = false;
  InetAddress seedSwIp = null;
  String server = "";

  public FabricItem(FabricPK fabricPK, SnmpUserOpt fabricOpt) {
    this.fabricPK = fabricPK;
    this.snmpUserOpt = fabricOpt;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isLicensed() {
    return licensed;
  }

  public void setLicensed(boolean licensed) {
    this.licensed = licensed;
  }
  
  public boolean isEvalLicensed() {
    return evalLicensed;
  }

  public void setEvalLicensed(boolean evalLicensed) {
    this.evalLicensed = evalLicensed;
  }

  public FabricPK getFabricPK() {
    return fabricPK;
  }

  public String getUsername() {
    return snmpUserOpt.getUsername();
  }

  /**
   * A null user name is stored as an empty string, while password and community are passed through
   * as given.
   */
  public void setUsername(String username) {
    if (username == null)
      snmpUserOpt.setUsername("");
    else
      snmpUserOpt.setUsername(username);
  }

  public String getPassword() {
    return snmpUserOpt.getPassword();
  }

  public void setPassword(String password) {
    snmpUserOpt.setPassword(password);
  }

  public String getCommunity() {
    return snmpUserOpt.getCommunity();

  }

  public void setCommunity(String community) {
    snmpUserOpt.setCommunity(community);
  }

  public boolean isV3() {
    return snmpUserOpt.isV3();

  }

  public void setV3(boolean v3) {
    snmpUserOpt.setV3(v3);
  }

  public int getSnmpV3Param() {
    return snmpUserOpt.getSnmpV3Security();
  }

  public void setSnmpV3Param(int snmpV3Param) {
    snmpUserOpt.setSnmpV3Security(snmpV3Param);
  }

  /**
   * The stored security value is used as an index into SNMP_V3_PARAMS, so it must lie within that
   * array's bounds.
   */
  public String getSnmpV3ParamName() {
    return SnmpUserOpt.SNMP_V3_PARAMS[snmpUserOpt.getSnmpV3Security()];
  }

  /**
   * Matching is case-sensitive and takes the first equal entry. A label that matches nothing
   * leaves the current value unchanged, and a null label throws NullPointerException.
   */
  public void setSnmpV3ParamName(String label) {
    for (int i = 0; i < SnmpUserOpt.SNMP_V3_PARAMS.length; i++) {
      if (label.equals(SnmpUserOpt.SNMP_V3_PARAMS[i])) {
        setSnmpV3Param(i);
        break;
      }
    }
  }

  /**
   * Returns true if the current fabric instance has a full or an evaluation FM License.
   */
  public boolean hasFMLicense() {
    return isLicensed() || isEvalLicensed();
  }
  
  /**
   * Throws ClassCastException when given anything other than a FabricItem.
   */
  public int compareTo(Object o) {
    return fabricPK.compareTo(((FabricItem) o).getFabricPK());
  }

  // setter for connectivity field on the fabric
  public void setManaged(boolean isManaged) {
    this.isManaged = isManaged;
  }
  
  // getter for connectivity field on the fabric
  public boolean isManaged() {
    return isManaged;
  }
  
  // setter for ability to be checked out for credentials update
  public void setCanCheckOut(boolean canCheckOut) {
    this.canCheckOut = canCheckOut;
  }
  
  // getter for ability to be checked out for credentials update
  public boolean canCheckOut() {
    return canCheckOut;
  }

  // getter for seedSwIp field on the fabric
  public InetAddress getSeedSwIp() {
    return seedSwIp;
  }

  // setter for seedSwIp field on the fabric
  public void setSeedSwIp(InetAddress seedSwIp) {
    this.seedSwIp = seedSwIp;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  /**
   * @return <code>true</code> if the key of this item is not for a fabric (a LAN), <code>false</code> otherwise.
   */
  public boolean isLAN() {
    return !fabricPK.forFabric();
  }
  
}
