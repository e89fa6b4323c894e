package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Drop-down button whose menu is rebuilt from the switch each time it is pressed. It lists VSAN
 * ids for VSAN_TYPE and interface names for the two IP types.
 */
public class VsanIdMenuButton extends MenuButton
  {
  /**
   * Any value other than VSAN_TYPE takes the IP path. N5K_VSAN_IP_TYPE only changes the interface
   * type asked for.
   */
  public static final int VSAN_TYPE = 1;
  public static final int VSAN_IP_TYPE = 2;
  public static final int N5K_VSAN_IP_TYPE = 3;

  SnmpPeer		_peer;
  Panel			_parent;
  int			_type;
  IfIndexIf		_switch;

  public VsanIdMenuButton(JMenu menu, SnmpPeer peer, 
			  IfIndexIf swtch)
    {
    super(menu);
    _peer = peer;
    _parent = null;
    _type = VSAN_TYPE;
    _switch = swtch;
    }

  public VsanIdMenuButton(JMenu menu, SnmpPeer peer, 
			  int type, IfIndexIf swtch)
    {
    super(menu);
    _peer = peer;
    _parent = null;
    _type = type;
    _switch = swtch;
    }

  public void setParent(Panel parent)
    {
    _parent = parent;
    }

  public void setPeer(SnmpPeer peer)
    {
    _peer = peer;
    // force the menu to be rebuilt for the new peer
    _menu = null;
    setEnabled(true);
    }

  /**
   * Sets the switch along with its peer; the interface names come from the switch.
   */
  public void setPeer(SnmpPeer peer, IfIndexIf swtch)
    {
    setPeer(peer);
    _switch = swtch;
    }

  /**
   * The menu is replaced before querying, so a stale list is never shown. A null or empty result
   * disables the button and returns without showing the menu. An SnmpException on a button press
   * is shown to the user, and no menu is shown.
   */
  public void actionPerformed(ActionEvent e)
    {
    _menu = new JMenu();
    try
      {
      String[] names =_type == VSAN_TYPE ? 
	getVsanId(_peer) : getVsanIPId(_peer);
      if (names == null || names.length == 0)
	{
	setEnabled(false);
	return;
	}
      buildMenu(names);
      }
    catch (SnmpException ex)
      {
      if (!(e.getSource() instanceof JMenuItem))
	{
	Util.errorMessage(this, ex);
	return;
	}
      }
      
    super.actionPerformed(e);

    // Any menu item action is presumed to be a change.
    if (e.getSource() instanceof JMenuItem &&
	_parent != null)
      _parent.setChanged((FieldPanel)getParent());
    }

  /**
   * One getBulk under the vsanName column. Each row's index suffix after the vsanName prefix
   * becomes a label. Returns null when nothing comes back or only VSAN 4094 does.
   */
  protected String[] getVsanId(SnmpPeer peer) throws SnmpException
    {
    VarBindList vbl = new VarBindList();
    int[] vsanName = MibNode.get("vsanName").getOid();
    int oidLen = vsanName.length;
    vbl.add(new SnmpVarBind(new SnmpOID(vsanName)));
    vbl = SnmpFetch.getBulk(peer, vbl, 0).getVariables();

    if (vbl.size() == 0)
      return null;

    Array vsanId = new Array();
    int[] oid;
    for(int i=0;i<vbl.size();i++)
      {
      oid = vbl.get(i).getOid().getValue();
      // skip the reserved vsan #4094
      if (oid[oidLen] != 4094)
	vsanId.addElement(SnmpOID.toString(oid, oidLen, oid.length));
      }

    if (vsanId.size() == 0) 
      return null;

    String[] names = new String[vsanId.size()];
    for(int i=0;i<names.length;i++)
      names[i] = (String)vsanId.elementAt(i);

    return names;
    }

  /**
   * Returns an empty array on SNMP failure, and null when the list is null or empty.
   * actionPerformed disables the button in both cases. Names come from _switch, so it must be set
   * for the IP types.
   */
  protected String[] getVsanIPId(SnmpPeer peer)
  throws SnmpException
    {
    int[] interfaceList = new int[0];
    int ipInterfaceType = 
      _type == N5K_VSAN_IP_TYPE ? 5 : 4;
    try
      {
      interfaceList = 
	PortChooser.fetchInterfaces(peer,
				    ipInterfaceType, _switch);

      }
    // if an exception error, then will return empty list
    catch (SnmpException ex)
      {
      return new String[0];
      }

    if (interfaceList == null) 
      return null;
    if (interfaceList.length == 0) 
      return null;

    String[] names = new String[interfaceList.length];
    for(int j=0;j<interfaceList.length;j++)
      names[j] = _switch.
	ifIndexToName(interfaceList[j]);

    return names;
    }
  }
