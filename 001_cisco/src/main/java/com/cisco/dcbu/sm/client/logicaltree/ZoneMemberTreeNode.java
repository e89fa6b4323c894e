/*
 * Tree node for one zone member, labelled by its name; it keeps the icon, VSAN, LUN, identifier
 * and integer format exactly as passed to the constructor.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.Vsan;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

class ZoneMemberTreeNode extends DefaultMutableTreeNode
{
  ImageIcon _icon;
  SnmpString _id;
  SnmpString _lun;
  int _format;
  Vsan _vsan;

  public ZoneMemberTreeNode(String name, ImageIcon icon, Vsan vsan, SnmpString lun, SnmpString id, int format)
  {
    super(name);
    this._icon = icon;
    this._id = id;
    this._lun = lun;
    this._format = format;
    this._vsan = vsan;
  }
}
