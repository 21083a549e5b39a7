/*
 * Binds the activity_device_crusie_play layout, rooted at a RelativeLayout, to thirteen views.
 * They are five RelativeLayouts, four ImageViews, two TextViews, an AppCompatButton and the title
 * bar. inflate creates the tree, and bind resolves the thirteen ids in the order the fields are
 * declared. The binding is constructed only after the last lookup succeeds; the first id that
 * cannot be found is reported in a NullPointerException.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * Holds one final reference per bound view, so an instance does not change after construction.
 * Callers read the public fields directly instead of calling findViewById.
 */
public final class ActivityDeviceCrusiePlayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * back1, back2 and back3 are separate fields resolved from back_1, back_2 and back_3. Each
     * field name drops the underscore that the id has.
     */
    @NonNull
    public final RelativeLayout back1;

    @NonNull
    public final RelativeLayout back2;

    @NonNull
    public final RelativeLayout back3;

    @NonNull
    public final RelativeLayout nowPictureBack;

    @NonNull
    public final ImageView pic1;

    @NonNull
    public final ImageView pic2;

    @NonNull
    public final ImageView pic3;

    @NonNull
    public final ImageView picWillSaved;

    /**
     * findChildViewById is generic, so the compiler inserts a cast to AppCompatButton at the call
     * site in bind. If the layout's save view is some other class, bind throws ClassCastException
     * instead of returning null.
     */
    @NonNull
    public final AppCompatButton save;

    @NonNull
    public final RelativeLayout savedPictureBack;

    @NonNull
    public final TextView textNowPic;

    @NonNull
    public final TextView textSavedPic;

    @NonNull
    public final TitleBarView titlebar;

    /**
     * The constructor is private, so bind is the only way to get an instance. That makes every
     * argument pass its null check before it is stored.
     */
    private ActivityDeviceCrusiePlayBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RelativeLayout back1, @NonNull RelativeLayout back2,
                                            @NonNull RelativeLayout back3,
                                            @NonNull RelativeLayout nowPictureBack,
                                            @NonNull ImageView pic1, @NonNull ImageView pic2,
                                            @NonNull ImageView pic3, @NonNull ImageView picWillSaved,
                                            @NonNull AppCompatButton save,
                                            @NonNull RelativeLayout savedPictureBack,
                                            @NonNull TextView textNowPic, @NonNull TextView textSavedPic,
                                            @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.back1 = back1;
        this.back2 = back2;
        this.back3 = back3;
        this.nowPictureBack = nowPictureBack;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.picWillSaved = picWillSaved;
        this.save = save;
        this.savedPictureBack = savedPictureBack;
        this.textNowPic = textNowPic;
        this.textSavedPic = textSavedPic;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceCrusiePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceCrusiePlayBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The root is inflated unattached, and parent only supplies layout params. When
        // attachToParent is true, the root is added to parent afterwards, so parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_device_crusie_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceCrusiePlayBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        // Each of the thirteen lookups assigns id before searching, so a break leaves id on the
        // view that was not found. For example, if pic_2 is absent, back_1 through pic_1 succeed,
        // id holds R.id.pic_2, and control jumps past the return.
        missingId: {
            id = R.id.back_1;
            RelativeLayout back1 = ViewBindings.findChildViewById(rootView, id);
            if (back1 == null) {
                break missingId;
            }

            id = R.id.back_2;
            RelativeLayout back2 = ViewBindings.findChildViewById(rootView, id);
            if (back2 == null) {
                break missingId;
            }

            id = R.id.back_3;
            RelativeLayout back3 = ViewBindings.findChildViewById(rootView, id);
            if (back3 == null) {
                break missingId;
            }

            id = R.id.now_picture_back;
            RelativeLayout nowPictureBack = ViewBindings.findChildViewById(rootView, id);
            if (nowPictureBack == null) {
                break missingId;
            }

            id = R.id.pic_1;
            ImageView pic1 = ViewBindings.findChildViewById(rootView, id);
            if (pic1 == null) {
                break missingId;
            }

            id = R.id.pic_2;
            ImageView pic2 = ViewBindings.findChildViewById(rootView, id);
            if (pic2 == null) {
                break missingId;
            }

            id = R.id.pic_3;
            ImageView pic3 = ViewBindings.findChildViewById(rootView, id);
            if (pic3 == null) {
                break missingId;
            }

            id = R.id.pic_will_saved;
            ImageView picWillSaved = ViewBindings.findChildViewById(rootView, id);
            if (picWillSaved == null) {
                break missingId;
            }

            id = R.id.save;
            AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.saved_picture_back;
            RelativeLayout savedPictureBack = ViewBindings.findChildViewById(rootView, id);
            if (savedPictureBack == null) {
                break missingId;
            }

            id = R.id.text_now_pic;
            TextView textNowPic = ViewBindings.findChildViewById(rootView, id);
            if (textNowPic == null) {
                break missingId;
            }

            id = R.id.text_saved_pic;
            TextView textSavedPic = ViewBindings.findChildViewById(rootView, id);
            if (textSavedPic == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several arguments share the
            // RelativeLayout or ImageView type, so a swapped pair would still compile and silently
            // bind the wrong views.
            return new ActivityDeviceCrusiePlayBinding((RelativeLayout) rootView, back1, back2, back3,
                    nowPictureBack, pic1, pic2, pic3, picWillSaved, save, savedPictureBack, textNowPic,
                    textSavedPic, titlebar);
        }
        // The resource name has the form package:type/entry, for example
        // com.pritevo.anycam:id/pic_will_saved.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so callers of bind and inflate never receive a
        // binding with an unresolved view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
