/*
 * Flash-file browser for the discovered switch that adds a copy button at the front of the button
 * list. Pressing it opens the registered "Copy_Files" dialog and links its
 * EditCopyImageBothWayForm back to this browser. It then prefills the form from the selected tree
 * row or the selected device. Hiding the browser also hides and unregisters that copy dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.mds.flash.FlashFileDialog;
import com.cisco.dcbu.lib.mds.flash.FlashFileRow;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;

public class EditFlashFilesCLI extends FlashFileDialog
{
  public EditFlashFilesCLI(SnmpPeer peer) throws SnmpException 
  {
    // Both trailing flags are true only when the switch version is at least 6.2(1).
    super(peer, DeviceManager.getInstance(), null, Discover.isSysVersionGreaterThanEqual("6.2(1)"), Discover.isSysVersionGreaterThanEqual("6.2(1)"));
    this.setShowOKButton(false);
  	setTitle(Discover.getDeviceName() + " - Flash Files");
  }
  
  public void setVisible(boolean visible)
  {
    // The copy dialog is closed with the browser so it is not left open on its own.
    if (!visible) {
      DMDialog d = DialogListener.getInstance().getDialog("Copy_Files");
      if (d != null) {
        DialogListener.getInstance().remove("Copy_Files");
        d.setVisible(false);
      }
    }
    super.setVisible(visible);
  }
  
  public Array getButtons()
  {
    Array btn = super.getButtons();
    // Inserted first; doIt treats a button whose action command starts with 'o' as this copy
    // button.
    btn.insertElementAt("C&opy...", 0);
    return btn;
  }
  
  
  protected void doIt(ActionEvent e)
  {
    // Events from anything other than a button go straight to the base handling.
    if (!(e.getSource() instanceof JButton)) {
      super.doIt(e);
      return;
    }
    
    String action = e.getActionCommand();
    if(action.charAt(0) == 'o') {
   
      boolean isBuilt = false;

        int[] index = new int[]{0};
        DMDialog copyDlg = DialogListener.getInstance().dialogAction("Copy_Files", index);
        
        if (copyDlg != null) {
          ((EditCopyImageBothWayForm) copyDlg.getPanel(0)).setFlashFile(this);
          ((EditCopyImageBothWayForm) copyDlg.getPanel(0)).setCFSButton();
            // With a row selected, the path becomes the source only when it is a file, but always
            // becomes the destination. With nothing selected, the destination is the device chosen
            // in the combo.
            if (_treeTable.getSelectedRows().length > 0) {
              int row = _treeTable.getSelectedRow();
              FlashFileRow selectedFlashFile = (FlashFileRow) _treeTable.getFileNodeForRow(row);
              String file =  selectedFlashFile.getFullPath();
              if  (selectedFlashFile.getFile().isFile())
                  ((EditCopyImageBothWayForm) copyDlg.getPanel(0)).setSource(file);
                
              ((EditCopyImageBothWayForm) copyDlg.getPanel(0)).setDestinationDevice(selectedFlashFile.getFullPath());
            } else {
                ((EditCopyImageBothWayForm) copyDlg.getPanel(0)).setDestinationDevice((String) _deviceCombo.getSelectedItem());
            }
            copyDlg.setTitle(Discover.getDeviceName() + " - Copy Files   ");
               
            // Places the copy dialog relative to the pressed button.
            copyDlg.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), (JComponent) e.getSource(), copyDlg.getSize()));
        }
      }
    else
      super.doIt(e);   
       
  }
  
  /**
   * Routes every action through doIt so the copy button is intercepted.
   */
  public void actionPerformed(ActionEvent e)
  {
    doIt(e);
  }
  
  
}
