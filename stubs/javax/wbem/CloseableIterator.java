// Stand-in for the JSR 48 WBEM API interface javax.wbem.CloseableIterator, which no registry here serves: only the members this program calls.
package javax.wbem;

import java.util.Iterator;

/** An iterator over the results of a WBEM operation that holds resources until closed. */
public interface CloseableIterator<E> extends Iterator<E> {
    void close();
}
