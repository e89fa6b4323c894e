package com.cisco.dcbu.sm.common.model;

/**
 * A model object that can write its state as indented text, for debugging.
 */
public interface DumpIf {

    /** Line breaks with the indent of each nesting level. */
    static final String[] LIL = new String[] { "\n", "\n\t", "\n\t\t", "\n\t\t\t",
        "\n\t\t\t\t", "\n\t\t\t\t\t" };

    public String dump(boolean inDetail, int level);

    public String print(boolean inDetail, boolean withDecor);

    /** The line break and indent of a nesting level. */
    public String indent(int level);
}
