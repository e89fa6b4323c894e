package com.cisco.dcbu.sm.client.gui;

// Meta data for the data filter
class FilterInfo {

    /**
     * Plain holder with no constructor or accessors; its fields are read and written directly
     * within the package.
     */
    int[][] _indices;
    int _step;
}
