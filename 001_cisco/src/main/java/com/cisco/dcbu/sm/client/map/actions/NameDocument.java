/*
 * Text document model that filters each string passed to insertString before handing the kept
 * characters to PlainDocument at the same offset, so a bound text field holds only name
 * characters.
 */
package com.cisco.dcbu.sm.client.map.actions;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class NameDocument extends PlainDocument {

    /**
     * Inserts only letters, digits, '_' and '-'; all other characters are dropped.
     */
    public void insertString(int off, String s, AttributeSet a)
            throws BadLocationException {

        if ((s == null) || (s.length() == 0)) {
            return;
        }

        // Buffer sized to the input and filled from index 0 by j; for example "a b!c" keeps "abc"
        // with j = 3.
        char[] ns = new char[s.length()];
        char ch;
        int j = 0;
        for (int i = 0; i < s.length(); i++) {
            ch = s.charAt(i);
            if (Character.isWhitespace(ch)) {
                continue;
            }
            if (!Character.isLetter(ch) && !Character.isDigit(ch)
                    && ch != '_' && ch != '-') {
                continue;
            }
            ns[j++] = ch;
        }

        // Nothing is inserted when every character was filtered out, so pasting only spaces leaves
        // the document untouched.
        if (j == 0) {
            return;
        }

        s = new String(ns, 0, j);
        super.insertString(off, s, a);
    }
}
