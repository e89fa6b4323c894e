/*
 * Card element that lays out its LEDs and ports, polls two SNMP values and paints the software
 * version onto the view. getStatusVar builds the request bindings from STATUS_VAR, and setStatus
 * must receive the replies in that same order at offset and offset+1. A Chassis_10 parent selects
 * the vertical image and the local child positions; other parents fall back to the inherited
 * layout. _version holds the last painted version, so an unchanged value skips redrawing, and
 * resetAction asks for confirmation before writing the module admin status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Card_40000001
extends Card_1
{
  /**
   * Order matters: index 0 is read per card and index 1 as a scalar; buildStatusVar and setStatus
   * both rely on it.
   */
  private static final int[][] STATUS_VAR = {
    MibNode.get("entPhysicalSoftwareRev").getOid(),
    MibNode.get("cRFStatusUnitId").getOid()};

  private static final Class[] CHILDREN = {
      CardStatusLED.class, SystemStatusLED.class,
      PowerMgmtStatusLED.class, ActiveSupStatusLED.class,
      MgmtPort.class, Pcmcia.class, ConsolePort.class
  };

  /**
   * Each position table holds one {x, y} pair and is used only when the parent is a Chassis_10.
   */
  private static final int[][] _PortPos = {{9, 113}};
  private static final int[][] _PcmciaPos = {{9, 182}};
  private static final int[][] _StatusLEDPos = {{1, 12}};
  private static final int[][] _SystemLEDPos = {{1, 24}};
  private static final int[][] _ActiveSupLEDPos = {{1, 37}};
  private static final int[][] _PowerMgmtLEDPos = {{1, 48}};
  private static final int[][] _ConsolePos = {{9, 85}};

  /**
   * Null until the first paint, so the equality check cannot skip the first drawing.
   */
  private String _version;

  @Override
  public int[][] getChildPos(Class child)
  {
    if (!(_parent instanceof Chassis_10))
      return super.getChildPos(child);

    if (child == MgmtPort.class)
      return _PortPos;

    if (child == Pcmcia.class)
      return _PcmciaPos;

    if (child == ActiveSupStatusLED.class)
      return _ActiveSupLEDPos;

    if (child == PowerMgmtStatusLED.class)
      return _PowerMgmtLEDPos;

    if (child == SystemStatusLED.class)
      return _SystemLEDPos;

    if (child == ConsolePort.class)
      return _ConsolePos;

    // Any class not matched above, including CardStatusLED, gets the status LED position.
    return _StatusLEDPos;
  }

  @Override
  public Class[] getChildren()
  {
    return CHILDREN;
  }

  @Override
  public void disable()
  {
    // Scans every element in the current view, not only this card's children, and disables each
    // SystemStatusLED and PowerMgmtStatusLED it finds.
    final Array elements = DeviceManager.getInstance().getView()
        .getElements();

    for (int i= elements.size() - 1; i >= 0; i--)
    {
      PhysicalElement e = (PhysicalElement)elements.elementAt(i);

      if (e instanceof SystemStatusLED
          || e instanceof PowerMgmtStatusLED)
      {
        e.disable();
      }
    }
  }

  @Override
  public SnmpVarBind[] getStatusVar()
  {
    return buildStatusVar(STATUS_VAR);
  }

  @Override
  public SnmpVarBind[] buildStatusVar(int[][] oids)
  {
    final SnmpVarBind[] vb = new SnmpVarBind[oids.length];

    // Expects at least two OIDs: the first is indexed by this card's status index, the second by
    // 0.
    vb[0] = new SnmpVarBind(new SnmpOID(oids[0], getStatusVarIndex(_index)));
    vb[1] = new SnmpVarBind(new SnmpOID(oids[1], new int[] { 0 }));
    return vb;
  }

  @Override
  public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
  throws RediscoverException
  {
    String version = varBindList.get(offset).getVar().toString();
    // The active unit id must be an SnmpInt, or the cast fails.
    final int activeSup = ((SnmpInt)varBindList.get(offset + 1).getVar()).getValue();

    // When this card's first index equals the active unit and Discover accepts the version,
    // nothing is painted here.
    if ((_index[0] == activeSup) && Discover.setSysVersionFrmSup(version))
      return;

    if(_version!=null && version.equals(_version))
    {
      return;
    }

    Graphics g = view.getOffscreenImage().getGraphics();
    g.setFont(Port._ModeFont);
    final Rectangle r = this.getRect();
    // With an earlier version already on screen, a dark grey pass is drawn at the label position
    // before the white text.
    if(_version!=null)
    {
      if(this.getParent() instanceof Chassis_10)
      {
        Graphics2D g2=(Graphics2D)g;
        g.setColor(new Color(66, 66, 66));
        g2.setFont(Port._ModeFont);
        AffineTransform at=new AffineTransform();
        // For an 8-character version the label starts 29 px left of the right edge and 30 + 8*3 =
        // 54 px above the bottom, then is rotated a quarter turn to run down the card.
        at.setToTranslation(r.x + r.width - 29, r.y + r.height - (30 + version.length()*3));
        g2.transform(at);
        at.setToRotation(Math.PI/2);
        g2.transform(at);
        g2.drawString(version, 0.0f, 0.0f);
        g2.transform(at);
        g2.dispose();
      }
      else
      {
        g.setColor(new Color(66, 66, 66));
        g.drawString(_version, r.x + r.width
            - (30 + _version.length()*3), r.y + r.height - 5);
      }
    }
    // Other parents get horizontal text 20 px above the bottom edge, shifted left by the same
    // length rule.
    if(this.getParent() instanceof Chassis_10)
    {
      Graphics2D g2=(Graphics2D)g;
      g.setColor(Color.white);
      g2.setFont(Port._ModeFont);
      AffineTransform at=new AffineTransform();
      at.setToTranslation(r.x + r.width - 29, r.y + r.height - (30 + version.length()*3));
      g2.transform(at);
      at.setToRotation(Math.PI/2);
      g2.transform(at);
      g2.drawString(version, 0.0f, 0.0f);
      g2.transform(at);
      g2.dispose();
    }
    else
    {

      g.setColor(Color.white);
      g.drawString(version, r.x + r.width
          - (30 + version.length()*3), r.y + r.height - 20);
      g.dispose();
    }
    // Recorded only after drawing, so the next call compares against what is now shown.
    _version = version;
  }

  @Override
  public String getToolTipText()
  {
    // Built once and cached; an active card yields "Active . Status: " followed by getStatus().
    if (_toolTipText == null)
    {
      final StringBuffer sb = new StringBuffer(200);

      if (this.getIndex()[0] == _activeSup)
        sb.append("Active ");
      else
        sb.append("Standby ");

      sb.append(". Status: ");
      sb.append(this.getStatus());
      _toolTipText = sb.toString();
    }

    return _toolTipText;

  }

  @Override
  public String getBitmap()
  {
    return _parent instanceof Chassis_10 ?
        "card-40000001.gif" :
          "card-40000001_horizontal.gif";
  }

  @Override
  public void resetAction(final PhysicalElement[] selected)
  {
    // hotStandby holds only for standby status code 9 and selects the wording used when this card
    // is the active one.
    final boolean hotStandby = (DmSystem.getStandbySupStatus() == 9);
    final boolean isActive = this.getIndex()[0] == _activeSup;
    final JFrame parent = (JFrame)SwingUtilities
        .windowForComponent(DeviceManager.getInstance().getView());

    final String msg =
        !isActive ?
            "Do you want to reset the module?" :
              hotStandby ?
                  "<html>Do you want to switch to standby ? <br>A timeout may be seen because of the RESET."
                  :
                    "Reseting a non-HA switch may cause traffic disruption and lose pending config changes,<br>A timeout may be seen because of the RESET.\nContinue?";
        // Default is No; closing the dialog also returns a value other than 0 and cancels.
        final int result = JOptionPane.showOptionDialog(
            parent,
            msg,
            parent.getTitle(),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            new String[] { "Yes", "No" }, "No");

        if (result != 0) // User != "Yes"
          return;

        // Writes 3 to cefcModuleAdminStatus on every selected element through applyAll.
        applyAll(selected, "cefcModuleAdminStatus", new SnmpInt(3), true);
  }
}
