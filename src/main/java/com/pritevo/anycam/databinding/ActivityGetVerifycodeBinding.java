/*
 * Binds the activity_get_verifycode layout to seven typed views: an AppCompatButton, five
 * MaterialEditText fields and a TitleBarView. inflate builds the view tree and hands its root to
 * bind. bind resolves each id in turn and constructs the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. Because the
 * constructor is private, bind is the only way to get an instance, so no public field can be null.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * A view binding for a layout file.
 */
public final class ActivityGetVerifycodeBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; the cast in bind requires the layout's root to
     * be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    /**
     * The five MaterialEditText fields share one type, so the constructor call in bind must pass
     * them in parameter order. Swapping two of them still compiles but binds the wrong view to a
     * field.
     */
    @NonNull
    public final MaterialEditText customTheAnswer;

    @NonNull
    public final MaterialEditText customTheQuestion;

    @NonNull
    public final MaterialEditText edtConfirmPwd;

    @NonNull
    public final MaterialEditText edtPwd;

    @NonNull
    public final MaterialEditText edtUsername;

    @NonNull
    public final TitleBarView title;

    private ActivityGetVerifycodeBinding(@NonNull RelativeLayout rootView,
                                        @NonNull AppCompatButton btnNext,
                                        @NonNull MaterialEditText customTheAnswer,
                                        @NonNull MaterialEditText customTheQuestion,
                                        @NonNull MaterialEditText edtConfirmPwd,
                                        @NonNull MaterialEditText edtPwd,
                                        @NonNull MaterialEditText edtUsername,
                                        @NonNull TitleBarView title) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.customTheAnswer = customTheAnswer;
        this.customTheQuestion = customTheQuestion;
        this.edtConfirmPwd = edtConfirmPwd;
        this.edtPwd = edtPwd;
        this.edtUsername = edtUsername;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates detached: with a null parent no layout params are derived and no
        // parent is touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root rather than the
        // parent. The root is added explicitly afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_get_verifycode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetVerifycodeBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the constructor and falls through to the error
        // path with id still set to the failed lookup.
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.custom_the_answer;
            MaterialEditText customTheAnswer = ViewBindings.findChildViewById(rootView, id);
            if (customTheAnswer == null) {
                break missingId;
            }

            id = R.id.custom_the_question;
            MaterialEditText customTheQuestion = ViewBindings.findChildViewById(rootView, id);
            if (customTheQuestion == null) {
                break missingId;
            }

            id = R.id.edt_confirm_pwd;
            MaterialEditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmPwd == null) {
                break missingId;
            }

            id = R.id.edt_pwd;
            MaterialEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
            if (edtPwd == null) {
                break missingId;
            }

            id = R.id.edt_username;
            MaterialEditText edtUsername = ViewBindings.findChildViewById(rootView, id);
            if (edtUsername == null) {
                break missingId;
            }

            // Last lookup; if the six earlier views are found but title is not, the break leaves
            // R.id.title in id.
            id = R.id.title;
            TitleBarView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Every required view was found; the cast fails with ClassCastException if the root is
            // not a RelativeLayout.
            return new ActivityGetVerifycodeBinding((RelativeLayout) rootView, btnNext, customTheAnswer,
                    customTheQuestion, edtConfirmPwd, edtPwd, edtUsername, title);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view, such as edt_pwd, rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
