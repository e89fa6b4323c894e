/*
 * Colors the fan element from per-fan SNMP status values. getNumberOfFans splits the fans into
 * modules and power-supply fans according to the parent chassis class and stores both counts,
 * which setStatus then reads. setStatus picks a color and a status string, and isUpStatus and the
 * tooltip follow that string.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.Fan;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

/**
 * Oregon/AG Eugene (UCS)/AG fan
 */
public class OregonFan extends Fan {

   /**
    * Status value counted as a failed fan; setStatus counts status 2 as up.
    */
   protected static final int DOWN = 3;
   protected static final int WARNING = 4;
   /**
    * Set by getNumberOfFans; the first count of status entries are fan modules and the rest are
    * power-supply fans.
    */
   protected int fanModulesExcludingPowerSupplyFans, powerSupplyFans;

   /**
    * Builds one status var bind per fan, starting at the fan offset.
    */
   @Override
   public SnmpVarBind[] getStatusVar() {
      int numOfFans = getNumberOfFans();
      int fanOffset = getFanOffset();
      SnmpVarBind[] vb = new SnmpVarBind[numOfFans];
      for (int i = 0; i < vb.length; i++) {
         // One OID per fan, e.g. offset 5 with six fans gives indices 5 to 10 under the first
         // status column.
         vb[i] = new SnmpVarBind(new SnmpOID(STATUS_VAR[0], fanOffset + i));
      }
      return vb;
   }


   /**
    * When the parent is not a Chassis the fields keep their earlier values, starting at 0, so the
    * count may be 0.
    */
   protected int getNumberOfFans() {

      // The fan layout depends on the parent chassis: SAT820 and Eugene
      // are identified by their class, anything else is treated as a
      // "main" chassis
      if (_parent != null && _parent instanceof Chassis) {
         Chassis chassis =
            (Chassis)_parent;
         if (_parent instanceof Chassis_Sat_820) {
            fanModulesExcludingPowerSupplyFans = 1;
            powerSupplyFans = 2;
         } else if (_parent instanceof Chassis_Eugene) {
            fanModulesExcludingPowerSupplyFans = 5;
            powerSupplyFans = 4;
         } else {
            fanModulesExcludingPowerSupplyFans = 2;
            powerSupplyFans = 4;
         }
      }

      // A chassis of neither special class gives 2 + 4 = 6 fans.
      return fanModulesExcludingPowerSupplyFans + powerSupplyFans;
   }

   // return tool tip text for this fan
   public String getToolTipText() {
      if (_toolTipText == null) {
         _toolTipText = getHTMLToolTipText();
      }
      return _toolTipText;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
         throws RediscoverException {
      // Recomputes the fan split before reading values, so the module count used below matches the
      // parent chassis.
      setStatus(varBindList, offset, getNumberOfFans(), view);
   }

   public void setStatus(VarBindList varBindList,
                         int offset,
                         int numOfFans,
                         PhysicalView view) {
      int upFanModulesExcPowerSupplyFans = 0;
      int downFanModulesExcPowerSupplyFans = 0;
      boolean allPresentPSFansAreUp = true;
      Color color;

      // The status array is reused while its length matches and reallocated otherwise.
      if (_status == null || _status.length != numOfFans)
         _status = new int[numOfFans];

      for (int i = 0; i < numOfFans; i++)
         _status[i] = varBindList.intValue(i + offset);

      // Number of fan modules excluding the power supply fans.
      for (int i = 0; i < fanModulesExcludingPowerSupplyFans; i++) {
         // Only status 2 and DOWN are counted; other values count as neither up nor down.
         switch (_status[i]) {
            case 2:
               upFanModulesExcPowerSupplyFans++;
               break;

            case DOWN:
               downFanModulesExcPowerSupplyFans++;
               break;

            default:
               break;

         }
      }

      // Only consider the fans that are present
      for (int i = fanModulesExcludingPowerSupplyFans; i < numOfFans; i++) {
         // Any power-supply fan reporting DOWN ends the scan; other values are ignored.
         switch (_status[i]) {

            case DOWN:
               allPresentPSFansAreUp = false;
               break;

            default:
               break;
         }
         if (!allPresentPSFansAreUp) break;
      }

      color = Color.orange;
      String statusStr = "someFailed/notPresent"; //needed for tooltip string
      // All modules up and no power-supply fan down gives up; all modules down gives down;
      // anything else stays orange, e.g. two modules reporting 2 and 3. With zero modules both
      // counts match, so the result is up, or down if a power-supply fan is down.
      if (upFanModulesExcPowerSupplyFans == fanModulesExcludingPowerSupplyFans && allPresentPSFansAreUp) {
         color = AbstractPort._Colors[0];
         statusStr = "up";
      } else if (downFanModulesExcPowerSupplyFans == fanModulesExcludingPowerSupplyFans) {
         color = AbstractPort._Colors[2];
         statusStr = "down";
      }

      // The cached tooltip is dropped only when the status string changes.
      if  (!statusStr.equals(_statusString)) {
        _statusString = statusStr;
        _toolTipText = null;
      }
      view.updateImage(_image, _rect.x, _rect.y, color);
   }

   protected boolean isUpStatus() {
      return _statusString.equalsIgnoreCase("up");
   }

   protected String getStatusForTooltip() {
     return (_statusString);
   }
}
