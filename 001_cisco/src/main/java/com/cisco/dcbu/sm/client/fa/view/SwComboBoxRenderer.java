/*
 * Renders each switch item of a combo box by its name through the default list renderer; any other
 * item, null included, is passed on unchanged.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows the switches of a combo box by name.
 */
public class SwComboBoxRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// The name, not the switch object, is given to the default renderer, so the text shown is
		// the switch name.
		Object shown = value instanceof SwitchBase ? ((SwitchBase) value).getName() : value;
		return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
	}
}
