/*
 * Base for chassis drawings in this package: it declares the child elements a chassis holds,
 * supplies their subclasses and SNMP indexes, and polls status. Fan subclasses come from card
 * discovery over the slot count the subclass reports. Every status poll appends one
 * software-revision variable after the regular status variables. getStatusVar records where that
 * variable sits in _verVarOffset and setStatus reads it from there, so getStatusVar must run
 * before setStatus. When the revision differs from the last one seen, it is redrawn and stored.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.portland.dmdb.OregonDmSystem;

import java.awt.Point;

public abstract class OregonChassis extends Chassis {

  /**
   * A single OID, the entity software revision, which is polled even while the chassis is
   * collapsed.
   */
  private static final int STATUS_VAR[][] = { MibNode.get("entPhysicalSoftwareRev").getOid(), };

  Class[] _Children = { OregonFan.class, OregonPower.class, SystemStatusLED.class, MgmtPort.class, Card.class,
      ConsolePort.class, };

  static Class[] _MgmtPortClass = { MgmtPort.class, };

  static Class[] _SystemClass = { SystemStatusLED.class, };

  static Class[] _ConsolePortClass = { ConsolePort.class, };

  /**
   * Position of the revision variable within the array built by getStatusVar, counted from this
   * element's offset.
   */
  protected int _verVarOffset;
  /**
   * Last revision drawn; while it is null, the next setStatus always redraws.
   */
  protected String _version;

  public OregonChassis() {
  }

  public abstract Point getVersionStringOffset();

  public Class[] getChildren() {
    return _Children;
  }

  protected String getCardClassPrefix() {
    return getClass().getPackage().getName() + ".Card";
  }

  protected Class getUnSupportedCardClass(int slotNum) {
    return UnsupportedGEMSCard.class;
  }

  @Override
  public Class[] getChildSubclass(Class child) throws Exception {
    if (child == OregonFan.class) {
      return discoverCards();
    } else if (child == MgmtPort.class) {
      return _MgmtPortClass;
    } else if (child == SystemStatusLED.class) {
      return _SystemClass;
    } else if (child == ConsolePort.class) {
      return _ConsolePortClass;
    } else if (child == OregonPower.class) {
      return null;
    }
    return super.getChildSubclass(child);
  }

  @Override
  public int[] getChildIndex(Class child, int index) {
    if (child == MgmtPort.class) {
      int[] ifIndex = new int[1];
      // Support for Management interface secondary naming.
      try {
        // Resolves the ifIndex of the interface named mgmt plus the child index, for example mgmt0
        // for index 0.
        ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt" + Integer.toString(index));
      } catch (IllegalArgumentException ex) {
        // If the name cannot be resolved, the index stays 0.
      }
      return ifIndex;
    } else if (child == SystemStatusLED.class) {
      return new int[] { 22, 2 };
    } else if (child == ConsolePort.class) {
      return new int[] { 0 }; // Only one Console port
    } else if (child == OregonFan.class) {
      return new int[] { _FanOffset };
    } else if (child == OregonPower.class) {
      return _PSIndex[index];
    }
    return super.getChildIndex(child, index);
  }

  protected Class[] discoverCards() throws Exception {
    return discoverCards(getNumberOfSlot());
  }

  public void disable() {
    Array elements = DeviceManager.getInstance().getView().getElements();
    for (int i = elements.size() - 1; i >= 0; i--) {
      PhysicalElement e = (PhysicalElement) elements.elementAt(i);
      if (e instanceof SystemStatusLED) {
        e.disable();
      }
    }
  }

  protected SnmpVarBind[] buildHotSwapStatusVar() {
    return buildHotSwapStatusVar(getNumberOfSlot(), getNumberOfPowerSupplies());
  }

  protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
    // A collapsed chassis skips hot-swap checks, matching getStatusVar, which then leaves out the
    // regular status variables.
    if (!isCollapsed()) {
      hotSwap(varBindList, offset, view, getNumberOfSlot(), getNumberOfPowerSupplies());
    }
  }

  @Override
  public SnmpVarBind[] getStatusVar() {
    SnmpVarBind[] var = null;
    // When collapsed, only the revision variable is polled.
    if (!isCollapsed())
      var = super.getStatusVar();
    if (var == null)
      var = new SnmpVarBind[0];
    SnmpVarBind[] verVar = buildStatusVar(STATUS_VAR);
    SnmpVarBind[] vbs = new SnmpVarBind[var.length + 1];
    // Regular variables go first and the revision last; for example, 5 regular variables give a
    // 6-element array with the revision at index 5, and 5 becomes _verVarOffset.
    System.arraycopy(var, 0, vbs, 0, vbs.length - 1);
    System.arraycopy(verVar, 0, vbs, vbs.length - 1, 1);
    _verVarOffset = var.length;
    return vbs;
  }

  /**
   * Always false here; an override returning true stops regular status polling and hot-swap checks
   * but keeps revision polling.
   */
  public boolean isCollapsed() {
    return false;
  }

  @Override
  public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
    if (!isCollapsed())
      super.setStatus(varBindList, offset, view);

    // The offset points at this element's first variable, so adding _verVarOffset reaches the
    // appended revision.
    offset += _verVarOffset;
    String version = varBindList.get(offset).getVar().toString();
    // Redraws only on a change, passing both the new and the previous string to the printer.
    if (_version == null || !_version.equals(version)) {
      Point p = getVersionStringOffset();
      OregonDmSystem.printVersionString(view, version, _version, p.x, p.y);
      setVersion(version);
    }
  }
  
  /**
   * Setting null, as the container's disable does, makes the next setStatus redraw the revision.
   */
  protected void setVersion(String version) {
    _version = version;
  }

  public int[] getStatusVarIndex(int[] index) {
    // The supplied index is ignored; the result is always the single value getCardOffset() + 1.
    int[] cardIndex = { getCardOffset() + 1 };
    return cardIndex;
  }

  protected int getChassisType() {
    // The chassis type is the last component of the device's sysObjectID.
    int[] oid = Discover.getSysObjectID();
    return oid[oid.length - 1];
  }
}
