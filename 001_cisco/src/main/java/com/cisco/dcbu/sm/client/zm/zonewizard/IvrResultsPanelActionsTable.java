/*
 * Abstract base for the IVR results step tables. It holds the output area, the owning panel, the
 * save-config settings and per-row status and index arrays sized from the steps passed in.
 * buildProgreesTable builds a sortable three-column table whose third column draws each Integer as
 * a bar through HistogramRenderer. Static helpers compute free domain IDs for a set of VSANs,
 * filter switches by VSAN membership, and check VSAN-to-AFID maps for mismatches, writing any
 * message into a buffer the caller passes in. Subclasses supply the progress, refresh, finish and
 * save-config behaviour.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Histogram;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.CopyTopologyAction;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.OutputTextArea;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.afidVsanSwitches;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingConstants;

abstract class IvrResultsPanelActionsTable implements StatusIf {

	/**
	 * Resolved once when the class loads, so every instance shares the same two OID arrays.
	 */
	static final int[] _VSAN2KOID = MibNode.get("civrTopologyConfigSwitchVsan2k").getOid();
	static final int[] _VSAN4KOID = MibNode.get("civrTopologyConfigSwitchVsan4k").getOid();

	protected OutputTextArea _output;
	protected IvrResultsPanel _panel;
	protected boolean _saveConfig;
	protected String _configFile;

	protected KTable _progressTable;
	protected KTableModel _progressTableModel;
	protected boolean[] _rowStatus;

	// This is a mapping between the current Row indexes and the original indexes of the elements in ActionsTable when
	// progress table was built/shown. Using these indexes table sorting can be performed. Note that _rowStatus is
	// indexed by the original row indexes
	protected int[] _rowIndex;
	static final Color _PROGRESSBAR_CLR = new Color(200, 200, 200);
	static final int FONT_HEIGHT = 12;

	/**
	 * Both row arrays get one slot per step, so steps.length fixes how many rows can be tracked;
	 * nothing else in steps is read here.
	 */
	IvrResultsPanelActionsTable(IvrResultsPanel panel, OutputTextArea output, Object[][] steps) {
		_panel = panel;
		_output = output;
		_rowStatus = new boolean[steps.length];
		_rowIndex = new int[steps.length];
	}

	/**
	 * Each call starts from a fresh empty model; an existing KTable is reused by swapping in that
	 * model, so callers holding the table keep a valid reference.
	 */
	KTable buildProgreesTable() {
		_progressTableModel = new KTableModel();
		_progressTableModel.setHeaders(new String[] { "Step", "Action", "Progress (%)" });
		_progressTableModel.setData(new Array());

		if (_progressTable == null)
			_progressTable = new KTable(_progressTableModel);
		else
			_progressTable.setModel(_progressTableModel);

		_progressTable.setSortable(true);
		HistogramRenderer histogramRenderer = new HistogramRenderer();
		_progressTable.getColumnModel().getColumn(2).setCellRenderer(histogramRenderer);
		_progressTable.calcPreferredSize();
		_progressTable.getColumnModel().getColumn(0).setMaxWidth(30);

		// Set up Progress Bar Column width
		int clmn1Width = _progressTable.getColumnModel().getColumn(2).getPreferredWidth();
		// Max and min are set to the same preferred width, which pins the bar column so the
		// renderer's cell width set below matches the real column.
		_progressTable.getColumnModel().getColumn(2).setMaxWidth(clmn1Width);
		_progressTable.getColumnModel().getColumn(2).setMinWidth(clmn1Width);

		histogramRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		// reducing the cell width by 2 due to Jtable inter-cell spacing
		histogramRenderer.setCellWidth(_progressTable.getColumnModel().getColumn(2).getPreferredWidth() - 2);
		return _progressTable;
	}

	/************************************************************
	 *
	 * Renderer to determine what color to use in the progress bar
	 *
	 ************************************************************/
	class HistogramRenderer extends BorderCellRenderer {
		/**
		 * Created on the first non-null value and then reused for every cell, with its width fixed
		 * at that moment, so setCellWidth must run before the first paint, as buildProgreesTable
		 * does.
		 */
		Histogram _histogram;
		int _cellWidth;

		public HistogramRenderer() {
			super();
		}

		public void setCellWidth(int width) {
			_cellWidth = width;
		}

		protected void setValue(Object value) {
			if (value == null) {
			    setIcon(null);
			}
			else {
				if (_histogram == null)
				    _histogram = new Histogram(Color.white, _cellWidth, FONT_HEIGHT);
				// The cell value must be an Integer; any other type fails this cast.
				int n = ((Integer) value).intValue();
				// Zero draws a white, empty bar and any other value a grey one, labelled with the
				// number, e.g. 45 draws a grey bar marked "45".
				_histogram.setAttr((n != 0 ? _PROGRESSBAR_CLR : Color.white), Integer.toString(n), n);
				setIcon(_histogram);
			}
		}
	}

	/**
	 * no op by default
	 */
	public void dispose() {
	}

	/**
	 * Starts with domain IDs 1 to 239 and removes every ID used by a switch in any listed VSAN;
	 * e.g. switches with domains 1 and 5 leave 2-4 and 6-239, and a null list leaves all 239.
	 */
	static ArrayList buildAllowedDomainList(ArrayList vsans) {
		Switch[] switches;
		int j;
		int i;
		int did;
		Vsan v;
		ArrayList allowedDomains = new ArrayList();
		for(i = 1; i < 240; i++) {
			allowedDomains.add(new Integer(i));
		}

		if (vsans != null) {
			for (i = 0; i < vsans.size(); i++) {
				v = (Vsan) vsans.get(i);
				switches = v.getSwitches();
				if (switches != null && switches.length > 0) {
					for(j =0; j < switches.length ; j++) {
						did = switches[j].getDomainId(v.getId());
						// remove(Object) matches by Integer equality, not by index; an ID already
						// removed or outside 1-239 is simply not found.
						allowedDomains.remove(new Integer(did));
					}
				}
			}
		}
		return allowedDomains;
	}

	abstract void setProgressBar();

	abstract boolean refreshForIVR();

	protected abstract void setActionsText();

	abstract void doFinish(boolean success, String message) throws SnmpException;

	abstract void insertSaveConfigActions(boolean save, String configFile);

	/**
	 * Elements may be IvrZoneSwitch wrappers or plain Switch objects; both are reduced to a
	 * Switch, and only members of v are kept. A null list gives an empty result.
	 */
	protected static ArrayList getIvrEnabledSwitchesInVsan(Vsan v, ArrayList swLst) {
		ArrayList ivrVsanSw = new ArrayList();
		Switch sw = null;
		if (swLst != null) {
			for (int i = 0; i < swLst.size(); i++) {
				Object ob = swLst.get(i);
				if(ob instanceof IvrZoneSwitch) {
					sw = ((SmIvrZoneSwitch) ob).getSwitch();
				} else {
					sw = (Switch) ob;
				}
				if (sw.isMemberOfVsan(v)) {
					ivrVsanSw.add(sw);
				}
			}
		}
		return ivrVsanSw;
	}

	/**
	 * Keys are VSANs and values lists of afidVsanSwitches entries. An empty map returns true
	 * without clearing errBuf; otherwise the buffer is cleared first and filled only when some
	 * VSAN is reported.
	 */
	static boolean validateTopologyHashMap(HashMap map, StringBuffer errBuf, ArrayList ivrEnabledSw) {

		if (map.size() == 0)
			return true;

		errBuf.setLength(0);
		HashMap afidVsansMap = new HashMap();
		int sws;
		StringBuffer detailsBuf = new StringBuffer();
		Iterator itr = map.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry obEntry = (Map.Entry) itr.next();
			Vsan vv = (Vsan) obEntry.getKey();
			ArrayList afidWwnList = (ArrayList) obEntry.getValue();
			StringBuffer buf = new StringBuffer();
			if (afidWwnList.size() == 1) {
				afidVsanSwitches ob = (afidVsanSwitches) afidWwnList.get(0);
				if (ob._afId != 1) {
					// With a single non-default AFID, any IVR switch in the VSAN that is not in
					// that entry's switch list is reported as AFID 1 next to it, e.g. "1, 5".
					ArrayList ivrVsanSws = getIvrEnabledSwitchesInVsan(vv, ivrEnabledSw);
					for (sws = 0; sws < ob._switchList.size(); sws++) {
						Object obSws = ob._switchList.get(sws);
						if (ivrVsanSws.contains(obSws)) {
							ivrVsanSws.remove(obSws);
						}
					}
					if (ivrVsanSws.size() > 0) {
						buf.append("1, " + ob._afId);
					}

				};
			} else {
				// Lists every AFID that differs from the first one; e.g. AFIDs 2, 2, 3 give "2,
				// 3", and 2, 3, 4 give "2, 3, 4".
				int oldAfid = -1;
				for (int k = 0; k < afidWwnList.size(); k++) {
					afidVsanSwitches ob = (afidVsanSwitches) afidWwnList.get(k);
					if (k == 0) {
						oldAfid = ob._afId;
					} else {

						if (oldAfid != ob._afId) {
							if (buf.length() == 0)
								buf.append(oldAfid);
							if (buf.length() > 0)
								buf.append(", ");
							buf.append(ob._afId);
						}
					}
					Integer afidInt = new Integer(ob._afId);
					ArrayList afidVsanLst = (ArrayList) afidVsansMap.get(afidInt);
					if (afidVsanLst == null) {
						afidVsanLst = new ArrayList();
						afidVsansMap.put(afidInt, afidVsanLst);
					}
					if (!afidVsanLst.contains(vv))
						afidVsanLst.add(vv);
				}
			}
			if (buf.length() > 0) {
				detailsBuf.append(vv + " AFID:" + buf.toString() + "\n");
			}
		}
		if (detailsBuf.length() > 0) {
			errBuf.append("The following VSANs are configured with different AFIDs.\n");
			errBuf.append(detailsBuf);
			errBuf.append("\nPlease fix the problem from DCNM-SAN Topology tables and\n");
			errBuf.append("restart the wizard.");
		}

		// True only when no VSAN line was written.
		return errBuf.length() > 0 ? false : true;
	}

	/**
	 * An empty binding list passes at once; otherwise the bindings are turned into a VSAN-to-AFID
	 * map and checked by validateTopologyHashMap.
	 */
	static boolean validateActiveTopologyForAfid(VarBindList activeTopo, StringBuffer errBuf, ArrayList ivrEnabledSw) {

		if (activeTopo.size() == 0)
			return true;

		errBuf.setLength(0);

		HashMap map = new HashMap();
		CopyTopologyAction.buildVsanToAfidSwitchMap(activeTopo, map, 2);
		return validateTopologyHashMap(map, errBuf, ivrEnabledSw);
	}

	/**
	 * Collects segmented VSANs of the end ports that contain at least one listed IVR switch. For
	 * each such VSAN ID it gives every fabric segment with that ID an AFID, and reports a
	 * collected segment when another segment shares its AFID. The value stored is the whole
	 * segment-to-AFID map. The fabric comes from the first end port.
	 */
	static HashMap getAfidConflictingVsans(Array endPorts, HashMap map, ArrayList ivrSwitches) {
		HashMap conflictingVsans = new HashMap();
		ArrayList segVsans = new ArrayList();
		ArrayList segVsansId = new ArrayList();
		Fabric f = null;
		Vsan v;
		if (endPorts.size() > 0)
			f = ((IvrEndPort) endPorts.elementAt(0)).getEndPort().getFabric();
		Integer vsaIdVal;
		Vsan segVsanAr[];
		Vsan vv[],vsanComp;
		for (int i = 0; i < endPorts.size(); i++) {
			v = ((IvrEndPort) endPorts.elementAt(i)).getVsan();
			if (v != null && v.isSegmented()) {
				segVsanAr = v.getFabric().getVsansById(v.getId());
				if (segVsanAr != null) {
					for (int seg = 0; seg < segVsanAr.length; seg++) {

						for (int sw = 0; sw < ivrSwitches.size(); sw++) {
							Switch swVal = ((SmIvrZoneSwitch) ivrSwitches.get(sw)).getSwitch();
							if (swVal.isMemberOfVsan(segVsanAr[seg]) && !segVsans.contains(segVsanAr[seg])) {
								segVsans.add(segVsanAr[seg]);
								vsaIdVal = new Integer(segVsanAr[seg].getId());
								segVsansId.add(vsaIdVal);
							}
						}
					}
				}
			}
		}
		// Only reached with a null fabric when endPorts is empty.
		if (f == null)
			return conflictingVsans;
		for (int k = 0; k < segVsansId.size(); k++) {
			vv = f.getVsansById((Integer) segVsansId.get(k));
			HashMap vsanAfid = new HashMap();
			ArrayList obb;
			for (int j = 0; j < vv.length; j++) {
				obb = (ArrayList) map.get(vv[j]);
				// A segment with no entry in the topology map counts as AFID 1, so two such
				// segments of one VSAN ID conflict.
				vsanAfid.put(vv[j], new Integer((obb != null ? ((afidVsanSwitches) obb.get(0))._afId : 1)));
			}

			for (int j = 0; j < vv.length; j++) {
				if (segVsans.contains(vv[j])) {
					Integer refAfid = (Integer) vsanAfid.get(vv[j]);
					Iterator itr = vsanAfid.entrySet().iterator();
					while (itr.hasNext()) {
						Map.Entry obEntry = (Map.Entry) itr.next();
						vsanComp = (Vsan) obEntry.getKey();
						if (vsanComp.equals(vv[j]))
							continue;
						Integer compAfid = (Integer) obEntry.getValue();
						if (refAfid.equals(compAfid)) {
							conflictingVsans.put(vv[j], vsanAfid);
							// One matching segment is enough to flag vv[j].
							break;
						}
					}
				}
			}
		}
		return conflictingVsans;
	}
}
