package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.ChartDialog;
import com.cisco.dcbu.dm.ChartModel;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;

import javax.swing.JFrame;

public class IscsiConnectionChartDialog extends ChartDialog {

	public IscsiConnectionChartDialog(DMDialog parentDialog, int colType, SnmpKTable skt, int[] innerreg, int[] outerreg, String title, boolean oidsuffix) throws Exception {		
		super((JFrame) parentDialog.getParent(), colType, skt, innerreg, outerreg, title, oidsuffix);
	}
	/**
	 * Shows the connections in the title by their id only (the text before
	 * the first colon).
	 */
	protected String getSubTitle(SnmpTableModel model, int[] rows, int[] cols) {
		String s = super.getSubTitle(model, rows, cols);
		// A subtitle with no colon is kept whole but still gets the "Id " prefix, e.g. "3:x" gives
		// "Id 3".
		int i = s.indexOf(':');
		if (i != -1) {
			s = s.substring(0, i);
		}
		return "Id " + s;
	}

	/**
	 * Make the chart model a bit differently (see ConChartModel).
	 */
	protected ChartModel buildModel(SnmpKTable skt, int[] rows, int[] cols, int mode, boolean isjs) throws Exception {
		return new ConChartModel(skt, rows, cols, mode, isjs);
	}

	/**
	 * Chart model whose row labels are "Id X", X being the text of the first
	 * column before its first colon.
	 */
	static class ConChartModel extends ChartModel {
		public ConChartModel(SnmpKTable skt, int[] rows, int[] cols, int mode, boolean isjs) throws Exception {
			super(skt, rows, cols, mode, isjs);
		}

		protected String getRowLabel(SnmpTableModel m, int[] rows, int i) {
			String s = m.getValueAt(rows[i], 0).toString();
			int k = s.indexOf(':');
			// Unlike the subtitle, a label with no colon is returned as it is, without "Id ".
			if (k != -1) {
				s = "Id " + s.substring(0, k);
			}
			return s;
		}
	}

}
