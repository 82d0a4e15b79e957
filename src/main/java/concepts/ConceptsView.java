package concepts;

/**
 * The concept (brand) picker, as its presenter drives it; also implemented by its rows.
 */
public interface ConceptsView {

    void setPresenter(Object presenter);

    void setupViews();

    void setupFonts();

    void setupTranslations();

    /** Restarts the app from the splash screen into the chosen concept. */
    void openSplash();

    /** Opens the chosen concept's web ordering page. */
    void openLink();

    void showToast(String message);

    /** Highlights the row at selectedIndex; save is enabled only while isVisible. */
    void updateSelection(int selectedIndex, boolean isVisible);
}
