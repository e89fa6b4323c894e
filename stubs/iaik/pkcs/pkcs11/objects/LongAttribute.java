// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/** An attribute of a token object that holds a number. */
public class LongAttribute {

    private Long value;

    public LongAttribute() {
    }

    public Long getLongValue() {
        return value;
    }

    public void setLongValue(Long value) {
        this.value = value;
    }

    public String toString() {
        return value == null ? "<NULL_PTR>" : value.toString();
    }
}
