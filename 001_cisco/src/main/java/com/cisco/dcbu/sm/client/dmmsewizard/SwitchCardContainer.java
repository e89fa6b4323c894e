package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.io.Serializable;

/**
 * 
 * Switch card container.
 */
public class SwitchCardContainer implements Serializable {

    /**
     * Switch
     */
    private Switch _switch;
    /**
     * Card
     */
    private Card _card;
    
    /**
     * The constructor.
     * @param sw switch
     * @param card card
     */
    public SwitchCardContainer(Switch sw, Card card) {
        _switch = sw;
        _card = card;
    }

    /**
     * Get card.
     * @return card
     */
    public Card getCard() {
        return _card;
    }

    /**
     * Get switch.
     * @return switch
     */
    public Switch getSwitch() {
        return _switch;
    }

    /**
     * Get card description, e.g., "switch-a, Module 3 (MDS 9513 Supervisor/Module-3)".
     * 
     */
    public String toString() {
        // Both the switch and the card must be non-null here.
        StringBuffer buf = new StringBuffer(_switch.getSysName());
        buf.append(", Module ");
        buf.append(_card.getSlotId());
        buf.append(" (" + _card.getModelName() + ")");
        return buf.toString();
    }
    
    /**
     * Get detailed card description, 
     * e.g., "fabric-a, switch-b, Module 9 (MDS 9513 Supervisor/Module-3)".
     * 
     */
    public String getDetail() {
        // This is the same as toString, with the fabric name in front.
        StringBuffer buf = new StringBuffer(_switch.getFabric().toString());
        buf.append(", ");
        buf.append(_switch.getSysName());
        buf.append(", Module ");
        buf.append(_card.getSlotId());
        buf.append(" (" + _card.getModelName() + ")");
        return buf.toString();
    }


    /**
     * Check if the given switch/card container is equal to this one
     * @param o the object to be compared
     * @return true if switch/card container is eauql to this one; false otherwise
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof SwitchCardContainer) {
            SwitchCardContainer sw = (SwitchCardContainer) o;
            // Equality depends only on the primary keys of the switch and the card; all other
            // state is ignored.
            if (!sw.getSwitch().getPK().equals(getSwitch().getPK())) {
                return false;
            }

            if (!sw.getCard().getPK().equals(getCard().getPK())) {
                return false;
            }
            return (true);
        }
        return false;
    }

    /**
     * Get hash code of a switch/card conntainer.
     * 
     */
    public int hashCode() {
        // This matches equals by combining only the two primary-key hashes, so equal containers
        // always hash alike.
        return getSwitch().getPK().hashCode() + getCard().getPK().hashCode();
    }

    public Fabric getFabric() {
        return _switch.getFabric();
    }
}
