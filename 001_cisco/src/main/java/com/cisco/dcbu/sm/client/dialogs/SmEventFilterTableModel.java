package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
*
* Table model with a modified Filter toolbar panel that adds an 'All'
* checkbox that selects/valid/invalidates all rows.<br>
*/
public class SmEventFilterTableModel extends SmTableModel implements
		ActionListener {
	JPanel _newToolbar, _actPanel;

	JCheckBox _allChkBox;

	/**
	 * First column the "All" checkbox toggles; the no-arg constructor uses 1.
	 */
	int _startColumn;

	public SmEventFilterTableModel() {
		this(1);
	}

	public SmEventFilterTableModel(int startColumn) {
		DataView dataView = BrowserFrame.getDataView();

		_actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		_allChkBox = new JCheckBox("All");
		_allChkBox.setToolTipText("Enable/Disable All Traps");
		_allChkBox.addActionListener(this);
		_actPanel.add(_allChkBox);

		// The panel built here replaces the data view's toolbar; the "All" checkbox goes before
		// the default buttons.
		JPanel _newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
		_newToolbar.add(_actPanel);
		_newToolbar.add(dataView.getDefaultButtonPanel());

		// Replace the original Filter toolbar with a new one
		dataView.replaceButtonPanel(_newToolbar);

		_startColumn = startColumn;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JCheckBox) {
			boolean bAll = ((JCheckBox) e.getSource()).isSelected();

			// Set every active cell of each row to the checkbox state
			for (int rowN = 0; rowN < _responseData.size(); rowN++) {
				Object[] row = (Object[]) _responseData.elementAt(rowN);
				// colEnd works out to row.length - 2, e.g. length 6 with start 1 toggles columns
				// 1..4, leaving the last column untouched.
				int cols = (row.length - _startColumn) - 1;
				int colEnd = (_startColumn + cols) - 1;

				for (int colN = _startColumn; colN <= colEnd; colN++) {
					// Inactive cells keep their value.
					if (isCellActive(rowN, colN)) {
						setValueAt((bAll) ? Boolean.TRUE : Boolean.FALSE, rowN, colN);
					}
				}
			}
		}
	}
}
