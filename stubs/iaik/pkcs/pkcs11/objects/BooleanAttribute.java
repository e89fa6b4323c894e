// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/** An attribute of a token object that holds a truth value. */
public class BooleanAttribute {

    private Boolean value;

    public BooleanAttribute() {
    }

    public Boolean getBooleanValue() {
        return value;
    }

    public void setBooleanValue(Boolean value) {
        this.value = value;
    }

    public String toString() {
        return value == null ? "<NULL_PTR>" : value.toString();
    }
}
