/*
 * Parses the list into a sorted set of distinct integers at construction, and toString walks that
 * set to rebuild the shortest list form, so duplicates and input order vanish.
 */
package com.cisco.dcbu.dcm.common.util;

import java.util.TreeSet;

/**
 * A set of integers given as a comma-separated list of values and ranges, e.g. "10,11,12,20" or
 * "10-12,20". toString gives the compact form with runs joined: "10-12,20".
 */
public class IntegerRange {
    private final TreeSet<Integer> values = new TreeSet<Integer>();

    public IntegerRange(String rangeStr) {
        for (String item : rangeStr.split(",")) {
            item = item.trim();
            if (item.length() == 0) {
                continue;
            }
            // Searching from index 1 lets a leading minus sign belong to the first number, so "-5"
            // is one value while "-5--3" is the range -5 to -3; when from exceeds to, nothing is
            // added.
            int dash = item.indexOf('-', 1);
            if (dash > 0) {
                int from = Integer.parseInt(item.substring(0, dash).trim());
                int to = Integer.parseInt(item.substring(dash + 1).trim());
                for (int i = from; i <= to; i++) {
                    values.add(i);
                }
            } else {
                values.add(Integer.parseInt(item));
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Integer start = null;
        Integer prev = null;
        for (Integer v : values) {
            if (start == null) {
                start = v;
            } else if (v != prev + 1) {
                append(sb, start, prev);
                start = v;
            }
            prev = v;
        }
        if (start != null) {
            append(sb, start, prev);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, int from, int to) {
        if (sb.length() > 0) {
            sb.append(',');
        }
        sb.append(from);
        if (to != from) {
            sb.append('-').append(to);
        }
    }
}
