package com.cisco.dcbu.smis.test.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class represents the CimXmlFilter.
 * 
 */
class CimXmlFilter implements FilenameFilter {

    String operType;

    String fileExtn;

    /**
     * This function is constructor of the CimXmlFilter.
     * @param operType specifies operation type such as EI (EnumerateInstance) etc.
     * @param fileExtn specifies xml file extension.
     */
    public CimXmlFilter(String operType, String fileExtn) {
        this.operType = operType;
        this.fileExtn = fileExtn;
    }

    /*
     * (non-Javadoc)
     * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
     */
    @Override
    public boolean accept(File dirName, String name) {

        // A null or empty operType turns off the operation filter, and then only the extension
        // decides. The test is a plain substring match anywhere in the name. fileExtn must not be
        // null, because endsWith throws on null.
        if (null != operType && !"".equals(operType)) {
            return name.contains(operType) && name.endsWith(fileExtn);
        }
        return name.endsWith(fileExtn);
    }
}
