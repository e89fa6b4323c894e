// Stand-in for the JSR 48 WBEM API class javax.wbem.client.EnumerateResponse, which no registry here serves: only the members this program calls.
package javax.wbem.client;

/** One batch of a pulled enumeration. */
public class EnumerateResponse<T> {
}
