/*
 * Feature-control table model that keeps only N5K switches among the working peers, then hands
 * that reduced list to the feature-control peer selection.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmFCoENPVFeatureControlTableModel extends SmFeatureControlTableModel {
	private static final long serialVersionUID = 1L;
	private boolean _isCore; 
	
	
	public SmFCoENPVFeatureControlTableModel( int[][] ownerIndcies ) {
		super( ownerIndcies, 3000 );
	}


	protected SnmpPeer[] getWrkingPeers( SnmpPeer[] peers ) {
		SnmpPeer[] wkPeers = super.getWrkingPeers( peers );
		ArrayList<SnmpPeer> peersValid = new ArrayList<SnmpPeer>( wkPeers.length );

		// only N5K switches take part
		for( int i=0; i<wkPeers.length; i++ ) {
			Switch sw = ClientController.findFabricSwitchByIpAddress( wkPeers[i].getAddress() );

			if ( sw.isN5K() ) {
				peersValid.add( wkPeers[i] );
			}
		}

		// The N5K-only list is stored in the inherited field before the feature-control selection,
		// so that field no longer holds the non-N5K peers.
		_wrkingPeers = peersValid.toArray( new SnmpPeer[peersValid.size()] );

		return getFeatureCtrlPeers( _wrkingPeers );
	}
}
