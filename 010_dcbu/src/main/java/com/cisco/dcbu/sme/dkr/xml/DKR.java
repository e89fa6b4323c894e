package com.cisco.dcbu.sme.dkr.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of DKR, as read from a disk key replication relationship file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DKR")
public class DKR {
    protected List<DKRRelation> relations;

    public List<DKRRelation> getRelations() {
        if (relations == null) {
            relations = new ArrayList<>();
        }
        return relations;
    }
}
