/*
 * Array-backed OwnedList with ArrayList-style growth, shifting inserts and removes, and null-aware
 * search. Its iterators read the live list through get and reject every mutation. Its equals
 * compares element by element against any OwnedList. Its hashCode XORs the element hashes. Its
 * clone yields an empty list.
 */
package com.cisco.nm.esper.lib;

import com.cisco.nm.lib.algs.EmptyIterator;
import com.cisco.nm.lib.algs.EmptyListIterator;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class OwnedArrayList implements OwnedList {
    public static final int DEFAULT_CAPACITY = 10;
    /**
     * Slots from size to data.length are kept null.
     */
    private Object[] data;
    private int size;

    public OwnedArrayList() {
        this(DEFAULT_CAPACITY);
    }

    public OwnedArrayList(int capacity) {
        super();

        if (capacity < 0) {
            throw new IllegalArgumentException("Negative capacity " + capacity);
        }

        data = new Object[capacity];
        size = 0;
    }

    /**
     * Nulls each used slot so the removed elements are no longer referenced, but keeps the array's
     * capacity.
     */
    public void clear() {
        for (int i = 0; i < size; i++) {
            data[i] = null;
        }

        size = 0;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public int size() {
        return size;
    }

    public boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    public Object get(int index) {
        if ((index < 0) || (index >= size)) {
            throw new IndexOutOfBoundsException("index " + index);
        }

        return data[index];
    }

    /**
     * A null argument matches a null slot by identity, while any other value is compared with its
     * equals.
     */
    public int indexOf(Object o) {
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (data[i] == null) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (o.equals(data[i])) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int lastIndexOf(Object o) {
        if (o == null) {
            for (int i = size - 1; i >= 0; i--) {
                if (data[i] == null) {
                    return i;
                }
            }
        } else {
            for (int i = size - 1; i >= 0; i--) {
                if (o.equals(data[i])) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * An empty list returns the shared empty iterator. Otherwise the iterator starts at index 0.
     */
    public Iterator iterator() {
        return (size <= 0) ? EmptyIterator.INSTANCE : new ArrayIterator(0);
    }

    public ListIterator listIterator() {
        return (size <= 0) ? EmptyListIterator.INSTANCE : new ArrayIterator(0);
    }

    /**
     * An index equal to size is allowed and places the cursor at the end. When the list is empty,
     * the index is checked but the shared empty iterator is returned.
     */
    public ListIterator listIterator(int index) {
        if ((index < 0) || (index > size)) {
            throw new IndexOutOfBoundsException("index " + index);
        }

        return (size <= 0) ? EmptyListIterator.INSTANCE : new ArrayIterator(index);
    }

    public Object[] toArray() {
        Object[] objarr = new Object[size];

        System.arraycopy(data, 0, objarr, 0, size);

        return objarr;
    }

    /**
     * If the given array is too small, a new one of the same component type is made by reflection.
     * If it is larger, a null is written right after the last element.
     */
    public Object[] toArray(Object a[]) {
        if (a.length < size) {
            a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
        }

        System.arraycopy(data, 0, a, 0, size);

        if (a.length > size) {
            a[size] = null;
        }

        return a;
    }

    public boolean add(Object o) {
        add(size, o);

        return true;
    }

    /**
     * Index may equal size, which appends. Otherwise the tail from index onward shifts one slot
     * right before the element is stored.
     */
    public void add(int index, Object element) {
        if ((index > size) || (index < 0)) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }

        ensureCapacity(size + 1);

        if (index < size) {
            System.arraycopy(data, index, data, index + 1, size - index);
        }

        data[index] = element;

        size++;
    }

    /**
     * Removes only the first element that indexOf matches. It returns false if there is none.
     */
    public boolean remove(Object o) {
        int idx = indexOf(o);

        if (idx == -1) {
            return false;
        }

        remove(idx);

        return true;
    }

    /**
     * Shifts the later elements left by one. For example, removing index 1 of a 4-element list
     * moves 2 elements. It then nulls the freed last slot.
     */
    public Object remove(int index) {
        if ((index >= size) || (index < 0)) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }

        Object rem = data[index];
        int numMoved = size - index - 1;

        if (numMoved > 0) {
            System.arraycopy(data, index + 1, data, index, numMoved);
        }

        data[--size] = null; // Let gc do its work

        return rem;
    }

    /**
     * Replaces an existing slot only, so index must be below size. It returns the previous
     * element.
     */
    public Object set(int index, Object element) {
        if ((index < 0) || (index >= size())) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Object old = data[index];

        data[index] = element;

        return old;
    }

    /**
     * Grows to 1.5 times the old capacity plus 1, or to minCapacity if that is larger. For
     * example, capacities go 10, 16, 25, and from 0 to 1 on the first add.
     */
    public void ensureCapacity(int minCapacity) {
        if (minCapacity > data.length) {
            int newCapacity = (data.length * 3) / 2 + 1;

            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }

            Object oldData[] = data;

            data = new Object[newCapacity];

            System.arraycopy(oldData, 0, data, 0, size);
        }
    }

    /**
     * XOR ignores order, so lists holding the same elements in a different order get the same
     * hash. Null elements are skipped.
     */
    public int hashCode() {
        int hashCode = 0;

        for (int i = 0; i < size; i++) {
            Object obj = data[i];

            if (obj != null) {
                hashCode ^= obj.hashCode();
            }
        }

        return hashCode;
    }

    /**
     * Any OwnedList of the same size with pairwise equal elements in order counts as equal,
     * whatever its class.
     */
    public boolean equals(Object o) {
        if ((o == null) || !(o instanceof OwnedList)) {
            return false;
        }

        OwnedList other = (OwnedList) o;

        if (size() != other.size()) {
            return false;
        }

        Iterator it1 = iterator();
        Iterator it2 = other.iterator();

        while (it1.hasNext()) {
            Object obj1 = it1.next();
            Object obj2 = it2.next();

            if (obj1 == null) {
                if (obj2 != null) {
                    return false;
                }
            } else {
                if (!obj1.equals(obj2)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The clone shares no array with this list and starts empty, with room for size elements.
     * Elements are not copied.
     */
    public Object clone() {
        try {
            OwnedArrayList v = (OwnedArrayList) super.clone();

            v.size = 0;
            v.data = new Object[size];

            return v;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError("Cloning error " + ex.getMessage());
        }
    }

    /**
     * Cursor over the enclosing list. hasNext checks the live size on each call, and the index
     * points at the next element. The remove, set and add methods always throw.
     */
    class ArrayIterator implements ListIterator {
        int index;

        public ArrayIterator(int _index) {
            index = _index;
        }

        public boolean hasNext() {
            return index < size();
        }

        public boolean hasPrevious() {
            return index > 0;
        }

        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException("index: " + index + ", size: " + size);
            }

            // Returns the element at the cursor, then advances past it.
            return get(index++);
        }

        public Object previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException("index: " + index + ", size: " + size);
            }

            // Steps back first, then returns that element.
            return get(--index);
        }

        public int nextIndex() {
            return index;
        }

        public int previousIndex() {
            return index - 1;
        }

        public void remove() {
            throw new UnsupportedOperationException("ListIterator::remove");
        }

        public void set(Object o) {
            throw new UnsupportedOperationException("ListIterator::set");
        }

        public void add(Object o) {
            throw new UnsupportedOperationException("ListIterator::add");
        }
    }
}
