// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/**
 * A data object on a token: whether it is kept on the token and private, and its application
 * name, label and value.
 */
public class Data extends Object {

    private final BooleanAttribute token = new BooleanAttribute();
    private final BooleanAttribute privateObject = new BooleanAttribute();
    private final CharArrayAttribute application = new CharArrayAttribute();
    private final CharArrayAttribute label = new CharArrayAttribute();
    private final ByteArrayAttribute value = new ByteArrayAttribute();

    public Data() {
    }

    public BooleanAttribute getToken() {
        return token;
    }

    public BooleanAttribute getPrivate() {
        return privateObject;
    }

    public CharArrayAttribute getApplication() {
        return application;
    }

    public CharArrayAttribute getLabel() {
        return label;
    }

    public ByteArrayAttribute getValue() {
        return value;
    }
}
