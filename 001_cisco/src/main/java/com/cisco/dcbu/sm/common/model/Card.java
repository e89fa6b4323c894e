/*
 * Holds the inventory record of one module card and reports which of its fields change between
 * scans. The constructor stores the raw status values and derives a model type from the vendor
 * type through FRUConstants. The update overloads and setters only overwrite a field when its
 * value differs, and each such change sets the two low bits of _changeFlags. Port and card-kind
 * queries go to FRUConstants by model type, except for card families that carry a
 * per-interface-type port map, where the map's contents answer instead.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * This class contains all the configuration information for a card inserted into a chassis in an MDS or Nexus switch.
 */
public class Card<E extends PKIf> extends HwInventoryComponent<E>
{
    static final long serialVersionUID = 1L;

    /**
     * Derived from the vendor type through FRUConstants.getModuleType; stays 0 when no non-empty
     * vendor type was ever supplied, and every FRUConstants lookup below is keyed by it.
     */
    protected int _modelType;

    protected int _adminStatus;
    protected int _operStatus;
    protected String _resetReason;
    protected long _statusLastChangeTime;

    protected int _powerAdminStatus;
    protected int _powerOperStatus;
    protected int _powerCurrent;

    protected int _dmmState;
    protected int _ioaState;
    protected int _seState;
    protected int _santapState;

    protected int _numEthPorts;
    /**
     * Maps an interface type to the sorted port numbers of that type; stays null until an update
     * supplies it, which keeps port queries on the FRUConstants tables.
     */
    protected HashMap<Integer, TreeSet<Integer>> _portByIfType;

    protected String _descr;
    protected boolean _active = false;

    /**
     * Instantiates a card object.
     */
    public Card(E swPK, int phyIndex, int[] vendorType, int slot, String name, String hwRev, String fwRev, String swRev,
            String serialNum, String model, String mfg, String assetId, int adminStatus, int operStatus,
            String statusDescr, String resetReason, long changeTime, int powerAdminStatus, int powerOperStatus,
            int current, int dmmState, int ioaState, int seState, int santapState)
    {
        // The card is always registered with the module inventory type and a fixed "n/a" final
        // argument, so callers never pass either.
        super(swPK, phyIndex, name, vendorType, HwInventoryType.MODULE.value(), slot, hwRev, fwRev,
                swRev, serialNum, mfg, model, assetId, statusDescr, "n/a");

        // The check reads the vendor type as the superclass constructor left it, so an absent or
        // empty array leaves the model type at 0.
        if (_vendorType != null && _vendorType.length != 0)
        {
            _modelType = FRUConstants.getModuleType(_vendorType);
        }

        _adminStatus = adminStatus;
        _operStatus = operStatus;
        _resetReason = resetReason;
        _statusLastChangeTime = changeTime;
        
        _powerAdminStatus = powerAdminStatus;
        _powerOperStatus = powerOperStatus;
        _powerCurrent = current;
        
        _dmmState = dmmState;
        _ioaState = ioaState;
        _seState = seState;
        _santapState = santapState;
    }

    public void update(int phyIndex, int[] vendorType, String name, String hwRev, String fwRev, String swRev,
            String serialNum, String model, String mfg, String assetId, int adminStatus, int operStatus,
            String statusDescr, String resetReason, long chgTime, int powerAdminStatus, int powerOperStatus, int current)
    {
        // The superclass fields are refreshed first, so the model type below is derived from the
        // new vendor type.
        super.update(phyIndex, name, vendorType, HwInventoryType.MODULE.value(), hwRev, fwRev, swRev, serialNum,
                mfg, model, assetId, statusDescr, "n/a");

        // An empty or absent vendor type keeps the previous model type instead of resetting it.
        if (_vendorType != null && _vendorType.length != 0)
        {
            int modelType = FRUConstants.getModuleType(_vendorType);
            if (_modelType != modelType)
            {
                _modelType = modelType;
                _changeFlags |= 3;
            }
        }

        // The status overload runs last, so its updateLastScanTime call follows all field changes
        // made here.
        update(adminStatus, operStatus, statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus, current);
    }

    public void update(int phyIndex, int[] vendorType, String name, String hwRev, String fwRev, String swRev,
            String serialNum, String model, String mfg, String assetId, int adminStatus, int operStatus,
            String statusDescr, String resetReason, long chgTime, int powerAdminStatus, int powerOperStatus, int current,
            int dmmState, int ioaState, int seState, int santapState, int numEthPorts,
            HashMap<Integer, TreeSet<Integer>> portByIfType)
    {
        update(phyIndex, vendorType, name, hwRev, fwRev, swRev,
                serialNum, model, mfg, assetId, adminStatus, operStatus, statusDescr, 
                resetReason, chgTime, powerAdminStatus, powerOperStatus, current);

        // These setters run after the scan time has already been refreshed, and each raises the
        // change flags on its own only if its value differs.
        setDmmState(dmmState);
        setIoaState(ioaState);
        setSeState(seState);
        setSantapState(santapState);
        setNumEthPorts(numEthPorts);
        // Replacing the port map never raises change flags, so a new port layout alone does not
        // mark the card changed.
        setPortByIfType(portByIfType);
    }

    public void update(int adminStatus, int operStatus, String statusDescr, String resetReason, long chgTime,
            int powerAdminStatus, int powerOperStatus, int current)
    {
        // Each field follows the same rule: an equal value leaves the flags untouched, while any
        // difference stores the new value and sets both low flag bits.
        if (_adminStatus != adminStatus)
        {
            _adminStatus = adminStatus;
            _changeFlags |= 3;
        }

        if (_operStatus != operStatus)
        {
            _operStatus = operStatus;
            _changeFlags |= 3;
        }

        // String fields are compared with GenUtil.equals, not with ==, so equal text in distinct
        // String objects does not count as a change.
        if (!GenUtil.equals(_statusDescr, statusDescr))
        {
            _statusDescr = statusDescr;
            _changeFlags |= 3;
        }

        if (!GenUtil.equals(_resetReason, resetReason))
        {
            _resetReason = resetReason;
            _changeFlags |= 3;
        }
        
        if (_statusLastChangeTime != chgTime)
        {
            _statusLastChangeTime = chgTime;
            _changeFlags |= 3;
        }

        if (_powerAdminStatus != powerAdminStatus)
        {
            _powerAdminStatus = powerAdminStatus;
            _changeFlags |= 3;
        }

        if (_powerOperStatus != powerOperStatus)
        {
            _powerOperStatus = powerOperStatus;
            _changeFlags |= 3;
        }

        if (_powerCurrent != current)
        {
            _powerCurrent = current;
            _changeFlags |= 3;
        }

        // The scan time is refreshed even when no field changed, so it records that the card was
        // seen.
        updateLastScanTime();
    }

    public void update(Card card)
    {
        // The other card's port map is assigned by reference, so both cards then share the same
        // map object.
        update(card._physicalIndex, card._vendorType, card._name, card._hardwareRevision,
                card._firmwareRevision, card._softwareRevision, card._serialNumber, card._modelName,
                card._manufacturer, card._assetId, card._adminStatus, card._operStatus, card._statusDescr,
                card._resetReason, card._statusLastChangeTime, card._powerAdminStatus, card._powerOperStatus,
                card._powerCurrent, card._dmmState, card._ioaState, card._seState, card._santapState,
                card._numEthPorts, card._portByIfType);
    }

    public void setStatus(int operStatus, String statusDescr, long chgTime)
    {
        // A partial status refresh that leaves the admin, reset and power fields as they are.
        if (_operStatus != operStatus)
        {
            _operStatus = operStatus;
            _changeFlags |= 3;
        }

        if (!GenUtil.equals(_statusDescr, statusDescr))
        {
            _statusDescr = statusDescr;
            _changeFlags |= 3;
        }

        if (_statusLastChangeTime != chgTime)
        {
            _statusLastChangeTime = chgTime;
            _changeFlags |= 3;
        }

        updateLastScanTime();
    }

    public void setPortByIfType(HashMap<Integer, TreeSet<Integer>> portByIfType)
    {
        _portByIfType = portByIfType;
    }

    public void setNumEthPorts(int num)
    {
        if (_numEthPorts != num)
        {
            _numEthPorts = num;
            _changeFlags |= 3;
        }
    }

    public void setIoaState(int ioaState)
    {
        if (_ioaState != ioaState)
        {
            _ioaState = ioaState;
            _changeFlags |= 3;
        }
    }

    public void setSeState(int seState)
    {
        if (_seState != seState)
        {
            _seState = seState;
            _changeFlags |= 3;
        }
    }

    public void setSantapState(int santapState)
    {
        if (_santapState != santapState)
        {
            _santapState = santapState;
            _changeFlags |= 3;
        }
    }

    public void setDmmState(int dmmState)
    {
        if (_dmmState != dmmState)
        {
            _dmmState = dmmState;
            _changeFlags |= 3;
        }
    }

    /**
     * Unlike the other setters, this one does not touch the change flags; isSupervisor reads the
     * value it stores.
     */
    public void setPhysicalDescr(String descr)
    {
        _descr = descr;
    }

    public String getPhysicalDescr()
    {
        return _descr;
    }

    public int getType()
    {
        return _modelType;
    }

    @Override
    public String getName()
    {
        return _name;
    }

    /**
     * Setting the active flag does not mark the card as changed; the flag only appears in toString
     * output.
     */
    public void setActive(boolean active)
    {
        _active = active;
    }

    public boolean isActive()
    {
        return _active;
    }

    public int getAdminStatus()
    {
        return _adminStatus;
    }

    public int getOperStatus()
    {
        return _operStatus;
    }

    public String getResetReason()
    {
        return _resetReason;
    }
    
    public long getStatusLastChangeTime()
    {
        return _statusLastChangeTime;
    }

    public int getPowerAdminStatus()
    {
        return _powerAdminStatus;
    }

    public int getPowerOperStatus()
    {
        return _powerOperStatus;
    }

    public int getPowerCurrent()
    {
        return _powerCurrent;
    }

    public int getIoaState()
    {
        return _ioaState;
    }

    public int getSeState()
    {
        return _seState;
    }

    public int getSantapState()
    {
        return _santapState;
    }

    public int getDmmState()
    {
        return _dmmState;
    }

    public boolean isDmmReady()
    {
        // Two distinct DMM states are tested, 2 here and 1 in isDmmReady4Set, so at most one of
        // the two methods is true at a time.
        return _dmmState == 2;
    }

    public boolean isDmmReady4Set()
    {
        return _dmmState == 1;
    }

    public int getNumPorts()
    {
        return FRUConstants.getNumPorts(_modelType);
    }

    public int getNumEthPorts()
    {
        // The stored count is trusted only once a port map exists; before the first full update
        // the count comes from the model table. For example, with no map the count is
        // FRUConstants.getNumEthPorts(_modelType) even if _numEthPorts is set.
        if (FRUConstants.isNexusOrUCSCard(_modelType) && _portByIfType != null)
        {
            return _numEthPorts;
        }

        return FRUConstants.getNumEthPorts(_modelType);
    }

    public int getNumGigEPorts()
    {
        if (FRUConstants.isNexusOrUCSCard(_modelType) && _portByIfType != null)
        {
            // The port set stored under key 2 is counted, for example {1, 2, 5} gives 3; a missing
            // or empty set falls through to the model table instead of returning 0.
            TreeSet<Integer> gigEPorts = _portByIfType.get(2);
            if (gigEPorts != null && gigEPorts.size() > 0)
            {
                return gigEPorts.size();
            }
        }

        return FRUConstants.getNumGigEPorts(_modelType);
    }

    public boolean hasEthernetPorts()
    {
        return getNumEthPorts() > 0;
    }

    public boolean hasGigEPorts()
    {
        return getNumGigEPorts() > 0;
    }

    public boolean hasSup()
    {
        return FRUConstants.hasSup(_modelType);
    }

    public boolean isSup2()
    {
        return FRUConstants.isSup2(_modelType);
    }

    public boolean isSup3()
    {
        return FRUConstants.isSup3(_modelType);
    }

    public boolean isSupervisor()
    {
        // The model-type checks are tried first; only if both fail does the description decide,
        // matched case-insensitively, so "Supervisor Module" or "SUPERVISOR" both count. A null
        // description cannot make the result true.
        boolean supervior = hasSup();
        if (!supervior)
            supervior = isSup2();

        if (!supervior && _descr != null)
            supervior = _descr.toLowerCase().indexOf("supervisor") >= 0;

        return supervior;
    }

    public boolean isMixedCard()
    {
        return FRUConstants.isMixedCard(_modelType);
    }

    public boolean isAutodromoCard()
    {
        return FRUConstants.isAutodromoCard(_modelType);
    }

    public boolean isAuto40()
    {
        return FRUConstants.isAuto40(_modelType);
    }

    public boolean isAuto100()
    {
        return FRUConstants.isAuto100(_modelType);
    }

    public int getIfType()
    {
        return FRUConstants.getIfType(_modelType);
    }

    public int getIfType(int port)
    {
        if (FRUConstants.isNexusOrUCSCard(_modelType) && _portByIfType != null)
        {
            // The keys are copied to an array before the scan. HashMap key order is not defined,
            // so if a port were listed under two types, either type could be returned.
            Integer[] ifTypes = _portByIfType.keySet().toArray(new Integer[_portByIfType.keySet().size()]);
            for (int ifType : ifTypes)
            {
                // For example, with the map {2: {1, 2}, 6: {3}}, port 3 returns 6, while port 9
                // matches no set.
                if (_portByIfType.get(ifType).contains(port))
                {
                    return ifType;
                }
            }

            // With a port map present, an unlisted port yields -1 rather than the model table's
            // answer.
            return -1;
        }

        return FRUConstants.getPortIfType(_modelType, port);
    }

    @Override
    public String toString()
    {
        // Produces text such as "slot 3 <model> <sw rev> up(active) status last change time:
        // 12345"; any operational status other than 2 prints as "down".
        return (new StringBuffer()).append("slot ").append(_relativePosition).append(" ").append(getModelName())
                .append(" ").append(_softwareRevision).append(" ").append(_operStatus == 2 ? "up" : "down")
                .append(isActive() ? "(active)" : "").append(" status last change time: ")
                .append(_statusLastChangeTime).toString();
    }

}
