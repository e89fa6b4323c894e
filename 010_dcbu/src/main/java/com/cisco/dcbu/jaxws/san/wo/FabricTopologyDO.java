/*
 * Bundles one fabric's topology for XML transfer: a dashboard summary of the fabric, its switch
 * nodes, and three separate edge arrays for ISL, NPV and hidden links. The accessors store and
 * return array references exactly as given, and any array left unset stays null. Under FIELD
 * access JAXB serializes these package-private fields directly rather than through the getters.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FabricTopology")
@XmlAccessorType( XmlAccessType.FIELD )
public class FabricTopologyDO implements Serializable {

    DashboardFabricDO fabric;
    FabricTopologyNodeDO[] switchList;
    FabricTopologyEdgeDO[] islList;
    FabricTopologyEdgeDO[] npvList;
    /**
     * Holds its own edges. Nothing here ties membership in this array to the hidden flag on each
     * FabricTopologyEdgeDO.
     */
    FabricTopologyEdgeDO[] hiddenList;


    public DashboardFabricDO getFabric() {
        return fabric;
    }

    public void setFabric(DashboardFabricDO fabric) {
        this.fabric = fabric;
    }

    public FabricTopologyNodeDO[] getSwitchList() {
        return switchList;
    }

    public void setSwitchList(FabricTopologyNodeDO[] switchList) {
        this.switchList = switchList;
    }

    public FabricTopologyEdgeDO[] getIslList() {
        return islList;
    }

    public void setIslList(FabricTopologyEdgeDO[] islList) {
        this.islList = islList;
    }

    public FabricTopologyEdgeDO[] getNpvList() {
        return npvList;
    }

    public void setNpvList(FabricTopologyEdgeDO[] npvList) {
        this.npvList = npvList;
    }

    public FabricTopologyEdgeDO[] getHiddenList() {
        return hiddenList;
    }

    public void setHiddenList(FabricTopologyEdgeDO[] hiddenList) {
        this.hiddenList = hiddenList;
    }

}
