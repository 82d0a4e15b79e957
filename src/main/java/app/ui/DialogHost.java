/*
 * Declares how a screen dismisses its dialogs, shows a titled alert and shows a loading indicator.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public interface DialogHost {
    void dismissDialogs();

    void showAlertDialog(@NotNull String title, @NotNull String message);

    void showLoadingDialog();
}
