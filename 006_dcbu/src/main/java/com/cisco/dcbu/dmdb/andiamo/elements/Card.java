/*
 * Models a line card in the chassis view: it works out its card type from the parent chassis,
 * builds a popup menu whose entries depend on platform family and software version, and runs
 * reset, out-of-service and port-resource actions on the selected cards. Out-of-service and
 * port-resource actions send CLI text through VshDump, while reset writes cefcModuleAdminStatus
 * through applyAll. CardStatusLED writes the polled oper and power status into _status and
 * _powerStatus and clears _toolTipText, so getStatus and getToolTipText reflect the latest poll.
 * Subclasses supply bitmaps, child layouts and extra status variables, and buildPortPos helps them
 * compute port positions.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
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
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class Card extends PhysicalElement implements ActionListener {
	
	public static final Color[] _Colors = {
        new Color(160, 132, 32),
        new Color(160, 132, 32),
        Color.green,
        Color.orange,
        Color.red
	};

	static final int[][] CARD_STATUS_LED_POS = {
	    {14, 28}
    };
	
	protected JPopupMenu _Menu;
	
	/**
	 * Holds the polled cefcModuleOperStatus value; CardStatusLED treats 2 as up, which is the
	 * starting value here.
	 */
	public int _status = 2;
	public int _powerStatus;
	/**
	 * Enum labels of cefcModuleOperStatus, loaded once by getStatus and shared by all cards.
	 */
	static MibEnum[] _States;
	/**
	 * Cached tooltip; CardStatusLED sets it to null after each status poll so the next call
	 * rebuilds it.
	 */
	protected String _toolTipText;
	/**
	 * When true, Card_13 polls the inherited status variables as well as its software version.
	 */
	public static boolean _isSupportPortStatusPerModuleFeature = false;
	
	public String getBitmap() {
	    // Families with a gray chassis background get the N7K image under a Chassis_10 parent and
	    // the XBOW image otherwise.
	    return 
	          DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? 
	                  (_parent instanceof Chassis_10 ? 
	                    "unsupportedcard_n7k.gif" : "unsupportedcard_XBOW.gif" ) : 
	                        "unsupportedcard.gif";
	}

	protected int getCardType() {
		if (getParent() instanceof Chassis) {
			// The component offset of the first index maps to a slot in the chassis type table,
			// e.g. an offset of 22 gives slot 0; a card outside a Chassis reports -1, which
			// callers show as "Unsupported Card".
			int offset = FRUConstants.getComponentOffset(getIndex()[0]);
			int slot = offset - 21 - 1;
			return ((Chassis)getParent())._CardType[slot];
		} 
		return -1;
	}

	@Override
	public void disable() {
	}
	
	public JPopupMenu getMenu() {
	// The menu is built once and cached, so version and feature checks are only evaluated the
	// first time it is requested.
	if (_Menu == null) {
		_Menu = buildMenu(this);
		// Each row pairs a menu label with the name of an action method of this class.
		String[][] menuItems_2_0 = {{"Reset", "resetAction"}};
		String[][] menuItems_3_0 = 
		{{"Out of Service", "outOfServiceAction"},
			 {"Reset", "resetAction"}};
		String[][] menuItems_3_0_no_reset = 
		{{"Out of Service", "outOfServiceAction"}};
		String[][] menuItems_no_reset = new String[0][];
		String[][] menuItems_pre_4_1_1_no_OutOfService = new String[0][];
			
		// From 3.0(0) with out-of-service support: both items if reset is supported, else
		// out-of-service alone from 4.1(1) and nothing below it; otherwise Reset alone or nothing.
		String[][] menuItems = (Discover.isSysVersionGreaterThanEqual("3.0(0)") && isSupportOutOfService() ?
									isSupportReset()? 
										menuItems_3_0 : 
										Discover.isSysVersionGreaterThanEqual("4.1(1)")? 
												menuItems_3_0_no_reset : 
												menuItems_pre_4_1_1_no_OutOfService : 
									   isSupportReset() ? 
										   menuItems_2_0 :
										   menuItems_no_reset );
		
		// An empty item list adds neither a separator nor items, leaving only the base menu.
		if (menuItems.length > 0) {
			_Menu.addSeparator();
			addMenuItems(_Menu, menuItems, this);            
		}
	}
	return _Menu;
	}


	public static boolean isSupportOutOfService(Card thisCard) {
	    // N7K systems never offer out-of-service; elsewhere only the listed card classes do, and
	    // Card_33 and Card_45 only below 5.2(0).
	    return !DmId.isN7K(Discover.getSysObjectID())
	    			&& (
			    			(thisCard instanceof Card_1)	
			    			|| (thisCard instanceof Card_13) 
			    			|| (thisCard instanceof Card_18) 
			    			|| (thisCard instanceof Card_19) 
			    			|| (thisCard instanceof Card_28) 
			    			|| (thisCard instanceof Card_56)
			    			|| (thisCard instanceof Card_64) 
			    			// Module 33 (mgmt & SFNic) and module 45 (OSMS) support out-of-service only
			    			// below version 5.2.
			    			|| (Discover.isSysVersionlessThan("5.2(0)") && (thisCard instanceof Card_33))
			    			|| (Discover.isSysVersionlessThan("5.2(0)") && (thisCard instanceof Card_45))
	    			)
    		;
	}
	
	private boolean isSupportOutOfService() {
		return isSupportOutOfService(this);
	}
	
	private boolean isSupportReset() {
	    // Crossbar card types and N7K or Nuova-family systems get no Reset item.
	    return !FRUConstants.isXBar(getCardType()) 
	    			&& 
	    			(
	    			    !DmId.isN7K(Discover.getSysObjectID()) 
	    			    && !DmId.isNuovaFamily(Discover.getSysObjectID())
	    			);
	}

   public void resetAction(PhysicalElement[] selected) {
		JFrame parent = (JFrame)SwingUtilities.windowForComponent(DeviceManager.getInstance().getView());
		// Any answer except Yes, including closing the dialog, cancels; "No" is the default
		// button.
		if (JOptionPane.showOptionDialog(parent, "Resetting modules may interrupt traffic.\n"+
				"Continue?",
		    parent.getTitle(),
		    JOptionPane.YES_NO_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    new String[]{"Yes", "No"},
		    "No") != JOptionPane.YES_OPTION) return;
		    // Writes admin status 3 to cefcModuleAdminStatus on every selected card.
		    applyAll(selected, "cefcModuleAdminStatus", new SnmpInt(3), true);
	}
   

	void checkOversubscriptionAction(PhysicalElement[] selected, int offset, int max, int numPortPerGroup) {
        try {
            Class[] dTypes = {JFrame.class, SnmpPeer.class};
            Object[] dialogs = {DeviceManager.getInstance(), Discover.getInstance().getPeer()};
            Class c = CheckOversubscription.class;
            // The dialog is reached by reflection, and getMethod needs exact parameter types:
            // getInstance must take (JFrame, SnmpPeer), and showDialog must take the runtime array
            // class of selected plus three Integer (not int) arguments.
            Method m = c.getMethod("getInstance", dTypes);
            CheckOversubscription f = (CheckOversubscription)m.invoke(c, dialogs);
            // The created dialog is stored in DmSystem so other code can reach it.
            DmSystem._CheckOversubscription = f;
            dTypes = new Class[] {selected.getClass(),
                    Integer.class,
                    Integer.class, 
                    Integer.class };
            dialogs = new Object[] {selected, new Integer(offset), new Integer(max), new Integer(numPortPerGroup)};
            m = c.getMethod("showDialog", dTypes);
            m.invoke(f, dialogs);
		    } catch (Exception ex) {
		        Util.errorMessage(DeviceManager.getInstance(), ex);
		        if (SnmpSession.isTrace()) {
		            ex.printStackTrace();
		        }
		    }
	}
	
	void rateModeConfigAction(PhysicalElement[] selected, int slot, int cardType, String title) {
		    try {
		        Class[] dTypes = {JFrame.class, Integer.class, Integer.class, String.class};
		        Object[] dialogs = {DeviceManager.getInstance(), new Integer(slot), new Integer(cardType), title};
		        Class c = RateModeConfig.class;
		        // getInstance must be declared with (JFrame, Integer, Integer, String), and
		        // showDialog with the exact runtime array class of selected.
		        Method m = c.getMethod("getInstance", dTypes);
		        RateModeConfig f = (RateModeConfig)m.invoke(c, dialogs);
		        DmSystem._RateModeConfig = f;
		        dTypes = new Class[] {selected.getClass()};
		        dialogs = new Object[] {selected};
		        m = c.getMethod("showDialog", dTypes);
		        m.invoke(f, dialogs);
		    } catch (Exception ex) {
		        Util.errorMessage(DeviceManager.getInstance(), ex);
		        if (SnmpSession.isTrace()) {
		            ex.printStackTrace();
		        }
		    }
		}
	
	public void outOfServiceAction(PhysicalElement[] selected) {
	    String[] cmds = new String[selected.length];
	    StringBuffer title = new StringBuffer("Out of Service ");

	    int baseCt = title.length();
	    boolean moduleSelected = false;
	    boolean xBarSelected = false;
	    

	    // Cards that fail isSupportOutOfService get no command, so their cmds entries stay null.
	    for (int i = 0; i < selected.length; i++) {
	    	if(isSupportOutOfService((Card)selected[i]) ){
	    		String moduleCmd= null;
	    		int moduleId = -1;
	    		if (selected[i] instanceof XBar_Card){
					moduleCmd = "Xbar";
					// Crossbar numbers start after the module range, e.g. with 10 chassis slots
					// the offset is 31 and index 32 becomes Xbar 1; crossbar commands add "force".
					int offset =  21 + DmSystem.getCoreSwitchChassis().getNumberOfSlot();
					xBarSelected = true;
					moduleId = selected[i].getIndex()[0] - offset;
					cmds[i] = "Out-of-Service  " + moduleCmd +  " " + moduleId + " " + "force" + '\n';
	    		}else {
	    			moduleCmd = "Module";
					// Modules number from index 21, e.g. index 23 becomes Module 2.
					int offset =  21;
					moduleSelected = true;
					moduleId = selected[i].getIndex()[0] - offset;
					cmds[i] = "Out-of-Service  " + moduleCmd +  " " + moduleId + '\n';
	    		}
	    		
	    		// baseCt marks the end of the fixed title prefix, so a comma is added before every
	    		// entry but the first, e.g. "Out of Service Module 2, Xbar 1".
	    		if (title.length() > baseCt) {
	    			title.append(", ");
	    		}
	    		title.append(moduleCmd);
	    		title.append(" ");
	    		title.append(moduleId);
	    	}
	    }
	
	    String[] options = {"Yes", "No"};
	    StringBuffer sb = new StringBuffer();
	    String msgModule = "This will disable your switch unless you have a standby.\n" +
	                    "Once a module is out of service, it must be physically reinserted to become active.\n"; 
	    String msgXbar = "This action may cause a switchover." +
	                    "\nOnce a module is out of service, it must be physically reinserted to become operational.";
	    
	    if (moduleSelected) {
	    	sb.append(msgModule);
	    }
	    if (xBarSelected) {
	    	// When both kinds are selected, the crossbar warning follows the module warning and is
	    	// labelled "Xbar: ".
	    	if (moduleSelected) {
	    		sb.append("Xbar: ");
	    	}
	    	sb.append(msgXbar);
	    }
	    
	    sb.append("\nContinue?");
	                
	    if (JOptionPane.showOptionDialog(
	          DeviceManager.getInstance(), sb.toString(),
	          title.toString(),
	          JOptionPane.YES_NO_OPTION,
	          JOptionPane.QUESTION_MESSAGE, null, options, "No") 
	          != JOptionPane.YES_OPTION) return;
	                
	    try {
	        // The commands run in a VshDump window against the discovered peer; an IOException is
	        // reported to the user.
	        VshDump d = new VshDump(
	              DeviceManager.getInstance(), 
	              title.toString(),
	              cmds, Discover.getPeer()); 
	              d.setVisible(true);
	        } catch (IOException ex) {
	          Util.errorMessage(DeviceManager.getInstance(), ex);
	          ex.printStackTrace();
	        }
	   }
	
	
	public void ShowPortResourcesAction(PhysicalElement[] selected) {
	    String[] cmds = new String[selected.length];

	    // No support check here: every selected card gets a command, with module number = index -
	    // 21.
	    for (int i = 0; i < selected.length; i++) {
	    	int moduleId = -1;
	    	moduleId = selected[i].getIndex()[0] - 21;
	    	cmds[i] = "Show Port-Resources module " + moduleId + '\n';
	    }
	    try {
	    	VshDump d = new VshDump(
	    			DeviceManager.getInstance(), 
	    			"Show Port-Resources",
					cmds, Discover.getPeer()); 
	        d.setVisible(true);
		} catch (IOException ex) {
    		Util.errorMessage(DeviceManager.getInstance(), ex);
    		ex.printStackTrace();
		}
	}
	
	public String getEditDialog() {
		    return "Module";
		}
	
	public String getStatus() {
		    // Returns the label whose enum value equals _status, or "n/a" when none matches.
		    if (_States == null) {
		      _States = MibNode.get("cefcModuleOperStatus").getEnums();
		    }
		    for (int i = 0; i < _States.length; i++) {
		      if (_status == _States[i].getValue()) {
		        return _States[i].getLabel();
		      }
		    }
		    return "n/a";
	}

	/**
	 * Fills unset (negative) coordinates in place in the caller's arrays, then forms every x/y
	 * combination as a port position.
	 */
	protected static int[][] buildPortPos(int[] pX_pos, int[] pY_pos, int pX_offset, int pY_offset, boolean pIsNamingOrderVertical) {
		prepareArray(pX_pos, pX_offset);
		prepareArray(pY_pos, pY_offset);
		
		return buildPortPos(pX_pos, pY_pos, pIsNamingOrderVertical);
	}

	private static void prepareArray(int[] pPos, int pOffset) {
		// A negative first entry becomes the offset and each later negative entry becomes the
		// previous entry plus the offset, e.g. {-1, -1, 50, -1} with offset 10 becomes {10, 20,
		// 50, 60}.
		if(pPos[0] < 0) {
			pPos[0] = pOffset;			
		}
		
		for(int i=1; i<pPos.length; i++) {
			if(pPos[i] < 0) {
				pPos[i] = pPos[i-1] + pOffset;
			}
		}
	}

	private static int[][] buildPortPos(int[] pX_pos, int[] pY_pos, boolean pIsNamingOrderVertical) {
		// One position per x/y pair, e.g. 2 columns and 3 rows give 6 ports.
		int size = pX_pos.length*pY_pos.length;
		int[][] port_pos = new int[size][2];
		
		// The order of adding port's location array is as same as 
		//	port's naming order. 

		int i = 0;
		for(int x=0; x<pX_pos.length; x++) 
			for(int y=0; y<pY_pos.length; y++) {
				// Vertical naming numbers ports down each column (2 x 3 grid: x0 gets 0, 1, 2 and
				// x1 gets 3, 4, 5); otherwise they run across each row (row y0 gets 0, 1).
				if(pIsNamingOrderVertical){
					i = y + pY_pos.length * x;	
				}else{
					i = x + pX_pos.length * y;
				}
				port_pos[i] = new int[] {pX_pos[x], pY_pos[y]};				
		}
		
		return port_pos;
	}
	
	public String getToolTipText() {
		if (_toolTipText == null) {
		      // Nuova-family systems use the HTML tooltip; others show the card type name and
		      // status, or "Unsupported Card" when getCardType returns -1.
		      if (DmId.isNuovaFamily(Discover.getSysObjectID())) {
		    	  _toolTipText = getHTMLToolTipText();
		      } else {
		    	  int cardType = getCardType();
			      _toolTipText = cardType == -1 ? 
			                      "Unsupported Card" : 
			    		  				(FRUConstants.getCardTypeName(cardType) + ". Status: " + getStatus());
		      }
		}
		return _toolTipText;
	}
	
	protected boolean isUpStatus() {
		// Only Nuova-family systems can report up here, and only when the status label is "ok" in
		// any case; all others get false.
		return (DmId.isNuovaFamily(Discover.getSysObjectID()) ?
		         getStatus().equalsIgnoreCase("ok") : 
		     false);
	}
	
	public String toString() {
		int cardType = getCardType();
		return cardType == -1 ? 
            "Unsupported Card" : 
            FRUConstants.getCardTypeName(getCardType());
	}
}
