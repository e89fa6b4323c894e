/*
 * Serializable pair of a zone name and an integer index, which JAXB binds as XML type EdiZone.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A zone as the zone web service hands it on.
 */
@XmlType(name = "EdiZone")
@XmlAccessorType(XmlAccessType.FIELD)
public class EdiZoneDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so an unset index reads 0 and cannot be told apart from a real index of 0.
     */
    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
