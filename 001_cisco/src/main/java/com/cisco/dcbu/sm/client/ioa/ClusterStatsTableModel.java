/*
 * Read-only table model that lists cluster member switches, one row each with name, IP, site,
 * master flag and license text. updateData turns a list of Switch objects into row arrays. Each
 * row has an extra slot past the visible columns that holds the Switch itself, and getObjectIndex
 * reports that slot.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;

import java.util.ArrayList;

// Cluster Status Table Model
public class ClusterStatsTableModel extends IOATableModel implements
		ContextSensitiveTableModel {
	private static final long serialVersionUID = 1L;
	final static String LABELS[] = { "Switch", "IP Address", "Site", "Master",
			"IOA License" };
	final static int NAME = 0;
	final static int IP = 1;
	final static int SITE = 2;
	final static int MASTER = 3;
	final static int LICENSE = 4;
	/**
	 * Hidden slot holding the source Switch; LABELS has no header for it.
	 */
	final static int THEOBJECT = 5;

	ClusterStatsTableModel() {
		setHeaders(LABELS);
	}

	@Override
	public int getObjectIndex() {
		return THEOBJECT;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public Class<?> getCellClassAt(int row, int column) {
		// The master column is reported as Boolean so the grid treats its value as a Boolean
		// rather than text; other columns return null for the default.
		if (column == MASTER)
			return Boolean.class;
		else
			return null;
	}

	@Override
	public ConverterContext getConverterContextAt(int row, int column) {
		return null; // use default converter
	}

	@Override
	public EditorContext getEditorContextAt(int row, int column) {
		return null; // use default editor
	}

	/**
	 * Each element must be a Switch or the cast throws ClassCastException; a null list produces an
	 * empty table.
	 */
	public void updateData(ArrayList memberList) {
		/* Create the table data */
		ArrayList<Object[]> theData = new ArrayList<Object[]>();
		if (memberList != null) {
			for (Object theMember : memberList) {
				Switch theSwitch = (Switch) theMember;
				Object[] o = new Object[getObjectArraySize()];
				o[NAME] = theSwitch.getName();
				o[IP] = theSwitch.getIpAddress();
				o[SITE] = theSwitch.getSiteName();
				o[MASTER] = theSwitch.isMaster();
				o[LICENSE] = Switch
						.getLicenseString(theSwitch.getDiplayLicense());
				o[THEOBJECT] = theSwitch;
				theData.add(o);
			}
		}
		setData(theData);
	}
}
