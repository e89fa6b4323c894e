// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

/** A member of a dimension. */
public interface Member {

    String getUniqueName();

    String getCaption();

    Object getLevel();
}
