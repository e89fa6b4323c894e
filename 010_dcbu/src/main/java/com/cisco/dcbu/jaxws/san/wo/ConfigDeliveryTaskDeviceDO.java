/*
 * Serializable holder of one device of a configuration delivery task: group, host name, IP
 * address, platform and software version. JAXB binds it as XML type ConfigDeliveryTaskDevice and
 * reads and writes the private fields directly. The getters and setters therefore serve only Java
 * callers, store values unchanged and check nothing; every field is null until set.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A device of a configuration delivery task.
 */
@XmlType(name = "ConfigDeliveryTaskDevice")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigDeliveryTaskDeviceDO implements Serializable {

    /**
     * Kept fixed so that Java serialization still accepts stored instances after compatible
     * changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String group;
    private String hostName;
    private String ipAddress;
    private String platform;
    private String version;

    public String getGroup() {
        return group;
    }

    public void setGroup(String value) {
        this.group = value;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String value) {
        this.hostName = value;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String value) {
        this.platform = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
