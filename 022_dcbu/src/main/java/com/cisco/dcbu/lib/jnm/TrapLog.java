package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelConsumer;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;

/**
 * This class models a trap log.  Listens to trap channel
 * and maintains list of traps at specified capacity,
 * dropping the oldest trap when full.
 */
public class TrapLog
  implements ChannelConsumer
{
  /**
   * Maximum number of traps to cache, default is 500.
   */
  public static int _Max = 500;
  /**
   * Port number for receiving traps.
   */
  public static int _Port = 1162;
  static DateFormat _DateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
  static TrapLog _Instance;
  /**
   * Filter traps to be cached for a specific agent address.  null for all.
   */
  public static InetAddress _AgentAddress;
  Channel _trapChannel;
  IfIndexIf _ifIndexIf;

  public static final DateFormat getDateFormat() {
    return _DateFormat;
  }

  // Vector of String arrays.  Row is { node, datetime, type, description }.
  Array _data = new Array();
  TrapLogDialog _trapLogDialog;

  protected TrapLog()
    throws SocketException, UnknownHostException
  {
  }

  /**
   * @return Singleton we are maintaining in this vm of the TrapLog
   */
  public static TrapLog getInstance()
    throws SocketException, UnknownHostException
  {
    if (_Instance == null) {
      _Instance = new TrapLog();
    }
    return _Instance;
  }

  /**
   * Register as consumer of the trap channel.
   */
  public void setTrapChannel(Channel channel) {
    _trapChannel = channel;
    _trapChannel.addConsumer(this);
  }

  /**
   * Register IfIndexIf utility to apply InterfaceIndex textual
   * convention to ifIndex values inside of traps.
   */
  public final void setIfIndexIf(IfIndexIf ifIndexIf) {
    _ifIndexIf = ifIndexIf;
  }

  /**
   * Implements ChannelConsumer
   */
  public void consume(Channel channel, Object evtObj)
  {
    SnmpPDU pdu = (SnmpPDU) evtObj;
    if (_AgentAddress != null && !_AgentAddress.equals(pdu.getAddress())) {
      return;
    }
    String col[] = new String[4];

    // Node, Time.
    col[0] = pdu.getAddress().getHostAddress();
    col[1] = _DateFormat.format(new Date());

    // Type
    String type = MibNode.oidToName(pdu.getVariables().getVb(1).getOid().getValue());
    col[2] = type.substring(0, type.length() - 2);

    StringBuffer sb = new StringBuffer(80);
    int max = pdu.getVariables().size();
    for (int i=2; i<max; i++) {      // Don't need uptime and notifID
      SnmpVarBind vb = pdu.getVariables().getVb(i);
      String name = MibNode.oidToName(vb.getOid().getValue());
      sb.append(name).append('=');
      SnmpVar var = vb.getVar();
      int len = name.indexOf('.');
      if (len == -1) {
        len = name.length();
      }
      MibNode node = MibNode.get(name.substring(0, len));
      String mibLabel = (node == null) ? null : node.getTCLabel();
      if (_ifIndexIf != null &&
          mibLabel != null &&
          mibLabel.equals("InterfaceIndex")) {
        sb.append(_ifIndexIf.ifIndexToName(((SnmpInt) var).getValue()));
      } else if (var.getType() == SnmpVar.OBJID) {
        // OID value
        sb.append(MibNode.oidToName(((SnmpOID) var).getValue()));
      } else if (name.charAt(0) == '.') {
        // Unresolved name, show raw value
        sb.append(var);
      } else {
        MibEnum enums[] = (node == null) ? null : node.getEnums();
        if (node == null || enums == null) {
          sb.append(var);
        } else if (var.getType() == SnmpVar.INTEGER) {
          // Integer enumeration
          sb.append(MibEnum.getLabel(enums, ((SnmpInt) var).getValue()));
        } else if (var.getType() == SnmpVar.STRING) {
          // Bits in an octet string
          sb.append(SnmpString.bitsToString(((SnmpString) var).getValue(), enums));
        }
      }
      sb.append(" | ");
    }
    col[3] = sb.toString();
    _data.addElement(col);

    // Keep table sized properly.
    if (_data.size() > _Max) {
      _data.removeElementAt(0);
      if (_trapLogDialog != null) {
        _trapLogDialog._model.fireTableRowsUpdated(0, _data.size() - 1);
      }
    } else if (_trapLogDialog != null) {
      _trapLogDialog._model.fireTableRowsInserted(_data.size() - 1, _data.size() - 1);
    }
  }

  public TrapLogDialog buildDialog(JFrame parent) {
    if (_trapLogDialog == null) {
      _trapLogDialog = new TrapLogDialog(parent, _data);
    }
    return _trapLogDialog;
  }

  /**
   * Clear trap log table.
   */
  public void clear() {
    _data.clear();
    if (_trapLogDialog != null) {
      _trapLogDialog._model.fireTableDataChanged();
    }
  }

  /**
   * Determine if TrapLog has been created.
   * @return true if the TrapLog singleton exists.
   */
  public static final boolean isRunning() {
    return _Instance != null;
  }
}
