package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Power supply.
 * Mib object "cefcFRUPowerOperStatus" is used to determine status.
 */
public final class PowerSupply_1 extends PowerSupply {

  /**
   * Uses the n7k image only under a Chassis_10 parent.
   */
  public String getBitmap() {
    return (getParent() instanceof Chassis_10) ?
        "power-ac_n7k.gif" : "power-ac.gif";
  }
}
