/*
 * Models the switch chassis with a management port, one card slot and an SNMP status LED.
 * discoverCards asks the agent for the element name, module capacity and connUnitTableChangeTime.
 * It stores the name bytes as the unit id in System9020, then finds the module whose name equals
 * those bytes and records its id in static arrays that getChildIndex reads. Each status poll
 * fetches connUnitTableChangeTime again and throws RediscoverException when it is missing or
 * differs from the value saved at discovery.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Chassis extends PhysicalElement implements ActionListener
{
	static JPopupMenu _Menu;

	final Class[] _Children =
	{
		MgmtPort.class,
		Card.class,
		SnmpStatusLED.class
	};

	/**
	 * With one position here, discoverCards() sizes every card array to 1.
	 */
	static final int[][] _CardPos = {{79, 25}};

	static final int[][] _MgmtPos = {{52, 48}};
	static final int[][] _SnmpStatusLEDPos = {{7, 36}};

	// cards installed
	static Class[] _CardClass;
	/**
	 * These static arrays are indexed by slot, shared by all instances and replaced on each
	 * discovery.
	 */
	static int[] _CardType;
	static int[][] _CardIndex;
	static int[][] _UnSupportCardIndex;

	// cards stuff
	public SnmpVar[] _cardStatus;


    static final int[] _connUnitTableChangeTimeOid = MibNode.get("connUnitTableChangeTime").getOid();
    /**
     * The value captured during discovery; hotSwap compares each polled value against it.
     */
    private long _connUnitTableChangeTime;

	public Class[] getChildren()
	{
		return _Children;
	}

	public int[][] getChildPos(Class child)
	{
		if ( child == MgmtPort.class )
		{
			return _MgmtPos;
		}
		else if ( child == SnmpStatusLED.class )
		{
			return _SnmpStatusLEDPos;
		}
		else
		{
			return _CardPos;
		}
	}

	public Class[] getChildSubclass(Class child)
		throws Exception
	{
		if ( child == Card.class )
		{
			// Discovery runs before the superclass resolves the card subclass, so _CardIndex is
			// filled before getChildIndex reads it.
			discoverCards();
		}
		return super.getChildSubclass(child);
	}

	public int getNumberOfSlot()
	{
		return _CardPos.length;
	}

	Class[] discoverCards()
		throws Exception
	{
		return discoverCards(_CardPos.length);
	}

	Class[] discoverCards(int numCards)
		throws Exception
	{
		// Each call allocates new arrays, so earlier discovery results are dropped even if this
		// call fails.
		_CardIndex = new int[numCards][1];
		_UnSupportCardIndex = new int[numCards][1];

	    _CardClass = new Class[numCards];
	    _CardType = new int[numCards];
		_UnSupportCardIndex = new int[numCards][1];

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

		// The first GET asks for three scalars, each at instance 0.
		pdu.addNull(new SnmpOID(MibNode.get("fcFeElementName").getOid(), new int[] {0}));
		pdu.addNull(new SnmpOID(MibNode.get("fcFeModuleCapacity").getOid(), new int[] {0}));
        pdu.addNull(new SnmpOID(MibNode.get("connUnitTableChangeTime").getOid(), new int[]{0}));

        boolean foundCard = false;
        int cardId = 0;

		try
		{
			SnmpPDU resp = Discover.getPeer().send(pdu);

			// Discovery stops if the response is empty, if any of the three values is NULL, or if
			// the name is not a string while the capacity is nonzero.
			if (resp.getVariables().size() == 0 ||
			    resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL ||
				resp.getVariables().get(1).getVar().getType() == SnmpVar.NULL ||
				resp.getVariables().get(2).getVar().getType() == SnmpVar.NULL ||
				(! (resp.getVar(0) instanceof SnmpString) && resp.getVariables().intValue(1) != 0))
		    {
				throw new SnmpException("We could not find any supervisor or line cards.\nPlease wait until they boot-up and then rediscover.");
			}

			// The element-name bytes act as the WWN; they become the unit id used in the
			// revision-id index here and in Card.
			byte [] wwn = ((SnmpString)resp.getVar(0)).getValue();
			int[] unitId = SnmpString.valueOf(wwn, false);
            System9020.setUnitId(unitId);
            
			// The module capacity sets how many module names the second GET requests.
			int noOfCard = resp.getVariables().intValue(1);

            _connUnitTableChangeTime = resp.getVariables().longValue(2);
            
			pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

			// Rev id
			int[] revIndex = new int[unitId.length + 9];

			// Same layout as Card.buildStatusVar: unit id, eight zeros, then a trailing 1.
			System.arraycopy(unitId, 0, revIndex, 0, unitId.length);
			revIndex[revIndex.length-1] = 1;

			pdu.addNull(new SnmpOID(MibNode.get("connUnitRevsRevId").getOid(), revIndex));

			int[] moduelName = MibNode.get("fcFeModuleName").getOid();

			// Module names are asked for at instances 1 to noOfCard; a capacity of 0 requests only
			// the revision id, so no card is found.
			for (int i = 1; i <= noOfCard; i++)
			  pdu.addNull(new SnmpOID(moduelName, i));

			resp = Discover.getPeer().send(pdu);

			// Variable 0 is the revision id and must be a string.
			if (resp.getVariables().size() == 0 || (! (resp.getVar(0) instanceof SnmpString)))
  		        throw new SnmpException("We could not find any supervisor or line cards.\nPlease wait until they boot-up and then rediscover.");

            // The loop starts at 1 to skip the revision id; a module whose name equals the WWN
            // supplies the card id, and a later match overwrites an earlier one. A name at
            // instance .3 gives card id 3.
            for (int i = 1; i < resp.getVariables().size(); i++)
            {
                SnmpVarBind vb = resp.getVariables().get(i);
                if (vb.getOid().startsWith(moduelName) &&
                    vb.getVar().getType() == SnmpVar.STRING &&
                    SnmpString.equals(resp.getVariables().byteValue(i), wwn))
                {
                    // card id is at the end of the oid.
                    foundCard = true;
                    int[] oid = vb.getOid().getValue();
                    cardId = oid[oid.length-1];
                    System9020.setCardId(cardId);
                }
            }

            if (! foundCard )
                  throw new SnmpException("We could not find any supervisor or line cards.\nPlease wait until they boot-up and then rediscover.");

            // The one slot always gets type 254 and class Card.
            _CardType[0] = 254;
			_CardClass[0] = Class.forName(Card.class.getName());
			_CardIndex[0][0] = cardId;
		}
		catch (SnmpException ex)
		{
			// SNMP failures are rethrown as plain exceptions with a discoverCards prefix.
			throw new Exception("discoverCards: " + ex.getMessage());
		}

        if (! foundCard)
             throw new SnmpException("We could not find any supervisor or line cards.\nPlease wait until they boot-up and then rediscover.\n(Note: ensure your role permits hardware visibility.)");

         // Results go only into the static fields; the return value is always null.
         return null;
	}

	public int[] getChildIndex(Class child, int index)
	{
		if ( child == MgmtPort.class )
		{
			// The management port always uses index {2}.
			return new int[] {2};
		}
		// Every other child uses the discovered card index, so index must be below the slot count.
		return _CardIndex[index];
	}

	public void disable()
	{
	}

	public SnmpVarBind[] getStatusVar()
	{
		// The oids argument is ignored; only the change-time variable is polled.
		return buildStatusVar((int[][])null);
	}

	public SnmpVarBind[] buildStatusVar(int[][] oids)
	{
		return buildHotSwapStatusVar();
	}

    SnmpVarBind[] buildHotSwapStatusVar()
    {
        SnmpVarBind[] vb = new SnmpVarBind[1];
        vb[0] = new SnmpVarBind(new SnmpOID(_connUnitTableChangeTimeOid, 0));
        return vb;
    }
	
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
			throws RediscoverException
	{
		hotSwap(varBindList, offset, view);
	}

	void hotSwap(VarBindList varBindList, int offset, PhysicalView view)
	    throws RediscoverException
	{
        // A null binding or a changed time both force rediscovery; discovery saw 1200 and a poll
        // returns 1350, so this throws.
        if (varBindList.get(offset) != null)
        {
            long changeTime = varBindList.longValue(offset);

            if (changeTime != _connUnitTableChangeTime)
            {
                throw new RediscoverException(" fabric change");
            }
        }
        else
        {
            DefaultLogger._DefLogger.debug("connUnitTableChangeTime n/a");
            throw new RediscoverException(" fabric change");
	    }
	}

	/**
	 * This overload with card and power-supply counts does nothing.
	 */
	void hotSwap(VarBindList varBindList, int offset, PhysicalView view, int numCards, int numPowerSupply)
			throws RediscoverException
	{
	}

	public int[] getCardTypes()
	{
		return _CardType;
	}

	public JPopupMenu getMenu()
	{
		if ( _Menu == null )
		{
			_Menu = buildMenu(this);
			_Menu.addSeparator();
			// Unlike Card's resetAction, this Reset sends a command string to the device manager's
			// listener.
			_Menu.add(Util.createMenuItem("Reset", "deviceAction resetSwitch",
										  DeviceManager.getInstance()._listener));
		}

		return _Menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		getView().dialogAction(getEditDialog(), this);
	}

	public String getEditDialog()
	{
		return "System";
	}

	public String getBitmap()
	{
		return "9020.gif";
	}

	public String toString()
	{
		return "System";
	}
}
