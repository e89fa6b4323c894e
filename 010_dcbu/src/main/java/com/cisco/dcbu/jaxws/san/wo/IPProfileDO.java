package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Data object fronting the IPProfile model object.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlType(name="IPProfile")
public class IPProfileDO implements Serializable {

    /**
     * Name of the IP profile
     */
    protected String name;

    /**
     * Traffic direction
     */
    protected FilterDirectionTypeDO direction;

    /**
     * Interface name
     */
    protected String ifName;

    /**
     * Interface index
     */
    protected int ifIndex;
    
    /**
     * Default constructor.
     */
    protected IPProfileDO() {
    }

    /**
     * Construct from IP profile values.
     * @param name Name of the IP profile
     * @param direction Traffic direction
     * @param ifIndex Interface index
     * @param ifname Interface name
     */
    public IPProfileDO(String name, FilterDirectionTypeDO direction, int ifIndex, String ifname) {
        // Parameter order is name, direction, ifIndex, then ifname, which differs from the field
        // declaration order.
        this.name = name;
        this.direction = direction;
        this.ifIndex = ifIndex;
        // No field is checked, so any of them may be null.
        this.ifName = ifname;
    }
    
    /**
     * Get the IP profile name
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the IP profile traffic direction
     * @return the direction
     */
    public FilterDirectionTypeDO getDirection() {
        return direction;
    }

    /**
     * @param direction the direction to set
     */
    public void setDirection(FilterDirectionTypeDO direction) {
        this.direction = direction;
    }

    /**
     * Get the IP profile interface name
     * @return the interface name
     */
    public String getIfName() {
        return ifName;
    }

    /**
     * @param ifName the ifName to set
     */
    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    /**
     * @return the ifIndex
     */
    public int getIfIndex() {
        return ifIndex;
    }

    /**
     * @param ifIndex the ifIndex to set
     */
    public void setIfIndex(int ifIndex) {
        // ifIndex defaults to zero and is not part of toString.
        this.ifIndex = ifIndex;
    }

    /**
     * Get string representation.
     */
    @Override
    public String toString() {
        // ifIndex is left out. Null fields print as "null", so a default instance gives
        // "null/null/null".
        return name + "/" + direction + "/" + ifName;
    }
}
