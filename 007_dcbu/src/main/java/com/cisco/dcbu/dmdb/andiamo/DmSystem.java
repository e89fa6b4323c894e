/*
 * Supplies the switch behaviour the device manager reaches through SystemAttrIf and SwitchAttrIf:
 * ifIndex and name conversions chosen by the discovered system object ID, per-slot port layouts,
 * menus and a toolbar with visibility rules, trap handling, and static action methods named by the
 * deviceAction strings built in addUI. discoverySetup runs before discovery and endDiscovery after
 * it; endDiscovery picks colours, updates menus, reloads caches and draws port labels, and
 * postPoll and refresh later read the NPV state again. Card tables from setSlotMembers, the VSAN
 * filter and lazily built dialogs live in static fields, which closeDevice partly resets. Feature
 * and CFS checks gate many actions before their dialog opens.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.CollapsibleIf;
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
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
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
import com.cisco.dcbu.dm.DM;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalStatus;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.WriteCmtVerify;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.CfsStatusCache;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.PortDescFetch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.security.CommonRoleFeatureCache;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.AbstractEthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.TrapRegister;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import java.net.InetAddress;
import com.cisco.dcbu.dm.Controls;
import com.cisco.dcbu.dm.DmPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import javax.swing.JMenu;
import com.cisco.dcbu.dmdb.andiamo.dialogs.FcipStatusFetch;
import java.awt.Component;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dmdb.andiamo.elements.SvcPort;
import com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Port;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.lib.mds.FRUConstants;
import java.io.IOException;
import com.cisco.dcbu.lib.jnm.SwitchComparatorPort;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import java.net.UnknownHostException;
import java.util.Collections;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.ui.MenuButton;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import javax.swing.SwingConstants;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;

/**
 * Implements SystemAttrIf and SwitchAttrIf with instance methods that branch on the system object
 * ID read by Discover, while nearly all state is kept in static fields shared by every instance.
 * The class is abstract, so only subclasses are created. Static fields keep their values from one
 * device to the next unless closeDevice, discoverySetup, endDiscovery or setSlotMembers overwrite
 * them.
 */
public abstract class DmSystem
    implements SystemAttrIf,
               SwitchAttrIf
{
    /**
     * Returns Chassis_9 as the root element class whatever model was discovered; the method is not
     * final, so a subclass can supply another root.
     */
    public Class getRoot()
    {
        return Chassis_9.class;
    }

    public Class getDialogClass()
    {
	    return Dialogs.class;
    }

    /**
     * Besides returning the class, this getter stores the current object in MibVariableFormat's
     * static _IfIndexIf field. The object installed is whichever system called it last, so calling
     * it for another device replaces the previous one.
     */
    public Class getMibVariableFormatClass()
    {
	    MibVariableFormat._IfIndexIf = this;
		return MibVariableFormat.class;
    }

    /**
     * Same side effect as the format getter: this object is installed in MibVariableSet's static
     * _IfIndexIf field before the class is returned.
     */
    public Class getMibVariableSetClass()
    {
	    MibVariableSet._IfIndexIf = this;
		return MibVariableSet.class;
    }

    /**
     * Caps the variable bindings per PDU at 50. discoverySetup gives PhysicalStatus the same limit
     * through setMaxVbl, so both numbers change together if either is changed.
     */
    public int getMaxVarBindInPDU() { return 50; }

    /**
     * Tests whether the view's chassis holds any module of the given types. Each chassis found
     * replaces cardTypes rather than adding to it, so only the chassis that comes last in the
     * element list is compared. The double loop returns true on the first card type equal to any
     * requested type; no chassis, an empty module list or no match all give false. The main
     * Chassis class and the mds9020 Chassis class are both read through getCardTypes.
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
	// Anything that is not an AbstractPort, such as a chassis or a card, fails the first test, so
	// only data ports reach the true branch. setSlotMembers counts exactly the elements for which
	// this returns true.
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
	// Walks the element list once. Each chassis appends its card types and display strings, so a
	// global card number is the position of that card across all chassis in element order, and
	// each slot-member port increments the count of its global card. Afterwards the collected
	// lists are published in the static fields and one name-type array per card is filled
	// according to the card type. slotMembers needs one entry for each global card that can be
	// counted, up to the 15 that the range check allows.
	IntArray cardTypesList = new IntArray();
	ArrayList<String> cardStrsList = new ArrayList<String> ();
	// For each global card, the ifIndex of each counted port in element order. Only the card types
	// whose name types come from the ifIndex read it, and there index j is taken as the j-th port
	// of that card.
	IntArray [] portIfIndices = new IntArray [slotMembers.length];
	// Maps a satellite switch id to the global index of that satellite chassis's first card.
	// Example: if the core chassis has contributed 9 card types when a satellite chassis with id 3
	// is reached, the map gets 3 → 9, and a port on local card 1 of that satellite is counted in
	// slot 10.
	HashMap<Integer, Integer> satChassisCardOffsetsMap = new HashMap<Integer, Integer> ();

	// Stays 0 unless an Inagua chassis variant is seen, and the last such chassis decides. The
	// tests run S, TH, T, H in that order and the first match wins. The value selects the port
	// layout for card type 36 below and is passed to each PortEditorCardAttribute built at the
	// end.
	int inaguaSubCardType = 0;
	for (int i = 0; i < elements.size(); i++)
        {
	    PhysicalElement e = (PhysicalElement)elements.elementAt(i);

	    if (e instanceof Chassis)
            {
                // A non-satellite chassis uses switch id 0; the id and the one-based slot number j
                // + 1 form the display string of each card.
                int satSwitchId =
		    e instanceof SatChassisIf? ((SatChassisIf)e).getSatSwitchId () : 0;

	    if (e instanceof SatChassisIf) {
		// Recorded before this chassis's cards are appended, so the stored size is the index its
		// first card will occupy.
		satChassisCardOffsetsMap.put (satSwitchId, cardTypesList.size ());
	    }
	    int[] cardTypes = ((Chassis)e).getCardTypes();
            for (int j = 0; j < cardTypes.length; j++) {
                cardTypesList.add(cardTypes[j]);
                cardStrsList.add(PortEditorCardAttribute.getCardStr(satSwitchId, j + 1));
            }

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
		// The mds9020 chassis contributes card types the same way, but always as switch id 0, and
		// it never records a satellite offset.
		int[] cardTypes = ((com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Chassis)e).getCardTypes();
            for (int j = 0; j < cardTypes.length; j++) {
                cardTypesList.add(cardTypes[j]);
                cardStrsList.add (PortEditorCardAttribute.getCardStr (0, j + 1));
            }
	    }


	    if (isSlotMemberPort(e) == true)
            {
                // portIfIndex stays 0 for the port classes forced into card 0, which keeps them
                // out of portIfIndices; only ports placed through their ifIndex are recorded
                // there.
                int portIfIndex = 0;
		int card;

		// These port classes are all counted in card 0 without looking at the ifIndex.
		// ifIndex2Card also returns 0 on blade servers, so both routes give the same card for
		// blade chassis.
		if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Port ||
		    e instanceof Port_Inagua ||
		    e instanceof Port_Chester)
		    card = 0;
		else
                {
                    portIfIndex = e.getIndex()[0];

                    // The card comes from this object's ifIndex2Card, which answers 0 for blade
                    // servers and otherwise decodes the ifIndex through IfIndexUtil.
                    card = ifIndex2Card(portIfIndex);

                    // The satellite id is ifIndex2SatSwitchId plus one, and it must be above zero,
                    // so a result of -1 or less adds no offset and the port stays on a core card.
                    // A positive id adds the first-card offset recorded for that satellite
                    // chassis.
                    int satSwitchId =
                        IfIndexUtil.ifIndex2SatSwitchId(portIfIndex) + 1;
                    if (satSwitchId > 0) {
                        card += satChassisCardOffsetsMap.get(satSwitchId);
                    }
                }

		// Only global cards 0 to 14 are counted. A port that maps to any other card is skipped
		// entirely, neither counted nor recorded.
		if (card < 0 || card >= 15) continue;

                // Counts are added onto the caller's array, so any values already in it are added
                // to. The same array object is later kept as _SlotMembers.
                slotMembers[card]++;

                // A port with a zero ifIndex is counted in slotMembers but not recorded here.
                if (portIfIndex != 0)
                {
                    if (portIfIndices[card] == null) portIfIndices[card] = new IntArray();
                    portIfIndices[card].add(portIfIndex);
                }
            }
        }

	// The collected lists become the shared static card tables read by getCardTypes, hasType and
	// getCardType4IfIndex; each call replaces them entirely.
	_cardTypes = cardTypesList.toArray();
	_cardStrs = cardStrsList.toArray(new String[0]);

	_SlotMembers = slotMembers;

	// _cardAttributes and _IfNameTypes are sized by slotMembers, not by the number of card types
	// found, so entries the loop below does not reach stay null.
	_cardAttributes = new PortEditorCardAttribute[slotMembers.length];
	_IfNameTypes = new int[slotMembers.length][];

	// A slot is processed only while both a member count and a card type exist for that index.
	// Past the shorter of the two, the name types and attributes stay null.
	for (int i = 0; i < _SlotMembers.length && i < _cardTypes.length ; i++)
	{
	    try {
	    {
		// Each case fills one name-type code for each counted port of slot i. The codes are stored
		// as given and handed to PortEditorCardAttribute, so the card type alone decides the
		// layout, except for type 36, which also depends on the Inagua sub card type.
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
	    
		    // All ports but the last two get code 1, and the last two get code 2. Example: 16
		    // members give code 1 at positions 0 to 13 and code 2 at positions 14 and 15. With
		    // fewer than two members the negative index throws, and the catch below fills the slot
		    // with code 1.
		    case 22:
		    case 27:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int j = 0; j < slotMembers[i]-2; j++)
			    _IfNameTypes[i][j] = 1;
			_IfNameTypes[i][slotMembers[i]-2] = 2;
			_IfNameTypes[i][slotMembers[i]-1] = 2;
			break;

		    // Same pattern, with the last four ports set to code 2. Example: 22 members give code
		    // 1 at positions 0 to 17 and code 2 at positions 18 to 21. A slot with fewer than four
		    // members ends in the catch fallback.
		    case 39:
		    case 41:
			_IfNameTypes[i] = new int[slotMembers[i]];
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

		    // In the three listed sub card types, position 0 gets code 152, then comes a run of
		    // 153 codes of length 12, 8 or 6, then 152 for the rest. Example for sub card type 3
		    // and 16 members: position 0 is 152, positions 1 to 12 are 153, and positions 13 to 15
		    // are 152. The run ends are written whatever the member count is, so a smaller slot
		    // throws and gets the catch fallback.
		    case 36:
			// the layout depends on the Inagua sub card type
			_IfNameTypes[i] = new int[slotMembers[i]];
			switch (inaguaSubCardType)
			{
			    case 3:
				_IfNameTypes[i][0] = 152;
				int j1;
				for (j1 = 1; j1 < 13; j1++)
				    _IfNameTypes[i][j1] = 153;
				for (; j1 < slotMembers[i]; j1++)
				    _IfNameTypes[i][j1] = 152;
				break;
			    case 2:
				_IfNameTypes[i][0] = 152;
				for (int i1 = 1; i1 < 9; i1++)
				    _IfNameTypes[i][i1] = 153;
				for (int i1=9; i1 < slotMembers[i]; i1++)
				    _IfNameTypes[i][i1] = 152;
				break;
			    case 4:
				_IfNameTypes[i][0] = 152;
				for (int i1 = 1; i1 < 7; i1++)
				    _IfNameTypes[i][i1] = 153;
				for (int i1=7; i1 < slotMembers[i]; i1++)
				    _IfNameTypes[i][i1] = 152;
				break;
			    // With no recognised sub card type, each position is classified on its own by
			    // IfIndexUtil.isExternalPort4Inagua using its zero-based position: external
			    // positions get 152 and the others 153.
			    default:
				for (int m = 0; m < slotMembers[i]; m++)
				    _IfNameTypes[i][m] = IfIndexUtil.isExternalPort4Inagua(m)? 152 : 153;
				break;
			}
			break;

		    // The first eight positions get 152 and any further ones 153. The first loop always
		    // writes eight entries, so a slot with fewer than eight members throws into the catch
		    // fallback.
		    case 37:
		    case 47:
			_IfNameTypes[i] = new int[slotMembers[i]];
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

		    // Position j takes the ifIndex of the j-th port counted for this card in element
		    // order. If no ifIndex was recorded for the card, or fewer than its member count, the
		    // lookup throws and the catch fallback applies.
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
				int ifIndex = portIfIndices[i].get(j);
				_IfNameTypes[i][j] = IfIndexUtil.getType (ifIndex);
			}
			break;

		    // Card types not listed above give every port code 1.
		    default:
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int m = 0; m < slotMembers[i]; m++)
			    _IfNameTypes[i][m] = 1;
			break;
		}

	    }
	    } catch (Exception ex) {

			// Any exception while building a slot's codes, including the index errors described
			// above, replaces that slot's array with code 1 for each port. The loop then goes on,
			// so the other slots still get their own layouts.
			_IfNameTypes[i] = new int[slotMembers[i]];
			for (int m = 0; m < slotMembers[i]; m++)
			    _IfNameTypes[i][m] = 1;


	    }
	    

		// Empty slots get no attribute object, so the array getCardAttributes returns can hold
		// nulls for them.
		if (slotMembers[i] > 0) {
	    _cardAttributes[i] = new PortEditorCardAttribute(_cardTypes[i], slotMembers[i], _IfNameTypes[i], inaguaSubCardType, _cardStrs[i]);
		}
	}
        
    } // setSlotMembers

    /**
     * endDiscovery copies one of these pairs into _bg and _fg. The label painters fill the label
     * box with _bg and draw the text in _fg, so the two colours of a pair need to contrast.
     */
    protected static final Color SPRNGFLD_BG = new Color(48, 68, 79);
    protected static final Color SPRNGFLD_FG = Color.WHITE;
    protected static final Color OREGON_BG = new Color(186, 187, 187);
    protected static final Color OREGON_FG = Color.BLACK;
    protected static final Color MDS_BG = new Color(66, 66, 66);
    protected static final Color MDS_FG = Color.WHITE;

    public static final int RUNNING = 1;
    public static final int PENDING = 2;

    /**
     * CFS feature indices in SNMP's encoding of a string-valued table index: the first entry is
     * the number of characters and the rest are the characters. isCFSEnabled appends them to CFS
     * column OIDs and gets its GETNEXT starting point by decrementing the last character. Example:
     * ntp is {3, 'n', 't', 'p'}, a 3 followed by three characters.
     */
    public static final int[] CFS_NTP_INDEX = {3, 'n', 't', 'p'};
    public static final int[] CFS_SYSLOGD_INDEX = {7, 's', 'y', 's', 'l', 'o', 'g', 'd'};
    public static final int[] CFS_RADIUS_INDEX = {6, 'r', 'a', 'd', 'i', 'u', 's'};
    public static final int[] CFS_TACACS_INDEX = {6, 't', 'a', 'c', 'a', 'c', 's'};
    public static final int[] CFS_ROLE_INDEX = {4, 'r', 'o', 'l', 'e'};
    public static final int[] CFS_PORT_SECURITY_INDEX = {13, 'p', 'o', 'r', 't', '-', 's', 'e', 'c', 'u', 'r', 'i', 't', 'y'};
    public static final int[] CFS_PORT_SECURITY_INDEX_N7K = {16, 'f', 'c', '-', 'p', 'o', 'r', 't', '-', 's', 'e', 'c', 'u', 'r', 'i', 't', 'y'};
    /**
     * Holds the same values as CFS_SYSLOGD_INDEX; the Syslog action passes this one.
     */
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

    /**
     * Feature control indices. isFeatureSupported4NPV switches on the same numbers written as
     * literals (3, 4, 7, 8, 9, 15, 18, 31), isNPVMode reads index 37 directly, and trapListener
     * tests feature 4 directly. Changing a constant here therefore does not change those places.
     */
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

    /**
     * OID prefixes that trapListener matches with startsWith. The element that follows the prefix
     * in the trap OID, read as trapOid.getValue()[prefix.length], selects the specific trap.
     */
    private static final int[] CEFC_MODULE_TRAP_PREFIX = {1, 3, 6, 1, 4, 1, 9, 9, 117, 2, 0 };
    private static final int[] CEFC_MODULE_UPGRADE_PREFIX = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};


    /**
     * The two FICON port-change prefixes differ in one element. trapListener tests this one first
     * and reads the port address from varbind 3 and the unit type from varbind 4, while the other
     * branch takes the address from the last OID element of varbind 2.
     */
    private static final int[] CFICON_PORT_INFO_CHANGE_2x =
	{1, 3, 6, 1, 4, 1, 9, 9, 888888, 0, 1 };
    private static final int[] CFICON_PORT_INFO_CHANGE =
	{1, 3, 6, 1, 4, 1, 9, 9, 375, 0, 1 };

    /**
     * A prefix with no trailing trap number, so any OID under it matches; the listener then reads
     * the feature index from the last element of varbind 2's OID.
     */
    private static final int[] FEATURE_OPSTATUS_CHANGE = 
	{1, 3, 6, 1, 4, 1, 9, 9, 377};
	
    private static final int[] CIE_FCOT_TRAP_PREFIX = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 3, 0};
    private static final int[] CONN_UNIT_TRAP_PREFIX = {1, 3, 6, 1, 3, 94, 0};
    private static final int[] QLOGIC_TRAP_PREFIX = {1, 3, 6, 1, 4, 1, 1663, 1, 3, 0};

    /**
     * Trap sub-identifiers. trapListener compares against the same numbers, written as literals,
     * in its switch statements and tests.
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

    /**
     * Bar positions of the top menus. updateMenu fetches the same positions 1 to 9 as literals,
     * while addUI appends Physical first, so these positions line up with addUI's order only when
     * one menu already sits at position 0.
     */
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
     * Per-model FICON port totals and logical ranges. The totals equal the sums
     * getFiconPortTotalNum returns, for example 128 + 10 + 16 = 154, and each range ends one below
     * its model's total. Each range string is its int range written in hexadecimal: 0x80 is 128
     * and 0x99 is 153, 0xE0 is 224 and 0xF9 is 249. getFiconPortLogicMinMax returns the int
     * arrays, and getFiconPortLogicRange repeats the strings as literals.
     */
    private static final int FICONPORTNUM_9509 = 250;
    private static final int FICONPORTNUM_9513 = 250;
    private static final int FICONPORTNUM_9120 = 46;
    private static final int FICONPORTNUM_9140 = 66;
    private static final int FICONPORTNUM_9502 = 90;
    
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

    /**
     * Enum labels of the feature index, read once when the class initialises. isFeatureEnabled
     * uses MibEnum.getValue on them to turn names such as "iscsi" into the numeric feature index
     * appended to the feature-control OIDs.
     */
    private static final MibEnum _features[] = MibNode.get("cfcFeatureCtrlIndex").getEnums();

    
    /**
     * The Java literal is two characters, a backslash and a slash, which is why the exclusion
     * parsing in updateMenu and setVisibleSubMenuExclusive skips offset + 2 after finding it.
     * Those methods repeat the literal rather than using this constant.
     */
    public static final String MENU_CMD_SEPARATOR = "\\/";

    /**
     * Per-slot port counts; setSlotMembers stores the very array its caller passed in.
     */
    static int[] _SlotMembers;  
    
    /**
     * Shared card tables built by setSlotMembers. They stay null until it has run, and hasType,
     * getCardType4IfIndex and hasMixDualSups read them.
     */
    static PortEditorCardAttribute[] _cardAttributes; 
    static int[] _cardTypes; // setSlotMembers sets

    static int[][] _IfNameTypes;
    static String[] _cardStrs;

    /**
     * Dialogs created on first use by the matching action methods and reused afterwards.
     * closeDevice disposes and nulls most of them, so the next device gets fresh instances.
     */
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

   
    
    /**
     * Toolbar filter buttons created in addUI. The VSAN button exists only on 1.3 and later and
     * the ownership filter only on 4.2(0) and later, so other code checks them for null before
     * use.
     */
    static MyVsanMenuButton _vsanMemberMenuButton;

    static PortReserveMenuButton _portReserveMenuButton;
    /**
     * Kept so updateMenu can show the quick config toolbar button under the same rule as the Quick
     * Config menu item.
     */
    static JButton _qConfigBtn;
    
   
    /**
     * ifIndex of each port whose label updateView drew, mapped to the VSAN number it was drawn
     * for, or to null when the ownership filter drew it. While a VSAN is selected, the label
     * painters show a port's label only if this map holds a non-null value for it.
     */
    static IntHashMap _portsInView = new IntHashMap();    
    /**
     * 0 stands for All; any other value is the VSAN chosen in the VSAN button. _selectedVsanButton
     * is the menu item clicked last, which showDeviceView and refresh click again to redraw the
     * filtered labels.
     */
    static int _selectedVsan = 0;
    static JMenuItem _selectedVsanButton = null;
   
   
    static DmZoneWizard _zoneWizard;

    public static Color _bg = MDS_BG;   // default color for all devices
    public static Color _fg = MDS_FG;

    /**
     * Set by updateMenu, postPoll and refresh from an SNMP read of the NPV feature state; the menu
     * rules and editTFNPPorts read it.
     */
    static boolean _isNPVMode;     //if our switch is NPV switch
    /**
     * Port type that the Ethernet speed entries select by. endDiscovery sets it only on Oregon
     * releases before 4.1(3), so elsewhere it keeps its earlier value, which is 0 at first.
     */
    static int _ethType;
   
    /**
     * Type codes for selectPorts; editEPorts, editFPorts and editTFNPPorts pass 1, 2 and 4 as
     * literals.
     */
    static int SELECT_E = 1;
    static int SELECT_F = 2;
    static int SELECT_TFNP = 4;

    private static final int EQUALS = 0;
    private static final int GREATER_EQUALs = 1;

    private static final int SYNC_IN_PROGRESS = 21;
    private static final int SWAP_SUCCESS = 3;

    /**
     * checkNpvMode appends this same text to the window title and strips it again, using the
     * literal.
     */
    private static final String NPV_STRING = "(NPV)";

    /**
     * VshLog windows registered through registerDialogHandler; closeDevice disposes them and
     * empties the list.
     */
    public static Vector<VshLog> _vshDlgs = new Vector<VshLog>();

    /**
     * True while the NPV state still needs reading. discoverySetup sets it, isNPVMode clears it
     * when the read succeeds and sets it again when the read fails, and postPoll reads again only
     * while it is true.
     */
    private boolean _needRefreshNPVState;


    /**
     * Return the Chassis associated with the core switch.
     */
    public final static Chassis getCoreSwitchChassis() {
        // Takes the first Chassis the view finds. With no chassis in the view the [0] access
        // throws, so this needs a discovered view.
        return (Chassis) DeviceManager.getInstance().getView().find(Chassis.class)[0];
    }

    /**
     * The number of power supplies of the core switch chassis.
     */
    public final static int getNumOfPowerSupply() {
        return getCoreSwitchChassis().getNumberOfPowerSupplies();
    }

    /**
     * True when the switch model and its software version support FCoE.
     */
    public final static boolean isFCoE() {
        // The model is taken from the last element of the system object ID and checked together
        // with the running version.
        int[] id = Discover.getSysObjectID();
        return FRUConstants.isFCoECapableVersion(id[id.length - 1], Discover.getSysVersion());
    }

    /**
     * Return the core switch chassis if nothing is selected, otherwise the
     * chassis that are ancestors of the selected elements.
     */
    public final static PhysicalElement[] getSelectedChassisOrCoreSwitchChassis() {
        // With nothing selected, the single core chassis is returned; otherwise the chassis that
        // contain the selected elements, as getAncestorOfSelected reports them.
        PhysicalView view = DeviceManager.getInstance().getView();
        PhysicalElement[] sel = view.getSelected();
        
        PhysicalElement[] elems = (sel.length == 0) ? new PhysicalElement[] { getCoreSwitchChassis() } : view.getAncestorOfSelected(Chassis.class);
        
        return elems;
    }

    public final static PortEditorCardAttribute[] getCardAttributes() {
        return _cardAttributes;
    }

    /**
     * Sets the interface name type of one port (zero-based slot and port) in the card attributes
     * that setSlotMembers built; cardOffset is added to the slot. Ports outside them are ignored.
     */
    public final static void setCardAttributes(int slot, int port, int ifType, int cardOffset) {
        // Example: slot 1, port 3 and offset 9 write _IfNameTypes[10][3]. Only the shared
        // name-type table changes; no PortEditorCardAttribute is built again here.
        int card = slot + cardOffset;
        if (_IfNameTypes == null || card < 0 || card >= _IfNameTypes.length) return;
        int[] types = _IfNameTypes[card];
        if (types != null && port >= 0 && port < types.length) {
            types[port] = ifType;
        }
    }

    /**
     * The satellite (FEX) switch ids of this switch, as the container chassis found them.
     */
    static Object[] _fexSummary;

    /**
     * Keeps the caller's array as given.
     */
    public final static void setFexSummary(Object[] fexSwitchIds) {
        _fexSummary = fexSwitchIds;
    }

    /**
     * The satellite (FEX) chassis in the view that are not collapsed.
     */
    public final static PhysicalElement[] getAllExpandedFEXChassises() {
        ArrayList<PhysicalElement> expanded = new ArrayList<PhysicalElement>();
        for (PhysicalElement e : DeviceManager.getInstance().getView().find(Chassis.class)) {
            // A satellite chassis counts as expanded unless it is collapsible and currently
            // collapsed, so a satellite chassis that does not implement CollapsibleIf is always
            // included.
            if (e instanceof SatChassisIf && !(e instanceof CollapsibleIf && ((CollapsibleIf) e).isCollapsed())) {
                expanded.add(e);
            }
        }
        return expanded.toArray(new PhysicalElement[0]);
    }

    public final static int[] getSlotMembers() {
        return _SlotMembers;
    }

    public final static int[][] getIfNameTypes() {
        return _IfNameTypes;
    }

    public final static int[] getCardTypes() {
        return _cardTypes;
    }

    public final static boolean getIsNPVMode() {
        return _isNPVMode;
    }

    /**
     * Blade servers take one of two IfIndexUtil variants, and the Inagua variant ignores the type
     * argument; every other system uses the generic converter.
     */
    public int nameToIfIndex(int card, int port, int type) {
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.nameToIfIndexInagua(card, port);
            }
            return IfIndexUtil.nameToIfIndexChester(card, port, type);
        }
        
        return IfIndexUtil.nameToIfIndex(card, port, type);
    }

    /**
     * Older Oregon releases are checked first, so their conversion wins over the blade-server
     * test. Blade servers then split by Inagua, as in the numeric overload.
     */
    public int nameToIfIndex(String ifName) throws IllegalArgumentException {
        if (isOregonVerLT413()) {
            return IfIndexUtil.nameToIfIndexForN5KLT503(ifName);
        }
        
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.nameToIfIndexInagua(ifName);
            }
            return IfIndexUtil.nameToIfIndexChester(ifName);
        }
        
        return IfIndexUtil.nameToIfIndex(ifName);
    }

    /**
     * Inverse of the name lookup, with the same precedence: older Oregon releases first, then
     * blade servers split by Inagua, then the generic converter.
     */
    public String ifIndexToName(int ifIndex) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.ifIndexToNameForN5KLT503(ifIndex);
        }
        
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.ifIndexToNameInagua(ifIndex);
            }
            return IfIndexUtil.ifIndexToNameChester(ifIndex);
        }
        
        return IfIndexUtil.ifIndexToName(ifIndex);
    }

    /**
     * On older Oregon releases the type is first converted with convertN5KType before the name is
     * looked up.
     */
    public String ifTypeToifName(int ifType) {
        if (isOregonVerLT413()) {
            ifType = IfIndexUtil.convertN5KType(ifType, true);
        }
        
        return IfIndexUtil.ifTypeToifName(ifType);
    }

    public int getType(int ifIndex) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.getTypeForN5kLT503(ifIndex);
        }
        
        return IfIndexUtil.getType(ifIndex);
    }

    /**
     * Maps a type through getActualN5KType only on older Oregon releases; other systems get the
     * type back unchanged.
     */
    public int getActualType(int type) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.getActualN5KType(type);
        }
        
        return type;
    }

    public int ifWwn2IfIndex(byte[] fWwn, IfIndexIf.FwwnInfo info) {
        // EP, EP_ISCSI and EP_SVC count as end ports. Every other FwwnInfo value, including null,
        // is converted as a non-end-port WWN.
        boolean endport = info == IfIndexIf.FwwnInfo.EP || info == IfIndexIf.FwwnInfo.EP_ISCSI || info == IfIndexIf.FwwnInfo.EP_SVC;
        if (isOregonVerLT413()) {
            return IfIndexUtil.ifWwn2IfIndexForN5kLT413(fWwn, endport);
        }
        
        return IfIndexUtil.ifWwn2IfIndex(fWwn, endport);
    }

    public byte[] ifIndex2wwn(int ifIndex, byte[] swWwn) {
        if (isOregonVerLT413()) {
            return IfIndexUtil.ifIndex2wwnForN5kLT413(ifIndex, swWwn);
        }
        
        // The generic converter also receives isN5K(), so that check still affects the result on
        // newer releases.
        return IfIndexUtil.ifIndex2wwn(ifIndex, swWwn, isN5K());
    }

    public boolean isOregonVerLT413() {
        // True only for Oregon systems running a version below 4.1(3). The conversion methods
        // above use it to pick the older IfIndexUtil variants.
        return ((isOregon() == true) && (Discover.isSysVersionlessThan("4.1(3)") == true));
    }

    /**
     * Return if it's a Quail.
     */
    public boolean isQuail() {
        return DmId.isQuail(Discover.getSysObjectID());
    }

    /**
     * Every system that is not a Quail counts as MDS here, so isMDS and isQuail always give
     * opposite answers.
     */
    public boolean isMDS() {
        return !DmId.isQuail(Discover.getSysObjectID());
    }

    public boolean isOregon() {
        return DmId.isOregon(Discover.getSysObjectID());
    }

    public boolean isN5K() {
        return DmId.isN5K(Discover.getSysObjectID());
    }

    public boolean isN7K() {
        return DmId.isN7K(Discover.getSysObjectID());
    }

    public boolean isNuovaFamily() {
        return DmId.isNuovaFamily(Discover.getSysObjectID());
    }

    public String getName() {
        return Discover.getSystemName();
    }

    public String getVersion() {
        return Discover.getSysVersionWithMinor();
    }

    public boolean isVersionGreaterThanEqual(String version) {
        // Compared as SwitchVersion objects rather than strings; equal versions count as
        // greater-or-equal.
        return !Discover.getSysVersionObject().lessThan(new SwitchVersion(version));
    }

    public int[] getCardTypeInSlots() {
        return _cardTypes;
    }

    public int getCardType4IfIndex(int portIfIndex) {
        int slot = ifIndex2Card(portIfIndex);
        // Returns -1 when the card tables have not been built or the slot falls outside them.
        // Blade servers always map to slot 0.
        return _cardTypes != null && slot >= 0 && slot < _cardTypes.length ? _cardTypes[slot] : -1;
    }

    // default FCIP maximum bandwidth for the given interface speed
    public int getFCIPMaxBWDefault(int ifHighSpeed) {
        // Only interface speeds of exactly 1000 and 10000 have a default; any other speed returns
        // 0. The minimum-bandwidth default below has the same shape.
        if (ifHighSpeed == 1000)
            return 1000000;
        if (ifHighSpeed == 10000)
            return 5000000;
        return 0;
    }

    // default FCIP minimum available bandwidth for the given port speed
    public int getFCIPMinAvailBWDefault(int portSpeed) {
        if (portSpeed == 1000)
            return 15000;
        if (portSpeed == 10000)
            return 4000000;
        return 0;
    }

    public int ifIndex2Card(int ifIndex) {
        // Blade servers keep all their ports in card 0, which matches the way setSlotMembers
        // counts blade port classes.
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            return 0;
        }
        
        return IfIndexUtil.ifIndex2Card(ifIndex);
    }

    public int ifIndex2Port(int ifIndex) {
        if (DmId.isBladeServer(Discover.getSysObjectID())) {
            if (DmId.isInagua(Discover.getSysObjectID())) {
                return IfIndexUtil.ifIndex2PortInagua(ifIndex);
            }
            return IfIndexUtil.ifIndex2PortChester(ifIndex);
        }
        
        return IfIndexUtil.ifIndex2Port(ifIndex);
    }

    public boolean isPortRangeSupport() {
        // Port ranges are offered on every system except blade servers.
        return !DmId.isBladeServer(Discover.getSysObjectID());
    }

    /**
     * Return the status of feature support for NPV.
     * 
     * @param featureIndex
     * @return boolean
     */
    public static boolean isFeatureSupported4NPV(int featureIndex) {
        // Outside NPV mode every feature is allowed. In NPV mode the listed literals match
        // FCSP_INDEX, FICON_INDEX, QOS_MGR_INDEX, SCHEDULER_INDEX, PORT_SECURITY_INDEX,
        // FABRIC_BINDING_INDEX, DPVM_INDEX and SDV_INDEX, and only those are refused.
        if (getIsNPVMode() == false) {
            return true;
        }
        
        // features not available in NPV mode
        switch (featureIndex) {
        case 3:
        case 4:
        case 7:
        case 15:
        case 8:
        case 9:
        case 18:
        case 31:
            return false;
        default:
            return true;
        }
    }

    /**
     * Register Andiamo Trap Agent.
     * 
     */
    public void trapRegister(SnmpPeer peer) throws Exception {
        // The status line is handed to the registrar before the asynchronous registration starts;
        // registration uses the session's local host address and DM._Port.
        TrapRegister.getInstance().setStatusLine(DeviceManager.getInstance().getStatusLine());
        TrapRegister.getInstance().asyncRegister(peer, Discover.getInstance().getPeer().getSession().getLocalHost(), DM._Port);
    }

    /**
     * Return the client's IP address the client is using to talk to the switch.
     * If the VPN is turned on, then return the VPN client address.
     * 
     * @return InetAddress
     */
    public static InetAddress getLocalHostAddress() throws Exception {
        // Starts from the local host address. A non-empty VPN address from Discover replaces it;
        // otherwise the text fetched from cgi-bin/ip.jnlp on the switch's address is used when
        // that text is non-empty. Either replacement is resolved with getByName, so text that does
        // not resolve throws out of this method.
        InetAddress adr = InetAddress.getLocalHost();
        if ((Discover.getLocalVPNAddress() != null) && (!Discover.getLocalVPNAddress().equals(""))) {
            adr = InetAddress.getByName(Discover.getLocalVPNAddress());
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.debug("localHostAddress(vpn): " + adr);
            }
        } else {
            String localAddr = NetUtil.getHtml(Discover.getPeer().getAddress().getHostAddress(),
                    "cgi-bin/ip.jnlp");
            if (!localAddr.equals("")) {
                adr = InetAddress.getByName(localAddr);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.debug("localHostAddress(cgi): " + adr);
                }
            }
        }
        return adr;
    }

    /**
     * Return if VPN detection is supported.
     * 
     * @return boolean
     */
    public static boolean supportVPNDetect() {
        // Version strings are compared character by character with compareTo. "1.3(4)" passes
        // because '4' sorts after '3', while "1.3(3.1)" fails because '1' sorts before '2'.
        if (Discover.getSystemAttrIf() instanceof System9020) {
            return true;
        } else {
            String ver = Discover.getSysVersionWithMinor();
            return ver.compareTo("1.3(3.29)") >= 0;
        }
    }

    /**
     * Registered dialogs are disposed by closeNonHanlderDialogs when the device closes.
     */
    public static void registerDialogHandler(VshLog dialog) {
        _vshDlgs.add(dialog);
    }

    static void closeNonHanlderDialogs() {
        // Each non-null entry is disposed, then the whole list is emptied so that closed dialogs
        // are no longer referenced.
        for (int i = 0; i < _vshDlgs.size(); i++) {
            VshLog log;
            if ((log = _vshDlgs.elementAt(i)) != null) {
                log.dispose();
                log = null;
            }
        }
        _vshDlgs.removeAllElements();
    }

    /**
     * Close device.
     */
    public boolean closeDevice() {
        // Returns true to stop the close when the user cancels. The CFS pending check and the save
        // prompt come before any connection or dialog is released, so cancelling leaves everything
        // in place. After that the CLI sessions close, dialogs are disposed, traps are
        // deregistered, AutoSave stops and both port filters are set back to All.
        if (!(Discover.getSystemAttrIf() instanceof System9020)) {
            if (checkCfsPending(DeviceManager.getInstance(), Discover.getPeer()) == true) {
                return true; // user cancelled
            }
        }
        
        // A nonzero set count on the peer leads to a save prompt. The 9020 path ignores any result
        // from its save, while the other path stops the close if the user cancels the save dialog.
        if (Discover.getPeer().getNumSets() > 0) {
            if (Discover.getSystemAttrIf() instanceof System9020) {
                System9020.SaveConfig(DeviceManager.getInstance(), Discover.getPeer());
            } else {
                boolean isCancel = SaveConfig(DeviceManager.getInstance(), Discover.getPeer());
                if (isCancel == true) {
                    return true; // return if user cancelled
                }
            }
        }
        
        // Both CLI channels are closed: the shared Vsh and the VshManager session for this
        // switch's address.
        Vsh.close();
        
        VshManager.getInstance().closeVsh(Discover.getInstance().getPeer().getAddress().getHostAddress());
        
        // The summary panel is kept but marked stale, so the next showSummary call rebuilds it for
        // the new device.
        if (_SummaryPanel != null) {
            _SummaryPanel._needsRefresh = true;
        }
        if (_ThresholdManager != null) {
            _ThresholdManager.dispose();
            _ThresholdManager = null;
        }
        if (_SyslogVerification != null) {
            _SyslogVerification.dispose();
            _SyslogVerification = null;
        }
        if (_CheckOversubscription != null) {
            _CheckOversubscription.dispose();
            _CheckOversubscription = null;
        }
        if (_RateModeConfig != null) {
            _RateModeConfig.dispose();
            _RateModeConfig = null;
        }
        if (_flashFilesCLI != null) {
            _flashFilesCLI.dispose();
            _flashFilesCLI = null;
        }
        if (_showTech != null) {
            _showTech.dispose();
            _showTech = null;
        }
        
        if (_showConfig != null) {
            _showConfig.dispose();
            _showConfig = null;
        }
        if (_showOnboardLog != null) {
            _showOnboardLog.dispose();
            _showOnboardLog = null;
        }
        if (_iscsiUser != null) {
            _iscsiUser.dispose();
            _iscsiUser = null;
        }
        
        if (_showImageVersion != null) {
            _showImageVersion.dispose();
            _showImageVersion = null;
        }
        
        if (_showEpldVersion != null) {
            _showEpldVersion.dispose();
            _showEpldVersion = null;
        }
        if (_showCores != null) {
            _showCores.dispose();
            _showCores = null;
        }
        
        if (_showFlogi != null) {
            _showFlogi.dispose();
            _showFlogi = null;
        }
        
        if (_showPortIndexAllocation != null) {
            _showPortIndexAllocation.dispose();
            _showPortIndexAllocation = null;
        }
        
        if (_showPortIndexAllocationStartup != null) {
            _showPortIndexAllocationStartup.dispose();
            _showPortIndexAllocationStartup = null;
        }
        
        if (_SaveConfiguration != null) {
            _SaveConfiguration.dispose();
            _SaveConfiguration = null;
        }
        
        // deregister traps
        try {
            // Deregistration takes a different call on the 9020. An SnmpException is ignored so
            // the rest of the close still runs.
            if (Discover.getSystemAttrIf() instanceof System9020) {
                TrapRegister.getInstance().asyncDeregisterQuail(Discover.getPeer());
            } else {
                TrapRegister.getInstance().asyncDeregister(Discover.getPeer());
            }
        } catch (SnmpException ignore) {
        }
        
        // AutoSave is told to stop and is disabled, and the field is cleared so discoverySetup
        // creates and starts a new one for the next device.
        if (_AutoSave != null) {
            _AutoSave.setContinueFalse();
            _AutoSave.enable(false);
            _AutoSave = null;
        }
        
        com.cisco.dcbu.dmdb.andiamo.elements.Port.resetMenuComponent();
        EthPort.resetMenuComponent();
        
        // Item 0 of each filter menu is the "All" entry: MyVsanMenuButton puts it in front and
        // PortReserveMenuButton lists it first. Clicking it clears any VSAN or ownership filter
        // before the device closes.
        if ((_vsanMemberMenuButton != null) && (_vsanMemberMenuButton.getMenu() != null)
                && (_vsanMemberMenuButton.getMenu().getItemCount() > 0)) {
            JMenuItem vsanAllBtn = _vsanMemberMenuButton.getMenu().getItem(0);
            if (vsanAllBtn != null) {
                vsanAllBtn.doClick();
            }
        }
        
        if ((_portReserveMenuButton != null) && (_portReserveMenuButton.getMenu() != null)
                && (_portReserveMenuButton.getMenu().getItemCount() > 0)) {
            JMenuItem portAllBtn = _portReserveMenuButton.getMenu().getItem(0);
            if (portAllBtn != null) {
                portAllBtn.doClick();
            }
        }
        
        closeNonHanlderDialogs();
        
        return false;
    }

    /**
     * Needs setSlotMembers to have filled _cardTypes, because the table is read without a null
     * check.
     */
    public static boolean hasType(int type) {
        int[] types = getCardTypes();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prepare the device state for discovery; on rediscovery the system
     * identity is read again from the switch.
     */
    public void discoverySetup(boolean isRediscover) throws SnmpException {
        // Runs before discovery reads the device. The NPV flag is marked stale first so postPoll
        // reads the state again, and both toolbar filter buttons are pointed at the new peer.
        this._needRefreshNPVState = true;
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug( "discoverySetup init _needRefreshNPVState " + _needRefreshNPVState);
        }
        if (_vsanMemberMenuButton != null) {
            _vsanMemberMenuButton.setPeer(Discover.getPeer());
        }
        
        if (_portReserveMenuButton != null) {
            _portReserveMenuButton.setPeer(Discover.getPeer());
        }
        
        MnemonicTabbedPane tabs = DeviceManager.getInstance().getViewTabs();  
        // Tab 1 of the view tabs is enabled for every discovered device.
        tabs.setEnabledAt(1, true);
        
        // On rediscovery the identity is read again in one GET of sysObjectID, sysDescr and
        // sysName, in that order, so varbind 0 is the object ID, 1 the description and 2 the name.
        // The description text is stored as both the version and the description.
        if (isRediscover) {
            // read system identity (SNMP GET request)
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(3));
            pdu.addNull(Discover._SysObjectIDOid);
            pdu.addNull(Discover._SysDescrOid);
            pdu.addNull(Discover._SysNameOid);
            
            SnmpPDU response = Discover.getInstance().getPeer().send(pdu);
            
            // A null object ID ends setup after the error message, leaving AutoSave, the FICON
            // hook and the PDU limit as they were.
            if (response.getVar(0) instanceof SnmpNull) {
                Util.errorMessage(DeviceManager.getInstance(), "Can't read SysObjectID");
                return;
            }
            
            Discover.getInstance().setSysVersion(response.getVar(1).toString());
            Discover.getInstance().setSysObjectID((SnmpOID) response.getVar(0));
            Discover.getInstance().setSysDescr(response.getVar(1).toString());
            Discover.getInstance().setSystemName(response.getVar(2).toString());
        }
        
        // One AutoSave is created and started per device and then left disabled. drawFiconMode
        // later enables it when FICON is on, and the FICON op-status trap turns it off again.
        if (_AutoSave == null) {
            _AutoSave = new AutoSave();
            _AutoSave.start();
        }
        _AutoSave.enable(false);
        
        // The cache is told to call this class's static drawFiconMode by name. Because that link
        // is only a string, the compiler does not catch a renamed method or a changed Array
        // parameter.
        FiconPortByIfIndexCache._updateTypeMethods = "drawFiconMode";
        FiconPortByIfIndexCache._updateTypeClass = DmSystem.class;
        
        // Per-module port status support is switched on from version 2.0(1).
        Card._isSupportPortStatusPerModuleFeature = Discover.isSysVersionGreaterThanEqual("2.0(1)");
        
        // Same limit of 50 that getMaxVarBindInPDU reports.
        PhysicalStatus.getInstance().setMaxVbl(50);
    }

    /**
     * Finish discovery: set the colours, menus, caches and port labels for
     * the discovered system type.
     */
    public void endDiscovery(boolean isRediscover) throws SnmpException {
        // The interim version is compared as a string against "1.3"; is1dot3 gates the FICON
        // labels below.
        String version = Discover.getSysVersionInterim();
        boolean is1dot3 = version.compareTo("1.3") >= 0;
        
        // Only Oregon releases before 4.1(3) set _ethType here, to getActualType(26); other
        // systems keep the earlier value, which selectSpeed uses for the Ethernet speed entries.
        if (isOregonVerLT413()) {
            _ethType = (isOregon()) ? getActualType(26) : 2;
        }
        
        // Colours are chosen before updateMenu and the label painters run, since the painters fill
        // label boxes with _bg.
        if (DmId.isSpringfield(Discover.getSysObjectID())) {
            _bg = SPRNGFLD_BG;
            _fg = SPRNGFLD_FG;
        } else if (DmId.isOregon(Discover.getSysObjectID())) {
            _bg = OREGON_BG;
            _fg = OREGON_FG;
        } else {
            _bg = MDS_BG;
            _fg = MDS_FG;
        }

        // updateMenu reads the NPV state over SNMP through checkNpvMode, so _isNPVMode is current
        // before the caches below are set up.
        updateMenu();
        DeviceManager.getInstance().reSetLogTitle();
        
        // The 9020 skips the role cache, the FICON and CFS caches, the VSAN reset and label
        // drawing.
        if (!(Discover.getSystemAttrIf() instanceof System9020)) {
            CommonRoleFeatureCache.getInstance().clearCache();
            
            // The FICON cache is reloaded with a flag for 3.0(0) and later, the releases where
            // swapFiconPorts addresses FICON ports by ifIndex rather than by port number.
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
            CfsStatusCache.getInstance().init();
            
            // The VSAN filter goes back to All for the new device.
            _selectedVsan = 0;
            _selectedVsanButton = null;
            
            // FICON numbers are drawn only when the label mode is 0, the version is 1.3 or later
            // and FICON is enabled on the switch; otherwise interface numbers are drawn.
            if ((PhysicalView._LabelPort == 0) && is1dot3
                    && FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled()) {
                showPortLabelsAsFICON(null, Discover.getPeer());
            } else {
                showPortLabelsAsIf(null, Discover.getPeer());
            }
        }
        
        Discover.testVPN();
        
        // The port chooser and interface editor left from the previous device are disposed.
        if (InterfacePortsCellEditor._PortChooser != null) {
            InterfacePortsCellEditor._PortChooser.dispose();
        }
        if (InterfacePortsCellEditor._interfaceEditor != null) {
            InterfacePortsCellEditor._interfaceEditor.dispose();
        }
        
        // Port descriptions are fetched in the background.
        PortDescFetch.getInstance().asyncDescFetch(Discover.getPeer(), DeviceManager.getInstance());
        
        // Write community verification runs only for sessions that are not SNMPv3 and have a
        // non-empty write community, and never on the 9020.
        if (Discover.getIsV3() == false
                && (Discover.getPeer().getWriteCommunity() != null && Discover.getPeer().getWriteCommunity().length() > 0)
                && !(Discover.getSystemAttrIf() instanceof System9020)) {
            WriteCmtVerify.getInstance().asyncVerification(Discover.getPeer(), DeviceManager.getInstance());
        }
    }

	private void updateMenu() {
		// Simple mode maps to the "simple" perspective and everything else to "advanced".
		boolean isAdvancedMode = !DeviceManager.getInstance().isSimpleMode();
        updateMenu(isAdvancedMode);
	}

	// Shows and hides menus, menu items and toolbar buttons according to the
	// switch version, model and NPV state, then applies the perspective's exclusion lists.
	public void updateMenu(boolean isAdvancedMode) {
		// Runs in passes. First every top menu, every nested item and every toolbar button except
		// the view-attribute button is made visible. Then rules show or hide items by version,
		// model, card types and NPV mode, and finally the perspective's exclusion lists hide more.
		// Items are found by label prefix, so labels in addUI and strings here must agree. Each
		// call starts from the fully visible state, so hiding from earlier calls does not
		// accumulate.
		String viewName = isAdvancedMode ? "advanced" : "simple";
		/*
		 * get perspective view from device manager
		 */
		PerspectiveViewMeta doc = DeviceManager.getInstance().getPerspective(viewName);
        // A perspective found for the mode becomes the active view. When none is found, the
        // previously active perspective stays and supplies the exclusions at the end.
        if (doc != null) {
        	PerspectiveManager.getInstance().setView(new DmPerspectiveAdapter(doc));
        }

		// The 1.x flags compare interim version strings lexicographically, while the later flags
		// use Discover's version comparisons, which accept minor forms such as "4.0(1a)".
		String version = Discover.getSysVersionInterim();
		boolean is1dot1 = version.compareTo("1.1") >= 0;
		boolean is1dot2 = version.compareTo("1.2") >= 0;
		boolean is1dot3 = version.compareTo("1.3") >= 0;
		boolean is1sot32a = Discover.isSysVersionGreaterThanEqual("1.3(2a)");
		boolean is1dot33Above = Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0;

		boolean is2dot0 = !Discover.isSysVersionlessThan("2.0(0)");
		boolean is3dot0 = !Discover.isSysVersionlessThan("3.0(0)"); 
    	boolean is3dot22 = !Discover.isSysVersionlessThan("3.2(2)"); 
    	boolean is3dot3 = !Discover.isSysVersionlessThan("3.3(0)");
    		boolean is4dot01aAbove = !Discover.isSysVersionlessThan("4.0(1a)");
    		Discover.getSysVersionWithMinor().equals("4.0(1a)");
    		boolean is4dot1 = !Discover.isSysVersionlessThan("4.1(0)");
    		boolean is4dot12 = !Discover.isSysVersionlessThan("4.1(2)");
    		boolean is4dot2 = Discover.isSysVersionGreaterThanEqual("4.2(0)");

    		// hasIPS and the hasType tests read the card types setSlotMembers stored, so these
    		// flags depend on it having run.
    		boolean hasIPS = hasIPS();
    		has14Plus2();
    		// module type codes
    		boolean hasILC = hasType(5);
    		boolean hasSVC = hasType(7);
    		boolean has18Plus4 = hasType(39) || hasType(41);
    		boolean hasConfigSSN16 = hasType(44) && is4dot2;

    		// All model flags come from the system object ID.
    		boolean is9500 = DmId.is9500(Discover.getSysObjectID());
    		boolean is9513 = DmId.is9513(Discover.getSysObjectID());
    		boolean is9124 = DmId.is9124(Discover.getSysObjectID());
    		boolean is9222i = DmId.is9222i(Discover.getSysObjectID());
    		boolean isOregon = isOregon();
    		boolean isSpringfield = DmId.isSpringfield(Discover.getSysObjectID());
    		boolean isBladeServer = DmId.isBladeServer(Discover.getSysObjectID());

    		// check if FICON is supported by the platform
    		boolean isFiconSupported = DmId.isSupportFICON(Discover.getSysObjectID());

    		// top menu names and their positions in the menu bar
    		String[] menus = { "Physical", "Interface", "FC", "FCoE", "FICON", "IP", "Security", "Admin", "Log" };
    		// Bar positions that pair with the names at the same index; the names are also the
    		// keys for the perspective exclusion lists.
    		int[] menusV = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    		// make every top menu and all of its items visible first
    		for (int i = 0; i < menus.length; i++) {
    			// A position with no menu is skipped; setVisibleSubMenu makes every nested item
    			// visible as well.
    			JMenu menu = DeviceManager.getInstance()._menubar.getMenu(menusV[i]);
    			if (menu != null) {
    				menu.setVisible(true);
    				setVisibleSubMenu(menu, true);
    			}
    		}

    		for (int i = 0; i < DeviceManager.getInstance()._toolbar.getComponentCount(); i++) {
    			// The view-attribute button is left alone by both the reset pass and the
    			// perspective pass.
    			if (DeviceManager.getInstance()._toolbar.getComponent(i) == Controls._ViewAttrButton) {
    				continue;
    			}
    			Object obj = DeviceManager.getInstance()._toolbar.getComponent(i);
    			if (obj instanceof JButton) {
    				JButton button = (JButton)obj;				
    				button.setVisible(true);
    			}
    		}    			

    		// Reads the NPV state over SNMP and updates the "(NPV)" mark in the title.
    		// checkNpvMode gets false so it does not call back into updateMenu.
    		_isNPVMode = checkNpvMode(false); 

    		/*
    		loop through each of the menu items and disable as necessary
    		 */


    		// Physical menu
    		JMenu phyMenu = DeviceManager.getInstance()._menubar.getMenu(1);
    		// Blade servers show no power supply or fan items, and Clocks appears only when is9513
    		// holds.
    		setVisibleMenuItem(getMenuItem(phyMenu, "Power Supplies"), !isBladeServer);
    		setVisibleMenuItem(getMenuItem(phyMenu, "Fans"), !isBladeServer);
    		setVisibleMenuItem(getMenuItem(phyMenu, "Clocks"), is9513);

    		// Interface menu
    		JMenu ifMenu = DeviceManager.getInstance()._menubar.getMenu(2);

    		// Virtual interfaces and the quick configuration tool need an Oregon system on 4.0(1a)
    		// or later that is not Springfield.
    		JMenu viMenu = getMenu(ifMenu, "Virtual Interfaces");
    		if (viMenu != null) {
    			setVisibleMenuItem(viMenu, (isOregon && is4dot01aAbove) && !isSpringfield);
    		}

    		setVisibleMenuItem(getMenuItem(ifMenu, "Quick Configuration Tool"), (isOregon && is4dot01aAbove) && !isSpringfield);

    		// On 4.1(2) or later, a non-NPV switch shows Port Channels and FC TF, and an NPV
    		// switch shows Port Channels and FC TNP/NP. Before 4.1(2), NPV mode hides Port
    		// Channels and shows only FC NP, and a non-NPV switch shows Port Channels and none of
    		// the three FC items.
    		setVisibleMenuItem(getMenuItem(ifMenu, "Port Channels"), !_isNPVMode || is4dot12);
    		// The prefix "Ethernet" matches whichever label addUI chose, "Ethernet and iSCSI..."
    		// or "Ethernet...".
    		setVisibleMenuItem(getMenuItem(ifMenu, "Ethernet"), hasIPS || isOregon);
    		setVisibleMenuItem(getMenuItem(ifMenu, "FC TF"), is4dot12 && !_isNPVMode);
    		setVisibleMenuItem(getMenuItem(ifMenu, "FC TNP/NP"), is4dot12 && _isNPVMode);		
    		setVisibleMenuItem(getMenuItem(ifMenu, "FC NP"), !is4dot12 && _isNPVMode);

    		setVisibleMenuItem(getMenuItem(ifMenu, "FCIP"), hasIPS);

    		setVisibleMenuItem(getMenuItem(ifMenu, "SME"), has18Plus4 || hasConfigSSN16);
    		setVisibleMenuItem(getMenuItem(ifMenu, "FICON"), is1dot33Above && isFiconSupported);

    		// FC Virtual sub-menu
    		JMenu fvMenu = getMenu(ifMenu, "FC Virtual");
    		if (fvMenu != null) {
    			// The submenu shows if any of its items can show: FV on card type 5, or on types
    			// 39 or 41 from 4.1, and SVC on card type 7.
    			fvMenu.setVisible(hasILC || hasSVC || (has18Plus4 && is4dot1));
    			setVisibleMenuItem(getMenuItem(fvMenu, "FV"), hasILC || (has18Plus4 && is4dot1));
    			setVisibleMenuItem(getMenuItem(fvMenu, "SVC"), hasSVC);
    		}

    		// diagnostics
    		JMenu diagMenu = getMenu(ifMenu, "Diagnostics");
    		if (diagMenu != null) {
    			// Diagnostics is hidden when is9124 holds. Oregon systems get the bootup and
    			// result items instead of the loopback ones.
    			diagMenu.setVisible(!is9124);

    			// sub-menu
    			if (diagMenu.isVisible()) {
    				setVisibleMenuItem(getMenuItem(diagMenu, "Internal Loopback"), !isOregon);
    				setVisibleMenuItem(getMenuItem(diagMenu, "External Loopback"), !isOregon);
    				setVisibleMenuItem(getMenuItem(diagMenu, "Bootup Level"), isOregon);
    				setVisibleMenuItem(getMenuItem(diagMenu,"Result..."), isOregon);
    			}
    		}

    		// Monitor sub-menu
    		JMenu monMenu = getMenu(ifMenu, "Monitor");  // submenu
				if (monMenu != null) {
    			setVisibleMenuItem(getMenuItem(monMenu, "Ethernet"), hasIPS || isOregon);
    			setVisibleMenuItem(getMenuItem(monMenu, "SVC"), hasSVC);
    			setVisibleMenuItem(getMenuItem(monMenu, "FCIP"), hasIPS);
    			setVisibleMenuItem(getMenuItem(monMenu, "SME"), has18Plus4);
    		}

    		// Mgmt sub-menu
    		JMenu mgmtMenu = getMenu(ifMenu, "Mgmt");
    		if (mgmtMenu != null) {
    			setVisibleMenuItem(getMenuItem(mgmtMenu, "DNS"), is2dot0);
                setVisibleMenuItem(getMenuItem(mgmtMenu, "IPFC"), (!isOregon && !_isNPVMode));
    		}

    		// Select By Speed sub-menu
    		JMenu speedMenu = getMenu(ifMenu, "Select By Speed");
    		if (speedMenu != null) {
    			// getMenuItem matches by prefix and returns the first hit, so "4G" finds the plain
    			// 4G item only because addUI places it before "4G+". Before 4.1 the 4G+ entry
    			// shows; from 4.1 the 4G and 8G+ entries show.
    			JMenu fcSpeedMenu = getMenu(speedMenu, "FC");
    			if (fcSpeedMenu != null) {
    				setVisibleMenuItem(getMenuItem(fcSpeedMenu, "4G+"), !is4dot1);
    				setVisibleMenuItem(getMenuItem(fcSpeedMenu, "4G"), is4dot1);
    				setVisibleMenuItem(getMenuItem(fcSpeedMenu, "8G+"), is4dot1);
    			}

    			JMenu ethSpeedMenu = getMenu(speedMenu, "Ethernet");
    			// The Ethernet speed submenu follows the same rule as the Ethernet interface item,
    			// and its entries are adjusted only while it is visible. Oregon shows 10G and,
    			// from 4.0(1a), 1G.
    			setVisibleMenuItem(ethSpeedMenu, hasIPS || isOregon);
    			if (ethSpeedMenu.isVisible()) {
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "1G"), !isOregon || is4dot01aAbove);
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "2G"), !isOregon);
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "4G+"), !isOregon);
    				setVisibleMenuItem(getMenuItem(ethSpeedMenu, "10G"), isOregon);
    			}

    			setVisibleMenuItem(getMenuItem(speedMenu, "SVC"), hasSVC);
    		}

    		// SPAN
    		setVisibleMenuItem(getMenuItem(ifMenu, "SPAN"), is1dot2);

    		// Port Tracking, Port Guard..
    		setVisibleMenuItem(getMenuItem(ifMenu, "Port Tracking..."), is2dot0);
    		setVisibleMenuItem(getMenuItem(ifMenu, "Port Guard..."), is4dot2);

    		// Show Port Index Allocation
    		setVisibleMenuItem(getMenuItem(ifMenu, "Show Port Index Allocation"), is3dot0);

    		// FC menu
    		JMenu fcMenu = DeviceManager.getInstance()._menubar.getMenu(3);

    		// quick config is only for 9124 standalone
    		setVisibleMenuItem(getMenuItem(fcMenu, "Quick Config"), is9124 && !_isNPVMode);               
    		setVisibleMenuItem(getMenuItem(fcMenu, "Name Server"), !_isNPVMode);
    		setVisibleMenuItem(getMenuItem(fcMenu, "Flex Attach"), (_isNPVMode && is3dot3) && !isOregon);
    		setVisibleMenuItem(getMenuItem(fcMenu, "Domain Manager"), !_isNPVMode);

    		// Advanced sub-menu under FC
    		JMenu advMenu = getMenu(fcMenu, "Advanced"); // sub-menu
    		// Most Advanced items hide in NPV mode, and some also need 1.3 or 2.0 or exclude the
    		// 9124 or Oregon; none are changed unless the submenu was found and is visible.
    		if (advMenu != null && advMenu.isVisible()) {
    			setVisibleMenuItem(getMenuItem(advMenu, "WWN Manager"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "VSAN Timers"), is1dot3);
    			setVisibleMenuItem(getMenuItem(advMenu, "FDMI"), is1dot3);
    			setVisibleMenuItem(getMenuItem(advMenu, "FCC"), is1dot3 && !is9124 && !isOregon);
    			setVisibleMenuItem(getMenuItem(advMenu, "Multicast Root"), (is2dot0 && !isOregon) && !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Device Alias"), is2dot0);
    			setVisibleMenuItem(getMenuItem(advMenu, "RSCN"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Fabric Config Server"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Device Alias"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "FSPF"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Routes"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "FcId Area Allocation"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "FDMI"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "LUNs"), !_isNPVMode);
    			setVisibleMenuItem(getMenuItem(advMenu, "Flow Statistics"), !_isNPVMode);
    		}

    		// FCoE menu
    		JMenu fcoeMenu = DeviceManager.getInstance()._menubar.getMenu(4);
    		if (fcoeMenu != null) {
    			// The FCoE menu shows only on Oregon from 4.0(1a). The FICON menu below needs
    			// 1.3(4) or later, platform FICON support and no NPV mode.
    			fcoeMenu.setVisible(isOregon && is4dot01aAbove);
    		}

    		// FICON menu
    		JMenu ficonMenu = DeviceManager.getInstance()._menubar.getMenu(5);
    		if (ficonMenu != null) {
    			ficonMenu.setVisible(is1dot33Above && isFiconSupported && !_isNPVMode);

    			// Port Numbers is available for 3.0 above
    			setVisibleMenuItem(getMenuItem(ficonMenu, "Port Numbers..."), is3dot0);
    		}

    		// IP menu
    		JMenu ipMenu = DeviceManager.getInstance()._menubar.getMenu(6);
    		// IP items follow the IPS card types: FCIP and iSCSI need them, iSLB also needs 3.0,
    		// Global needs 1.3, and iSNS shows only from 2.0 up to, but not including, 3.2(2).
    		if (ipMenu != null && ipMenu.isVisible()) {
    			setVisibleMenuItem(getMenuItem(ipMenu, "CDP"), is1dot1);
    			setVisibleMenuItem(getMenuItem(ipMenu, "FCIP"), hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSCSI"), hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSCSI iSLB"), is3dot0 && hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSCSI Global"), is1dot3 && hasIPS);
    			setVisibleMenuItem(getMenuItem(ipMenu, "iSNS"), is2dot0 && hasIPS && !is3dot22);
    			setVisibleMenuItem(getMenuItem(ipMenu, "VRRP"), !_isNPVMode && !isOregon);
    			setVisibleMenuItem(getMenuItem(ipMenu, "CDP"), !_isNPVMode);    		            
            }            

    		// Security menu
    		JMenu securityMenu = DeviceManager.getInstance()._menubar.getMenu(7);
    		// Security items mostly need 1.2 or 1.3. FC SP and Port also hide in NPV mode, and
    		// iSCSI needs an IPS card type.
    		setVisibleMenuItem(getMenuItem(securityMenu, "AAA"), is1dot3);
    		setVisibleMenuItem(getMenuItem(securityMenu, "IP ACL"), is1dot2 && !isOregon);  // 1.2 above has item
    		setVisibleMenuItem(getMenuItem(securityMenu, "Roles"), is1dot2); // 1.2 above has item
    		setVisibleMenuItem(getMenuItem(securityMenu, "SSH"), is1dot3);
    		setVisibleMenuItem(getMenuItem(securityMenu, "FC SP"), is1dot3 && !_isNPVMode);
    		setVisibleMenuItem(getMenuItem(securityMenu, "iSCSI"), hasIPS);
    		setVisibleMenuItem(getMenuItem(securityMenu, "Port"), is1dot3 && !_isNPVMode);

    		// Admin menu
    		JMenu adminMenu = DeviceManager.getInstance()._menubar.getMenu(8);
    		if (adminMenu != null) {
    			// Admin items are gated by version. The tech support, image version, cores and
    			// startup items hide on Springfield, and Epld version hides on Oregon.
    			setVisibleMenuItem(getMenuItem(adminMenu, "License"), is1dot3);
    			setVisibleMenuItem(getMenuItem(adminMenu, "NTP"), is1dot2);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Feature"), is1sot32a);
    			setVisibleMenuItem(getMenuItem(adminMenu, "CFS (Cisco Fabric Services)..."), is2dot0);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Epld Version"), !isOregon);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Tech Support"), !isSpringfield);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Image Version"), !isSpringfield);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Cores"), !isSpringfield);
    			setVisibleMenuItem(getMenuItem(adminMenu, "Show Startup"), !isSpringfield);
                
    		}

    		// Log menu
    		JMenu logMenu = DeviceManager.getInstance()._menubar.getMenu(9);
    		if (logMenu != null) {
    			// Onboard logs need 3.0 and one of the four listed models; the non-short-circuit &
    			// gives the same result as && here.
    			setVisibleMenuItem(getMenuItem(logMenu, "Show Onboard Log..."), (is3dot0&(is9500||is9513||is9124||is9222i)));
    			setVisibleMenuItem(getMenuItem(logMenu, "Link"), is1dot3);

    			// FM Server sub-menu
    			JMenu fmMenu = getMenu(logMenu, "FM Server");
    			if (fmMenu != null) {
    				setVisibleMenuItem(getMenuItem(fmMenu, "FICON"), is1dot3 && isFiconSupported);
    			}

    			// Switch sub-menu
    			JMenu swMenu = getMenu(logMenu, "Switch Resident");
    			if (swMenu != null) {
    				setVisibleMenuItem(getMenuItem(swMenu, "FICON"), is1dot3 && isFiconSupported);
    				setVisibleMenuItem(getMenuItem(swMenu, "SysLog"), !isSpringfield);
    			}

    		}

    		// quick config button in toolbar
    		if (_qConfigBtn != null) {
    			_qConfigBtn.setVisible(is9124 && !_isNPVMode);
    		}     

    		// Each exclusion entry is split at its first backslash-slash separator. An entry
    		// without one hides the whole top menu; otherwise the part before it is ignored and
    		// the rest is a path inside that menu. Example: "Interface\/Mgmt\/DNS" leaves
    		// "Mgmt\/DNS", which finds the Mgmt submenu and hides its DNS item.
    		PerspectiveIf view = PerspectiveManager.getInstance().getView();
    		if (view != null) {		 
    			for (int i = 0; i < menus.length; i++) {
    				String exclusiveList[] = view.getExcludedList("menu", menus[i]);
    				if (exclusiveList != null && exclusiveList.length != 0) {
    					JMenu menu = DeviceManager.getInstance()._menubar.getMenu(menusV[i]);
    					if (menu != null) {
    		
    							for (int j = 0; j < exclusiveList.length; j++){
    								int offset = exclusiveList[j].indexOf("\\/");
    								if (offset == -1 || (offset != -1 && offset >= exclusiveList[j].length() - 1)) {	                	
    									menu.setVisible(false);
    								}
    								else {
    									String menuNode = exclusiveList[j].substring(offset+2);	                	
    									setVisibleSubMenuExclusive(menu, menuNode);
    								}
    							}
    					}
    				}
    			}
    			// Toolbar buttons are matched to the perspective by their tooltip text, so
    			// changing a tooltip in addUI changes which perspective entry hides that button.
    			for (int i = 0; i < DeviceManager.getInstance()._toolbar.getComponentCount(); i++) {
    				if (DeviceManager.getInstance()._toolbar.getComponent(i) == Controls._ViewAttrButton) {
    					continue;
    				}
    				Object obj = DeviceManager.getInstance()._toolbar.getComponent(i);
    				if (obj instanceof JButton) {
    					JButton button = (JButton)obj;	                	
    					String btnName = button.getToolTipText();
    					if (!view.isVisible("button", btnName)) {
    						button.setVisible(false);
    					}
    				}
    			}
    		}
    		// Separators are updated last so they follow the items hidden above.
    		Util.updateSeparatorVisibility(DeviceManager.getInstance()._menubar);
	}

	/**
	 * JMenu.getItem returns null for separators, so they are skipped; nested menus are walked
	 * recursively to any depth.
	 */
	private void setVisibleSubMenu(JMenu menu, boolean isVisible) {
		for (int j = 0; j < menu.getMenuComponentCount(); j++) {
			JMenuItem item = menu.getItem(j);
			if (item != null) {
				item.setVisible(isVisible);
				if (item instanceof JMenu) {
					setVisibleSubMenu((JMenu) item, isVisible); 
				}
			}
		}
	}

	/**
	 * Consumes one path segment per call: the text before the first separator names a submenu
	 * found by prefix, the rest is passed down, and the last segment names the item to hide. A
	 * missing submenu ends the walk silently, so an entry naming an absent path hides nothing.
	 */
	private void setVisibleSubMenuExclusive(JMenu menu, String menuNode) {
		if (menu == null) {
			return;
		}
		int offset = menuNode.indexOf("\\/");
		if (offset == -1 || (offset != -1 && offset >= menuNode.length() - 1)) {	                	
			setVisibleMenuItem(getMenuItem(menu, menuNode), false);
		}
		else if (offset != -1) {
			String subMenu = menuNode.substring(0, offset);
			menuNode = menuNode.substring(offset+2);
			menu = getMenu(menu, subMenu);
			if (menu == null) {
				return;
			}
			setVisibleSubMenuExclusive(menu, menuNode);
		}
	}

	private boolean isNPVMode() {
	    // SNMP GET of the operational status of feature 37 (NPV); 2 means enabled
	    SnmpPDU getPdu = new SnmpPDU (SnmpPDU.GET_REQ_MSG, new VarBindList());
	    getPdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), new int[] { 37 }));
	    // A successful read clears the refresh flag even when NPV is off. An SNMP failure sets the
	    // flag again and reports NPV as off, so postPoll keeps trying until a read succeeds.
	    try {
	        SnmpPDU resp = Discover.getPeer().send(getPdu);
	        _needRefreshNPVState = false;
	        if (SnmpSession.isTrace()) {
	            DefaultLogger._DefLogger.debug("NPVMode " + (resp.getVariables().intValue(0) == 2)+"  _needRefreshNPVState="+_needRefreshNPVState);
	        }
	        return resp.getVariables().intValue(0) == 2;
	    }
	    catch (SnmpException ex) {
	        _needRefreshNPVState = true;
	        if (SnmpSession.isTrace()) {
	            DefaultLogger._DefLogger.debug("failed to get NPV feature status: "+ex.getMessage()+"  _needRefreshNPVState="+_needRefreshNPVState);
	        }
	        return false;
	    }
	}

	/**
	 * Reads the NPV state, optionally rebuilds the menus, and keeps the window title in step:
	 * "(NPV)" is appended after two spaces when NPV is on and cut out when it is off. Example: the
	 * title "sw1  (NPV)" with NPV now off becomes "sw1", with the text before the mark trimmed and
	 * anything after the mark kept.
	 */
	private boolean checkNpvMode(boolean updateMenu) {
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("checkNpvMode... ");
        }
	    boolean isNPV = isNPVMode();
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("isNPV " + isNPV);
        }
	    String title = DeviceManager.getInstance().getTitle();
	    int npvStringPos = title.indexOf("(NPV)");
	    boolean wasNPV = npvStringPos!= -1;
	    // With updateMenu true the menus are rebuilt first. That rebuild makes its own NPV read
	    // through checkNpvMode(false) and stores it in _isNPVMode, while this call returns the
	    // result of its own earlier read.
	    if (updateMenu) updateMenu();
	    if (isNPV) {
	        if (!wasNPV) {
	            DeviceManager.getInstance().setTitle(title+"  "+"(NPV)");
	        }
	        return true;
	    }
	    else {
	        if (wasNPV) {
	            StringBuffer sb = new StringBuffer();
	            sb.append(title.substring(0, npvStringPos).trim());
	            if (title.length()> npvStringPos+"(NPV)".length()) {
	                sb.append(title.substring(npvStringPos+"(NPV)".length()));
	            }
	            DeviceManager.getInstance().setTitle(sb.toString());
	        }
	        return false;
	    }
	}

    /**
     * Check if the device has cfs pending.
     * If it does and the user does not want to continue, return true.
     * Or else false.
     */
    private boolean checkCfsPending(JFrame parent, SnmpPeer peer) {
        // GetNext request PDU
        SnmpPDU getNextPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList());
        // One GETNEXT starts at the owner-ID-type column. If the returned OID still lies under
        // CfsPendingConfOwnerIDTypeOid, at least one pending-configuration row exists.
        getNextPdu.addNull(new SnmpOID(MibNode.get("cfsPendingConfOwnerIDType").getOid()));
        // Starts true, so a failed SNMP request also leads to the warning.
        boolean isPending = true;
        try {
            SnmpPDU resp = Discover.getPeer().send(getNextPdu);
            isPending = SnmpOID.startsWith(resp.getVariables().get(0).getOid().getValue(), CfsPendingConfOwnerIDTypeOid);
        } catch (SnmpException ex) {}
        if (isPending) {
            String[] options = { "Yes", "No"};
            // Only "Yes", index 0, continues; "No" or closing the dialog returns true and cancels
            // the close.
            if (JOptionPane.showOptionDialog(DeviceManager.getInstance(),
                "<html>You may have CFS pending configuration.<br>Do you want to continue?</html>",
                DeviceManager.getInstance().getTitle(), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, "No") != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after each poll. FCIP LEDs are refreshed only when an IPS card type is present, and the
     * NPV state is read again only while no read has succeeded since the flag was last set.
     */
    public void postPoll() throws SnmpException {
        if (SnmpSession.isTrace()) {
            DefaultLogger._DefLogger.debug("postPoll _needRefreshNPVState=" + _needRefreshNPVState);
        }
        if (hasIPS()) {
            FcipStatusFetch.getInstance().updateFcipLeds(Discover.getPeer());
        }
        if (_needRefreshNPVState) {
            _isNPVMode = checkNpvMode(true);
        }
    }

    /**
     * Returns the first item whose label starts with the given text, skipping separators, or null
     * when nothing matches. Prefix matching lets callers leave out the trailing "...", but an
     * earlier item that shares the prefix wins.
     */
    public static JMenuItem getMenuItem(JMenu menu, String menuItemName) {
        for (int j = 0; j < menu.getMenuComponentCount(); j++) {
            JMenuItem item = menu.getItem(j);
            if (item == null) {
                continue;
            }
            if (item.getText().startsWith(menuItemName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Like getMenuItem, but only JMenu children are considered, so a plain item with the same
     * prefix never stands in for a submenu.
     */
    public static JMenu getMenu(JMenu menu, String menuName) {
        for (int j = 0; j < menu.getMenuComponentCount(); j++) {
            Component item = menu.getMenuComponent(j);
            if (!(item instanceof JMenu)) {
                continue;
            }
            if (((JMenu) item).getText().startsWith(menuName)) {
                return (JMenu) item;
            }
        }
        return null;
    }

    /**
     * Ignores null, so a missing item from getMenuItem is skipped.
     */
    void setVisibleMenuItem(JMenuItem item, boolean isVisible) {
        if (item != null)
         {
            item.setVisible(isVisible);
        }
    }

    /**
     * Process a trap
     */
    public void trapListener(SnmpPeer peer, SnmpPDU pdu) {
        // Retrieve the specific trap oid
        SnmpOID trapOid = (SnmpOID) pdu.getVar(1);

        // In an SNMPv2 trap the first varbind is sysUpTime and the second the trap OID, which is
        // why variable 1 is read. The generic link traps only produce a status-bar hint, and only
        // when the summary panel exists and the physical view is not showing; processing then goes
        // on to the specific prefixes below.
        if (trapOid.startsWith(SnmpPDU.getTrapPrefix())) {
            int trapType = trapOid.getValue()[SnmpPDU.getTrapPrefix().length];
            // check for interface up/down trap (3 == linkDown , 4 == linkUp)
            if ((trapType == 3 || trapType == 4) &&
                (_SummaryPanel != null && !DeviceManager.getInstance().showingPhysicalView())) {
                DeviceManager.getInstance().setStatus("Interface States have changed, please Refresh.");
            }
        }

        // Process the specific trap
        if (trapOid.startsWith(CEFC_MODULE_TRAP_PREFIX)) {
            String msg = null;
            // Module status changes other than status 21, the SYNC_IN_PROGRESS value, and power
            // changes only update the status line and return. FRU insertion and removal lead to a
            // full rediscovery with a message, and any other sub-identifier falls through to a
            // rediscovery with a null message.
            switch (trapOid.getValue()[CEFC_MODULE_TRAP_PREFIX.length]) {
                case 1: // cefcModuleStatusChange
                    int opStatus = pdu.getVariables().intValue(2);
                    if (opStatus != 21) {
                        DeviceManager.getInstance().setStatus("Module Status changed");
                    }
                    return;
                case 2: // cefcPowerStatusChange
                    DeviceManager.getInstance().setStatus("Power Status changed");
                    return;
                case 3: // cefcFRUInserted
                    msg = " FRU inserted";
                    break;
                case 4: // cefcFRURemoved
                    msg = " FRU removed";
                    break;
            }
            PhysicalStatus.getInstance().rediscover(msg);
        } else if (trapOid.startsWith(CEFC_MODULE_UPGRADE_PREFIX)) {
            PhysicalStatus.getInstance().rediscover(" upgraded");
        } else if (trapOid.startsWith(CFICON_PORT_INFO_CHANGE_2x)) {
            // The port address in varbind 3 is mapped to its first ifIndex through the FICON
            // cache. Unit types 1 and 2 are the only values applied to the port's FICON mode.
            int addr = pdu.getVariables().intValue(3);
            PhysicalView view = DeviceManager.getInstance().getView();

            Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(addr);
            if (list != null && list.size() >= 1) {
                int ifIndex = ((Integer) list.elementAt(0)).intValue();
                //got ifIndex, repaint needed
                com.cisco.dcbu.dmdb.andiamo.elements.Port e = (com.cisco.dcbu.dmdb.andiamo.elements.Port) view.find(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, ifIndex);
                if (e != null) {
                    int unitType = pdu.getVariables().intValue(4);
                    if (unitType == 1 ||
                        unitType == 2) {
                        e.setFiconMode(unitType, view);
                        view.repaint();
                    }
                }
            }
        } else if (trapOid.startsWith(CFICON_PORT_INFO_CHANGE)) {
            // The port address is the last element of varbind 2's OID, and the ifIndex is varbind
            // 3. If it differs from the cached address the cache is reloaded, and FICON labels are
            // redrawn when the label mode is 0. When the cache agrees, only a port with status 1
            // takes its mode from the unit type in varbind 2.
            int[] unitTypeOid = pdu.getVariables().get(2).getOid().getValue();
            int addr = unitTypeOid[unitTypeOid.length - 1];

            PhysicalView view = DeviceManager.getInstance().getView();
            int ifIndex = pdu.getVariables().intValue(3);
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(ifIndex);
            if (FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(ifIndex) != addr) {
                // cached ficon port differs from the trap; reload the cache
                FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                if (PhysicalView._LabelPort == 0) {
                    showPortLabelsAsFICON(DeviceManager.getInstance(), Discover.getPeer());
                }
            } else {
                com.cisco.dcbu.dmdb.andiamo.elements.Port e = (com.cisco.dcbu.dmdb.andiamo.elements.Port) view.find(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, ifIndex);
                if (e != null) {
                    if (e._status == 1) {
                        int unitType = pdu.getVariables().intValue(2);
                        if (unitType == 1 ||
                            unitType == 2) {
                            e.setFiconMode(unitType, view);
                            view.repaint();
                        }
                    } else if (SnmpSession.isTrace()) {
                        DefaultLogger._DefLogger.debug("not updating CH/CU change for ficon " + addr + " on ifIndex " + ifIndex + ": port status not up yet(port status: " + e._status + ")\n");
                    }

                }
            }
        } else if (trapOid.startsWith(FEATURE_OPSTATUS_CHANGE)) {
            // Feature 4 is FICON_INDEX. Status 2 reloads the FICON cache; status 3 marks FICON
            // off, disables AutoSave and, if the physical view is showing, switches the labels
            // back to interface numbers.
            int[] oid = pdu.getVariables().get(2).getOid().getValue();
            int feature = oid[oid.length - 1];
            if (feature == 4) { // ficon feature
                int opStatus = pdu.getVariables().intValue(2);
                if (opStatus == 2) {
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                } else if (opStatus == 3) {
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer()).setIsFiconEnabled(false, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                    _AutoSave.enable(false);
                    if (DeviceManager.getInstance().showingPhysicalView()) {
                        showPortLabelsAsIf(DeviceManager.getInstance(), peer);
                    }
                }
            }
        } else if (trapOid.startsWith(CIE_FCOT_TRAP_PREFIX)) {
            // The port is found from the last element of varbind 2's OID, and traps for elements
            // that are not FC Port objects are dropped. Sub-identifiers 4 and 5 match
            // TRAP_FCOTINSERTED and TRAP_FCOTREMOVED and set the port status to 12 or 29.
            int[] oid = pdu.getVariables().get(2).getOid().getValue();
            PhysicalElement e = DeviceManager.getInstance().getView().find(AbstractPort.class,
                oid[oid.length - 1]);
            if (e == null || !(e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)) {
                return;
            }

            switch (trapOid.getValue()[CIE_FCOT_TRAP_PREFIX.length]) {
                case 4:
                    ((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).setStatus(0, 12, DeviceManager.getInstance().getView());
                    break;
                case 5:
                    ((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).setStatus(0, 29, DeviceManager.getInstance().getView());
                    break;
            }
            DeviceManager.getInstance().getView().repaint();
        } else if (trapOid.startsWith(CONN_UNIT_TRAP_PREFIX)) {
            // Sub-identifier 4 is TRAP_CONN_UNIT_EVENT. Only event text in varbind 5 that contains
            // "Fabric oper change" triggers a rediscovery.
            if (trapOid.getValue()[CONN_UNIT_TRAP_PREFIX.length] == 4) {
                String msg = pdu.getVariables().stringValue(5);
                if (msg.indexOf("Fabric oper change") != -1) {
                    PhysicalStatus.getInstance().rediscover("fabric change");
                }
            }
        } else if (trapOid.startsWith(QLOGIC_TRAP_PREFIX)) {
            // 10 and 11 equal TRAP_LINK_DOWN and TRAP_LINK_UP. The port is looked up by a two-part
            // index built from the last two elements of varbind 2's OID.
            int trapType = trapOid.getValue()[QLOGIC_TRAP_PREFIX.length];
            if (trapType == 10 || trapType == 11) { //10 -- linkDown; 11 -- linkUp
                int[] oid = pdu.getVariables().get(2).getOid().getValue();
                PhysicalElement e = DeviceManager.getInstance().getView().find((com.cisco.dcbu.dm.AbstractPort.class),
                                                                               new int[] {oid[oid.length - 2], oid[oid.length - 1]});
                if (e != null) {
                    ((AbstractPort) e).linkTrap(trapType == 11 /*trap linkUp?*/, pdu.getVariables(), DeviceManager.getInstance().getView());
                    DeviceManager.getInstance().getView().repaint();
                }
            }
        }
    }

    /**
     * Shows the Flash Files dialog box.
     *
     * @param peer The current snmp peer.
     */
    public static void showFlashFiles(JFrame parent, SnmpPeer peer) {
        try {
            // The dialog is built once and reused. If building it throws SnmpException, the
            // exception is only logged and nothing is shown.
            if (_flashFilesCLI == null) {
                _flashFilesCLI = new EditFlashFilesCLI(peer);
            }
            _flashFilesCLI.setVisible(true);
        } catch (SnmpException se) {
            DefaultLogger._DefLogger.debug(se);
        }
    }

    public void showDeviceView(boolean visible) {
        // Clicking the remembered VSAN item again repaints the filtered labels when the device
        // view comes back; if no VSAN has been chosen yet, nothing happens.
        if (_selectedVsanButton != null) {
            _selectedVsanButton.doClick();
        }
    }

    public void showSummary(JPanel panel, boolean visible) {
        // Hiding suspends the panel. Showing creates it on first use and rebuilds it when it is
        // marked stale or was built for a VSAN other than the current selection; otherwise it just
        // resumes.
        if (!visible) {
            if (_SummaryPanel != null) {
                _SummaryPanel.suspend();
            }
        } else {
            if (_SummaryPanel == null) {
                _SummaryPanel = new Summary(panel);
            }
            if (_SummaryPanel._needsRefresh) {
                _SummaryPanel.update();
            } else if (_SummaryPanel.getSummarySelectedVsan() != getSelectedVsan()) {
                _SummaryPanel.update();
            } else {
                _SummaryPanel.resume();
            }
        }
    }

    public void refresh() {
        // A summary panel hidden behind the physical view is only marked stale, to be rebuilt by
        // the next showSummary; a panel that is showing is rebuilt now.
        if (_SummaryPanel != null) {
            if (DeviceManager.getInstance().showingPhysicalView()) {
                _SummaryPanel._needsRefresh = true;
            } else {
                _SummaryPanel.update();
            }
        }
        // The FICON cache is reloaded before the VSAN filter and the labels are redrawn, since
        // both draw FICON numbers from it.
        if (!(Discover.getSystemAttrIf() instanceof System9020)) {
            //snmp code, cache ficonPort check
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).init(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        }

        // With a specific VSAN selected, clicking its item again redraws the filtered labels; with
        // All selected, the label pass below is enough.
        if (_selectedVsanButton != null && _selectedVsan != 0) {
            _selectedVsanButton.doClick();
        }

        if (PhysicalView._LabelPort == 0 &&
            Discover.isSysVersionGreaterThanEqual("1.3(0)") &&
            FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled()) {
            showPortLabelsAsFICON(null, Discover.getPeer());
        } else {
            showPortLabelsAsIf(null, Discover.getPeer());
        }

        // The menus are rebuilt as well, since checkNpvMode is given true.
        _isNPVMode = checkNpvMode(true);

        //fetch port descriptions in the background
        try {
            // A failure to start the description fetch is only logged.
            PortDescFetch.getInstance().asyncDescFetch(Discover.getPeer(), DeviceManager.getInstance());
        } catch (Exception ex) {
            DefaultLogger._DefLogger.debug("failed to fetch port description " + ex.getMessage());
        }
    }

  //------------------------------------------------------------------------
  // Menu
  //------------------------------------------------------------------------

  /**
   * Add the menu to the menu bar.
   */
  public void addUI(JMenuBar menubar, JPanel toolbar, ActionListener listener) {
    // Builds the menus and toolbar buttons once; updateMenu settles their visibility later. The
    // labels here are what updateMenu finds by prefix, so renaming a label means changing the
    // matching string there. Each action string is "dialogAction" or "deviceAction" followed by a
    // name, and the deviceAction names match static methods of this class such as editCards or
    // saveConfiguration.
    boolean isOregon = isOregon();
    // Physical menu
    JMenu mE = Util.createMenu("Physical");
    menubar.add(mE);
    mE.add(Util.createMenuItem("Inventory...", "dialogAction Inventory",
        listener));
    mE.addSeparator();
    mE.add(Util
        .createMenuItem("Modules...", "deviceAction editCards", listener));
    mE.add(Util.createMenuItem("Temperature Sensors...",
        "dialogAction Temperature_Sensors", listener));
    mE.add(Util.createMenuItem("Power Supplies...",
        "dialogAction Power_Supplies", listener));
    mE.add(Util.createMenuItem("Fans...", "dialogAction Fans", listener));
    mE.add(Util.createMenuItem("Clocks...", "dialogAction Clocks", listener));
    mE.addSeparator();
    mE.add(Util.createMenuItem("System...", "dialogAction System", listener));

    // Interface menu
    JMenu mEP = Util.createMenu("I&nterface");
    menubar.add(mEP);
    mEP.add(Util.createMenuItem("Port Channels...",
        "dialogAction Port_Channels", listener));
    mEP.addSeparator();
    mEP.addSeparator();
    JMenuItem btn;
    JMenu mVSIF = Util.createMenu("Virtual Interfaces");
    btn = Util.createMenuItem("Fibre Channel...", "deviceAction editFCVSifs",
        listener);
    mVSIF.add(btn);
    mEP.add(mVSIF);
    btn = Util.createMenuItem("Quick Configuration Tool...",
        "deviceAction quickConfig", listener);
    mEP.add(btn);
    mEP.addSeparator();

    // Oregon systems get shorter labels; the prefix matching in updateMenu handles both forms.
    String fcfString = "FC &F/FL/TL...";
    if (isOregon)
      fcfString = "FC &F...";
    btn = Util.createMenuItem(fcfString, "deviceAction editFPorts", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("FC E/&TE...", "deviceAction editEPorts",
        listener);
    mEP.add(btn);

    // Three labels share the editTFNPPorts action. updateMenu shows at most one of them, and
    // editTFNPPorts chooses its error text from the version and NPV mode.
    btn = Util.createMenuItem("F&C TF...", "deviceAction editTFNPPorts",
        listener);
    mEP.add(btn);

    btn = Util.createMenuItem("F&C TNP/NP...",
        "deviceAction editTFNPPorts", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("F&C NP...", "deviceAction editTFNPPorts",
        listener);
    mEP.add(btn);

    btn = Util.createMenuItem("FC Ena&bled...",
        "deviceAction editEnabledPorts", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("FC &All...", "deviceAction editPorts", listener);
    mEP.add(btn);

    JMenu mEPV = Util.createMenu("FC &Virtual...");
    mEP.add(mEPV);
    btn = Util.createMenuItem("SVC...", "deviceAction editSvcPorts", listener);
    mEPV.add(btn);

    btn = Util.createMenuItem("FV (ILC, 18+4)...",
        "dialogAction FV_Interfaces", listener);
    mEPV.add(btn);

    JMenu mSME = Util.createMenu("SME");
    mEP.add(mSME);
    mSME.add(Util.createMenuItem("Interfaces...",
        "deviceAction SME_Interfaces", listener));
    mSME.add(Util.createMenuItem("Clusters...", "deviceAction SME_Clusters",
        listener));

    // FICON selection in the Interface menu.
    btn = Util.createMenuItem("F&ICON...", "deviceAction selectFICONPorts",
        listener);
    mEP.add(btn);

    JMenu mEPL = Util.createMenu("Diagnostics");
    mEP.add(mEPL);
    btn = Util.createMenuItem("Internal Loopback...",
        "deviceAction loopbackInternal", listener);
    mEPL.add(btn);
    btn = Util.createMenuItem("External Loopback...",
        "deviceAction loopbackExternal", listener);
    mEPL.add(btn);
    btn = Util.createMenuItem("Bootup Level...", "deviceAction diagBootupLevel",
        listener);
    mEPL.add(btn);
    btn = Util.createMenuItem("Result...", "deviceAction diagResult", listener);
    mEPL.add(btn);
    mEP.addSeparator();

    String ethString = "Ethernet and iSCSI...";
    if (isOregon)
      ethString = "Ethernet...";
    btn = Util.createMenuItem(ethString, "deviceAction editEthPort", listener);
    mEP.add(btn);

    btn = Util.createMenuItem("F&CIP...", "dialogAction FCIP_Interfaces",
        listener);
    mEP.add(btn);

    mEP.addSeparator();

    JMenu mEPm = Util.createMenu("Mgmt");
    mEP.add(mEPm);
    btn = Util.createMenuItem("Mgmt0...", "deviceAction editMgmtPort", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("DNS...", "dialogAction DNS", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("IPFC...", "dialogAction IPFC", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("TCP/UDP...", "dialogAction TCP_UDP", listener);
    mEPm.add(btn);
    btn = Util.createMenuItem("Statistics...", "dialogAction IP_Statistics",
        listener);
    mEPm.add(btn);

    mEP.addSeparator();

    JMenu mEPM = Util.createMenu("Mo&nitor");
    mEP.add(mEPM);
    btn = Util.createMenuItem("FC Ena&bled...", "deviceAction graphFCPorts",
        listener);
    mEPM.add(btn);

    String monitorEthString = "Ethernet...";
    if (isOregon)
      monitorEthString = "Ethernet Enabled...";
    btn = Util.createMenuItem(monitorEthString, "deviceAction graphEthPorts",
        listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("F&CIP...", "dialogAction FCIP_Monitor", listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("&SVC...", "deviceAction graphSvcPorts", listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("SM&E...", "dialogAction SME_Monitor", listener);
    mEPM.add(btn);
    btn = Util.createMenuItem("&Port Channel...",
        "dialogAction PortChannel_Monitor", listener);
    mEPM.add(btn);

    JMenu mEPS = Util.createMenu("Select By Speed");
    mEP.add(mEPS);

    String speedMethod = "deviceAction selectSpeed";

    JMenu fcSpeedMenu = Util.createMenu("FC");
    mEPS.add(fcSpeedMenu);
    // Each speed entry's action string carries the speed, the comparison and the port type for
    // selectSpeed. Example: "deviceAction selectSpeed 4000 1 1" selects FC ports of at least 4000,
    // while comparison 0 asks for exactly that speed.
    btn = Util.createMenuItem("1G", createMenuActionString(speedMethod, 1000,
        0, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("2G", createMenuActionString(speedMethod, 2000,
        0, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("4G", createMenuActionString(speedMethod, 4000,
        0, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("4G+", createMenuActionString(speedMethod, 4000,
        1, 1), listener);
    fcSpeedMenu.add(btn);

    btn = Util.createMenuItem("8G+", createMenuActionString(speedMethod, 8000,
        1, 1), listener);
    fcSpeedMenu.add(btn);

    JMenu ethSpeedMenu = Util.createMenu("Ethernet");
    mEPS.add(ethSpeedMenu);
    // Ethernet entries pass the text ETH instead of a port type; selectSpeed resolves it to
    // _ethType when it runs.
    btn = Util.createMenuItem("1G", createMenuActionString(speedMethod, 1000,
        0, "ETH"), listener);
    ethSpeedMenu.add(btn);
    btn = Util.createMenuItem("2G", createMenuActionString(speedMethod, 2000,
        0, "ETH"), listener);
    ethSpeedMenu.add(btn);
    btn = Util.createMenuItem("4G+", createMenuActionString(speedMethod, 4000,
        1, "ETH"), listener);
    ethSpeedMenu.add(btn);
    btn = Util.createMenuItem("10G",
        createMenuActionString(speedMethod, 10000, 0, "ETH"), listener);
    ethSpeedMenu.add(btn);

    JMenu svcSpeedMenu = Util.createMenu("SVC");
    mEPS.add(svcSpeedMenu);
    // Type 12 selects SvcPort elements in selectSpeed.
    btn = Util.createMenuItem("1G", createMenuActionString(speedMethod, 1000,
        0, 12), listener);
    svcSpeedMenu.add(btn);
    btn = Util.createMenuItem("2G", createMenuActionString(speedMethod, 2000,
        0, 12), listener);
    svcSpeedMenu.add(btn);

    btn = Util.createMenuItem("4G+", createMenuActionString(speedMethod, 4000,
        1, 12), listener);
    svcSpeedMenu.add(btn);

    btn = Util.createMenuItem("S&PAN...", "dialogAction SPAN", listener);
    mEP.add(btn);
    btn = Util
        .createMenuItem("P&ort Tracking...", "deviceAction Port_Tracking",
            listener);
    mEP.add(btn);
    btn = Util.createMenuItem("P&ort Guard...", "dialogAction Port_Guard",
        listener);
    mEP.add(btn);

    JMenu mEPA = Util.createMenu("S&how Port Index Allocation");
    mEP.add(mEPA);
    btn = Util.createMenuItem("Current...",
        "deviceAction showPortIndexAllocation", listener);
    mEPA.add(btn);
    btn = Util.createMenuItem("Startup...",
        "deviceAction showPortIndexAllocationStartup", listener);
    mEPA.add(btn);

    // FC menu
    JMenu mF = Util.createMenu("FC");
    menubar.add(mF);
    mF.add(Util.createMenuItem("VSANs...", "dialogAction VSAN", listener));
    mF.add(Util.createMenuItem("Quick Config...", "deviceAction zoneConfiguration",
        listener));
    mF.add(Util.createMenuItem("Domain Manager...",
        "deviceAction Domain_Manager", listener));
    mF.add(Util.createMenuItem("Name Server...", "dialogAction Name_Server",
        listener));
    mF.add(Util.createMenuItem("Flex Attach...", "deviceAction Flex_Attach",
        listener));
    mF.addSeparator();
    JMenu mFA = Util.createMenu("Advanced");
    mF.add(mFA);
    mFA.add(Util.createMenuItem("RSCN...", "deviceAction RSCN", listener));
    mFA.add(Util.createMenuItem("Timers/Policies...",
        "dialogAction Timers_Policies", listener));
    mFA.add(Util.createMenuItem("VSAN Timers...", "deviceAction VSAN_Timers",
        listener));
    mFA.add(Util.createMenuItem("WWN Manager...",
        "dialogAction WWN_Manager", listener));
    // show FLOGI database
    mFA.add(Util.createMenuItem("FcId Area Allocation...",
            "deviceAction showFlogi", listener));
    mFA.addSeparator();
    mFA.add(Util.createMenuItem("F&abric Config Server...",
        "dialogAction Fabric_Config_Server", listener));
    mFA.add(Util.createMenuItem("F&DMI...", "dialogAction FDMI", listener));
    mFA.add(Util.createMenuItem("LUNs...", "dialogAction LUN", listener));
    mFA.add(Util.createMenuItem("D&evice Alias...",
        "deviceAction Device_Alias", listener));
    mFA.addSeparator();
    mFA.add(Util.createMenuItem("FS&PF...", "dialogAction FSPF", listener));
    mFA.add(Util.createMenuItem("Multicast Root...", "dialogAction Multicast",
        listener));
    mFA.add(Util.createMenuItem("Ro&utes...", "dialogAction FC_Routes",
        listener));
    mFA.add(Util.createMenuItem("F&CC...", "dialogAction FCC", listener));
    mFA.add(Util.createMenuItem("Fl&ow Statistics...",
        "dialogAction Flow_Statistics", listener));

    // FCOE menu
    JMenu mFCoE = Util.createMenu("FCoE");
    menubar.add(mFCoE);
    mFCoE.add(Util.createMenuItem("Config...", "deviceAction fcoeConfig",
        listener));

    // FICON menu
    JMenu mFI = Util.createMenu("FI&CON");
    menubar.add(mFI);
    mFI.add(Util.createMenuItem("VSANs...", "dialogAction FICON_VSANs",
        listener));
    mFI.add(Util.createMenuItem("RLIR ERL...", "deviceAction ficonRlir",
        listener));
    mFI.addSeparator();
    mFI.add(Util.createMenuItem("Swap Selected Ports",
        "deviceAction swapFiconPorts", listener));
    mFI.addSeparator();
    mFI.add(Util.createMenuItem("Port Numbers...",
        "dialogAction FICON_Port_Numbers", listener));

    // IP menu
    JMenu mO = Util.createMenu("IP");
    menubar.add(mO);
    JMenuItem mIname = Util.createMenuItem("FCIP...", "deviceAction FCIP",
        listener);
    mO.add(mIname);
    JMenuItem miiscsi = Util.createMenuItem("iSCSI...",
        "deviceAction iSCSI", listener);
    mO.add(miiscsi);
    JMenuItem iislb = Util.createMenuItem("iSCSI iSLB...",
        "deviceAction iSCSI_iSLB", listener);
    mO.add(iislb);

    JMenuItem iglb = Util.createMenuItem("iSCSI Global...",
        "deviceAction iSCSI_Global", listener);
    mO.add(iglb);

    JMenuItem isns = Util.createMenuItem("i&SNS...", "deviceAction iSNS",
        listener);
    mO.add(isns);
    mO.addSeparator();
    mIname = Util.createMenuItem("Routes...", "dialogAction IP_Routes",
        listener);
    mO.add(mIname);
    mO.add(Util.createMenuItem("VRRP...", "dialogAction VRRP", listener));
    mO.add(Util.createMenuItem("CDP...", "dialogAction CDP", listener));

    // Security menu
    JMenu ms = Util.createMenu("Security");
    menubar.add(ms);
    ms.add(Util.createMenuItem("FC SP...", "deviceAction FC_SP", listener));
    ms.add(Util.createMenuItem("Port...", "deviceAction Port_Security", listener));
    ms.add(Util.createMenuItem("iSCSI...", "deviceAction iscsiUserAction", listener));
    ms.addSeparator();
    ms.add(Util.createMenuItem("Roles...", "deviceAction Roles", listener));
    ms.add(Util.createMenuItem("Users...", "deviceAction Users", listener));
    ms.add(Util.createMenuItem("SS&H and Telnet...",
        "dialogAction SSH_Telnet", listener));
    ms.add(Util.createMenuItem("AAA...", "deviceAction AAA", listener));
    ms.add(Util.createMenuItem("I&P ACL...", "dialogAction IP_ACL", listener));

    // Admin menu
    JMenu mS = Util.createMenu("Admin");
    menubar.add(mS);
    JMenu mV = Util.createMenu("Events");
    mS.add(mV);
    mV.add(Util.createMenuItem("Destinations...",
        "dialogAction Event_Destinations", listener));
    mV.add(Util.createMenuItem("Filters...", "dialogAction Event_Filters",
        listener));
    mV.addSeparator();
    mV.add(Util.createMenuItem("Threshold Manager...",
        "deviceAction thresholdManager", listener));
    mV.add(Util.createMenuItem("Call Home...", "deviceAction Call_Home",
        listener));

    // Logs menu top
    JMenu mL = Util.createMenu("Logs");
    menubar.add(mL);

    // logs top level local items
    JMenuItem mi = Util.createMenuItem("Message...", "errorLogAction",
        DeviceManager.getInstance()._listener);
    // The two local log items go to the device manager's own listener, with Ctrl+L and Ctrl+S
    // accelerators; the other items use the listener passed in.
    mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,
        KeyEvent.CTRL_MASK));
    mL.add(mi);
    JMenuItem msl = Util.createMenuItem("Summary Statistics...",
        "summaryLogAction", DeviceManager.getInstance()._listener);
    msl.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
        KeyEvent.CTRL_MASK));
    mL.add(msl);
    mi = Util.createMenuItem("Show Onboar&d Log...", "deviceAction showOnboardLog", listener);
    mL.add(mi);

    // Top level FM Server
    mL.addSeparator();
    JMenu mFF = Util.createMenu("FM Server");
    mL.add(mFF);

    // FM Server Hardware
    JMenu mSlog = Util.createMenu("Hardware");
    mFF.add(mSlog);
    mSlog.add(Util.createMenuItem("Current...", "sysLogAction Hardware Recent",
        listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Hardware File",
        listener));

    // FM Server Events
    mSlog = Util.createMenu("Events");
    mFF.add(mSlog);
    mSlog.add(Util.createMenuItem("Current...", "sysLogAction Events Recent",
        listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Events File",
        listener));

    // FM Server Accounting
    mSlog = Util.createMenu("Accounting");
    mFF.add(mSlog);
    mSlog.add(Util.createMenuItem("Current...",
        "sysLogAction Accounting Recent", listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Accounting File",
        listener));

    // FM Server FICON Link Incidents
    mSlog = Util.createMenu("FICON Link Incidents");
    mFF.add(mSlog);
    mSlog
        .add(Util.createMenuItem("Current...", "sysLogAction Rlir Recent",
            listener));
    mSlog.add(Util.createMenuItem("Older...", "sysLogAction Rlir File",
        listener));

    // Top level Switch resident
    JMenu mLS = Util.createMenu("S&witch Resident");
    mL.add(mLS);

    // Switch SysLog
    JMenu mLSS = Util.createMenu("SysLog");
    mLS.add(mLSS);

    String cliPragmaString;

    // Switch Syslog since reboot
    cliPragmaString = "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLog Show Logging Log\n" + " #sysLogVsh";
    // Each vshAction string names a dialog class and a CLI command on its first line, followed by
    // a second line that starts with #. The toolbar Syslog button reuses the same string.
    mLSS.add(Util.createMenuItem("Since Reboot...", cliPragmaString, listener));

    // Switch Syslog events
    cliPragmaString = "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.NvramLog Show Logging NVRAM\n" + " #NvramLog";
    mLSS.add(Util.createMenuItem("Severe &Events...", cliPragmaString, listener));

    // Switch Accounting
    cliPragmaString =
      "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.AccountingLog Show Accounting Log\n"
        + " #ActLog";
    mLS.add(Util.createMenuItem("Accounting...", cliPragmaString, listener));

    cliPragmaString =
      "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.RlirLog Show RLIR History\n";
    mLS.add(Util.createMenuItem("FICON Link Incidents...", cliPragmaString, listener));

    mLS.addSeparator();
    mLS.add(Util.createMenuItem("Threshold Manager...",
        "dialogAction Threshold_Manager_Log", listener));

    // top level syslog item
    mL.addSeparator();
    JMenu mSyslog = Util.createMenu("S&ysLog");
    mL.add(mSyslog);
    mSyslog.add(Util.createMenuItem("Setup...", "deviceAction Syslog",
        listener));
    mSyslog.add(Util.createMenuItem("Verify...", "deviceAction syslogVerification",
        listener));

    // Admin top level again
    mS.add(Util.createMenuItem("Copy Configuration...",
        "dialogAction Copy_Configuration", listener));
    mS.add(Util.createMenuItem("Save Configuration",
        "deviceAction saveConfiguration", listener));
    mS.add(Util.createMenuItem("Flash Files...",
        "deviceAction showFlashFiles", listener));
    mS.addSeparator();
    mS.add(Util.createMenuItem("NTP (Network Time Protocol)...",
        "deviceAction NTP", listener));
    mS.add(Util.createMenuItem("Running &Processes...", "dialogAction Running_Processes",
        listener));
    mS.addSeparator();
    mS.add(Util.createMenuItem("Licenses...", "dialogAction Licenses", listener));
    mS.add(Util.createMenuItem("Fe&ature Control...", "dialogAction Feature_Control",
        listener));
    mS.add(Util.createMenuItem("CFS (Cisco Fa&bric Services)...",
        "dialogAction CFS", listener));
    mS.addSeparator();

    mS.add(Util.createMenuItem("Show &Tech Support...", "deviceAction showTechAction",
        listener));
    mS.add(Util.createMenuItem("Show &Image Version...", "deviceAction showImageVersion",
        listener));
    mS.add(Util.createMenuItem("Show E&pld Version...", "deviceAction showEpldVersion",
        listener));
    mS.add(Util.createMenuItem("Show C&ores...", "deviceAction showCores", listener));
    mS.add(Util.createMenuItem("Show St&artup/Running Config...",
        "deviceAction showConfig", listener));

    mS.addSeparator();
    mS.add(Util.createMenuItem("Erase Start&up Configuration",
        "deviceAction erase_Startup_Configuration", listener));
    mS.add(Util.createMenuItem("Reset Switch", "deviceAction resetSwitch",
        listener));

    // Toolbar
    JButton button = Util
        .createButton(
            "icons/log16.gif",
            "Syslog...",
            "vshAction com.cisco.dcbu.dmdb.andiamo.dialogs.syslog.SysLog Show Logging Log\n"
                + " #sysLogVsh",
            listener);
    toolbar.add(button);
    button =
      Util.createButton("icons/vlan16.gif", "VSANs", "dialogAction VSAN",
        listener);
    toolbar.add(button);
    button = Util.createButton("icons/file16_save.gif", "Save Configuration",
        "deviceAction saveConfiguration", listener);
    toolbar.add(button);
    button = Util.createButton("icons/export_policyconfig_16.gif",
        "Copy Configuration File between Server and Switch",
        "dialogAction Copy_Configuration", listener);
    toolbar.add(button);
    // Kept in a field so updateMenu can show the button only where the Quick Config menu item
    // shows.
    _qConfigBtn = Util.createButton("icons/AAA_rule.gif",
        "Quick Config Wizard...", "deviceAction zoneConfiguration", listener);
    toolbar.add(_qConfigBtn);

    String sysVersion = Discover.getSysVersionInterim();
    // The FICON label toggle and the VSAN filter exist only from 1.3; below that,
    // _vsanMemberMenuButton stays null.
    if (sysVersion.compareTo("1.3") >= 0) {
      if (DmId.isSupportFICON(Discover.getSysObjectID())) {
        // FICON toggle buttons
        button = Util.createButton("icons/toggle_labels16.gif",
            "Toggle FICON/Interface Port Labels", "deviceAction toggleLabels", listener);
        toolbar.add(button);
      }
      // VSAN
      _vsanMemberMenuButton = new MyVsanMenuButton(null, Discover.getPeer(), 1);
      _vsanMemberMenuButton.setMargin(new Insets(2, 2, 2, 2));
      _vsanMemberMenuButton.setText("VSAN All");
      _vsanMemberMenuButton.addActionListener(listener);
      _vsanMemberMenuButton.setToolTipText("Label Ports By VSAN");
      _vsanMemberMenuButton.setActionCommand("VSAN");
      toolbar.add(_vsanMemberMenuButton);
    }

    // The port ownership filter is added from 4.2(0).
    if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
      _portReserveMenuButton = new PortReserveMenuButton(Discover.getPeer(), Discover.getRoot());
      _portReserveMenuButton.setText("Ports All");
      _portReserveMenuButton.addActionListener(listener);
      toolbar.add(_portReserveMenuButton);

    }

    // A default perspective is installed until updateMenu finds a named one.
    PerspectiveManager.getInstance().setView(new DefaultPerspectiveAdapter());
  }

  public void updateSimpleModeDisplay(boolean isAdvancedMode) {
    updateMenu(isAdvancedMode);
  }

    // Builds "methodName arg1 arg2 ..." for a menu action
    private String createMenuActionString(String methodName, Object... args) {
        // Joins the method name and each argument with single spaces, using their toString forms.
        // Example: ("deviceAction selectSpeed", 1000, 0, "ETH") gives "deviceAction selectSpeed
        // 1000 0 ETH". A null or empty method name throws IllegalArgumentException.
        if (methodName != null && methodName.length() != 0) {
            StringBuffer sBuf = new StringBuffer(methodName);
            for (Object o : args) {
                sBuf.append(" ").append(o);
            }
            return sBuf.toString();
        }
        throw new IllegalArgumentException("Method name not passed in");
    }

    public static void selectSpeed(JFrame parent, SnmpPeer peer, String[] args) {
        // args[0] is the speed, args[1] the comparison and args[2] a numeric port type or ETH; a
        // value that is not numeric throws NumberFormatException from the parse calls.
        long speed = Long.parseLong(args[0]);
        int op = Integer.parseInt(args[1]);
        int portType = args[2].equals("ETH") ? _ethType : Integer.parseInt(args[2]);
        selectSpeed(parent, peer, speed, op, portType);
    }

    // op: 0 selects ports of exactly the given speed, 1 ports of at least that speed
    static void selectSpeed(JFrame parent, SnmpPeer peer, long speed, int op, int portType) {
        // Clears every selection, then collects ports of the requested kind whose _status is 1 and
        // reads each one's ifHighSpeed in a single GET. ifHighSpeed counts megabits per second,
        // matching the 1000 to 10000 values in the menu. Example: comparison 1 with 4000 selects
        // an 8000 port but not a 2000 one.
        HashMap ports = new HashMap();
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        VarBindList vbl = new VarBindList();
        
        int[] ifHCSpeed = MibNode.get("ifHighSpeed").getOid();
        for (int i = elements.size()-1; i >= 0; i--) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            e.setSelected(false);
            if ((e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port && portType == 1) ||
                ((e instanceof EthPort || e instanceof AbstractEthPort) && portType == _ethType) ||
                (e instanceof SvcPort && portType == 12)) {
                if (((AbstractPort)e)._status == 1) {
                    ports.put(new Integer(e.getIndex()[0]), e);
                    vbl.add(new SnmpVarBind(new SnmpOID(ifHCSpeed, e.getIndex()[0])));
                }
            }
        }
        // With no qualifying port no request is sent, and the earlier deselection stays.
        if (vbl.size() == 0) {
            return;
        }
        try {
            SnmpPDU resp = SnmpFetch.get(peer, vbl);
            vbl = resp.getVariables();
        } catch (SnmpException e) {
            Util.errorMessage(parent, e.getMessage());
            return;
        }
        
        boolean isT;
        SnmpVarBind vb;
        int[] oid;
        int ifIndex;
        PhysicalElement p;
        int numPorts = 0;
        for (int i = 0, max = vbl.size(); i < max; i++) {
            vb = vbl.get(i);
            oid = vb.getOid().getValue();
            // The ifIndex is the last OID element of each answer, and it maps back to the element
            // collected above.
            ifIndex = oid[oid.length - 1];
            long speed1 = ((SnmpUnsignedInt)vb.getVar()).getValue();
            isT = false;
            switch (op) {
                case 0: isT = speed1 == speed; break;
                case 1: isT = speed1 >= speed; break;
            }
            if (isT) {
                p = (PhysicalElement)ports.get(new Integer(ifIndex));
                if (p != null) {
                    p.setSelected(true);
                    numPorts++;
                }
            }
        }
        view.repaint();
        // Reports how many ports were selected, including 0.
        DeviceManager.getInstance().setStatus(numPorts + " port(s) selected");
    }

    public static void editEPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        selectPorts(1, "xE");
    }

    public static void editTFNPPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        boolean is4Dot12 = !Discover.isSysVersionlessThan("4.1(2)");
        // Error text chosen by version and NPV mode. Example: on 4.1(2) or later, NPV mode gives
        // TNP/NP and non-NPV gives TF; on older releases NPV mode gives NP and non-NPV gives
        // TF/TNP/NP.
        String menuName = is4Dot12 ? _isNPVMode ? "TNP/NP" : "TF" : _isNPVMode ? "NP" : "TF/TNP/NP";
        selectPorts(4, menuName);
    }

    public static void editFPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        selectPorts(2, "Fx");
    }

    static void selectPorts(int type, String name)
        throws Exception
    {
        // Deselects everything, then selects ports by their E/TE, F or TF/NP flags. On the 9020
        // only the E and F types are checked, so a TFNP request selects nothing there. With no
        // match an error is shown and no dialog opens; otherwise the dialog name follows the type.
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            e.setSelected(false);
            if (is9020) {
                if (e instanceof Port) {
                    if (type == SELECT_E && (((Port)e)._isEPort || ((Port)e)._isTEPort)) {
                        e.setSelected(true);
                    } else if (type == SELECT_F && ((Port)e)._isFPort) {
                        e.setSelected(true);
                    }
                    if (e.isSelected()) {
                        isUp = true;
                    }
                }
            } else if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                com.cisco.dcbu.dmdb.andiamo.elements.Port p = (com.cisco.dcbu.dmdb.andiamo.elements.Port)e;
                if (type == SELECT_E && (p._isEPort || p._isTEPort)) {
                    e.setSelected(true);
                } else if (type == SELECT_F && p._isFPort) {
                    e.setSelected(true);
                } else if (type == SELECT_TFNP && p._isTFNPPort) {
                    e.setSelected(true);
                }
                if (e.isSelected()) {
                    isUp = true;
                }
            }
        }
        view.repaint();
        
        if (!isUp) {
            Util.errorMessage(DeviceManager.getInstance(), "No " + name + " Ports");
            return;
        }
         
        String dialogName = type == SELECT_F ? "Fx_Interfaces" : (type == SELECT_E ? "xE_Interfaces" : "xTFNP_Interfaces");
        if (is9020) {
            view.dialogAction(dialogName, view.getSelected(Port.class, "FC Ports"));
        } else {
            view.dialogAction(dialogName, view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports"));
        }        
    }

    public static void selectFICONPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        // Selects exactly the FC ports flagged as FICON and deselects every other element.
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
         
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                e.setSelected(((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).isFicon());
            } else {
                e.setSelected(false);
            }
            if (e.isSelected()) {
                isUp = true;
            }
        }
        view.repaint();

        if (!isUp) {
            Util.errorMessage(DeviceManager.getInstance(), "No CH/CU Ports");
            return;
        }
        view.dialogAction("FICON_Ports", view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FICON Ports"));
     }

    private static void selectEnabledPorts(PhysicalView view)
        throws Exception
    {
        selectEnabledPorts(view, true);
    }

    /**
     * Selects FC ports of either port class, or EthPort elements when getFcPorts is false, but
     * only those whose _status is 1, and deselects the rest. An empty result produces only the
     * error message.
     */
    private static void selectEnabledPorts(PhysicalView view, boolean getFcPorts)
        throws Exception
    {
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
        boolean isFCPort = false;
        
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            isFCPort = e instanceof Port || e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port;
            if (((getFcPorts && isFCPort) || (!getFcPorts && e instanceof EthPort)) && ((AbstractPort)e)._status == 1) {
                e.setSelected(true);
                isUp = true;
            } else {
                e.setSelected(false);
            }
        }
         
        view.repaint();
        if (!isUp) {
            if (getFcPorts) {
                Util.errorMessage(DeviceManager.getInstance(), "No Enabled FC Ports");
            } else {
                Util.errorMessage(DeviceManager.getInstance(), "No Enabled Ethernet Ports");                
            }
            
            return;
        }
    }

    public static void editEnabledPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        selectEnabledPorts(view);
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            view.dialogAction("FC_Interfaces", view.getSelected(Port.class, "FC Ports"));
        } else {
            view.dialogAction("FC_Interfaces", view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports"));
        }        
    }

    public static void editPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        doFcPorts("FC_Interfaces");
    }

    public static void graphFCPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        selectEnabledPorts(view);
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            view.dialogAction("FC_Interface_Monitor", view.getSelected(Port.class, "FC Ports"));
        } else {
            view.dialogAction("FC_Interface_Monitor", view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports"));
        }        
    }

    /**
     * Selects the ports that have a connector, from the 9020 or the main Port class, and opens the
     * named dialog with the whole selection.
     */
    private static void doFcPorts(String method)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            if (is9020) {
                e.setSelected(e instanceof Port && ((Port)e).hasConnector());
                if (e.isSelected()) {
                    isUp = true;
                }
            } else {
                e.setSelected(e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port
                    && ((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).hasConnector());
                if (e.isSelected()) {
                    isUp = true;
                }
            }
        }
        view.repaint();
        if (!isUp) {
            Util.errorMessage(DeviceManager.getInstance(), "No FC Ports");
            return;
        }
        DeviceManager.getInstance().getView().dialogAction(method, view.getSelected());
    }

    /**
     * Opens the management port dialog for the first element getSelected returns for the matching
     * MgmtPort class.
     */
    public static void editMgmtPort(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.mds9020.MgmtPort.class, "Mgmt0");
        } else {
            sel = DeviceManager.getInstance().getView().getSelected(MgmtPort.class, "Mgmt0");
        }
      DialogListener.getInstance().dialogAction("Mgmt_Port", sel[0]);
    }

    public static void editEthPort(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(EthPort.class, "Ethernet Ports");
        DeviceManager.getInstance().getView().dialogAction("Ethernet_Interfaces_and_iSCSI", sel);
    }

    public static void graphEthPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        // Only Oregon systems preselect Ethernet ports first; elsewhere the current selection is
        // passed on as it stands.
        if (DmId.isOregon(Discover.getSysObjectID())) {
            selectEnabledPorts(view, false);
        }
        PhysicalElement[] sel = view.getSelected(EthPort.class, "Ethernet Ports");
        DeviceManager.getInstance().getView().dialogAction("Ethernet_Interface_Monitor", sel);
    }

    public static void editSvcPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(SvcPort.class, "SVC Ports");
        DeviceManager.getInstance().getView().dialogAction("SVC_Interfaces", sel);
    }

    public static void graphSvcPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(SvcPort.class, "SVC Ports");
        DeviceManager.getInstance().getView().dialogAction("SVC_Interface_Monitor", sel);
    }

    public static void loopbackInternal(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        // The first selected port runs the loopback for the whole selection.
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(Port.class, "FC Ports");
            ((Port)sel[0]).intLoopbackAction(sel);
        } else {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports");
            ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[0]).intLoopbackAction(sel);
        }
    }

    public static void loopbackExternal(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(Port.class, "FC Ports");
            ((Port)sel[0]).extLoopbackAction(sel);
        } else {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports");
            ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[0]).extLoopbackAction(sel);
        }
    }

    public static void editCards(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Card.class, "Modules");
        } else {
            sel = DeviceManager.getInstance().getView().getSelected(Card.class, "Modules");
        }
        DeviceManager.getInstance().getView().dialogAction("Module", sel);
    }

    public static void ficonRlir(JFrame parent, SnmpPeer peer) {
        // From 4.2(0) a dialog is used; older releases run the CLI command through vshAction.
        if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
            DialogListener.getInstance().dialogAction("FICON_RLIR");
        } else {
            DeviceManager.getInstance().vshAction(
                "com.cisco.dcbu.lib.jnm.VshDump Show RLIR ERL\n #RlirErl");
        }
    }

    public static void swapFiconPorts(JFrame parent, SnmpPeer peer) {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected();
        // Needs exactly two selected FC ports. Before 3.0(0) the swap addresses ports by FICON
        // port number, so both ifIndexes are converted through the cache, and a -1 from the cache
        // means a selected port has no FICON number.
        if (sel.length != 2 || !(sel[0] instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)
                || !(sel[1] instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)) {
            Util.errorMessage(parent, "Please select 2 FICON ports");
            return;
        }
    
        int port1 = sel[0].getIndex()[0];
        int port2 = sel[1].getIndex()[0];
        // Older releases address FICON ports by port number instead of ifIndex
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            port1 = FiconPortByIfIndexCache.getInstance(peer).getFiconPortNumByIfIndex(port1);
            port2 = FiconPortByIfIndexCache.getInstance(peer).getFiconPortNumByIfIndex(port2);
        }
        if (port1 == -1 || port2 == -1) {
            Util.errorMessage(parent, "Please select 2 FICON ports");
            return;
        }
        
        // An SnmpException during the swap ends the action with an error. After a confirmed,
        // successful swap, tooltips are cleared and the user may enable both ports.
        try {
            String options[] = { "Yes", "No" };
            int value = JOptionPane.showOptionDialog(DeviceManager.getInstance(),
                "Swapping ports may disrupt traffic.  Are you sure?",
                DeviceManager.getInstance().getTitle(),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);   
            if (value != 0) {
                return;
            }
            if (!swapFiconPorts(peer, port1, port2)) {
                return;
            }
        } catch (SnmpException e) {
            Util.errorMessage(parent, e.getMessage());
            return;
        }
       
        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[0]).clearTooltip();
        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[1]).clearTooltip();

        if (JOptionPane.showConfirmDialog(
            DeviceManager.getInstance(),
            "Do you want to enable the ports?",
            DeviceManager.getInstance().getTitle(),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Sets ifAdminStatus to 1 for both ports in one SET; a failure is reported, but the
            // labels are still redrawn.
            int[] adminOid = MibNode.get("ifAdminStatus").getOid();
            VarBindList adminVbl = new VarBindList();
            adminVbl.add(adminOid, sel[0].getIndex()[0], new SnmpInt(1));
            adminVbl.add(adminOid, sel[1].getIndex()[0], new SnmpInt(1));
            try {
                // SNMP SetRequest PDU
                peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, adminVbl));
            } catch (SnmpException e) {
                Util.errorMessage(parent, e.getMessage());
            }
        }
        showPortLabelsAsFICON(parent, peer);
    }

	/**
	 * Swaps through a control table row. A random index from 1 to 214748364 names the row, and one
	 * SET writes status 4 together with both ports. From 3.0(0) a GET of the action status and
	 * error text checks the outcome, and anything but 3 is reported and returns false. A second
	 * SET writes 6 to the same status column, and the FICON cache is then updated so each ifIndex
	 * carries the other's former address.
	 */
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
        int randomIndex = (int) (Math.random() * 214748364.0) + 1;

        SnmpPDU pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG, new VarBindList());
        SnmpOID statusOid = new SnmpOID( rowStatus, randomIndex);
        // The status varbind goes first, in the same PDU as both port values.
        pdu.addVar(statusOid,new SnmpInt(4));

        pdu.addVar( new SnmpOID( firstPortOid, randomIndex),new SnmpInt(port1));
        pdu.addVar( new SnmpOID(secondPortOid,randomIndex),new SnmpInt(port2));

            peer.set(pdu);

        // Before 3.0(0) no result is read back, and the swap is taken as successful.
        if(Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
            pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cficonSwapInterfaceActionStatus").getOid(), randomIndex), new SnmpInt(port1));
            pdu.addVar(new SnmpOID(MibNode.get("cficonSwapInterfaceSystemError").getOid(), randomIndex), new SnmpInt(port1));
            SnmpPDU response = peer.send(pdu);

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

        pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setCommand(SnmpPDU.SET_REQ_MSG);
        pdu.addVar(statusOid,new SnmpInt(6));
        peer.set(pdu);


            JOptionPane.showMessageDialog(DeviceManager.getInstance(),"Swap Successful",DeviceManager.getInstance().getTitle(),JOptionPane.INFORMATION_MESSAGE);
        // From 3.0(0) the ports are already ifIndexes, and their addresses come from the cache.
        // Before that, the port numbers are turned into addresses and then into the first ifIndex
        // of each, and the number-to-address map is crossed over.
        int ifIndex1=0;
        int ifIndex2=0;
        int portAddr1;
        int portAddr2;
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
            FiconPortByIfIndexCache.getInstance(peer).setFiconPortNumAddr(portAddr1,portNum2);
            FiconPortByIfIndexCache.getInstance(peer).setFiconPortNumAddr(portAddr2,portNum1);
        }
        // Each ifIndex is first cleared to -1 and then given the other port's former address.
        // Example: ifIndex A at address 0x10 and B at 0x11 end with A at 0x11 and B at 0x10.
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex1,-1);
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex2,-1);
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex1,portAddr2);
        FiconPortByIfIndexCache.getInstance(peer).setFiconPort(ifIndex2,portAddr1);

        return true;
	}

	public static void thresholdManager(JFrame parent, SnmpPeer peer) {
        // The dialog actions below share one pattern: the dialog is created on first use, reused
        // afterwards and disposed by closeDevice.
        if (_ThresholdManager == null) {
            _ThresholdManager = new ThresholdManager(parent, peer);
        }

        _ThresholdManager.setVisible(true);
    }

    //9020 support
    public static void syslogVerification(JFrame parent, SnmpPeer peer) {
        if (_SyslogVerification == null) {
            _SyslogVerification = new SyslogVerification(parent, peer, (Discover.getSystemAttrIf() instanceof System9020));
        }

        _SyslogVerification.showDialog();
    }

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
        // The CLI viewer is created once with a single command and kept until closeDevice disposes
        // it; an IOException during creation is shown to the user.
        if( _showCores == null ) {
            String[] cmds = new String[1];
            cmds[0] = "Show Cores\n";
            try {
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
    	// Managing iSCSI users needs the iscsi feature, which the user may enable from the prompt.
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

		// The erase goes ahead only on "Yes", the first option; "No" is the default.
		if(v == 0) {
            // erase
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		    // Writes 2 to cseWriteErase.0, then resets the set count so closing the device does
		    // not offer to save.
		    pdu.addVar(new SnmpOID(MibNode.get("cseWriteErase").getOid(), 0), new SnmpInt(2));
            peer.set(pdu);
            peer.resetNumSets();
		}
	}

	public static void resetSwitch(JFrame parent, SnmpPeer peer) throws SnmpException {
        resetSwitch( parent, peer, true);
    }

    public static void resetSwitch(JFrame parent, SnmpPeer peer, boolean showConfirmationDlg) throws SnmpException {
        // Unsaved sets are offered for saving first, and cancelling that dialog stops the reset.
        // Systems with two supervisors, other than the 9200, show the standby state and offer
        // three actions; the others get a plain confirmation, which is skipped when
        // showConfirmationDlg is false.
        if (Discover.getPeer().getNumSets() > 0) {
            boolean isCancel = SaveConfig(DeviceManager.getInstance(), Discover.getPeer(), showConfirmationDlg);
            if (isCancel) {
                return;
            }
        }
		if (!DmId.is9200(Discover.getSysObjectID()) && hasDualSups()) {
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
			MibNode cRFStatusPeerUnitState = MibNode.get("cRFStatusPeerUnitState");
			pdu.addVar(new SnmpOID(cRFStatusPeerUnitState.getOid(), 0));
			// Reads cRFStatusPeerUnitState.0 and shows its enum label in the prompt.
			SnmpPDU resp = peer.send(pdu);
            String standbyState = MibEnum.getLabel(cRFStatusPeerUnitState.getEnums(),
					(((SnmpInt) resp.getVar(0)).getValue()));
			Object[] possibleValues = { "Reset Standby", "Reset System", "Switch to Standby", "Cancel" };
			String s = "Standby State is " + standbyState + ".  What would you like to do?";
			int v = JOptionPane.showOptionDialog(parent, s, parent.getTitle(),
					JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, possibleValues,
                    possibleValues[3]);

			// The chosen button index plus one is written to cRFCfgAdminAction: Reset Standby
			// writes 1, Reset System 2 and Switch to Standby 3. Cancel (index 3) and closing the
			// dialog (-1) send nothing. The single-supervisor path writes 2, the same value as
			// Reset System.
			if (v < possibleValues.length - 1 && v > -1) {
				pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				pdu.addVar(new SnmpOID(MibNode.get("cRFCfgAdminAction").getOid(), 0), new SnmpInt(v + 1));
				// The SET is kept out of the save-prompt count, and the count is cleared
				// afterwards.
				pdu.setIgnoreSetCount(true);
				peer.set(pdu);
                peer.resetNumSets();
            }
		} else {
			String[] options = {"Yes", "No"};
			if (!showConfirmationDlg || JOptionPane.showOptionDialog(parent, "Reset will disrupt traffic and lose any unsaved configuration changes.\nContinue?", 
                    parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "No") ==
					JOptionPane.YES_OPTION) {
                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				pdu.addVar(new SnmpOID(MibNode.get("cRFCfgAdminAction").getOid(),0), new SnmpInt(2));
				pdu.setIgnoreSetCount(true); // not counted for the config save
												// dialog
				peer.set(pdu);
                peer.resetNumSets();
            }
        }
    }

    public static boolean hasDualSups() {
		// Counts the Card_1 elements in the view; two or more means dual supervisors.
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
                // The card table index is the element's index minus 22, so an element with index
                // 27 reads _cardTypes[5]. The method returns true at the first Card_1 whose type
                // differs from an earlier one.
                int type = _cardTypes[e.getIndex()[0] - 21 - 1];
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
		// The 9200 and Oregon systems always report index 22; the others look for the Card_1 whose
		// _activeSup is not -1.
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

	private static int[] getSup(boolean isActive) {
        Array elements = DeviceManager.getInstance().getView().getElements();
        // Scans from the end of the element list and returns the index of the first matching
        // Card_1, or {0} when none matches.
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

	public static int getStandbySupStatus() {
        // Returns -1 when no standby Card_1 is present.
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
    	// Uses the first element of the active supervisor's index.
    	return getProcessorId(getActiveSup()[0]);
    }

	/*
	 * Returns the processor id of the card in the given slot
	 */
	public static int getProcessorId(int processorIndex) {
		// The 9100 and 9124 models use the 9100 processor offset.
		return getProcessorId(processorIndex, 
				DmId.is9100(Discover.getSysObjectID()) || DmId.is9124(Discover.getSysObjectID()));
    }

	public static int getProcessorId(int processorIndex, boolean isCASA) {
		int processOffset = isCASA ?  
				FRUConstants.getProcessorOffset_9100(Discover.isSysVersionGreaterThanEqual("3.0(0)")) :
				FRUConstants.getProcessorOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
		int processorPerCard = FRUConstants.getProcessorPerCard(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

		// Processor id = (slot index − card offset − 1) × processors per card + processor offset,
		// where the 3.0(0) version split and the model family choose the constants. Example with
		// illustrative values (card offset 21, two processors per card, offset 100): index 23
		// gives (23 − 21 − 1) × 2 + 100 = 102.
		return (processorIndex - FRUConstants.getCardOffset() - 1) *
				processorPerCard
				+
				processOffset;
	}

    public static void FC_SP(JFrame parent, SnmpPeer peer) {
    	// Feature-gated actions return quietly when the feature is off and the user declines, or
    	// when enabling fails; otherwise the dialog opens by name.
    	if (!isFeatureEnabled(parent, peer, new String[] { "fcsp" },
    		   	                               new String[] { "FCSP" })) {
    		return;
    	}

    	DialogListener.getInstance().dialogAction("FC_SP");
    }

    public static void Flex_Attach(JFrame parent, SnmpPeer peer) {
    	// CFS-gated actions share one pattern: a first status of -1 cancels, 0 opens the dialog as
    	// is, and any other value opens it with " (CFS Enabled)" added to the title.
    	int[] cfsStatus = isCFSEnabled(parent, peer, new int[][] { CFS_FLEX_ATTACH_INDEX }, new String[] { "Flex_Attach" });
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
    	// Both gates apply in turn: the feature must be on, and then the CFS check must not
    	// cancel.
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
    	// iSNS needs three features; all are checked, and if the user agrees they are enabled
    	// together.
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

    public static void iSCSI_iSLB(JFrame parent, SnmpPeer peer)
    {

        if (!isFeatureEnabled(parent, peer, new String[] {"iscsi"}, new String[] {"iSCSI"})) {
            return;
        }

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_ISLB_INDEX },
                                       new String[] { "iSLB" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("iSCSI_iSLB");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void iSCSI_Global(JFrame parent, SnmpPeer peer) {
        if (!isFeatureEnabled(parent, peer, new String[] {"iscsi"},
                new String[] {"iSCSI"})) {
            return;
        }
        
        // iSCSI Global is checked against the iSLB CFS index.
        int cfsStatus[] = isCFSEnabled(parent, peer,
                new int[][] { CFS_ISLB_INDEX }, new String[] { "iSLB" });

        if (cfsStatus[0] == -1) {
            return;
        }
        
        DMDialog ed = DialogListener.getInstance().dialogAction("iSCSI_Global");
        
        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }        
    }

    public static void SME_Interfaces(JFrame parent, SnmpPeer peer) {
        // Both the cluster and the sme features have to be enabled.
        if (!isFeatureEnabled(parent, peer, new String[] {"cluster", "sme"},
                new String[] {"SME", "Cluster"}, 2)) {
            return;
        }
        // The last argument to isFeatureEnabled spaces the enabling SETs, 2 seconds here and 6 for
        // clusters, with each feature sent in its own SET.
        DialogListener.getInstance().dialogAction("SME_Interfaces");
    }

    public static void SME_Clusters(JFrame parent, SnmpPeer peer) {
        // Both the cluster and the sme features have to be enabled.
        if (!isFeatureEnabled(parent, peer, new String[] {"cluster", "sme"},
                new String[] {"SME", "Cluster"}, 6)) {
            return;
        }
        DialogListener.getInstance().dialogAction("SME_Clusters");
    }

    public static void RSCN(JFrame parent, SnmpPeer peer) {
        int cfsStatus[] = isCFSEnabled(parent, peer,
            new int[][] { CFS_RSCN_INDEX },
            new String[] { "rscn" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("RSCN");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void Port_Tracking(JFrame parent, SnmpPeer peer) {
        if (!isFeatureEnabled(parent, peer, new String[] {"portTracker"}, new String[] {"Port Tracking"})) {
            return;
        }

        DialogListener.getInstance().dialogAction("Port_Tracking");
    }

    private static boolean isFeatureEnabled(JFrame parent, SnmpPeer peer, String [] feature, String [] featureName)
    {
        return isFeatureEnabled(parent, peer, feature, featureName, 0);
    }

    /**
     * Returns true when the version is below 1.3(2a) or every listed feature reports status 2.
     * Otherwise it names the features, asks to enable them, sends cfcFeatureCtrlAction = 2 for
     * each, waits and polls. It returns false when the user declines, a SET fails, polling never
     * sees all features enabled, or any SNMP request throws.
     */
    private static boolean isFeatureEnabled(JFrame parent,
                                           SnmpPeer peer,
                                           String [] feature,
                                           String [] featureName,
                                           int sleep)
    {

        if (Discover.isSysVersionlessThan("1.3(2a)"))
        {
            return true;
        }

        // check if feature is enabled
        SnmpPDU getPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // One GET carries the op status of every feature, in the order of the feature array, so
        // varbind i belongs to feature[i].
        for (int i = 0; i < feature.length; i++) {
            getPdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").
                                           getOid(),
                                           MibEnum.getValue(_features, feature[i])));
        }

        try {
            SnmpPDU resp = peer.send(getPdu);
            boolean isEnabled = true;

            for (int i = 0; i < feature.length; i++) {
                if (resp.getVariables().intValue(i) !=
                    2) {
                    isEnabled = false;
                }
            }

            StringBuffer sb = null;
            if (!isEnabled) {
                for (int i =0; i < featureName.length; i++) {
                    if (sb == null) {
                        sb = new StringBuffer();
                        sb.append(featureName[i]);
                    } else {
                        sb.append("/");
                        sb.append(featureName[i]);
                    }
                }
            } else {
                return true; // feature enabled
            }

            // Any answer except Yes (0), including closing the dialog, stops here.
            if (JOptionPane.showConfirmDialog(
                parent,
                sb.toString() + " feature(s) is not enabled.\n" +
                "Do you want to enable it?",
                parent.getTitle(),
                JOptionPane.YES_NO_OPTION) != 0)  {
                return false;
            }

            {

                Array pdus = new Array();

                SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdus.addElement(pdu);

                // With sleep 0, all features go into the first PDU and one SET is sent. With sleep
                // above 0, each feature ends up in its own PDU: the first PDU is already in the
                // list, later ones are added as they are filled, and a fresh PDU is started after
                // each. Example with two features and sleep 2: a SET for the first, a 2-second
                // wait, then a SET for the second.
                for (int i = 0; i < feature.length; i++) {

                    pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlAction").
                                           getOid(),
                                           MibEnum.getValue(_features, feature[i])),
                               new SnmpInt(2));

                    if (sleep > 0) {
                        if (i > 0) {
                            pdus.addElement(pdu);
                        }
                        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    }
                }

                try {
                    // The waits between SETs run on the calling thread, which blocks for sleep
                    // seconds before each SET after the first.
                    for (int i = 0; i < pdus.size(); i++) {
                        if (i > 0) {
                            try {Thread.sleep(1000 * sleep);} catch (InterruptedException ex) {}
                        }
                        peer.set((SnmpPDU) pdus.elementAt(i));
                    }
                }
                catch (SnmpException ex)
                {
                    Util.errorMessage(parent, sb.toString() + " " + ex.getMessage());
                    return false;
                }

                // After the SETs the state is read up to five times, after a 5-second pause and
                // with a 1-second pause after each miss, so a slow enable can keep the caller
                // waiting about ten seconds before it gives up with the in-progress message.
                try {Thread.sleep(5000); } catch (InterruptedException ex) {}

                isEnabled = false;
                for (int n = 5; n > 0; --n) {
                    isEnabled = true;
                    for (int i = 0; i < feature.length; i++) {
                        // The whole GET is resent for each feature, and only varbind i is checked
                        // in each answer.
                        resp = peer.send(getPdu);
                        if (resp.getVariables().intValue(i) != 2) {
                            isEnabled = false;
                        }
                    }
                    if (isEnabled) { break; }
                    try {Thread.sleep(1000); } catch (InterruptedException ex) {}
                }
                if (!isEnabled) {
                    Util.errorMessage(
                        parent,
                        "Enable " +
                        sb.toString() +
                        " still in progress.\nPlease check results in Admin->Feature Control.");
                    return false;
                }

            }

            return true;

        } catch (SnmpException ex) {
            return false;
        }
    }

    public static void Domain_Manager(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = { 0 };

        DMDialog ed = DialogListener.getInstance().
            dialogAction("Domain_Manager");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void NTP(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_NTP_INDEX },
                                       new String[] { "NTP" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("NTP");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void Users(JFrame parent, SnmpPeer peer)
    {
        // Called only for its side effects, with prompting off: it refreshes CfsStatusCache for
        // the role index and may SET the show-config option. The Users dialog opens whatever the
        // result.
        isCFSEnabled(parent,
                     peer,
                     new int[][] { CFS_ROLE_INDEX },
                     new String[] { "role" }, false);

        DialogListener.getInstance().
            dialogAction("Users");

    }

    public static void Roles(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_ROLE_INDEX },
                                       new String[] { "role" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("Roles");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void AAA(JFrame parent, SnmpPeer peer)
    {

        // Two indices are queried, but only the first status, for the RADIUS index, decides
        // cancellation and the title.
        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] {
                                           CFS_RADIUS_INDEX,
                                           CFS_TACACS_INDEX },
                                       new String[] { "AAA" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().dialogAction("AAA");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void Syslog(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_SYSLOG_INDEX },
                                       new String[] {"Syslog"});

        if (cfsStatus[0] == -1)
        {
            return;
        }

        DMDialog ed = DialogListener.getInstance().dialogAction("Syslog");

        if (cfsStatus[0] != 0)
        {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }
    }

    public static void Call_Home(JFrame parent, SnmpPeer peer)
    {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_CALLHOME_INDEX },
                                       new String[] { "Call_Home" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().dialogAction("Call_Home");

        if (cfsStatus[0] != 0) {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    public static void VSAN_Timers(JFrame parent, SnmpPeer peer) {

        int cfsStatus[] = isCFSEnabled(parent,
                                       peer,
                                       new int[][] { CFS_VSAN_TIMER_INDEX },
                                       new String[] { "VSAN Timer" });

        if (cfsStatus[0] == -1) {
            return;
        }

        DMDialog ed = DialogListener.getInstance().
            dialogAction("VSAN_Timers");

        if (cfsStatus[0] != 0)
        {
            ed.setTitle(ed.getTitle() + " (CFS Enabled)");
        }

    }

    // Queries the CFS status of each given feature index; a first entry of -1
    // tells the caller to cancel.
    public static int[] isCFSEnabled(JFrame parent,
                                     SnmpPeer peer,
                                     int [][] featureIndex,
                                     String [] featureName)
    {
        return isCFSEnabled(parent, peer, featureIndex, featureName, true);
    }

    /**
     * Returns one status per index: 0 when CFS is not enabled for that feature, 1 when it is
     * enabled, and 2 when it is enabled and the owner of the pending configuration has the managed
     * switch's address. A returned {-1} tells the caller to cancel. Each status is stored in
     * CfsStatusCache, and when the method reaches its end, the collected show-config option values
     * go out in one SET that does not count toward the save prompt.
     */
    public static int[] isCFSEnabled(JFrame parent,
        SnmpPeer peer,
        int [][] featureIndex,
        String [] featureName,
        boolean isPrompt)
    {
        boolean isFeatureCFSEnabled = false;
        int [] cfsStatus = new int[featureIndex.length];
        boolean [] isPending = new boolean[featureIndex.length];
        SnmpPDU cfsPDU;
        SnmpPDU getPdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList());
        SnmpOID [] featureOid = new SnmpOID[featureIndex.length];
        SnmpOID [] ownerOid = new SnmpOID[featureIndex.length];
        SnmpOID [] cfsViweOid = new SnmpOID[featureIndex.length];

        cfsPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        VarBindList vbl = new VarBindList();

        // For each index, three OIDs are built plus a GETNEXT start just below the feature's row:
        // a copy of the index has its last character lowered by one, so the shared constants stay
        // unchanged and the next row is the feature's own row if it exists. Example: ntp
        // {3,'n','t','p'} starts from {3,'n','t','o'}.
        for (int i = 0; i < featureIndex.length; i++) {
            int [] cfsIndex = new int[featureIndex[i].length];
            int [] index = featureIndex[i];
            System.arraycopy(index, 0, cfsIndex, 0, cfsIndex.length);
            cfsIndex[cfsIndex.length-1]--;
            featureOid[i] = new SnmpOID(MibNode.get("cfsFeatureOpStatus").getOid(), index);
            ownerOid[i] = new SnmpOID(MibNode.get("cfsPendingConfOwnerAddr").getOid(), index);
            cfsViweOid[i] = new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), index);
            getPdu.addNull(new SnmpOID(MibNode.get("cfsFeatureOpStatus").getOid(), cfsIndex));
        }

        try {
            SnmpPDU resp = peer.send(getPdu);
            String user = "";
            String ipAddress = "";
            // The body of the outer for(;;) runs once, since every path leaves through break or
            // return; the loop lets the checks below exit early with break.
            for (StringBuffer msg = new StringBuffer(); ; ) {
                for (int j = 0; j < featureIndex.length; j++) {
                    int [] oid = resp.getVariables().get(j).getOid().getValue();
                    // The feature counts as CFS-enabled only if the GETNEXT answer is the
                    // feature's own row and its value is 2. A missing row returns some later OID
                    // and gives status 0.
                    if (SnmpOID.startsWith(oid, featureOid[j].getValue()) &&
                        resp.getVariables().intValue(j) == 2) {

                        SnmpPDU lockPDU;
                        int type;
                        vbl = new VarBindList();
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfsPendingConfOwnerAddrType").getOid(), featureIndex[j])));
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfsPendingConfOwnerAddr").getOid(), featureIndex[j])));
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfsPendingConfOwnerID").getOid(), featureIndex[j])));
                        // The three owner columns are fetched with getBulk and read in groups of
                        // three: address type, address and owner ID. Type 1 is IPv4 bytes compared
                        // with the peer address; any other type is read as a host name and
                        // resolved. The first owner whose address equals the peer's marks the
                        // feature pending. The user and address variables keep the last row read
                        // and name the owner in the message.
                        lockPDU = SnmpFetch.getBulk(peer, 5*vbl.size(), vbl);
                        VarBindList lockVl = lockPDU.getVariables();

                        for (int m = 0; m < lockPDU.getVariables().size(); m += 3) {
                            type =  lockVl.intValue(m);
                            if (type == 1) { // ipV4
                                ipAddress = SnmpIpAddress.toString(lockVl.byteValue(m+1));
                                user = ((SnmpString) lockPDU.getVariables().get(m+2).getVar()).toString();
                                InetAddress addr;
                                try {
                                    addr = InetAddress.getByAddress(lockVl.byteValue(m+1));
                                    if (peer.getAddress().equals(addr)) {
                                        isPending[j] = true;
                                        break;
                                    }
                                } catch (UnknownHostException ex) {;}
                            } else {
                                SnmpString lockDns = new SnmpString(lockVl.byteValue(m+1));
                                ipAddress = lockDns.toString();
                                user = ((SnmpString) lockPDU.getVariables().get(m+2).getVar()).toString();
                                InetAddress addr;
                                try {
                                    addr = InetAddress.getByName(ipAddress);
                                    if (addr.equals(peer.getAddress())) {
                                        isPending[j] = true;
                                        break;
                                    }
                                } catch (UnknownHostException ex) {;}
                            }
                        }

                        isFeatureCFSEnabled = true;

                        if (isPending[j]) {
                            cfsStatus[j] = 2;
                            if (msg.toString().equals("")) {
                                msg.append(user);
                                msg.append("@");
                                msg.append(ipAddress);
                                msg.append(" has pending changes.\n");
                            }
                        }
                        else {
                            cfsStatus[j] = 1;
                        }
                        // The show-config option for this feature is queued as 2 when pending and
                        // 1 otherwise, for the SET at the end.
                        cfsPDU.addVar(cfsViweOid[j], new SnmpInt(isPending[j]? 2 : 1));
                    } else {
                        cfsStatus[j] = 0;
                    }

                    CfsStatusCache.getInstance().setCFSStatus(featureIndex[j], cfsStatus[j]);
                }

                // If no feature has CFS enabled, or prompting is off, the check ends without any
                // dialog.
                if (!isFeatureCFSEnabled) {
                    break;
                }

                if (!isPrompt) {
                    break;
                }

                // Port security cannot be configured while CFS is on. On Yes, the feature's CFS is
                // disabled with action 3 and the last action result read back; a result of 2
                // updates the cache and returns {0}, and any other result is shown as an error.
                // Every other outcome returns {-1}.
                if (SnmpOID.equals(featureIndex[0], CFS_PORT_SECURITY_INDEX)) {
                    String options[] = new String[] { "Yes", "No" };
                    if (JOptionPane.showOptionDialog(
                        parent,
                        "You can't configure PortSecurity if CFS is enabled.\n" +
                        "Do you want to disable CFS?",
                        parent.getTitle(),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options, "Yes") == 0) {
                        vbl = new VarBindList();
                        vbl.add(new SnmpVarBind(
                            new SnmpOID(MibNode.get(
                                "cfsFeatureOpAction").getOid(),
                                CFS_PORT_SECURITY_INDEX),
                            new SnmpInt(3)));
                        peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));

                        vbl = new VarBindList();
                        vbl.add(new SnmpVarBind(
                            new SnmpOID(MibNode.get(
                                "cfsFeatureOpLastActionResult").getOid(),
                                CFS_PORT_SECURITY_INDEX)));
                        resp = peer.set(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
                        int status = resp.getVariables().intValue(0) ;
                        if (status == 2) {
                            CfsStatusCache.getInstance().setCFSStatus(featureIndex[0], 0);
                            return new int[] { 0 };
                        } else {
                            MibEnum [] mibE = MibNode.get("cfsFeatureOpLastActionResult").getEnums();
                            Util.errorMessage(parent,
                                "Port Security CFS disabling " + MibEnum.getLabel(mibE, status));
                        }
                    }
                    return new int[] { -1 }; // cancel
                } else if (!msg.toString().equals("")) {
                    String options[] = new String[] { "CFS...", "Continue" };

                    if (JOptionPane.showOptionDialog(
                        parent,
                        "CFS is enabled. " + msg.toString(),
                        parent.getTitle(),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, options, "Continue") == 0) {
                        DialogListener.getInstance().dialogAction("CFS");

                        return new int[] { -1 };
                    }
                }
                break;
            }

        } catch (SnmpException ex) {
            // Any SNMP failure in the queries or prompts cancels the caller's action.
            Util.errorMessage(parent, ex.getMessage());
            return new int[] { -1 };
        }

        // Reached only when no early return happened. A failure of this SET is only logged, and
        // the statuses are still returned.
        if (cfsPDU.getVariables().size() > 0)
        {
            try
            {
                cfsPDU.setIgnoreSetCount(true);
                peer.set(cfsPDU);
            }
            catch(SnmpException ex)
            {
                DefaultLogger._DefLogger.debug("failed to set cfs view " + ex.getMessage());
            }
        }

        return cfsStatus;
    }

    public static void zoneConfiguration(JFrame parent, SnmpPeer peer)
    {
        try
        {
            // Builds the wizard's port list. On Paradise it holds every FC port ifIndex in numeric
            // order; otherwise the external ports sorted by SwitchComparatorPort are followed by
            // the internal ports sorted the same way, converted to an ifIndex list. Any previous
            // wizard is disposed and a new one built, and it is shown only when
            // validateEportsPresent accepts it.
            ArrayList portList = new ArrayList();
            PhysicalView view = DeviceManager.getInstance().getView();
            Array elements = view.getElements();
            boolean isParadise = DmId.isParadise(Discover.getSysObjectID());
            ArrayList internalPortList = new ArrayList();
            for (int i = 0; i < elements.size(); i++)
            {
                PhysicalElement e = (PhysicalElement) elements.elementAt(i);
                e.setSelected(false);
                if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)
                {
                    if (isParadise)
                    {
                        portList.add(new Integer(((com.cisco.dcbu.dmdb.andiamo.elements.Port) e).getIndex()[0]));
                    }
                    else
                    {
                        if (((com.cisco.dcbu.dmdb.andiamo.elements.Port) e).isExternalPort())
                        {
                            portList.add(new SwitchComparatorPort(((com.cisco.dcbu.dmdb.andiamo.elements.Port) e).getIndex()[0], Discover.getRoot()));
                        }
                        else
                        {
                            internalPortList.add(new SwitchComparatorPort(((com.cisco.dcbu.dmdb.andiamo.elements.Port) e).getIndex()[0], Discover.getRoot()));
                        }
                    }
                }
            }
            Collections.sort(internalPortList);
            Collections.sort(portList);
            portList.addAll(internalPortList);
            if (!isParadise)
            {
                portList = SwitchComparatorPort.convert2IfIndexList(portList);
            }
            if (_zoneWizard != null)
            {
                _zoneWizard.dispose();
                _zoneWizard = null;
            }
            _zoneWizard = new DmZoneWizard(parent, peer, portList, new SwitchVersion(Discover.getSysVersionWithMinor()));
            if (_zoneWizard.validateEportsPresent())
            {
                _zoneWizard.setVisible(true);
            }
        }
        catch (SnmpException ex)
        {
            Util.errorMessage(parent, ex.getMessage());
        }
    }

    public static boolean saveConfiguration(JFrame parent, SnmpPeer peer)
    {
        // Builds a new save dialog on each call and returns its cancel flag as read right after
        // setVisible(true).
        _SaveConfiguration = new SaveConfiguration(parent, peer, 1,
                                                       false);
        _SaveConfiguration.setVisible(true);
        return _SaveConfiguration.isCancel();
    }

    public static boolean SaveConfig(JFrame parent, SnmpPeer peer)
    {
        return SaveConfig(parent, peer, true);
    }

    /** Shows the Save Configuration dialog and returns whether it was cancelled. */
    public static boolean SaveConfig(JFrame parent, SnmpPeer peer, boolean showConfirmationDlg) {
        // closeDevice and resetSwitch treat a true result as cancel and stop; showConfirmationDlg
        // is passed on to the dialog.
        _SaveConfiguration = new SaveConfiguration(parent, peer, 
                2, false, showConfirmationDlg);
        _SaveConfiguration.setVisible(true);
        return _SaveConfiguration.isCancel();
    }

    public static int getFiconPortTotalNum() {
        // Checks models in the order 9506, 9509, 9513, then the 9100 family split into the 9120
        // and the rest; every other model gets 90. Example: a 9506 gives 154, the value of
        // FICONPORTNUM_9506, and its logical range ends one below, at 153.
        if (DmId.is9506(Discover.getSysObjectID()))
            return 128 + 10 + 16;
        if (DmId.is9509(Discover.getSysObjectID()))
            return 224 + 10 + 16;
        if (DmId.is9513(Discover.getSysObjectID()))
            return 224 + 10 + 16;
        if (DmId.is9100(Discover.getSysObjectID()))
            return DmId.is9120(Discover.getSysObjectID()) ? 40 + 6 : 60 + 6;
        return 80 + 10;
    }

    public static String getFiconPortLogicRange() {
        // Same model order as getFiconPortTotalNum, plus the 9124 FICON variant just before the
        // default; the strings equal the FICONPORT_*_LOGIC constants.
        if (DmId.is9506(Discover.getSysObjectID()))
            return "80..99";
        if (DmId.is9509(Discover.getSysObjectID()))
            return "E0..F9";
        if (DmId.is9513(Discover.getSysObjectID()))
            return "E0..F9";
        if (DmId.is9100(Discover.getSysObjectID()))
            return DmId.is9120(Discover.getSysObjectID()) ? "14..2D" : "28..41";

       if (DmId.is9124SupportFICON(Discover.getSysObjectID())) return "22..3B";  
        return "40..59";
    }

    /**
     * Marks every FICON port number from the switch's total up to 253, and 255, as prohibited.
     */
    public static void serReserveProhibitedBit(SnmpString prohibited) {
        // Sets bits from the model total through 253, then bit 255, leaving bit 254 as it is.
        // Example: a total of 90 sets bits 90 to 253 and bit 255, counting from 0.
        for (int i = getFiconPortTotalNum(); i < 254; i++)  {
            SnmpString.setBitBase0(prohibited.getValue(), i);
        }

        SnmpString.setBitBase0(prohibited.getValue(), 255);
    }

    public static int[] getFiconPortLogicMinMax() 
    {
        // Returns the shared constant arrays themselves, so a caller that writes into the result
        // changes it for every later call.
        if (DmId.is9506(Discover.getSysObjectID()))
            return FICONPORT_9506_LOGIC_RANGE;
        if (DmId.is9509(Discover.getSysObjectID()))
            return FICONPORT_9509_LOGIC_RANGE;
        if (DmId.is9513(Discover.getSysObjectID()))
            return FICONPORT_9513_LOGIC_RANGE;
        if (DmId.is9100(Discover.getSysObjectID()))
            return DmId.is9120(Discover.getSysObjectID()) ? FICONPORT_9120_LOGIC_RANGE : FICONPORT_9140_LOGIC_RANGE;
        if (DmId.is9124SupportFICON(Discover.getSysObjectID()))
            return FICONPORT_9134_LOGIC_RANGE;
        return FICONPORT_9502_LOGIC_RANGE;
    }

    /**
     * reverse the logical labeling of ports in physical view
     */
    public static void toggleLabels(JFrame parent, SnmpPeer peer) {
        // Mode 0 shows FICON numbers and mode 1 interface numbers; each call flips the mode and
        // redraws.
        if (PhysicalView._LabelPort == 0) {
            PhysicalView._LabelPort = 1;
            showPortLabelsAsIf(parent, peer);
        } else {
            PhysicalView._LabelPort = 0;
            showPortLabelsAsFICON(parent, peer);
        }
    }

    /**
     * Labels the ports with their FICON port numbers, or with interface
     * numbers when FICON is not enabled.
     */
    public static void showPortLabelsAsFICON(JFrame parent, SnmpPeer peer) {
        // Rebuilds the FICON cache first, and draws interface labels instead if FICON is off.
        // Labels are painted onto the view's offscreen image: an 18 by 7 box above each FC port is
        // filled with _bg, then, if no VSAN is selected or the port is in _portsInView, its FICON
        // number is drawn in _fg. Without an offscreen image nothing is drawn.
        FiconPortByIfIndexCache cache = FiconPortByIfIndexCache.getInstance(
                peer);
        cache.buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        if (!cache.getIsFiconEnabled()) {
            showPortLabelsAsIf(parent, peer);
            return;
        }
        PhysicalView view = DeviceManager.getInstance().getView();
        if (view.getOffscreenImage() == null)
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(com.cisco.dcbu.dmdb.andiamo.elements.Port._ModeFont);
        Array elements = view.getElements();
        for (int i = elements.size() - 1; i >= 0; --i) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                Rectangle r = e.getRect();
                g.setColor(_bg);
                g.fillRect(r.x, r.y-7, 18, 7);
                if (_selectedVsan == 0 ||
                        (_portsInView != null && _portsInView.get(e.getIndex()[0]) != null)) {
                    g.setColor(_fg);
                    g.drawString(
                            SnmpFiconPort.toString(
                                    cache.getFiconPort(e.getIndex()[0])),
                            r.x + 4, r.y);
                }
            }
        }
        // The Graphics object is disposed before the repaint shows the updated image.
        g.dispose();
        view.repaint();
    }

    public static void showPortLabelsAsIf(JFrame parent, SnmpPeer peer) {
	showPortLabelsAsIf(parent, peer, false);
    }

    /**
     * Three layouts. When isQuail is true, the 9020 Port elements are labelled with the second
     * index element. On Oregon, every FC and Ethernet port is labelled with its port number plus
     * one, odd labels above and even labels below, with no VSAN filter. Other systems label FC
     * ports only, filtered by the selected VSAN.
     */
    public static void showPortLabelsAsIf(JFrame parent, SnmpPeer peer, boolean isQuail) {
	PhysicalView view = DeviceManager.getInstance().getView();
        if (view.getOffscreenImage() == null)
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(com.cisco.dcbu.dmdb.andiamo.elements.Port._ModeFont);
        Array elements = view.getElements();
        for (int i = elements.size() - 1; i >= 0; --i) {
	    PhysicalElement e = (PhysicalElement)elements.elementAt(i);
	    if (isQuail) {
                if (e instanceof Port) {
                    Rectangle r = e.getRect();
                    g.setColor(_bg);
                    g.fillRect(r.x, r.y-7, 18, 7);
		    // A one-digit port is shifted right by 8 instead of 4 to centre it in the 18-pixel
		    // box.
		    int port = e.getIndex()[1];
		    int offset = port < 10 ? 8 : 4;
		    g.setColor(_fg);
		    g.drawString(Integer.toString(port), r.x + offset, r.y);
                }
	    } else if (DmId.isOregon(Discover.getSysObjectID()) &&
                    ((e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) || (e instanceof EthPort))) {
                int port = 0;
                // A satellite uplink port takes its port number from its index minus one rather
                // than from the ifIndex conversion, so index 5 gives label 5.
                if (e instanceof SatUplinkPort) {
                    port = e.getIndex()[0] - 1;
                } else
                    port = Discover.getRoot().ifIndex2Port(e.getIndex()[0]);
                int offset = port < 9 ? 6 : 2;
                Rectangle r = e.getRect();
                // Example: port 0 gets label 1 above the port at y − 2, and port 1 gets label 2
                // below it at y + 24.
                if ((port + 1) % 2 == 0) {
                    /*
                     * Even port # is below the ports
                     */
                    g.setColor(_bg);
                    g.fillRect(r.x, r.y + 17, 18, 7);
                    g.setColor(_fg);
                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y + 24);
                } else {
                    /*
                     * Odd port # is above the ports.
                     */
                    g.setColor(_bg);
                    g.fillRect(r.x, r.y - 9, 18, 7);
                    g.setColor(_fg);
                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y - 2);
                }
            } else if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                Rectangle r = e.getRect();
                if (_selectedVsan == 0 ||
                        (_portsInView != null && _portsInView.get(e.getIndex()[0]) != null)) {
                    int port = Discover.getRoot().ifIndex2Port(e.getIndex()[0]);
                    int offset = port < 10 ? 6 : 2;
                    // Chester and Inagua bay ports are labelled to the left of the port, with the
                    // raw port number. External ports are labelled above, or to the right on
                    // vertical Inagua chassis. Every other FC port gets port + 1 in the standard
                    // box above it.
                    if (e instanceof Port_Chester) {
                        boolean isBay = !((Port_Chester)e).isExternalPort();
                        offset = port < 9 ? 6 : 10;
                        if (isBay) {
                            g.setColor(_bg);
                            g.fillRect(r.x - 8, r.y, 9, 7);
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port),
                                    r.x - offset, r.y + 7);
                        } else {
                            g.setColor(_bg);
                            g.fillRect(r.x, r.y - 10, 18, 9);
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                        }
                    } else if (e instanceof Port_Inagua) {
                        e.getParent();
                        boolean isHorizontal = e.getParent() instanceof Chassis_1_Inagua_TH;
                        boolean isBay = !((Port_Inagua)e).isExternalPort();
                        if (isBay) {
                            g.setColor(_bg);
                            g.fillRect(r.x - 8, r.y, 9, 7);
                            offset = port < 9 ? 4 : 8;
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port),
                                    r.x - offset, r.y + 7);
                        } else if (isHorizontal) {
                            g.setColor(_bg);
                            g.fillRect(r.x, r.y - 10, 18, 9);
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                        }else {
                            g.setColor(_bg);
                            g.fillRect(r.x + 17, r.y + 3, 9, 9);
                            offset = port < 9 ? 20 : 16;
                            g.setColor(_fg);
                            g.drawString(Integer.toString(port), r.x + offset, r.y + 11);
                        }
                    }
                    if (!(e instanceof Port_Inagua) && !(e instanceof Port_Chester)) {
                        offset = port < 9 ? 6 : 2;
                        g.setColor(_bg);
                        g.fillRect(r.x, r.y - 7, 18, 7);
                        g.setColor(_fg);
                        g.drawString(Integer.toString(port + 1), r.x + offset, r.y);
                    }
                }
	    }
        }
        g.dispose();
        view.repaint();
    }

    /**
     * Draw each Port element's FICON mode representation.
     */
    public static void drawFiconMode(Array ch_cu_Ports) {
	// The list holds pairs, an ifIndex then a FICON type, so it is read two entries at a time, and
	// each pair searches the elements for the FC port with that ifIndex. AutoSave is enabled only
	// while FICON is on, which needs discoverySetup to have created it.
	_AutoSave.enable(
                FiconPortByIfIndexCache.getInstance(Discover.getPeer()).
                getIsFiconEnabled());
	PhysicalView view = DeviceManager.getInstance().getView();
	Array elements = view.getElements();
	for (int i = 0; i < ch_cu_Ports.size(); i += 2) {
	    int ifIndex = ((Integer)ch_cu_Ports.elementAt(i)).intValue();
	    int type = ((Integer)ch_cu_Ports.elementAt(i + 1)).intValue();
	    for (int j = elements.size() - 1; j >= 0; --j) {
		PhysicalElement e = (PhysicalElement)elements.elementAt(j);
		if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port && e.getIndex()[0] == ifIndex) {
		    com.cisco.dcbu.dmdb.andiamo.elements.Port p = (com.cisco.dcbu.dmdb.andiamo.elements.Port) e;
		    p.setFiconMode(type, view);
		    break;
		}
	    }
	}
	view.repaint();
    }

    /**
     * Gets the switch WWN.
     */
    public static byte[] getSwitchWWN(SnmpPeer peer) {
	// Returns null when the switch answers "n/a" in any letter case or the request fails;
	// otherwise the raw bytes of the element name.
	try {
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
	    pdu.addNull(new SnmpOID(MibNode.get("cffFcFeElementName").getOid(), 0));
	    SnmpPDU resp = peer.send(pdu);
	    if (resp.getVar(0).toString().equalsIgnoreCase("n/a"))
		return null;
	    return resp.getVariables().byteValue(0);
	} catch (SnmpException ex) {
	    return null;
	}
    }

    public static int getSelectedVsan() {
	return _selectedVsan;
    }

    /**
     * Returns an Object array containing short StringS of the Legend meanings.
     * @return LegendChars An Object array containing StringS for the Legend.
     */
    public Object[] getLegends() {
        Object LegendChars[] =
        {
            "X   - Link Failure",
            "E   - ISL",
            "TE - Multi-VSAN ISL",
            "F   - Host/Storage",
            "FL - F Loop",
            "I   - iSCSI",
            "SD - Span Destination",
            "CH - Channel",
	    "CU - Control Unit",
            "NP - Proxy N-Port (NPV Mode)",
            "TNP - Trunking NP port (NPV Mode)",
            "TF - Trunking F-Port"
        };
        return LegendChars;
    }

    public static boolean hasIPS() {
	// These are the card types whose ports setSlotMembers marks wholly or partly with name type 2:
	// types 6, 24 and 44 wholly, 22 and 27 in their last two ports, and 39 and 41 in their last
	// four.
	return hasType(6) || hasType(24) || hasType(22) || hasType(27) ||
	    hasType(39) || hasType(41) || hasType(44);
    }

   public static boolean has14Plus2() {
          return hasType(22) ||hasType(27);
    }

    /**
     * This menu button allows filtering of the ports based on port ownership.
     *
     * The states are All, Owned, Unowned.
     */
    class PortReserveMenuButton extends MenuButton {

	SnmpPeer _peer;
	int _type = 0;
	IfIndexIf _switch;

        private final static String PORTS_ALL = "All";
        private final static String PORTS_RESERVED = "Owned";
        private final static String PORTS_UNRESERVED = "Unowned";

        private final static String PORT_RESERVE = "PORT_RESERVE";

        /**
         * All must stay first, because closeDevice resets the filter by clicking item 0.
         */
        private String[] items = {PORTS_ALL, PORTS_RESERVED, PORTS_UNRESERVED};

        private final int [] portModeMap = {0,1,2,3,4,5,6,7, 8, 9,10,11,
                              12,13,14,15, -1, -1, -1 ,
                              19, 20, 21};

        public PortReserveMenuButton(SnmpPeer peer, IfIndexIf sw) {
            // Initializes the MenuButton with an empty JMenu. The empty menu is populated below.
            super(new JMenu());

            _peer = peer;
            _switch = sw;


            // Method in MenuButton that populates the menu with items.
            buildMenu(items);

            // Specifies the margins of the button
            setMargin(new Insets(2, 2, 2, 2));

            // Sets the button label.
            setText("Ports All");
            setToolTipText("Filter Ports By Reserved/Unreserved");

            // Sets the action command to PORT_RESERVE.
            setActionCommand(PORT_RESERVE);

            // Places the button text to the left of the button icon.
            setHorizontalTextPosition(SwingConstants.LEFT);
        }

        public void setPeer(SnmpPeer peer) {
            _peer = peer;
        }
	
	/**
	 * Applies the ownership filter chosen from the menu and resets the VSAN label to All, since
	 * the two filters replace each other. In the physical view it reads, for each occupied slot of
	 * the last chassis found, the card's interface index list and ownership bitmap. It then sets a
	 * member bit for each port that passes the filter and hands the members to updateView. Outside
	 * the physical view only the summary is updated.
	 */
	public void actionPerformed(ActionEvent e) {
            boolean isChester = DmId.isChester(Discover.getSysObjectID());
            super.actionPerformed(e);
            if (e.getSource() instanceof JMenuItem) {
                _vsanMemberMenuButton.setText("VSAN All");

                try {
                    FiconPortByIfIndexCache cache = FiconPortByIfIndexCache.getInstance(
                            Discover.getPeer());
                    cache.buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

                    if (DeviceManager.getInstance().showingPhysicalView()) {
                        boolean all = ((JMenuItem)e.getSource()).getText().
                                equals(PORTS_ALL);
					    boolean reserved = ((JMenuItem)e.getSource()).getText().
						    equals(PORTS_RESERVED);
					    boolean unreserved = ((JMenuItem)e.getSource()).getText().
						    equals(PORTS_UNRESERVED);

					    String selection = ((JMenuItem) e.getSource()).getText();

					    setText("Ports " + selection);

                        PhysicalView view = DeviceManager.
                                getInstance().getView();
                        Array elements = view.getElements();
                        int[] cardTypes = new int[0];
                        for (int x = 0; x < elements.size(); x++) {
                            PhysicalElement element =
                                    (PhysicalElement) elements.elementAt(x);
                            if (element instanceof Chassis) {
                                cardTypes = ((Chassis) element).getCardTypes();
                            }
                        }

                        byte[] bitmap = null;
			byte[] bitmap3 = null;
			boolean portOwned = false;

                        SnmpString members = new SnmpIntList(new byte[144],
                                        Discover.getRoot());
                        int cardNum = 0;

                        for (int y = 0; y < cardTypes.length; y++) {
                            if (cardTypes[y] > 0) { // skip empty slots
                                // Slot y is addressed as 22 + y, and both columns are read at
                                // index {card, 1} in one GET sent through the peer's set method.
                                cardNum = 16 + 6 + y;

				VarBindList vbl = new VarBindList();
                                int [] indices = new int [] {cardNum, 1};
				vbl.add(new SnmpVarBind(
							new SnmpOID(
								MibNode.get("cieInterfacesIndex").getOid(),
								indices)));
				vbl.add(new SnmpVarBind(
							new SnmpOID(
								MibNode.get("cieInterfaceOwnershipBitmap").getOid(), indices)));
				SnmpPDU resp = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);

                                resp = Discover.getInstance().getPeer().set(resp);

                                VarBindList varBindList = resp.getVariables();
                                int offset = 0;
                                // interface indices of the card, four bytes each
                                bitmap = varBindList.byteValue(offset);
                                // one ownership bit per interface
                                bitmap3 = varBindList.byteValue(offset+1 );

                                new SnmpBitmap(bitmap3);
                                SnmpBitmap.toString(bitmap3, true);
                                int i=0;
                                int x1=0;
                                if(bitmap.length != 0 && bitmap3.length != 0)
                                {
                                    int n = 0;
                                    // Reads four bytes of the index list per interface and uses
                                    // bit n of the ownership bitmap for the n-th interface; the
                                    // loop stops when fewer than four bytes remain.
                                    while(i < bitmap.length && i <= (bitmap.length-4) && x1 <= (bitmap3.length-1))
                                    {
                                        // assemble the little-endian ifIndex; masking drops the byte sign extension
                                        int vId =((bitmap[i+3] & 0xff) << 24) + ((bitmap[i+2] & 0xff) << 16) +
                                            ((bitmap[i+1] & 0xff) << 8) + (bitmap[i] & 0xff); 

                                        // Example: the bytes 0x04, 0x03, 0x02, 0x01 assemble to
                                        // 0x01020304. Only interfaces found as FC Port elements in
                                        // the view are filtered; an interface not found as any
                                        // port is only logged.
                                        PhysicalElement elm = view.find(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, vId);

                                        if (elm != null && elm instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port ) {
                                            portOwned = SnmpString.getBitBase0(bitmap3,n);
                                            System.out.print(" port " + (n+1) + " owned = " + portOwned);

                                            // All accepts every port, Owned needs the bit set and
                                            // Unowned needs it clear. Chester bay ports move to
                                            // card + 16, the same shift MyVsanMenuButton and
                                            // updateView use.
                                            if (all || (portOwned && reserved) || (!portOwned && unreserved)) {
						int c = Discover.getRoot().ifIndex2Card(vId);
						int pt = Discover.getRoot().ifIndex2Port(vId);
						if (isChester && !IfIndexUtil.isExternalPort4Chester(vId)) { // is bay 
						    c += 16;
						}
						VsanUtil.setBit(members.getValue(), c, pt);
                                            }
                                        }
                                        else {                                                 
                                            elm = view.find(AbstractPort.class, vId);
                                            if (elm == null) {
                                                DefaultLogger._DefLogger.debug("portOwner port not found : "+ vId);
                                            }
                                        }
                                        i=i+4;
                                        n++;
                                    }
                                }
                            }
                        }

                        // selected is null, so ports drawn from here go into _portsInView with a
                        // null value.
                        DmSystem.this.updateView(members, all, null);
                        return;
                    }
                    _SummaryPanel.update();
                }
                catch (SnmpException ex) { ex.printStackTrace(); }
            }
	}
    }

    class MyVsanMenuButton extends VsanIdMenuButton {

        /**
         * The menu gets All as item 0, in front of the VSAN ids, so an item's text is either All
         * or a number.
         */
        int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();

        public MyVsanMenuButton(JMenu menu, SnmpPeer peer, int absentVal) {
            super(menu, peer, absentVal, Discover.getRoot());
            setHorizontalTextPosition(SwingConstants.LEFT);
        }

        public JMenu buildMenu(Object[] menuItems) {
            String[] items = new String[menuItems.length + 1];
            System.arraycopy(menuItems, 0, items, 1, menuItems.length);
            items[0] = "All";
            return super.buildMenu(items);
        }

        /**
         * Applies the chosen VSAN. It resets the ownership label, rebuilds the FICON cache, and
         * stores the selection (0 for All) together with a fresh _portsInView. Outside the
         * physical view only the summary is rebuilt.
         */
        public void actionPerformed(ActionEvent e) {
            boolean isChester = DmId.isChester(Discover.getSysObjectID());
            _menu = null;
            super.actionPerformed(e);
            if (e.getSource() instanceof JMenuItem) {
                if (_portReserveMenuButton != null)
                    _portReserveMenuButton.setText("Ports All");

                // Retrieve, update and use FICON cache
                FiconPortByIfIndexCache cache =
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer());
                cache.buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

                _selectedVsan = 0;
                _selectedVsanButton = (JMenuItem)e.getSource();
                _portsInView = new IntHashMap();
                if (!((JMenuItem)e.getSource()).getText().equals("All"))
                    _selectedVsan = Integer.parseInt(((JMenuItem)e.getSource()).getText());
                String selectedString = _selectedVsan == 0 ? "All" : Integer.toString(_selectedVsan);
                setText("VSAN " + selectedString);
                if (!DeviceManager.getInstance().showingPhysicalView()) {
                    _SummaryPanel.update();
                    return;
                }
                // Bulk-get based on vsan oid
                try {
                    SnmpString members = new SnmpIntList(new byte[144], Discover.getRoot());
                    VarBindList vbl = new VarBindList();
                    // For All the walk starts at the membership column itself, and for one VSAN it
                    // starts under that VSAN. Each answer's OID ends in the VSAN and then the
                    // ifIndex. Only FC-type ifIndexes with a matching VSAN are kept, since a bulk
                    // walk can run past the requested VSAN.
                    if (_selectedVsan == 0) {
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("vsanMembershipSummaryInterface").getOid())));
                    } else {
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("vsanMembershipSummaryInterface").getOid(), _selectedVsan)));
                    }
                    SnmpPDU resp = SnmpFetch.getBulk(Discover.getPeer(), vbl);
                    vbl = resp.getVariables();
                    for (int i = 0; i < vbl.size(); ++i) {
                        SnmpVarBind vb = vbl.get(i);
                        int[] oidval = vb.getOid().getValue();
                        int ifIndex = oidval[oidval.length - 1];
                        int portVsan = oidval[oidval.length - 2];
                        if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE &&
                            (_selectedVsan == 0 || portVsan == _selectedVsan)) {
                            int card = Discover.getRoot().ifIndex2Card(ifIndex);
                            int port = Discover.getRoot().ifIndex2Port(ifIndex);
                            if (isChester && !IfIndexUtil.isExternalPort4Chester(ifIndex)) {
                                card += 16;
                            }
                            VsanUtil.setBit(members.getValue(), card, port);
                        }
                    }
                    // An SNMP failure leaves the view as it was.
                    DmSystem.this.updateView(members, (_selectedVsan == 0), new Integer(_selectedVsan));
                } catch (SnmpException x) {}
            }
        }
    }

    /**
     * Redraws the label box and hide state of every FC and Ethernet port from a member bitmap. Bit
     * 64 × card + port, read as (card << 6) + port, marks a member, so the 144-byte buffer covers
     * 18 cards, and Chester bay ports use card + 16. Example: card 2, port 5 is bit 133. Each port
     * that is shown goes into _portsInView with the given selected value.
     */
    public void updateView(SnmpString members, boolean selectAll, Object selected) {
        FiconPortByIfIndexCache cache = FiconPortByIfIndexCache.getInstance(Discover.getPeer());
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        if (view.getOffscreenImage() == null) 
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(com.cisco.dcbu.dmdb.andiamo.elements.Port._ModeFont);
        // The selection is cleared first, since the labels and hide flags now follow the filter.
        view.clearSelection();
        if (members.toString().length() > 0) {
            for (int i = elements.size()-1; i >= 0; --i) {
                PhysicalElement el = (PhysicalElement)elements.elementAt(i);
                if (el instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port || el instanceof EthPort) {
                    int card = (Discover.getRoot()).ifIndex2Card(el.getIndex()[0]);
                    int port = (el instanceof SatUplinkPort) ?
                        el.getIndex()[0] - 1 :
                        (Discover.getRoot()).ifIndex2Port(el.getIndex()[0]);
                    Rectangle r = el.getRect();
                    g.setColor(_bg);
                    // Label boxes are erased at the same positions the label painters use for each
                    // port kind, so old text does not remain; Ethernet ports outside Oregon have
                    // no box.
                    if (el instanceof Port_Chester) {
                        boolean isBay =
                            !((Port_Chester)el).isExternalPort();
                        int xOffset = isBay ? (port > 8 ? 12 : 6) : 0;
                        int yOffset = isBay ? 0 : -9;
                        g.fillRect(r.x - xOffset, r.y + yOffset, 18, 7);
                    } else if (el instanceof Port_Inagua) {
                        boolean isHorizontal =
                            el.getParent() instanceof Chassis_1_Inagua_TH;
                        boolean isBay =
                            !((Port_Inagua)el).isExternalPort();
                        if (isBay) {
                            g.fillRect(r.x - 8, r.y, 9, 7);  // left vertical
                        } else if (isHorizontal) {
                            g.fillRect(r.x, r.y - 9, 18, 7); // top horizontal
                        } else {
                            g.fillRect(r.x + 17, r.y + 3, 9, 9); // right vertical
                        }
                    } else if (DmId.isOregon(Discover.getSysObjectID())) {
                        if ((port + 1) % 2 == 0) {
                            g.fillRect(r.x, r.y + 17, 18, 7); // bottom horizontal
                        } else {
                            g.fillRect(r.x, r.y - 9, 18, 7); // top horizontal
                        }
                    } else if (!(el instanceof EthPort)) {
                        g.fillRect(r.x, r.y - 7, 18, 7); // horizontal
                    }
                    // get port selection status
                    boolean show;
                    // Ethernet ports carry no VSAN membership, so they show only when selectAll is
                    // true.
                    if (el instanceof EthPort) {
                        show = selectAll;  // no VSAN membership info
                        ((EthPort)el)._hide = !show;    
                        ((EthPort)el).redrawStatus(view);
                    } else {
                        if (el instanceof Port_Chester &&
                            !((Port_Chester)el).isExternalPort()) {
                            card += 16;
                        }
                        show = com.cisco.dcbu.lib.mds.VsanUtil.getBit(members.getValue(), (card << 6) + port);
                        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)el)._hide = !show;    
                        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)el).redrawStatus(view);
                    }
                    if (show) {
                        g.setColor(_fg);
                        // With label mode 0 and FICON enabled, the FICON number is drawn for any
                        // port kind; otherwise the drawing mirrors showPortLabelsAsIf, including
                        // port + 1 for standard ports.
                        if ((PhysicalView._LabelPort == 0) &&
                            cache.getIsFiconEnabled()) {
                            g.drawString(
                                SnmpFiconPort.toString(cache.getFiconPort(el.getIndex()[0])),
                                r.x + 4, r.y);
                        } else if (el instanceof Port_Chester) {
                            boolean isBay =
                                !((Port_Chester)el).isExternalPort();
                            int offset = (port < 9) ? 6 : 10;
                            if (isBay) {
                                g.drawString(Integer.toString(port), r.x - offset, r.y+7);
                            } else {
                                g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                            }
                        } else if (el instanceof Port_Inagua) {
                            boolean isHorizontal =
                                el.getParent() instanceof Chassis_1_Inagua_TH;
                            boolean isBay =
                                !((Port_Inagua)el).isExternalPort();
                            if (isBay) {
                                int offset = (port < 9) ? 4 : 8;
                                g.drawString(Integer.toString(port), r.x - offset, r.y+7);
                            } else if (isHorizontal) {
                                int offset = (port < 9) ? 6 : 3;
                                g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                            } else {
                                int offset = (port < 9) ? 20 : 16;
                                g.drawString(Integer.toString(port), r.x + offset, r.y + 11);
                            }
                     
                        } else {
                            int offset = (port < 9) ? 6 : 2;
                            if (DmId.isOregon(Discover.getSysObjectID())) {
                                if ((port + 1) % 2 == 0) {
                                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y + 24);
                                } else {
                                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y - 2);
                                }
                            } else if (!(el instanceof EthPort)) {
                                g.drawString(Integer.toString(port + 1), r.x + offset, r.y);
                            }
                        }
                        // Entries are only added here; MyVsanMenuButton starts a new map on each
                        // VSAN choice.
                        _portsInView.put(el.getIndex()[0], selected);
                    }
                }
            }
        }
        view.repaint();
    }
}
