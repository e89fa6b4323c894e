/*
 * Shows a device's flash files in a dialog without an OK button and adds a Copy button in front of
 * the inherited ones. Pressing Copy opens the shared "Copy_Files" dialog through DialogListener
 * and fills it from this dialog: the selected tree row gives source and destination, and with no
 * selection the device combo gives the destination. Hiding this dialog also removes and hides that
 * copy dialog.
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

public class EditFlashFilesCLI extends FlashFileDialog {
    public EditFlashFilesCLI(SnmpPeer inPeer) throws SnmpException {
        super(inPeer, DeviceManager.getInstance(),null,
         Discover.isSysVersionGreaterThanEqual("6.2(1)"),
         Discover.isSysVersionGreaterThanEqual("6.2(1)"));
        setShowOKButton(false);
        setTitle(Discover.getDeviceName() + " - Flash Files");
    }
	public void setVisible(boolean show){
		
		// Hiding this dialog also unregisters and hides the copy dialog, so it does not stay open
		// without it.
		if(show == false){
				// close the copy dialog together with this one
				DMDialog d = (DMDialog)DialogListener.getInstance().getDialog("Copy_Files");
				if(d != null){
					DialogListener.getInstance().remove("Copy_Files");
					d.setVisible(false);
				}
			}
		super.setVisible(show);
	}
    public Array getButtons() {
        Array btn = super.getButtons();
        // doIt treats any button whose action command begins with 'o' as this Copy button, so
        // other buttons must not use such commands.
        btn.insertElementAt("C&opy...", 0);
        return btn;
    }
    protected void doIt(ActionEvent e) {

		if(e.getSource() instanceof JButton) {
			String actionCommand = e.getActionCommand();
			if(actionCommand.charAt(0)=='o'){
				boolean isBuilt = false;
				int[] index = new int[] {0};
				DMDialog copyDlg = DialogListener.getInstance().dialogAction("Copy_Files",index);
				if(copyDlg != null){
					((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setFlashFile(this);
					((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setCFSButton();
					
					// A selected row supplies its full path as destination, and also as source
					// when it is a file rather than a directory.
					if(_treeTable.getSelectedRows().length > 0) {
						// update destination field data
						int row = _treeTable.getSelectedRow();
						FlashFileRow selectedFlashFile = (FlashFileRow)_treeTable.getFileNodeForRow(row);
						String file = selectedFlashFile.getFullPath();
						if(selectedFlashFile.getFile().isFile()){
							((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setSource(file);
						}
						((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setDestinationDevice(selectedFlashFile.getFullPath());
					} else {
						// update destination field data
						((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setDestinationDevice((String)_deviceCombo.getSelectedItem());
					}
					
					copyDlg.setTitle(Discover.getDeviceName() + " - Copy Files   ");
					// Places the copy dialog next to the button that was pressed.
					copyDlg.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
															(JComponent)e.getSource(),
															copyDlg.getSize()));
				}
			}
			else{	
				super.doIt(e);
			}
		}
		else{	
			super.doIt(e);
		}
	}
    /**
     * Every action goes through doIt, which handles only the Copy button itself and passes
     * everything else to the superclass.
     */
    public void actionPerformed(ActionEvent e) {
        doIt(e);
    }
}
