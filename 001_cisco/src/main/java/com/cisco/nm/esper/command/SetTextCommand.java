/*
 * Replaces an object's text on do and puts back the text it had when the command was built on
 * undo.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.lib.command.Command;

public class SetTextCommand extends Command {
    private String     oldText;
    private String     newText;
    private BaseObject object;

    public SetTextCommand(BaseObject _obj, String _text) {
        super();
        newText = _text;
        object = _obj;
        // The old text is read here, so it reflects the object at construction time.
        oldText = object.getText();
    }

    protected void onDo() {
        object.setText(newText);
    }

    protected void onUndo() {
        object.setText(oldText);
    }
}
