/*
 * Panel that stores references to the map's layout, refresh, SAN, end-device and VSAN buttons
 * through plain getters and setters; the setters only store a button and do not add it to the
 * panel.
 */
package com.cisco.dcbu.sm.client.map;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MapToolPanel extends javax.swing.JPanel {

	private JButton _layoutButton = null;
	private JButton _refreshButton = null;
	private JButton _sanButton = null;
	// This Button serves for both Show/Hide EndDevices
	private JButton _showHideEndDevicesButton = null;  
	private JButton _dimHideVsanButton = null;

	public MapToolPanel() {
		super();
	}

	public JButton getLayoutButton() {
		return _layoutButton;
	}

	public JButton getRefreshButton() {
		return _refreshButton;
	}

	public JButton getSanButton() {
		return _sanButton;
	}

	public JButton getShowHideEndDevicesButton() {
		return _showHideEndDevicesButton;
	}

	public JButton getDimHideVsanButton() {
		return _dimHideVsanButton;
	}

	public void setLayoutButton(JButton layoutButton) {
		this._layoutButton = layoutButton;
	}

	public void setRefreshButton(JButton refreshButton) {
		this._refreshButton = refreshButton;
	}

	public void setSanButton(JButton sanButton) {
		this._sanButton = sanButton;
	}

	public void setShowHideEndDevicesButton(JButton hideEndDevicesButton) {
		this._showHideEndDevicesButton = hideEndDevicesButton;
	}

	public void setDimHideVsanButton(JButton hideVsanButton) {
		this._dimHideVsanButton = hideVsanButton;
	}

	/**
	 * Takes the button out of this panel's children but leaves the field set, so the getter still
	 * returns it; the end-device remover below works the same way.
	 */
	public void removeDimHideVsanButton() {
		remove(_dimHideVsanButton);
	}

	public void removeShowHideEndDevicesButton() {
		remove(_showHideEndDevicesButton);
	}

}
