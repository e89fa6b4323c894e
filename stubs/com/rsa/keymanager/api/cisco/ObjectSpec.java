// Stand-in for com.rsa.keymanager.api.cisco (the client API of a commercial key-management server), which no registry here serves: only the members this program calls.
package com.rsa.keymanager.api.cisco;

/**
 * What a key belongs to: an object index, a key type and a version. As a search pattern, each
 * part may hold '*' for any run of characters.
 */
public class ObjectSpec {

    private final String objectIndex;
    private final String objectKeyType;
    private final String objectVersion;

    public ObjectSpec(String objectIndex, String objectKeyType, String objectVersion) {
        this.objectIndex = objectIndex;
        this.objectKeyType = objectKeyType;
        this.objectVersion = objectVersion;
    }

    public String getObjectIndex() {
        return objectIndex;
    }

    public String getObjectKeyType() {
        return objectKeyType;
    }

    public String getObjectVersion() {
        return objectVersion;
    }

    /** Whether the given spec fits this one taken as a pattern. */
    boolean matches(ObjectSpec spec) {
        return fits(objectIndex, spec.objectIndex) && fits(objectKeyType, spec.objectKeyType)
                && fits(objectVersion, spec.objectVersion);
    }

    static boolean fits(String pattern, String value) {
        if (pattern == null) {
            return true;
        }
        if (value == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (String piece : pattern.split("\\*", -1)) {
            if (regex.length() > 0 || pattern.startsWith("*")) {
                regex.append(".*");
            }
            regex.append(java.util.regex.Pattern.quote(piece));
        }
        return value.matches(regex.toString());
    }
}
