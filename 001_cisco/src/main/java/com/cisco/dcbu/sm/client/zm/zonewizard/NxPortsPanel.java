/*
 * Lets the user move end ports from an available table, filled from the VSANs stored in the model,
 * into a selected table, and checks the selection before the wizard moves on. refresh rebuilds
 * both tables, clears the stored NXPORTS value and stores the active topology read from the
 * fabric's first IVR seed switch. doNext requires a non-empty selection and runs
 * validateActiveZonesetsAndDomains, which checks port type, IVR mode, VSAN count, interop and
 * non-MDS warnings, and duplicate domain IDs in IVR 1 mode. It then marks the data invalid if new
 * ports were added and stores the selection under NXPORTS.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.EndPortsAddRemoveTable;
import com.cisco.dcbu.sm.client.zm.common.EndPortsTableModel;
import com.cisco.dcbu.sm.client.zm.common.HostStorageRenderer;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.client.zm.common.ZoneDragTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Collect the end ports for the zone.
 *
 *
 */
public class NxPortsPanel extends WizardPanel {


	private EndPortsAddRemoveTable _pnl;
	/**
	 * Built with an empty model when the field is initialized; refresh replaces the models of both
	 * tables, so the renderer and column widths are set again there.
	 */
	private ZoneDragTable _portsTable = new ZoneDragTable(new EndPortsTableModel(null, null, false, true), null);
	private ZoneDragTable _selPortsTable;

	static final String TITLE = " Select End Devices ";
	public NxPortsPanel() {
		this(null);
	}

	public NxPortsPanel(JWizard wiz) {
		super("","",wiz,IvrZoneWizardController.IMAGE_ZONE);
		HostStorageRenderer hsRend = new HostStorageRenderer();
		_portsTable.getColumnModel().getColumn(0).setCellRenderer(hsRend);
		_portsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		_selPortsTable = new ZoneDragTable(new EndPortsTableModel(null, null, false, true), null);
		_selPortsTable.getColumnModel().getColumn(0).setCellRenderer(hsRend);
		_selPortsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		_pnl = new EndPortsAddRemoveTable(_portsTable,_selPortsTable);
		add(_pnl,BorderLayout.CENTER);
	}

    /**
     * Preselects ports by running refresh and then moving each given port from the available table
     * to the selected one, and marks the data valid; NXPORTS is written only when the list is
     * non-empty, otherwise it stays null from refresh.
     */
    public NxPortsPanel(JWizard wiz,ArrayList selectedPorts){
    	this(wiz);
        refresh();
        setDataValid(true);
        if (selectedPorts!=null && selectedPorts.size()>0){
            for(int i=0;i<selectedPorts.size();i++){
                EndPort ep = (EndPort)selectedPorts.get(i);
                // A null row object means the port is not in the available table, and that port is
                // skipped.
                Object rowObject = ((EndPortsTableModel) _portsTable.getModel()).getRowObjectForEndPort(ep);

                //remove from availableList
                if (rowObject!=null){
                    ((EndPortsTableModel) _portsTable.getModel()).getData().removeElement(rowObject);
                    ((EndPortsTableModel) _selPortsTable.getModel()).getData().addElement(rowObject);
                }
            }
            ((EndPortsTableModel) _portsTable.getModel()).fireTableDataChanged();
            ((EndPortsTableModel) _selPortsTable.getModel()).fireTableDataChanged();
            _selPortsTable.calcPreferredSize();
            setModelValue("NXPORTS", _pnl.getSelectedMembers()); 
        }
    }

	public boolean refresh() {
		Array vsanList = (Array) getModelValue(IvrZoneWizardController.IVR_VSAN_LIST);
		setDescription("Please select end devices from selected VSANs. These will be " +
		"added to a new zone and activated.\nNOTE: iSCSI hosts are excluded as they can have multiple VSAN memberships" );
		setTitle(((ZoneMemWizard)getWizard()).getStepTitle(3)+TITLE);
		// The available table is built from the IVR VSAN list, and the selected table always
		// starts empty, so each refresh discards any earlier selection; NXPORTS is cleared to
		// match.
		EndPortsTableModel model = new EndPortsTableModel(null, vsanList, false, true);
		model.updateModelData(null);
		_portsTable.setModel(model);
		model.fireTableStructureChanged();
		HostStorageRenderer hsRend = new HostStorageRenderer();
		_portsTable.getColumnModel().getColumn(0).setCellRenderer(hsRend);
		EndPortsTableModel sePortModel = new EndPortsTableModel(null, null, false, true);
		sePortModel.setData(new Array());
		_selPortsTable.setModel(sePortModel);
		sePortModel.fireTableStructureChanged();
		_selPortsTable.getColumnModel().getColumn(0).setCellRenderer(hsRend);
		// Column 0 uses HostStorageRenderer and is limited to 30 pixels wide in both tables.
		_portsTable.getColumnModel().getColumn(0).setMaxWidth(30);
		_selPortsTable.getColumnModel().getColumn(0).setMaxWidth(30);
		_pnl.updateTables();
		setModelValue("NXPORTS", null);
		try{
			Switch sw = ((Fabric)getModelValue(
					IvrZoneWizardController.IVR_SELECTED_FABRIC)).getFirstIvrSeedSwitch();
			VarBindList activeTopology = new VarBindList();
			// If the seed switch is missing, not manageable or not MDS, an empty VarBindList is
			// stored, so later readers get an empty topology instead of null.
			if (sw!=null && sw.isManageable() && sw.isMDS()){
				activeTopology = WizardCopyTopologyAction.buildActiveTopology(SmZoneUtil.getSwitchPeer(sw));
			}
			setModelValue(IvrZoneWizardController.IVR_ACTIVE_TOPOLOGY_VBL, activeTopology);
		}catch (SnmpException ex){
			doPrevious();
			Util.errorMessage(getWizard(), ex);
			return false;
		}
		return true;
	}

	/**
	 * Shows an error and returns false at the first rule that fails. PORT_TYPE is stored in the
	 * model before any check runs.
	 */
	private boolean validateActiveZonesetsAndDomains(Array arSel) throws SnmpException{
		ArrayList vsans= new ArrayList();
		// getSelectePortVsans fills vsans and returns a port state: 0 is rejected as a
		// FICON/non-FICON mix, 1 passes in either mode, and any other value passes only when
		// IVR_OPER_MODE is the IVR_1_MODE instance.
		int portState = ZoneMemWizard.getSelectePortVsans(arSel, vsans);
		setModelValue("PORT_TYPE",new Integer(portState));
		if(portState == 0){
			Util.errorMessage(getWizard(), "Please select all FICON or non FICON ports.\n" +
					"IVR will not work with a mix of FICON and non FICON ports.");
			return false;
		} else {
			Integer mode =(Integer)getModelValue(IvrZoneWizardController.IVR_OPER_MODE);
			if(portState != 1 &&
					mode != IvrZoneWizardController.IVR_1_MODE){
				Util.errorMessage(
						getWizard(),
						"IVR is supported only in non NAT & no AutoTopology " +
						"mode for FICON enabled ports.\n" +
						"Please disable NAT & Autotopology and restart the wizard");
				return false;
			}
		}

		// Exactly one distinct VSAN is rejected; for example, three ports all in the same VSAN
		// stop here.
		if(vsans.size() == 1){
			Util.errorMessage(getWizard(), "Please select End Ports from different VSANs for IVR zoning.");
			return false;
		}

		if (!validateInteropNonMDSSwitches(arSel)){
			return false;
		}

		// portOne is used only to look up switches for the duplicate-domain message below.
		EndPort portOne = ((IvrEndPort)arSel.elementAt(0)).getEndPort();
		// IVR 2 mode skips the duplicate domain ID check; the reference comparison matches only
		// the IVR_2_MODE instance.
		if(getModelValue(IvrZoneWizardController.IVR_OPER_MODE) == IvrZoneWizardController.IVR_2_MODE)
			return true;

		// check duplicate domains for IVR 1 mode.
		HashMap map = Ivr1Results.getConflictingDids(vsans);
		// Map keys are domain IDs and values are the lists of VSANs where that ID conflicts. Each
		// pair becomes one line: domain 10 in some VSAN prints "Domain Id 0xa in" followed by that
		// VSAN, with "Unknown Switch" shown when the fabric has no matching switch.
		if(map.size() > 0){
			StringBuffer buf = new StringBuffer();
			buf.append("The following switches do not have unique domain Ids. \n");
			Set s = map.entrySet();
			Iterator itr = s.iterator();
                        Map.Entry obEntry;
			while(itr.hasNext()) {
				obEntry = (Map.Entry)itr.next();
				Integer did = (Integer)obEntry.getKey();
				ArrayList vsanList = (ArrayList)obEntry.getValue();
				for(int k = 0; k< vsanList.size(); k++) {
					Vsan v = (Vsan)vsanList.get(k);
					Switch sw = null;
					sw = portOne.getFabric().findSwitchByVsanDomainId(v.getId(), did);
					buf.append((sw != null ? sw.toString(): "Unknown Switch") +": Domain Id 0x" +
							Integer.toHexString( did.intValue()) + " in " + v +"\n" );
				}
			}
			buf.append("IVR zone configuration cannot succeed.\n");
			buf.append("You can assign unique domain ids to switches from \n" +
			"logicatree/Vsan/Domain Manager.");
			Util.errorMessage(getWizard(), buf.toString());
		}

		// A non-empty map produces both the error dialog and the false result.
		return map.size() == 0;
	}

    /**
     * Maps each switch of the selected ports to its distinct VSANs and gathers the distinct VSANs
     * overall. It then builds two warnings: switch and VSAN pairs whose interop mode is non-zero,
     * and switches in those VSANs that are neither IVR capable nor MDS. It returns true with no
     * dialog when there is nothing to warn about; otherwise the user's answer decides.
     */
    private boolean validateInteropNonMDSSwitches(Array arSel) {
        IvrEndPort ivrEp;
        EndPort thePort;
        ArrayList vsanList, ivrVsanList = new ArrayList();
        Vsan vvv;
        Switch sww;
        HashMap swToVSAN = new HashMap();
        for (int i = 0; i < arSel.size(); i++) {
            ivrEp = (IvrEndPort) arSel.elementAt(i);
            thePort = ivrEp.getEndPort();
            vvv = ivrEp.getVsan();
            sww = thePort.getSwitch();
            vsanList = (ArrayList) swToVSAN.get(sww);
            if (vsanList == null) {
                vsanList = new ArrayList();
            }
            if (!vsanList.contains(vvv)) {
                vsanList.add(vvv);
            }
            if (!ivrVsanList.contains(vvv)) {
                ivrVsanList.add(vvv);
            }
            // The put runs on every pass so a newly created list gets registered; for an existing
            // list it puts back the same object.
            swToVSAN.put(sww, vsanList);
        }

        StringBuffer nonInteropSw = new StringBuffer();
        ArrayList vsanLst;
        Map.Entry obEntry;
        Switch sw;
        Vsan vv;
        Iterator itr = swToVSAN.entrySet().iterator();
        while (itr.hasNext()) {
            obEntry = (Map.Entry) itr.next();
            sw = (Switch) obEntry.getKey();
            vsanLst = (ArrayList) obEntry.getValue();
            for (int v = 0; v < vsanLst.size(); v++) {
                vv = (Vsan) vsanLst.get(v);
                if (vv.getInterOperMode() != 0) {
                    if (nonInteropSw.length() > 0) {
                        // The separator depends on the VSAN's index in this switch's list, not on
                        // how many entries have been written. With seven interop VSANs on one
                        // switch, the separators before indexes 1 to 4 and 6 are ", " and the one
                        // before index 5 is ",\n"; for a later switch, the separator before index
                        // 0 is also ",\n".
                        if (v % 5 == 0) {
                            nonInteropSw.append(",\n");
                        } else {
                            nonInteropSw.append(", ");
                        }
                    }
                    nonInteropSw.append("VSAN:" + vsanLst.get(v) + " " + sw);
                }
            }
        }
        StringBuffer allNonMdsSw = new StringBuffer();
        for (int i = 0; i < ivrVsanList.size(); i++) {
            vvv = (Vsan) ivrVsanList.get(i);
            Switch[] vsanSwitches = vvv.getSwitches();
            StringBuffer nonMdsSw = new StringBuffer();

            if (vsanSwitches != null) {
                for (int k = 0; k < vsanSwitches.length; k++) {
                    if (!vsanSwitches[k].isIvrCapable() && !vsanSwitches[k].isMDS()) {
                        if (nonMdsSw.length() > 0) {
                            // The same index-based line break applies here, but nonMdsSw is built
                            // separately for each VSAN, so the first switch listed for a VSAN gets
                            // no separator.
                            if (k % 5 == 0) {
                                nonMdsSw.append(",\n");
                            } else {
                                nonMdsSw.append(", ");
                            }
                        }
                        nonMdsSw.append(vsanSwitches[k]);
                    }
                }
            }
            if (nonMdsSw.length() > 0) {
                if (allNonMdsSw.length() > 0) {
                    allNonMdsSw.append(", ");
                }
                allNonMdsSw.append(nonMdsSw.toString());
            }
        }
        StringBuffer warningMessage = new StringBuffer();
        if (nonInteropSw.length() > 0) {
            warningMessage.append("Following VSANs are configured for Interop mode.\n" +
                    "It may be necessary to manually configure Domain IDs for " +
                    "Switch in these VSAN.\n" + nonInteropSw.toString() + "\n");
        }
        if (allNonMdsSw.length() > 0) {
            warningMessage.append("Following Switches cannot be configured for IVR.\n" +
                    "It may be necessary to manually configure Domain IDs for " +
                    "these Switches.\n" + allNonMdsSw.toString());
        }
        if (warningMessage.length() > 0) {
            warningMessage.append("  Continue?");
            // A YES_NO dialog returns YES_OPTION, which equals OK_OPTION, so Yes continues, while
            // No or closing the dialog stops the step.
            return JOptionPane.showConfirmDialog(this,
                    warningMessage.toString(),
                    "Domain ID Configuration" + ClientController.getInstance().getDialogFabricTitlePostfix(),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
        }
        return true;
    }

	public void doNext(){
		try{
			Array arSel = _pnl.getSelectedMembers();
			// An empty selection stops here, before any validation or SNMP access.
			if(arSel.size() == 0){
                Util.errorMessage(this,"Please select at least two End Ports.");
                return;
			}
			if(validateActiveZonesetsAndDomains(arSel)){
				// If any selected port is not in the previous NXPORTS, the data is marked invalid
				// so later steps recompute. Removing ports only, or having no previous value after
				// a refresh, leaves validity unchanged.
				Array arOld = (Array)getModelValue("NXPORTS");
				if(arOld !=null){
					for(int i = 0; i < arSel.size();i++)
						if(-1 == arOld.findEquals(arSel.elementAt(i))) {
							setDataValid(false);
							break;
						}
				}
				setModelValue("NXPORTS" , arSel);
				super.doNext();
			}
		} catch(SnmpException ex){
			// For SNMP errors during validation, only the exception message is shown, and the
			// panel stays on this step.
			Util.errorMessage(getWizard(),ex.getMessage());
		}
	}

	/**
	 * Checks that LUNs have been discovered and are not aged out.
	 */
	boolean validateLunDiscovery() {
            Fabric fabric = (Fabric)getModelValue(
                    IvrZoneWizardController.IVR_SELECTED_FABRIC);
            // LUN data counts as usable only when a scan has happened (last scan time is not 0)
            // and the data is not aged out; if either check fails, the discovery prompt is shown
            // and false is returned.
            long lastscanTime = fabric.getLastLunScanTime();
            if ( !(lastscanTime==0 || fabric.isLunInfoAgedOut())) {
            	return true;
            } else {
            	Util.errorMessage(getWizard(),
            			"Please discover the LUNs from File/Discover LUNs menu.");
            	return false;
            }
	}

	/**
	 * Validates active topology for Afid.
	 */
	protected boolean validateActiveTopologyForAfid(){
		// Passes the active topology stored by refresh and the IVR_ZONE_SWITCH_OBJECT_LIST
		// switches to IvrResultsPanelActionsTable; whatever that call writes into errBuf is added
		// to the error shown when it returns false.
		StringBuffer errBuf = new StringBuffer();
		ArrayList swZones = (ArrayList)getModelValue(
				IvrZoneWizardController.IVR_ZONE_SWITCH_OBJECT_LIST);
	boolean b = IvrResultsPanelActionsTable.validateActiveTopologyForAfid(
			(VarBindList)getModelValue(IvrZoneWizardController.IVR_ACTIVE_TOPOLOGY_VBL),
	errBuf,swZones);
		if (!b) {
			Util.errorMessage(getWizard(),
	"The AFID within following VSANs are different.\n" +
	"Please correct this problem from DCNM-SAN AFID tables\n" +
	"and restart the Wizard.\n" +
	errBuf.toString());
		}
	return b;
	}


}
