/*
 * Handles CFS control for port security, with each switch's row index being its feature name as
 * length-prefixed bytes. Switches for which isN5KOrN7K is true use "fc-port-security"; all others
 * use _featureName. isSkip ignores any response whose index is not the switch's own feature index.
 * getIndex returns that index with its last component lowered by one, which places it just before
 * the feature in OID order.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SmPortSecurityCFSControlTableModel extends SmCFSControlTableModel{

    private static final long serialVersionUID = 1L;
    public SmPortSecurityCFSControlTableModel(String[] featureStrings,
           boolean hasMaster) {
      super(featureStrings, hasMaster);
  }
  public SmPortSecurityCFSControlTableModel( String [] featureStrings, int vsan,
          boolean hasMaster, boolean usePricipalForMaster) {
      super(featureStrings, vsan, hasMaster, usePricipalForMaster);
  }

  protected boolean isSkip(SnmpPeer peer, int [] req, SnmpVarBind firstVb, int[] index, VarBindList vbl, int reqId) {
      // True, meaning skip, when the response index differs from this peer's feature index.
      return !SnmpOID.equals(index, 0, getFeatureIndex(peer), 0);
  }

  protected int [] getIndex(SnmpPeer node) {
      return getNextFeatureIndex(node);
  }

  private int [] getNextFeatureIndex(SnmpPeer node) {
      int [] index = getFeatureIndex(node);
      // For the name "ab", the index [2, 97, 98] becomes [2, 97, 97].
      index[index.length - 1]--;
      return index;
  }

  // length-prefixed bytes of the feature name
  public int[] getFeatureIndex(SnmpPeer node) {
      String featureName = getFeatureNameAtSwitch(node);
      byte[] b = featureName.getBytes();
      int[] featureindex = new int[b.length + 1];
      featureindex[0] = b.length;
      for (int i = 0; i < b.length; i++)
          featureindex[i + 1] = b[i] & 0xff;
      return featureindex;
  }

  protected String getFeatureNameAtSwitch(SnmpPeer node) {
      String featureName = _featureName;
      if (isN5KOrN7K(node.getAddress().getHostAddress()))
          featureName = "fc-port-security";
      return featureName;
  }

  // checks to see if we have a 5K or 7K switch.
  // Used to determine which check to perform; fc-port-security or port-security
  public static boolean isN5KOrN7K(String swIP) {
      try {
          // An address that cannot be resolved, or one that matches no known switch, gives false.
          InetAddress iAdd = InetAddress.getByName(swIP);
          ClientController.getInstance();
          Switch sw = ClientController.findFabricSwitchByIpAddress(iAdd);
          if (sw == null)
             return false;
          if (sw.isN5K() || sw.isN7K())
             return true;
      } catch (UnknownHostException exx) {
          // should have never happened
      }
      return false;
  }

  // the feature name does not depend on the index
  protected String getFeatureName(int [] index) {
      // The index is ignored; the switch-specific name comes from getFeatureNameAtSwitch.
      return this._featureName;
  }
}
