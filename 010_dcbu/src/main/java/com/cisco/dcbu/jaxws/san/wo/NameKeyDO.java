/*
 * Wraps a single name as a JAXB-mapped key and converts to and from the NameKey domain type.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.NameKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NameKey")
@XmlAccessorType(XmlAccessType.FIELD)
public class NameKeyDO implements Serializable {
    private String name;

    protected NameKeyDO() {

    }

    public NameKeyDO(String name) {
        this.name = name;
    }

    /**
     * A null key leaves name null instead of failing.
     */
    public NameKeyDO(NameKey key) {
        if (key != null) {
            this.name = key._name;
        }
    }

    /**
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
     * Builds a new NameKey on each call and passes name through as is, null included.
     */
    public NameKey toDomain() {
        return new NameKey(name);
    }
}
