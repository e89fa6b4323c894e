package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a single element in the Internal to External port map - which basically contains the internal port to external port map and also provides methods for common operations on the
 * elements and can be used as a DTO.
 */
public class TrafficMapElement implements Serializable {

    public static final long serialVersionUID = -1L;

    /**
     * States an element can carry. New elements start as ADD_NEW_STATE, and setType accepts any
     * int without checking it.
     */
    public static final int ADD_NEW_STATE = 1;
    public static final int MODIFY_STATE = 2;
    public static final int DELETE_STATE = 3;

    /**
     * The server / internal port
     */
    Integer _serverPort = null;

    /**
     * External ports mapped to the server port
     */
    ArrayList<Integer> _externalPorts = null;
    
	/**
	 * -1 is replaced by the constructor's argument on every instance.
	 */
	long _lastModified = -1;

    int _type = ADD_NEW_STATE;

    /**
     * @param serverPort the server / internal port
     * @param externalPorts external ports, an empty list is used when null
     * @param lastModified last modification time
     */
    public TrafficMapElement(Integer serverPort, ArrayList<Integer> externalPorts, long lastModified) {
        if (externalPorts != null) {
            // The list is kept, not copied, so changes made by the caller show up in this element.
            _externalPorts = externalPorts;
        } else {
            _externalPorts = new ArrayList<Integer>();
        }
        _serverPort = serverPort;
        this._lastModified = lastModified;
    }
    
    public void setType(int type) {
        this._type = type;
    }

    public int getType() {
        return _type;
    }
    
    /**
     * @return the externalPorts
     */
    public List<Integer> getExternalPorts() {
        // Returns the live list, so edits change this element and any TrafficMap holding it.
        return _externalPorts;
    }

    /**
     * Sets the set of external ports
     * 
     * @param externalPorts external ports to set
     */
    public void setExternalPorts(ArrayList<Integer> externalPorts) {
        if (externalPorts != null) {
            _externalPorts = externalPorts;
        } else {
            _externalPorts = new ArrayList<Integer>();
        }
    }

    /**
     * @return the serverPorts
     */
    public Integer getServerPort() {
        return _serverPort;
    }

    /**
     * Sets the set of server ports
     * 
     * @param serverPort server ports to set
     */
    public void setServerPorts(Integer serverPort) {
        this._serverPort = serverPort;
    }

    /**
     * Overrode equals method checks for equality of the server port, the type and the ports in the external list
     * 
     * @param o object to compare
     * @return true if the objects are equal equal list of external ports else false
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof TrafficMapElement) {
            TrafficMapElement objTME = (TrafficMapElement)o;
            // The server port must be non-null. The list comparison follows ArrayList.equals, so
            // the same ports in a different order are unequal.
            if (_serverPort.equals(objTME._serverPort) && (this._type == objTME._type)) {
                return _externalPorts.equals(objTME._externalPorts);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Creates a copy of this object with a copied list of external ports
     * 
     * @return the copy
     */
    @Override
    public TrafficMapElement clone() {
        // The list is copied and the type is passed on, so the copy equals its source.
        TrafficMapElement copy = new TrafficMapElement(_serverPort, (ArrayList)_externalPorts.clone(), _lastModified);
        copy._type = _type;
        return copy;
    }

    /**
     * Returns the string representation of the object.
     * 
     * @return String representation
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("TrafficMapElement :");
        str.append(" server port : ").append(_serverPort);
        str.append(" external ports : ").append(_externalPorts);
        str.append(" lastModified : ").append(_lastModified);
        str.append(" type: ").append(_type);
        return str.toString();
    }

}
