// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

/** A rectangle component. */
public class LxRectangle extends LxComponent {

    public LxRectangle() {
    }
}
