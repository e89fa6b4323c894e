/*
 * Serializable type with no fields that JAXB binds as FabricTopologyNode, so an instance maps to
 * an empty element.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A node of the fabric topology.
 */
@XmlType(name = "FabricTopologyNode")
@XmlAccessorType(XmlAccessType.FIELD)
public class FabricTopologyNodeDO implements Serializable {

    private static final long serialVersionUID = 1L;

}
