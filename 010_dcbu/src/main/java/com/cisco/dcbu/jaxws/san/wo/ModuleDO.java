/*
 * Holds the inventory fields of one hardware module as plain strings, each with a getter and
 * setter, and supplies a column list for showing them in a table. getColumns pairs a label with
 * the name of each field.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.TableColumn;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Module")
@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleDO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String name;
    protected String modelName;
    protected String serialNum;
    protected String sndSerialNum;
    protected String type;
    protected String slot;
    protected String hwRevision;
    protected String swRevision;
    protected String assetId;
    protected String opStatus;
    /**
     * The only field whose column has an empty label; it comes first in getColumns.
     */
    protected String index;//  synthesized internal property 

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSndSerialNum() {
        return sndSerialNum;
    }

    public void setSndSerialNum(String sndSerialNum) {
        this.sndSerialNum = sndSerialNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getHwRevision() {
        return hwRevision;
    }

    public void setHwRevision(String hwRevision) {
        this.hwRevision = hwRevision;
    }

    public String getSwRevision() {
        return swRevision;
    }

    public void setSwRevision(String swRevision) {
        this.swRevision = swRevision;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getOpStatus() {
        return opStatus;
    }

    public void setOpStatus(String opStatus) {
        this.opStatus = opStatus;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Builds a new array on every call and returns eleven columns, one per field, with index
     * first. The second argument of each TableColumn is exactly one of this class's field names,
     * while the first is free text that can differ from it, as "operStatus" does for opStatus. The
     * list from Arrays.asList is fixed in size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static Collection<TableColumn> getColumns() {
        TableColumn[] tCols = { new TableColumn("", "index"), new TableColumn("Name", "name"),
                new TableColumn("ModelName", "modelName"), new TableColumn("SerialNum", "serialNum"),
                new TableColumn("2nd SerialNum", "sndSerialNum"), new TableColumn("Type", "type"),
                new TableColumn("Slot", "slot"), new TableColumn("Hardware Revision", "hwRevision"),
                new TableColumn("Software Revision", "swRevision"), new TableColumn("AssetID", "assetId"),
                new TableColumn("operStatus", "opStatus"), };
        return Arrays.asList(tCols);
    }
}
