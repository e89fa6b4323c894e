// Stand-in for the WBEM server's class org.wbemservices.wbem.CloseableIteratorImpl, which no registry here serves: only the members this program calls.
package org.wbemservices.wbem;

import java.util.Iterator;

import javax.wbem.CloseableIterator;

/** A CloseableIterator over an ordinary iterator; closing it ends the iteration. */
public class CloseableIteratorImpl<E> implements CloseableIterator<E> {
    private Iterator<E> iterator;

    public CloseableIteratorImpl(Iterator<E> pIterator) {
        iterator = pIterator;
    }

    public boolean hasNext() {
        return iterator != null && iterator.hasNext();
    }

    public E next() {
        if (iterator == null) {
            throw new java.util.NoSuchElementException("Iterator closed");
        }
        return iterator.next();
    }

    public void close() {
        iterator = null;
    }
}
