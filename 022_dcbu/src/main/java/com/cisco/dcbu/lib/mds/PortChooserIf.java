package com.cisco.dcbu.lib.mds;

/**
 * Target of a PortChooser: told of the interfaces that the user has chosen.
 */
public interface PortChooserIf
{
    /**
     * Called when the user closes the chooser with a choice.
     *
     * @param ifName the chosen interface names, comma-separated, or "" if none
     * @param context the context object given to the chooser when it was shown
     */
    public void portChooserCB(String ifName, Object context);
}
