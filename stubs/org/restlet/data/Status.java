// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** The status of a response: an HTTP code, or a connector code (1000 and up) when no answer came. */
public final class Status {

    public static final Status SUCCESS_OK = new Status(200, "OK");
    public static final Status SUCCESS_ACCEPTED = new Status(202, "Accepted");
    public static final Status CLIENT_ERROR_BAD_REQUEST = new Status(400, "Bad Request");
    public static final Status CLIENT_ERROR_UNAUTHORIZED = new Status(401, "Unauthorized");
    public static final Status CLIENT_ERROR_NOT_FOUND = new Status(404, "Not Found");
    public static final Status SERVER_ERROR_INTERNAL = new Status(500, "Internal Server Error");
    public static final Status CONNECTOR_ERROR_CONNECTION = new Status(1000, "Connection error");
    public static final Status CONNECTOR_ERROR_COMMUNICATION = new Status(1001, "Communication error");
    public static final Status CONNECTOR_ERROR_INTERNAL = new Status(1002, "Internal connector error");

    private static final Status[] KNOWN = { SUCCESS_OK, SUCCESS_ACCEPTED, CLIENT_ERROR_BAD_REQUEST,
            CLIENT_ERROR_UNAUTHORIZED, CLIENT_ERROR_NOT_FOUND, SERVER_ERROR_INTERNAL, CONNECTOR_ERROR_CONNECTION,
            CONNECTOR_ERROR_COMMUNICATION, CONNECTOR_ERROR_INTERNAL };

    private final int code;
    private final String name;
    private final String description;

    private Status(int code, String name) {
        this(code, name, null);
    }

    private Status(int code, String name, String description) {
        this.code = code;
        this.name = name;
        this.description = description;
    }

    /** The same status with another description. */
    public Status(Status status, String description) {
        this(status.code, status.name, description);
    }

    /**
     * Only the nine statuses above are known here, so a standard code such as 201 gives a fresh
     * status named "Status 201", unlike Restlet, which returns its predefined constant.
     */
    public static Status valueOf(int code) {
        for (Status s : KNOWN) {
            if (s.code == code) {
                return s;
            }
        }
        return new Status(code, "Status " + code);
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public boolean isError() {
        return code >= 400 && code < 600;
    }

    public boolean isConnectorError() {
        return code >= 1000 && code < 1100;
    }

    public boolean equals(Object other) {
        return other instanceof Status && ((Status) other).code == code;
    }

    public int hashCode() {
        return code;
    }

    public String toString() {
        return name + " (" + code + ")" + (description == null ? "" : " - " + description);
    }
}
