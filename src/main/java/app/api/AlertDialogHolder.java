/*
 * Pairs a DialogListener with the AlertDialog it belongs to in one immutable DialogBase, exposing
 * both as public final fields.
 */
package app.api;

import android.app.AlertDialog;

import app.dialog.DialogListener;

/**
 * {@link DialogBase} implementation for {@link AlertDialog}
 */
public final class AlertDialogHolder extends DialogBase {
    public final DialogListener dialogListener;
    public final AlertDialog dialog;

    public AlertDialogHolder(DialogListener dialogListener, AlertDialog dialog) {
        this.dialog = dialog;
        this.dialogListener = dialogListener;
    }
}
