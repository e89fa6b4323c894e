package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table model for the CFS static peers. Each row shows the NPV device found in the fabric, the peer and its status.
 * 
 */
public class CFSStaticTableModel extends KTableModel
	{
	/**
	 * Set to false by setData(List) and to true by addData with at least one peer, by
	 * removeSelectedData with a non-empty selection, and by removeAll.
	 */
	boolean modified = false;

	public enum Column
		{
		NpvDevice, IPAddress, Status
		}

	List<Switch>				_switches		= new ArrayList<Switch>();
	/**
	 * Kept parallel to _switches: index i in both lists refers to the same peer, so entries are
	 * always added and removed in pairs.
	 */
	List<CfsStaticPeerDto>	_switchIps	= new ArrayList<CfsStaticPeerDto>();

	public CFSStaticTableModel(List<CfsStaticPeerDto> switchIPs)
		{
		super();
		setHeaders(new String[] { "NPV Device", "IP Address", "Status" });

		// Calls the List overload below, so a null list gives an empty table and the new model
		// starts unmodified.
		this.setData(switchIPs);
		}

	/**
	 * The data that can be shown. Replaces all rows with one row per peer.
	 * 
	 * @param switchIPs
	 */
	public synchronized void setData(List<CfsStaticPeerDto> switchIPs)
		{
		// A null list is treated as empty.
		if (switchIPs == null)
			{
			switchIPs = new ArrayList<CfsStaticPeerDto>();
			}
		_switchIps.clear();
		_switches.clear();

		// Now go through ipAddress list and create rows for the UI model
		Array data = new Array();
		// Installed before the loop; the rows below are appended to this same Array.
		this.setData(data);

		// The fabric is used only inside the loop, so an empty list never touches it.
		Fabric currentFabric = ClientController.getInstance().getFabric();
		for (CfsStaticPeerDto next : switchIPs)
			{
			InetAddress nextAddress = next.getAddress();

			// The Switch from the fabric
			Switch nextSwitch = currentFabric.findSwitchByIpAddress(nextAddress);
			// A null switch is stored too, so _switches stays aligned with _switchIps.
			_switches.add(nextSwitch);

			// The IP address
			_switchIps.add(next);

			// Add the information to the row of data for the table
			Object row[] = new Object[Column.values().length + 1];

			// The row has one slot more than there are columns; the extra slot stays null.
			row[Column.NpvDevice.ordinal()] = nextSwitch;
			row[Column.IPAddress.ordinal()] = next;

			// Peers whose address matches no switch in the fabric get a fixed text in place of
			// their discovery status.
			row[Column.Status.ordinal()] = (nextSwitch != null ? next.getDiscoveryStatusString() : "Switch Not Found In Fabric");
			data.addElement(row);
			}
		// A freshly loaded list counts as unchanged.
		modified = false;
		this.fireTableDataChanged();
		}

	public boolean wasModified()
		{
		return modified;
		}

	/**
	 * Add more data.
	 * 
	 * The data will consist of a list of peers. We will create a row for each peer in the table.
	 * 
	 * @param switchIps
	 */
	public synchronized void addData(List<CfsStaticPeerDto> switchIps)
		{
		// Appends to the rows already in the table rather than replacing them.
		Array data = getData();

		Fabric currentFabric = ClientController.getInstance().getFabric();
		for (CfsStaticPeerDto next : switchIps)
			{
			// The Switch from the fabric
			Switch nextSwitch = currentFabric.findSwitchByIpAddress(next.getAddress());
			_switches.add(nextSwitch);

			// The IP address we are adding.
			_switchIps.add(next);

			// Add the information to the row of data for the table
			Object row[] = new Object[Column.values().length + 1];

			row[Column.NpvDevice.ordinal()] = nextSwitch;
			row[Column.IPAddress.ordinal()] = next;

			// New rows show a pending text instead of a discovery status.
			row[Column.Status.ordinal()] = (nextSwitch != null ? "To Be Added" : "Not In Fabric");
			data.addElement(row);

			// Set inside the loop, so an empty list leaves the flag unchanged.
			modified = true;
			}

		this.fireTableDataChanged();
		}

	public synchronized List<Switch> getSwitches()
		{
		List<Switch> switches = new ArrayList<Switch>();

		// Read from the table rows, so entries are null for peers not found in the fabric.
		Array data = getData();
		for (int index = 0; index < data.size(); index++)
			{
			Object row[] = (Object[]) data.elementAt(index);
			switches.add((Switch) row[Column.NpvDevice.ordinal()]);
			}

		return switches;
		}

	public synchronized List<CfsStaticPeerDto> getPeers()
		{
		List<CfsStaticPeerDto> addresses = new ArrayList<CfsStaticPeerDto>();

		Array data = getData();
		for (int index = 0; index < data.size(); index++)
			{
			Object row[] = (Object[]) data.elementAt(index);
			addresses.add((CfsStaticPeerDto) row[Column.IPAddress.ordinal()]);
			}

		return addresses;
		}

	/**
	 * Return the objects that are SELECTED. This removes neither the rows from the table nor the underlying objects.
	 * 
	 * @param rows
	 * @return
	 */
	public synchronized List<CfsStaticPeerDto> getObjectsFor(int[] rows)
		{
		ArrayList<CfsStaticPeerDto> requestedElements = new ArrayList<CfsStaticPeerDto>();

		if (rows == null)
			{
			return requestedElements;
			}

		Array data = getData();
		// Sorts the caller's array in place; results come back highest row first.
		Arrays.sort(rows);

		// Process the rows from end to start, highest row in the table first.
		for (int i = rows.length - 1; i >= 0; i--)
			{
			Object row[] = (Object[]) data.elementAt(rows[i]);

			int index = _switchIps.lastIndexOf(row[Column.IPAddress.ordinal()]);
			// Only peers still held in _switchIps are returned.
			if (index != -1)
				{
				requestedElements.add((CfsStaticPeerDto) row[Column.IPAddress.ordinal()]);
				}
			}

		return requestedElements;
		}

	/**
	 * Similar to getObjectsFor, but it removes the objects from the list. No elements can be added to any data structure while we are removing elements
	 * from it.
	 * 
	 * @param rows
	 * @return
	 */
	public synchronized List<CfsStaticPeerDto> removeSelectedData(int[] rows)
		{
		ArrayList<CfsStaticPeerDto> removedElements = new ArrayList<CfsStaticPeerDto>();

		if (rows == null)
			{
			return removedElements;
			}

		Array data = getData();
		// Sorts the caller's array in place.
		Arrays.sort(rows);

		// Process the rows from end to start. This way if some can be removed
		// and some cannot, then the places of the rows will not be affected when
		// removed, because we start with the highest row in the table.
		for (int i = rows.length - 1; i >= 0; i--)
			{
			Object row[] = (Object[]) data.elementAt(rows[i]);

			int index = _switchIps.lastIndexOf(row[Column.IPAddress.ordinal()]);
			if (index != -1)
				{
				_switches.remove(index);
				_switchIps.remove(index);
				removedElements.add((CfsStaticPeerDto) row[Column.IPAddress.ordinal()]);

				// Removing the highest row first keeps the indexes of lower selected rows valid.
				data.removeElementAt(rows[i]);
				}

				modified = true;
			}

		this.fireTableDataChanged();

		return removedElements;
		}

	public synchronized void removeAll()
		{
		this._switchIps = new ArrayList<CfsStaticPeerDto>();
		this._switches = new ArrayList<Switch>();
		Array data = new Array();
		// Passes an Array, so this calls the inherited overload, not setData(List), and the flag
		// below stays true.
		setData(data);
		modified = true;
		this.fireTableDataChanged();
		}
	
	}
