package com.cisco.dcbu.lib.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * The text field used by the dialogs and forms of the program. Its text may be limited to a
 * number of characters; typed or pasted text beyond the limit is dropped.
 */
public class KTextField extends JTextField
{
    /** Longest text allowed; 0 or less for no limit. */
    private int _maxLength = 0;

    public KTextField()
    {
        super();
    }

    public KTextField(int columns)
    {
        super(columns);
    }

    public KTextField(String text)
    {
        super(text);
    }

    public KTextField(String text, int columns)
    {
        super(text, columns);
    }

    /**
     * Limits the text to maxLength characters; 0 or less removes the limit. Text already longer
     * is kept.
     */
    public void setMaxLength(int maxLength)
    {
        _maxLength = maxLength;
    }

    protected Document createDefaultModel()
    {
        return new PlainDocument()
        {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                if (str != null && _maxLength > 0)
                {
                    int room = _maxLength - getLength();
                    if (room <= 0)
                        return;
                    if (str.length() > room)
                        str = str.substring(0, room);
                }
                super.insertString(offs, str, a);
            }
        };
    }
}
