/*
 * Holds an integer dTreeId, a File, and a second id pTreeId that stays 0 unless the three-argument
 * constructor sets it.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.File;

public class DTreeNode {
    int dTreeId;
    int pTreeId = 0;
    File nodeFile;

    public DTreeNode(int d, File n) {
        dTreeId = d;
        nodeFile = n;
    }

    public DTreeNode(int d, int p, File n) {
        this(d, n);
        pTreeId = p;
    }

    public int getDTreeId() {
        return dTreeId;
    }

    public int getPTreeId() {
        return pTreeId;
    }

    public File getNodeFile() {
        return nodeFile;
    }
}
