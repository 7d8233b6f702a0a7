/*
 * A dialog fragment that keeps its title, message, button labels and result code in its arguments
 * bundle, so they outlive recreation. It reports the user's choice with that code to the hosting
 * BaseActivity's onDialogResult.
 */
package util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import base.BaseActivity;

/**
 * Asks a yes or no question; the answer goes to the activity's onDialogResult with the code. A
 * dialog dismissed with back or a tap outside it answers no.
 */
public class ConfirmDialog extends DialogFragment {

    public static ConfirmDialog newInstance(String title, String message, String yes, String no,
            String code) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("yes", yes);
        args.putString("no", no);
        args.putString("code", code);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String code = args.getString("code");
        // The cast requires the host to be a BaseActivity. Any other host throws
        // ClassCastException when the dialog is built.
        BaseActivity activity = (BaseActivity) requireActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("yes"), (d, w) -> activity.onDialogResult(true, code))
                .setNegativeButton(args.getString("no"), (d, w) -> activity.onDialogResult(false, code))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling is a third path besides the two buttons. It reports false, so the host hears
        // a no even without a button press.
        super.onCancel(dialog);
        ((BaseActivity) requireActivity()).onDialogResult(false, requireArguments().getString("code"));
    }
}
