package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.HwInventoryType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The type of hardware.
 * 
 * <p>
 * Java class for HwInventoryType.
 * 
 */
@XmlType(name="HwInventoryType")
@XmlAccessorType(XmlAccessType.FIELD) 
public enum HwInventoryTypeDO implements Serializable
{
    /**
     * Invalid Type
     */
    INVALID(HwInventoryType.INVALID),

    /**
     * Other type
     */
    OTHER(HwInventoryType.OTHER),

    /**
     * Unknown Type
     */
    UNKNOWN(HwInventoryType.UNKNOWN),
    
    /**
     * CHASSIS
     */
    CHASSIS(HwInventoryType.CHASSIS),
    
    /**
     * BACKPLANE
     */
    BACKPLANE(HwInventoryType.BACKPLANE),
    
    /**
     * CONTAINER
     */
    CONTAINER(HwInventoryType.CONTAINER),
    
    /**
     * POWERSUPPLY
     */
    POWERSUPPLY(HwInventoryType.POWERSUPPLY),
    
    
    /**
     * FAN
     */
    FAN(HwInventoryType.FAN),
    
    
    /**
     * SENSOR 
     */
    SENSOR (HwInventoryType.SENSOR), 
    
    /**
     * MODULE 
     */
    MODULE (HwInventoryType.MODULE), 
    
    
    /**
     * PORT 
     */
    PORT (HwInventoryType.PORT), 
    
    /**
     * STACK 
     */
    STACK (HwInventoryType.STACK);    
    
    /** Numeric Value. */
    private int _value;

    /** Name of the Enum. */
    private String _name;

    /**
     * Set the values from another 
     * @param type Type to copy values from 
     */
    HwInventoryTypeDO(HwInventoryType type){
        // The code and name are copied from the matching HwInventoryType constant. value() returns
        // that code, not this enum's ordinal.
        _value = type.value();
        _name = type.name();
    }
    
    /**
     * Numeric value.
     * @return Numeric value.
     */
    public int value() { 
        return _value;
    }
    
    /**
     * Get type by value
     * @param value Numeric value.
     * @return Type object that matches the value or Invalid if not found 
     */
    public static HwInventoryTypeDO getType(int value) {
        // Searches in declaration order, so if two constants share a code, the earlier one wins.
        for (HwInventoryTypeDO t : HwInventoryTypeDO.values()) {
            if (t._value == value) {
                return t;
            }
        }
        // Unknown codes fall back to INVALID instead of throwing. Callers cannot tell an unmatched
        // code from a genuine INVALID.
        return INVALID;
    }
    
    
    /**
     * Get type by name
     * @param typeName Case insensitive name of the type object
     * @return Type object that matches the name or Invalid if not found 
     */
    public static HwInventoryTypeDO getType(String typeName) {
        // Matches this enum's own constant names ignoring case, not the copied _name. A null name
        // matches nothing.
        for (HwInventoryTypeDO t : HwInventoryTypeDO.values()) {
            if (t.name().equalsIgnoreCase(typeName)) {
                return t;
            }
        }        
        // Null, empty and unknown names all give INVALID.
        return INVALID;
    }
}
