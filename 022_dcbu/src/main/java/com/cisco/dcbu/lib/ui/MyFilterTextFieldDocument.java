package com.cisco.dcbu.lib.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Add listener capability to BasicComboBoxEditor's document.
 * Intended for use with FilterTextField class.
 * This is the listener implementation part
 */
class MyFilterTextFieldDocument extends PlainDocument {

    public MyFilterTextFieldDocument(Filter _filter) {
        this._filter = _filter;
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {

        // ignore null strings
        if (str == null)
            return;

        // add string to combobox document
        super.insertString(offset, str, a);

        // update list selection
        if (_filter != null)
            _filter.updateListSelection(true, false);
    }

    public void remove(int offset, int len) throws BadLocationException {

        super.remove(offset, len);

        // update list selection
        if (_filter != null)
            _filter.updateListSelection(false, true);
    }

    public void replace(int off, int len, String txt, AttributeSet a) throws BadLocationException {
        super.replace(off, len, txt, a);

        // update list selection
        if (_filter != null)
            _filter.updateListSelection(false, false);
    }

    // instance variables
    private Filter _filter = null;
}
