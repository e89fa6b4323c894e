/*
 * Ant task whose four attributes, src, dest, comment1 and comment2, are set through the matching
 * setters before execute runs. execute rejects the call if any is missing and passes them in that
 * order to BuildUtil.stripCopyright, rethrowing any failure as a BuildException with the original
 * message.
 */
package com.cisco.dcbu.install;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This class strips off the copy right notices from the source files.
 */
public class StripCopyrightTask extends Task
{
    String _src;
    String _dest;
    String _c1, _c2;

    public void setSrc(String src)
    {
        _src = src;
    }

    public void setDest(String dest)
    {
        _dest = dest;
    }

    public void setComment1(String c1)
    {
        _c1 = c1;
    }

    public void setComment2(String c2)
    {
        _c2 = c2;
    }

    public void execute()
    {
        if(_src == null || _dest == null || _c1 == null || _c2 == null) {
            throw new BuildException("Incorrect arguments");
        }

        try {
            BuildUtil.stripCopyright(new String[] { _src, _dest, _c1, _c2 });
        } catch(Exception ex) {
            throw new BuildException(ex.getMessage());
        }
    }
}
