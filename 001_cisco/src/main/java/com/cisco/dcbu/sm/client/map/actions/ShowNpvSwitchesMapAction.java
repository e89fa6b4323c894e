/*
 * Turns the display of NPV switches on or off for maps through a per-map flag. validate ticks the
 * menu checkbox from the given or selected map's flag, and actionPerformed flips that flag on the
 * selected map and repaints. displayNpvSwitches with allMaps also sets the class-wide flag. It
 * then applies the state to the default map, to every factory map and to the map at index 1 when
 * one exists; without allMaps only the selected map changes. showNpvSwitches and hideNpvSwitches
 * each set the flag and repaint under a wait cursor.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

public class ShowNpvSwitchesMapAction extends MapActionAdapter {


	public static ShowNpvSwitchesMapAction getInstance() {
		if (_Instance == null)
			_Instance = new ShowNpvSwitchesMapAction();
		return _Instance;
	}

	@Override
	public void validate(JMenuItem menuItem, TopologyGraph g) {
		// When there is neither a given nor a selected map, the menu item is left exactly as it
		// was.
		SmMap map = (g == null ? SmMap.getSelectedMap() : (SmMap) g);
		if (map != null) {
			menuItem.setEnabled(true);
			((JCheckBoxMenuItem) menuItem).setState(map.isDisplayNpvSwitches());
			return;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SmMap map = SmMap.getSelectedMap();
			// Flips the selected map's own flag only; the class-wide value set through
			// setClassDisplayNpvSwitches is untouched.
			map.setDisplayNpvSwitches(!map.isDisplayNpvSwitches());
			map.repaint();
		} finally {
			BrowserFrame.getInstance().setCursor(null);
		}
	}

	public static void displayNpvSwitches(boolean allMaps, boolean display) {
		if (allMaps) {
			SmMap.setClassDisplayNpvSwitches(display);
			displayNpvSwitches(SmMap.getInstance(), display);//always default map
			SmMap[] maps = allMaps ? MapFactory.getMaps() : null;
			if (maps != null && maps.length > 0) {
				for (int i = 0; i < maps.length; i++) {
					displayNpvSwitches(maps[i], display);
				}
			}
			// if data center map is instantiated, then refresh
			if (SmMap.hasInstance(1)) {
				SmMap dataCenterMap = SmMap.getInstance(1);
				displayNpvSwitches(dataCenterMap, display);
			}
		} else
			displayNpvSwitches(display);
	}

	private static void displayNpvSwitches(boolean display) {

		SmMap map = SmMap.getSelectedMap();
		displayNpvSwitches(map, display);
	}

	private static void displayNpvSwitches(SmMap map, boolean display) {
		if (display)
			showNpvSwitches(map);
		else
			hideNpvSwitches(map);
	}

	/**
	 * The cursor is restored in finally, so an exception from setting the flag or repainting still
	 * clears the wait cursor.
	 */
	public static void hideNpvSwitches(SmMap map) {
		try {
			BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			map.setDisplayNpvSwitches(false);
			map.repaint();
		} finally {
			BrowserFrame.getInstance().setCursor(null);
		}
	}

	public static void showNpvSwitches(SmMap map) {
		try {
			BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			map.setDisplayNpvSwitches(true);
			map.repaint();
		} finally {
			BrowserFrame.getInstance().setCursor(null);
		}
	}

	private static ShowNpvSwitchesMapAction _Instance = null;

}
