package h7;

/** The two views of a category tab: a, the whole tab view; b, its image card. */
public final class b_2 {
    public Object a;
    public Object b;
}
