package com.cisco.dcbu.sm.common.topology.layout;

/**
 * A node of a {@link GraphModelIf} with integer coordinates.
 */
public interface GraphNodeIf {

    /**
     * ILogNode backs these with double centers, truncating on read and dropping any fraction on
     * write.
     */
    int getX();

    void setX(int x);

    int getY();

    void setY(int y);
}
