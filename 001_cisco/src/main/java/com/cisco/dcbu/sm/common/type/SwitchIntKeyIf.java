package com.cisco.dcbu.sm.common.type;

/**
 * <pre><b>Interface Description:</b><br> 
 * This interface represents a generic switch SNMP complex primary key objects consisting
 * of a generic key of <code>E</code> type and an integer id. 
 * </pre>
 * <pre><br> 
 * A class implementing this interface is intended to be immutable:
 * the switch key and the integer id may not be updated once
 * the instance of it is created.
 * </pre>
 * 
 * A typical implementation of this interface is {@link SwitchIntKey} and {@link SwitchSnIntKey}
 * This {@link SwitchIntKeyIf} has switch PK + int id as its key.
 *
 */
public interface SwitchIntKeyIf<E extends PKIf> extends PKIf
{
    /**
     * The switch part of the key, typed E: WwnKey in SwitchIntKey and SerialNumKey in
     * SwitchSnIntKey.
     */
    public E getSwitchKey();
    
    /**
     * The integer id. Both shown implementations print it in hex in getFullString and
     * getKeyString.
     */
    public int getIfindex();
    
    /**
     * @return <i>true</i> if the key is within a switch VDC
     */
    public boolean withinVdc();
    
    /** 
     * Returns the full string representation of this key, might include switch SN
     * @return the full string of this key
     */
    public String getFullString();
    
    /** 
     * Return the key string representation of this key, without switch SN
     * @return the key string of this key
     */
    public String getKeyString();
}
