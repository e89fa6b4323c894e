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
    "rowNborDetail"
})
@XmlRootElement(name = "TABLE_nbor_detail")
public class TABLENborDetail {

    // One entry per ROW_nbor_detail element, in document order, with repeats kept. Edits to the
    // returned list change this object directly.
    @XmlElement(name = "ROW_nbor_detail", required = true)
    protected List<ROWNborDetail> rowNborDetail;

    /**
     * Gets the value of the rowNborDetail property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rowNborDetail property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getROWNborDetail().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ROWNborDetail }
     * 
     * 
     */
    public List<ROWNborDetail> getROWNborDetail() {
        // Created on first access, so callers can iterate without a null check even when the table
        // had no rows.
        if (rowNborDetail == null) {
            rowNborDetail = new ArrayList<ROWNborDetail>();
        }
        return this.rowNborDetail;
    }

}
