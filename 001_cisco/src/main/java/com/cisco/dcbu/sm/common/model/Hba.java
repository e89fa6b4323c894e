/*
 * Holds the inventory record for a host bus adapter. It is keyed by the WWN passed as hwwn and
 * keeps the node WWN plus descriptive strings such as serial number and versions. The update
 * method merges newly scanned values, marks changes in the inherited _changeFlags and reports
 * whether any change bit is set. Equality and ordering use only the key.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

public class Hba extends InventoryComponent
{
    static final long serialVersionUID = 1L;

    private WwnKey _pkey;
    private Wwn _nwwn;
    private String _manufacturer;
    private String _sn;
    private String _model;
    private String _modelDescr;
    private String _hwVer;
    private String _drVer;
    private String _optRomVer;
    private String _fmVer;

    public Hba(Wwn hwwn, Wwn nwwn, String vendor, String sn,
            String model, String modelDescr, String hwVer, String drVer,
            String romVer, String fmVer)
    {
        _pkey = new WwnKey(hwwn);
        _nwwn = nwwn;
        _manufacturer = vendor;
        _sn = sn;
        _model = model;
        _modelDescr = modelDescr;
        _hwVer = hwVer;
        _drVer = drVer;
        _optRomVer = romVer;
        _fmVer = fmVer;
        
        // Sets only the bit of value 2, not bit 1, so construction alone does not make update
        // return true.
        _changeFlags |= 2;
        updateLastScanTime();
    }

    /* update info and return true if something changes */
    public boolean update( Wwn nwwn, String vendor, String sn,
            String model, String modelDescr, String hwVer, String drVer,
            String romVer, String fmVer)
    {
        // The scan time moves forward on every call, even when no value differs.
        updateLastScanTime();
        
        // The node WWN has no null guard, unlike the string fields below.
        if(!GenUtil.equals(_nwwn, nwwn)) {
            _nwwn = nwwn;
            // Setting value 3 turns on bits 1 and 2; for example, flags of 2 become 3, and update
            // then returns true.
            _changeFlags |= 3;
        }

        // A null argument leaves the stored value alone, so only a non-null value that differs
        // counts as a change.
        if(vendor != null && !vendor.equals(_manufacturer)) {
            _manufacturer = vendor;
            _changeFlags |= 3;
        }
        
        if(sn != null && !sn.equals(_sn)) {
            _sn = sn;
            _changeFlags |= 3;
        }

        if(model != null && !model.equals(_model)) {
            _model = model;
            _changeFlags |= 3;
        }

        if(modelDescr != null && !modelDescr.equals(_modelDescr)) {
            _modelDescr = modelDescr;
            _changeFlags |= 3;
        }

        if(hwVer != null && !hwVer.equals(_hwVer)) {
            _hwVer = hwVer;
            _changeFlags |= 3;
        }

        if(drVer != null && !drVer.equals(_drVer)) {
            _drVer = drVer;
            _changeFlags |= 3;
        }

        if(romVer != null && !romVer.equals(_optRomVer)) {
            _optRomVer = romVer;
            _changeFlags |= 3;
        }

        if(fmVer != null && !fmVer.equals(_fmVer)) {
            _fmVer = fmVer;
            _changeFlags |= 3;
        }
            
        // Bit 1 is not cleared here, so a change recorded by an earlier call also makes this
        // return true.
        return ((_changeFlags & 1) != 0);
    }

    public PKIf getPK()
    {
        return _pkey;
    }

    public Wwn getHbaWwn()
    {
        return _pkey._wwn;
    }

    public Wwn getNodeWwn()
    {
        return _nwwn;
    }

    public String getManufacturer()
    {
        return _manufacturer;
    }

    public String getSerialNumber()
    {
        return _sn;
    }

    public String getModel()
    {
        return _model;
    }

    public String getModelDescription()
    {
        return _modelDescr;
    }

    public String getHardwareVersion()
    {
        return _hwVer;
    }

    public String getDriverVersion()
    {
        return _drVer;
    }

    public String getRomVersion()
    {
        return _optRomVer;
    }

    public String getFirmwareVersion()
    {
        return _fmVer;
    }

    public boolean equals(Object x)
    {
        if(x == this) {
            return true;
        }
        else if(x == null || !(x instanceof Hba)) {
            return false;
        }
        else {
            // Equality depends only on the adapter WWN key, so two records with different
            // descriptive fields still compare equal.
            return ((Hba)x)._pkey.equals(this._pkey);
        }                
    }
    
    /**
     * Both arguments must be Hba, since o1 is cast and compareTo casts o2.
     */
    public int compare(Object o1, Object o2)
    {
        return ((Hba)o1).compareTo(o2);
    }

    public int compareTo(Object x)
    {
        return _pkey.compareTo(((Hba)x)._pkey);
    }    

    public String toString()
    {
        // Produces one labelled line per field, separated by newlines, and prints null for fields
        // never set.
        return new StringBuffer("HBA WWN: ")
        .append(_pkey._wwn)
        .append("\nNode WWN: ")
        .append(_nwwn)
        .append("\nManufacturer: ")
        .append(_manufacturer)
        .append("\nSerial number: ")
        .append(_sn)
        .append("\nModel: ")
        .append(_model)
        .append("\nModel description: ")
        .append(_modelDescr)
        .append("\nHardware version: ")
        .append(_hwVer)
        .append("\nDriver version: ")
        .append(_drVer)
        .append("\nOption ROM version: ")
        .append(_optRomVer)
        .append("\nFirmware version: ")
        .append(_fmVer)
        .toString();
    }
}
