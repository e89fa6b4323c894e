package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Dialogs;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Summary;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.EditFlashFilesCLI;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.SaveConfiguration;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowEpldVersion;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowImageVersion;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowOnboardLog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.admin.ShowTech;
import com.cisco.dcbu.dmdb.andiamo.dialogs.event.ThresholdManager;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.CheckOversubscription;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.IscsiUser;
import com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SyslogVerification;
import com.cisco.dcbu.dmdb.andiamo.dialogs.zm.DmZoneWizard;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_H;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_S;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_T;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_TH;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_9;
import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port_Chester;
import com.cisco.dcbu.dmdb.andiamo.elements.Port_Inagua;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.IntHashMap;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public abstract class DmSystem
    implements SystemAttrIf,
               IfIndexIf
{
    public Class getRoot()
    {
        return Chassis_9.class;
    }

    public Class getDialogClass()
    {
	    return Dialogs.class;
    }

    public Class getMibVariableFormatClass()
    {
	    // Side effect: every later use of MibVariableFormat resolves ifIndexes through this
	    // instance, and whichever system called this last wins.
	    MibVariableFormat._IfIndexIf = this;
		return MibVariableFormat.class;
    }

    public Class getMibVariableSetClass()
    {
	    // Same side effect as the format class: MibVariableSet is bound to this instance for
	    // ifIndex handling.
	    MibVariableSet._IfIndexIf = this;
		return MibVariableSet.class;
    }

    public int getMaxVarBindInPDU() { return 50; }

    /**
     * Returns true if any card type of a chassis in the current view equals any entry of
     * moduleTypes. cardTypes is replaced on each chassis, so with several chassis the one found
     * last decides. It returns false when there is no chassis or moduleTypes is empty.
     */
    public static boolean isContainModules(int[] moduleTypes)
    {
	    Array elements = DeviceManager.getInstance().getView().getElements();
	    int[] cardTypes = new int[] { };
	    for (int i = 0; i < elements.size(); i++)
	    {
		    PhysicalElement e = (PhysicalElement) elements.elementAt(i);
		    if (e instanceof Chassis)
			    cardTypes = ((Chassis)e).getCardTypes();
		    else if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Chassis)
			    cardTypes = ((com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Chassis)e).getCardTypes();
	    }

	    for (int i = 0; i < cardTypes.length; i++)
		    for (int j = 0; j < moduleTypes.length; j++)
			    if (cardTypes[i] == moduleTypes[j])
				    return true;

	    return false;
    }

    // Ports that are counted as members of a slot (management, console and uplink ports are not)
    public boolean isSlotMemberPort(PhysicalElement e)
    {
	if (! (e instanceof AbstractPort) ||
	    e instanceof MgmtPort ||
	    e instanceof com.cisco.dcbu.dmdb.andiamo.elements.mds9020.MgmtPort ||
	    e instanceof ConsolePort ||
            e instanceof SatUplinkPort)
	{
	    return false;
	}
	
	return true;
    }

    // Counts the ports per card and builds the card attributes and interface name types
    public final void setSlotMembers(int[] slotMembers, Array elements)
    {	
	IntArray cardTypesList = new IntArray();
	ArrayList<String> cardStrsList = new ArrayList<String> ();
	IntArray [] portIfIndices = new IntArray [slotMembers.length];
	HashMap<Integer, Integer> satChassisCardOffsetsMap = new HashMap<Integer, Integer> ();

	int inaguaSubCardType = 0;
	for (int i = 0; i < elements.size(); i++)
        {
	    PhysicalElement e = (PhysicalElement)elements.elementAt(i);

	    if (e instanceof Chassis)
            {
                int satSwitchId =
		    e instanceof SatChassisIf? ((SatChassisIf)e).getSatSwitchId () : 0;

	    if (e instanceof SatChassisIf) {
		// Records where this satellite chassis's cards begin in the combined card list. Ports of
		// that satellite add this offset at the ifIndex lookup below, so the chassis must come
		// before its ports in elements.
		satChassisCardOffsetsMap.put (satSwitchId, cardTypesList.size ());
	    }
	    int[] cardTypes = ((Chassis)e).getCardTypes();
            for (int j = 0; j < cardTypes.length; j++) {
                cardTypesList.add(cardTypes[j]);
                // Card strings are numbered from 1 within each chassis, while the combined list
                // index starts at 0.
                cardStrsList.add(PortEditorCardAttribute.getCardStr(satSwitchId, j + 1));
            }

	    // Only one sub card type is kept for the whole call. It is shared by every card's layout
	    // and attribute, and a later Inagua chassis overrides an earlier one.
	    if (e instanceof Chassis_1_Inagua_S)
		inaguaSubCardType = 4;
            else if (e instanceof Chassis_1_Inagua_TH)
                inaguaSubCardType = 3;
            else if (e instanceof Chassis_1_Inagua_T)
		inaguaSubCardType = 2;
            else if (e instanceof Chassis_1_Inagua_H)
		inaguaSubCardType = 1;
	    }
	    else if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Chassis)
	    {
		int[] cardTypes = ((com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Chassis)e).getCardTypes();
            for (int j = 0; j < cardTypes.length; j++) {
                cardTypesList.add(cardTypes[j]);
                cardStrsList.add (PortEditorCardAttribute.getCardStr (0, j + 1));
            }
	    }


	    if (isSlotMemberPort(e) == true)
            {
                int portIfIndex = 0;
		int card;

		// These port kinds are always counted in card 0. Their portIfIndex stays 0, so they are
		// never recorded for per-port ifIndex lookup.
		if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Port ||
		    e instanceof Port_Inagua ||
		    e instanceof Port_Chester)
		    card = 0;
		else
                {
                    portIfIndex = e.getIndex()[0];

                    card = ifIndex2Card(portIfIndex);

                    // The +1 means only a lookup result of 0 or more adds a satellite offset. For
                    // example, a result of 0 selects the chassis stored under key 1.
                    int satSwitchId =
                        IfIndexUtil.ifIndex2SatSwitchId(portIfIndex) + 1;
                    if (satSwitchId > 0) {
                        card += satChassisCardOffsetsMap.get(satSwitchId);
                    }
                }

		// Ports on cards outside 0..14 are neither counted nor recorded. slotMembers must be long
		// enough for every card accepted here.
		if (card < 0 || card >= 15) continue;

                slotMembers[card]++;

                // Only ports with a nonzero ifIndex are recorded. portIfIndices[card] can
                // therefore be null or shorter than slotMembers[card].
                if (portIfIndex != 0)
                {
                    if (portIfIndices[card] == null) portIfIndices[card] = new IntArray();
                    portIfIndices[card].add(portIfIndex);
                }
            }
        }

	_cardTypes = cardTypesList.toArray();
	_cardStrs = cardStrsList.toArray(new String[0]);

	// The caller's array is kept, not copied, so later changes by the caller show here. All these
	// fields are static and shared, and each call replaces them.
	_SlotMembers = slotMembers;

	_cardAttributes = new PortEditorCardAttribute[slotMembers.length];
	_IfNameTypes = new int[slotMembers.length][];

	// Bounded by both lengths. Cards beyond either length keep null name types and attributes.
	for (int i = 0; i < _SlotMembers.length && i < _cardTypes.length ; i++)
	{
	    try {
	    {
		switch (_cardTypes[i])
		{
		    case 1:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int j = 0; j < slotMembers[i]; j++)
			    _IfNameTypes[i][j] = 5;
			break;

		    case 7:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int i1 = 0; i1 < slotMembers[i]; i1++)
			    _IfNameTypes[i][i1] = 12;
			break;
	    
		    case 22:
		    case 27:
			_IfNameTypes[i] = new int[slotMembers[i]];
			// The last two ports get type 2 and the rest type 1. For example, 16 ports give 14 of
			// type 1 and 2 of type 2. With fewer than 2 ports the negative index throws, and the
			// catch below gives all ports type 1.
			for (int j = 0; j < slotMembers[i]-2; j++)
			    _IfNameTypes[i][j] = 1;
			_IfNameTypes[i][slotMembers[i]-2] = 2;
			_IfNameTypes[i][slotMembers[i]-1] = 2;
			break;

		    case 39:
		    case 41:
			_IfNameTypes[i] = new int[slotMembers[i]];
			// The last four ports get type 2. For example, 24 ports give 20 of type 1 and 4 of
			// type 2. Fewer than 4 ports falls to the catch.
			for (int i1 = 0; i1 < slotMembers[i]-4; i1++)
			    _IfNameTypes[i][i1] = 1;
			_IfNameTypes[i][slotMembers[i]-4] = 2;
			_IfNameTypes[i][slotMembers[i]-3] = 2;
			_IfNameTypes[i][slotMembers[i]-2] = 2;
			_IfNameTypes[i][slotMembers[i]-1] = 2;
			break;

		    case 6:
		    case 24:
		    case 44:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int j = 0; j < slotMembers[i]; j++)
			    _IfNameTypes[i][j] = 2;
			
			break;

		    case 36:
			// the layout depends on the Inagua sub card type
			_IfNameTypes[i] = new int[slotMembers[i]];
			switch (inaguaSubCardType)
			{
			    case 3:
				// Port 0 and ports from 13 on are 152, and ports 1..12 are 153. This needs at
				// least 13 ports, or the catch applies.
				_IfNameTypes[i][0] = 152;
				int j1;
				for (j1 = 1; j1 < 13; j1++)
				    _IfNameTypes[i][j1] = 153;
				for (; j1 < slotMembers[i]; j1++)
				    _IfNameTypes[i][j1] = 152;
				break;
			    case 2:
				// Port 0 and ports from 9 on are 152, and ports 1..8 are 153. This needs at least
				// 9 ports.
				_IfNameTypes[i][0] = 152;
				for (int i1 = 1; i1 < 9; i1++)
				    _IfNameTypes[i][i1] = 153;
				for (int i1=9; i1 < slotMembers[i]; i1++)
				    _IfNameTypes[i][i1] = 152;
				break;
			    case 4:
				// Port 0 and ports from 7 on are 152, and ports 1..6 are 153. This needs at least
				// 7 ports.
				_IfNameTypes[i][0] = 152;
				for (int i1 = 1; i1 < 7; i1++)
				    _IfNameTypes[i][i1] = 153;
				for (int i1=7; i1 < slotMembers[i]; i1++)
				    _IfNameTypes[i][i1] = 152;
				break;
			    default:
				for (int m = 0; m < slotMembers[i]; m++)
				    _IfNameTypes[i][m] = IfIndexUtil.isExternalPort4Inagua(m)? 152 : 153;
				break;
			}
			break;

		    case 37:
		    case 47:
			_IfNameTypes[i] = new int[slotMembers[i]];
			// The first 8 ports are always written, so a card with fewer than 8 ports ends in the
			// catch.
			for (int j = 0; j < 8; j++)
			    _IfNameTypes[i][j] = 152;
			for (int j = 8; j < slotMembers[i]; j++)
			    _IfNameTypes[i][j] = 153;

			break;

		    case 254:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int j = 0; j < slotMembers[i]; j++)
			    _IfNameTypes[i][j] = 1;
			break;

		    case 10000001:
		    case 10000002:
		    case 10000004:
		    case 10000005:
		    case 10000006:
		    case 10000009:
		    case 20000001:
		    case 30000001:
		    case 30000002:
		    case 30000003:
		    case 30000004:
		    case 30000006:
			// the type is taken from each port's ifIndex
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int j = 0; j < slotMembers[i]; j++)
			{
				// This relies on the ifIndexes being recorded in the same order the ports were
				// counted. A card with no recorded ifIndex, or fewer of them than ports, throws
				// here and falls to the catch.
				int ifIndex = portIfIndices[i].get(j);
				_IfNameTypes[i][j] = IfIndexUtil.getType (ifIndex);
			}
			break;

		    default:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int m = 0; m < slotMembers[i]; m++)
			    _IfNameTypes[i][m] = 1;
			break;
		}

	    }
	    } catch (Exception ex) {

			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int m = 0; m < slotMembers[i]; m++)
			    _IfNameTypes[i][m] = 1;


	    }
	    

		// Cards with no ports get no attribute, and their entry stays null.
		if (slotMembers[i] > 0) {
	    _cardAttributes[i] = new PortEditorCardAttribute(_cardTypes[i], slotMembers[i], _IfNameTypes[i], inaguaSubCardType, _cardStrs[i]);
		}
	}
        
    } // setSlotMembers

    protected static final Color SPRNGFLD_BG = new Color(48, 68, 79);
    protected static final Color SPRNGFLD_FG = Color.WHITE;
    protected static final Color OREGON_BG = new Color(186, 187, 187);
    protected static final Color OREGON_FG = Color.BLACK;
    protected static final Color MDS_BG = new Color(66, 66, 66);
    protected static final Color MDS_FG = Color.WHITE;

    public static final int RUNNING = 1;
    public static final int PENDING = 2;

    /**
     * Each index is a length-prefixed name: the first element is the character count. For example,
     * {3,'n','t','p'} is "ntp". Keep the count equal to the number of characters that follow.
     * CFS_SYSLOG_INDEX holds the same value as CFS_SYSLOGD_INDEX.
     */
    public static final int[] CFS_NTP_INDEX = {3, 'n', 't', 'p'};
    public static final int[] CFS_SYSLOGD_INDEX = {7, 's', 'y', 's', 'l', 'o', 'g', 'd'};
    public static final int[] CFS_RADIUS_INDEX = {6, 'r', 'a', 'd', 'i', 'u', 's'};
    public static final int[] CFS_TACACS_INDEX = {6, 't', 'a', 'c', 'a', 'c', 's'};
    public static final int[] CFS_ROLE_INDEX = {4, 'r', 'o', 'l', 'e'};
    public static final int[] CFS_PORT_SECURITY_INDEX = {13, 'p', 'o', 'r', 't', '-', 's', 'e', 'c', 'u', 'r', 'i', 't', 'y'};
    public static final int[] CFS_SYSLOG_INDEX = {7, 's', 'y', 's', 'l', 'o', 'g', 'd'};
    public static final int[] CFS_VSAN_TIMER_INDEX = {7, 'f', 'c', 't', 'i', 'm', 'e', 'r'};
    public static final int[] CFS_CALLHOME_INDEX = {8, 'c', 'a', 'l', 'l', 'h', 'o', 'm', 'e'};
    public static final int[] CFS_ISNS_INDEX = {4, 'i', 's', 'n', 's'};
    public static final int[] CFS_DMMGR_INDEX = {8, 'f', 'c', 'd', 'o', 'm', 'a', 'i', 'n'};
    public static final int[] CFS_RSCN_INDEX = {4, 'r', 's', 'c', 'n'};
    public static final int[] CFS_ISLB_INDEX = {4, 'i', 's', 'l', 'b'};
    public static final int[] CFS_SDV_INDEX = {3, 's', 'd', 'v'};
    public static final int[] CFS_DEVICE_ALIAS_INDEX = {12, 'd', 'e', 'v', 'i', 'c', 'e', '-', 'a', 'l', 'i', 'a', 's'};
    public static final int[] CFS_FLEX_ATTACH_INDEX = {11, 'f', 'l', 'e', 'x', '-','a','t','t','a','c','h'};

    public static final int FCIP_INDEX = 2;
    public static final int FCSP_INDEX = 3;
    public static final int FICON_INDEX = 4;
    public static final int ISCSI_INDEX = 5;
    public static final int QOS_MGR_INDEX = 7;
    public static final int PORT_SECURITY_INDEX = 8;
    public static final int FABRIC_BINDING_INDEX = 9;
    public static final int ISCSI_VSAN_MEMBERSHIP_INDEX = 10;
    public static final int ISNS_INDEX = 12;
    public static final int SCHEDULER_INDEX = 15;
    public static final int DPVM_INDEX = 18;
    public static final int ISNS_CLOUD_DISCOVERY_INDEX = 20;
    public static final int SDV_INDEX = 31;
    public static final int NPV_INDEX = 37;

    private static final int[] CEFC_MODULE_TRAP_PREFIX = {1, 3, 6, 1, 4, 1, 9, 9, 117, 2, 0 };
    private static final int[] CEFC_MODULE_UPGRADE_PREFIX = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};


    private static final int[] CFICON_PORT_INFO_CHANGE_2x =
	{1, 3, 6, 1, 4, 1, 9, 9, 888888, 0, 1 };
    private static final int[] CFICON_PORT_INFO_CHANGE =
	{1, 3, 6, 1, 4, 1, 9, 9, 375, 0, 1 };

    private static final int[] FEATURE_OPSTATUS_CHANGE = 
	{1, 3, 6, 1, 4, 1, 9, 9, 377};
	
    private static final int[] CIE_FCOT_TRAP_PREFIX = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 3, 0};
    private static final int[] CONN_UNIT_TRAP_PREFIX = {1, 3, 6, 1, 3, 94, 0};
    private static final int[] QLOGIC_TRAP_PREFIX = {1, 3, 6, 1, 4, 1, 1663, 1, 3, 0};

    /**
     * Trap codes are matched within their own OID prefix. That is why 4 stands for different traps
     * under different prefixes.
     */
    private static final byte   TRAP_MODULESTATUSCHANGE       = 1;
    private static final byte   TRAP_POWERSTATUSCHANGE        = 2;
    private static final byte   TRAP_CEFCFRUINSERTED       = 3;
    private static final byte   TRAP_CEFCFRUREMOVED        = 4;

    private static final byte   TRAP_FCOTINSERTED       =4;
    private static final byte   TRAP_FCOTREMOVED        =5;
 	
    private static final byte   TRAP_CONN_UNIT_EVENT    =4;
    
    private static final byte   TRAP_LINK_DOWN	     = 10;
    private static final byte   TRAP_LINK_UP     	     = 11;

    private static final int PHYSICAL_MENU = 1;
    private static final int INTERFACE_MENU = 2;
    private static final int FC_MENU= 3;
    private static final int FCOE_MENU = 4;
    private static final int FICON_MENU = 5;
    private static final int IP_MENU = 6;
    private static final int SECURITY_MENU = 7;
    private static final int ADMIN_MENU = 8;
    private static final int LOG_MENU = 9;

    public static final int FEATURE_ENABLED = 2;

    /* started FICON CONFIGS */
    private static final int FICONPORTNUM_9506 = 154;
    /**
     * Each port count is one past the top of its logical range below. For example, 154 is 153 + 1
     * and 250 is 249 + 1.
     */
    private static final int FICONPORTNUM_9509 = 250;
    private static final int FICONPORTNUM_9513 = 250;
    private static final int FICONPORTNUM_9120 = 46;
    private static final int FICONPORTNUM_9140 = 66;
    private static final int FICONPORTNUM_9502 = 90;
    
    /**
     * Each decimal range is the hex string of the same model below. For example, 128..153 is
     * 80..99 and 224..249 is E0..F9. Change both together.
     */
    private static final int[] FICONPORT_9506_LOGIC_RANGE = new int[]{128,153};
    private static final int[] FICONPORT_9509_LOGIC_RANGE = new int[]{224,249};
    private static final int[] FICONPORT_9513_LOGIC_RANGE = new int[]{224,249};
    private static final int[] FICONPORT_9120_LOGIC_RANGE = new int[]{20,45};
    private static final int[] FICONPORT_9140_LOGIC_RANGE = new int[]{40,65};
    private static final int[] FICONPORT_9502_LOGIC_RANGE = new int[]{64,89};
    private static final int[] FICONPORT_9134_LOGIC_RANGE = new int[]{34,59};
    
    private static final String FICONPORT_9506_LOGIC = "80..99";
    private static final String FICONPORT_9509_LOGIC = "E0..F9";
    private static final String FICONPORT_9513_LOGIC = "E0..F9";
    private static final String FICONPORT_9120_LOGIC = "14..2D";
    private static final String FICONPORT_9140_LOGIC = "28..41";
    private static final String FICONPORT_9502_LOGIC = "40..59";
    private static final String FICONPORT_9134_LOGIC = "22..3B";
    
    /* ended FICON CONFIGS */

    public static final int[] CfsPendingConfOwnerIDTypeOid = 
        MibNode.get("cfsPendingConfOwnerIDType").getOid();

    private static final MibEnum _features[] = MibNode.get("cfcFeatureCtrlIndex").getEnums();

    
    /**
     * As a regular expression this matches a single '/'.
     */
    public static final String MENU_CMD_SEPARATOR = "\\/";

    static int[] _SlotMembers;  
    
    static PortEditorCardAttribute[] _cardAttributes; 
    static int[] _cardTypes; // setSlotMembers sets

    static int[][] _IfNameTypes;
    static String[] _cardStrs;

    static SaveConfiguration _SaveConfiguration = null;
    public static Summary _SummaryPanel;
    protected static ThresholdManager _ThresholdManager = null;
    static SyslogVerification _SyslogVerification = null;
    public static CheckOversubscription _CheckOversubscription;
    public static RateModeConfig _RateModeConfig;
    static EditFlashFilesCLI _flashFilesCLI = null;
    public static AutoSave _AutoSave;
    static ShowTech _showTech = null;
    static ShowConfig _showConfig = null;
    static ShowOnboardLog _showOnboardLog = null;
    static IscsiUser _iscsiUser = null;
    static ShowImageVersion _showImageVersion = null; 
    
    static ShowEpldVersion _showEpldVersion = null; 
    static VshDumpAdv _showCores = null;
    static VshDumpAdv _showFlogi = null;
    static VshDumpAdv _showPortIndexAllocation=null;
    static VshDumpAdv _showPortIndexAllocationStartup=null;

   
    
    static MyVsanMenuButton _vsanMemberMenuButton;

    static PortReserveMenuButton _portReserveMenuButton;
    static JButton _qConfigBtn;
    
   
    static IntHashMap _portsInView = new IntHashMap();    
    static int _selectedVsan = 0;
    static JMenuItem _selectedVsanButton = null;
   
   
    static DmZoneWizard _zoneWizard;

    public static Color _bg = MDS_BG;   // default color for all devices
    public static Color _fg = MDS_FG;

    static boolean _isNPVMode;     //if our switch is NPV switch
    static int _ethType;
   
    /**
     * Powers of two, so the selections can be combined as bit flags.
     */
    static int SELECT_E = 1;
    static int SELECT_F = 2;
    static int SELECT_TFNP = 4;

    private static final int EQUALS = 0;
    private static final int GREATER_EQUALs = 1;

    private static final int SYNC_IN_PROGRESS = 21;
    private static final int SWAP_SUCCESS = 3;

    private static final String NPV_STRING = "(NPV)";

    public static Vector<VshLog> _vshDlgs = new Vector<VshLog>();

    private boolean _needRefreshNPVState;

}
