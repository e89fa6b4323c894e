/*
 * Keeps a shared list of recently opened devices: a menu of device names, newest first, and a map
 * from each name to a four-slot array of saved login values. load fills both from a file of names,
 * and save writes the menu item texts back, one per line. record moves an existing device to the
 * top, or adds a new one and evicts the bottom item once the list holds MAX names. Choosing a menu
 * item reopens that device. setMenu must run before load or record, since both use _Menu.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class LastOpened
    implements ActionListener
{
	/**
	 * Slot positions within each String[4] stored in _Hash.
	 */
	final static int USER = 0, AUTH = 1, PRIV = 2, V3 = 3;
	final static String FILENAME = ClientCache.getLocation() + "dmlastopen.txt";
	/**
	 * Once _Hash holds 31 names, record drops the bottom menu item before adding a new device.
	 */
	final static int MAX = 31;
	static HashMap _Hash = new HashMap();
	static JMenu _Menu;
	static LastOpened _Instance;

	private LastOpened()
	{}

	static LastOpened
	getInstance()
	{
		if (_Instance == null)
			_Instance = new LastOpened();

		return _Instance;
	}

	static void
	setMenu(JMenu menu)
	{
		_Menu = menu;
		_Menu.setEnabled(false);
	}

	static JMenu
	getMenu()
	{
		return _Menu;
	}

	void
	save()
	    throws IOException
	{
		BufferedWriter bw = new BufferedWriter(new FileWriter(FILENAME));
		try
		{
			JMenuItem mi;
			// This loop assumes the menu has one item per map entry; it writes only device names,
			// not the saved login values.
			for (int i = 0, j = _Hash.size(); i < j; i++)
			{
				mi = (JMenuItem) _Menu.getMenuComponent(i);
				bw.write(mi.getText());
				bw.newLine();
			}
		}
		catch (IOException ex)
		{
			throw ex;
		}
		finally
		{
			bw.close();
		}
	}

	void
	load()
	    throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(FILENAME));
		int n = 0;
		String line = null;

		_Hash.clear();
		if (_Menu != null)
			_Menu.removeAll();

		try
		{
			while ((line = br.readLine()) != null)
			{
				// Blank lines and lines starting with '#' are skipped.
				if (line.trim().length() == 0 || line.charAt(0) == '#') continue;

				// A name loaded from the file gets all four slots null, so actionPerformed opens
				// it through openAction without saved values.
				_Hash.put(line, new String[4]);
				JMenuItem mi = new JMenuItem(line);
				mi.addActionListener(this);
				_Menu.add(mi);
				++n;
			}
		}
		catch (IOException ex)
		{
			throw ex;
		}
		finally
		{
			br.close();
		}
		br.close();

		if (n > 0)
			_Menu.setEnabled(true);
	}

	void
	record(String deviceName, String userName, String authPassword,
	       String privPassword)
	{
		JMenuItem mi = null;

		// The matching item is removed so that the insert at index 0 moves it to the top.
		if (_Hash.get(deviceName) != null)
		{
			for (int i = 0, j = _Hash.size(); i < j; i++)
			{
				mi = (JMenuItem) _Menu.getMenuComponent(i);
				if (mi.getText().equals(deviceName))
					break;
			}
			if (mi != null)
				_Menu.remove(mi);
		}
		else
		{
			if (_Hash.isEmpty())
				_Menu.setEnabled(true);
			else if (_Hash.size() == MAX)
			{
				// The oldest entry is the last menu item.
				mi = (JMenuItem) _Menu.getMenuComponent(_Hash.size() - 1);
				_Menu.remove(mi);
				_Hash.remove(mi.getText());
			}

			mi = new JMenuItem(deviceName);
			mi.addActionListener(this);
		}
		_Menu.insert(mi, 0);

		String[] last = new String[4];
		last[USER] = userName;
		last[AUTH] = authPassword;
		last[PRIV] = privPassword;
		last[V3] = (DM._UseV3) ? "T" : "F";
		_Hash.put(deviceName, last);

		_Menu.validate();
	}

	public void
	actionPerformed(ActionEvent e)
	{
		String deviceName = e.getActionCommand();
		String last[] = (String[]) _Hash.get(deviceName);
		if (last != null)
		{
			DeviceManager dm = DeviceManager.getInstance();
			dm.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try
			{
				// If a user name was saved, the device reopens with the saved values, the saved v3
				// flag and any proxy address; otherwise, or after an error, openAction is used.
				if (last[USER] != null)
				{
					DM._UseV3 = last[V3].equals("T");
					InetSocketAddress add =
					    (DM._ProxyAddress == null)
					                              ? null
					                              : new InetSocketAddress(
					                                DM._ProxyAddress,
					                                DM._ProxyPort);
					dm.open(deviceName, last[USER], last[AUTH], last[PRIV], add);
				}
				else
					dm.openAction(deviceName);
			}
			catch (Exception ex)
			{
				Util.errorMessage(dm, ex.getMessage());
				dm.openAction(deviceName);
			}
			dm.setCursor(Cursor.getDefaultCursor());
		}
	}
}
