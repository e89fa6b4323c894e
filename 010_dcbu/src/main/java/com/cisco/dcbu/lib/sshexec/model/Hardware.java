/*
 * Holds a device's hardware inventory as three lists (cards, power supplies, fans); each setter
 * stores the caller's list and each getter returns that same list.
 */
package com.cisco.dcbu.lib.sshexec.model;

import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.List;

public class Hardware {
    /**
     * All three lists stay null until their setters run, so callers must check before iterating.
     */
    protected List<Card<PKIf>> cards;
    protected List<PowerSupply<PKIf>> powerSupplies;
    /**
     * Fans use the general inventory component type, not a type of their own.
     */
    protected List<HwInventoryComponent<PKIf>> fans;

    public List<Card<PKIf>> getCards() {
        return cards;
    }

    public void setCards(List<Card<PKIf>> cards) {
        this.cards = cards;
    }

    public List<PowerSupply<PKIf>> getPowerSupplies() {
        return powerSupplies;
    }

    public void setPowerSupplies(
            List<PowerSupply<PKIf>> powerSupplies) {
        this.powerSupplies = powerSupplies;
    }

    public List<HwInventoryComponent<PKIf>> getFans() {
        return fans;
    }

    public void setFans(List<HwInventoryComponent<PKIf>> fans) {
        this.fans = fans;
    }
}
