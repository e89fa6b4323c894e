// Stand-in for the JSR 48 WBEM API class javax.wbem.client.UserPrincipal, which no registry here serves: only the members this program calls.
package javax.wbem.client;

import java.io.Serializable;
import java.security.Principal;

/** The user name a WBEM client signs in with, put in a Subject's principals. */
public class UserPrincipal implements Principal, Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;

    public UserPrincipal(String pName) {
        if (pName == null) {
            throw new IllegalArgumentException("A user principal needs a name");
        }
        name = pName;
    }

    public String getName() { return name; }

    public boolean equals(Object o) {
        return o instanceof UserPrincipal && ((UserPrincipal) o).name.equals(name);
    }

    public int hashCode() { return name.hashCode(); }

    public String toString() { return "UserPrincipal: " + name; }
}
