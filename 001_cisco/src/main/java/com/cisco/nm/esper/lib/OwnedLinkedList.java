/*
 * Keeps objects in a doubly linked chain of Cell nodes, with head, tail and a length count that
 * every add, remove and move updates through insertCell and removeCell. Positional calls find
 * nodes with getCellAt, which walks from whichever end is nearer. Value lookups scan with equals
 * and match null by identity. A read-only ListIterator walks the same cells, and move detaches a
 * matching cell and links that same node into another list without copying it. Cloning yields an
 * empty list of the same class, not a copy of the elements.
 */
package com.cisco.nm.esper.lib;

import com.cisco.nm.lib.algs.EmptyListIterator;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class OwnedLinkedList implements Cloneable, OwnedList
{
    /**
     * A list node whose equals is identity, so two cells holding equal objects stay distinct.
     */
    public static class Cell implements Cloneable
    {
        private transient Cell next;
        private transient Cell prev;
        private Object object;

        public Cell()
        {
            this(null, null, null);
        }

        public Cell(final Object obj)
        {
            this(null, obj, null);
        }

        public Cell(final Object obj, final Cell successor)
        {
            this(null, obj, successor);
        }

        public Cell(final Cell predecessor, final Object obj, final Cell successor)
        {
            prev = predecessor;
            object = obj;
            next = successor;
        }

        /**
         * Returns a new unlinked cell holding the same object reference; the neighbours are not
         * carried over.
         */
        public Object clone()
        {
            return new Cell(getObject());
        }

        public boolean equals(final Object obj)
        {
            return (this == obj);
        }

        public String toString()
        {
            return String.valueOf(getObject());
        }

        public Cell getNext()
        {
            return next;
        }

        public Cell setNext(final Cell cell)
        {
            next = cell;
            return next;
        }

        public Cell getPrevious()
        {
            return prev;
        }

        public Cell setPrevious(final Cell cell)
        {
            prev = cell;
            return prev;
        }

        public Object getObject()
        {
            return object;
        }

        public Object setObject(final Object obj)
        {
            object = obj;
            return object;
        }
    }

    /**
     * Read-only cursor where cell is the node that next() will return and index is its position;
     * at the end cell is null and index equals size(). It holds direct node references and keeps
     * no record of later changes to the list.
     */
    private class Iter implements ListIterator
    {
        private Cell cell;
        private int index;

        public Iter(final int i)
        {
            index = i;
            cell = getCellAt(i);
        }

        public boolean hasNext()
        {
            return cell != null;
        }

        public boolean hasPrevious()
        {
            return index > 0;
        }

        public Object next()
        {
            if(!hasNext()) {
                throw new NoSuchElementException(new StringBuffer()
                    .append("index: ")
                    .append(index)
                    .append(", size: ")
                    .append(OwnedLinkedList.this.size()).toString());
            }

            Object retval = cell.getObject();
            cell = cell.getNext();
            index++;

            return retval;
        }

        public Object previous()
        {
            if(!hasPrevious()) {
                throw new NoSuchElementException(new StringBuffer()
                    .append("index: ")
                    .append(index)
                    .append(", size: ")
                    .append(OwnedLinkedList.this.size()).toString());
            }

            // At the end cell is null, so the tail is taken instead of a predecessor. Example:
            // with size 2 and index 2, it steps back to the tail and index 1.
            cell = (index == OwnedLinkedList.this.size()) ?
                OwnedLinkedList.this.getTail() : cell.getPrevious();

            index--;
            return cell.getObject();
        }

        public int nextIndex()
        {
            return index;
        }

        public int previousIndex()
        {
            return index - 1;
        }

        /**
         * All three mutating operations throw, so changes have to go through the list's own
         * methods.
         */
        public void remove()
        {
            throw new UnsupportedOperationException("ListIterator::remove");
        }

        public void set(final Object obj)
        {
            throw new UnsupportedOperationException("ListIterator::set");
        }

        public void add(final Object obj)
        {
            throw new UnsupportedOperationException("ListIterator::add");
        }
    }

    /**
     * length is kept in step by insertCell and removeCell, and size() reads it instead of counting
     * cells.
     */
    private transient int length;
    private transient Cell tail = null;
    private transient Cell head;

    public OwnedLinkedList()
    {
        head = null;
        length = 0;
    }

    public boolean add(final Object obj)
    {
        insertObject(tail, obj);
        return true;
    }

    /**
     * Example: with size 3, add(1, x) links x after the cell at index 0, and add(3, x) appends
     * after the tail.
     */
    public void add(final int index, final Object obj)
    {
        if(index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        if(index == 0) {
            insertObject(null, obj);
        } else if(index == size()) {
            insertObject(tail, obj);
        } else {
            insertObject(getCellAt(index - 1), obj);
        }
    }

    /**
     * Blanks each cell's object before dropping head and tail, so a cell still referenced
     * elsewhere, such as by an iterator, no longer holds its element.
     */
    public void clear()
    {
        Cell curr = head;

        while(curr != null) {
            curr.setObject(null);
            curr = curr.getNext();
        }

        tail = null;
        head = null;
        length = 0;
    }

    public boolean contains(final Object obj)
    {
        return getCellWith(obj) != null;
    }

    public Object get(final int index) throws IndexOutOfBoundsException
    {
        if(index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
        return getCellAt(index).getObject();
    }

    /**
     * null is matched by ==, other values by obj.equals(element), so the argument's equals decides
     * a match. The first hit from the head wins, and -1 means none.
     */
    public int indexOf(final Object obj)
    {
        Cell curr;
        int index = 0;

        if(obj == null) {
            curr = head;

            while(curr != null) {
                if(curr.getObject() == null) {
                    return index;
                }
                index++;
                curr = curr.getNext();
            }
        } else {
            curr = head;

            while(curr != null) {
                if(obj.equals(curr.getObject())) {
                    return index;
                }
                index++;
                curr = curr.getNext();
            }
        }

        return -1;
    }

    /**
     * Uses the same matching as indexOf but walks from the tail, counting the index down from
     * size() - 1.
     */
    public int lastIndexOf(final Object obj)
    {
        Cell curr;
        int index = size() - 1;

        if(obj == null) {
            curr = tail;

            while(curr != null) {
                if(curr.getObject() == null) {
                    return index;
                }
                index--;
                curr = curr.getPrevious();
            }
        } else {
            curr = tail;

            while(curr != null) {
                if(obj.equals(curr.getObject())) {
                    return index;
                }
                index--;
                curr = curr.getPrevious();
            }
        }

        return -1;
    }

    public Iterator iterator()
    {
        return listIterator(0);
    }

    public ListIterator listIterator()
    {
        return listIterator(0);
    }

    /**
     * Accepts 0 through size() inclusive. On an empty list the shared EmptyListIterator.INSTANCE
     * is returned instead of an Iter.
     */
    public ListIterator listIterator(final int index)
    {
        if(index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(new StringBuffer()
                .append("index ").append(String.valueOf(index)).toString());
        }
        return size() > 0 ? new Iter(index) : EmptyListIterator.INSTANCE;
    }

    /**
     * Only the first matching cell, found by the rules of getCellWith, is unlinked.
     */
    public boolean remove(final Object obj)
    {
        Cell curr = getCellWith(obj);
        if(curr == null) {
            return false;
        }

        removeCell(curr);
        return true;
    }

    public Object remove(final int index)
    {
        if(index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Cell curr = getCellAt(index);
        Object retval = curr.getObject();
        removeCell(curr);

        return retval;
    }

    public Object set(final int index, final Object obj)
    {
        if(index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Cell curr = getCellAt(index);
        Object retval = curr.getObject();

        curr.setObject(obj);
        return retval;
    }

    public boolean isEmpty()
    {
        return size() <= 0;
    }

    public int size()
    {
        return length;
    }

    public Object[] toArray()
    {
        Object[] objects = new Object[size()];
        Cell curr = head;

        for(int i = 0; curr != null; curr = curr.getNext()) {
            objects[i++] = curr.getObject();
        }

        return objects;
    }

    /**
     * Reuses the given array when it has room; otherwise it makes a new array of the same
     * component type and exact size. When room is left over, the slot after the last element is
     * set to null: a length-5 array given 3 elements gets null at index 3 and leaves index 4
     * untouched.
     */
    public Object[] toArray(final Object[] array)
    {
        Object[] objects = array;

        if(objects.length < size()) {
            objects = (Object[])Array.newInstance(objects.getClass()
                .getComponentType(), size());
        }

        Cell curr = head;

        for(int i = 0; curr != null; curr = curr.getNext()) {
            objects[i++] = curr.getObject();
        }

        if(objects.length > size()) {
            objects[size()] = null;
        }

        return objects;
    }

    /**
     * XORs the hash codes of non-null elements, so element order does not affect the result and
     * two equal elements cancel: [a, a] hashes to 0, like an empty list. Lists that equals accepts
     * hold the same elements, so they still get equal hashes.
     */
    public int hashCode()
    {
        Cell curr = head;
        int h = 0;

        while(curr != null) {
            if(curr.getObject() != null) {
                h ^= curr.getObject().hashCode();
            }
            curr = curr.getNext();
        }

        return h;
    }

    /**
     * Accepts any OwnedList of the same size whose elements match pairwise in iteration order,
     * with null matching only null.
     */
    public boolean equals(final Object other)
    {
        if(other == null || !(other instanceof OwnedList)) {
            return false;
        }

        OwnedList otherList = (OwnedList)other;

        if(size() != otherList.size()) {
            return false;
        }

        Iterator it1 = iterator();
        Iterator it2 = otherList.iterator();

        while(it1.hasNext()) {
            Object obj1 = it1.next();
            Object obj2 = it2.next();

            if(obj1 == null) {
                if(obj2 != null) {
                    return false;
                }
            } else if(!obj1.equals(obj2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * super.clone copies the field values, so head, tail and length are reset to keep the clone
     * from sharing cells with this list; the result starts empty.
     */
    public Object clone()
    {
	    try {
		    OwnedLinkedList olist = (OwnedLinkedList)super.clone();
		    olist.tail = olist.head = null;
		    olist.length = 0;

		    return olist;
	    } catch(CloneNotSupportedException cnse) {
		    throw new InternalError(new StringBuffer()
			    .append("Cloning error ")
			    .append(String.valueOf(cnse.getMessage())).toString());
	    }
    }

    public int move(final Object obj, final OwnedLinkedList list)
    {
	    return move(list.size(), obj, list);
    }

    /**
     * Returns -1 and changes nothing when no cell holds obj. The found cell is unlinked first,
     * because removeCell clears its links, and the same node is then linked into list.
     */
    public int move(int index, final Object obj, final OwnedLinkedList list)
    {
	    Cell cell = getCellWith(obj);
	    if(cell == null) {
		    return -1;
	    }

	    removeCell(cell);

	    Cell prev = (index > 0) ? list.getCellAt(Math.min(list.size(), index - 1)) : null;
	    // make sure we have a valid index on the destination list
	    index = Math.max(0, Math.min(list.size(), index - 1));
	    // An index of 0 or less links the cell at the head. Otherwise it is linked after the
	    // destination's cell at the clamped index, or at the head when that cell is null, as with
	    // an empty destination. Example: destination size 3 and
	    // index 3 give min(3, 2) = 2, so the cell follows the tail and 2 is returned.
	    list.insertCell(prev, cell);
	    return index;
    }

    protected Cell getHead()
    {
        return head;
    }

    protected Cell setHead(final Cell cell)
    {
        return (head = cell);
    }

    protected Cell getTail()
    {
        return tail;
    }

    protected Cell setTail(final Cell cell)
    {
        return (tail = cell);
    }

    /**
     * Wraps obj in a new cell and links it after atCell, or at the head when atCell is null.
     */
    protected Cell insertObject(final Cell atCell, final Object obj)
    {
        return insertCell(atCell, new Cell(obj));
    }

    /**
     * Links newCell after prev, or at the head when prev is null, and returns it. newCell's old
     * links are overwritten, so it must not still belong to another chain.
     */
    protected Cell insertCell(final Cell prev, final Cell newCell)
    {
        newCell.setPrevious(prev);

        // handle the case that we have an empty list or the first node
        if(prev == null) {
            newCell.setNext(head);

            if(head != null) {
                head.setPrevious(newCell);
            }

            head = newCell;

            // A non-null tail means the list was not empty; otherwise the new cell becomes both
            // head and tail, and length restarts at 1.
            if(tail != null) {
                length++;
            } else {
                length = 1;
                tail   = newCell;
            }
        } else {
            newCell.setNext(prev.getNext());

            // prev was the tail, so the new cell becomes the tail.
            if(prev.getNext() == null) {
                tail = newCell;
            } else {
                prev.getNext().setPrevious(newCell);
            }

            prev.setNext(newCell);
            length++;
        }

        return newCell;
    }

    /**
     * Unlinks curr, which must belong to this list, and patches its neighbours or head and tail.
     * Its object is kept and its links are cleared, so it can be reinserted, as move does.
     */
    protected Cell removeCell(final Cell curr)
    {
        // check if we need to handle the prev pointer
        if(curr.getPrevious() == null) {
            head = curr.getNext();
        } else {
            curr.getPrevious().setNext(curr.getNext());
        }

        // check if we need to handle the next pointer
        if(curr.getNext() == null) {
            tail = curr.getPrevious();
        } else {
            curr.getNext().setPrevious(curr.getPrevious());
        }

        // remove the current node's pointers
        curr.setNext(null);
        curr.setPrevious(null);

        length--;
        return curr;
    }

    /**
     * Returns the first cell from the head whose object matches, with null matched by ==, or null
     * if none does.
     */
    protected Cell getCellWith(final Object obj)
    {
        Cell curr;

        if(obj == null) {
            curr = head;

            while(curr != null) {
                if(curr.getObject() == null) {
                    return curr;
                }
                curr = curr.getNext();
            }
        } else {
            curr = head;

            while(curr != null) {
                if(obj.equals(curr.getObject())) {
                    return curr;
                }
                curr = curr.getNext();
            }
        }

        return null;
    }

    /**
     * Returns null for an out-of-range index instead of throwing, so public callers check bounds
     * first. It walks from whichever end is nearer: with length 10, index 3 takes 3 steps from the
     * head and index 7 takes 2 steps back from the tail.
     */
    protected Cell getCellAt(final int index)
    {
        Cell curr = null;

        if(index < 0 || index >= size()) {
            // do nothing, the current object is null
        } else if(index == 0) {
            curr = head;
        } else if(index == length - 1) {
            curr = tail;
        } else if(index < length / 2) {
            curr = head;
            for(int i = 0; i < index; i++) {
                curr = curr.getNext();
            }
        } else {
            curr = tail;
            for(int i = length - 1; i > index; i--) {
                curr = curr.getPrevious();
            }
        }

        return curr;
    }
}
