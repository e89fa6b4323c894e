/*
 * Reuses the SCSI LU insert form, but takes the local and remote LUN from fields 5 and 6 and also
 * hides fields 3 and 4.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;

public class InsertIscsiTargetLunMapping extends InsertScsiLuExt {
	int LOCALLUN = 5;
	int REMOTELUN = 6;

	public InsertIscsiTargetLunMapping(InsertDialog parentdialog, EditTable editor) {
		super(parentdialog, editor);
	}

	protected void build() {
		super.build();
		setComponentVisibleAt(3, false);
		setComponentVisibleAt(4, false);

	}

	int getLocalLUNLIndex() {
		return LOCALLUN;
	}

	int getRemoteLUNIndex() {
		return REMOTELUN;
	}
}
