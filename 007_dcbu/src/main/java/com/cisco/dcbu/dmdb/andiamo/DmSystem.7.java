package com.cisco.dcbu.dmdb.andiamo;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowEpldVersion;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowImageVersion;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowOnboardLog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowTech;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.ThresholdManager;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.IscsiUser;
import com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SyslogVerification;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import java.io.IOException;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public abstract class DmSystem implements SystemAttrIf, IfIndexIf {
	
	/**
	 * These arrays are passed to isCFSEnabled, one per feature, by the action methods below.
	 */
	public static final int[] CFS_PORT_SECURITY_INDEX = new int[] {13, 112, 111, 114, 116, 45, 115, 101, 99, 117, 114, 105, 116, 121};
	public static final int[] CFS_ISNS_INDEX = new int[] {4, 105, 115, 110, 115};
    public static final int[] CFS_DEVICE_ALIAS_INDEX = new int[] {12, 100, 101, 118, 105, 99, 101, 45, 97, 108, 105, 97, 115};
    public static final int[] CFS_FLEX_ATTACH_INDEX = new int[] {11, 102, 108, 101, 120, 45, 97, 116, 116, 97, 99, 104};
    
    static int[] _cardTypes;

    protected static ThresholdManager _ThresholdManager;

    static SyslogVerification _SyslogVerification;

    static ShowTech _showTech;

    static ShowConfig _showConfig;

    static ShowOnboardLog _showOnboardLog;

    static IscsiUser _iscsiUser;

    static ShowImageVersion _showImageVersion;

    static ShowEpldVersion _showEpldVersion;

    static VshDumpAdv _showCores;

    static VshDumpAdv _showFlogi;
    
    static VshDumpAdv _showPortIndexAllocation;

    static VshDumpAdv _showPortIndexAllocationStartup;

	public static boolean swapFiconPorts(SnmpPeer peer, int port1, int port2) throws SnmpException{
        int[] firstPortOid;
        int[] secondPortOid;
        int[] rowStatus;
        if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
            firstPortOid  = MibNode.get("cficonSwapInterfaceIndexFirst").getOid();
            secondPortOid = MibNode.get("cficonSwapInterfaceIndexSecond").getOid();
            rowStatus     = MibNode.get("cficonSwapInterfaceEntryStatus").getOid();
        } else {
            firstPortOid  = MibNode.get("cficonSwapPortNumberFirst").getOid();
            secondPortOid = MibNode.get("cficonSwapPortNumberSecond").getOid();
            rowStatus     = MibNode.get("cficonSwapPortEntryStatus").getOid();
        }
        // The result lies between 1 and 214748364 inclusive, so the row index is always positive
        // and fits in an int. A fresh index per call keeps each swap in its own row.
        int randomIndex = (int) (Math.random() * 214748364.0) + 1;

        SnmpPDU pdu = new SnmpPDU ((byte) -93, new VarBindList());
        // The swap row is created with status 4 here and set to 6 under the same index after the
        // swap, so the row lasts only for this operation.
        SnmpOID statusOid = new SnmpOID( rowStatus, randomIndex);
        pdu.addVar(statusOid,new SnmpInt(4));

        pdu.addVar( new SnmpOID( firstPortOid, randomIndex),new SnmpInt(port1));
        pdu.addVar( new SnmpOID(secondPortOid,randomIndex),new SnmpInt(port2));

            peer.set(pdu);

        if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
            pdu = new SnmpPDU((byte) -96, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cficonSwapInterfaceActionStatus").getOid(), randomIndex), new SnmpInt(port1));
            pdu.addVar(new SnmpOID(MibNode.get("cficonSwapInterfaceSystemError").getOid(), randomIndex), new SnmpInt(port1));
            SnmpPDU response = peer.send(pdu);

            // Only a first variable of 3 counts as success. Any other value is shown to the user
            // with the error text from the second variable, and the method returns before the
            // status-6 set below.
            if(response.getVariables().intValue(0)!= 3) {
                MibEnum[] enums = MibNode.get("cficonSwapInterfaceActionStatus").getEnums();
                String statusString = MibEnum.getLabel(enums,response.getVariables().intValue(0));
                StringBuffer sb = new StringBuffer();
                sb.append("Swap ");
                sb.append(statusString);
                sb.append(": ");
                sb.append(response.getVariables().stringValue(1));
                JOptionPane.showMessageDialog(DeviceManager.getInstance(),sb.toString(),DeviceManager.getInstance().getTitle(),JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }

        pdu = new SnmpPDU ((byte) -93, new VarBindList());
        pdu.setCommand((byte) -93);
        pdu.addVar(statusOid,new SnmpInt(6));
        peer.set(pdu);


            JOptionPane.showMessageDialog(DeviceManager.getInstance(),"Swap Successful",DeviceManager.getInstance().getTitle(),JOptionPane.INFORMATION_MESSAGE);
        int ifIndex1=0;
        int ifIndex2=0;
        int portAddr1;
        int portAddr2;
        // In this branch port1 and port2 are already ifIndexes. In the else branch they are port
        // numbers, and each ifIndex is the first entry listed for its port address. It stays 0
        // when no entry exists.
        if (Discover.isSysVersionGreaterThanEqual("3.0(0")) {
            portAddr1 = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(port1);
            portAddr2 = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(port2);
            FiconPortByIfIndexCache.getInstance(peer).getFiconPortNum(portAddr1);
            FiconPortByIfIndexCache.getInstance(peer).getFiconPortNum(portAddr2);
            ifIndex1=port1;
            ifIndex2=port2;
        }else{
            int portNum1 = port1;
            int portNum2 = port2;
            portAddr1 = FiconPortByIfIndexCache.getInstance(peer).getFiconPortAddr(port1);
            portAddr2 = FiconPortByIfIndexCache.getInstance(peer).getFiconPortAddr(port2);
            Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(portAddr1);
            if (list != null && list.size() > 0) {
                ifIndex1 = (Integer) list.elementAt(0);
            }
            list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(portAddr2);
            if (list != null && list.size() > 0) {
                ifIndex2 = (Integer) list.elementAt(0);
            }
            // Port numbers are exchanged between the two addresses so the cache matches the
            // swapped state without a new device query.
            FiconPortByIfIndexCache.getInstance(peer).setFiconPortNumAddr(portAddr1,portNum2);
            FiconPortByIfIndexCache.getInstance(peer).setFiconPortNumAddr(portAddr2,portNum1);
        }
        // Both entries are reset to -1 before either one gets the other's former address. Keep
        // this order so each ifIndex ends up holding the other's old port address.
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex1,-1);
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex2,-1);
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex1,portAddr2);
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex2,portAddr1);

        return true;
	}

	/**
	 * The dialog is built once, on the first call. Later calls reuse it, so their parent and peer
	 * are ignored.
	 */
	public static void thresholdManager(JFrame parent, SnmpPeer peer) {
        if (_ThresholdManager == null) {
            _ThresholdManager = new ThresholdManager(parent, peer);
        }

        _ThresholdManager.setVisible(true);
    }

    //9020 support
    public static void syslogVerification(JFrame parent, SnmpPeer peer) {
        if (_SyslogVerification == null) {
            // The 9020 flag is fixed by the system type at the first call.
            _SyslogVerification = new SyslogVerification(parent, peer, (Discover.getSystemAttrIf() instanceof System9020));
        }

        _SyslogVerification.showDialog();
    }

    /**
     * Built once with the first parent. The peer is passed on every call, so the dialog always
     * uses the caller's peer.
     */
    public static void showTechAction(JFrame parent, SnmpPeer peer) {
        if (_showTech == null) {
            _showTech = new ShowTech(parent);
        }

        _showTech.showDialog(peer);
    }

    public static void showConfig(JFrame parent, SnmpPeer peer) {
        if (_showConfig == null) {
            _showConfig = new ShowConfig(parent);
        }

        _showConfig.showDialog(peer);
    }

    public static void showCores(JFrame parent, SnmpPeer peer) {
        if( _showCores == null ) {
            String[] cmds = new String[1];
            cmds[0] = "Show Cores\n";
            try {
				// Built with Discover.getPeer(), while showDialog below receives the caller's
				// peer.
				_showCores = new VshDumpAdv( DeviceManager.getInstance(),
				                              Discover.getDeviceName() + " - Show Cores", 
				                              cmds,
				                              Discover.getPeer());
			} 
            catch (IOException ex) {
				Util.errorMessage(DeviceManager.getInstance(),ex);
				ex.printStackTrace();
			}
        }
        _showCores.showDialog( peer, "Show Cores");
    }

    public static void showOnboardLog(JFrame parent, SnmpPeer peer) {
        if (_showOnboardLog == null) {_showOnboardLog = new ShowOnboardLog(parent);}
        _showOnboardLog.showDialog(peer);
    }
    
    public static void showFlogi(JFrame parent, SnmpPeer peer) {
        if( _showFlogi == null ) {
            String[] cmds = new String[1];
            cmds[0] = "show fcid-allocation area\n";
            try {
				_showFlogi = new VshDumpAdv( DeviceManager.getInstance(),
				                              Discover.getDeviceName() + " - Show flogi auto-area-list", 
				                              cmds,
				                              Discover.getPeer());
			} 
            catch (IOException ex) {
				Util.errorMessage(DeviceManager.getInstance(),ex);
				ex.printStackTrace();
			}
        }
        _showFlogi.showDialog( peer, "Show FcId Area Allocation");
    }
    
    public static void iscsiUserAction(JFrame parent, SnmpPeer peer) {
    	// The feature check runs against Discover.getPeer(), not the peer argument.
    	if (!isFeatureEnabled(parent, Discover.getPeer(), new String[] { "iscsi" },
    		   	                               new String[] { "iSCSI" })) {
    		return;
    	}

        if (_iscsiUser == null) { _iscsiUser = new IscsiUser(parent);}
        _iscsiUser.showDialog(peer);
    }

    public static void showImageVersion(JFrame parent, SnmpPeer peer) {
        if (_showImageVersion == null) {
            _showImageVersion = new ShowImageVersion(parent);
        }

        _showImageVersion.showDialog(peer);
    }
    
    public static void showEpldVersion(JFrame parent, SnmpPeer peer){
        if (_showEpldVersion == null) {_showEpldVersion = new ShowEpldVersion(parent);}
        _showEpldVersion.showDialog(peer);
    }
    
    public static void showPortIndexAllocation(JFrame parent, SnmpPeer peer) {
        if( _showPortIndexAllocation == null ) {
            String[] cmds = new String[1];
            cmds[0] = "show port index-allocation\n";
            try {
				_showPortIndexAllocation = new VshDumpAdv( DeviceManager.getInstance(),
				                              Discover.getDeviceName() + " - Port Index Allocation", 
				                              cmds,
				                              Discover.getPeer());
			} 
            catch (IOException ex) {
				Util.errorMessage(DeviceManager.getInstance(),ex);
				ex.printStackTrace();
			}
        }
        _showPortIndexAllocation.showDialog( peer, "Port Index Allocation");
    }
    
    public static void showPortIndexAllocationStartup(JFrame parent, SnmpPeer peer) {
        if( _showPortIndexAllocationStartup == null ) {
            String[] cmds = new String[1];
            cmds[0] = "show port index-allocation startup\n";
            try {
				_showPortIndexAllocationStartup = new VshDumpAdv( DeviceManager.getInstance(),
				                              Discover.getDeviceName() + " - Port Index Allocation Startup", 
				                              cmds,
				                              Discover.getPeer());
			} 
            catch (IOException ex) {
				Util.errorMessage(DeviceManager.getInstance(),ex);
				ex.printStackTrace();
			}
        }
        _showPortIndexAllocationStartup.showDialog( peer, "Port Index Allocation Startup");
    }

    public static void erase_Startup_Configuration(JFrame parent, SnmpPeer peer) throws SnmpException {
        // Confirm with user
    	Object[] possibleValues = {"Yes", "No"};
		String s = "Erase Startup Configuration will clear all configuration, this command cannot be undone.\nContinue?";
		int v = JOptionPane.showOptionDialog(parent, s, parent.getTitle(),
                         JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null, possibleValues, possibleValues[1]);

		// 0 is the index of "Yes". "No" is the default button, so closing the dialog also erases
		// nothing.
		if(v == 0) {
            // erase
			SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList());
		    pdu.addVar(new SnmpOID(MibNode.get("cseWriteErase").getOid(), 0), new SnmpInt(2));
            peer.set(pdu);
            // Clearing the set count stops resetSwitch from offering to save changes the erase has
            // already discarded.
            peer.resetNumSets();
		}
	}

	public static void resetSwitch(JFrame parent, SnmpPeer peer) throws SnmpException {
        resetSwitch( parent, peer, true);
    }

    public static void resetSwitch(JFrame parent, SnmpPeer peer, boolean showConfirmationDlg) throws SnmpException {
        // Pending sets trigger the save prompt first. A true result from SaveConfig means the user
        // cancelled, and nothing is reset.
        if (Discover.getPeer().getNumSets() > 0) {
            boolean isCancel = SaveConfig(DeviceManager.getInstance(), Discover.getPeer(), showConfirmationDlg);
            if (isCancel) {
                return;
            }
        }
		// The standby choice dialog appears only when the view shows two or more supervisors and
		// the switch is not a 9200.
		if (!DmId.is9200(Discover.getSysObjectID()) && hasDualSups()) {
			SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList());
			MibNode cRFStatusPeerUnitState = MibNode.get("cRFStatusPeerUnitState");
			pdu.addVar(new SnmpOID(cRFStatusPeerUnitState.getOid(), 0));
			SnmpPDU resp = peer.send(pdu);
            String standbyState = MibEnum.getLabel(cRFStatusPeerUnitState.getEnums(),
					(((SnmpInt) resp.getVar(0)).getValue()));
			Object[] possibleValues = { "Reset Standby", "Reset System", "Switch to Standby", "Cancel" };
			String s = "Standby State is " + standbyState + ".  What would you like to do?";
			int v = JOptionPane.showOptionDialog(parent, s, parent.getTitle(),
					JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, possibleValues,
                    possibleValues[3]);

			// Cancel (index 3) and closing the dialog (-1) send nothing.
			if (v < possibleValues.length - 1 && v > -1) {
				pdu = new SnmpPDU((byte) -93, new VarBindList());
				// The admin action value is the chosen button index plus one: Reset Standby 1,
				// Reset System 2, Switch to Standby 3. Reordering possibleValues changes what is
				// sent.
				pdu.addVar(new SnmpOID(MibNode.get("cRFCfgAdminAction").getOid(), 0), new SnmpInt(v + 1));
				pdu.setIgnoreSetCount(true);
				peer.set(pdu);
                peer.resetNumSets();
            }
		} else {
			String[] options = {"Yes", "No"};
			if (!showConfirmationDlg || JOptionPane.showOptionDialog(parent, "Reset will disrupt traffic and lose any unsaved configuration changes.\nContinue?", 
                    parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "No") ==
					JOptionPane.YES_OPTION) {
                SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList());
				pdu.addVar(new SnmpOID(MibNode.get("cRFCfgAdminAction").getOid(),0), new SnmpInt(2));
				// Reset uses the same action value as "Reset System" in the dual-supervisor
				// dialog.
				pdu.setIgnoreSetCount(true); // not counted for the config save
												// dialog
				peer.set(pdu);
                peer.resetNumSets();
            }
        }
    }

    /**
     * Counts the Card_1 elements in the current view. The result reflects the view, not a fresh
     * device query.
     */
    public static boolean hasDualSups() {
		int numSups = 0;
        Array elements = DeviceManager.getInstance().getView().getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof Card_1) {
				numSups++;
			}
		}

		return numSups >= 2;
	}

	public static boolean hasMixDualSups() {
		int supType = 0;
		boolean isMix = false;
        Array elements = DeviceManager.getInstance().getView().getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof Card_1) {
                // Index 0 of _cardTypes belongs to slot index 22. For example, a card at slot
                // index 23 reads _cardTypes[1]. Slot indexes of 21 or below would fall outside the
                // array.
                int type = _cardTypes[e.getIndex()[0] - 21 - 1];
				// A supType of 0 means no supervisor has been seen yet, so a card type of 0 cannot
				// be told apart from "unset".
				if (supType != 0 && supType != type) { // there's more than
														// one SUP type
					return true;
				}
				supType = type;
			}
		}

		return false;
	}

	public static int[] getActiveSup() {
		// 9200 and Oregon switches always report slot index 22 without scanning the view.
		if (DmId.is9200(Discover.getSysObjectID())) {
			return new int[] { 22 };
		}

		if (DmId.isOregon(Discover.getSysObjectID())) {
			return new int[] { 22 };
		}

		return getSup(true);
	}

	public static int[] getStandbySup() {
		return getSup(false);
	}

	/**
	 * Scans the view's elements from last to first and returns the first matching Card_1. A card
	 * is active when _activeSup is not -1. Returns {0} when none matches, so callers can always
	 * read element 0.
	 */
	private static int[] getSup(boolean isActive) {
        Array elements = DeviceManager.getInstance().getView().getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof Card_1) {
				if (isActive && ((Card_1) e)._activeSup != -1) {
					return e.getIndex();
				} else if (!isActive && ((Card_1) e)._activeSup == -1) {
					return e.getIndex();
				}
			}
		}

		return new int[] { 0 };
	}

	/**
	 * Returns -1 when the view has no standby supervisor.
	 */
	public static int getStandbySupStatus() {
        Array elements = DeviceManager.getInstance().getView().getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof Card_1) {
				if (((Card_1) e)._activeSup == -1) {
					return ((Card_1) e)._standbyStatus;
				}
			}
		}

		return -1;
	}

	/*
	 * Returns the processor id of the active supervisor
	 */
	public static int getProcessorId() {
    	return getProcessorId(getActiveSup()[0]);
    }

	/*
	 * Returns the processor id of the card in the given slot
	 */
	public static int getProcessorId(int processorIndex) {
		return getProcessorId(processorIndex, 
				DmId.is9100(Discover.getSysObjectID()) || DmId.is9124(Discover.getSysObjectID()));
    }

	/**
	 * isCASA selects the 9100 processor offset. The one-argument form passes true for 9100 and
	 * 9124 switches.
	 */
	public static int getProcessorId(int processorIndex, boolean isCASA) {
		int processOffset = isCASA ?  
				FRUConstants.getProcessorOffset_9100(Discover.isSysVersionGreaterThanEqual("3.0(0)")) :
				FRUConstants.getProcessorOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
		int processorPerCard = FRUConstants.getProcessorPerCard(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

		// With card offset c, slot c+1 maps to processOffset, and each later slot adds
		// processorPerCard.
		return (processorIndex - FRUConstants.getCardOffset() - 1) *
				processorPerCard
				+
				processOffset;
	}

    public static void FC_SP(JFrame parent, SnmpPeer peer) {
    	// Opens nothing when the feature check returns false.
    	if (!isFeatureEnabled(parent, peer, new String[] { "fcsp" },
    		   	                               new String[] { "FCSP" })) {
    		return;
    	}

    	DialogListener.getInstance().dialogAction("FC_SP");
    }
    
    public static void Flex_Attach(JFrame parent, SnmpPeer peer) {
    	int[] cfsStatus = isCFSEnabled(parent, peer, new int[][] { CFS_FLEX_ATTACH_INDEX }, new String[] { "Flex_Attach" });
    	// In the isCFSEnabled result, -1 aborts the action, 0 opens the dialog with its plain
    	// title, and any other value adds "(CFS Enabled)" to the title.
    	if (cfsStatus[0] == -1) {
    		return;
    	}
    	
    	DMDialog ed = DialogListener.getInstance().dialogAction("Flex_Attach");
    	if (cfsStatus[0] != 0)
    		ed.setTitle(ed.getTitle() + " (CFS Enabled)");
    }
    
    public static void Device_Alias(JFrame parent, SnmpPeer peer) {
    	int[] cfsStatus = isCFSEnabled(parent, peer, new int[][] { CFS_DEVICE_ALIAS_INDEX }, new String[] { "Port_Security" });
    	if (cfsStatus[0] == -1) {
    		return;
    	}
    	
    	DMDialog ed = DialogListener.getInstance().dialogAction("Device_Alias");
    	if (cfsStatus[0] != 0)
    		ed.setTitle(ed.getTitle() + " (CFS Enabled)");
    }

    public static void Port_Security(JFrame parent, SnmpPeer peer) {
    	if (!isFeatureEnabled(parent, peer, new String[] { "portSecurity" },
    		   	                               new String[] { "Port Security" })) {
    		return;
    	}

    	int[] cfsStatus = isCFSEnabled(parent, peer, new int[][] { CFS_PORT_SECURITY_INDEX }, new String[] { "Port_Security" });
    	if (cfsStatus[0] == -1) {
    		return;
    	}
    	
    	DMDialog ed = DialogListener.getInstance().dialogAction("Port_Security");
    	if (cfsStatus[0] != 0)
    		ed.setTitle(ed.getTitle() + " (CFS Enabled)");
    }

    public static void iSCSI(JFrame parent, SnmpPeer peer) {
    	if (!isFeatureEnabled(parent, peer, new String[] { "iscsi" },
    		   	                               new String[] { "iSCSI" })) {
    		return;
    	}

    	DialogListener.getInstance().dialogAction("iSCSI");
    }
    
	public static void FCIP(JFrame parent, SnmpPeer peer) {
    	if (!isFeatureEnabled(parent, peer, new String[] { "fcip" },
    		   	                               new String[] { "FCIP" })) {
    		return;
    	}

    	DialogListener.getInstance().dialogAction("FCIP");
    }

	public static void iSNS(JFrame parent, SnmpPeer peer) {
    	// All three features are checked before the CFS check. If any check fails, nothing opens.
    	if (!isFeatureEnabled(parent, peer, new String[] { "iscsi", "isns", "cloudDiscovery" },
    		   	                               new String[] { "iSCSI", "iSNS", "Cloud Discovery" })) {
    		return;
    	}

    	int[] cfsStatus = isCFSEnabled(parent, peer, new int[][] { CFS_ISNS_INDEX }, new String[] { "iSNS" });
    	if (cfsStatus[0] == -1) {
    		return;
    	}
    	
    	DMDialog ed = DialogListener.getInstance().dialogAction("iSNS");
    	if (cfsStatus[0] != 0)
    		ed.setTitle(ed.getTitle() + " (CFS Enabled)");
    }
    
}
