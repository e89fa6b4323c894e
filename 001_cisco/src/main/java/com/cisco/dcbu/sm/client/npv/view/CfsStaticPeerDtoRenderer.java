/*
 * Table cell renderer that shows a CFS static peer as the text form of its IP address; a peer
 * without an address shows an empty cell.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.common.dto.CfsStaticPeerDto;

import java.net.InetAddress;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a CFS static peer by its IP address.
 */
public class CfsStaticPeerDtoRenderer extends DefaultTableCellRenderer {

	@Override
	protected void setValue(Object value) {
		if (value instanceof CfsStaticPeerDto) {
			InetAddress address = ((CfsStaticPeerDto) value).getAddress();
			super.setValue(address == null ? "" : address.getHostAddress());
		} else {
			// Any other value keeps the default rendering.
			super.setValue(value);
		}
	}
}
