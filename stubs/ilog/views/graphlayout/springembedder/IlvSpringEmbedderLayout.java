// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.springembedder;

import ilog.views.graphlayout.IlvGraphLayout;

/** A spring-embedder layout; this stand-in places the nodes on a circle. */
public class IlvSpringEmbedderLayout extends IlvGraphLayout {

    public IlvSpringEmbedderLayout() {
    }
}
