// Stand-in for the JSR 48 WBEM API class javax.wbem.client.PasswordCredential, which no registry here serves: only the members this program calls.
package javax.wbem.client;

/** The password a WBEM client signs in with, put in a Subject's private credentials. */
public class PasswordCredential {
    private final char[] password;

    public PasswordCredential(String pPassword) {
        password = pPassword == null ? new char[0] : pPassword.toCharArray();
    }

    public char[] getUserPassword() {
        return password.clone();
    }
}
