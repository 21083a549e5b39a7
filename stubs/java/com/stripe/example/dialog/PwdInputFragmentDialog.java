// Stand-in for com.stripe.example.dialog.PwdInputFragmentDialog (a custom dialog beside Stripe's
// sample-app classes, not a published artifact): shows layout_pwd_input_dialog with a title, a
// message and a password field; "yes" hands the typed text to the callback (which dismisses the
// dialog when it accepts it), "no" tells the callback and closes the dialog.
package com.stripe.example.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;


public class PwdInputFragmentDialog extends DialogFragment {

    public interface OnClickCallback {
        void onSureClick(String input);

        void onCancelClick();
    }

    private OnClickCallback callback;

    public static PwdInputFragmentDialog newInstance(String title, String message) {
        PwdInputFragmentDialog fragment = new PwdInputFragmentDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(id("layout_pwd_input_dialog", "layout"), container, false);
        ((TextView) view.findViewById(id("title", "id"))).setText(requireArguments().getString("title"));
        ((TextView) view.findViewById(id("tv_content", "id"))).setText(requireArguments().getString("message"));
        EditText input = view.findViewById(id("edit_identifyingcode", "id"));
        view.findViewById(id("yes", "id")).setOnClickListener(v -> {
            if (callback != null) callback.onSureClick(input.getText().toString());
        });
        view.findViewById(id("no", "id")).setOnClickListener(v -> {
            if (callback != null) callback.onCancelClick();
            dismiss();
        });
        return view;
    }

    // the app's layout and ids, looked up by name so that this stand-in builds without them
    private int id(String name, String type) {
        return getResources().getIdentifier(name, type, requireContext().getPackageName());
    }
}
