/*
 * Wraps a list of SMELunMapEntry items bound to XML by field access, so the field name lun_Entry
 * is also the element name.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMELunMap, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMELunMap")
public class SMELunMap {
    protected List<SMELunMapEntry> lun_Entry;

    /**
     * Returns the live list and never null, creating it empty on first call; callers add entries
     * to it, since there is no setter.
     */
    public List<SMELunMapEntry> getLun_Entry() {
        if (lun_Entry == null) {
            lun_Entry = new ArrayList<>();
        }
        return lun_Entry;
    }
}
