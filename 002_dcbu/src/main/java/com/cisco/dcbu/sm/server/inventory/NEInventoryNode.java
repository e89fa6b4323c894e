/*
 * Keeps the inventory of one switch and hands the hardware and license bookkeeping to child nodes.
 * The switch key passed to the constructor is the key each child is built with. Create methods
 * build a missing child through a synchronized factory, so the child exists from the first write
 * on. Read, find and delete methods first test the child field and answer null, zero, false or an
 * empty immutable collection when nothing has been recorded yet. Lookups by physical index branch
 * on whether the index belongs to a FEX and go to the FEX-specific stores when it does.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * E is the switch key type. The child fields are written only inside the synchronized create
 * methods, while the read, find and delete methods test them without taking the lock.
 */
class NEInventoryNode<E extends PKIf> extends InventoryTreeNode<E> {
    /**
     * Holds cards, fans, power supplies, the chassis and their FEX counterparts; stays null until
     * the first hardware create call.
     */
    private HardwareNode<E> _hwNode;
    /**
     * Built only by createSoftwareNode, which casts the key to WwnKey, so it can only be built
     * when E is a WwnKey; any other key type throws ClassCastException there.
     */
    private SoftwareNode _swNode;
    /**
     * Stays null until createLicense is first called.
     */
    private LicenseNode<E> _licNode;
    /**
     * Stored and returned exactly as given; null until setWorker is called.
     */
    private SwitchInventoryWorkerIf _worker;

    /**
     * The superclass keeps the key as _swPK, which each factory below passes on to the child node
     * it builds.
     */
    NEInventoryNode(E swPK) {
        super(swPK);
    }

    /**
     * Returns the existing hardware node or builds it once; the lock keeps two first-time create
     * calls from each building a node, which would leave one caller's entries in a node that gets
     * replaced.
     */
    private synchronized HardwareNode<E> createHardwareNode() {
        if (_hwNode == null) {
            _hwNode = new HardwareNode<E>(_swPK);
        }

        return _hwNode;
    }

    /**
     * The cast runs only when the node is first built; later calls return the cached node without
     * casting.
     */
    private synchronized SoftwareNode createSoftwareNode() {
        if (_swNode == null) {
            _swNode = new SoftwareNode((WwnKey) _swPK);
        }

        return _swNode;
    }

    /**
     * Same build-once pattern as the hardware node, guarded by the same instance lock.
     */
    private synchronized LicenseNode<E> createLicenseNode() {
        if (_licNode == null) {
            _licNode = new LicenseNode<E>(_swPK);
        }

        return _licNode;
    }

    SwitchInventoryWorkerIf getWorker() {
        return _worker;
    }

    void setWorker(SwitchInventoryWorkerIf worker) {
        this._worker = worker;
    }

    // Interaction with Hardware Node
    Card<E> createCard(int slot, int phyIndex, int[] vendorType, String name, String hwRev, String fwRev, String swRev, String serialNum,
            String model, String mfg, String assetId, int adminStatus, int operStatus, String statusDescr, String resetReason, long changeTime,
            int powerAdminStatus, int powerOperStatus, int current, int dmmState, int ioaState, int seState, int santapState) {
        // Unlike the find and delete methods, this call builds the hardware node if needed, so the
        // first card recorded brings the hardware subtree into being.
        return createHardwareNode().createCard(slot, phyIndex, vendorType, name, hwRev, fwRev, swRev, serialNum, model, mfg, assetId,
                adminStatus, operStatus, statusDescr, resetReason, changeTime, powerAdminStatus, powerOperStatus, current, dmmState, ioaState,
                seState, santapState);
    }

    /**
     * Returns the removed card, or null when the slot is empty or no hardware has been recorded
     * yet.
     */
    Card<E> deleteCard(int slotId) {
        return _hwNode != null ? _hwNode.deleteCard(slotId) : null;
    }

    void deleteCards() {
        if (_hwNode != null) {
            _hwNode.deleteCards();
        }
    }

    /**
     * Zero when no hardware node exists, so an unpolled switch reports no cards instead of
     * failing.
     */
    int getNumCards() {
        return _hwNode != null ? _hwNode.getNumCards() : 0;
    }

    List<Card<E>> getCards() {
        // The empty list is immutable, so callers must not add to the result when no hardware is
        // present.
        return _hwNode != null ? _hwNode.getCards() : Collections.<Card<E>> emptyList();
    }

    Set<Integer> getCardSlotIds() {
        return _hwNode != null ? _hwNode.getCardSlotIds() : Collections.<Integer> emptySet();
    }

    Card<E> findCard(int slot) {
        return _hwNode != null ? _hwNode.findCard(slot) : null;
    }

    Card<E> findCardByPhysicalIndex(int phyIndex) {
        // FEX indexes are kept in a separate FEX card store, so a FEX index never reaches the
        // slot-based card lookup below.
        if (NexusEntityMibHelper.isFexPhyIndex(phyIndex)) {
            return _hwNode != null ? _hwNode.findFexCard(phyIndex) : null;
        }

        return _hwNode != null ? _hwNode.findCardByPhysicalIndex(phyIndex) : null;
    }

    List<Card<E>> findSSMCards() {
        return _hwNode != null ? _hwNode.findSSMCards() : Collections.<Card<E>> emptyList();
    }

    /**
     * Looks for an SME capable card inserted in the switch
     * 
     * @return All the cards that are SME capable
     */
    List<Card<E>> findSMECapableCards() {
        return _hwNode != null ? _hwNode.findSMECapableCards() : Collections.<Card<E>> emptyList();
    }

    /**
     * Looks for an IOA capable card inserted in the switch
     * 
     * @return All the cards that are IOA capable
     */
    List<Card<E>> findIOACapableCards() {
        return _hwNode != null ? _hwNode.findIOACapableCards() : Collections.<Card<E>> emptyList();
    }

    /**
     * Look for IPS card inserted in the switch
     * 
     * @return true if found false otherwise
     */
    boolean hasIPSCard() {
        // Answers false when no hardware has been recorded, the same as when hardware exists but
        // has no IPS card.
        return _hwNode != null ? _hwNode.hasIPSCard() : false;
    }

    boolean hasSMECard() {
        return _hwNode != null ? _hwNode.hasSMECard() : false;
    }

    /**
     * Checks if the switch has an ILC module.
     */
    public boolean hasILC() {
        return _hwNode != null ? _hwNode.hasILC() : false;
    }

    /**
     * Checks if the switch having dual supervisor.
     */
    public boolean hasDualSup() {
        return _hwNode != null ? _hwNode.hasDualSup() : false;
    }

    HwInventoryComponent<E> createHwComponent(int phyIndex, String name, int[] vendorType, int hwType, int relPos, String hwRev, String fwRev,
            String swRev, String serialNum, String mfg, String modelName, String assetId, String status, String secSerialNum) {
        // Turns the raw entity class code into a type; a code matching none of the four branches
        // leaves comp null, and null is returned.
        HwInventoryType type = HwInventoryType.getType(hwType);
        // The hardware node is built before the type check, so even an unrecognized type leaves an
        // empty hardware node behind.
        HardwareNode<E> hw = createHardwareNode();
        HwInventoryComponent<E> comp = null;

        if (type == HwInventoryType.CHASSIS) {
            comp = hw.createChassis(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status,
                    secSerialNum);
        } else if (type == HwInventoryType.FAN) {
            comp = hw.createFan(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status);
        } else if (type == HwInventoryType.POWERSUPPLY) {
            // Generic entity data carries no redundancy mode or current readings, so these are
            // passed as zero and the units as null.
            comp = hw.createPowerSupply(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status, 0,
                    0, 0, null);
        } else if (type == HwInventoryType.MODULE) {
            // The relative position becomes the slot and the status text becomes the status
            // description. The admin and oper status, reset reason, change time and the eight
            // power, current and service-state values are unknown here and passed as zero or null;
            // modelName and mfg are reordered to fit the card method's parameter order.
            comp = hw.createCard(relPos, phyIndex, vendorType, name, hwRev, fwRev, swRev, serialNum, modelName, mfg, assetId, 0, 0, status,
                    null, 0, 0, 0, 0, 0, 0, 0, 0);
        }

        return comp;
    }

    /**
     * Searches in a fixed order and returns the first match: cards, power supplies, fans, FEX
     * chassis, then the main chassis. For example, an index that matches only the main chassis
     * passes through every earlier lookup before the final comparison.
     */
    HwInventoryComponent<E> findHardwareComponent(int phyIndex) {
        if (_hwNode == null)
            return null;

        HwInventoryComponent<E> comp = null;

        // Goes through the routing wrapper, so FEX card indexes reach the FEX store.
        comp = findCardByPhysicalIndex(phyIndex);
        if (comp != null) {
            return comp;
        }
        // FEX power supplies are stored apart from the switch's own, so the index class picks the
        // store to search.
        comp = NexusEntityMibHelper.isFexPhyIndex(phyIndex) ? _hwNode.findFexPower(phyIndex) : _hwNode.findPowerSupplyByPhysicalIndex(phyIndex);
        if (comp != null) {
            return comp;

        }
        comp = findFanByPhysicalIndex(phyIndex);
        if (comp != null) {
            return comp;

        }

        // A FEX chassis is searched only when the index is classed as a FEX chassis index, not
        // merely as a FEX index.
        if (NexusEntityMibHelper.isFexChassisPhyIndex(phyIndex)) {
            comp = _hwNode.findFexChassis(phyIndex);
            if (comp != null)
                return comp;
        }

        // The switch holds a single main chassis, so it is matched by comparing its physical index
        // rather than by a keyed lookup.
        comp = _hwNode.getChassis();
        if (comp != null && comp.getPhysicalIndex() == phyIndex) {
            return comp;
        }

        return null;

    }

    HwInventoryComponent<E> getChassis() {
        return _hwNode != null ? _hwNode.getChassis() : null;
    }

    /**
     * Returns the removed chassis, or null when there was none or no hardware node exists.
     */
    HwInventoryComponent<E> deleteChassis() {
        return _hwNode != null ? _hwNode.deleteChassis() : null;
    }

    HwInventoryComponent<E> createFan(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status) {
        return createHardwareNode().createFan(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId,
                status);
    }

    /**
     * Looks up by slot; findFanByPhysicalIndex is the lookup by entity index.
     */
    HwInventoryComponent<E> findFan(int slot) {
        return _hwNode != null ? _hwNode.findFan(slot) : null;
    }

    List<HwInventoryComponent<E>> getFans() {
        return _hwNode != null ? _hwNode.getFans() : Collections.<HwInventoryComponent<E>> emptyList();
    }

    Set<Integer> getFanSlotIds() {
        return _hwNode != null ? _hwNode.getFanSlotIds() : Collections.<Integer> emptySet();
    }

    HwInventoryComponent<E> deleteFan(int slotId) {
        return _hwNode != null ? _hwNode.deleteFan(slotId) : null;
    }

    /**
     * Routes the index the same way findCardByPhysicalIndex does: FEX indexes go to the FEX fan
     * store and all others to the switch's own fans.
     */
    HwInventoryComponent<E> findFanByPhysicalIndex(int phyIndex) {
        if (NexusEntityMibHelper.isFexPhyIndex(phyIndex)) {
            return _hwNode != null ? _hwNode.findFexFan(phyIndex) : null;
        }

        return _hwNode != null ? _hwNode.findFanByPhysicalIndex(phyIndex) : null;
    }

    PowerSupply<E> createPowerSupply(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status, int redundancyMode, int drawnCur, int availCur,
            String units) {
        return createHardwareNode().createPowerSupply(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName,
                assetId, status, redundancyMode, drawnCur, availCur, units);
    }

    List<PowerSupply<E>> getPowerSupplies() {
        return _hwNode != null ? _hwNode.getPowerSupplies() : Collections.<PowerSupply<E>> emptyList();
    }

    Set<Integer> getPowerSupplyPhyIndexes() {
        return _hwNode != null ? _hwNode.getPowerSupplyPhyIndexes() : Collections.<Integer> emptySet();
    }

    /**
     * Power supplies are removed and found by physical index, not by slot as cards and fans are.
     */
    PowerSupply<E> deletePowerSupply(int phyIndex) {
        return _hwNode != null ? _hwNode.deletePowerSupply(phyIndex) : null;
    }

    PowerSupply<E> findPowerSupply(int phyIndex) {
        return _hwNode != null ? _hwNode.findPowerSupply(phyIndex) : null;
    }

    HwInventoryComponent<E> createFexChassis(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, String fwRev,
            String swRev, String serialNum, String mfg, String modelName, String assetId, String status, String secSerialNum) {
        return createHardwareNode().createFexChassis(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName,
                assetId, status, secSerialNum);
    }

    /**
     * Returns an empty immutable map when no hardware node exists.
     */
    Map<Integer, HwInventoryComponent<E>> getFexChassises() {
        return _hwNode != null ? _hwNode.getFexChassises() : Collections.<Integer, HwInventoryComponent<E>> emptyMap();
    }

    HwInventoryComponent<E> deleteFexChassis(int phyIndex) {
        return _hwNode != null ? _hwNode.deleteFexChassis(phyIndex) : null;
    }

    HwInventoryComponent<E> findFexChassis(int phyIndex) {
        return _hwNode != null ? _hwNode.findFexChassis(phyIndex) : null;
    }

    /**
     * A FEX card takes no slot argument and is stored and found by its physical index.
     */
    Card<E> createFexCard(int phyIndex, int[] vendorType, String name, String hwRev, String fwRev, String swRev, String serialNum,
            String model, String mfg, String assetId, int adminStatus, int operStatus, String statusDescr, String resetReason, long chgTime,
            int powerAdminStatus, int powerOperStatus, int current) {
        return createHardwareNode().createFexCard(phyIndex, vendorType, name, hwRev, fwRev, swRev, serialNum, model, mfg, assetId, adminStatus,
                operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
    }

    Map<Integer, Card<E>> getFexCards() {
        return _hwNode != null ? _hwNode.getFexCards() : Collections.<Integer, Card<E>> emptyMap();
    }

    Card<E> deleteFexCard(int phyIndex) {
        return _hwNode != null ? _hwNode.deleteFexCard(phyIndex) : null;
    }

    Card<E> findFexCard(int phyIndex) {
        return _hwNode != null ? _hwNode.findFexCard(phyIndex) : null;
    }

    HwInventoryComponent<E> createFexFan(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status) {
        return createHardwareNode().createFexFan(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId,
                status);
    }

    Map<Integer, HwInventoryComponent<E>> getFexFans() {
        return _hwNode != null ? _hwNode.getFexFans() : Collections.<Integer, HwInventoryComponent<E>> emptyMap();
    }

    HwInventoryComponent<E> deleteFexFan(int phyIndex) {
        return _hwNode != null ? _hwNode.deleteFexFan(phyIndex) : null;
    }

    HwInventoryComponent<E> findFexFan(int phyIndex) {
        return _hwNode != null ? _hwNode.findFexFan(phyIndex) : null;
    }

    PowerSupply<E> createFexPower(int phyIndex, String name, int[] vendorType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status, int redundancyMode, int drawnCur, int availCur,
            String units) {
        // Builds the hardware node if needed, the same as the other create methods.
        return createHardwareNode().createFexPower(phyIndex, name, vendorType, relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId,
                status, redundancyMode, drawnCur, availCur, units);
    }

    Map<Integer, PowerSupply<E>> getFexPowers() {
        return _hwNode != null ? _hwNode.getFexPowers() : Collections.<Integer, PowerSupply<E>> emptyMap();
    }

    PowerSupply<E> deleteFexPower(int phyIndex) {
        return _hwNode != null ? _hwNode.deleteFexPower(phyIndex) : null;
    }

    PowerSupply<E> findFexPower(int phyIndex) {
        return _hwNode != null ? _hwNode.findFexPower(phyIndex) : null;
    }

    // ************* License related ********************
    LicenseInfo createLicense(String name, byte flags, int curUsage, int maxUsage, int misUsage, byte[] dateAndTime, int gracePeriod) {
        // The first license recorded builds the license node; the license lookups below key by
        // name.
        return createLicenseNode().createLicense(name, flags, curUsage, maxUsage, misUsage, dateAndTime, gracePeriod);
    }

    int getNumLicenses() {
        return _licNode != null ? _licNode.getNumLicenses() : 0;
    }

    LicenseInfo deleteLicense(String name) {
        // Returns the removed license, or null when the name is unknown or no license node exists.
        return _licNode != null ? _licNode.deleteLicense(name) : null;
    }

    void deleteLicenses() {
        // Without a license node there is nothing to clear, so the call does nothing.
        if (_licNode != null) {
            _licNode.deleteLicenses();
        }
    }

    List<LicenseInfo> getLicenses() {
        // Returns an immutable empty list when no license has been recorded.
        return _licNode != null ? _licNode.getLicenses() : Collections.<LicenseInfo> emptyList();
    }

    Set<String> getLicenseNames() {
        return _licNode != null ? _licNode.getLicenseNames() : Collections.<String> emptySet();
    }

    LicenseInfo findLicense(String name) {
        return _licNode != null ? _licNode.findLicense(name) : null;
    }
}
