package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows the LUNs of one initiator-target path in a combo box; the tool tip names the path.
 */
class LunInfoCellRenderer extends DefaultListCellRenderer {
	private final DDMLunITL _itl;

	public LunInfoCellRenderer(DDMLunITL itl) {
		_itl = itl;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setToolTipText(_itl == null ? null : _itl.toString());
		return this;
	}
}
