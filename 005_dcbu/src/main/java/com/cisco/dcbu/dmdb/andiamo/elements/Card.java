/*
 * Base behaviour for chassis card elements in the physical view. It finds a card's type from the
 * parent chassis' _CardType table, chooses its bitmap, tooltip and status text, and lazily builds
 * a right-click menu whose entries depend on switch version and card support. The menu actions
 * reset cards over SNMP, open reflective dialogs for oversubscription and rate mode, or send CLI
 * command lists through VshDump. The static buildPortPos helpers turn sparse coordinate arrays
 * into per-port positions for subclasses. postDrawImage relabels fabric-extender cards on the
 * offscreen image after drawing.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.dmdb.andiamo.dialogs.physical.CheckOversubscription;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Base class for all Andiamo Card_* entities
 */
public class Card extends PhysicalElement implements ActionListener
{
	/**
	 * Five colours, and the first two are the same olive shade.
	 */
	public static final Color[] _Colors = 
			{new Color (160, 132, 32), new Color (160, 132, 32), 
			 Color.green, Color.orange, Color.red};
    static final int[][] CARD_STATUS_LED_POS = { { 14, 28 } };
	/**
	 * Offset of the fabric-extender label inside the card's rectangle, used by postDrawImage.
	 */
	static final int [][] _N2KCardLabelPos = {{4,11}};
	protected JPopupMenu _Menu;

	/**
	 * Card status value; getStatus matches it against the cefcModuleOperStatus enum values and
	 * starts at 2.
	 */
	public int _status = 2;
	public int _powerStatus;

	/**
	 * Enum table read once from the MIB by getStatus and then shared by all cards.
	 */
	static MibEnum[] _States;
	protected String _toolTipText;

	public static boolean _isSupportPortStatusPerModuleFeature = false;
	
        public String getBitmap()
        {
            // On gray-background chassis, a Chassis_10 parent gets one unsupported-card image and
            // any other parent gets a second one; all other chassis use the plain image.
            if (DmId.isChassisGrayBackGound(Discover.getSysObjectID()))
            {
                return 
                    _parent instanceof Chassis_10 ?
                        "unsupportedcard_n7k.gif" : 
                        "unsupportedcard_XBOW.gif";
            }
            else
            {
                return "unsupportedcard.gif";
            }
        }

    /**
     * Reads the type from the parent chassis' _CardType array at slot = component offset - 22, so
     * an offset of 25 reads entry 3; a parent that is not a Chassis gives -1.
     */
    public int getCardType()
    {
        if (getParent() instanceof Chassis)
        {
            int offset = FRUConstants.getComponentOffset(getIndex()[0]);
        	int slot = offset  - 21 - 1;
            return ((Chassis) getParent())._CardType[slot];
        }
        return -1;
    }

    public void disable() {}

	/**
	 * Built once and cached in _Menu; each row of a menu table pairs a label with a method name of
	 * this class, such as resetAction.
	 */
	public JPopupMenu getMenu()
	{
		if (_Menu == null)
		{
			_Menu = buildMenu(this);
            String[][] menuItems_2_0 = new String[][]
            {
                {"Reset", "resetAction"}
            };
            
            //3.0 starts support out of service feature
            String[][] menuItems_3_0 = new String[][]
            {
                {"Out of Service", "outOfServiceAction"},
                {"Reset", "resetAction"}
            };

            String[][] menuItems_3_0_no_reset = new String[][]
            {
                {"Out of Service", "outOfServiceAction"},
            };
            
            String[][] menuItems_no_reset = new String[][]
            {
            };

            String[][] menuItems_pre_4_1_1_no_OutOfService =
                new String[][] {};

            // From 3.0(0) with out-of-service support, a card without reset gets Out of Service
            // only from 4.1(1), and before that gets no items; a card without out-of-service
            // support gets Reset or nothing, the same as any card before 3.0(0).
            String[][] menuItems = Discover.isSysVersionGreaterThanEqual("3.0(0)") ?
                (isSupportOutOfService() ? 
                    (isSupportReset() ? menuItems_3_0 : 
                        (Discover.isSysVersionGreaterThanEqual("4.1(1)") ? 
                            menuItems_3_0_no_reset : menuItems_pre_4_1_1_no_OutOfService)) : 
                    (isSupportReset() ? menuItems_2_0 : menuItems_no_reset)) : 
                (isSupportReset() ? menuItems_2_0 : menuItems_no_reset);
						
            // The separator is added only when there is at least one item, so an empty choice
            // leaves the base menu unchanged.
            if (menuItems.length > 0)
            {
            	_Menu.addSeparator();
            	addMenuItems(_Menu, menuItems, this);
            }
		}
		return _Menu;
	}
	
    /**
     * Always false when DmId.isN7K matches the system; otherwise true for the listed card classes,
     * and Card_33 and Card_45 count only on versions below 5.2(0).
     */
    public static boolean isSupportOutOfService(Card thisCard)
    {
        return 
                
            !DmId.isN7K(Discover.getSysObjectID()) &&
            
            (thisCard instanceof Card_1  ||
             thisCard instanceof Card_13 ||
             thisCard instanceof Card_18 ||
             thisCard instanceof Card_19 ||
             thisCard instanceof Card_28 ||
             thisCard instanceof Card_56 ||
             thisCard instanceof Card_64	 ||
             (Discover.isSysVersionlessThan("5.2(0)") && thisCard instanceof Card_33) ||
             (Discover.isSysVersionlessThan("5.2(0)") && thisCard instanceof Card_45)
            );
    }

    private boolean isSupportOutOfService()
    {
        return Card.isSupportOutOfService(this);
    }
    
    /**
     * Reset is offered only for card types that are not XBar, and only when the system is neither
     * N7K nor Nuova family.
     */
    private boolean isSupportReset()
    {
        return !FRUConstants.isXBar(getCardType())  && 
               !DmId.isN7K(Discover.getSysObjectID()) &&
               !DmId.isNuovaFamily(Discover.getSysObjectID());
    }

	public void resetAction(PhysicalElement[] selected)
	{
		JFrame parent = (JFrame) SwingUtilities.windowForComponent(DeviceManager.getInstance().getView());
		// The default button is "No", and any result other than Yes, including closing the dialog,
		// cancels without sending anything.
		if (JOptionPane.showOptionDialog(parent, "Resetting modules may interrupt traffic.\nContinue?",
			parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[]
		{ "Yes", "No" }, "No") != JOptionPane.YES_OPTION) { return; }
		// Writes the value 3 to cefcModuleAdminStatus for every selected element.
		applyAll(selected, "cefcModuleAdminStatus", new SnmpInt(3), true);
	}
	
	/**
	 * Both calls are made through reflection: first the static getInstance(JFrame, SnmpPeer), then
	 * showDialog with the selection array and three Integer arguments.
	 */
	void checkOversubscriptionAction (PhysicalElement[] selected, int offset, int max, int numPortPerGroup)
	{
		try
		{
			Method m;
			Class[] types = new Class[] { JFrame.class, SnmpPeer.class };
			Object[] args = new Object[] { DeviceManager.getInstance(), Discover.getInstance().getPeer()};
			String method = "getInstance";
			Class c = CheckOversubscription.class;
			m = c.getMethod(method, types);
			// The static getInstance is invoked with the class object as target; the instance it
			// returns is also stored in DmSystem._CheckOversubscription.
			CheckOversubscription dialog = (CheckOversubscription)m.invoke(c, args);
			DmSystem._CheckOversubscription = dialog;
			// getMethod needs an exact parameter match, so the values are boxed as Integer and the
			// array type is the runtime class of selected.
			types = new Class[] { selected.getClass(), Integer.class, Integer.class, Integer.class };
			args = new Object[] { selected, new Integer(offset), new Integer (max), new Integer(numPortPerGroup)};
			method = "showDialog";
			m = c.getMethod(method, types);
			m.invoke(dialog, args);
        } catch (Exception ex)
		{
			Util.errorMessage(DeviceManager.getInstance(), ex);
			if (SnmpSession.isTrace()) { ex.printStackTrace(); }
        }
	}		

	/**
	 * Same reflective pattern as checkOversubscriptionAction: getInstance(JFrame, Integer,
	 * Integer, String) builds the dialog, it is stored in DmSystem._RateModeConfig, and then
	 * showDialog is called with the selection array.
	 */
	void rateModeConfigAction (PhysicalElement[] selected, int slot, int cardType, 
		String title)
	{
		try
		{
			Method m;
            Class[] types =
                new Class[]
                {
                    JFrame.class, Integer.class, Integer.class, String.class
                };
            Object[] args =
                new Object[]
                {
                    DeviceManager.getInstance(), new Integer(slot), new Integer(cardType), title
                };
			String method = "getInstance";
			Class c = RateModeConfig.class;
			m = c.getMethod(method, types);
			RateModeConfig dialog = (RateModeConfig) m.invoke(c, args);
			DmSystem._RateModeConfig = dialog;
			types = new Class[] { selected.getClass()};
			args = new Object[] { selected};
			method = "showDialog";
			m = c.getMethod(method, types);
			m.invoke(dialog, args);
        } catch (Exception ex)
		{
			Util.errorMessage(DeviceManager.getInstance(), ex);
			if (SnmpSession.isTrace()) { ex.printStackTrace(); }
        }
	}		
	
	/**
	 * Builds one out-of-service CLI command per supported card, asks for confirmation with a
	 * warning that depends on what was selected, and then runs the commands through VshDump.
	 */
	public void outOfServiceAction(PhysicalElement[] selected)
	{
        String[] cmds = new String[selected.length];
        
        StringBuffer title = new StringBuffer("Out of Service ");
        int baseCt = title.length();
        boolean moduleSelected = false;
        boolean xBarSelected = false;
        
		for (int i = 0; i < selected.length; i++)
		{
            // Unsupported cards are skipped, and their entries in cmds stay null.
            if (!Card.isSupportOutOfService((Card) selected[i]))
            {
                continue;
            }
            
            String moduleCmd;
            int offset; 
            int moduleId;
            
            if (selected[i] instanceof XBar_Card)
            {
                moduleCmd = "Xbar";
                // XBar ids count from after the module slots: with 10 slots the offset is 31, so
                // index 32 becomes Xbar 1; a module with index 26 becomes Module 5 through the
                // offset of 21.
                offset = 
                    21 + 
                    DmSystem.getCoreSwitchChassis().getNumberOfSlot();
                xBarSelected = true;
            }
            else
            {
                moduleCmd = "Module";
                offset = 21; 
                moduleSelected = true;
            }
                
            moduleId = selected[i].getIndex()[0] - offset;
                
            // only the Xbar command is forced
			cmds[i] = "Out-of-Service  " + moduleCmd + " " + moduleId
				+ (selected[i] instanceof XBar_Card ? " force\n" : "\n");
            
            // baseCt marks the end of the fixed prefix, so commas go only between entries, for
            // example "Out of Service Module 5, Xbar 1".
            if (title.length() > baseCt)
            {
                title.append(", ");
            }
            title.append(moduleCmd);
            title.append(" ");
            title.append(moduleId);
        }

		String[] options = new String[] { "Yes", "No" };
        StringBuffer sb = new StringBuffer();
        String msgModule = 
            "This will disable your switch unless you have a standby.\n" +
            "Once a module is out of service, it must be physically " + 
            "reinserted to become active.\n";
        
        String msgXbar = "This action may cause a switchover.\n" + 
            "Once a module is out of service, it must be physically " + 
            "reinserted to become operational.";
        
        // The module warning and the XBar warning are joined, and the XBar text gets a label when
        // both kinds are selected; with nothing selected only "Continue?" remains.
        if (moduleSelected)
        {
            sb.append(msgModule);
        }
        if (xBarSelected)
        {
            if (moduleSelected)
            {
                sb.append("Xbar: ");
            }
            sb.append(msgXbar);
        }
        sb.append("\nContinue?");
        
		if (JOptionPane.showOptionDialog(DeviceManager.getInstance(), 
			sb.toString(), title.toString(), JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE, null, options, "No") != JOptionPane.YES_OPTION) 
		{ 
			return; 
		}
		try
		{
			new VshDump(DeviceManager.getInstance(), title.toString(), cmds, 
				Discover.getPeer()).setVisible(true);
		}
		catch (IOException ex)
		{
			Util.errorMessage(DeviceManager.getInstance(), ex);
			ex.printStackTrace();
		}
	}
	
	/**
	 * One "Show Port-Resources" command per selected element, with the module id computed as index
	 * minus 21 and no support check; all commands run in one VshDump window.
	 */
	public void ShowPortResourcesAction(PhysicalElement[] selected)
	{
        int moduleStartId = 21;
        String[] cmds = new String[selected.length];
        
		for (int i = 0; i < selected.length; i++)
		{
            int moduleId = selected[i].getIndex()[0] - moduleStartId;
			cmds[i] = "Show Port-Resources module " + moduleId + "\n";
        }

		try
		{
			new VshDump(DeviceManager.getInstance(), "Show Port-Resources", cmds, 
				Discover.getPeer()).setVisible(true);
		}
		catch (IOException ex)
		{
			Util.errorMessage(DeviceManager.getInstance(), ex);
			ex.printStackTrace();
		}
	}
	
	public String getEditDialog()
	{
		return "Module";
	}

	public String getStatus()
	{
		// The enum list is loaded lazily on first use and kept in the static field for every later
		// card.
		if (_States == null)
		{
			_States = MibNode.get("cefcModuleOperStatus").getEnums();
		}
		for (int i = 0; i < _States.length; i++)
		{
			// The label of the first enum whose value equals _status is returned; a status with no
			// matching value gives "n/a".
			if (_status == _States[i].getValue()) { return _States[i].getLabel(); }
		}
		return "n/a";
	}

	/**
	 * Fills the -1 placeholders of both coordinate arrays in place and then builds the grid.
	 * Because the caller's arrays are changed, a later call on the same array finds no
	 * placeholders left.
	 */
	protected static int[][] buildPortPos( int[] pX_pos, int[] pY_pos, int pX_offset, int pY_offset, boolean pIsNamingOrderVertical )
	{
	    prepareArray( pX_pos, pX_offset );
	    prepareArray( pY_pos, pY_offset );
	    
		return buildPortPos( pX_pos, pY_pos, pIsNamingOrderVertical );
	}
	
	private static void prepareArray( int[] pPos, int pOffset )
	{
	    // A leading placeholder becomes the offset itself, and each later one becomes the previous
	    // value plus the offset: {0, -1, -1} with offset 17 turns into {0, 17, 34}.
	    if ( pPos[0] < 0 ) pPos[0] = pOffset;
	    for( int i=1; i < pPos.length; i++ )
	    {
	        if ( pPos[i] < 0 ) pPos[i] = pPos[i-1] + pOffset;
	    }
	}

	/**
	 * Returns one {x, y} pair per grid cell, x count times y count pairs in all.
	 */
	private static int[][] buildPortPos( int[] pX_pos, int[] pY_pos, boolean pIsNamingOrderVertical ) 
	{
	    int size = pX_pos.length * pY_pos.length;
	    int[][] port_pos = new int[size][2];
	    
	    int i = 0;
	    for( int x=0; x < pX_pos.length;x++)
	    {
	        for( int y=0; y < pY_pos.length;y++)
	        {
	            // Vertical naming numbers ports down each column first (with 2 rows, port 1 sits
	            // under port 0 and port 2 starts the next column); otherwise ports are numbered
	            // across each row first.
	            if ( pIsNamingOrderVertical )
	            {
	                i = y + pY_pos.length*x;
	            }
	            else
	            {
	                i = x + pX_pos.length*y;
	            }
	            port_pos[i] = new int[] { pX_pos[x], pY_pos[y] };
	        }
	    }
	    
	    return port_pos;
	}

    public String getToolTipText()
    {
        // Computed once and cached, so the status in a non-Nuova tooltip is the one read on first
        // use.
        if (_toolTipText == null)
    	{
            if (DmId.isNuovaFamily(Discover.getSysObjectID()))
            {
                _toolTipText = getHTMLToolTipText();
            }
            else
            {
                int cardType = getCardType();
                _toolTipText = 
                    (cardType == -1 ?
                        "Unsupported Card" :
                        FRUConstants.getCardTypeName(cardType) + 
                            ". Status: " + getStatus());
            }
    	}

        return _toolTipText;
    }    	

	protected boolean isUpStatus()
	{
        // Only Nuova-family systems can report up, when the status label is "ok" in any case;
        // every other system gives false.
        if (DmId.isNuovaFamily(Discover.getSysObjectID()))
        {
            return getStatus().equalsIgnoreCase("ok");
        }

        return false;
	}
	
	public void postDrawImage()
	{
		//if this is an N7K FEX card.
		//Add Cisco Nexus FEX type to image
		boolean isFEX = getIndex()[0] > 100000021;
		if (!isFEX) {
			return;
		}
		
		if(!(getParent() instanceof Chassis)) {
			return;
		}
		
		PhysicalView view = DeviceManager.getInstance().getView();
		Graphics g = view.getOffscreenImage().getGraphics();
		Rectangle r = this.getRect();
		Point p = new Point();
		p.x = Card._N2KCardLabelPos[0][0];
		p.y = Card._N2KCardLabelPos[0][1];

		g.setColor(DmSystem._bg);
		//Erase original label
		g.fillRect(r.getLocation().x + p.x - 2, r.getLocation().y + p.y - 8, 120, 18);

		g.setFont(new Font("ROMAN_BASELINE", Font.BOLD, 9));
		g.setColor(DmSystem._fg);
		
		StringBuffer sb = new StringBuffer("Cisco Nexus ");
		Chassis chassis = (Chassis) getParent();
		int chassisType = chassis.getSatSwitchType();
		String type = FRUConstants.getMDSModelName(chassisType);
		// The label joins a fixed prefix, the satellite model name without its first four
		// characters, and a fixed suffix.
		sb.append(type.substring(4));
		sb.append(" Fabric Extender");
		
		g.drawString(sb.toString(), r.getLocation().x + p.x, r.getLocation().y + p.y);
		
		// The Graphics from getOffscreenImage().getGraphics() is a new context, so it is disposed
		// here.
		g.dispose();
	}

	public String toString()
	{
	    int cardType = getCardType();
	    return cardType == -1 ? 
	        "Unsupported Card" : 
	        FRUConstants.getCardTypeName(getCardType());
	}
}
