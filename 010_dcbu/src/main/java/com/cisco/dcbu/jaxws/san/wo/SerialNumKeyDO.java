/*
 * Wraps a serial number string as a key that JAXB maps to SerialNumKey, and converts to and from
 * the SerialNumKey type by copying that one string.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.SerialNumKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="SerialNumKey")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class SerialNumKeyDO implements Serializable {
    private String serialNum;

    protected SerialNumKeyDO() { }

    public SerialNumKeyDO(String serialNum) { this.serialNum = serialNum; }
    /**
     * Reads _serialNum straight off the argument, so a null snKey throws NullPointerException
     * here.
     */
    public SerialNumKeyDO(SerialNumKey snKey) {
        this(snKey._serialNum);
    }

    public SerialNumKeyDO(SerialNumKeyDO snKeyDO) {
        this(snKeyDO.serialNum);
    }

    public String getSerialNum() { return this.serialNum; }
    public void setSerialNum(String serialNum) { this.serialNum = serialNum; }

    /**
     * Builds a new SerialNumKey on each call, and a null serialNum is passed along as is.
     */
    public SerialNumKey toSerialNumKey() {
        return new SerialNumKey(this.serialNum);
    }
    
    /**
     * Serial ABC prints as SerialNumKey=ABC, and an unset number prints as SerialNumKey=null.
     */
    public String toString() { return "SerialNumKey="+this.serialNum; }
}
