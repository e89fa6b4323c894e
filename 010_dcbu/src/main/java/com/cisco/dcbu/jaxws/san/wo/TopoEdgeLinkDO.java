/*
 * Describes one edge link by enclosure name, switch name, switch WWN string and interface index
 * and name, marshalled by field access under the XML name "TopoEdgeLinkDO". entityTip starts as an
 * empty string, while the other strings start null and ifIndex starts at 0, so a reader can use
 * entityTip without a null check until a setter passes null.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType ( XmlAccessType.FIELD )
@XmlType( name = "TopoEdgeLinkDO" )
public class TopoEdgeLinkDO implements Serializable {

	// Fixed so serialized instances stay compatible while the fields are unchanged.
	private static final long serialVersionUID = 1L;
	protected String enclosureName;
    protected String switchName;
    protected String wwn;
    // Stays 0 unless set.
    protected int ifIndex;
    protected String ifName;
    protected String entityTip = "";

    public String getEnclosureName() {
        return enclosureName;
    }

    public void setEnclosureName(String enclosureName) {
        this.enclosureName = enclosureName;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getEntityTip() {
        return entityTip;
    }

    public void setEntityTip(String entityTip) {
        this.entityTip = entityTip;
    }
}
