// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

/** A link drawn as a polyline through the given intermediate points. */
public class IlvPolylineLinkImage extends IlvLinkImage {

    public IlvPolylineLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented, Object points) {
        super(from, to, oriented);
    }
}
