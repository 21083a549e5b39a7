/*
 * Gives typed access to the views of the activity_reset_question layout: three MaterialEditText
 * fields, a done button and a title bar, under a RelativeLayout root. inflate builds the tree and
 * defers to bind. bind resolves all five ids in a fixed order and builds the object only when each
 * one is found, so every public field is non-null for the object's whole life.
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

public final class ActivityResetQuestionBinding implements ViewBinding {
    /**
     * Returned by getRoot as RelativeLayout, so callers need no cast. bind casts to this type only
     * after all five lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up under R.id.custom_the_answer.
     */
    @NonNull
    public final MaterialEditText customTheAnswer;

    /**
     * Looked up under R.id.custom_the_question.
     */
    @NonNull
    public final MaterialEditText customTheQuestion;

    @NonNull
    public final AppCompatButton done;

    /**
     * Looked up under R.id.edt_pwd.
     */
    @NonNull
    public final MaterialEditText edtPwd;

    @NonNull
    public final TitleBarView titlebar;

    /**
     * customTheAnswer, customTheQuestion and edtPwd share one type. Swapping two of them here or
     * in the call from bind still compiles but binds the wrong field.
     */
    private ActivityResetQuestionBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialEditText customTheAnswer,
            @NonNull MaterialEditText customTheQuestion, @NonNull AppCompatButton done,
            @NonNull MaterialEditText edtPwd, @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.customTheAnswer = customTheAnswer;
        this.customTheQuestion = customTheQuestion;
        this.done = done;
        this.edtPwd = edtPwd;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself, so parent only shapes the layout parameters; addView
     * runs only when attachToParent is true. With true and a null parent, that call throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityResetQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetQuestionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // findChildViewById casts to the declared type at assignment, so a view of another
            // class under this id throws ClassCastException rather than being reported as missing.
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

            id = R.id.done;
            AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.edt_pwd;
            MaterialEditText edtPwd = ViewBindings.findChildViewById(rootView, id);
            if (edtPwd == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityResetQuestionBinding((RelativeLayout) rootView, customTheAnswer,
                    customTheQuestion, done, edtPwd, titlebar);
        }
        // Only the first absent id in lookup order reaches this message; for example, a missing
        // done button gives a name ending in id/done.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
