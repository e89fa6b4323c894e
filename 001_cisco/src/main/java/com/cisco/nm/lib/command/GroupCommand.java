package com.cisco.nm.lib.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Command made of other commands, run as one unit: doing runs them in the order they were
 * inserted, undoing undoes them in the reverse order.
 */
public class GroupCommand extends Command {
    private final List commands = new ArrayList();

    public GroupCommand() {
        super();
    }

    /** Appends a command to the group. */
    public void insert(Command command) {
        if (command != null)
            commands.add(command);
    }

    public int getCommandCount() {
        return commands.size();
    }

    public Command getCommand(int index) {
        return (Command)commands.get(index);
    }

    protected void onDo() throws Exception {
        for (int i = 0; i < commands.size(); i++)
            ((Command)commands.get(i)).execute();
    }

    protected void onUndo() throws Exception {
        for (int i = commands.size() - 1; i >= 0; i--)
            ((Command)commands.get(i)).undo();
    }
}
