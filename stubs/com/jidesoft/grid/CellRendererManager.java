// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/** The cell renderers that the grid tables use for each class of cell value. */
public class CellRendererManager {

    private static final Map<Class<?>, TableCellRenderer> RENDERERS = new HashMap<Class<?>, TableCellRenderer>();

    private CellRendererManager() {
    }

    /** Registers the default renderers: a check box for booleans. */
    public static void initDefaultRenderer() {
        BooleanCheckBoxCellRenderer booleans = new BooleanCheckBoxCellRenderer();
        registerRenderer(Boolean.class, booleans);
        registerRenderer(Boolean.TYPE, booleans);
    }

    public static synchronized void registerRenderer(Class<?> type, TableCellRenderer renderer) {
        RENDERERS.put(type, renderer);
    }

    /** The renderer for the class, or one of its superclasses; null when none is registered. */
    static synchronized TableCellRenderer getRenderer(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            TableCellRenderer renderer = RENDERERS.get(c);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }
}
