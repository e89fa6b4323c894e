// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.CellEditor;

/** The cell editors that the grid tables use for each class of cell value. */
public class CellEditorManager {

    private static final Map<Class<?>, CellEditorFactory> FACTORIES = new HashMap<Class<?>, CellEditorFactory>();

    private CellEditorManager() {
    }

    /** Registers the default editors: a check box for booleans. */
    public static void initDefaultEditor() {
        CellEditorFactory booleans = new CellEditorFactory() {
            public CellEditor create() {
                return new BooleanCheckBoxCellEditor();
            }
        };
        registerEditor(Boolean.class, booleans);
        registerEditor(Boolean.TYPE, booleans);
    }

    public static synchronized void registerEditor(Class<?> type, CellEditorFactory factory) {
        FACTORIES.put(type, factory);
    }

    /** A new editor for the class, or one of its superclasses; null when none is registered. */
    static synchronized CellEditor createEditor(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            CellEditorFactory factory = FACTORIES.get(c);
            if (factory != null) {
                return factory.create();
            }
        }
        return null;
    }
}
