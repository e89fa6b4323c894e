package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import javax.swing.JFrame;

/**
 * Verifies the write community on the client side by reading sysName.0
 * and writing the same value back; a failure is reported in the status bar.
 */
public final class WriteCmtVerify {

  /**
   * Created on the first getInstance call and reused afterwards.
   */
  static WriteCmtVerify _Instance = null;

  private WriteCmtVerify() {
  }

  public static WriteCmtVerify getInstance() {
    if (_Instance == null) {
      _Instance = new WriteCmtVerify();
    }
    return _Instance;
  }

  public void asyncVerification(SnmpPeer peer, JFrame parent)
      throws SnmpException {
    // Each call gets a new checker, so every verification keeps its own state.
    new WriteCommunityCheck().check(peer, parent);
  }

  final class WriteCommunityCheck implements SnmpCallbackIf {
    SnmpPeer _peer;
    JFrame _parent;
    /**
     * True while the GET is outstanding and false once the SET is sent; this tells the two replies
     * apart.
     */
    boolean _fetchState;

    void check(SnmpPeer peer, JFrame parent) throws SnmpException {
      _peer = peer;
      _parent = parent;

      // fetch sysName oid value
      fetchSysName();
    }

    void fetchSysName() throws SnmpException {
      SnmpPDU pdu = new SnmpPDU(
          SnmpPDU.GET_REQ_MSG, // GetRequest
          new VarBindList(1));
      pdu.setRetries(0); // don't wait long

      //
      // fetch the sysName string, and write right back it's value
      //

      pdu.addNull(new SnmpOID(MibNode.get("sysName").getOid(),
          new int[] { 0 })); // sysName.0

      _fetchState = true;
      _peer.send(pdu, this);
    }

    /**
     * A timeout or error in either phase reports an invalid write community. _parent must be a
     * DeviceManager for the cast.
     */
    public void callback(SnmpSession session, int reqId, SnmpPDU pdu,
        boolean timedOut) {
      if (timedOut || pdu.getError() != 0) { // timeout or error
        DefaultLogger._DefLogger
            .debug("Invalid write community; leave blank if unknown.");
        ((DeviceManager) _parent)
            .setStatus("Invalid write community; leave blank if unknown.");
        return;
      }

      try {
        // Arriving here with the flag false means the SET succeeded, so nothing is reported.
        if (!_fetchState) {
          return;
        }

        if (pdu.getVar(0).getType() == SnmpVar.NULL) { // NULL value
          DefaultLogger._DefLogger
              .debug("Invalid write community; leave blank if unknown.");
          ((DeviceManager) _parent)
              .setStatus("Invalid write community; leave blank if unknown.");
          return;
        }

        //
        // set it. we can get a notWritable error if read-community is given,
        // in which case the SET response comes back with an error and the
        // write community is reported as invalid
        //

        SnmpVar sysName = pdu.getVar(0);
        SnmpPDU setPdu = new SnmpPDU(
            SnmpPDU.SET_REQ_MSG, // SetRequest
            new VarBindList(1));
        setPdu.setRetries(0); // don't wait long
        setPdu.setTimeout(3000); // 3 seconds max
        setPdu.setIgnoreSetCount(true);
        // The value just read is written back, so sysName stays as it was.
        setPdu.addVar(
            new SnmpOID(MibNode.get("sysName").getOid(),
                new int[] { 0 }), sysName);

        // Cleared before sending so the SET reply is never taken for the GET reply.
        _fetchState = false;
        _peer.send(setPdu, this);

      } catch (Exception ex) {
      }
    }
  }
}
