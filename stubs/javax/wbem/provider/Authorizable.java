// Stand-in for the JSR 48 WBEM API interface javax.wbem.provider.Authorizable, which no registry here serves: only the members this program calls.
package javax.wbem.provider;

/** Marks a provider class for the CIM server that loads it; this program calls none of its operations through this type. */
public interface Authorizable {
}
