package com.cisco.dcbu.sm.common.saxman.textdiff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of comparing two text files: the lines of both files side by side, a row
 * per line, with an empty side where a line was only added or only deleted.
 */
public class Report implements Serializable {
    static final long serialVersionUID = 1L;

    /** A row holds the same line on both sides. */
    public static final int SAME = 0;
    /** A row holds a line of the first file only. */
    public static final int DELETED = 1;
    /** A row holds a line of the second file only. */
    public static final int ADDED = 2;

    final List<String> _src = new ArrayList<String>();
    final List<String> _dst = new ArrayList<String>();
    final List<Integer> _kinds = new ArrayList<Integer>();

    void add(String src, String dst, int kind) {
        _src.add(src);
        _dst.add(dst);
        _kinds.add(kind);
    }
}
