// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphic;

import ilog.views.IlvGraphic;

/** A rectangle graphic. */
public class IlvRectangle extends IlvGraphic {

    public IlvRectangle() {
    }
}
