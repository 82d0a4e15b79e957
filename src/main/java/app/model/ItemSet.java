/*
 * Holds a raw HashSet of items; ItemSetImpl is its empty concrete subclass.
 */
package app.model;

import java.util.HashSet;

public abstract class ItemSet {
    public HashSet items = new HashSet();


    public static final class ItemSetImpl extends ItemSet {
    }
}
