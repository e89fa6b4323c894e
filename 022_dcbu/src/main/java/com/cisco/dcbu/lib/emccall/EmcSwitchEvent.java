/*
 * Holds one switch event as plain strings and renders it as an XML Event element. The public
 * constants are ready values for the symptom code, category and severity fields. A caller builds
 * an event with either constructor, fills optional fields through the setters, then calls toXML.
 * toXML reads every field as it stands at that moment. No field is checked, and any string, null
 * included, is stored as given.
 */
package com.cisco.dcbu.lib.emccall;

public class EmcSwitchEvent {

    // Symptom Codes
    public static final String RSC_EVENT_SYMP_UNKNOWN              = "0x00000001";
    /**
     * Symptom codes are kept as hexadecimal text, not numbers, so they go into the SymptomCode
     * element exactly as written here.
     */
    public static final String RSC_EVENT_SYMP_ETHER_CONNECTION_LOSS = "0x00000002";
    public static final String RSC_EVENT_SYMP_SWITCH_FAILURE       = "0x00000003";
    public static final String RSC_EVENT_SYMP_POWER_SUPPLY_FAIL    = "0x00000004";
    
    /**
     * Category names; nothing in this class checks that _category holds one of them.
     */
    public static final String RSC_CATEGORY_UNKNOWN_STR       = "Unknown";
    public static final String RSC_CATEGORY_OTHER_STR         = "Other";
    public static final String RSC_CATEGORY_STATUS_STR        = "Status";
    public static final String RSC_CATEGORY_CONFIGURATION_STR = "Configuration";
    public static final String RSC_CATEGORY_TOPOLOGY_STR      = "Topology";
    
    // Severity Levels
    public static final String RSC_EVENT_SEVERITY_UNKNOWN_STR   = "Unknown";
    /**
     * Severity names are stored as text, so their order here has no effect on comparison or
     * output.
     */
    public static final String RSC_EVENT_SEVERITY_EMERGENCY_STR = "Emergency";
    public static final String RSC_EVENT_SEVERITY_ALERT_STR     = "Alert";
    public static final String RSC_EVENT_SEVERITY_CRITICAL_STR  = "Critical";
    public static final String RSC_EVENT_SEVERITY_ERROR_STR     = "Error";
    public static final String RSC_EVENT_SEVERITY_WARNING_STR   = "Warning";
    public static final String RSC_EVENT_SEVERITY_NOTIFY_STR    = "Notify";
    public static final String RSC_EVENT_SEVERITY_INFO_STR      = "Info";
    public static final String RSC_EVENT_SEVERITY_DEBUG_STR     = "Debug";
    public static final String RSC_EVENT_SEVERITY_MARK_STR      = "Mark";

    /**
     * The three required fields, set by the three-argument constructor and written first in toXML.
     */
    private String _symptomCode;        // "0x00000004"
    private String _category;           // "Status"
    private String _severity;           // "Warning"
    /**
     * Starts empty under both constructors; only setStatus changes it.
     */
    private String _status;
    // optional fields
    private String _component;
    private String _componentID;
    private String _subComponent;
    private String _subComponentID;
    private String _firstTime;
    private String _lastTime;
    /**
     * Kept as text; both constructors start it at "1", so an event that never calls setCount
     * reports a count of one.
     */
    private String _count;
    /**
     * toXML wraps this and _description in CDATA sections, so characters such as < and & in them
     * are not parsed as markup.
     */
    private String _eventData;          // "Example: Online" (Using CDATA)
    private String _description;        // "Example:Online Example" 

    /**
     * Every optional field starts as the empty string rather than null, so toXML prints empty
     * elements such as <Status></Status> instead of the text null.
     */
    public EmcSwitchEvent(String symptomCode, String category, String severity) {
        this._symptomCode = symptomCode;
        this._category    = category;
        this._severity    = severity;

        this._status      = "";
        this._component   = "";
        this._componentID = "";
        this._subComponent   = "";
        this._subComponentID = "";
        this._firstTime   = "";
        this._lastTime    = "";
        this._count       = "1";
        this._eventData   = "";
        this._description = "";
    }
    /**
     * Leaves even the required fields empty; without the three setters an event renders with empty
     * SymptomCode, Category and Severity elements.
     */
    public EmcSwitchEvent() {
        this._symptomCode = "";
        this._category    = "";
        this._severity    = "";

        this._status      = "";
        this._component   = "";
        this._componentID = "";
        this._subComponent   = "";
        this._subComponentID = "";
        this._firstTime   = "";
        this._lastTime    = "";
        this._count       = "1";
        this._eventData   = "";
        this._description = "";
    }
    
    /* Setter */
    
    public void setSymtomCode(String scode) {
        this._symptomCode = scode;
    }
    public void setCategory(String catg) {
        this._category = catg;
    }
    public void setSeverity(String sev) {
        this._severity = sev;
    }
    public void setStatus(String status) {
        this._status = status;
    }
    public void setComponent(String component) {
        this._component = component;
    }
    public void setComponentID(String componentID) {
        this._componentID = componentID;
    }
    public void setSubComponent(String subComponent) {
        this._subComponent = subComponent;
    }
    public void setSubComponentID(String subComponentID) {
        this._subComponentID = subComponentID;
    }
    public void setFirstTime(String firstTime) {
        this._firstTime = firstTime;
    }
    public void setLastTime(String lastTime) {
        this._lastTime = lastTime;
    }
    public void setCount(String count) {
        this._count = count;
    }
    public void setEventData(String eventData) {
        this._eventData = eventData;
    }
    public void setDescription(String description) {
        this._description = description;
    }
    
    /* Getter */    
    public String getSymtomCode() {
        return this._symptomCode;
    }
    public String getCategory() {
        return this._category;
    }
    public String getSeverity() {
        return this._severity;
    }
    public String getSymptomCode() {
        return this._symptomCode;
    }    
    public String getStatus() {
        return this._status;
    }
    public String getComponent() {
        return this._component;
    }
    public String getComponentID() {
        return this._componentID;
    }
    public String getSubComponent() {
        return this._subComponent;
    }
    public String getSubComponentID() {
        return this._subComponentID;
    }
    public String getFirstTime() {
        return this._firstTime;
    }
    public String getLastTime() {
        return this._lastTime;
    }
    public String getCount() {
        return this._count;
    }
    public String getEventData() {
        return this._eventData;
    }
    public String getDescription() {
        return this._description;
    }
    
    /**
     * Returns only an Event element fragment, with no XML declaration, indented by four tabs and
     * with no trailing newline.
     */
    public String toXML() {
        // Field values go in verbatim; CallHome is always Yes, and each CDATA body ends with a
        // newline before its closing marker.
        String returnStr = "" +
                "\t\t\t\t<Event>\n" + 
                "\t\t\t\t\t<SymptomCode>" + this._symptomCode + "</SymptomCode>\n" +
                "\t\t\t\t\t<Category>" + this._category + "</Category>\n" +
                "\t\t\t\t\t<Severity>" + this._severity + "</Severity>\n" +
                "\t\t\t\t\t<Status>" + this._status + "</Status>\n" +
                "\t\t\t\t\t<Component>" + this._component + "</Component>\n" +
                "\t\t\t\t\t<ComponentID>" + this._componentID + "</ComponentID>\n" +
                "\t\t\t\t\t<SubComponent>" + this._subComponent + "</SubComponent>\n" +
                "\t\t\t\t\t<SubComponentID>" + this._subComponentID + "</SubComponentID>\n" +
                "\t\t\t\t\t<CallHome>Yes</CallHome>\n" +
                "\t\t\t\t\t<FirstTime>" + this._firstTime + "</FirstTime>\n" +
                "\t\t\t\t\t<LastTime>" + this._lastTime + "</LastTime>\n" +
                "\t\t\t\t\t<Count>" + this._count + "</Count>\n" +
                "\t\t\t\t\t<EventData>\n" +
                "<![CDATA[" + this._eventData + "\n]]> \n" +
                "\t\t\t\t\t</EventData>\n" +
                "\t\t\t\t\t<Description>\n" +
                "<![CDATA[" + this._description + "\n]]> \n" +
                "\t\t\t\t\t</Description>\n" +
                "\t\t\t\t</Event>";

        return returnStr;
    }
}
