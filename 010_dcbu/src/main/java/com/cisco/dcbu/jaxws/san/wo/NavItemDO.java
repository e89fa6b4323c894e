/*
 * Describes one navigation item by label and scope, along with database ids and plain ids for a
 * fabric and a VSAN. The shorter constructors chain into the four-argument one. The plain fabric
 * and VSAN ids are never set by any constructor, so they stay 0 until their setters run.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NavItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class NavItemDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * -1 when built through the one- or two-argument constructors.
     */
    private long fabricDbId;
    private long vsanDbId;
    private long fabricId;
    private long vsanId;
    private String label;
    private String scope;

    protected NavItemDO() {

    }

    public NavItemDO(String lb) {
        // Scope is left null.
        this(lb, null);
    }

    public NavItemDO(String lb, String sp) {
        this(-1, -1, lb, sp);
    }

    public NavItemDO(long fdbid, long vdbid, String lb, String sc) {
        this.fabricDbId = fdbid;
        this.vsanDbId = vdbid;
        this.label = lb;
        this.scope = sc;
    }

    public long getFabricDbId() {
        return fabricDbId;
    }

    public void setFabricDbId(long fabricDbId) {
        this.fabricDbId = fabricDbId;
    }

    public long getVsanDbId() {
        return vsanDbId;
    }

    public void setVsanDbId(long vsanDbId) {
        this.vsanDbId = vsanDbId;
    }

    public long getFabricId() {
        return fabricId;
    }

    public void setFabricId(long fabricId) {
        this.fabricId = fabricId;
    }

    public long getVsanId() {
        return vsanId;
    }

    public void setVsanId(long vsanId) {
        this.vsanId = vsanId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        // Only the two database ids appear, as in "fabric DbId=-1;vsan DbId=-1" for an item made
        // from a label alone; label and scope are left out.
        return new StringBuilder().append("fabric DbId=").append(this.fabricDbId).append(";").append("vsan DbId=")
                .append(this.vsanDbId).toString();
    }
}
