package com.cisco.dcbu.lib.sshexec.model.nxos611.vpc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The vPC table of "show vpc brief": one row per vPC.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rowVpc"
})
@XmlRootElement(name = "TABLE_vpc")
public class TABLEVpc {

    @XmlElement(name = "ROW_vpc")
    protected List<ROWVpc> rowVpc;

    /** The live list of rows, created empty when there is none. */
    public List<ROWVpc> getROWVpc() {
        if (rowVpc == null) {
            rowVpc = new ArrayList<ROWVpc>();
        }
        return this.rowVpc;
    }
}
