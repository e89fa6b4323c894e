/*
 * Holds one topology snapshot as arrays of nodes, paths, edge links, ISLs, enclosures and
 * port-group names, marshalled by field access under the XML name "Topo". Because JAXB reads the
 * 22 fields directly, every field is written to XML whether or not it has a getter, and element
 * names follow the field names rather than the accessor names. Many fields from
 * topoEdge2EdgeIslArr on can only be set from Java code; clients see them only through the
 * marshalled XML. Each setter stores the array reference as given, and any field not set stays
 * null.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType ( XmlAccessType.FIELD )
@XmlType( name = "Topo" )
public class TopoDO implements Serializable {

	// Fixed so serialized snapshots stay compatible while the field layout is unchanged.
	private static final long serialVersionUID = 1L;
	protected TopoNodeDO[] topoNodeArr;
    protected TopoPathDO[] topoPathArr;
    protected TopoEdgeLinkDO[] topoEdgeLinkArr;
    protected TopoNodeDO[] topoAllPathsSwitchArr;
    protected TopoIslDO[] topoAllPathsIslArr;
    protected TopoNodeDO[] topoShortestPathSwitchArr;
    protected TopoIslDO[] topoShortestPathIslArr;
    protected TopoIslDO[] topoEdge2EdgeIslArr;
    protected TopoIslDO[] topoEdge2CoreIslArr;
    protected TopoNodeDO[] topoAllPathsNodeArr;
    protected TopoNodeDO[] topoShortestPathNodeArr;
    protected TopoNodeDO[] allPathsEnclosureArr;
    protected TopoNodeDO[] allPathsHostEnclosureArr;
    protected TopoNodeDO[] allPathsStorageEnclosureArr;
    protected TopoNodeDO[] shortestPathsEnclosureArr;
    protected TopoNodeDO[] shortestPathsHostEnclosureArr;
    protected TopoNodeDO[] shortestPathsStorageEnclosureArr;
    protected TopoNodeDO[] topoLanSwitchArr;
    protected TopoIslDO[] topoLanIslArr;
    protected String[]  hostPortGroupArr;
    protected String[]  islPortGroupArr;
    protected String[] storagePortGroupArr;
    
    public TopoNodeDO[] getTopoNodeArr() {
        return topoNodeArr;
    }

    public void setTopoNodeArr(TopoNodeDO[] topoNodeArr) {
        this.topoNodeArr = topoNodeArr;
    }

    public TopoPathDO[] getTopoPathArr() {
        return topoPathArr;
    }

    public void setTopoPathArr(TopoPathDO[] topoPathArr) {
        this.topoPathArr = topoPathArr;
    }

    public TopoEdgeLinkDO[] getTopoEdgeLinkArr() {
        return topoEdgeLinkArr;
    }

    public void setTopoEdgeLinkArr(TopoEdgeLinkDO[] topoEdgeLinkArr) {
        this.topoEdgeLinkArr = topoEdgeLinkArr;
    }
    
    // Getter name lacks the "Topo" prefix the setter uses; with field access the XML element is
    // still topoAllPathsSwitchArr.
    public TopoNodeDO[] getAllPathsSwitchArr() {
        return topoAllPathsSwitchArr;
    }

    // Parameter is named topoCoreSwitchArr but is stored in the all-paths switch field.
    public void setTopoAllPathsSwitchArr(TopoNodeDO[] topoCoreSwitchArr) {
        this.topoAllPathsSwitchArr = topoCoreSwitchArr;
    }

    public TopoIslDO[] getTopoAllPathsIslArr() {
        return topoAllPathsIslArr;
    }

    // Parameter is named topoCoreIslArr but is stored in the all-paths ISL field.
    public void setTopoAllPathsIslArr(TopoIslDO[] topoCoreIslArr) {
        this.topoAllPathsIslArr = topoCoreIslArr;
    }

	public TopoNodeDO[] getTopoShortestPathSwitchArr() {
		return topoShortestPathSwitchArr;
	}

	public void setTopoShortestPathSwitchArr(TopoNodeDO[] topoShortestPathSwitchArr) {
		this.topoShortestPathSwitchArr = topoShortestPathSwitchArr;
	}

	public TopoIslDO[] getTopoShortestPathIslArr() {
		return topoShortestPathIslArr;
	}

	public void setTopoShortestPathIslArr(TopoIslDO[] topoShortestPathIslArr) {
		this.topoShortestPathIslArr = topoShortestPathIslArr;
	}

    // From here on the setters have no matching getters in this class, so these arrays reach
    // readers only through XML marshalling of the fields.
    public void setTopoEdge2EdgeIslArr(TopoIslDO[] topoEdge2EdgeIslArr) {
        this.topoEdge2EdgeIslArr = topoEdge2EdgeIslArr;
    }

    public void setTopoEdge2CoreIslArr(TopoIslDO[] topoEdge2CoreIslArr) {
        this.topoEdge2CoreIslArr = topoEdge2CoreIslArr;
    }

    // Setter name carries a "Topo" prefix that the field allPathsEnclosureArr lacks; the XML
    // element uses the field name.
    public void setTopoAllPathsEnclosureArr(TopoNodeDO[] allPathsEnclosureArr) {
        this.allPathsEnclosureArr = allPathsEnclosureArr;
    }

    public void setTopoAllPathsHostEnclosureArr(TopoNodeDO[] allPathsHostEnclosureArr) {
        this.allPathsHostEnclosureArr = allPathsHostEnclosureArr;
    }

    public void setTopoAllPathsStorageEnclosureArr(TopoNodeDO[] allPathsStorageEnclosureArr) {
        this.allPathsStorageEnclosureArr = allPathsStorageEnclosureArr;
    }

    public void setTopoShortestPathsEnclosureArr(TopoNodeDO[] shortestPathsEnclosureArr) {
        this.shortestPathsEnclosureArr = shortestPathsEnclosureArr;
    }

    public void setTopoShortestPathsHostEnclosureArr(TopoNodeDO[] shortestPathsHostEnclosureArr) {
        this.shortestPathsHostEnclosureArr = shortestPathsHostEnclosureArr;
    }

    public void setTopoShortestPathsStorageEnclosureArr(TopoNodeDO[] shortestPathsStorageEnclosureArr) {
        this.shortestPathsStorageEnclosureArr = shortestPathsStorageEnclosureArr;
    }
	
    public void setTopoLanSwitchArr(TopoNodeDO[] topoLanSwitchArr) {
        this.topoLanSwitchArr = topoLanSwitchArr;
    }

    public void setTopoLanIslArr(TopoIslDO[] topoLanIslArr) {
        this.topoLanIslArr = topoLanIslArr;
    }

    // Setter name and field name differ here too: it fills hostPortGroupArr, which holds plain
    // strings rather than node objects.
    public void setTopoHostPortGroupArr(String[] hostPortGroupArr) {
        this.hostPortGroupArr = hostPortGroupArr;
    }

    public void setTopoIslPortGroupArr(String[] islPortGroupArr) {
        this.islPortGroupArr = islPortGroupArr;
    }

    public void setTopoStoragePortGroupArr(String[] storagePortGroupArr) {
        this.storagePortGroupArr = storagePortGroupArr;
    }
}
