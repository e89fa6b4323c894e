package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;

import java.util.ArrayList;

//
// Holds the details captured when a switch is put into an enclosure.
//
// It holds:
// 1. Fabric: An instance of Fabric that the switch belongs to.
// 2. EndPort: An instance of an EndPort that represents the switch
//             connected to an enclosure.
// 3. String : The name of the enclosure
//
// A switch may have more than one "enclosure-switch" pair, so endPorts and
// encNames act as parallel lists: entries with the same index belong together.
//
class EnclosureChangeDetailHolder 
{
    Fabric fab = null;
    ArrayList<EndPort> endPorts = new ArrayList<EndPort>();
    ArrayList<String> encNames = new ArrayList<String>();

    /**
     * Starts with one enclosure-switch pair at index 0.
     */
    public EnclosureChangeDetailHolder(Fabric fab, EndPort endport, String encName) {
	this.fab = fab;
	endPorts.add(endport);
	encNames.add(encName);
    }

    /**
     * Appends to both lists together so their indexes stay aligned.
     */
    public void addToList(EndPort endport, String encName) {
	endPorts.add(endport);  
	encNames.add(encName);  
    }

}
