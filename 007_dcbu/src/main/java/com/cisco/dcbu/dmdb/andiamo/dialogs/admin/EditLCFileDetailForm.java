/*
 * Read-only form that shows the text of a license file. The last value of the form's index is a
 * row count, and get bulk-fetches that many clmLicenseFileRowContents rows under the remaining
 * index. It joins the rows one per line into a scrolling text area.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
*  Form showing the contents of a license file.
*/
public class EditLCFileDetailForm extends EditForm {

	static final int NOROW = 0; 
	static final int CONTAIN = 1;
	
	JTextArea _fileContent;
	
	public EditLCFileDetailForm(String[] vars) {
		super(vars);
	}	

	protected void build() {
		super.build();
		// Hides the first field entirely and only the label of the second, so the text area built
		// for index 1 is the sole visible field.
		_labels[0].setVisible(false);
		_values[0].setVisible(false);
		_labels[1].setVisible(false);
		
		// remove the help button
		getButton('H').setVisible(false);
	}
	
	protected void get() {
		
		// Example: the index {5, 40} fetches under the prefix {5} with 40 bulk repetitions.
		int[] index = getIndex();
		
		// the last index is for the row number 
		int noOfRow = index[index.length-1];
		
		// cut off the last index when fetching
		int[] newIndex = new int[index.length-1];
		
		System.arraycopy(index, 0, newIndex, 0, newIndex.length);
		
		VarBindList vbl = new VarBindList(1);
		vbl.add(
			new SnmpVarBind(
				new SnmpOID(MibNode.get("clmLicenseFileRowContents").getOid(), newIndex)));
		
		try {
			SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, noOfRow);
			// one line per varbind
			vbl = resp.getVariables();
			
			// if no row
			if (vbl.size()==0) {
				_fileContent.setText("");			
			}
			else {
				StringBuffer sb = new StringBuffer(vbl.size());
				for (int i=0;i<vbl.size();i++) {
					sb.append(vbl.stringValue(i));
					sb.append("\n");
				}
				_fileContent.setText(sb.toString());
			}
		} catch(SnmpException ex) {
			// A failed fetch clears the text instead of showing an error.
			_fileContent.setText("");
		}
	}	
	
	protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index) {
		// Index 1 is the file contents field: it gets a read-only, word-wrapping text area inside
		// a 350x200 scroll pane, with the label background.
		if (index==1) {
			_fileContent = new JTextArea();
			_fileContent.setEditable(false);
			_fileContent.setWrapStyleWord(true);
			_fileContent.setLineWrap(true);
			_fileContent.setBackground((Color)UIManager.getDefaults().get("Label.background"));
			_fileContent.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp = new JScrollPane(_fileContent);
			sp.setPreferredSize(new Dimension(350, 200));
			return sp;
		}
		return super.buildNonEditableComponent(mibVar, mibNode, index);
	}
}  // EOF
