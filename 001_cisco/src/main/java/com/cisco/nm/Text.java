/*
 * Holds the English message texts of the graph library as a ListResourceBundle. Each key is a
 * message number written as a decimal string, the form in which TextResources.getMessage looks a
 * message up. A text holding {0} is a MessageFormat pattern that the caller's argument fills; any
 * other text is returned as it stands.
 */
package com.cisco.nm;

import java.util.ListResourceBundle;

/**
 * Texts of the graph library, read through EsperStrings; the key is the number of the
 * message, as named by the constants of EsperStrings.
 */
public class Text extends ListResourceBundle {
    /**
     * Keys run without gaps from 0 to 60. Most are error texts, while 51 to 57, 59 and 60 are
     * plain names, and 59 and 60 repeat the texts of 56 and 53 under other keys. A new message
     * needs the next free key. A key missing from this table makes TextResources return the bundle
     * name and the number instead of a text.
     */
    private static final Object[][] CONTENTS = {
        {"0", "The graph member factory must not be null"},
        {"1", "Unknown graph component event type: {0}"},
        {"2", "The event queue is empty"},
        {"3", "Illegal escape operation: {0}"},
        {"4", "No tool listeners are registered"},
        {"5", "No text listeners are registered"},
        {"6", "Clone failed: {0}"},
        {"7", "The object is not a child of this tree"},
        {"8", "Tree index out of range"},
        {"9", "Illegal line join: {0}"},
        {"10", "Illegal text alignment: {0}"},
        {"11", "The bend cannot be inserted into this edge"},
        {"12", "The edge label cannot be inserted into this edge"},
        {"13", "The bend is not part of this edge"},
        {"14", "The edge label is not part of this edge"},
        {"15", "The edge cannot be cloned"},
        {"16", "No more edge points"},
        {"17", "The iterator does not support remove"},
        {"18", "The connector cannot be inserted into this node"},
        {"19", "The node label cannot be inserted into this node"},
        {"20", "The connector is not part of this node"},
        {"21", "The node label is not part of this node"},
        {"22", "The edge cannot be detached from its source"},
        {"23", "The edge cannot be detached from its target"},
        {"24", "Illegal source connector"},
        {"25", "Illegal target connector"},
        {"26", "The edge is not attached to this connector"},
        {"27", "The default layer must not be null"},
        {"28", "The default layer must be named {0}"},
        {"29", "Illegal layer name"},
        {"30", "The layer must not be null"},
        {"31", "The node cannot be inserted into this graph"},
        {"32", "The edge cannot be inserted into this graph"},
        {"33", "The graph cannot be inserted into this graph"},
        {"34", "A graph cannot contain itself"},
        {"35", "The node is not part of this graph"},
        {"36", "The edge is not part of this graph"},
        {"37", "The graph is not part of this graph"},
        {"38", "Implementation error"},
        {"39", "Illegal edge container: {0}"},
        {"40", "The type descriptor must not be null"},
        {"41", "The super type must not be null"},
        {"42", "Unknown class code: {0}"},
        {"43", "The object already has an owner"},
        {"44", "The palette must not be null"},
        {"45", "The graph must not be null"},
        {"46", "Illegal label location"},
        {"47", "Illegal resize side"},
        {"48", "The edge must not be null"},
        {"49", "Illegal entering edge"},
        {"50", "Illegal leaving edge"},
        {"51", "Bend"},
        {"52", "Connector"},
        {"53", "Edge"},
        {"54", "EdgeLabel"},
        {"55", "Graph"},
        {"56", "Node"},
        {"57", "NodeLabel"},
        {"58", "Class code index out of range: {0}"},
        {"59", "Node"},
        {"60", "Edge"},
    };

    /**
     * Returns the shared table itself; ListResourceBundle reads it when it first builds its
     * lookup.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
