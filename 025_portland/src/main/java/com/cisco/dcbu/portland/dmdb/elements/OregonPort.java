/*
 * Fibre Channel port element that caches its HTML tooltip and describes its status as up with a
 * role, down, or a cause label read from the MIB.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class OregonPort extends Port {

   public OregonPort() {
   }

   public String getToolTipText() {
      if (_toolTipText == null) {
         _toolTipText = getHTMLToolTipText();
      }
      return _toolTipText;
   }

   protected boolean isUpStatus() {
      return (_status == 1);
   }


   /**
    * Status 1 gives up plus the port role, e.g. an F port with unit type 2 gives up, Control Unit;
    * status 2 gives down; other values look up _cause among the fcIfOperStatusCause enums, which
    * are loaded on first use.
    */
   protected String getStatusForTooltip() {
      StringBuffer sb = new StringBuffer(10);
      if (_status == 1) {
         sb.append("up");
         if (_isEPort) {
            sb.append(", ISL");
         } else if (_isTEPort) {
            sb.append(", Multi-VSAN ISL");
         } else if (_isFPort) {
            switch (_unitType) {
               case 1:
                  sb.append(", Channel");
                  break;
               case 2:
                  sb.append(", Control Unit");
                  break;
               default:
                  sb.append(", Host/Storage");
            }
         }
      } else if (_status == 2) {
         sb.append("down");
      }
      else {
         if (_OperStatusReasons == null)
            _OperStatusReasons = MibNode.get("fcIfOperStatusCause").getEnums();
         sb.append(MibEnum.getLabel(_OperStatusReasons, _cause));
      }
      return sb.toString();
   }

}
