package app.pair;

public final class LayoutInfoBean  {

    public int first;
    public int second;

    public LayoutInfoBean(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }
}
