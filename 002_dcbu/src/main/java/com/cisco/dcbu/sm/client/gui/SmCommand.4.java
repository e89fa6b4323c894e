package com.cisco.dcbu.sm.client.gui;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.dialogs.SmFcIfFlogITableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcLogicalTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFcOtherIfTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmFeatureControlbbTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPhysicalTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmPortGeneralTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRxBBCreditTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmTrunkVSanTableModel;
import com.cisco.dcbu.sm.client.dialogs.TrunkStatusTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 * Static helpers that build and configure interface-related tables in the
 * switch management client.
 */
public class SmCommand {

	/**
	 * Builds the general interface view from 21 variables, registers q_vars and the columns 6, 10
	 * and 15 under 514, and fills the table through updateTable.
	 */
	public static void ifsgeneralBase(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData, boolean showAlias) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				// vars 0 ... 5
				"fcIfAdminMode",
				"fcIfOperMode",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"ifAlias",
				"fcIfOperStatusCause",
				
				// vars 6 ... 10
				"cieIfSpeedGroupConfig",
				"fcIfAdminSpeed",
				"ifHighSpeed",
				"fcIfPortRateMode",
				"fcIfServiceState",
				
				// vars 11 ... 15
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",

				"cieIfOwner",
				"cieIfTransceiverFrequencyConfig",
				"cieIfFillPatternConfig",
				"cieIfIgnoreBitErrorsConfig",
				"cieIfIgnoreInterruptThresholdConfig"
		};

		// q_vars must stay index-aligned with vars, one slot per var (21 here). The trailing
		// comments name the var each slot pairs with. Adding, removing or reordering a var needs
		// the same change here.
		String q_vars[] = new String[] {
				"fcQxQuailPortAdminMode",
				"fcQxQuailPortOperMode",
				null,
				null,
				"connUnitPortName",
				null,
				null, // cieIfSpeedGroupConfig
				null, // fcIfAdminSpeed
				"connUnitPortSpeed",
				null, // fcIfPortRateMode
				null, // fcIfServiceState
				"fcQxQuailPortPhysAdminStatus",
				"fcQxQuailPortPhysOperStatus",
				"connUnitPortHWState",
				null, // fcIfPortInitStatus
				"fcFxPortPhysLastChange",
				
				null, // cieIfOwner
				null, // cieIfTransceiverFrequencyConfig
				null, // cieIfFillPatternConfig
				null, // cieIfIgnoreBitErrorsConfig
				null, // cieIfIgnoreInterruptThresholdConfig
		};

		String prefix[] = new String[] {
				"if", "fcIf", "cieIf"
			};

		// userData must be a non-null Integer. Anything else throws ClassCastException or
		// NullPointerException before any table is built.
		int ifType = ((Integer)userData).intValue();
		SmPortGeneralTableModel tableModel = new SmPortGeneralTableModel(ifType, showAlias);
		f.buildTable(vars, prefix, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		// Column numbers here are var index + 2, because column 1 is the interface index. So 6 is
		// ifAlias (vars[4]), 10 is ifHighSpeed (vars[8]) and 15 is the second fcIfOperStatusCause
		// (vars[13]).
		tableModel.addSwitch2ColIndex(514, new int[] {6,10,15});
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		f.setValidateVbl(true);
		f.setRefreshChangedRow(true);
		// Headers start at column 1, so headers[k] labels column k + 1, which is the var at index
		// k - 1. The null entries keep the later labels on their columns.
		String headers[] = { 
			"Interface",
			"<html>Mode<br>Admin",
			"<html>Mode<br>Oper",
			"<html>Port<br>VSAN",
			"<html>Dynamic<br>VSAN",
			null,
			"Alias",
			null,
			"<html>Speed<br>Admin",
			"<html>Speed<br>Oper",
			"<html>Rate<br>Mode",
			"<html>Status<br>Service",
			"<html>Status<br>Admin",
			"<html>Status<br>Oper",
			null,
			"<html>Was<br>Enabled",
			null,
			null,
			"<html>Transceiver<br>Frequency", 
			"<html>Fill Pattern<br>Config",
			"<html>Ignore BitErrors<br>Config",
			"<html>Ignore Interrupt<br>Threshold Config"
		};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer causerend =
			new com.cisco.dcbu.sm.client.gui.renderers.FcInterfaceFailureCauseRenderer(new String[] {"none","active","adminDown"});

		// The tooltip is set only when a perspective exists and it shows the "Zone Merge" menu.
		// With no perspective, the tooltip is never set.
		final PerspectiveIf pm = PerspectiveManager.getInstance().getView();
		if (pm != null && pm.isVisible("menu", "Zone Merge") ){
			causerend.setToolTipText("Double-click to resolve any Zone Merge Failure");
		}
		
		// Column 15 holds vars[13], the second copy of fcIfOperStatusCause. The cause renderer is
		// built with the values "none", "active" and "adminDown".
		f._table.getColumnModel()
			.getColumn(15)
			.setCellRenderer(causerend);

		// Column 7 is removed only after the renderers on columns 1 and 15 are attached. Removing
		// it earlier would shift column 15's view index down by one.
		if (!showAlias) {
			f._table.removeColumn(f._table.getColumnModel().getColumn(7));
		}

		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/**
	 * Builds the logical interface summary from six variables. Unlike the other views here, it
	 * finishes with update rather than updateTable.
	 */
	public static void logicalfcInterfaceSummary(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"ifAlias",
				"ifAdminStatus",
				"ifOperStatus",
				"ifHighSpeed",
				"ifLastChange",
				"ifType"
			};

		SmFcLogicalTableModel tableModel = new SmFcLogicalTableModel();
		f.buildTable(vars, new String[] { "if" }, 0, false, tableModel);
		f.setRefreshChangedRow(true);
		f._tableModel.setHeader(1, "Interface");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel().getColumn(1).setCellRenderer(
				SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		/* hide last column since it is not used */
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		
		SmCommand.update(f, title, mgmtDomain, filter, false);
	}
	
	/*
	 * Fibre Channel Feature Control (bbcredit)
	 */
	public static void bbCreditFeatureCtrl(DataView f, String title, MgmtDomainIf mgmtDomain, final SmFilter[] filter, String startSubMethod, Object userData) {
		
		// The outer array has one element. Its element must itself be an int[], so BBCREDIT_INDEX
		// is an int[]. The same array is given to both the model and featureCtrlGen.
		final int ownerIndcies[][] = {SmFeatureControlTableModel.BBCREDIT_INDEX    
		};
		SmCommand.featureCtrlGen(f, title, mgmtDomain, filter, new SmFeatureControlbbTableModel(ownerIndcies), ownerIndcies, true , "3.0(0)", null);

	}
		
	/*
	 * Host Interface Summary - src rxBBCredit
	 */
	public static void ifsrcBbCredit(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfBbCreditModel",
				"fcIfCapRxBbCreditWriteable",
				"fcIfAdminRxBbCredit",
				"fcIfAdminRxBbCreditExtended",
				"fcIfAdminRxBbCreditModeISL",
				"fcIfAdminRxBbCreditModeFx",
				"fcIfOperRxBbCredit",
				"fcIfElpRxBbCredit",
				"fcIfElpTxBbCredit",
				"fcIfAdminRxPerfBuffer",
				"fcIfOperRxPerfBuffer",
				"fcIfCurrRxBbCredit",
				"fcIfCurrTxBbCredit",
				"fcIfAdminBbScnMode",
		};
		
		// Only fcIfOperRxBbCredit (slot 6) has a paired variable. All 14 slots must still match
		// vars one for one.
		String q_vars[] = new String[] {
				null, // fcIfBbCreditModel
				null, // fcIfCapRxBbCreditWriteable
				null, // fcIfAdminRxBbCredit
				null, // fcIfAdminRxBbCreditExtended
				null, // fcIfAdminRxBbCreditModeISL
				null, // fcIfAdminRxBbCreditModeFx
				"fcFxPortBbCredit", // fcIfOperRxBbCredit
				null,
				null,
				null,
				null,
				null,
				null,
				null,
		};
		
		int ifType = ((Integer)userData).intValue();
		SmRxBBCreditTableModel tableModel = new SmRxBBCreditTableModel(ifType);
		f.buildTable(vars, null, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		f.setValidateVbl(true);
		f.setRefreshChangedRow(true);
		// Headers start at column 1, so "Oper" lands on column 8, which is vars[6]
		// (fcIfOperRxBbCredit). The two nulls cover the credit model and writeable columns.
		String headers[] = { 
			"Interface",
			null,					// fcIfBbCreditModel
			null,
			"<html>Admin<br>Default",
			"Extended",
			"<html>Admin<br>ISL",
			"<html>Admin<br>Fx",
			"Oper",
			"<html>ELP Oper<br>Rx",
			"<html>ELP Oper<br>Tx",
			"<html>Perf Bufs<br>Admin",
			"<html>Perf Bufs<br>Oper",
			"<html>Current<br>Rx",
			"<html>Current<br>Tx",
			"BbScn Notify"
		};
		f._table.buildColHeaders(1, headers);
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		// align right for columns 11 ... 14
		ChangedCellRenderer rightAlignRenderer = new ChangedCellRenderer();
		rightAlignRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

		// Columns 11 to 14 are vars 9 to 12: perf buffers admin and oper, then current Rx and Tx.
		// One renderer instance is shared by all four columns.
		f._table.getColumnModel()
			.getColumn(11)
			.setCellRenderer(rightAlignRenderer);

		f._table.getColumnModel()
			.getColumn(12)
			.setCellRenderer(rightAlignRenderer);
		
		f._table.getColumnModel()
			.getColumn(13)
			.setCellRenderer(rightAlignRenderer);
		
		f._table.getColumnModel()
			.getColumn(14)
			.setCellRenderer(rightAlignRenderer);
		
		// Column 3 (fcIfCapRxBbCreditWriteable) is fetched but not shown. It is removed last so
		// that indices 11 to 14 above still pointed at their model positions.
		f._table.removeColumn(f._table.getColumnModel().getColumn(3));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "bbCredit");
	}
	

	/*
	 * Host Interface Summary - Other attributes 
	 */
	public static void ifsother(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfPortChannelIfIndex",
				"portChannelGrpIfAutoCreation",
				"fcIfWwn",
				"ifMtu",
				"fcIfRxDataFieldSize",
				"fcIfHoldTime",
				"fcIfAdminFECState",
				"fcIfOperFECState",
			};

		// Slots pair with vars by index, as the trailing comments show. Only fcIfWwn,
		// fcIfRxDataFieldSize and fcIfHoldTime have an entry.
		String q_vars[] = new String[] {
				null,   // fcIfPortChannelIfIndex
				null,   // portChannelGrpIfAutoCreation
				"fcFxPortName",       // fcIfWwn
				null,   // ifMtu
				"fcFxPortRxBufSize",  // fcIfRxDataFieldSize
				"fcFxPortHoldTime",   // fcIfHoldTime
				null,   // fcIfAdminFECState
				null,
		};

		String prefix[] = new String[] {
				"if", "fcIf"
			};

		int ifType = ((Integer)userData).intValue();
		SmFcOtherIfTableModel tableModel = new SmFcOtherIfTableModel(ifType);

		f.buildTable(vars, prefix, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		f.setValidateVbl(true);
		f._tableModel.setHeader(1, "Interface");
		f._tableModel.setHeader(3, "Auto Port Channel");
		f._tableModel.setHeader(8, "<html>FEC<br>Admin");
		f._tableModel.setHeader(9, "<html>FEC<br>Oper");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));

		if(ifType == 8)
		{
			// Columns are removed from the highest index down because each removeColumn shifts
			// later view indices left. In this order every number still names its original column.
			// For ifType 8, column 4 (fcIfWwn) remains beside the interface column.
			f._table.removeColumn(f._table.getColumnModel().getColumn(9));
			f._table.removeColumn(f._table.getColumnModel().getColumn(8));
			f._table.removeColumn(f._table.getColumnModel().getColumn(7));
			f._table.removeColumn(f._table.getColumnModel().getColumn(6));
			f._table.removeColumn(f._table.getColumnModel().getColumn(5));
			f._table.removeColumn(f._table.getColumnModel().getColumn(3));
			f._table.removeColumn(f._table.getColumnModel().getColumn(2));
		}
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "Other");
	}

	/*
	 * Host Interface Summary - Other attributes (VFC)
	 */
	public static void ifsothervfc(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfWwn",
			};

		String prefix[] = new String[] {
				"if", "fcIf"
			};

		int ifType = ((Integer)userData).intValue();
		SmFcInterfaceTableModel tableModel = new SmFcInterfaceTableModel(ifType);

		f.buildTable(vars, prefix, 0, false, tableModel);
		f.setValidateVbl(true);
		f._tableModel.setHeader(1, "Interface");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));

		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "Other");
	}

	/*
	  FLOGI information
	*/
	public static void ifsflogi(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfNxPortAddress",
				"fcIfNxPortName",
				"fcIfNxPortNodeName",
				"cfaOriginalPortWwnLoginPWwn",
				
				"fcIfNxFcphVersionAgreed",
				"fcIfNxRxBbCredit",
				"fcIfNxTxBbCredit",
				"fcIfNxCosSuppAgreed",
				
				"fcIfNxClass2RxDataFieldSize",
				"fcIfNxClass2SeqDelivAgreed",
				"fcIfNxClass3RxDataFieldSize",
				"fcIfNxClass3SeqDelivAgreed",
		};

		String prefix[] = new String[] {
				"fcIfNx"
			};

		int ifType = ((Integer)userData).intValue();
		
		f.buildTable(vars, prefix, 0, false, new SmFcIfFlogITableModel(ifType,(short)1));
		f._tableModel.setHeader(1, "Interface, VSAN Id");
		String headers[] = {
			"<html>Class 2<br>RxDataSize",
			"<html>Class 2<br>SeqDeliv",
			"<html>Class 3<br>RxDataSize",
			"<html>Class 3<br>SeqDeliv",
		};
		// Headers start at column 10, which is vars[8] (fcIfNxClass2RxDataFieldSize), following
		// var index + 2.
		f._table.buildColHeaders(10, headers);
		f.tableStructureChanged();

		f.setValidateVbl(true);
		f._tableModel.setIndexTranslationNeedSwitch(true);

		// update cell renderer (interface and tooltips)
		TableCellRenderer tcr =
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.TrunkPortIndexMixSwitchRenderer.class);

		f._table.getColumnModel()
		.getColumn(1)
		.setCellRenderer(tcr);
		
		// For ifType 8 the two Class 2 columns (vars 8 and 9, columns 10 and 11) are dropped.
		// Column 11 goes first so that index 10 still names Class 2 RxDataSize when it is removed.
		if(ifType == 8)
		{
			// remove unused columns
			f._table.removeColumn(f._table.getColumnModel().getColumn(11));
			f._table.removeColumn(f._table.getColumnModel().getColumn(10));
		}

		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/*
	  ELP Summary Information 
	*/
	public static void ifselp(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfElpNbrPortName",
				"fcIfElpNbrNodeName",
				"fcIfElpCosSuppAgreed",
				"fcIfElpClass2SeqDelivAgreed",
				"fcIfElpClass2RxDataFieldSize",
				"fcIfElpClass3SeqDelivAgreed",
				"fcIfElpClass3RxDataFieldSize",

				"fcIfElpClassFXII",
				"fcIfElpClassFRxDataFieldSize",
				"fcIfElpClassFConcurrentSeq",
				"fcIfElpClassFEndToEndCredit",
				"fcIfElpClassFOpenSeq",
			};

		String prefix[] = new String[] {
				"fcIfElp"
			};

		int ifType = ((Integer)userData).intValue();
		f.buildTable(vars, prefix, 0, false, new SmFcInterfaceTableModel(ifType));

		// setValidateVbl is applied only when a filter is given. setValidateGETEntireVbl below is
		// applied whatever the filter.
		if (filter != null) {
			f.setValidateVbl(true);
		}
		f.setValidateGETEntireVbl(true);

		// The repeated "RxDataSize" labels sit on the columns right after their class's SeqDeliv
		// or X_ID column. The null entry falls on fcIfElpCosSuppAgreed (column 4).
		String headers[] = { 
			"Interface",
			"Peer Port WWN",
			"Peer Switch WWN",
			null,
			"<html>Class 2<br>SeqDeliv",
			"RxDataSize",
			"<html>Class 3<br>SeqDeliv",
			"RxDataSize",
			"<html>Class F<br>X_ID",
			"RxDataSize",
			"ConSeq",
			"EECredit",
			"OpenSeq",
		};
		f._table.buildColHeaders(1, headers);

		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false,"fcipElp");
	}

	/*
	 * IF TRUNK Summary - vsan
	 */
	public static void ifstrunkVsan(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		String vars[] = new String[] {
				"fcIfAdminTrunkMode",
				"fcIfOperTrunkMode",
				"fcIfAllowedVsanList2k",
				"fcIfActiveVsanUpList2k",
				"fcIfAllowedVsanList4k",
				"fcIfActiveVsanUpList4k",
				"fcIfOperMode",
			};

		String prefix[] = new String[] {
				"fcIf"
			};
		
		int ifType = ((Integer)userData).intValue();
		f.buildTable(vars, prefix, 0, false, new SmTrunkVSanTableModel(ifType));
		// As in ifselp, setValidateVbl is applied only when a filter is given.
		if (filter != null) {
			f.setValidateVbl(true);
		}
		f.setRefreshChangedRow(true);
		f._tableModel.setHeader(1, "Interface");
		f._tableModel.setHeader(8, "Oper Mode");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
					SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		// hide last 3 columns since they are not used
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		// Each call re-reads getColumnCount, so the three calls hide three different trailing
		// columns.
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		f._table.removeColumn(f._table.getColumnModel().getColumn(f._table.getColumnCount()-1));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}

	/*
	 * Trunk Status
	 */
	public static void ifstrunkStatus(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		String vars[] = new String[] {
				"fcTrunkIfOperStatusCause",
			};

		String prefix[] = new String[] {
				"fcTrunkIf"
			};
		
		int ifType = ((Integer)userData).intValue();
		f.buildTable(vars, prefix, 0, false, new TrunkStatusTableModel(ifType,(short)1));
		if (filter != null) {
			f.setValidateVbl(true);
		}
		f._tableModel.setHeader(1, "Interface, VSAN Id");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		// update cell renderer (interface and tooltips)
		TableCellRenderer tcr =
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.TrunkPortIndexMixSwitchRenderer.class);
		f._table.getColumnModel()
		.getColumn(1)
		.setCellRenderer(tcr);
		
		com.cisco.dcbu.sm.client.gui.renderers.ZoneMergeFailureRenderer zoneRend =
			new com.cisco.dcbu.sm.client.gui.renderers.ZoneMergeFailureRenderer();

		final PerspectiveIf pm = PerspectiveManager.getInstance().getView();
		// As in ifsgeneralBase, the tooltip is set only when a perspective exists and it shows the
		// "Zone Merge" menu.
		if (pm != null && pm.isVisible("menu", "Zone Merge") ){
			zoneRend.setToolTipText("Double-click to resolve any Zone Merge Failure");
		}

		// Column 2 is the only var, fcTrunkIfOperStatusCause.
		f._table.getColumnModel()
			.getColumn(2)
			.setCellRenderer(zoneRend);

		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "fciptrunkstatus");
	}

	/*
	 * Physical Layer Summary - Other attributes 
	 */
	public static void ifsphysical(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfBeaconMode",
				"ifConnectorPresent",
				"fcIfConnectorType",
				"fcIfTransmitterType",
				"fcIfSerialNo",
				"fcIfRevision",
				"fcIfVendor",
				"fcIfPartNumber"
			};

		String q_vars[] = new String[] {
				null,
				null,
				"connUnitPortModuleType",
				"connUnitPortTransmitterType",
				"connUnitPortSn",
				"connUnitPortRevision",
				"connUnitPortVendor",
				null
			};

		String prefix[] = new String[] {
				"fcIf",
				"if"
			};

		int ifType = ((Integer)userData).intValue();
		SmPhysicalTableModel tableModel = new SmPhysicalTableModel(ifType);

		f.buildTable(vars, prefix, 0, false, tableModel);
		tableModel.addSwitchMibVars(514, q_vars);
		// Columns 4 to 8 are vars 2 to 6, exactly the slots that have a non-null entry in q_vars.
		tableModel.addSwitch2ColIndex(514, new int [] {4,5,6,7,8} );
		tableModel.setNeedQuailPeer(ifType == 1);
		tableModel.setIndexTranslationNeedSwitch(true);
		if (filter != null ) {
			f.setValidateVbl(true);
		}
		f._tableModel.setHeader(1, "Interface");
		f.tableStructureChanged();
		f._tableModel.setIndexTranslationNeedSwitch(true);

		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
			SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));
		
		// Column 3 is ifConnectorPresent (vars[1]). It is fetched but not shown.
		f._table.removeColumn(f._table.getColumnModel().getColumn(3));

		SmCommand.updateTable(f, title, mgmtDomain, filter, false, "ifPhys");
	}
		
	/*
	 * Physical Layer Advanced Summary - Other attributes 
	 */
	public static void ifsphysicalAdv(DataView f, String title, MgmtDomainIf mgmtDomain, SmFilter filter[], String startSubMethod, Object userData) {
		/*
		 * Build up MIB queries for view
		 */
		String vars[] = new String[] {
				"fcIfSfpDiagTemperature",
				"fcIfSfpDiagTemperatureLevel",  
				"fcIfSfpDiagVoltage",           
				"fcIfSfpDiagVoltageLevel",
				"fcIfSfpDiagCurrent",
				"fcIfSfpDiagCurrentLevel",
				"fcIfSfpDiagOpticalTxPower",
				"fcIfSfpDiagOpticalTxPowerLevel",
				"fcIfSfpDiagOpticalRxPower",
				"fcIfSfpDiagOpticalRxPowerLevel"
		};

		String prefix[] = new String[] {
				"fcIfSfpDiag"
		};
		
		// The model type is fixed at 1 here, so userData is never read by this view.
		f.buildTable(vars, prefix, 0, false, new SmFcInterfaceTableModel(1));
		f._tableModel.setSwVersionSupportedGreaterThanEqual("3.0(0)");
		f._tableModel.setHeader(1, "Interface");
		final String[] headers = { 
				"Temp (C)",
				null,
				"Voltage (Volt)",
				null,
				"Current (mA)",
				null,
				"TxPower (dBm)",
				null,
				"RxPower (dBm)"
		};
		// Headers start at column 2 (temperature, vars[0]). The nulls fall on the Level columns 3,
		// 5, 7 and 9. Column 11 (RxPowerLevel) lies past the end of headers.
		f._table.buildColHeaders(2, headers);
		f.tableStructureChanged();

		f._tableModel.setIndexTranslationNeedSwitch(true);
		
		f._table.getColumnModel()
			.getColumn(1)
			.setCellRenderer(
				SmCommand.getRenderer(com.cisco.dcbu.sm.client.gui.renderers.PortIndexRendererMixSwitch.class));

		// Columns 3, 5, 7, 9 and 11 are the five Level vars. Each gets its own renderer built with
		// "normal" and "unknown".
		f._table.getColumnModel()
			.getColumn(3)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(5)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(7)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(9)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		f._table.getColumnModel()
			.getColumn(11)
			.setCellRenderer(new com.cisco.dcbu.sm.client.gui.renderers.ErrorNotOkPinkRenderer(new String[] { "normal", "unknown" }));
		
		SmCommand.updateTable(f, title, mgmtDomain, filter, false);
	}


}
