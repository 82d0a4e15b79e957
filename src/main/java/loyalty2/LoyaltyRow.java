/*
 * Base for loyalty list rows, each reporting an int view type that tells row kinds apart.
 */
package loyalty2;

public abstract class LoyaltyRow {

    public abstract int getViewType();
}
