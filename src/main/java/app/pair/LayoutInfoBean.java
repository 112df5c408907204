/*
 * Pairs a layout id with a container id in two public, mutable fields.
 */
package app.pair;

public final class LayoutInfoBean  {

    public int layoutId;
    public int containerId;

    public LayoutInfoBean(int first, int second) {
        super();
        this.layoutId = first;
        this.containerId = second;
    }
}
