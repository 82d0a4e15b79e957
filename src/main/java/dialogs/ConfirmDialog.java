package dialogs;

/**
 * Confirmation callbacks shared by dialogs and transitions that end in a confirm or a cancel.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
