/*
 * Holds five independent string attributes of a report template. The constructors and setters
 * store whatever they are given, null included, with no checks. A static TypeDesc names the XML
 * type that the bean maps to.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ReportTemplateBase" of the FM web services (the server side is
 * ReportTemplateBaseDO); Axis reads and writes it through its properties.
 */
public class ReportTemplateBase implements java.io.Serializable {
    private String templateName;
    private String userName;
    private String category;
    private String limitingScope;
    private String description;

    /**
     * Leaves every field null. Bean-style frameworks that create the object first and then fill it
     * through setters need this constructor.
     */
    public ReportTemplateBase() {
    }

    public ReportTemplateBase(String templateName, String userName, String category, String limitingScope, String description) {
        this.templateName = templateName;
        this.userName = userName;
        this.category = category;
        this.limitingScope = limitingScope;
        this.description = description;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLimitingScope() {
        return limitingScope;
    }

    public void setLimitingScope(String limitingScope) {
        this.limitingScope = limitingScope;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ReportTemplateBase.class);
    static {
        // Runs once when the class loads, right after typeDesc is created above it, so getTypeDesc
        // never hands out a descriptor without its XML type name.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "ReportTemplateBase"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
