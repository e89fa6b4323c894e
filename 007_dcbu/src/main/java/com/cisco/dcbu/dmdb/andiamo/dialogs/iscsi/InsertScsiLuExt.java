/*
 * Insert form for SCSI LU extension rows. It prefills and hides the first three fields and turns
 * the local and remote LUN fields into SnmpIscsiLun values. After each insert it bumps field 2, so
 * that repeated inserts get fresh indices.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import javax.swing.JTextField;

public class InsertScsiLuExt extends InsertForm {

	int LOCALLUN = 4;
	int REMOTELUN = 7;

	public InsertScsiLuExt(InsertDialog parentdialog, EditTable editor) {
		super(parentdialog, editor);
	}

	protected void build() {
		super.build();
		// Fields 0 and 1 are fixed to 1. Field 2 becomes the third element of the last index plus
		// one, or 1 when there is no last index; for example, a last index of {1, 1, 4} gives 5.
		int []index = getLastIndex();
		((JTextField) _values[0]).setText("1");
		((JTextField) _values[1]).setText("1");
		((JTextField) _values[2]).setText(Integer.toString(index == null ? 1 : index[2] + 1));
		
		setComponentVisibleAt(0, false);
		setComponentVisibleAt(1, false);
		setComponentVisibleAt(2, false);
	}

	protected SnmpVar getComponentValue(int i) throws NumberFormatException,
			Exception {

		// The check goes through the index getters, so a subclass that overrides them moves the
		// LUN conversion to other fields.
		if (i == getLocalLUNLIndex() || i == getRemoteLUNIndex()) {
			String lun = ((JTextField) _values[i]).getText();
			return new SnmpIscsiLun(lun);
		}
		return super.getComponentValue(i);
	}

	protected void insert() throws Exception {
		super.insert();
		// This is reached only when super.insert returns without throwing. Field 2 going from 5 to
		// 6 readies the next row.
		int index = Integer.parseInt(getComponentText(2)) + 1;
		setComponentText(2, Integer.toString(index));
	}
	
	int getLocalLUNLIndex() {
		return LOCALLUN;
	}
	int getRemoteLUNIndex() {
		return REMOTELUN;
	}
}
