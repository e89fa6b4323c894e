/*
 * Gathers, for each switch in one VSAN of the current fabric, its domain ID there, its qualifying
 * port names and the matching port WWNs, one SwitchVO per switch. Each card is walked port by
 * port, and slot and port are turned into an ifIndex and from that into a name and a WWN.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.ArrayList;

public class SwitchInfo {
	
    public ArrayList getSwitchPorts( int vsanId ) throws Exception {
           
    	/*
         * the returned arraylist of SwitchVO objects.
         */
        ArrayList switchInfoList = new ArrayList();
        // Util.getVSAN returns null both when the fabric cannot be read and when no VSAN has this
        // id; either case ends in the exception below.
        Vsan vsan = Util.getVSAN( vsanId );

        if( vsan == null ) {
            log(" Could not find VSAN with id : " + vsanId);
            throw new Exception("A VSAN with id : " + vsanId + " , does not exist.");
        }

        Switch[] sws = vsan.getSwitches();

        if( sws == null || sws.length <= 0 )
            return switchInfoList;

        for( int i = 0; i < sws.length; i++ ) {
            Switch sw = sws[i];
            int domainId = sw.getDomainId( vsan.getId() );
            ArrayList switchPorts = new ArrayList();
            ArrayList intWWNs = new ArrayList();
            
            Card[] cards = sw.getCards();

            // A switch without a card array gets no SwitchVO, while one with cards but no
            // qualifying ports still gets one with empty lists.
            if( cards == null )
                continue;
            
            for( int ii = 0; ii < cards.length; ii++ ) {
                Card card = cards[ii];

                String intNamePrefix = "";
                if (card == null)
                	continue;

                int noOfPorts = card.getNumPorts();
                int gigiPorts = card.getNumGigEPorts();
                int fcPorts = noOfPorts - gigiPorts;
               
                if( card.getIfType() == 2 )
                    intNamePrefix = "gigE";
                else if( card.getIfType() == 26 )
                    intNamePrefix = "eth";
                else
                    intNamePrefix = "fc";

                // With 16 ports of which 4 are GigE, fcPorts is 12, so index 12 maps to port 1 and
                // index 15 maps to port 4.
                for( int iii = 0; iii < noOfPorts; iii++ ) {
                    // ports beyond the FC ports are numbered from 1 again
                    int ifindex = sw.nameToIfIndex(card.getSlotId(), ( ( iii + 1 > fcPorts ) ? ( iii + 1 - fcPorts ) : ( iii + 1 ) ), card.getIfType(iii + 1) );
                    // Only type 1 interfaces are kept; the name and the WWN are added together, so
                    // both lists stay index-aligned.
                    if (sw.getType(ifindex) == 1) {
                        String ifName = sw.ifIndexToName(ifindex);
                        switchPorts.add(ifName);
                        
                        // Built from the zero-based slot, the raw position iii+1 and the switch
                        // WWN; a text form starting with "Cisco" is replaced by a hex form.
                        Wwn ifWwn = new Wwn( IfIndexUtil.ifIndex2wwn( card.getSlotId()-1, iii+1, sw.getWwn().getValue() ) );
                        String wwnName = ifWwn.toString();
                        if (wwnName.startsWith("Cisco")) {
                        	wwnName =  SnmpString.toHexString(sw.ifIndex2wwn(ifindex, sw.getWwn().getValue()));
                        }
                        intWWNs.add(wwnName.trim());
                    }
                }
            }

            SwitchVO swVO = new SwitchVO();
            swVO.setSwitchName( sw.getName() );
            swVO.setDomainId( domainId );
            swVO.setSwitchPorts( switchPorts );
            swVO.setPortWWNs( intWWNs );
            switchInfoList.add( swVO );
        }
        return switchInfoList;       
    }
    
    private void log(String msg) {
   		 DefaultLogger._DefLogger.debug(msg);
    }
    
	public static void main(String[] args) {	
		try {   
	        (new SwitchInfo()).getSwitchPorts(1);
	     } catch (Exception e) {
	    	 DefaultLogger._DefLogger.error(e.getMessage());
	     }
	}
}
