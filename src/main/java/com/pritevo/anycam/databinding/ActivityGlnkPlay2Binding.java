/*
 * Binds the activity_glnk_play2 layout to 24 required child views under a RelativeLayout root.
 * There are nine Buttons, five CheckBoxes, an EditText, a LinearLayout, three TextViews and five
 * nested RelativeLayouts. inflate creates the tree and hands its root to bind. bind resolves each
 * id in field order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and assigned once in the
 * private constructor, so a returned binding is fully populated. The class attaches no listeners
 * or state of its own, so behaviour is wired up by whatever code holds the binding.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;

/**
 * A view binding for a layout file.
 */
public final class ActivityGlnkPlay2Binding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is a separate object from the four
     * relativelayout fields and videoWindow0, although all share the type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The eight Button fields from here to buttonup are looked up by id only. The ninth Button,
     * playbackSeektoBtn, comes later in the field list.
     */
    @NonNull
    public final Button button000;

    @NonNull
    public final Button button34;

    @NonNull
    public final Button button43;

    @NonNull
    public final Button button50;

    @NonNull
    public final Button buttondown;

    @NonNull
    public final Button buttonleft;

    @NonNull
    public final Button buttonright;

    @NonNull
    public final Button buttonup;

    /**
     * These three CheckBoxes, together with hdVideoCb and orgVideoCb further down, make five
     * fields of one type. The constructor call in bind must keep their order, because swapping two
     * still compiles.
     */
    @NonNull
    public final CheckBox checkBox30;

    @NonNull
    public final CheckBox checkBox31;

    @NonNull
    public final CheckBox checkBox51;

    /**
     * Bound from the id cloud_scoll_layout_pb2; searches for the field name will not match the
     * snake_case id in the layout.
     */
    @NonNull
    public final LinearLayout cloudScollLayoutPb2;

    @NonNull
    public final CheckBox hdVideoCb;

    @NonNull
    public final CheckBox orgVideoCb;

    @NonNull
    public final Button playbackSeektoBtn;

    /**
     * The only EditText in the binding; reading or parsing its text is left to the caller.
     */
    @NonNull
    public final EditText playbackTimeEd;

    /**
     * Four nested RelativeLayouts are bound here, distinct from the private root even though they
     * share its type.
     */
    @NonNull
    public final RelativeLayout relativelayout2;

    @NonNull
    public final RelativeLayout relativelayout3;

    @NonNull
    public final RelativeLayout relativelayout4;

    @NonNull
    public final RelativeLayout relativelayout5;

    @NonNull
    public final TextView textview0;

    @NonNull
    public final TextView textview1;

    @NonNull
    public final TextView timeTv;

    /**
     * The last required view; bind looks it up after timeTv, so it is reported only when every
     * earlier view exists.
     */
    @NonNull
    public final RelativeLayout videoWindow0;

    /**
     * Parameter order mirrors field order and the call in bind. Many parameters share a type, for
     * example nine Buttons and five RelativeLayouts, so a misordered argument binds the wrong view
     * without a compile error.
     */
    private ActivityGlnkPlay2Binding(@NonNull RelativeLayout rootView, @NonNull Button button000,
                                    @NonNull Button button34, @NonNull Button button43,
                                    @NonNull Button button50, @NonNull Button buttondown,
                                    @NonNull Button buttonleft, @NonNull Button buttonright,
                                    @NonNull Button buttonup, @NonNull CheckBox checkBox30,
                                    @NonNull CheckBox checkBox31, @NonNull CheckBox checkBox51,
                                    @NonNull LinearLayout cloudScollLayoutPb2, @NonNull CheckBox hdVideoCb,
                                    @NonNull CheckBox orgVideoCb, @NonNull Button playbackSeektoBtn,
                                    @NonNull EditText playbackTimeEd, @NonNull RelativeLayout relativelayout2,
                                    @NonNull RelativeLayout relativelayout3,
                                    @NonNull RelativeLayout relativelayout4,
                                    @NonNull RelativeLayout relativelayout5, @NonNull TextView textview0,
                                    @NonNull TextView textview1, @NonNull TextView timeTv,
                                    @NonNull RelativeLayout videoWindow0) {
        this.rootView = rootView;
        this.button000 = button000;
        this.button34 = button34;
        this.button43 = button43;
        this.button50 = button50;
        this.buttondown = buttondown;
        this.buttonleft = buttonleft;
        this.buttonright = buttonright;
        this.buttonup = buttonup;
        this.checkBox30 = checkBox30;
        this.checkBox31 = checkBox31;
        this.checkBox51 = checkBox51;
        this.cloudScollLayoutPb2 = cloudScollLayoutPb2;
        this.hdVideoCb = hdVideoCb;
        this.orgVideoCb = orgVideoCb;
        this.playbackSeektoBtn = playbackSeektoBtn;
        this.playbackTimeEd = playbackTimeEd;
        this.relativelayout2 = relativelayout2;
        this.relativelayout3 = relativelayout3;
        this.relativelayout4 = relativelayout4;
        this.relativelayout5 = relativelayout5;
        this.textview0 = textview0;
        this.textview1 = textview1;
        this.timeTv = timeTv;
        this.videoWindow0 = videoWindow0;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGlnkPlay2Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent there are no parent-derived layout params and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGlnkPlay2Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can generate layout params, but attach is false, so
        // the root returned is this layout's own. The explicit addView then attaches it, and it
        // throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.activity_glnk_play2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlnkPlay2Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup below sets id first and breaks on null. After a break, id identifies the
        // first of the 24 views that was not found, and later views are not searched.
        missingId: {
            // The search starts from rootView's children, so the ids must belong to views inside
            // the layout, not to the root itself.
            id = R.id.button000;
            Button button000 = ViewBindings.findChildViewById(rootView, id);
            if (button000 == null) {
                break missingId;
            }

            id = R.id.button34;
            Button button34 = ViewBindings.findChildViewById(rootView, id);
            if (button34 == null) {
                break missingId;
            }

            id = R.id.button43;
            Button button43 = ViewBindings.findChildViewById(rootView, id);
            if (button43 == null) {
                break missingId;
            }

            id = R.id.button50;
            Button button50 = ViewBindings.findChildViewById(rootView, id);
            if (button50 == null) {
                break missingId;
            }

            id = R.id.buttondown;
            Button buttondown = ViewBindings.findChildViewById(rootView, id);
            if (buttondown == null) {
                break missingId;
            }

            id = R.id.buttonleft;
            Button buttonleft = ViewBindings.findChildViewById(rootView, id);
            if (buttonleft == null) {
                break missingId;
            }

            id = R.id.buttonright;
            Button buttonright = ViewBindings.findChildViewById(rootView, id);
            if (buttonright == null) {
                break missingId;
            }

            id = R.id.buttonup;
            Button buttonup = ViewBindings.findChildViewById(rootView, id);
            if (buttonup == null) {
                break missingId;
            }

            id = R.id.checkBox30;
            CheckBox checkBox30 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox30 == null) {
                break missingId;
            }

            id = R.id.checkBox31;
            CheckBox checkBox31 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox31 == null) {
                break missingId;
            }

            id = R.id.checkBox51;
            CheckBox checkBox51 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox51 == null) {
                break missingId;
            }

            // The id is snake_case and misspelled the same way as the field, cloud_scoll rather
            // than a longer spelling, so both names must be kept in step when the layout changes.
            id = R.id.cloud_scoll_layout_pb2;
            LinearLayout cloudScollLayoutPb2 = ViewBindings.findChildViewById(rootView, id);
            if (cloudScollLayoutPb2 == null) {
                break missingId;
            }

            id = R.id.hd_video_cb;
            CheckBox hdVideoCb = ViewBindings.findChildViewById(rootView, id);
            if (hdVideoCb == null) {
                break missingId;
            }

            id = R.id.org_video_cb;
            CheckBox orgVideoCb = ViewBindings.findChildViewById(rootView, id);
            if (orgVideoCb == null) {
                break missingId;
            }

            id = R.id.playback_seekto_btn;
            Button playbackSeektoBtn = ViewBindings.findChildViewById(rootView, id);
            if (playbackSeektoBtn == null) {
                break missingId;
            }

            id = R.id.playback_time_ed;
            EditText playbackTimeEd = ViewBindings.findChildViewById(rootView, id);
            if (playbackTimeEd == null) {
                break missingId;
            }

            id = R.id.relativelayout2;
            RelativeLayout relativelayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativelayout2 == null) {
                break missingId;
            }

            id = R.id.relativelayout3;
            RelativeLayout relativelayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativelayout3 == null) {
                break missingId;
            }

            id = R.id.relativelayout4;
            RelativeLayout relativelayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativelayout4 == null) {
                break missingId;
            }

            id = R.id.relativelayout5;
            RelativeLayout relativelayout5 = ViewBindings.findChildViewById(rootView, id);
            if (relativelayout5 == null) {
                break missingId;
            }

            id = R.id.textview0;
            TextView textview0 = ViewBindings.findChildViewById(rootView, id);
            if (textview0 == null) {
                break missingId;
            }

            id = R.id.textview1;
            TextView textview1 = ViewBindings.findChildViewById(rootView, id);
            if (textview1 == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // If all 23 earlier views exist but this one does not, the break leaves
            // R.id.video_window0 in id and the message names it.
            id = R.id.video_window0;
            RelativeLayout videoWindow0 = ViewBindings.findChildViewById(rootView, id);
            if (videoWindow0 == null) {
                break missingId;
            }

            // Reached only after all 24 lookups succeed; the RelativeLayout cast on rootView
            // throws ClassCastException if the layout's root has another type.
            return new ActivityGlnkPlay2Binding((RelativeLayout) rootView, button000, button34, button43,
                    button50, buttondown, buttonleft, buttonright, buttonup, checkBox30, checkBox31,
                    checkBox51, cloudScollLayoutPb2, hdVideoCb, orgVideoCb, playbackSeektoBtn,
                    playbackTimeEd, relativelayout2, relativelayout3, relativelayout4, relativelayout5,
                    textview0, textview1, timeTv, videoWindow0);
        }
        // getResourceName maps the numeric id back to its resource name so the failure points to
        // the layout entry, for example playback_time_ed, instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
