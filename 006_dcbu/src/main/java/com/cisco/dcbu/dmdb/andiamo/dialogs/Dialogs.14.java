package com.cisco.dcbu.dmdb.andiamo.dialogs;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditPortLicenseForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditBbCreditForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfTrunkConfigForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditTrunkFailureTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.EditFiconPortAttrForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditPortPhyForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditSfpDiagPowerOnlyTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.EditSfpDiagTable;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Holds the dialog factory for ports. doPort fills one DMDialog with tabs chosen by switch
 * version, model, simple mode and the type bits.
 */
public class Dialogs
{
    // Builds the port editing dialog, choosing attribute sets and column headers
    // by the switch version and model, and adding the optional tabs to the dialog.
    static DMDialog
    doPort(JFrame frame, SnmpPeer peer, int type)
    {
	DMDialog ed = new DMDialog(frame, peer);

	String[] p1Vars = {"ifAlias",
			   "vsanIfVsan",
			   "cdpvmDynPortVsan",
			   "-Mode",
			   "fcIfAdminMode",
			   "fcIfOperMode",
			   "-Speed",
                           "cieIfSpeedGroupConfig",
			   "fcIfAdminSpeed",
                           "ifHighSpeed",
			   "fcIfPortRateMode",
			   "-Status",
			   "fcIfServiceState",
			   "ifAdminStatus",
			   "ifOperStatus",
			   "fcIfOperStatusCause",
			   "fcIfPortInitStatus",
			   "ifLastChange",
                           "-Others",
                           "cieIfOwner",
                           "cieIfTransceiverFrequencyConfig",
                           "cieIfFillPatternConfig",
                           "cieIfIgnoreBitErrorsConfig",
                           "cieIfIgnoreInterruptThresholdConfig"
	};

	// But versions less than 3.0.0 doesnt have fcIfIsServiceState,
	// so remove "fcIfServiceState"
	String[] p1VarsLt300 = {"ifAlias",
			   "vsanIfVsan",
			   "cdpvmDynPortVsan",
			   "-Mode",
			   "fcIfAdminMode",
			   "fcIfOperMode",
			   "-Speed",
			   "fcIfAdminSpeed",
                           "ifHighSpeed",
			   "-Status",
			   "ifAdminStatus",
			   "ifOperStatus",
			   "fcIfOperStatusCause",
			   "fcIfPortInitStatus",
			   "ifLastChange",
	};

	// Before 4.1(2) and on N5K
	String[] p1VarsLt412 = {"ifAlias",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"-Mode",
				"fcIfAdminMode",
				"fcIfOperMode",
				"-Speed",
				"fcIfAdminSpeed",
                                "ifHighSpeed",
				"fcIfPortRateMode",
				"-Status",
				"fcIfServiceState",
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",
	};

	// Before 5.2(0)
	String[] p1VarsLt520 = {"ifAlias",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"-Mode",
				"fcIfAdminMode",
				"fcIfOperMode",
				"-Speed",
				"fcIfAdminSpeed",
				"ifHighSpeed",
				"fcIfPortRateMode",
				"-Status",
				"fcIfServiceState",
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",
                                "-Others",
                                "cieIfOwner",
	};

        // Before 6.2(1.69)
	String[] p1VarsLt62169 = {"ifAlias",
				"vsanIfVsan",
				"cdpvmDynPortVsan",
				"-Mode",
				"fcIfAdminMode",
				"fcIfOperMode",
				"-Speed",
                                "cieIfSpeedGroupConfig",
				"fcIfAdminSpeed",
				"ifHighSpeed",
				"fcIfPortRateMode",
				"-Status",
				"fcIfServiceState",
				"ifAdminStatus",
				"ifOperStatus",
				"fcIfOperStatusCause",
				"fcIfPortInitStatus",
				"ifLastChange",
                                "-Others",
                                "cieIfOwner",
                                "cieIfTransceiverFrequencyConfig"
	};

        // Default for later versions
        String[] p1Vars_use = p1Vars;

        // The branches are tested oldest threshold first, so each array covers the range from the
        // previous threshold up to its own. Any N5K switch at 3.0(0) or later takes the 4.1(2)
        // branch and gets p1VarsLt412.
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            p1Vars_use = p1VarsLt300;
        } else if (Discover.isSysVersionlessThan("4.1(2)") ||
                   DmId.isN5K(Discover.getSysObjectID())) {
            p1Vars_use = p1VarsLt412;
        } else if (DmId.isN5K(Discover.getSysObjectID()) ||
                   Discover.isSysVersionlessThan("5.2(0)")) {
            p1Vars_use = p1VarsLt520;
        } else if (Discover.isSysVersionlessThan("6.2(1.69)")) {
            p1Vars_use = p1VarsLt62169;
        }else {
            p1Vars_use = p1Vars;
        }

        // ---------------------------------------------------------------------------
        // Tab: General
        // ---------------------------------------------------------------------------
	EditIfPortForm p1Gen = new EditIfPortForm(p1Vars_use);
	p1Gen.setIndexTitle("Interface");
        String[] p1Prefix = {"if", "fcIf", "cieIf"};

        // Following objects are not supported on N5k, so remove them
        if (DmId.isN5K(Discover.getSysObjectID())) {
            // Both vars are in p1VarsLt412, the array every N5K at 3.0(0) or later receives, so
            // they are removed here.
            String rmVars[] = {"fcIfPortRateMode", "cdpvmDynPortVsan"};
            p1Gen.setRemoveMibVars(rmVars);
        }
	ed.setAttr(p1Gen, "General", p1Prefix);

        // Specify group number of coasecutive rows in table to color differently
        p1Gen.setEnumGrid(4, 7);

        // Reassign column headers
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            // Headers begin at column 2, the vsanIfVsan column, with column 0 the interface and
            // column 1 ifAlias. Each header list must hold one header per remaining non-label var
            // of the matching array, in the same order. Here that is 11 headers for the 12 vars of
            // p1VarsLt300 minus ifAlias.
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Status<br>Admin", "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else if (Discover.isSysVersionlessThan("4.1(2)")) {
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else if (DmId.isN5K(Discover.getSysObjectID()) ||
                 Discover.isSysVersionlessThan("5.2(0)")) {
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else if (Discover.isSysVersionlessThan("6.2(1.69)")) {
            // The null sits in the cieIfOwner position so that Transceiver Frequency lands on
            // cieIfTransceiverFrequencyConfig.
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Group",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange",
                                      null,
                                      "<html>Transceiver<br>Frequency"};
            p1Gen.setColHeader(2, p1colHeaders);
        }
	else {
            // There are 17 headers for the 18 non-label vars of p1Vars minus ifAlias. The null
            // again covers cieIfOwner.
            String[] p1colHeaders = { "<html>VSAN Id<br>Port",
                                      "<html>VSAN Id<br>Dynamic",
                                      "<html>Mode<br>Admin", "<html>Mode<br>Oper",
                                      "<html>Speed<br>Group",
                                      "<html>Speed<br>Admin", "<html>Speed<br>Oper",
                                      "<html>Rate<br>Mode",
                                      "<html>Status<br>Service",
                                      "<html>Status<br>Admin",
                                      "<html>Status<br>Oper",
                                      "<html>Status<br>FailureCause",
                                      "<html>Status<br>WasEnabled",
                                      "<html>Status<br>LastChange",
                                      null,
                                      "<html>Transceiver<br>Frequency",
                                      "<html>Fill Pattern<br>Config",
                                      "<html>Ignore BitErrors<br>Config",
                                      "<html>Ignore Interrupt<br>Threshold Config"};
            p1Gen.setColHeader(2, p1colHeaders);
        }

        // Check for warnings when changing certain vars
        String[][] checkForWarning = {{"vsanIfVsan"}, {"fcIfServiceState"}};
	// msg[i] belongs to checkForWarning[i], so the two arrays must keep the same length and order.
	String[] msg = {"Changing the Port VSAN may affect I/O.\nContinue?",
			"Putting an interface out-of-service will cause its shared resource configuration to revert to default.\nContinue?"};
	p1Gen.setCheckForWarning(checkForWarning ,msg);


        // ---------------------------------------------------------------------------
        // Tab: BB Credit
        // ---------------------------------------------------------------------------
        if (!DeviceManager.getInstance().isSimpleMode()) {
            // The BB Credit, Other and F&LOGI tabs are built only outside simple mode.
            String[] p2Vars = {"fcIfOperRxBbCredit",
                               "fcIfBbCreditModel",
                               "-Defaults",
                               "fcIfAdminRxBbCredit",
                               "fcIfAdminRxBbCreditExtended",
                               "-",
                               "fcIfAdminRxBbCreditModeISL",
                               "fcIfAdminRxBbCreditModeFx",
                               "fcIfAdminRxPerfBuffer",
                               "fcIfOperRxPerfBuffer",
                               "fcIfCurrRxBbCredit",
                               "fcIfCurrTxBbCredit",
                               "fcIfCapRxBbCreditWriteable",
                               "fcIfAdminBbScnMode",
            };

            // Before 3.0(0), drop fcIfAdminRxBbCreditExtended and the last column
            if (Discover.isSysVersionlessThan("3.0(0)")) {
                // This trim works by index on the 14-entry list. It keeps entries 0-3, skips entry
                // 4 (fcIfAdminRxBbCreditExtended), then copies entries 5-12, which leaves 12
                // entries and drops fcIfAdminBbScnMode at 13. Inserting a var before index 5
                // shifts which entries get dropped.
                String[] newArray = new String[p2Vars.length - 2];
                System.arraycopy(p2Vars, 0, newArray, 0, 4);
                System.arraycopy(p2Vars, 5, newArray, 4, newArray.length - 4);
                p2Vars = newArray;
            }
            // Before 3.0(2), drop the last column
            else if (Discover.isSysVersionlessThan("3.0(2)")) {
                // Keeps the first 13 entries, so only the final fcIfAdminBbScnMode is dropped.
                String[] newArray = new String[p2Vars.length - 1];
                System.arraycopy(p2Vars, 0, newArray, 0, newArray.length);
                p2Vars = newArray;
            }
            // After 4.2(1) and on N5K, drop the next-to-last column
            if (!Discover.isSysVersionlessThanEqual("4.2(1)") ||
               DmId.isN5K(Discover.getSysObjectID())) {
               // Copies all but the last two entries, then appends the last one. On the full
               // 14-entry list this removes fcIfCapRxBbCreditWriteable (index 12) and keeps
               // fcIfAdminBbScnMode. This check is not part of the chain above, so on an N5K below
               // 3.0(2) it removes whatever entry is next-to-last after the earlier trim.
               String[] newArray = new String[p2Vars.length - 1];
               System.arraycopy(p2Vars, 0, newArray, 0, newArray.length - 1);
               System.arraycopy(p2Vars, p2Vars.length-1, newArray, newArray.length - 1, 1);
               p2Vars = newArray;
            }

            EditBbCreditForm p2Gen = new EditBbCreditForm(p2Vars);
            p2Gen.setIndexTitle("Interface");
            String[] p2Prefix = { "fcIf" };
            // Following objects are not supported on N5k, so remove them
            if (DmId.isN5K(Discover.getSysObjectID())) {
                String rmVars[] = {"fcIfAdminRxBbCreditExtended",
                                   "fcIfAdminRxBbCreditModeFx",
                                   "fcIfAdminRxPerfBuffer",
                                   "fcIfOperRxPerfBuffer"};
                p2Gen.setRemoveMibVars(rmVars);
            }
            ed.setAttr(p2Gen, "Rx BB Credit", p2Prefix, "bbCredit");

            String[] bbwarnVars = {"fcIfAdminRxBbCredit",
                                   "fcIfAdminRxBbCreditModeISL",
                                   "fcIfAdminRxBbCreditModeFx",
                                   "fcIfAdminRxPerfBuffer"};
            p2Gen.setCheckForWarning(bbwarnVars,
                         "Changing Buffer Credits may interrupt traffic.\nContinue?");
            // Validate BB Credit values before setting them
            p2Gen.setValidateVbl(true);

            String[] p2colHeaders = { "<html>PerfBuffer<br>Admin",
                                      "<html>PerfBuffer<br>Oper",
                                      "<html>Current<br>Rx",
                                      "<html>Current<br>Tx",
            };

            // The headers start at fcIfAdminRxPerfBuffer. Counting the interface column as 0, that
            // is column 7 on the full list, and column 6 once fcIfAdminRxBbCreditExtended is
            // dropped before 3.0(0).
            if (Discover.isSysVersionlessThan("3.0(0)")) {
                p2Gen.setColHeader(6, p2colHeaders);
            } else {
                p2Gen.setColHeader(7, p2colHeaders);
            }


            // ---------------------------------------------------------------------------
            // Tab: Other
            // ---------------------------------------------------------------------------
            String[] otherVars = {
                "fcIfPortChannelIfIndex",
                    "fcIfWwn",
                    "ifMtu",
                    "fcIfRxDataFieldSize",
                    "fcIfHoldTime",
                    "fcIfAdminFECState",
                    "fcIfOperFECState",
                    "portChannelGrpIfAutoCreation",
            };

            // Tests the newest threshold first. From 6.2(9) on, only portChannelGrpIfAutoCreation
            // is dropped, so 8 entries become 7.
            if (Discover.isSysVersionGreaterThanEqual("6.2(9)")) {
                String[] newArray = new String[otherVars.length - 1];
                System.arraycopy(otherVars, 0, newArray, 0, newArray.length);
                otherVars = newArray;
            }
            else if (Discover.isSysVersionGreaterThanEqual("4.1(1)")) {
                // From 4.1(1) up to 6.2(9), the last three entries go (both FEC states and
                // auto-creation), so 8 entries become 5.
                String[] newArray = new String[otherVars.length - 3];
                System.arraycopy(otherVars, 0, newArray, 0, newArray.length);
                otherVars = newArray;
            }
            else {
                // Below 4.1(1), the result is the first five entries plus the last one. That gives
                // 6 entries, with both FEC states removed and portChannelGrpIfAutoCreation kept.
                String[] newArray = new String[otherVars.length - 2];
                System.arraycopy(otherVars, 0, newArray, 0, newArray.length - 1);
                System.arraycopy(otherVars, otherVars.length-1, newArray, newArray.length - 1, 1);
                otherVars = newArray;
            }

            EditFiconRendererForm p3Gen = new EditFiconRendererForm(otherVars);

            p3Gen.setIndexTitle("Interface");
            String[] p3Prefix = { "fcIf", "if" };
            ed.setAttr(p3Gen, "Other", p3Prefix, "Other");

            // ---------------------------------------------------------------------------
            // Tab: F&LOGI - per VSAN
            // ---------------------------------------------------------------------------
            if ((type & 2) != 0 ||
                (type & 4) != 0) {
                // type is read as bit flags. Bit 2 or bit 4 adds this F&LOGI tab and, further
                // down, the FICON tab. Bit 1 or bit 4 adds the trunk tabs.
                String[] p4Vars = {"fcIfNxPortAddress",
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
                EditFiconRendererTable p4Gen = new EditFiconRendererTable(p4Vars);
                String[] p4Prefix = { "fcIfNx" };
                // Following objects are not supported on N5k
                if (DmId.isN5K(Discover.getSysObjectID())) {
                    String rmVars[] = {"cfaOriginalPortWwnLoginPWwn",
                                       "fcIfNxClass2RxDataFieldSize",
                                       "fcIfNxClass2SeqDelivAgreed"};
                    p4Gen.setRemoveMibVars(rmVars);
                }
                else if (Discover.isSysVersionlessThan("3.3(0)") ||
                        (!DmSystem.getIsNPVMode())) { // only in NPV mode in 3.3 onwards
                    // Outside N5K, cfaOriginalPortWwnLoginPWwn is kept only from 3.3(0) on, and
                    // only in NPV mode.
                    String rmVars[] = {"cfaOriginalPortWwnLoginPWwn"};
                    p4Gen.setRemoveMibVars(rmVars);
                }
                ed.setAttr(p4Gen, "F&LOGI", p4Prefix, "fcIfNx");
                // The headers start at column 6 (fcIfNxRxBbCredit), counting the interface column
                // as 0 and cfaOriginalPortWwnLoginPWwn as column 4. The null covers
                // fcIfNxCosSuppAgreed so the Class 2 and Class 3 headers stay aligned.
                String[] p4colHeaders = { "<html>BBCredit<br>Rx",
                                          "<html>BBCredit<br>Tx",
                                          null,
                                          "<html>Class 2<br>RxDataSize",
                                          "<html>Class 2<br>SeqDeliv",
                                          "<html>Class 3<br>RxDataSize",
                                          "<html>Class 3<br>SeqDeliv",
                };
                p4Gen.setColHeader(6, p4colHeaders);

                p4Gen.setIndexTitle("Interface, VSAN Id");
            }
        }

        // ---------------------------------------------------------------------------
        // Tab: ELP - per VSAN
        // ---------------------------------------------------------------------------
        if ((type & 1) != 0 ||
            (type & 4) != 0) {
            // ELP needs bit 1 itself and full mode. With only bit 4 set, or in simple mode, just
            // the two trunk tabs are added.
            if (!DeviceManager.getInstance().isSimpleMode() &&
                (type & 1) != 0) {
                String[] p7Vars = {"fcIfElpNbrPortName",
                                   "fcIfElpNbrNodeName",
                                   "fcIfElpRxBbCredit",
                                   "fcIfElpTxBbCredit",
                                   "fcIfElpCosSuppAgreed",
                                   "-Class 2",
                                   "fcIfElpClass2SeqDelivAgreed",
                                   "fcIfElpClass2RxDataFieldSize",
                                   "-Class 3",
                                   "fcIfElpClass3SeqDelivAgreed",
                                   "fcIfElpClass3RxDataFieldSize",
                                   "-Class F",
                                   "fcIfElpClassFXII",
                                   "fcIfElpClassFRxDataFieldSize",
                                   "fcIfElpClassFConcurrentSeq",
                                   "fcIfElpClassFEndToEndCredit",
                                   "fcIfElpClassFOpenSeq"};
                EditFiconRendererForm p7Gen = new EditFiconRendererForm(p7Vars);
                String[] p7Prefix = { "fcIfElp" };
                // Following objects are not supported on N5k
                if (DmId.isN5K(Discover.getSysObjectID())) {
                    // The "-Class 2" label is listed together with both Class 2 vars, so the group
                    // label goes along with them.
                    String rmVars[] = {"-Class 2", // Not supported on N5K
                                       "fcIfElpClass2SeqDelivAgreed",
                                       "fcIfElpClass2RxDataFieldSize",
                                       "fcIfElpClassFEndToEndCredit"};
                    p7Gen.setRemoveMibVars(rmVars);
                }
                ed.setAttr(p7Gen, "ELP", p7Prefix, "fcipElp");
                // There are 15 headers: the interface column plus the 14 non-label vars of p7Vars.
                // The null falls on fcIfElpCosSuppAgreed.
                p7Gen.setColHeader(0, new String[] { "Interface",
                                                     "<html>Neighbor<br>Port",
                                                     "<html>Neighbor<br>Switch",
                                                     "<html>BBCredit<br>Rx",
                                                     "<html>BBCredit<br>Tx",
                                                     null,
                                                     "<html>Class 2<br>SeqDeliv",
                                                     "<html>Class 2<br>RxDataSize",
                                                     "<html>Class 3<br>SeqDeliv",
                                                     "<html>Class 3<br>RxDataSize",
                                                     "<html>Class F<br>X_ID",
                                                     "<html>Class F<br>RxDataSize",
                                                     "<html>Class F<br>ConSeq",
                                                     "<html>Class F<br>EECredit",
                                                     "<html>Class F<br>OpenSeq"});
                // May need special refreshing to pick up new rows
                p7Gen.setRefreshTable(true);
            }

            // ----------------------------------------------------------
            // Tab: Trunk Config - per VSAN
            // ----------------------------------------------------------
	    String[] p5Vars = {"fcIfAdminTrunkMode",
		    "fcIfOperTrunkMode",
		    "fcIfAllowedVsanList2k",
		    "fcIfActiveVsanUpList2k",
            "fcIfOperMode"
	    };
	    // Unlike ELP, the two trunk tabs are also built in simple mode whenever bit 1 or bit 4 is
	    // set.
	    String[] p5Prefix = {"fcIf" };
	    EditIfTrunkConfigForm p5Gen = new EditIfTrunkConfigForm(p5Vars);
	    p5Gen.setIndexTitle("Interface");
	    ed.setAttr(p5Gen, "Trunk Config", p5Prefix);

	    // ----------------------------------------------------------
	    // Tab: Trunk Failures - per VSAN
	    // ----------------------------------------------------------
	    String[] p6Vars = {"fcTrunkIfOperStatusCause"};
	    EditTrunkFailureTable p6Gen = new EditTrunkFailureTable(p6Vars);
	    String[] p6Prefix = {"fcTrunkIf" };
	    ed.setAttr(p6Gen, "Tr&unk Failures", p6Prefix, "fcipTrunkStatus");
	    p6Gen.setIndexTitle("Interface, VSAN Id");
      }


        // ---------------------------------------------------------------------------
        // Tab: Physical - Phy
        // ---------------------------------------------------------------------------
        String[] p7Vars = {
            "fcIfBeaconMode",
            "ifConnectorPresent",
            "fcIfConnectorType",
            "fcIfTransmitterType",
            "fcIfVendor",
            "fcIfPartNumber",
            "fcIfRevision",
            "fcIfSerialNo"};
	// The Physical tab is built for every type and also in simple mode; on N5K only fcIfBeaconMode
	// is removed.
	EditPortPhyForm p7Gen = new EditPortPhyForm(p7Vars);
	p7Gen.setIndexTitle("Interface");
        String[] p7Prefix = {"fcIf", "if"};
        // Following objects are not supported on N5k
        if (DmId.isN5K(Discover.getSysObjectID())) {
            String rmVars[] = {"fcIfBeaconMode"};
            p7Gen.setRemoveMibVars(rmVars);
        }
	ed.setAttr(p7Gen, "Physical", p7Prefix, "ifPhys");

        // ---------------------------------------------------------------------------
        // Tab: Capabilities
        // ---------------------------------------------------------------------------
        if (!DeviceManager.getInstance().isSimpleMode()) {
            // The Capability, FICON, License and sensor tabs below are all built only outside
            // simple mode.
            String[] p8Vars = { "-FC-PH Version",
                                "fcIfCapFcphVersionLow",
                                "fcIfCapFcphVersionHigh",
                                "-RxDataSize",
                                "fcIfCapRxDataFieldSizeMin",
                                "fcIfCapRxDataFieldSizeMax",
                                "-HoldTime",
                                "fcIfCapHoldTimeMin",
                                "fcIfCapHoldTimeMax",
                                "-other",
                                "fcIfCapCos",
                                "fcIfIsServiceStateCapable",
                                "fcIfIsPortRateModeCapable",
                                "fcIfIsAdminRxBbCreditExtendedCapable",
                                "-SeqDeliv",
                                "fcIfCapClass2SeqDeliv",
                                "fcIfCapClass3SeqDeliv",
            };

            // Before 3.1(0), drop the fcIfIs*Capable columns
            if (Discover.isSysVersionlessThan("3.1(0)")) {
                // Keeps entries 0-10 (up to fcIfCapCos) and entries 14-16 (the SeqDeliv group),
                // dropping the three fcIfIs*Capable entries at 11-13, so 17 entries become 14.
                // This must stay in step with capColHeaderPre311 below.
                String[] newArray = new String[p8Vars.length - 3];
                System.arraycopy(p8Vars, 0, newArray, 0, 11);
                System.arraycopy(p8Vars, 14, newArray, 11, newArray.length - 11);
                p8Vars = newArray;
            }

            // Each header array holds one entry for the interface column plus one per non-label
            // var. That is 10 here for the trimmed pre-3.1(0) list and 13 in capColHeader for the
            // full list.
            String[] capColHeaderPre311 = {
              "Interface",
              "<html>FC-PH Vers<br>Low", "<html>FC-PH Vers<br>High",
              "<html>RxDataSize<br>Min", "<html>RxDataSize<br>Max",
              "<html>HoldTime<br>Min", "<html>HoldTime<br>Max",
              "CoS", "<html>SeqDeliv<br>Class2", "<html>SeqDeliv<br>Class3"
            };

            String[] capColHeader = {
              "Interface",
              "<html>FC-PH Vers<br>Low", "<html>FC-PH Vers<br>High",
              "<html>RxDataSize<br>Min", "<html>RxDataSize<br>Max",
              "<html>HoldTime<br>Min", "<html>HoldTime<br>Max",
              "CoS", "<html>ServiceState<br>Capable", "<html>PortRateMode<br>Capable",
              "<html>AdminRxBbCreditExtended<br>Capable",
              "<html>SeqDeliv<br>Class2", "<html>SeqDeliv<br>Class3"
            };

            EditFiconRendererForm p8Gen = new EditFiconRendererForm(p8Vars);
            String[] p8Prefix = {"fcIfCap", "fcIfIs" };
            // Following objects are not supported on N5k
            if (DmId.isN5K(Discover.getSysObjectID())) {
                String rmVars[] = {"fcIfCapClass2SeqDeliv",
                                   "fcIfIsAdminRxBbCreditExtendedCapable"};
                p8Gen.setRemoveMibVars(rmVars);
            }
            ed.setAttr(p8Gen, "Capability", p8Prefix, "fcFPort");
            if (Discover.isSysVersionlessThan("3.1(0)")) {
                p8Gen.setColHeader(0, capColHeaderPre311);
            } else {
                p8Gen.setColHeader(0, capColHeader);
            }

            // ---------------------------------------------------------------------------
	    // Tab: FICON Port Config - FICON Ports
	    // This tab has meaning only if this is FICON setting, so dont create this tab
	    // for others.
	    // ---------------------------------------------------------------------------
            if ((type & 2) != 0 ||
                (type & 4) != 0) {
                 // Reads the FICON state for the peer held by Discover, not for the peer argument
                 // of this method.
                 if (FiconPortByIfIndexCache.getInstance(Discover.getInstance().getPeer()).getIsFiconEnabled()) {
                     String[] p12Vars = { "fcIfRNIDInfoTypeNumber",  // 0 -- DO NOT MOVE
                                          "fcIfRNIDInfoSerialNumber", // 1
                                          "fcIfRNIDInfoPortId",       // 2
                                          "fcIfNxPortAddress",        // 3 -- DO NOT MOVE
                                          "fcIfRNIDInfoStatus",       // 4
                                          "cficonPortRunCfgName",     // 5
                                          "fcIfRNIDInfoManufacturer", // 6
                                          "fcIfRNIDInfoModelNumber",  // 7
                                          "fcIfRNIDInfoPlantOfMfg",   // 8
                                          "fcIfRNIDInfoUnitType",     // 9
                                          "cficonLinkIncident",       // 10
                                          "cficonLinkIncidentTime" }; // 11
                     EditFiconPortAttrForm ficonFormArea = new EditFiconPortAttrForm(p12Vars);
                     // If necessary, add prefix for vars
                     String[] p12VarsPrefix = {"fcIfRNIDInfo", "cficonPortRunCfg" };
                     ed.setAttr (ficonFormArea, "FICON", p12VarsPrefix);
                     ficonFormArea.setIndexTitle("Port, VSAN Id");
                     // Header of the link incident column
                     String[] colHeader = {"Alert"};
                     // cficonLinkIncident is entry 10 of p12Vars. With the index in column 0, it
                     // shows in column 11.
                     ficonFormArea.setColHeader(11, colHeader);

                     // Enable table refresh needed as new ports might get added or deleted
                     ficonFormArea.setRefreshTable(true);
                     ficonFormArea.setFetchSetRows(false);

                 }
            }

            // ---------------------------------------------------------------------------
            // Tab: License - clm Table
            // ---------------------------------------------------------------------------
            if (Discover.isSysVersionGreaterThanEqual("3.1(0)") &&
                DmId.is9124(Discover.getSysObjectID())) {
                // The License tab is added only for 9124 models at 3.1(0) or later.
                String[] p9Vars = {
                    "clmPortLicensingType",
                    "clmPortLicensingConfig",
                    "clmPortLicensingOper"};

                EditPortLicenseForm p9Gen = new EditPortLicenseForm(p9Vars);
                p9Gen.setIndexTitle("Interface");
                String[] p9Prefix = {"clmPortLicensing"};
                ed.setAttr(p9Gen, "License", p9Prefix);
            }

            // Both sensor tabs need 3.2(0) or later and are never added on N5K.
            if (Discover.isSysVersionGreaterThanEqual("3.2(0)") &&
               !DmId.isN5K(Discover.getSysObjectID())) {
                // ---------------------------------------------------------------------------
                // Tab: Diag-Optics Rx-Power portDiag Table
                // ---------------------------------------------------------------------------
                String[] p10Vars = { "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorType",
                                     "entSensorScale",
                };

                // Create table editor and add it to the dialog
                EditSfpDiagPowerOnlyTable p10Gen = new EditSfpDiagPowerOnlyTable(p10Vars);
                p10Gen.setIndexTitle("Interface, Sensor");
                String[] p10Prefix = {"entSensor"};
                // The five headers label columns 1 through 5, starting at the first entSensorValue
                // column.
                String[] p10colHeader = {"Value/Units", "Low Alarm", "Low Warning", "High Warning", "High Alarm"};
                p10Gen.setColHeader(1, p10colHeader);
                ed.setAttr(p10Gen, "Optics Rx", p10Prefix, "portDiag");

                // ---------------------------------------------------------------------------
                // Tab: Diagnostics portDiag Table
                // ---------------------------------------------------------------------------
                String[] p11Vars = { "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorValue",
                                     "entSensorType",
                                     "entSensorScale",
                };
                // Create table editor and add it to the dialog
                EditSfpDiagTable p11Gen = new EditSfpDiagTable(p11Vars);
                p11Gen.setIndexTitle("Interface, Sensor");
                String[] p11Prefix = {"entSensor"};
                // These are the same five headers as the Optics Rx tab, also starting at column 1.
                String[] p11colHeader = {"Value/Units", "Low Alarm", "Low Warning", "High Warning", "High Alarm"};
                p11Gen.setColHeader(1, p11colHeader);
                ed.setAttr(p11Gen, "Diagnostics", p11Prefix, "portDiag");
            }
        }
	return ed;
    }

}
