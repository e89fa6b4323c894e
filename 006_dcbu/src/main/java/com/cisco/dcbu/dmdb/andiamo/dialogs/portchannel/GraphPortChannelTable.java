/*
 * Shows a bar graph of port-channel interfaces whose rows are the ifIndex values PortChooser
 * fetches for interface type 7. The fetched list is cached in _interfaces, and an empty list makes
 * getNumObjects fetch it again. get rebuilds the rows through preGet, adds FICON port addresses
 * when FICON is enabled, then hands off to the base get. The "Update" button, handled as 'U',
 * clears the cache and re-reads everything. It also sets _isRepack, so the next callback resizes
 * the table once.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

/** Port Channel Bar Graph support */
public class GraphPortChannelTable extends GraphTable
{
	/**
	 * An empty array means "not fetched yet"; getNumObjects refetches until it is non-empty.
	 */
	int[] _interfaces = new int[]{};
	boolean _isRepack = false;

	public GraphPortChannelTable( String[] vars )
	{
		super( vars );
	}
	protected Array getButtons()
	{
		Array btns = super.getButtons();
		btns.insertElementAt( "Update", 0 );
		return btns;
	}
	protected void updateAll( long upTime )
	{
		super.updateAll( upTime );
		// Update is enabled only when the selected poll interval is 0.
		enableButton( 'U', (MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0) );
	}	
	protected int getNumObjects()
	{
		// A failed fetch is only logged, leaving the list as it was; a null list yields zero rows.
		if ( _interfaces == null || _interfaces.length == 0 ) {
			try {
				_interfaces = PortChooser.fetchInterfaces(
					getPeer(), getInterfaceType(), Discover.getRoot() );
			} catch (SnmpException ex) {
                DefaultLogger._DefLogger.debug(
                    "GraphPortChannel, failed to get interfaces :" +
                    ex.getMessage());
			}
		}
		if ( _interfaces == null ) {
			return 0;
		}

		return _interfaces.length;
	}
	protected int[] getMultipleIndex( int row )
	{
		int[] index = new int[1];
			
		// With a single interface every row maps to element 0; otherwise the row number indexes
		// the list directly.
		index[0] = _interfaces[ _interfaces.length > 1 ? row : 0 ];
		return index;
	}
	protected void get()
	{
		// for the Fibre Channel port channels, include the FICon port address
		// mapped to the ifIndex in parenthesis
		preGet();

		boolean isFiconEnabled =
			FiconPortByIfIndexCache.getInstance( getPeer() ).getIsFiconEnabled();
		if ( isFiconEnabled ) {
			StringBuffer sb;
			int ficonPort;
			for ( int i = 0; i < getNumObjects(); i++ ) {
				Object[] row = (Object[]) (Object[]) _data.elementAt( i );
				sb = new StringBuffer();
				ficonPort = FiconPortByIfIndexCache.getInstance( getPeer() ).
					getFiconPort( getMultipleIndex(i)[0] );
				// A port of -1 means no FICON mapping, so the name gets no " (port)" suffix.
				if ( ficonPort != -1 ) {
					sb.append( " (" );
					sb.append( SnmpFiconPort.toString( ficonPort ) );
					sb.append( ")" );
				}
				row[0] = Discover.getRoot().ifIndexToName(getMultipleIndex(i)[0]) +
					sb.toString(); 
			}
		}
		// The base get runs after column 0 is final, so polling uses the rebuilt rows.
		super.get();
	}
	protected void preGet()
	{
		// Builds one row per interface with its name in column 0, then reallocates every
		// statistics array as rows × variables, discarding earlier values.
		Array data = new Array();

		for ( int i = 0; i < getNumObjects(); i++ ) {
			Object[] row = new Object[ _vars.length+1 ];
			row[0] = Discover.getRoot().ifIndexToName( getMultipleIndex(i)[0] );
			data.addElement( row );
		}
		_data = data;
		_model.setData( _data );
		_absolutes = new SnmpVar[_data.size()][_vars.length];
		_cumulatives = new long[_data.size()][_vars.length];
		_minimums = new long[_data.size()][_vars.length];
		_maximums = new long[_data.size()][_vars.length];
		_lastValues = new long[_data.size()][_vars.length];
		_scrollPane.setPreferredSize( _table.calcPreferredSize() );

		// With no interfaces the table is resized and repainted here; wider than 1008 pixels turns
		// off column auto-resizing.
		if ( _interfaces == null || _interfaces.length == 0 ) {
			// need to do a redraw 
			Dimension d = _table.calcPreferredSize();
			_scrollPane.setPreferredSize( d );
			if (  d.width > 1008 ) {
				_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
			}
			_table.getTableHeader().resizeAndRepaint();
			((KTableModel)_table.getModel()).fireTableDataChanged();
		}
	}
	int getInterfaceType()
	{
		return 7;
	}
	public void callback( SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut )
	{
		super.callback( session, reqid, pdu, timedOut );
		// The resize is one-shot: the flag is cleared so only the first callback after Update
		// repacks.
		if ( _isRepack ) {
			_isRepack = false;

			Dimension d = _table.calcPreferredSize();
			_scrollPane.setPreferredSize( d );
			if ( d.width > 1008 ) {
				_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
			}
			_table.getTableHeader().resizeAndRepaint();
			((KTableModel)_table.getModel()).fireTableDataChanged();
		}
	}

	protected void doIt( char ch, ActionEvent e )
		throws Exception
	{
		if ( ch == 'U' ) {
			// The flag is set and the cache cleared before get, so get refetches interfaces and
			// the next callback resizes for the new row count.
			_isRepack = true;
			resetTable();
			_pollVbl = null;
			_interfaces = new int[]{};
			get();
			// A positive interval (re)starts the timer at that period; zero stops polling.
			int mSecs = MS_INTERVALS[_pollInterval.getSelectedIndex()];
			_isPolling = mSecs > 0;
			if ( _statusTimer != null ) {
				if ( _isPolling ) {
					_statusTimer.setInitialDelay( mSecs );
					_statusTimer.setDelay( mSecs );
					if ( _statusTimer.isRunning() ) {
						_statusTimer.restart();
					} else {
						_statusTimer.start();
					}
				} else {
					_statusTimer.stop();
				}
			}
		} else {
			// For 'i' the Update button is re-evaluated from the current interval before the base
			// handler runs.
			if ( ch == 'i' ) {
				getButton( 'U' ).setEnabled(
					(MS_INTERVALS[_pollInterval.getSelectedIndex()] == 0) );
			}
			super.doIt( ch, e );
		}
	}
}
