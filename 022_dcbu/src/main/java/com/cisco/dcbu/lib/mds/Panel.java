package com.cisco.dcbu.lib.mds;

import javax.swing.JComponent;

/**
 * Lets a panel be told which of its fields has been edited.
 */
public interface Panel {


    /**
     * indicates that a field of the panel has been changed.
     * @param component the component that has been changed
     */
    public void setChanged(JComponent component);

}
