/*
 * Ethernet flavour of the link model: VLAN data and operational mode are read from and written to
 * an AbstractEthLinkBase, and the link reports itself as Ethernet rather than FC or FCoE, with its
 * typed base reference kept in step with the parent's.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.AbstractEthLinkBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;

import java.util.List;

public abstract class AbstractEthLink extends AbstractLink {
    /**
     * Same object handed to the superclass constructor, held here under its Ethernet type so VLAN
     * getters need no cast.
     */
    protected AbstractEthLinkBase _abstractEthLinkBase;

    public AbstractEthLink(AbstractEthLinkBase abstractEthLinkBase) {
        super(abstractEthLinkBase);
        _abstractEthLinkBase = abstractEthLinkBase;
    }

    public AbstractEthLinkBase getAbstractEthLinkBase() {
        return _abstractEthLinkBase;
    }

    @Override
    public void setBaseModelObject(BaseModelObject baseModelObject) {
        super.setBaseModelObject(baseModelObject);
        // Runs after the parent chain has stored the new object, so every typed reference points
        // at it; a non-Ethernet base makes this cast throw ClassCastException.
        _abstractEthLinkBase = (AbstractEthLinkBase) baseModelObject;
    }

    public int getNumVlanIds() {
        return _abstractEthLinkBase.getNumVlans();
    }

    /**
     * Generic callers that ask every link for its VSAN text get the VLAN list instead.
     */
    @Override
    public String getVsansAsString() {
        return getVlanIdsAsString();
    }

    public String getVlanIdsAsString() {
        return _abstractEthLinkBase.getVlanIdsAsString();
    }

    public List<Short> getVlanIds() {
        return _abstractEthLinkBase.getVlans();
    }

    /**
     * Get the Oper Mode for this EthLink
     * @return the operMode
     */
    public int getOperMode() {
        return _abstractEthLinkBase.getOperMode();
    }

    /**
     * @param operMode the operMode to set
     */
    public void setOperMode(int operMode) {
        _abstractEthLinkBase.setOperMode(operMode);
    }

    /**
     * Exactly one of the three type flags is true here: Ethernet.
     */
    @Override
    public boolean isFcObject() {
        return false;
    }

    @Override
    public boolean isEthObject() {
        return true;
    }

    @Override
    public boolean isFcoeObject() {
        return false;
    }
}
