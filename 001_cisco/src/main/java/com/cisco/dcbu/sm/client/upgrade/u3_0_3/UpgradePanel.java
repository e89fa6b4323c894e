/*
 * Supplies the shared base for the upgrade wizard's pages. Each page keeps the parent frame and
 * one Upgrade object, and its setters and getters forward straight to that object, so every page
 * reads and writes the same upgrade settings. Navigation goes through the wizard by panel-name
 * constants, and messages go to Util dialogs or to a scrollable dialog for long text. Table
 * builders make a model through the overridable buildTableModel and createTable hooks, then add
 * header handling, sorting and a popup menu. dispose clears the Upgrade reference, so the
 * forwarding methods must not run after it.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Base class for upgrade panels.
 * <p/>
 */
abstract class UpgradePanel extends WizardPanel {
	static final ImageIcon ICON = Util.loadIcon("icons/software.gif");
	JFrame _parent;
	Upgrade _upgrade;

	/**
	 * Version that isOlderThan12 compares each switch against.
	 */
	static SwitchVersion CUT_OFF_VER = new SwitchVersion("1.2(1)");

	UpgradePanel(String title, String desc, JFrame parent, UpgradeWizard wiz, Upgrade upgrade) {
		super(title, desc, wiz, ICON);
		_parent = parent;
		_upgrade = upgrade;
	}

	///CLOVER:OFF

	public void dispose() {
		// Once this runs, every forwarding method below that touches _upgrade throws
		// NullPointerException.
		_upgrade = null;
	}

	void show(String panel) {
		getWizard().show(panel);
	}

	void showSwitchPanel() {
		show(UpgradeWizard.SWITCH_PANEL);
	}

	void showImagePanel() {
		show(UpgradeWizard.IMAGE_PANEL);
	}

	void showBootVarPanel() {
		show(UpgradeWizard.BOOT_VAR_PANEL);
	}

	void showFlashFilePanel() {
		show(UpgradeWizard.FLASH_FILE_PANEL);
	}

	void showAttrPanel() {
		show(UpgradeWizard.ATTR_PANEL);
	}

	void showFinalPanel() {
		show(UpgradeWizard.FINAL_PANEL);
	}

	void error(String msg) {
		Util.errorMessage(_parent, msg);
	}

	void error(Exception ex) {
		Util.errorMessage(_parent, ex);
	}

	void info(String msg) {
		info(msg, false);
	}

	void info(String msg, boolean scrollPane) {
		// True opens a resizable dialog whose text area scrolls; false uses the plain Util info
		// message.
		if (scrollPane) {
			MessageScrollPaneDlg dlg = new MessageScrollPaneDlg(msg);
			dlg.setVisible(true);
		} else {
			Util.infoMessage(_parent, msg, false);
		}
	}

	/**
	 * Builds a table with the specified columns and data.
	 * An optional attrs specifies the cols that are editable.
	 */
	protected SnmpKTable buildTable(String[] cols, boolean[] attrs, Array data) {
		// The model gets its data and headers before the table is built around it; with attrs
		// null, editability stays as the model's default.
		SnmpTableModel model = buildTableModel();
		model.setData(data);
		model.setHeaders(cols);
		if (attrs != null)
			model.setEditable(attrs);
		SnmpKTable table = createTable(model);
		table.getTableHeader().addMouseListener(new HeaderListener());
		table.setSortable(true);
		table.addPopupMenu();

		return table;
	}

	/**
	 * Builds a table with the specified columns and data.
	 * An optional attrs specifies the cols that are editable.
	 * sortStatus specifies whether the table is sortable.
	 */
	protected SnmpKTable buildTable(String[] cols, boolean[] attrs, Array data, boolean sortStatus) {
		SnmpTableModel model = buildTableModel();
		model.setData(data);
		model.setHeaders(cols);
		if (attrs != null)
			model.setEditable(attrs);
		SnmpKTable table = createTable(model);
		// When sorting is off no HeaderListener is attached, so setAllowedAddRemoveColumn later
		// finds nothing to configure on this table.
		if (sortStatus)
			table.getTableHeader().addMouseListener(new HeaderListener());
		table.setSortable(sortStatus);
		table.addPopupMenu();

		return table;
	}

	/**
	 * Build the table model for the table.
	 * Subclasses can override to use a custom table model.
	 */
	protected SnmpTableModel buildTableModel() {
		return new SnmpTableModel();
	}
	
	/**
	 * Builds a model table from specified the list of mibs.
	 * It shows all instances.
	 */
	protected SnmpKTable buildMibTable(String[] vars) {
		SnmpTableModel model = buildTableModel();
		// Unlike buildTable, no data is passed in; the model is built from the given variable
		// names.
		model.build(vars, new String[0], 0);
		SnmpKTable table = createTable(model);
		table.getTableHeader().addMouseListener(new HeaderListener());
		table.setSortable(true);
		table.addPopupMenu();
		return table;
	}

	/**
	 * Builds the table for table model.
	 * Note that subclasses can override to return custom table.
	 */
	protected SnmpKTable createTable(SnmpTableModel model) {
		return new SnmpKTable(model);
	}

	static SnmpTableModel getModel(SnmpKTable table) {
		// Throws ClassCastException if the table's model is not an SnmpTableModel; tables made by
		// the builders here always satisfy this.
		return (SnmpTableModel) table.getModel();
	}

	static Array getData(SnmpKTable table) {
		return getModel(table).getData();
	}

	///CLOVER:ON

	void setSwitches(Switch[] sws) {
		_upgrade.setSwitches(sws);
	}

	boolean isLocal() {
		return _upgrade.isLocal();
	}

	void setLocal(boolean local) {
		_upgrade.setLocal(local);
	}

	void setImages(ImageSpec[] specs) {
		_upgrade.setImages(specs);
	}

	void setBootVars(ImageSpec[] specs) {
		_upgrade.setBootVars(specs);
	}

	void setIgnoreVersion(boolean ignore) {
		_upgrade.setIgnoreVersion(ignore);
	}

	void setIgnoreInstall(boolean ignore) {
		_upgrade.setIgnoreInstall(ignore);
	}

	void setCopyImageOnly(boolean copyOnly) {
		_upgrade.setCopyImageOnly(copyOnly);
	}

	void setParallelInstall(boolean parallel) {
		_upgrade.setParallelInstall(parallel);
	}

	Switch[] getSwitches() {
		return _upgrade.getSwitches();
	}

	ImageSpec[] getImages() {
		return _upgrade.getImages();
	}

	boolean getIgnoreVersion() {
		return _upgrade.getIgnoreVersion();
	}

	boolean skipImageDownload() {
		return _upgrade.skipDownload();
	}

	// Helper method to check if switch version is older than 1.2(1)
	static boolean isOlderThan12(Switch sw) {
		return new SwitchVersion(sw.getVersion()).lessThan(CUT_OFF_VER);
	}

	/**
	 * Takes as standby the first card, in array order, that has interface type 5 and sits outside
	 * the active slot. The result is true only when the active slot number is higher. For example,
	 * active 6 with a standby in 5 gives true, and active 5 with a standby in 6 gives false. With
	 * no other supervisor, standby equals active and the result is false.
	 */
	static boolean isActiveSup2(Switch sw) {
		int active = sw.getActiveSupSlot();
		int standby = active; // Assume same one if no sup2

		Card[] cards = sw.getCards();

		if (cards != null) {
			for (int i = 0; i < cards.length; i++) {
				// Interface type 5 marks a supervisor card
				if (cards[i] != null && cards[i].getSlotId() != active && cards[i].getIfType() == 5) {
					standby = cards[i].getSlotId();
					break;
				}
			}
		}
		return (active > standby);
	}

	/**
	 * Uses the same supervisor match as isActiveSup2 and returns the first match's software
	 * revision; null when the card list is null or holds no match.
	 */
	static String getStandbyVersion(Switch sw) {
		String version = null;
		int active = sw.getActiveSupSlot();
		Card[] cards = sw.getCards();

		if (cards != null) {
			for (int i = 0; i < cards.length; i++) {
				if (cards[i] != null && cards[i].getSlotId() != active && cards[i].getIfType() == 5) {
					version = cards[i].getSoftwareRevision();
					return version;
				}
			}
		}
		return null;
	}

	static boolean sameImage(String model1, String model2) {
		// Throws NullPointerException when model1 is null; a null model2 just gives false.
		return model1.equals(model2);
	}

	/** Returns the software image model of the switch. */
	static String getBareModel(Switch sw) {
		return sw.getSwImgModel();
	}

	/** Gets the boot variables for this switch. */
	String[] getBootVars(Switch sw) {
		// The switch argument is ignored; every call builds a new array of the same four names, so
		// a caller may change its copy.
		final String[] OLD_VALS = new String[] { "system", "kickstart", "asm-sfn", "ssi" };
		return OLD_VALS;
	}

	/** Configure all header listeners with the same allowAddRemoveColumn property. */
	void setAllowedAddRemoveColumn(SnmpKTable table, boolean allow) {
		MouseListener[] listeners = table.getTableHeader().getMouseListeners();
		// Only HeaderListener instances are changed; any other mouse listener on the header is
		// skipped.
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof HeaderListener)
				((HeaderListener) listeners[i]).setAllowAddRemoveColumn(allow);
		}
	}
	
	/**
	 * Shows long info text read-only in a scroll pane, parented to the outer panel's frame.
	 */
	class MessageScrollPaneDlg extends JDialog implements ActionListener {
		public MessageScrollPaneDlg(String message) {
			super(_parent);

			JTextArea content = new JTextArea(message);
			content.setEditable(false);

			// Title
			String title = null;
			// The title is copied from the top frame or dialog above the parent; if the root is
			// neither, the title stays null.
			Window w = (Window)SwingUtilities.getRoot(_parent);
			if (w != null) {
				if (w instanceof JFrame) {
					JFrame frame = (JFrame)w;
					title = frame.getTitle();
				} else if (w instanceof JDialog) {
					JDialog dialog = (JDialog)w;
					title = dialog.getTitle();
				}
			}
			this.setTitle(title);

			JScrollPane sp = new JScrollPane(content);

			JPanel panel1 = new JPanel(new BorderLayout());
			panel1.add("Center", sp);

			// Buttons
			String[] btns = new String[] {"Close"};
			// The single Close button reports to this dialog's actionPerformed.
			DialogUtil.buildDialog(this, _parent, panel1, DialogUtil.buildButtons(btns, this));

			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			this.setResizable(true);

		}

		public void actionPerformed(ActionEvent e) {
			String cmd = ((JButton)e.getSource()).getText();
			try {
				// Both branches dispose, so any button closes the dialog; a failure is reported
				// against the browser's data view, not this dialog.
				switch (cmd.charAt(0)) {
				case 'C':
					dispose();
					break;
				default:
					dispose();
					break;
				}
			} catch (Exception ex) {
				Util.errorMessage(BrowserFrame.getDataView(), ex);
			}
		}


	}	
}
