/*
 * Identifies a discovery task by its id alone, so two keys with different names but one id are
 * equal and compare as 0.
 */
package com.cisco.dcbu.sm.common.type;

/**
 * Key of a discovery task (a CDP seed): the task's database id. The name is an
 * attribute only; equality, hash and order use the id.
 */
public final class TaskKey implements PKIf {
    static final long serialVersionUID = 1L;

    private final long _id;
    private String _name;

    public TaskKey(long id) {
        _id = id;
    }

    public TaskKey(long id, String name) {
        _id = id;
        _name = name;
    }

    public long getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        return x instanceof TaskKey && ((TaskKey) x)._id == _id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, the same way Long.hashCode does.
        return (int) (_id ^ (_id >>> 32));
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        // Whenever o1 is not a TaskKey the result is -1, so non-keys sort before keys.
        if (!(o1 instanceof TaskKey))
            return -1;
        if (!(o2 instanceof TaskKey))
            return 1;
        long a = ((TaskKey) o1)._id, b = ((TaskKey) o2)._id;
        // Compares instead of subtracting, so ids far apart cannot overflow an int.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public String toString() {
        // Without a name, id 42 prints as TASK_42.
        return _name != null ? _name : "TASK_" + _id;
    }
}
