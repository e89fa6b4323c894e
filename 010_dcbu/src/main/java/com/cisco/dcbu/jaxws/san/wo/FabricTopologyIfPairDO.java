package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A pair of interfaces of a fabric topology edge.
 */
@XmlType(name = "FabricTopologyIfPair")
@XmlAccessorType(XmlAccessType.FIELD)
public class FabricTopologyIfPairDO implements Serializable {

    private static final long serialVersionUID = 1L;

}
