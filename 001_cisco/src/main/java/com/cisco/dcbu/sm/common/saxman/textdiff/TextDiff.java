package com.cisco.dcbu.sm.common.saxman.textdiff;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares two text files line by line (longest common subsequence) and reports the lines
 * of both side by side.
 */
public class TextDiff {

    /**
     * Compares two files.
     * @param trim when true, lines that differ only in leading or trailing blanks are the same
     */
    public Report compare(String file1, String file2, boolean trim) throws IOException {
        List<String> a = readLines(file1);
        List<String> b = readLines(file2);
        int n = a.size(), m = b.size();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = same(a.get(i), b.get(j), trim) ? lcs[i + 1][j + 1] + 1
                        : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        Report report = new Report();
        int i = 0, j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && same(a.get(i), b.get(j), trim)) {
                report.add(a.get(i++), b.get(j++), Report.SAME);
            } else if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) {
                report.add("", b.get(j++), Report.ADDED);
            } else {
                report.add(a.get(i++), "", Report.DELETED);
            }
        }
        return report;
    }

    /** The two sides of a report: { String[] lines of the first file, String[] lines of the second }. */
    public static Object[] buildOuputDataArray(Report report) {
        return new Object[] { report._src.toArray(new String[0]), report._dst.toArray(new String[0]) };
    }

    private static boolean same(String x, String y, boolean trim) {
        return trim ? x.trim().equals(y.trim()) : x.equals(y);
    }

    private static List<String> readLines(String file) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader r = new BufferedReader(new FileReader(file));
        try {
            for (String l = r.readLine(); l != null; l = r.readLine())
                lines.add(l);
        } finally {
            r.close();
        }
        return lines;
    }
}
