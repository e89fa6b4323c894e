package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthSwitch;

import javax.swing.JMenuItem;

// **********************************************************************
//
// FexSwitchNode
//
// This class represents an FEX Nexus 2000 switch on the map.
//
// **********************************************************************

public class FexSwitchNode extends EthSwitchNode
{
  // -- FexSwitchNode Constructor

  public FexSwitchNode(EthSwitch switchModel)
  {
    super(switchModel);
  }
  
  // getDefaultIconHeight
  //
  // This method returns the default height
  // to be used for the icon.
  public int getDefaultIconHeight()
  {
    // Without Kubrick icons the FEX icon is 18 pixels high.
    return SmMap.isClassUseKubrickIcons() ?
    	getKubrickSize() : ICON_HEIGHT;
  }

  public String getIconName()
  {
    return(ICON_NAME);
  }

  public String getKubrickIconName()
  {
    return(KUBRICK_ICON_NAME);
  }

  public String getIpAddress()
  {
    AbstractSwitch model = (AbstractSwitch) this.getModel();

    return(model.getIpAddress());
  }

  // getMenuItems
  //
  // This method returns the menu items that apply to FexSwitchNode;
  // the Ethernet switch items are only offered in standalone mode.
  // 
  
  public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
  {
	// A non-null array passed in is returned unchanged, so it acts as an already-built cache.
	if (_menuItems != null)
	{
		return _menuItems;
	}

	JMenuItem[] mi = EthSwitchNode.getMenuItems(_menuItems);

	// The "fm.standalone" system property defaults to false. Only when it is true are the Ethernet
	// switch items returned. Otherwise the argument, which is null at this point, is returned.
	boolean standAlone = Boolean.parseBoolean(System.getProperty("fm.standalone", "false"));
	if (standAlone)
	{
		return mi;
	}
	else
	{
		return _menuItems;
	}
  }  

  // *****************
  // -- static data

  private static final String ICON_NAME = "n5k.gif";
  private static final String KUBRICK_ICON_NAME = "Device_nexus2000_3033_";
  private static final int ICON_HEIGHT = 18;
}
