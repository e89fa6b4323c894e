/*
 * Groups one host port, a list of storage ports, a zone and a new DA string so they travel
 * together as the WebZnEPZone XML type. The fields have package access and no initialisers, so
 * each one is null until its setter runs. setStgPorts keeps the caller's list rather than a copy.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEPZone")
public class WebZnEPZoneDO implements Serializable {
    WebZnEndPortDO hostPort;
    ArrayList<WebZnEndPortDO> stgPorts;
    WebZnZoneDO zonedo;
    String newDA;

    public WebZnEndPortDO getHostPort() {
        return hostPort;
    }

    public void setHostPort(WebZnEndPortDO hostPort) {
        this.hostPort = hostPort;
    }

    public ArrayList<WebZnEndPortDO> getStgPorts() {
        return stgPorts;
    }

    public void setStgPorts(ArrayList<WebZnEndPortDO> stgPorts) {
        this.stgPorts = stgPorts;
    }

    public WebZnZoneDO getZonedo() {
        return zonedo;
    }

    public void setZonedo(WebZnZoneDO zonedo) {
        this.zonedo = zonedo;
    }

    public String getNewDA() {
        return newDA;
    }

    public void setNewDA(String newDA) {
        this.newDA = newDA;
    }


}
