/*
 * JAXB binding of one replication relation: a source entity, a destination entity and the relation
 * type, mirror or snapshot. Fields are bound directly, so the element names are destination,
 * source and type.
 */
package com.cisco.dcbu.sme.dkr.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of DKRRelation, as read from a disk key replication relationship file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DKRRelation")
public class DKRRelation {
    protected DKREntity destination;
    protected DKREntity source;
    protected DKRRelationTypeEnum type;

    public DKREntity getDestination() {
        return destination;
    }

    public void setDestination(DKREntity value) {
        this.destination = value;
    }

    public DKREntity getSource() {
        return source;
    }

    public void setSource(DKREntity value) {
        this.source = value;
    }

    public DKRRelationTypeEnum getType() {
        return type;
    }

    public void setType(DKRRelationTypeEnum value) {
        this.type = value;
    }

    /**
     * These only test for null, so they are true for any element present in the file, even one
     * with no child values.
     */
    public boolean isSetDestination() {
        return (this.destination != null);
    }

    public boolean isSetSource() {
        return (this.source != null);
    }
}
