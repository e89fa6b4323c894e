/*
 * Holds a discovery result: a status string, an array of nodes and two untyped values for edges
 * and hidden. Axis gets this bean's XML type name from the static TypeDesc, which the class
 * initializer fills in.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "AdminShallowDiscover" of the FM web services (the server side is
 * AdminShallowDiscoverDO); Axis reads and writes it through its properties.
 */
public class AdminShallowDiscover implements java.io.Serializable {
    private String status;
    /**
     * The array is stored and returned as is, so the caller's changes to its elements show up in
     * this bean.
     */
    private AdminShallowDiscoverNode[] nodes;
    /**
     * Declared as Object, so callers must check its runtime type; the same holds for hidden.
     */
    private java.lang.Object edges;
    private java.lang.Object hidden;

    public AdminShallowDiscover() {
    }

    public AdminShallowDiscover(String status, AdminShallowDiscoverNode[] nodes, java.lang.Object edges, java.lang.Object hidden) {
        this.status = status;
        this.nodes = nodes;
        this.edges = edges;
        this.hidden = hidden;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AdminShallowDiscoverNode[] getNodes() {
        return nodes;
    }

    public void setNodes(AdminShallowDiscoverNode[] nodes) {
        this.nodes = nodes;
    }

    public java.lang.Object getEdges() {
        return edges;
    }

    public void setEdges(java.lang.Object edges) {
        this.edges = edges;
    }

    public java.lang.Object getHidden() {
        return hidden;
    }

    public void setHidden(java.lang.Object hidden) {
        this.hidden = hidden;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AdminShallowDiscover.class);
    static {
        // Sets the qualified XML type name that getTypeDesc reports for this class. It runs once,
        // when the class is first initialized.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "AdminShallowDiscover"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
