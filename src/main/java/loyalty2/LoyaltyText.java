/*
 * A plain text loyalty row, identified by view type 0.
 */
package loyalty2;

public final class LoyaltyText extends LoyaltyRow {

    public String text;

    @Override
    public final int getViewType() {
        return 0;
    }
}
