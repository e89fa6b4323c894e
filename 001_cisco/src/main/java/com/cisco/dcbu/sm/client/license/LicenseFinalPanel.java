/*
 * Runs a wizard step that installs licenses on several switches and tracks progress row by row in
 * an SNMP-backed table. Column 1 of the model holds each Switch, and the column from getStatusCol
 * holds a Status object. pollLic, pollFlashCopy and getHostId send SNMP requests to each switch's
 * peer with this panel as the callback and count them in _pending. The status text drives what is
 * shown: setStatus refreshes the table, isDone treats Success or Error text as finished, the
 * renderer colours listed rows by that text, and clicking an error cell opens it in a dialog.
 */
package com.cisco.dcbu.sm.client.license;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

public class LicenseFinalPanel extends WizardPanel implements SnmpCallbackIf
{
  static final int SELECT = 0;
  static final int SWITCH = 1;
  /**
   * Resolved once when the class loads, from the MIB node named clmHostId; getHostId asks each
   * switch for instance 0 of it.
   */
  static int[] _hostIdOid = getOids( "clmHostId" );

  int STATUS = 0;
  /**
   * Rows whose status cell the renderer colours by outcome; unlisted rows keep the table
   * background.
   */
  int _rows[];
  SnmpKTable _table;
  SnmpTableModel _model;
  Array _data;
  RadioButtonPanel _rbp;
  KTextField _user;
  JPasswordField _pass;
  JLabel[] _labels;
  JLabel _licSourceName;
  JLabel _licDestinationName;
  String _licStr;
  String _userStr;
  String _passStr;
  JScrollPane _sp;
  String _localhost;
  int _proto;
  int _timeElapsed;
  int _state;
  Timer _timer;
  /**
   * Counts SNMP requests sent; every send path increments it before calling peer.send.
   */
  int _pending;

  int _numOfSuccessInstall = 0;

  public void dispose()
  {
    _data = null;
    _model = null;
    _table = null;
    super.dispose();
  }

  public LicenseFinalPanel( String name, String msg, JWizard wiz )
  {
    super( name, msg, wiz, LicenseWizard.ICON );
  }

  public void callback( SnmpSession session, int reqid, SnmpPDU pdu,
                        boolean timedOut )
  {
  }

  /**
   * On Windows a blocked TFTP port is also reported in a dialog, while on every platform the
   * wizard status line is set.
   */
  protected void build() throws Exception
  {
    if( LicenseWizard.isWindows && ! TFTP.canStartServer() )
    {
      Util.errorMessage( BrowserFrame.getInstance(),
                         "Cannot start local TFTP server, port 69 is in use." );
    }

    if( ! TFTP.canStartServer() )
      getWizard().setStatus( "Cannot start local tftp" );
  }

  int getStatusCol()
  {
    return STATUS;
  }

  void pollLic( int row )
  {
    // Column 1 holds the Switch and getStatusCol names the Status column, the same layout
    // pollFlashCopy and findRow read.
    Switch sw = (Switch) _model.getValueAt( row, 1 );
    Status ss = (Status) _model.getValueAt( row, getStatusCol() );
    SnmpPeer peer = sw.getPeer();

    try
    {
      _pending++;
      ss.setStatus( "Polling install license" );
      // Sends the poll PDU stored on the row's Status beforehand, with this panel as the callback.
      peer.send( ss.getPollPdu(), this );
    }
    catch( SnmpException ex )
    {
    }
  }

  boolean isDone( int row )
  {
    Status ss = (Status) _model.getValueAt( row, getStatusCol() );
    return ss.isDone();
  }
 static String escapify( String in )
  {
    // Surround in escaped quotes if there is a space in the string,
    // and double every backslash.

    StringBuffer ret = new StringBuffer();
    // For example a b\c becomes "\"a b\\c\"", while x\y, which has no space, becomes x\\y.
    boolean quote = (in.indexOf( ' ' ) != -1);

    if( quote )
      ret.append( "\"\\\"" );

    for( int ii = 0; ii < in.length(); ii++ )
    {
      char c = in.charAt( ii );
      if( c == '\\' )
        ret.append( "\\\\" );
      else
        ret.append( c );
    }

    if( quote )
      ret.append( "\\\"\"" );
    return ret.toString();
  }

  static String getPath( SnmpPeer p, String file )
  {
    String path = null;
    // A separator is added only when the cache location lacks one, so /cache and /cache/ both give
    // /cache/licenses.
    if( ! ClientCache.getLocation().endsWith( File.separator ) )
      path = ClientCache.getLocation() + File.separator + "licenses";
    else
      path = ClientCache.getLocation() + "licenses";

    // New directory
    File f = new File( path );

    // Create it
    f.mkdir();

    // Add usual filename at the end
    if( p != null )
      path += File.separator + p.toString() + "_" + file;
    else
      path += File.separator + "<switch>_<pak>.lic";

    return path;
  }

  class MyStatusRenderer extends BorderCellRenderer
  {
    public Component getTableCellRendererComponent( JTable table, Object obj,
        boolean isSelected, boolean hasFocus, int row, int column )
    {
      if( obj != null )
      {
        boolean err = false;

        // Colouring applies only to rows listed in _rows: Success text gives light green, and text
        // starting with Error after trimming gives pink.
        if( _rows != null )
        {
          for( int ii = 0; ii < _rows.length; ii++ )
            err = err || _rows[ ii ] == row;
        }

        if( err )
        {
          String str = obj.toString();
          if( str.startsWith( "Success" ) )
          {
            setBackground( new Color( 128, 255, 128 ) );
          }
          else if( str.trim().startsWith( "Error" ) )
          {
            setBackground( Color.pink );
          }
          else
            setBackground( table.getBackground() );
        }
        else
          setBackground( table.getBackground() );
      }
      else
        setBackground( table.getBackground() );

      return super.getTableCellRendererComponent( table, obj, isSelected,
                                                  hasFocus, row, column );
    }
  }

/**
 * This is an inner class, not a static one, because setStatus refreshes the enclosing panel's
 * _model; toString supplies the text shown in the cell.
 */
class Status {

  SnmpInt _spinLock;
  SnmpPDU _pollPdu;
  String _status;
  boolean _inProgress = true;

  Status( String s )
  {
    _status = s;
  }

  void setStatus( String s )
  {
    _status = s;
    // Fires a full data-changed event, so every row repaints on each status update.
    _model.fireTableDataChanged();
  }

  void setPollPdu( SnmpPDU pdu )
  {
    _pollPdu = pdu;
  }

  SnmpPDU getPollPdu()
  {
    return _pollPdu;
  }

  void setSpinLock( SnmpInt si )
  {
    _spinLock = si;
  }

  SnmpInt getSpinLock()
  {
    return _spinLock;
  }

  boolean inProgress()
  {
    return _inProgress;
  }

  void setInProgress( boolean flag )
  {
    _inProgress = flag;
  }

  boolean isDone()
  {
    // Finished means the text starts with Success or Error; polling messages and any other text
    // count as still running.
    return isSuccess() || isError();
  }

  boolean isSuccess()
  {
    return _status.startsWith( "Success" );
  }

  boolean isError()
  {
    return _status.startsWith( "Error" );
  }

  public String toString()
  {
    return _status;
  }
}

  static int random()
  {
    // Math.random() lies in [0,1), so the product truncates to 0 through 214748363, and the result
    // is 1 through 214748364, never zero.
    return (int) (Math.random() * 214748364.0) + 1;
  }

  void pollFlashCopy( int row )
  {
    Switch sw = (Switch) _model.getValueAt( row, 1 );
    Status ss = (Status) _model.getValueAt( row, getStatusCol() );
    SnmpPeer peer = sw.getPeer();

    try
    {
      _pending++;
      ss.setStatus( "Polling flash copy" );
      peer.send( ss.getPollPdu(), this );
    }
    catch( SnmpException ex )
    {
    }
  }

  int findRow( SnmpPeer peer )
  {
    // The switch is found by the peer's address and then matched by identity against column 1,
    // giving the row index, or -1 with an error logged.
    Switch sw = ClientController.findFabricSwitchByIpAddress(
        peer.getAddress() );
    if( sw != null )
    {
      for( int ii = 0; ii < _table.getRowCount(); ii++ )
      {
        Switch tsw = (Switch) _model.getValueAt( ii, 1 );
        if( sw == tsw )
        {
          return ii;
        }
      }
    }

    DefaultLogger._DefLogger.error(
        "License Install Error - no switch for peer " + peer );
    return -1;
  }

  void getHostId()
  {
    for( int ii = 0; ii < _table.getRowCount(); ii++ )
    {
      // 0xA0 is the SNMP GetRequest PDU type
      SnmpPDU pdu = new SnmpPDU( (byte) 0xA0, new VarBindList() );
      // Each row gets its own GetRequest, sent to that row's switch.
      Switch sw = (Switch)(_table.getValueAt( ii, 1 ));
      SnmpPeer peer = sw.getPeer();
      pdu.addVar( new SnmpOID( _hostIdOid, 0 ) );

      try
      {
        _pending++;
        peer.send( pdu, this );
      }
      catch( SnmpException ex )
      {
      }
    }
  }

  static int[] getOids( String str )
  {
    // Return the oid of the specified MIB node.

    return MibNode.get( str ).getOid();
  }

  class TableMouseListener extends MouseInputAdapter
  {
    public void mouseClicked( MouseEvent e )
    {
      Point p = e.getPoint();
      SnmpKTable t = (SnmpKTable) e.getSource();
      TableModel tm = t.getModel();
      int row = t.rowAtPoint( p );
      int col = t.columnAtPoint( p );

      // SELECT and the default status column are both 0, so the status branch is tested first and
      // wins unless getStatusCol returns another column.
      if( col == getStatusCol() )
      {
        String str = ((Status) tm.getValueAt( row, col ))._status;
        // Only error text opens a dialog, which shows the full status string.
        if( str.length() > 0 && str.trim().startsWith( "Error" ) )
          Util.errorMessage( BrowserFrame.getInstance(), str );
      }
      else if( col == SELECT )
      {
        BrowserFrame.getDataView().displayTable();
      }
    }
  }
}
