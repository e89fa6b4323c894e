/*
 * A dialog for calculating flow load balance: the user types source and destination FC ids into an
 * editable two-column table and sets the number of ISLs, the VSAN and the OxId. Calculate passes
 * all of this to a `LoadBalancing` instance, then shows whatever text that call appended to a
 * `StringBuffer` in the results area. Every button goes through `actionPerformed`, which first
 * commits any cell being edited, and then through `action`, which picks a branch from the first
 * letter of the command. `fetchFlows` turns the table rows into `{source, destination}` pairs of
 * 24-bit ids and checks that every pair lies between the same two domains.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FlowLoadBalance extends JDialog implements ActionListener, ListSelectionListener {
	private static final int ISOLA_PLATFORMTYPE = 1;

	/** the table data display */
	private KTableModel _tableModel;
	private SnmpKTable _table;
	private JButton[] _buttons;
	private JTextArea _results;

	private FieldPanel _oxId;
	private FieldPanel _numIsls;
	private JComboBox _vsanCombo;
	private JLabel _vsanLabel;
	private static final String VSAN_Text = "VSAN:";

	/**
	 * Created on the first Calculate and reused for every later one.
	 */
	private LoadBalancing _lb;

	public FlowLoadBalance(JFrame parent) {
		super(parent);
		setTitle("Flow Load Balance Calculator - DCNM-SAN");

		Box p = new Box(BoxLayout.Y_AXIS);

		JPanel notePane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		notePane.add(new JLabel("Note: Gen-1 Modules on 95xx switches are not supported.", JLabel.LEFT));
		p.add(notePane);

		p.add(new DialogSeparator(
				"Enter Flows By FC Id (port optional).  Eg 0a01 -> 0b12,0b13"));

		_tableModel = new KTableModel();
		_tableModel.setData(new Array());
		_tableModel.setHeaders(new String[] { "Source", "Destinations" });
		_tableModel.setEditable(new boolean[] { true, true });

		_table = new SnmpKTable(_tableModel);
		_table.setSortable(true);
		// Row selection drives the enabled state of Remove, through `valueChanged`.
		_table.getSelectionModel().addListSelectionListener(this);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.getColumnModel().getColumn(0).setPreferredWidth(50);
		_table.getColumnModel().getColumn(1).setPreferredWidth(340);

		JScrollPane sp = new JScrollPane(_table);
		sp.setPreferredSize(new Dimension(400, 120));
		p.add(sp);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 4));
		_buttons = DialogUtil.buildButtons(new String[] { "Add", "Remove" },
				this);
		for (int i = 0; i < _buttons.length; i++) {
			buttonPanel.add(_buttons[i]);
		}
		// Remove starts disabled because no row is selected yet.
		_buttons[1].setEnabled(false);
		p.add(buttonPanel);

		JLabel labels[] = DialogUtil.buildLabels(new String[] { "Number of ISLs:",
				VSAN_Text, "OxId:" });

		JComponent values[] = new JComponent[] {
				_numIsls = new FieldPanel(3, 4, 2, 16),
				_vsanCombo = new JComboBox(getFabricVSANs()),
				_oxId = new FieldPanel(6,
						new JLabel(" 0x0000..0xffff (Unused in FICON)")) };

		// keep a reference to the vsan label
		for (JLabel lbl : labels) {
			// The labels come back as a plain array, so the VSAN label is found by matching its
			// text.
			if (lbl.getText().equals(VSAN_Text)) {
				_vsanLabel = lbl;
				break;
			}
		}

		JPanel dp = DialogUtil.buildPanel(labels, values);
		p.add(dp);

		p.add(new DialogSeparator("Recommended Topology"));

		sp = new JScrollPane(_results = new JTextArea());
		sp.setPreferredSize(new Dimension(400, 200));
		p.add(sp);

		// Calculate and Close also report to this dialog, and `action` tells them apart by
		// command.
		DialogUtil.buildDialog(this, parent, p,
				DialogUtil.buildButtons(new String[] { "Calculate", "Close" }, this));

		setResizable(true);
	}

	/**
	 * Parses each row as hex. An id of at most `0xffff` is a 4-digit domain/area id and is shifted
	 * left 8 bits, so "0a01" gives `0x0a0100`, while "0a0113" stays as it is. A row where both
	 * cells are empty is skipped. A row with only one cell filled fails in `Integer.parseInt` on
	 * the empty string. Each destination in the comma list gives its own pair, so "0a01 ->
	 * 0b12,0b13" gives two flows.
	 */
	private int[][] fetchFlows() throws Exception {
		ArrayList flows = new ArrayList();
		int max = _tableModel.getRowCount();
		for (int i = 0; i < max; i++) {
			String srcStr = _tableModel.getValueAt(i, 0).toString();
			String dstStr = _tableModel.getValueAt(i, 1).toString();
			if (!srcStr.equals("") || !dstStr.equals("")) {
				int src = Integer.parseInt(srcStr, 16);
				if (src <= 0xffff)
					src = src << 8;
				if (src > 0xffffff)
					throw new Exception("Flow id '" + srcStr
							+ "' must be in range 000000..ffffff");
				String[] dsts = StringUtil.tokenize(dstStr, ",");
				for (int j = 0; j < dsts.length; j++) {
					int dst = Integer.parseInt(dsts[j], 16);
					if (dst <= 0xffff)
						dst = dst << 8;
					if (dst > 0xffffff)
						throw new Exception("Flow id '" + dsts[j]
								+ "' must be in range 000000..ffffff");

					flows.add(new int[] { src, dst });
				}
			}
		}
		// An empty table, or one with only blank rows, ends here.
		if (flows.size() == 0)
			throw new Exception("Please define some flows");

		int[][] fl = (int[][]) flows.toArray(new int[flows.size()][]);

		// enforce same domain pair for all flows
		int sourceDid = fl[0][0] >> 16;
		int destDid = fl[0][1] >> 16;
		if (sourceDid == destDid)
			throw new Exception("Flow is local to Domain Id "
					+ Integer.toHexString(destDid));
		// Later flows may run in either direction between the two domains. A third domain, or a
		// flow whose two ends share a domain, is rejected.
		for (int i = 1; i < fl.length; i++) {
			int sid = fl[i][0] >> 16;
			if ((sid != sourceDid) && (sid != destDid))
				throw new Exception("Extra Domain Id " + Integer.toHexString(sid));
			int did = fl[i][1] >> 16;
			if ((did != sourceDid) && (did != destDid))
				throw new Exception("Extra Domain Id " + Integer.toHexString(did));
			if (sid == did)
				throw new Exception("Flow is local to Domain Id "
						+ Integer.toHexString(did));
		}

		return fl;
	}

	/**
	 * Copies the fabric's VSANs into a list and sorts it by the `Vsan` natural ordering, so the
	 * combo box lists them in that order.
	 */
	private Vsan[] getFabricVSANs() {
		Fabric f = ClientController.getInstance().getFabric();
		Collection vsanCollection = f.getVsansCollection();
		List<Vsan> vsanList = new ArrayList<Vsan>();

		Iterator it = vsanCollection.iterator();
		while (it.hasNext()) {
			Vsan vsan = (Vsan) it.next();

			vsanList.add(vsan);
		}
		Collections.sort(vsanList);

		Vsan vsans[] = vsanList.toArray(new Vsan[vsanList.size()]);
		return vsans;
	}

	public void valueChanged(ListSelectionEvent e) {
		// The loop starts at index 1, so Add stays enabled and only the buttons after it follow
		// the selection.
		boolean isSelected = _table.getSelectedRowCount() > 0;
		for (int i = 1; i < _buttons.length; i++) {
			_buttons[i].setEnabled(isSelected);
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Committing the edit first means Add, Remove and Calculate read the value just typed, not
		// the old cell value.
		if (_table.isEditing()) {
			// "remember" any current editing text and stop editing any cell
			_table.editingStopped(null);
		}
		action(_tableModel.getData(), ((AbstractButton) e.getSource())
				.getActionCommand());
	}

	private void action(Array data, String cmd) {
		// Calculate and Close share the first letter 'C'; that branch checks the second letter to
		// separate them.
		switch (cmd.charAt(0)) {
		case 'A': // Add
			// A new row has empty cells, which `fetchFlows` ignores until they are filled in.
			data.addElement(new Object[] { "", "", null });
			_tableModel.fireTableDataChanged();
			break;

		case 'R': { // Remove
			int[] selectedRows = _table.getSelectedRows();
			// Rows are removed from the highest selected index down, so each removal leaves the
			// indices still to be removed unchanged.
			for (int i = selectedRows.length - 1; i >= 0; i--) {
				data.removeElementAt(selectedRows[i]);
			}
			_tableModel.fireTableDataChanged();
			break;
		}

		case 'C': // Calculate or Close
			if (cmd.charAt(1) != 'a') {
				dispose();
				break;
			}
			if (_lb == null) {
				_lb = new LoadBalancing();
			}

			// The platform type is fixed at 1. The VSAN id stays 1 unless a `Vsan` is selected.
			int platformType = 1;
			int vsanId = 1;
			StringBuffer sb = new StringBuffer();

			try {
				int oxId = 0;
				String oxs = _oxId.getText().trim();
				if (oxs.length() > 0) {
					// An optional "0x" prefix is dropped, so "0x00ff" gives 255; a
					// blank field leaves OxId at 0.
					if (oxs.startsWith("0x") || oxs.startsWith("0X")) {
						oxs = oxs.substring(2);
					}
					oxId = Integer.parseInt(oxs, 16);
				}

				// get the vsan that was selected
				Object obj = _vsanCombo.getSelectedItem();
				if (obj != null && obj instanceof Vsan) {
					Vsan vsan = (Vsan) obj;

					vsanId = vsan.getVsanId();
				}

				// `fetchFlows` runs inside the try block, so its range and domain messages reach
				// the user through the error dialog below.
				_lb.computeBestTopology(platformType, 0, fetchFlows(), _numIsls
						.getInt(), oxId, sb, // StringBuffer with output
						vsanId);
			} catch (Exception ex) {
				Util.errorMessage(this, ex);
			}

			// The results area is replaced even after an error and then shows only what was
			// appended before the failure.
			_results.setText("");
			_results.append(sb.toString());

			break;
		}
	}
}
