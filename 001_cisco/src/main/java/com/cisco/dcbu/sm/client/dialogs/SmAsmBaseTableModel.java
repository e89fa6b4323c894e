/*
 * Base table model that limits SNMP work to switches carrying at least one card accepted by
 * isValidCard. The peers are filtered before the inherited peer selection runs. When _asmTimeout
 * is set, that timeout is also applied to row deletions. Subclasses change these rules by
 * overriding isValidCard or by assigning _asmTimeout.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.ArrayList;

public class SmAsmBaseTableModel extends SmTableModel
{
	/**
	 * The value -1 leaves the default timeouts untouched; any other value is applied to both
	 * delete PDUs and the delete aggregate.
	 */
	protected int _asmTimeout = -1; // disabled by default

        /**
         * Keeps each peer whose switch is known and has a non-null card that passes isValidCard.
         * The break adds a peer only once, even when several of its cards qualify. Returns null
         * when no peer qualifies; otherwise the filtered array goes through the base selection.
         */
        protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers)
        {
		ArrayList ssmPeer = new ArrayList();
		for (int i=0; i<peers.length; i++){
			ClientController clientController = ClientController.getInstance();
			Switch sw = clientController.findFabricSwitchByIpAddress(peers[i].getAddress());
            if (sw != null) {
                //for each card find if ASM card present
                Card[] cards = sw.getCards();
                if (cards != null) {
                    for (int j = 0; j < cards.length; j++) {
                        if (cards[j] == null) {
                            continue;
                        }
                        if (isValidCard(sw, cards[j])) {
                            ssmPeer.add(peers[i]);
                            break;
                        }
                    }
                }
			}
		}
		
		if (ssmPeer.size() == 0){
			return null;
		}
		
		peers = (SnmpPeer[])ssmPeer.toArray(new SnmpPeer[ssmPeer.size()]);
		return super.getWrkingPeers(peers);
       	}
        
        /**
         * Subclasses override this to accept a different set of card types.
         */
        protected boolean isValidCard(Switch sw, Card card)
        {
            return card.getType() == 5 || card.getType() == 20;
        }

    /**
     * Builds the delete PDU through the base class, then changes its timeout only when _asmTimeout
     * has been set.
     */
    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN)
    {
        SnmpPDU newPdu = super.processDeleteRow(node, pdu, rowN);
		if (_asmTimeout != -1)
			newPdu.setTimeout(_asmTimeout);
		
		return newPdu;
    }

	/**
	 * Each call returns a new aggregate for delete requests, carrying _asmTimeout when it is set.
	 */
	protected SnmpAggregrate getDeleteSnmpAggregrate()
	{
		SnmpAggregrate aggregrate = new SnmpAggregrate();
		if (_asmTimeout != -1)
			aggregrate.setTimeOut(_asmTimeout);
		return aggregrate;
	}
}
