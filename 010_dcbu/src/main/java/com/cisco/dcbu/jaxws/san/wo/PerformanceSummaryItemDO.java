/*
 * Serializable name and integer value pair that JAXB binds as XML type PerformanceSummaryItem.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One row of the performance summary.
 */
@XmlType(name = "PerformanceSummaryItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class PerformanceSummaryItemDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * A primitive int, so it holds at most 2,147,483,647 and reads 0 until set.
     */
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
