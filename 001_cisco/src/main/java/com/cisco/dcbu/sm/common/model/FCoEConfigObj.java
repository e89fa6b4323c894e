/*
 * Carries a set of FCoE settings as one serializable value: an interface string per switch key, an
 * Integer-to-Integer mapping, a list of vsif indexes and a VFC admin mode per switch key. The
 * constructor stores each collection by reference through its setter, so later changes made by the
 * caller show through. The two per-switch lookups differ on missing data: the interface lookup
 * returns null, while the mode lookup throws.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FCoEConfigObj implements Serializable {
    private static final long serialVersionUID = 1L;

    private HashMap<PKIf, String> switchObj;

    private HashMap<Integer, Integer> mappings;

    private ArrayList<Integer> vsifIndexes;

    private HashMap<PKIf, Integer> switchVFCAdminMode;

    /**
     * The given LinkedHashMap object itself is kept, so its insertion order survives even though
     * the field is typed as HashMap.
     */
    public FCoEConfigObj(LinkedHashMap<PKIf, String> switchInterfaceMap, HashMap<Integer, Integer> mappings,
            ArrayList<Integer> vsifIndexes, HashMap<PKIf, Integer> switchVFCAdminMode) {
        setSwitchObj(switchInterfaceMap);
        setMappings(mappings);
        setVsifIndexes(vsifIndexes);
        setSwitchVFCAdminMode(switchVFCAdminMode);
    }

    /**
     * @param switchObj the switchObj to set
     */
    public void setSwitchObj(HashMap<PKIf, String> switchObj) {
        this.switchObj = switchObj;
    }

    /**
     * @return the switchObj
     */
    public HashMap<PKIf, String> getSwitchObj() {
        return switchObj;
    }

    /**
     * Returns null both when the map is null and when the switch key is absent, so callers cannot
     * tell these two cases apart.
     */
    public String getInterfaceForSwitch(PKIf swPK) {
        if (switchObj != null) {
            return switchObj.get(swPK);
        } else {
            return null;
        }
    }

    /**
     * @param mappings the mappings to set
     */
    public void setMappings(HashMap<Integer, Integer> mappings) {
        this.mappings = mappings;
    }

    /**
     * Unboxes the map value without a check, so a switch key missing from the map, or a null map,
     * raises NullPointerException.
     */
    public int getVFCModeForSwitch(PKIf swPK) {
        return switchVFCAdminMode.get(swPK).intValue();
    }

    public void setSwitchVFCAdminMode(HashMap<PKIf, Integer> switchVFCAdminMode) {
        this.switchVFCAdminMode = switchVFCAdminMode;
    }

    /**
     * @return the mappings
     */
    public HashMap<Integer, Integer> getMappings() {
        return mappings;
    }

    /**
     * @param vsifIndexes the vsifIndexes to set
     */
    public void setVsifIndexes(ArrayList<Integer> vsifIndexes) {
        this.vsifIndexes = vsifIndexes;
    }

    /**
     * @return the vsifIndexes
     */
    public ArrayList<Integer> getVsifIndexes() {
        return vsifIndexes;
    }

}
