package app.mealplan;

/**
 * A meal of a meal plan day. isPickup tells whether it is collected from a branch rather than
 * delivered; the default meal time stands for the whole day and has no meal name in the titles.
 */
public class MealTime {
    public final String name;
    public final boolean isPickup;
    public final boolean isDefault;

    public MealTime(String name, boolean isPickup, boolean isDefault) {
        this.name = name;
        this.isPickup = isPickup;
        this.isDefault = isDefault;
    }
}
