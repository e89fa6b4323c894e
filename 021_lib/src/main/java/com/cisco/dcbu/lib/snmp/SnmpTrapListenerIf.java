package com.cisco.dcbu.lib.snmp;

/**
 * SnmpTrapListenerIf listens for traps, but does not get internal session
 * events like requestCompleted, sendFailure, etc.
 * @see SnmpTrapSession
 */
public interface SnmpTrapListenerIf {


  /**
  * Receive a trap PDU from the specified SNMP session / entity.
  */
  public void trapReceived(SnmpSession session, SnmpPDU trapRequest);

}
