/*
 * Records one action against a target object: its content text, an optional type id, its current
 * status and message, and the exceptions gathered while it ran. setStatus updates the status,
 * keeps the success flag consistent and appends any given exception, so errors build up across
 * calls. Status names feed the long and short messages shown to users. clear resets the tracker to
 * NA with empty content, and finalize also calls it.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.util.ArrayList;
import java.util.List;

/**
 * A data structure that contains information about an Action.
 *
 */
public class ObjectActionTracker {
	//An action status/result to keep track of how an action was performed
    public static enum Status {
        SUCCESS("Success"),
        FAILED("Failed"),
        STARTED("Started"),
        INPROGRESS("In progress"),
        BLANK(""),
        WARNING("Warning"),
        ERROR("Error"),
        NA("N/A"),
        UNKNOWN("Unknown");
        /**
         * Display text returned by getName and used in the tracker's messages; BLANK's text is
         * empty.
         */
        private String statusName;
        Status(String name) {
            statusName = name;
        }

        public String getName() {
            return statusName;
        }

        /**
         * Maps an ordinal to its constant in declaration order, so 0 gives SUCCESS and 3 gives
         * INPROGRESS; any value below zero or past the last constant gives NA.
         */
        public Status getStatus(int value) {
            if (value >= 0 && value < values().length)
                return values()[value];
            return NA;
        }
    }

    public static final Status SUCCESS = Status.SUCCESS;
    public static final Status FAILED = Status.FAILED;
    public static final Status STARTED = Status.STARTED;
    public static final Status INPROGRESS = Status.INPROGRESS;
    public static final Status WARNING = Status.WARNING;
    public static final Status ERROR = Status.ERROR;
    public static final Status NA = Status.NA;
    public static final Status BLANK = Status.BLANK;
    /**
     * UNKNOW is another name for the UNKNOWN constant; both refer to the same value.
     */
    public static final Status UNKNOW = Status.UNKNOWN;


    private SnmpUserOpt swUser; //This is the switch user account login
    // The object the action applies to
    private Object target;
    /**
     * Stays BLANK until setStatus or clear changes it.
     */
    private ObjectActionTracker.Status status = ObjectActionTracker.BLANK;
    private String message = "";
    private String result = null; //optional result of an action
    private String content = "";
    private Integer actionTypeId;
    /**
     * Grows with each addError, and with each setStatus that passes an exception; only clear
     * empties it.
     */
    private List<Exception> errors = new ArrayList<Exception>();
    /**
     * Holds Object[]{status, message, exception} entries appended by addHistory.
     */
    private List history = new ArrayList();
    private boolean success = false;

    /**
     * Target and content must be non-null; the type id may be null.
     */
    public ObjectActionTracker(Object objTarget, String content, Integer type) {
        if (objTarget == null || content == null)
            throw new IllegalArgumentException("Parameters cannot be null");
        target = objTarget;
        this.content = content;
        this.actionTypeId = type;
    }


    public Object getTarget() {
        return target;
    }

    public String getContent() {
        return content;
    }


    public Integer getType() {
        return actionTypeId;
    }

    public void addError(Exception error) {
        errors.add(error);
    }

    public List<Exception> getErrors() {
        return errors;
    }

    /**
     * Returns the most recently added exception, or null when none was recorded.
     */
    public Exception getLastError() {
        if (hasError()) {
            return errors.get(errors.size() - 1);
        }
        return null;
    }

    public boolean hasError() {
        return errors.size() > 0;
    }

    /**
     * @return   A list of Object[]{Status, message, exception}
     */
    public List getHistory() {
        return history;
    }

    /**
     * @return   A message with status code and message
     */
    public String getLongMessage() {
        return status.getName() + ": " + getMessage();
    }

    public String getMessage() {
        return message;
    }

    /**
     * @return    Short description of the status
     */
    public String getShortMessage() {
        return status.getName();
    }

    public ObjectActionTracker.Status getStatus() {
        return status;
    }

    /**
     * A null message is stored as an empty string, and a non-null error is appended rather than
     * replacing earlier ones; success becomes true only for SUCCESS.
     */
    public void setStatus(ObjectActionTracker.Status status, String message, Exception error) {
        this.status = status;
        this.success = (status == ObjectActionTracker.SUCCESS);
        if (message == null)
            this.message = "";
        else
            this.message = message;

        if (error != null)
            addError(error);
    }

    /**
     *  @return   TRUE if action is successful
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Try to clean up all variables and free up memory
     */
    public void clear() {
        // After clear, the status reads NA and the content is empty, while target, type and switch
        // user are kept.
        status = ObjectActionTracker.NA;
        message = "";
        result = null;
        content = "";
        if (errors != null) {
        	errors.clear();
        }
        if (history != null) {
        	history.clear();
        }
        success = false;
    }
    
    /**
     * Switch user
     */
    public SnmpUserOpt getSwitchUser() {
    	return swUser;
    }
    
    public void setSwitchUser(SnmpUserOpt swUser) {
    	this.swUser = swUser;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("AbstractActionTracker[");
        sb.append("target=");
        sb.append(target);
        sb.append(", content=");
        sb.append(content);
        sb.append(", type=");
        sb.append(actionTypeId);        
        sb.append(", status=");
        // The status appears in the "Name: message" form of getLongMessage.
        sb.append(getLongMessage());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Adds an entry to the history
     */
    protected void addHistory(Status status, String message, Exception error) {
        Object[] entry = new Object[3];
        entry[0] = status;
        entry[1] = message;
        entry[2] = error;
        history.add(entry);
    }

    protected void finalize() throws Throwable {
        clear();
        super.finalize();
    }

}
