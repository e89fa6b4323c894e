/*
 * Holds a tape volume group's data: a barcode pattern string, a list of ranges and two GUID
 * strings. JAXB reads and writes the fields directly because access is FIELD.
 */
package com.cisco.dcbu.sme.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMETapeVolumeGroupData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMETapeVolumeGroupData")
public class SMETapeVolumeGroupData {
    /**
     * Stored as given; nothing in this class checks its syntax.
     */
    protected String barcode_Regex;
    protected List<SMERange> range;
    protected String share_GUID;
    protected String wrap_GUID;

    public String getBarcode_Regex() {
        return barcode_Regex;
    }

    public void setBarcode_Regex(String value) {
        this.barcode_Regex = value;
    }

    /**
     * Creates the list on first call and then returns that same live list, so callers add ranges
     * to it directly, since there is no setter. A null field reads as an empty list.
     */
    public List<SMERange> getRange() {
        if (range == null) {
            range = new ArrayList<>();
        }
        return range;
    }

    public String getShare_GUID() {
        return share_GUID;
    }

    public void setShare_GUID(String value) {
        this.share_GUID = value;
    }

    public String getWrap_GUID() {
        return wrap_GUID;
    }

    public void setWrap_GUID(String value) {
        this.wrap_GUID = value;
    }
}
