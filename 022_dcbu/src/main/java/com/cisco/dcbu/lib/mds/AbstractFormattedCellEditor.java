package com.cisco.dcbu.lib.mds;

import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Table cell editor for values typed to a fixed pattern, e.g. a MAC address. A subclass gives the
 * pattern as a MaskFormatter mask (H a hex digit, # a digit; other characters are kept as they
 * are). An edit that does not fill the pattern is not accepted.
 */
public abstract class AbstractFormattedCellEditor extends DefaultCellEditor
{
    /**
     * @return the mask of the values, e.g. "HH:HH:HH:HH:HH:HH"
     */
    public abstract String getFormattingMask();

    public AbstractFormattedCellEditor()
    {
        super(new JFormattedTextField());
        JFormattedTextField field = (JFormattedTextField) getComponent();
        try
        {
            MaskFormatter formatter = new MaskFormatter(getFormattingMask());
            formatter.setValueContainsLiteralCharacters(true);
            field.setFormatterFactory(new DefaultFormatterFactory(formatter));
        }
        catch (ParseException e)
        {
            throw new IllegalArgumentException("Bad mask " + getFormattingMask(), e);
        }
        field.setFocusLostBehavior(JFormattedTextField.PERSIST);
    }

    /**
     * Ends the edit only if the text fills the mask.
     */
    public boolean stopCellEditing()
    {
        JFormattedTextField field = (JFormattedTextField) getComponent();
        try
        {
            field.commitEdit();
        }
        catch (ParseException e)
        {
            return false;
        }
        return super.stopCellEditing();
    }
}
