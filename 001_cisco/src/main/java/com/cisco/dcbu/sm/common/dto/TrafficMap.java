package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents the TrafficMap - provides methods to do various operations on the Traffic Map and can be used as a DTO.
 */
public class TrafficMap implements Serializable {

    public static final long serialVersionUID = -1L;

    /**
     * Map that stores internal port to list of external ports.
     */
    Map<Integer, TrafficMapElement> _map = null;

    /**
     * Switch on which this configuration is applied
     */
    SwitchBase _sw = null;

    boolean _enableDisruptiveLoadBalance = false;

    /**
     * @param sw switch, must not be null
     * @param map internal port to element map, an empty map is used when null
     * @param enableDisruptiveLoadBalance whether disruptive load balance is enabled
     * @throws IllegalArgumentException if the switch is null
     */
    public TrafficMap(SwitchBase sw, Map<Integer, TrafficMapElement> map, boolean enableDisruptiveLoadBalance) throws IllegalArgumentException {
        // A switch is required because equals and toString read it.
        if (sw == null) {
            throw new IllegalArgumentException("Switch can not be null");
        }
        _sw = sw;
        if (map != null) {
            // The caller's map is kept, not copied, so later changes by either side are shared.
            _map = map;
        } else {
            _map = new HashMap<Integer, TrafficMapElement>();
        }
        _enableDisruptiveLoadBalance = enableDisruptiveLoadBalance;
    }

    /**
     * This methods adds elements to the existing map. Overrides if any server port(internal port) already exist.
     * 
     * @param elem to be added
     */
    public void addToMap(List<TrafficMapElement> elem) {

        if (null == _map) {
            _map = new HashMap<Integer, TrafficMapElement>();
        }
        TrafficMapElement next;
        // A null list throws NullPointerException.
        for (int i = 0; i < elem.size(); i++) {
            next = elem.get(i);
            // Keyed by server port, so an element replaces any earlier one with the same port.
            // This applies both within the list and against entries already present. For example,
            // adding two elements for port 5 keeps only the second.
            _map.put(next._serverPort, next);
        }
    }

    /**
     * This method removes a list of elements from the existing map.
     * 
     * @param elem to be removed
     */
    public void removeFromMap(List<TrafficMapElement> elem) {

        if (null == _map) {
            return;
        }
        TrafficMapElement next;
        for (int i = 0; i < elem.size(); i++) {
            next = elem.get(i);
            // Only each element's server port is used. Its external ports need not match the
            // stored entry.
            _map.remove(next._serverPort);
        }
    }

    /**
     * @return the internal port to list of external port map
     */
    public Map<Integer, TrafficMapElement> getMap() {
        return _map;
    }

    /**
     * Set the internal port to list of external port map
     * 
     * @param map - map to set
     */
    public void setMap(Map<Integer, TrafficMapElement> map) {
        if (map != null) {
            _map = map;
        } else {
            _map = new HashMap<Integer, TrafficMapElement>();
        }
    }

    /**
     * Gets the switch object
     * 
     * @return the _sw
     */
    public SwitchBase getSw() {
        return _sw;
    }

    /**
     * sets the switch object
     * 
     * @param sw switch to set
     */
    public void setSw(SwitchBase sw) {
        this._sw = sw;
    }

    /**
     * @return the enableDisruptiveLoadBalance
     */
    public boolean isEnableDisruptiveLoadBalance() {
        return _enableDisruptiveLoadBalance;
    }

    /**
     * @param enableDisruptiveLoadBalance the enableDisruptiveLoadBalance to set
     */
    public void setEnableDisruptiveLoadBalance(boolean enableDisruptiveLoadBalance) {
        this._enableDisruptiveLoadBalance = enableDisruptiveLoadBalance;
    }

    /**
     * Creates a deep copy of this object
     */
    @Override
    public TrafficMap clone() {
        // Each element is cloned, so the copy's external port lists are independent of this map's.
        // The switch is shared by reference.
        Map<Integer, TrafficMapElement> copymap = new HashMap<Integer, TrafficMapElement>();
        Iterator iter = _map.keySet().iterator();
        while (iter.hasNext()) {
            Integer nextKey = (Integer)iter.next();
            TrafficMapElement nextElem = _map.get(nextKey);
            copymap.put(nextKey, nextElem.clone());

        }
        // Built through the constructor, so a null switch set by setSw makes this throw
        // IllegalArgumentException.
        return new TrafficMap(_sw, copymap, _enableDisruptiveLoadBalance);
    }

    /**
     * Override of equals method compares the switch object and the element by element comparison of the maps in the object
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof TrafficMap) {
            TrafficMap objTM = (TrafficMap)o;
            // Map equality relies on TrafficMapElement.equals. That check ignores lastModified but
            // compares type and the order of the external ports.
            if (_sw.equals(objTM._sw) && _enableDisruptiveLoadBalance == objTM._enableDisruptiveLoadBalance) {
                return _map.equals(objTM._map);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Overridden to return string representation of this object
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("TrafficMapElement :");
        str.append(" sw : ").append(_sw);
        str.append(" map : ").append(_map);
        str.append(" isEnabledDisruptiveLoadBalance : ").append(_enableDisruptiveLoadBalance);
        return str.toString();

    }
}
