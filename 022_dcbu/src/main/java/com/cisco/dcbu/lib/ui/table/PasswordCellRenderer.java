package com.cisco.dcbu.lib.ui.table;

/**
 * Renderer for a password column: a value is shown as a row of '*', never as its text. An empty
 * value shows nothing.
 */
public class PasswordCellRenderer extends BorderCellRenderer
{
    private static final String MASK = "********";

    public PasswordCellRenderer()
    {
        super();
    }

    protected void setValue(Object value)
    {
        boolean empty = (value == null || value.toString().length() == 0);
        setText(empty ? "" : MASK);
    }
}
