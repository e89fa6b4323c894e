/*
 * Bundles one report attribute's names, parent, selection state, option list and identifiers into
 * a serializable bean with a getter and setter for each field. Axis moves the values through those
 * accessors and takes the XML type name from the static descriptor. Each property's name therefore
 * comes from its accessor: getAttriName gives attriName, and isSelected gives selected.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ReportAttribute" of the FM web services (the server side is
 * ReportAttributeDO); Axis reads and writes it through its properties.
 */
public class ReportAttribute implements java.io.Serializable {
    /**
     * After the no-argument constructor, every field except selected starts as null; selected
     * starts as false.
     */
    private String attriName;
    private String groupName;
    private String parent;
    private String selection;
    private boolean selected;
    /**
     * Kept by reference. The constructor, setter and getter all pass the same array, so changing
     * its elements after handing it over also changes this bean's value.
     */
    private String[] optionDataArray;
    private String state;
    private String type;
    private String attrDbId;
    private String attrId;
    private String vsanIndexSwitchWWN;

    public ReportAttribute() {
    }

    /**
     * Copies eleven arguments in declaration order. There are runs of adjacent String parameters
     * before and after the array, so a swapped pair still compiles and silently stores values
     * under the wrong properties.
     */
    public ReportAttribute(String attriName, String groupName, String parent, String selection, boolean selected, String[] optionDataArray, String state, String type, String attrDbId, String attrId, String vsanIndexSwitchWWN) {
        this.attriName = attriName;
        this.groupName = groupName;
        this.parent = parent;
        this.selection = selection;
        this.selected = selected;
        this.optionDataArray = optionDataArray;
        this.state = state;
        this.type = type;
        this.attrDbId = attrDbId;
        this.attrId = attrId;
        this.vsanIndexSwitchWWN = vsanIndexSwitchWWN;
    }

    public String getAttriName() {
        return attriName;
    }

    public void setAttriName(String attriName) {
        this.attriName = attriName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    /**
     * A boolean property read through an is-prefixed getter, which bean introspection accepts for
     * primitive booleans.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String[] getOptionDataArray() {
        return optionDataArray;
    }

    public void setOptionDataArray(String[] optionDataArray) {
        this.optionDataArray = optionDataArray;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttrDbId() {
        return attrDbId;
    }

    public void setAttrDbId(String attrDbId) {
        this.attrDbId = attrDbId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    /**
     * The property name is exactly vsanIndexSwitchWWN; renaming this accessor pair renames the
     * property the bean carries.
     */
    public String getVsanIndexSwitchWWN() {
        return vsanIndexSwitchWWN;
    }

    public void setVsanIndexSwitchWWN(String vsanIndexSwitchWWN) {
        this.vsanIndexSwitchWWN = vsanIndexSwitchWWN;
    }

    /**
     * Only the XML type name is set here; the descriptor adds no per-field mappings.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ReportAttribute.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ReportAttribute"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
