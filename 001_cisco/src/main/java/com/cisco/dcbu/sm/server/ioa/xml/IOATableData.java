/*
 * Gathers the per-table bodies of a message: get and set request slots for clusters, sites and
 * flows, a global get request, and a get response for each of the four tables. Request slots have
 * only setters and response slots only getters, so Java code fills requests and reads replies.
 * JAXB writes every non-null slot.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOATableData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOATableData")
public class IOATableData {

    /**
     * Cluster slots: the set request is a ClusterSetReq, and the response is read back through
     * getCluster_Get_Resp.
     */
    @XmlElement(name = "Cluster_Get_Req")
    protected ClusterGetReq Cluster_Get_Req;

    @XmlElement(name = "Cluster_Set_Req")
    protected ClusterSetReq Cluster_Set_Req;

    @XmlElement(name = "Cluster_Get_Resp")
    protected ClusterGetResp Cluster_Get_Resp;

    /**
     * Site slots, with the same request-setter and response-getter split.
     */
    @XmlElement(name = "Site_Get_Req")
    protected SiteGetReq Site_Get_Req;

    @XmlElement(name = "Site_Set_Req")
    protected SiteSetReq Site_Set_Req;

    @XmlElement(name = "Site_Get_Resp")
    protected SiteGetResp Site_Get_Resp;

    /**
     * Global table has a get request and response but no set request; the response lists
     * interfaces with their statistics.
     */
    @XmlElement(name = "Global_Get_Req")
    protected GlobalGetReq Global_Get_Req;

    @XmlElement(name = "Global_Get_Resp")
    protected GlobalGetResp Global_Get_Resp;

    /**
     * Flow slots; the set request carries an nport plus a flow list, and the get response returns
     * a flow list.
     */
    @XmlElement(name = "Flow_Get_Req")
    protected IOAFlowGetReq Flow_Get_Req;

    @XmlElement(name = "Flow_Set_Req")
    protected IOAFlowSetReq Flow_Set_Req;

    @XmlElement(name = "Flow_Get_Resp")
    protected IOAFlowGetResp Flow_Get_Resp;

    public void setCluster_Get_Req(ClusterGetReq value) {
        this.Cluster_Get_Req = value;
    }

    public void setCluster_Set_Req(ClusterSetReq value) {
        this.Cluster_Set_Req = value;
    }

    public ClusterGetResp getCluster_Get_Resp() {
        return Cluster_Get_Resp;
    }

    public void setSite_Get_Req(SiteGetReq value) {
        this.Site_Get_Req = value;
    }

    public void setSite_Set_Req(SiteSetReq value) {
        this.Site_Set_Req = value;
    }

    public SiteGetResp getSite_Get_Resp() {
        return Site_Get_Resp;
    }

    public void setGlobal_Get_Req(GlobalGetReq value) {
        this.Global_Get_Req = value;
    }

    public GlobalGetResp getGlobal_Get_Resp() {
        return Global_Get_Resp;
    }

    public void setFlow_Get_Req(IOAFlowGetReq value) {
        this.Flow_Get_Req = value;
    }

    public void setFlow_Set_Req(IOAFlowSetReq value) {
        this.Flow_Set_Req = value;
    }

    public IOAFlowGetResp getFlow_Get_Resp() {
        return Flow_Get_Resp;
    }
}
