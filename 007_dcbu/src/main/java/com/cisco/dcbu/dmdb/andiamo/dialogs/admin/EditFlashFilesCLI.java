/*
 * Flash file browser dialog that adds a Copy button. The button opens the shared Copy_Files dialog
 * and pre-fills it from the current selection, and hiding this dialog also hides that copy dialog.
 * All action events go through doIt, which handles the copy command itself and passes every other
 * event to the base dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.mds.flash.FlashFile;
import com.cisco.dcbu.lib.mds.flash.FlashFileDialog;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A simple extension of the FlashFile dialog to allow
 * copying. The copy dialog is opened from this dialog.
 */
public class EditFlashFilesCLI extends FlashFileDialog {
	/**
	 * The constructor drops the OK button, sets the title and shows the dialog, so callers get
	 * back a dialog that is already on screen.
	 */
	public EditFlashFilesCLI(SnmpPeer peer) throws SnmpException { 
		super(peer, DeviceManager.getInstance(), null);
		setShowOKButton(false);
		setTitle(Discover.getDeviceName()+" - Flash Files");
		setVisible(true);
	}

	public void setVisible(boolean visible) {
		// Only on hide, the Copy_Files dialog is removed from the DialogListener and hidden, so it
		// does not stay open after this dialog goes away.
		if(!visible) {
			// get the transfer dialog and hide it too
			DMDialog d = DialogListener.getInstance().getDialog("Copy_Files");
			if(d != null) {
				DialogListener.getInstance().remove("Copy_Files");
				d.setVisible(false);
		}
		}
		super.setVisible(visible);
	}

	public Array getButtons() {
		Array btn = super.getButtons();
		btn.insertElementAt("C&opy...",0);
		return btn;
	}

	protected void doIt(ActionEvent e) 
	{
		if(e.getSource() instanceof JButton) {
				String cmd = e.getActionCommand();
				// Only button events whose command starts with 'o' are copy requests; other
				// buttons and non-button events go to the base dialog.
				if(cmd.charAt(0) == 'o') {
					boolean isBuilt = false;
					int[] index = new int[]{0};
					DMDialog copyDlg = DialogListener.getInstance().dialogAction("Copy_Files",index);
					
					if(copyDlg != null){ // copy dialog may not be available
						((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setFlashFile(this);
						((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setCFSButton();
						// With a selection, only the first selected row is used: a file row sets
						// both the copy source and the destination device, while a directory row
						// sets only the destination. With no selection, the device combo's choice
						// becomes the destination.
						if(_treeTable.getSelectedRows().length>0) {
							int row = _treeTable.getSelectedRow();
							FlashFile selectedFlashFile = (FlashFile) _treeTable.getFileNodeForRow(row);
							String file = selectedFlashFile.getFullPath();
							if (selectedFlashFile.getFile().isFile()) {
								((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setSource(file);
								((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setDestinationDevice(selectedFlashFile.getFile().getPath());
							}else {
								((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setDestinationDevice(selectedFlashFile.getFullPath());
								
							}	
						}else{
							((EditCopyImageBothWayForm)copyDlg.getPanel(0)).setDestinationDevice((String)_deviceCombo.getSelectedItem());
						}
						copyDlg.setTitle(Discover.getDeviceName()+" - Copy Files   ");
						// Places the copy dialog on screen relative to the button that was
						// pressed.
						copyDlg.setLocation(DialogUtil.getPointOnScreen(new Point(0,0), (JComponent)e.getSource(), copyDlg.getSize()));
					}
				} 
				else {
					super.doIt(e);
				}
			} else {
				super.doIt(e);
			}		
	}
	
	/**
	 * Every action event is routed through doIt.
	 */
	public void actionPerformed(ActionEvent e) {
		doIt(e);
	}
	
}
