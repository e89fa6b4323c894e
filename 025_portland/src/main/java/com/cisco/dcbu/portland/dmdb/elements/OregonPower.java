/*
 * Power supply element that counts status 2 as up and takes its tooltip status text from the
 * cefcFRUPowerOperStatus MIB labels.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Power;
import com.cisco.dcbu.lib.snmp.MibNode;

public class OregonPower extends Power {

   /**
    * {@inheritDoc}
    */
   public String getToolTipText() {
      if (_toolTipText == null) {
         _toolTipText = getHTMLToolTipText();
      }
      return _toolTipText;
   }

   protected boolean isUpStatus() {
     return (_status == 2);
   }

   /**
    * Returns the label whose enum value equals the status, or n/a when none matches.
    */
   protected String getStatusForTooltip() {
     // lazily load the power status labels
      if (_States == null)
         _States = MibNode.get("cefcFRUPowerOperStatus").getEnums();
      for (int i = 0; i < _States.length; i++)
         if (_status == _States[i].getValue())
            return _States[i].getLabel();
      return "n/a";
   }
}
