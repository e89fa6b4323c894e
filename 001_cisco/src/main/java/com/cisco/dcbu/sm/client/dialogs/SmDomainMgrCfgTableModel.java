package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.SmTableModel;

/** Table model for the domain-manager configuration; warns before
 * a disruptive restart is applied.
 */
public class SmDomainMgrCfgTableModel extends SmTableModel {

   static final int DISRUPTIVE = 2;

   /**
    * Asks the user to confirm before dmRestart is set to DISRUPTIVE (2) on the selected switches.
    */
   protected void setSpecialAttr() {
      setCellChecker(new SmTableModelCellChecker[] {
         new SmTableModelCellChecker("dmRestart", new int[] {DISRUPTIVE},
            "<html>You've selected to perform a disruptive restart <br>" +
            "to the domain-manager on the selected switches.<p>" +
            "Are you sure you want to continue?</html>")
            });
   }

}
