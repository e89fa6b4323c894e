package com.cisco.dcbu.blazeds;

/**
 * Body of the events sent through BlazeEventBroker. With the no-argument constructor, every field
 * stays null until its setter is called.
 */
public class MessageObject {
    public enum ObjectType {
        SWITCH,
        PORT,
        LINK;
    }
    
    public enum EventType {
        ADDED,
        REMOVED,
        STATUS_CHANGED,
        REFRESH;
    }
    
    private String deviceId;
    private String portId;
    private ObjectType object;
    private EventType event;
    private String description;
    
    public MessageObject() {
        
    }
    /**
     * portId stays null here, so toString leaves out the port part.
     */
    public MessageObject(String devId, ObjectType object, EventType event, String description) {
        this.deviceId = devId;
        this.object = object;
        this.event = event;
        this.description = description;
    }

    public MessageObject(String devId, String portId, ObjectType object, EventType event, String description) {
        this.deviceId = devId;
        this.portId = portId;
        this.object = object;
        this.event = event;
        this.description = description;
    }
    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param objectId the deviceId to set
     */
    public void setDeviceId(String objectId) {
        this.deviceId = objectId;
    }

    /**
     * @return the portId
     */
    public String getPortId() {
        return portId;
    }
    /**
     * @param swPortId the portId to set
     */
    public void setPortId(String swPortId) {
        this.portId = swPortId;
    }
    /**
     * @return the object
     */
    public ObjectType getObject() {
        return object;
    }
    /**
     * @param object the object to set
     */
    public void setObject(ObjectType object) {
        this.object = object;
    }
    /**
     * @return the event
     */
    public EventType getEvent() {
        return event;
    }

    /**
     * @param event the event to set
     */
    public void setEvent(EventType event) {
        this.event = event;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return a readable summary of this event
     */
    public String toString() {
        // The port is added only when set; other null fields print as "null". For example: "Event
        // STATUS_CHANGED, Object SWITCH, dev all, desc UNREACHABLE".
        StringBuffer buf = new StringBuffer();
        buf.append("Event ").append(event);
        buf.append(", Object ").append(object);
        buf.append(", dev ").append(deviceId);
        if (portId != null) {
            buf.append(", port ").append(portId);
        }
        buf.append(", desc ").append(description);
        return buf.toString();
    }
}
