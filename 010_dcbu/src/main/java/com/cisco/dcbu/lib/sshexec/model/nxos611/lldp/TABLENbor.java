package com.cisco.dcbu.lib.sshexec.model.nxos611.lldp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rowNbor"
})
@XmlRootElement(name = "TABLE_nbor")
public class TABLENbor {

    // Each ROW_nbor element adds one entry, in document order. Duplicates are kept as separate
    // entries. There is no setter; callers change the returned live list.
    @XmlElement(name = "ROW_nbor", required = true)
    protected List<ROWNbor> rowNbor;

    /**
     * Gets the value of the rowNbor property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rowNbor property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getROWNbor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ROWNbor }
     * 
     * 
     */
    public List<ROWNbor> getROWNbor() {
        // Lazy creation means this getter never returns null. A table with no rows yields an empty
        // list, allocated on the first call.
        if (rowNbor == null) {
            rowNbor = new ArrayList<ROWNbor>();
        }
        return this.rowNbor;
    }

}
