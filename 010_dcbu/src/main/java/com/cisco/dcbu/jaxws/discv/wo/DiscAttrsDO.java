/*
 * Carries a discovery task's parameters across the web service: task type, hop limit, target
 * switch addresses, group id and a key/value attribute list. Under FIELD access JAXB reads and
 * writes the fields directly. The two convenience constructors turn an int task type and a Map of
 * attributes into these transferable forms.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import com.cisco.dcbu.jaxws.san.wo.KeyValueDO;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscAttrs")
@XmlAccessorType(XmlAccessType.FIELD)
public class DiscAttrsDO implements Serializable {
    private static final long serialVersionUID = 1L;

    protected DiscTaskTypeDO taskType;
    /**
     * The defaults of 1 hop and group 0 apply only after the no-arg constructor, because the other
     * constructors overwrite both.
     */
    protected int maxHop = 1;
    protected String[] swIPs;
    protected long groupId = 0;

    /**
     * Stays null when a constructor receives a null map.
     */
    protected KeyValueDO[] attributes; // task attribute map

    /**
     * empty constructor required by JAXB
     */
    public DiscAttrsDO() {
    }

    public DiscAttrsDO(int taskType, int maxHop, String[] swIPs, long groupId,
            Map<String, String> attrs) {
        // An unknown code becomes DiscTaskTypeDO.UNKNOWN instead of throwing.
        this.taskType = DiscTaskTypeDO.valueOf(taskType);
        this.maxHop = maxHop;
        // Copies the caller's array element by element, so later changes to it do not reach this
        // object. swIPs must not be null.
        this.swIPs = new String[swIPs.length];
        for (int i = 0; i < this.swIPs.length; i++) {
            this.swIPs[i] = swIPs[i];
        }
        this.groupId = groupId;
        if (attrs != null) {
            // Entries are stored in the map's iteration order. For example, a two-entry map gives
            // a two-element array, with k ending at 2.
            this.attributes = new KeyValueDO[attrs.size()];
            int k = 0;
            for (Map.Entry<String, String> ent : attrs.entrySet()) {
                this.attributes[k++] = new KeyValueDO(ent.getKey(), ent.getValue());
            }
        }
    }

    public DiscAttrsDO(int taskType, int maxHop, String swIP, long groupId,
            Map<String, String> attrs) {
        this.taskType = DiscTaskTypeDO.valueOf(taskType);
        this.maxHop = maxHop;
        // Wraps the single address in a one-element array, so getSwIPs returns the same shape from
        // both constructors.
        this.swIPs = new String[1];
        this.swIPs[0] = swIP;
        this.groupId = groupId;
        if (attrs != null) {
            this.attributes = new KeyValueDO[attrs.size()];
            int k = 0;
            for (Map.Entry<String, String> ent : attrs.entrySet()) {
                this.attributes[k++] = new KeyValueDO(ent.getKey(), ent.getValue());
            }
        }
    }

    public DiscTaskTypeDO getTaskType() {
        return taskType;
    }

    public void setTaskType(DiscTaskTypeDO taskType) {
        this.taskType = taskType;
    }

    public int getMaxHop() {
        return maxHop;
    }

    public void setMaxHop(int maxHop) {
        this.maxHop = maxHop;
    }

    public String[] getSwIPs() {
        return swIPs;
    }

    /**
     * Stores the caller's array as is, whereas the constructor copies it.
     */
    public void setSwIPs(String[] swIPs) {
        this.swIPs = swIPs;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public KeyValueDO[] getAttributes() {
        return attributes;
    }

    public void setAttributes(KeyValueDO[] attributes) {
        this.attributes = attributes;
    }
}
