/*
 * Maps the integer keys declared at the end to text held by one shared TextResources instance
 * loaded under the base name com.cisco.nm.Text. Every string overload delegates straight to
 * getMessage, boxing int arguments into Integer first. Every illegalArgument overload builds its
 * message through the matching string overload and then throws. The class has no instances, so all
 * access is static.
 */
package com.cisco.nm;

import com.cisco.nm.lib.TextResources;

/**
 * This class provides centralized access to the text resources used by Esper. The static int constants
 * defined in this class are the keys into the stored text. The {@link #string string} methods look up
 * and format a message with zero, one or two arguments, and the {@link #illegalArgument(int) illegalArgument}
 * methods throw an IllegalArgumentException carrying the formatted message.
 */
public final class EsperStrings {

    /**
     * The private constructor blocks instantiation, leaving only the static members.
     */
    private EsperStrings() {}

    /**
     * Built once when the class is initialized; because the field is public, callers may also
     * query it directly.
     */
    public static final TextResources RESOURCES =
            new TextResources("com.cisco.nm.Text");

    public static String string(int message) {
        return RESOURCES.getMessage(message);
    }

    public static String string(int message, Object argument) {
        return RESOURCES.getMessage(message,argument);
    }

    /**
     * The primitive is boxed so the call reaches getMessage with an Object argument; e.g.
     * string(k, 3) passes Integer 3.
     */
    public static String string(int message, int argument) {
        return RESOURCES.getMessage(message,new Integer(argument));
    }

    public static String string(int message, Object argument1, Object argument2) {
        return RESOURCES.getMessage(message,argument1, argument2);
    }

    /**
     * In this mixed form the first argument is passed as is, and only the int second argument is
     * boxed.
     */
    public static String string(int message, Object argument1, int argument2) {
        return RESOURCES.getMessage(message,argument1,new Integer(argument2));
    }

    /**
     * Though declared void, each illegalArgument overload always throws. The compiler still
     * requires a return or throw after such a call in a method that returns a value.
     */
    public static void illegalArgument(int message) throws IllegalArgumentException {
        throw new IllegalArgumentException(string(message));
    }

    public static void illegalArgument(int message, Object argument) throws IllegalArgumentException {
        throw new IllegalArgumentException(string(message, argument));
    }

    /**
     * Overload resolution sends the int to string(int, int), which boxes it.
     */
    public static void illegalArgument(int message, int argument) throws IllegalArgumentException {
        throw new IllegalArgumentException(string(message, argument));
    }

    /**
     * Keys run from 0 to 60 with no gaps or repeats, so each number selects exactly one message,
     * and a new key must not reuse a value already taken.
     */
    public static final int NULL_FACTORY = 0;
    public static final int EVENT_TYPE_ERROR = 1;
    public static final int EMPTY_EVENT_QUEUE = 2;
    public static final int ILLEGAL_ESC_OPERATION = 3;
    public static final int NO_TOOL_LISTENERS = 4;
    public static final int NO_TEXT_LISTENERS = 5;
    public static final int CLONE_ERROR = 6;
    public static final int TREE_CHILD_ERROR = 7;
    public static final int TREE_INDEX_ERROR = 8;
    public static final int JOIN_ERROR = 9;
    public static final int ILLEGAL_ALIGNMENT = 10;
    public static final int BEND_INSERT_ERROR = 11;
    public static final int ELABEL_INSERT_ERROR = 12;
    public static final int BEND_REMOVE_ERROR = 13;
    public static final int ELABEL_REMOVE_ERROR = 14;
    public static final int EDGE_CLONE_ERROR = 15;
    public static final int NO_EDGE_POINT = 16;
    public static final int ITERATOR_REMOVE = 17;
    public static final int CONNECTOR_INSERT_ERROR = 18;
    public static final int NLABEL_INSERT_ERROR = 19;
    public static final int CONNECTOR_REMOVE_ERROR = 20;
    public static final int NLABEL_REMOVE_ERROR = 21;
    public static final int DETACH_SOURCE_ERROR = 22;
    public static final int DETACH_TARGET_ERROR = 23;
    public static final int SOURCE_CONNECTOR_ERROR = 24;
    public static final int TARGET_CONNECTOR_ERROR = 25;
    public static final int EDGE_DETACH_ERROR = 26;
    public static final int DEFAULT_NULL_LAYER_ERROR = 27;
    public static final int DEFAULT_LAYER_NAME_ERROR = 28;
    public static final int LAYER_NAME_ERROR = 29;
    public static final int NULL_LAYER_ERROR = 30;
    public static final int NODE_INSERT_ERROR = 31;
    public static final int EDGE_INSERT_ERROR = 32;
    public static final int GRAPH_INSERT_ERROR = 33;
    public static final int GRAPH_CYCLE_ERROR = 34;
    public static final int NODE_REMOVE_ERROR = 35;
    public static final int EDGE_REMOVE_ERROR = 36;
    public static final int GRAPH_REMOVE_ERROR = 37;
    public static final int IMPLEMENTATION_ERROR = 38;
    public static final int EDGE_CONTAINER_ERROR = 39;
    public static final int TYPE_DESCRIPTOR_ERROR = 40;
    public static final int SUPER_TYPE_ERROR = 41;
    public static final int CLASS_CODE_ERROR = 42;
    public static final int OWNER_ERROR = 43;
    public static final int NULL_PALETTE_ERROR = 44;
    public static final int NULL_GRAPH_ERROR = 45;
    public static final int LABEL_LOCATION_ERROR = 46;
    public static final int RESIZE_SIDE_ERROR = 47;
    public static final int NULL_EDGE_ERROR = 48;
    public static final int ENTERING_EDGE_ERROR = 49;
    public static final int LEAVING_EDGE_ERROR = 50;
    public static final int BEND_STRING = 51;
    public static final int CONNECTOR_STRING = 52;
    public static final int EDGE_STRING = 53;
    public static final int EDGE_LABEL_STRING = 54;
    public static final int GRAPH_STRING = 55;
    public static final int NODE_STRING = 56;
    public static final int NODE_LABEL_STRING = 57;
    public static final int CLASS_CODE_INDEX_ERROR = 58;
    public static final int DEFAULT_NODE_LABEL_TEXT = 59;
    public static final int DEFAULT_EDGE_LABEL_TEXT = 60;

}
