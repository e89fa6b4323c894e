/*
 * A non-selectable container that stacks a core switch and its FEX satellite chassis vertically in
 * the physical view. Construction walks entPhysicalVendorType over entity indices 998000 to
 * 1000000 and fills static parallel arrays of classes, ids and types. Entry 0 is the core switch,
 * with id and type -1. getSize instantiates each class to measure its bitmap and fills _SwitchPos,
 * which getChildPos returns, so positions exist only after getSize has run. hotSwapChecking
 * repeats the walk and throws RediscoverException on any difference, and closeDevice clears all of
 * the shared static state.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.portland.dmdb.elements.Chassis_Sat;

import java.awt.Dimension;
import java.awt.Image;
import java.util.HashMap;

public abstract class Chassis_Container extends PhysicalElement {

	final Class _Children[] = { Chassis.class };
	/**
	 * All switch state is static, so every instance shares it and each new instance's discovery
	 * overwrites it. Index i of each array describes the same switch.
	 */
	protected static Class[] _SwitchClasses;
	protected static int[] _SwitchIds;
	protected static int[] _SwitchTypes;
	protected static int[][] _SwitchPos;
	protected static int[] _UnSupportedSwitchIds;
	/**
	 * Holds a collapsed flag per FEX id. The map is created once and kept across rediscovery until
	 * closeDevice, so values set through setSatSwitchCollapsed survive a hot swap.
	 */
	protected static HashMap<Integer, Boolean> _CollapsedSatSwitchesMap;

	/**
	 * A failed discovery only sets a status message. The arrays then hold only the core switch.
	 */
	public Chassis_Container() {
		try {
			discoverSwitches();
		} catch (Exception e) {
			String failedMsg = "Failed to retrieve FEX switch information.";
			DeviceManager.getInstance().setStatus(failedMsg);
			DefaultLogger._DefLogger.debug(failedMsg + " " + e.getMessage());
			// The fallback holds just the core switch; _SwitchPos and the collapse map are left as
			// they were.
			_SwitchClasses = new Class[] { getCoreSwitchClass() };
			_SwitchIds = new int[] { -1 };
			_SwitchTypes = new int[] { -1 };
			_UnSupportedSwitchIds = new int[1];
		}
	}

	public static void closeDevice() {
		_SwitchClasses = null;
		_SwitchIds = null;
		_SwitchTypes = null;
		_SwitchPos = null;
		_UnSupportedSwitchIds = null;
		_CollapsedSatSwitchesMap = null;
	}

	// unknown switches are treated as collapsed
	public static boolean isSatSwitchCollapsed(int switchId) {
		return !_CollapsedSatSwitchesMap.containsKey(switchId)
				|| _CollapsedSatSwitchesMap.get(switchId).booleanValue();
	}

	public static void setSatSwitchCollapsed(int switchId, boolean minimized) {
		_CollapsedSatSwitchesMap.put(switchId, minimized);
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public Class[] getChildren() {
		_index = new int[] { -1 };
		return _Children;
	}

	@Override
	public Dimension getSize() {
		int width = 0, height = 0;
		_SwitchPos = new int[_SwitchClasses.length][];
		try {
			for (int i = 0; i < _SwitchClasses.length; i++) {
				// Each switch sits at x 0, with y equal to the summed heights of the bitmaps above
				// it. For example, a 400-pixel core followed by a 60-pixel FEX gives positions
				// (0,0) and (0,400) and a total height of 460.
				_SwitchPos[i] = new int[] { 0, height };
				Chassis chassis = (Chassis) _SwitchClasses[i]
						.getConstructor((Class[]) null).newInstance(
								(Object[]) null);
				// The satellite id and type are set before getBitmap is called, so a satellite can
				// pick its image from them; Chassis_Sat_Abstract instances also receive the core
				// class.
				if (chassis instanceof Chassis_Sat) {
					((Chassis_Sat) chassis).setSatSwitchId(_SwitchIds[i]);
					((Chassis_Sat) chassis).setSatSwitchType(_SwitchTypes[i]);
				} else if (chassis instanceof Chassis_Sat_Abstract) {
					((Chassis_Sat_Abstract) chassis)
							.setSatSwitchId(_SwitchIds[i]);
					((Chassis_Sat_Abstract) chassis)
							.setSatSwitchType(_SwitchTypes[i]);
					((Chassis_Sat_Abstract) chassis)
							.setCoreSwitchClass(getCoreSwitchClass());
				}
				String bitmap = chassis.getBitmap();
				Image img = Discover.getInstance().getImage(bitmap);
				// Width is taken from the last image measured, not the widest one.
				width = img.getWidth(null);
				height += img.getHeight(null);
			}
		} catch (Exception e) {
			String failedMsg = "Failed to calculate the chassis container size.";
			DeviceManager.getInstance().setStatus(failedMsg);
			DefaultLogger._DefLogger.debug(failedMsg + " " + e.getMessage());
		}
		return new Dimension(width, height);
	}

	@Override
	public int[][] getChildPos(Class child) {
		return _SwitchPos;
	}

	@Override
	public Class[] getChildSubclass(Class child) throws Exception {
		if (child == Chassis.class) {
			return _SwitchClasses;
		}
		return null;
	}

	@Override
	public int[] getChildIndex(Class child, int index) {
		// Only child position 0 gets an index; any other position yields null.
		if (index == 0) {
			return new int[] { 0 };
		}
		return null;
	}

	public int[] getSwitchIds() {
		return _SwitchIds;
	}

	public int[] getSwitchTypes() {
		return _SwitchTypes;
	}

	public Class[] getSwitchClsses() {
		return _SwitchClasses;
	}

	public abstract Class getCoreSwitchClass();

	protected void discoverSwitches() throws Exception {

		String suf = getSatSwitchClassPrefix() + "_";

		// Entity indices 998000 up to 1000000 are walked. A FEX row's id is its index minus
		// 998000, so 998101 gives id 101.
		int MAX_SWITCH_NUMBER = 1000000;
		int FEX_CHASSIS_OID_BASE = MAX_SWITCH_NUMBER - 2000;

		VarBindList vbl = new VarBindList(1);

		int[] fexOid = MibNode.get("entPhysicalVendorType").getOid();
		vbl.add(fexOid);

		SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl,
				0, new int[] { FEX_CHASSIS_OID_BASE },
				new int[] { MAX_SWITCH_NUMBER });

		VarBindList rspVbl = rspPdu.getVariables();
		int size = rspVbl.size();
		// Arrays are sized for every returned row plus the core switch at index 0; rows skipped
		// below leave trailing default entries.
		_SwitchClasses = new Class[size + 1];
		_SwitchIds = new int[size + 1];
		_SwitchTypes = new int[size + 1];
		_UnSupportedSwitchIds = new int[size + 1];
		if (_CollapsedSatSwitchesMap == null) {
			_CollapsedSatSwitchesMap = new HashMap<Integer, Boolean>(size + 1);
		}
		_SwitchIds[0] = -1;
		_SwitchTypes[0] = -1;
		_SwitchClasses[0] = getCoreSwitchClass();

		int i = 1;

		for (SnmpVarBind vb : rspVbl) {
			// skip values that are not OIDs (type 6)
			if (vb.getVar().getType() != 6) {
				continue;
			}

			int[] oid = vb.getOid().getValue();

			int vendorId[] = ((SnmpOID) vb.getVar()).getValue();

			int type = vendorId[vendorId.length - 1];

			_SwitchIds[i] = oid[oid.length - 1] - FEX_CHASSIS_OID_BASE;
			_SwitchTypes[i] = type;
			// New ids start collapsed, while ids already in the map keep their earlier state.
			if (!_CollapsedSatSwitchesMap.containsKey(_SwitchIds[i])) {
				_CollapsedSatSwitchesMap.put(_SwitchIds[i], true);
			}
			try {
				// The class name is this package's Chassis_Sat_ plus the type, so type 913
				// resolves to Chassis_Sat_913. An unknown type falls back to the unsupported
				// class, and its type is kept in _UnSupportedSwitchIds.
				_SwitchClasses[i] = Class.forName(suf + type);
				i++;
			} catch (ClassNotFoundException ex) {
				_SwitchClasses[i] = getUnSupportedSwitchClass();
				_UnSupportedSwitchIds[i] = type;
				i++;
			}

		}
	}

	public void hotSwapChecking() throws Exception {

		int MAX_SWITCH_NUMBER = 1000000;
		int FEX_CHASSIS_OID_BASE = MAX_SWITCH_NUMBER - 2000;
		VarBindList vbl = new VarBindList(1);

		int[] fexOid = MibNode.get("entPhysicalVendorType").getOid();
		vbl.add(fexOid);

		SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(Discover.getPeer(), vbl,
				0, new int[] { FEX_CHASSIS_OID_BASE },
				new int[] { MAX_SWITCH_NUMBER });

		VarBindList rspVbl = rspPdu.getVariables();

		int size = rspVbl.size();
		// These are built the same way discoverSwitches builds the stored arrays, including index
		// 0 set to -1 and defaults left by skipped rows, so an unchanged device compares equal.
		int[] cur_SwitchIds = new int[size + 1];
		int[] cur_SwitchTypes = new int[size + 1];

		cur_SwitchIds[0] = -1;
		cur_SwitchTypes[0] = -1;

		int i = 1;
		for (SnmpVarBind vb : rspVbl) {
			if (vb.getVar().getType() != 6) {
				continue;
			}

			int[] oid = vb.getOid().getValue();

			int vendorId[] = ((SnmpOID) vb.getVar()).getValue();
			int type = vendorId[vendorId.length - 1];

			cur_SwitchIds[i] = oid[oid.length - 1] - FEX_CHASSIS_OID_BASE;
			cur_SwitchTypes[i] = type;
			i++;
		}

		// A different row count shows up as a length mismatch, and a changed id or type at the
		// same position shows up in the loop below.
		if ((cur_SwitchIds.length == _SwitchIds.length)
				&& (cur_SwitchTypes.length == _SwitchTypes.length)) {

			if (cur_SwitchIds.length != cur_SwitchTypes.length) {
				throw new RediscoverException(" FEX id and type mismatched.");
			}

			for (i = 0; i < cur_SwitchIds.length; i++) {
				if ((cur_SwitchIds[i] != _SwitchIds[i])
						|| (cur_SwitchTypes[i] != _SwitchTypes[i])) {
					throw new RediscoverException(
							" FEX inserted/removed/changed.");
				}
			}
		} else {
			throw new RediscoverException(" FEX inserted/removed.");
		}
	}

	@Override
	public void disable() {
		// do nothing here
	}

	@Override
	public SnmpVarBind[] getStatusVar() {

		// publish the FEX ids to the system summary
		if ((_SwitchIds != null) && (_SwitchIds.length > 1)) {

			// There is one slot per non-core entry; the core's -1 id is skipped.
			Object[] swList = new Object[_SwitchIds.length - 1];

			int i = 0;
			for (int swId : _SwitchIds) {
				if (swId != -1) {
					swList[i] = new Integer(swId);
					i++;
				}
			}
			// The ids reach the system summary as a side effect, and the method returns no status
			// variables.
			DmSystem.setFexSummary(swList);
		}
		return null;
	}

	@Override
	public void setStatus(VarBindList varBindList, int offset,
			PhysicalView modView) throws RediscoverException {
		return;
	}

	protected String getSatSwitchClassPrefix() {
		String pkgName = getClass().getPackage().getName();
		return pkgName + ".Chassis_Sat";
	}

	protected Class getUnSupportedSwitchClass() {
		return Chassis_Unsupported_Sat_Abstract.class;
	}
}
