/*
 * Declares the callbacks a listener implements to learn of model changes: fabrics and LANs being
 * discovered, opened, closed, removed or rediscovered; members added, removed, changed, moved or
 * purged in either; CDP seeds added or removed; single model objects created or removed; and
 * database objects purged by id. The member callbacks come in pairs that differ only in taking a
 * FabricImpl or a LanImpl, and an implementation must supply all of them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;

public interface ModelEventListenerIf
{
    // Fabric notifications
    void fabricDiscovered(FabricImpl fabric);
    void fabricOpened(FabricImpl fabric);
    void fabricClosed(FabricImpl fabric);
    /**
     * Overload that takes the fabric's key instead of the FabricImpl.
     */
    void fabricClosed(FabricPK fabricID);
    void fabricRemoved(FabricImpl fabric);
    void fabricMerged(FabricImpl fabric, FabricPK targetFabricID);
    void fabricSplit(FabricImpl fabric, FabricImpl newFabric);
    void fabricRediscovered(FabricImpl fabric);
    void fabricEmptied(FabricImpl fabric);
    
    // Fabric member notifications
    void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] modelObjects);
    /**
     * Removals and purges pass only keys, while additions pass the objects themselves.
     */
    void membersRemoved(FabricImpl fabric, PKIf[] modelObjectIDs);
    void membersChanged(FabricImpl fabric, ChangedModelObject[] changedModelObjects);
    void membersMoved(FabricImpl fabric, MovedModelObject[] movedModelObjects);
    void memberPurged(FabricImpl fabric, PKIf[] modelObjectIDs);

    // model object notifications
    void modelObjectCreated(AbstractModelObjectImpl modelObject);
    void modelObjectRemoved( AbstractModelObjectImpl modelObject);
    
    // Cdp Seed notifications
    void cdpSeedAdded(CdpSeedImpl cdpSeed);
    void cdpSeedRemoved(CdpSeedImpl cdpSeed);

    // LAN notifications
    void lanOpened(LanImpl lan);
    void lanClosed(LanImpl lan);
    /**
     * Unlike the other LAN callbacks, this one receives the seed together with the LAN.
     */
    void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan);
    void lanDiscovered(LanImpl lan);
    void lanRediscovered(LanImpl lan);
    
    // LAN member notifications
    void membersAdded(LanImpl lan, AbstractModelObjectImpl[] modelObjects);
    void membersRemoved(LanImpl lan, PKIf[] modelObjectIDs);
    void membersChanged(LanImpl lan, ChangedModelObject[] changedModelObjects);
    void membersMoved(LanImpl lan, MovedModelObject[] movedModelObjects);
    void memberPurged(LanImpl lan, PKIf[] modelObjectIDs);

    // DB object purge notification
    void dbObjectPurged(long dbId);
}
