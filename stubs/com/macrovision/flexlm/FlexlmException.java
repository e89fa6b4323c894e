// Stand-in for com.macrovision.flexlm (a licence-checking library that asks a licence server), which no registry here serves: only the members this program calls.
package com.macrovision.flexlm;

/** A licence failure, told by a major and a minor error number. */
public class FlexlmException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int major;
    private final int minor;

    public FlexlmException(int major, int minor) {
        this(major, minor, "licence error " + major + "," + minor);
    }

    FlexlmException(int major, int minor, String message) {
        super(message);
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
