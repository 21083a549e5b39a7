/*
 * Binds the activity_device_blue_search layout, whose root is a RelativeLayout, to typed fields
 * for a RecyclerView, a scan button, a tip LinearLayout and the title bar. Either inflate overload
 * creates the view tree and passes it to bind. bind looks up the four children by id in a fixed
 * order and builds the binding only when all of them are found. A missing child ends in a
 * NullPointerException naming that id, so every public field of a returned binding is non-null.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.customview.views.TitleBarView;

/**
 * 蓝牙搜索设备界面
 */
public final class ActivityDeviceBlueSearchBinding implements ViewBinding {
    /**
     * getRoot returns this field. Its type is RelativeLayout because bind casts the root view to
     * that class before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatButton scanBtn;

    @NonNull
    public final LinearLayout textTip;

    @NonNull
    public final TitleBarView titlebar;

    private ActivityDeviceBlueSearchBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RecyclerView recyclerView, @NonNull AppCompatButton scanBtn,
                                            @NonNull LinearLayout textTip, @NonNull TitleBarView titlebar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.scanBtn = scanBtn;
        this.textTip = textTip;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceBlueSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a container and is
        // not attached anywhere. The caller must place getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceBlueSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching and adds the root by hand afterwards. A
        // non-null parent still lets the inflater build layout params for the root. When
        // attachToParent is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_device_blue_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceBlueSearchBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scanBtn;
            AppCompatButton scanBtn = ViewBindings.findChildViewById(rootView, id);
            if (scanBtn == null) {
                break missingId;
            }

            id = R.id.text_tip;
            LinearLayout textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBarView titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            // Control reaches this line only after all four lookups return views. The cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new ActivityDeviceBlueSearchBinding((RelativeLayout) rootView, recyclerView,
                    scanBtn, textTip, titlebar);
        }
        // Reports the full resource name, such as com.pritevo.anycam:id/scanBtn, rather than the
        // raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
