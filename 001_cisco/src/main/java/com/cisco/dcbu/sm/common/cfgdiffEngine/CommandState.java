package com.cisco.dcbu.sm.common.cfgdiffEngine;

/**
 * This keyword enumeration kind CommandState class defines features of a
 * command state.
 *
 */
@SuppressWarnings("PMD.LongVariable")
public enum CommandState implements KeywordEnumKind {

    /**
     * Command entry States
     */
    DELETED("Deleted", "Deleted"), ADDED("Added", "Added"), MODIFIED(
            "Modified", "Modified"), MATCHED("Matched", "Matched"), REORDERED(
            "Reordered", "Reordered"), EMPTYLINE("EmptyLine", "EmptyLine"), NONE(
            "None", "None"),

    ;

    /**
     * To suppress warning.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the display name returned by getName and used by toString.
     */
    private final transient String keyValue;

    private final transient String keyWord;

    /**
     * Constructor to create object of CommandState type along with the key word
     * values.
     *
     * @param aName
     *            {@link String}.
     * @param aKeyword
     *            {@link String}.
     */
    CommandState(final String aName, final String aKeyword) {
        keyValue = aName;
        keyWord = aKeyword;
    }

    /**
     * To get the ordinal of this enumerated constant.
     *
     * @return ordinal {@link Integer}.
     */
    public int getOrdinal() {
        return ordinal();
    }

    /**
     * To get the minimum ordinal of CommandState.
     *
     * @return minOrdinal {@link Integer}.
     */
    public static int minOrdinal() {
        // Enum ordinals always start at 0.
        return 0;
    }

    /**
     * To get the maximum ordinal of CommandState.
     *
     * @return maxOrdinal {@link Integer}.
     */
    public static int maxOrdinal() {
        // With the seven constants declared, this is 6.
        return values().length - 1;
    }

    /**
     * To get the minimum enumeration of CommandState.
     *
     * @return minEnum {@link CommandState}.
     */
    public static CommandState minEnum() {
        return values()[0];
    }

    /**
     * To get the maximum enumeration of CommandState.
     *
     * @return maxEnum {@link CommandState}.
     */
    public static CommandState maxEnum() {
        return values()[values().length - 1];
    }

    /**
     * To get the enumeration of {@link CommandState} corresponding to the
     * ordinal.
     *
     * @param aOrdinal
     *            {@link Integer}.
     * @return CommandState {@link CommandState}.
     */
    public static CommandState getInstance(final int aOrdinal) {
        // An out-of-range ordinal, such as 7, fails here with a descriptive message rather than an
        // array index error.
        if ((aOrdinal < minOrdinal()) || (aOrdinal > maxOrdinal())) {
            throw new IllegalArgumentException(
                    "CommandState ordinal must be between [" + minOrdinal()
                            + "," + maxOrdinal() + "], but was " + aOrdinal);
        }
        // Ordinals follow declaration order, so reordering or inserting constants changes which
        // state an ordinal returns.
        return values()[aOrdinal];
    }

    /**
     * To get the enumeration of {@link CommandState} corresponding to the
     * keyword.
     *
     * @param aKeyword
     *            {@link String}.
     * @return a {@link CommandState}.
     */
    public static CommandState getInstance(final String aKeyword) {
        // The keyword match is case-sensitive: "EmptyLine" matches but "emptyline" does not. A
        // null keyword matches nothing and throws.
        for (CommandState a : values()) {
            if (a.getKeyword().equals(aKeyword)) {
                return a;
            }
        }
        throw new IllegalArgumentException("CommandState keyword name ["
                + aKeyword + "] does not exist");
    }

    /**
     * To get the keyword {@link String}.
     *
     * @return keyWord {@link String}.
     */
    public final String getKeyword() {
        return keyWord;
    }

    /**
     * To get the String representation for the command state with ordinal and
     * keyword.
     *
     * @return command state {@link String}.
     */
    public final String toString() {
        // For example, EMPTYLINE prints "EmptyLine(5, EmptyLine)". name() and valueOf still use
        // the "EMPTYLINE" form.
        return getName() + "(" + getOrdinal() + ", " + getKeyword() + ")";
    }

    /**
     * To get the Command Name.
     *
     * @return keyValue Command name {@link String}.
     */
    public final String getName() {
        return keyValue;
    }
}
