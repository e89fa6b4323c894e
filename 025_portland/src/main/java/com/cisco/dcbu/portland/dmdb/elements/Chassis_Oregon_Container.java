package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.Image;
import java.util.HashMap;

/**
 * Container that stacks the core chassis and its satellite (SAT/FEX) chassis vertically. The
 * switch arrays and the collapsed map are static, so all instances share them until closeDevice()
 * clears them.
 */
public abstract class Chassis_Oregon_Container extends PhysicalElement {
  final Class[] _Children = { Chassis.class };

  // The following static data members are for keeping track of the SAT/FEX devices
  // in the Chassis device configuration.

  protected static Class[] _SwitchClasses;
  /**
   * Index 0 is always -1 for the core chassis. Other entries are the entity index minus 998000.
   */
  protected static int[] _SwitchIds;
  protected static int[] _SwitchTypes;
  protected static int[][] _SwitchPos;
  /**
   * Holds the vendor type number only at positions filled with UnsupportedSatChassis. Every other
   * position stays 0.
   */
  protected static int[] _UnSupportedSwitchIds;
  // The purpose of this map is to store the setting for collapsed/expanded status for the SAT/FEX
  // switches based on their ids.
  protected static HashMap<Integer, Boolean> _CollapsedSatSwitchesMap;

  /**
   * A discovery failure is only shown as a status message and logged, never thrown. The static
   * arrays then hold only the core chassis.
   */
  public Chassis_Oregon_Container() {
    try {
      discoverSwitches();
    } catch (Exception e) {
      String failedMsg = "Failed to retrieve FEX switch information.";
      DeviceManager.getInstance().setStatus(failedMsg);
      DefaultLogger._DefLogger.debug(failedMsg + " " + e.getMessage());
      _SwitchClasses = new Class[] { getCoreSwitchClass() };
      _SwitchIds = new int[] { -1 };
      _SwitchTypes = new int[1];
      _UnSupportedSwitchIds = new int[1];
    }
  }

  public abstract Class getCoreSwitchClass();

  /**
   * After this call, isSatSwitchCollapsed() and setSatSwitchCollapsed() throw NullPointerException
   * until discoverSwitches() creates the map again.
   */
  public static void closeDevice() {
    _SwitchClasses = null;
    _SwitchIds = null;
    _SwitchTypes = null;
    _SwitchPos = null;
    _UnSupportedSwitchIds = null;
    _CollapsedSatSwitchesMap = null;
  }

  /**
   * An id that is not in the map counts as collapsed, which matches the default set during
   * discovery.
   */
  public static boolean isSatSwitchCollapsed(int switchId) {
    return (!_CollapsedSatSwitchesMap.containsKey(switchId) || _CollapsedSatSwitchesMap.get(switchId).booleanValue());
  }

  public static void setSatSwitchCollapsed(int switchId, boolean minimized) {
    _CollapsedSatSwitchesMap.put(switchId, minimized);
  }

  public boolean isSelectable() {
    return false;
  }

  public Class[] getChildren() {
    _index = new int[] { -1 };
    return _Children;
  }

  public Dimension getSize() {
    int width = 0;
    int height = 0;

    // Rebuilt on every call. Each chassis sits at x 0 and y equal to the summed heights above it.
    // For example, images 100 and 60 high give positions (0,0) and (0,100) and a height of 160.
    // The width is that of the last image. On failure the partial size is returned, and positions
    // after the failing entry stay null.
    _SwitchPos = new int[_SwitchClasses.length][];
    try {
      for (int i = 0; i < _SwitchClasses.length; i++) {
        _SwitchPos[i] = new int[] { 0, height };

        // Extract the width and height of the device from the bitmap
        Chassis chassis = (Chassis) _SwitchClasses[i].getConstructor((Class[]) null).newInstance((Object[]) null);

        // Indicate the switch Id so this information can be used by the
        // getBitmap() method.
        if (chassis instanceof SatChassis) {
          ((SatChassis) chassis).setSatSwitchId(_SwitchIds[i]);
        }

        // Determine an appropriate image for this chassis and place
        // each one of them appropriately.
        String bitmap = chassis.getBitmap();
        Image img = Discover.getInstance().getImage(bitmap);
        width = img.getWidth(null);
        height += img.getHeight(null);
      }
    } catch (Exception e) {
      String failedMsg = "Failed to calculate the chassis container size.";
      DeviceManager.getInstance().setStatus(failedMsg);
      DefaultLogger._DefLogger.debug(failedMsg + " " + e.getMessage());
    }

    return new Dimension(width, height);
  }

  public int[][] getChildPos(Class child) {
    return _SwitchPos;
  }

  public Class[] getChildSubclass(Class child) throws Exception {
    if (child == Chassis.class) {
      return _SwitchClasses;
    } else {
      return null;
    }
  }

  /**
   * Only index 0 maps to a child index; any other index returns null.
   */
  public int[] getChildIndex(Class child, int index) {
    if (index == 0) {
      return new int[] { 0 };
    } else {
      return null;
    }
  }

  protected void discoverSwitches() throws Exception {
    String className = getSatSwitchClassPrefix() + "_";

    VarBindList vbl = new VarBindList(1);
    vbl.add(MibNode.get("entPhysicalVendorType").getOid());
    // Reads entPhysicalVendorType for entity indexes from 998000 up to 1000000, the values handed
    // to getBulkWithStartIndexFix.
    SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl, 0, new int[] { 998000 },
        new int[] { 1000000 });
    VarBindList rspVbl = rspPdu.getVariables();
    int size = rspVbl.size();
    // One extra slot holds the core chassis at 0. Responses that are not OIDs are skipped, which
    // leaves trailing null classes and zero ids.
    _SwitchClasses = new Class[size + 1];
    _SwitchIds = new int[size + 1];
    _SwitchTypes = new int[size + 1];
    _UnSupportedSwitchIds = new int[size + 1];
    // The map is kept across rediscovery so a user's collapse choices survive. Only closeDevice()
    // resets it.
    if (_CollapsedSatSwitchesMap == null) {
      _CollapsedSatSwitchesMap = new HashMap<Integer, Boolean>(size + 1);
    }

    // Add a default chassis (which represents the main core chassis)
    _SwitchIds[0] = -1;
    _SwitchClasses[0] = getCoreSwitchClass();

    int i = 1;
    for (SnmpVarBind vb : rspVbl) {
      // Only object identifier values (type 6) describe a vendor type
      if (vb.getVar().getType() == SnmpVar.OBJID) {
        int[] oid = vb.getOid().getValue();
        int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
        // The last arc of the vendor type selects the class. For example, type 820 resolves to
        // <prefix>_820, i.e. Chassis_Sat_820.
        int type = vendorId[vendorId.length - 1];

        // The switch id is the entity index relative to the start of the satellite range.
        _SwitchIds[i] = oid[oid.length - 1] - 998000;
        _SwitchTypes[i] = type;

        // Add it to the collapsed map if it is not there yet.
        // The default collapsed state is TRUE.
        if (!_CollapsedSatSwitchesMap.containsKey(_SwitchIds[i])) {
          _CollapsedSatSwitchesMap.put(_SwitchIds[i], true);
        }

        // Both branches advance i, so supported and unsupported switches each take a slot.
        try {
          _SwitchClasses[i] = Class.forName(className + type);
          i++;
        } catch (ClassNotFoundException ex) {
          // Use a placeholder representation for a non-supported FEX.
          _SwitchClasses[i] = UnsupportedSatChassis.class;
          _UnSupportedSwitchIds[i] = type;
          i++;
        }
      }
    }
  }

  protected String getSatSwitchClassPrefix() {
    // Uses the runtime class's package, so a subclass looks up satellite classes beside itself.
    return getClass().getPackage().getName() + ".Chassis_Sat";
  }

  @Override
  public void disable() {
    // OregonChassis children get their version cleared, so the next setStatus() prints the version
    // string again.
    Array elements = _view.getElements();
    for (int i = elements.size() - 1; i >= 0; i--) {
      PhysicalElement e = (PhysicalElement) elements.elementAt(i);
      if (e instanceof OregonChassis) {
        ((OregonChassis) e).setVersion(null);
      } else if (e instanceof SystemStatusLED) {
        e.disable();
      }
    }
  }

  // No status polling for the container.
  public SnmpVarBind[] getStatusVar() {
    return null;
  }

  /**
   * Nothing to update, since getStatusVar() requests no variables.
   */
  public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
  }

}
