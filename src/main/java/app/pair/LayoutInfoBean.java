package app.pair;

public final class LayoutInfoBean  {

    public int layoutId;
    public int containerId;

    public LayoutInfoBean(int layoutId, int containerId) {
        super();
        this.layoutId = layoutId;
        this.containerId = containerId;
    }
}
