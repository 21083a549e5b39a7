/*
 * Gives typed access to the fourteen views of the activity_set_record_sound layout under a
 * RelativeLayout root. These are a next button, five image views, a progress bar, a rounded
 * container, the title bar and five text views. inflate builds the tree and defers to bind. bind
 * looks up all fourteen ids in a fixed order and builds the object only if each one is found, so
 * every public field is non-null for the object's life.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;
import com.roundview.RoundRelativeLayout;

public final class ActivitySetRecordSoundBinding implements ViewBinding {
    /**
     * getRoot returns this as RelativeLayout. The cast in bind runs only after all fourteen
     * lookups succeed, and a root of another class throws ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up under R.id.bt_next.
     */
    @NonNull
    public final Button btNext;

    /**
     * Declared as ImageView, which has no checked state of its own. It is looked up under
     * R.id.cb_sound1, and cbSound2 and cbSoundDiy follow the same pattern with cb_sound2 and
     * cb_sound_diy.
     */
    @NonNull
    public final ImageView cbSound1;

    @NonNull
    public final ImageView cbSound2;

    @NonNull
    public final ImageView cbSoundDiy;

    @NonNull
    public final ImageView ivDecibel;

    @NonNull
    public final ImageView ivMic;

    /**
     * Looked up under R.id.progressBar_sound. That id is mixed case, unlike the other ids in this
     * layout.
     */
    @NonNull
    public final ProgressBar progressBarSound;

    /**
     * Typed as RoundRelativeLayout from com.roundview, so the layout must declare that class, or a
     * subclass, at rl_decibel.
     */
    @NonNull
    public final RoundRelativeLayout rlDecibel;

    @NonNull
    public final TitleBarView titlebar;

    @NonNull
    public final TextView tvPreview;

    /**
     * tvProgress, tvProgress1 and tvProgress2 are three separate text views, bound from
     * tv_progress, tv_progress1 and tv_progress2.
     */
    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvProgress1;

    @NonNull
    public final TextView tvProgress2;

    @NonNull
    public final TextView tvUpload;

    /**
     * Takes the root and fourteen views by position. Five ImageViews and five TextViews share
     * types, so swapping two of them here or in bind's call still compiles but binds the wrong
     * field.
     */
    private ActivitySetRecordSoundBinding(@NonNull RelativeLayout rootView, @NonNull Button btNext,
            @NonNull ImageView cbSound1, @NonNull ImageView cbSound2,
            @NonNull ImageView cbSoundDiy, @NonNull ImageView ivDecibel,
            @NonNull ImageView ivMic, @NonNull ProgressBar progressBarSound,
            @NonNull RoundRelativeLayout rlDecibel, @NonNull TitleBarView titlebar,
            @NonNull TextView tvPreview, @NonNull TextView tvProgress, @NonNull TextView tvProgress1,
            @NonNull TextView tvProgress2, @NonNull TextView tvUpload) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.cbSound1 = cbSound1;
        this.cbSound2 = cbSound2;
        this.cbSoundDiy = cbSoundDiy;
        this.ivDecibel = ivDecibel;
        this.ivMic = ivMic;
        this.progressBarSound = progressBarSound;
        this.rlDecibel = rlDecibel;
        this.titlebar = titlebar;
        this.tvPreview = tvPreview;
        this.tvProgress = tvProgress;
        this.tvProgress1 = tvProgress1;
        this.tvProgress2 = tvProgress2;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the root carries no container-derived layout
     * parameters.
     */
    @NonNull
    public static ActivitySetRecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; parent only shapes layout parameters, and addView
     * runs only when attachToParent is true. A null parent with true throws NullPointerException.
     */
    @NonNull
    public static ActivitySetRecordSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_record_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetRecordSoundBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Ids are checked in declaration order, starting here. The first null ends the search,
            // so later ids go unchecked and unreported.
            id = R.id.bt_next;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.cb_sound1;
            ImageView cbSound1 = ViewBindings.findChildViewById(rootView, id);
            if (cbSound1 == null) {
                break missingId;
            }

            id = R.id.cb_sound2;
            ImageView cbSound2 = ViewBindings.findChildViewById(rootView, id);
            if (cbSound2 == null) {
                break missingId;
            }

            id = R.id.cb_sound_diy;
            ImageView cbSoundDiy = ViewBindings.findChildViewById(rootView, id);
            if (cbSoundDiy == null) {
                break missingId;
            }

            id = R.id.iv_decibel;
            ImageView ivDecibel = ViewBindings.findChildViewById(rootView, id);
            if (ivDecibel == null) {
                break missingId;
            }

            id = R.id.iv_mic;
            ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }

            id = R.id.progressBar_sound;
            // findChildViewById casts to the declared type at assignment, so a view of another
            // class under this id throws ClassCastException rather than being reported as missing.
            ProgressBar progressBarSound = ViewBindings.findChildViewById(rootView, id);
            if (progressBarSound == null) {
                break missingId;
            }

            id = R.id.rl_decibel;
            RoundRelativeLayout rlDecibel = ViewBindings.findChildViewById(rootView, id);
            if (rlDecibel == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_progress1;
            TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress1 == null) {
                break missingId;
            }

            id = R.id.tv_progress2;
            TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress2 == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, which here matches the
            // lookup order above.
            return new ActivitySetRecordSoundBinding((RelativeLayout) rootView, btNext, cbSound1,
                    cbSound2, cbSoundDiy, ivDecibel, ivMic, progressBarSound, rlDecibel, titlebar,
                    tvPreview, tvProgress, tvProgress1, tvProgress2, tvUpload);
        }
        // For example, a layout without the upload text gives a message ending in id/tv_upload.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
