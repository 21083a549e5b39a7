/*
 * Binds the adapter_device layout, a LinearLayout root with fourteen child views exposed as public
 * final fields: three RelativeLayouts, a RoundRelativeLayout, a Button, five ImageViews, three
 * TextViews and a CustomSwitch. inflate loads the layout and passes the root to bind, which looks
 * up every child by ID in a fixed order. The binding is built only when all fourteen are present.
 * A missing child stops the lookup at once and raises a NullPointerException naming its ID, so a
 * layout that drops or renames any of these IDs fails at bind time.
 */
package com.pritevo.anycam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.main.deviceAdapter.CustomSwitch;
import com.roundview.RoundRelativeLayout;

public final class AdapterDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final RelativeLayout backgournd;

    @NonNull
    public final Button closeAd;

    @NonNull
    public final ImageView deviceCloud;

    @NonNull
    public final TextView deviceGid;

    @NonNull
    public final ImageView deviceScreenShot;

    @NonNull
    public final ImageView deviceSettings;

    @NonNull
    public final ImageView deviceShare;

    @NonNull
    public final ImageView deviceStatus;

    @NonNull
    public final TextView deviceStatusText;

    /**
     * Typed as the app's CustomSwitch; bind assigns the found view to this type, so a view of
     * another class at R.id.notification throws ClassCastException during binding.
     */
    @NonNull
    public final CustomSwitch notification;

    @NonNull
    public final TextView pushMessageCount;

    /**
     * Also a library type, RoundRelativeLayout; the view at R.id.pushMessageCountBackground must
     * be of that class for bind to succeed.
     */
    @NonNull
    public final RoundRelativeLayout pushMessageCountBackground;

    @NonNull
    public final RelativeLayout pushMessageList;

    /**
     * Private and called only from bind after every lookup succeeded, so all fourteen fields are
     * non-null once a binding exists.
     */
    private AdapterDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout adContainer, @NonNull RelativeLayout backgournd,
            @NonNull Button closeAd, @NonNull ImageView deviceCloud, @NonNull TextView deviceGid,
            @NonNull ImageView deviceScreenShot, @NonNull ImageView deviceSettings,
            @NonNull ImageView deviceShare, @NonNull ImageView deviceStatus,
            @NonNull TextView deviceStatusText, @NonNull CustomSwitch notification,
            @NonNull TextView pushMessageCount,
            @NonNull RoundRelativeLayout pushMessageCountBackground,
            @NonNull RelativeLayout pushMessageList) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.backgournd = backgournd;
        this.closeAd = closeAd;
        this.deviceCloud = deviceCloud;
        this.deviceGid = deviceGid;
        this.deviceScreenShot = deviceScreenShot;
        this.deviceSettings = deviceSettings;
        this.deviceShare = deviceShare;
        this.deviceStatus = deviceStatus;
        this.deviceStatusText = deviceStatusText;
        this.notification = notification;
        this.pushMessageCount = pushMessageCount;
        this.pushMessageCountBackground = pushMessageCountBackground;
        this.pushMessageList = pushMessageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent and attach false builds the root's layout params from parent
        // without adding it; the add follows only on request and throws NullPointerException if
        // parent is null.
        View root = inflater.inflate(R.layout.adapter_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDeviceBinding bind(@NonNull View rootView) {
        // The current ID is kept so a missing view can be named in the exception.
        int id;
        // The fourteen lookups run in field order; when several views are missing, the exception
        // names the first in this order, e.g. with close_ad and device_share both absent, only
        // close_ad is reported.
        missingId: {
            id = R.id.adContainer;
            // findChildViewById searches the views below rootView, not rootView itself, and its
            // result is cast to the local's type, so each lookup can also fail with
            // ClassCastException when the view at that ID has another class.
            RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.backgournd;
            RelativeLayout backgournd = ViewBindings.findChildViewById(rootView, id);
            if (backgournd == null) {
                break missingId;
            }

            id = R.id.close_ad;
            Button closeAd = ViewBindings.findChildViewById(rootView, id);
            if (closeAd == null) {
                break missingId;
            }

            id = R.id.device_cloud;
            ImageView deviceCloud = ViewBindings.findChildViewById(rootView, id);
            if (deviceCloud == null) {
                break missingId;
            }

            id = R.id.device_gid;
            TextView deviceGid = ViewBindings.findChildViewById(rootView, id);
            if (deviceGid == null) {
                break missingId;
            }

            id = R.id.deviceScreenShot;
            ImageView deviceScreenShot = ViewBindings.findChildViewById(rootView, id);
            if (deviceScreenShot == null) {
                break missingId;
            }

            id = R.id.device_settings;
            ImageView deviceSettings = ViewBindings.findChildViewById(rootView, id);
            if (deviceSettings == null) {
                break missingId;
            }

            id = R.id.device_share;
            ImageView deviceShare = ViewBindings.findChildViewById(rootView, id);
            if (deviceShare == null) {
                break missingId;
            }

            id = R.id.deviceStatus;
            ImageView deviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (deviceStatus == null) {
                break missingId;
            }

            id = R.id.deviceStatusText;
            TextView deviceStatusText = ViewBindings.findChildViewById(rootView, id);
            if (deviceStatusText == null) {
                break missingId;
            }

            id = R.id.notification;
            CustomSwitch notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.pushMessageCount;
            TextView pushMessageCount = ViewBindings.findChildViewById(rootView, id);
            if (pushMessageCount == null) {
                break missingId;
            }

            id = R.id.pushMessageCountBackground;
            RoundRelativeLayout pushMessageCountBackground = ViewBindings.findChildViewById(rootView, id);
            if (pushMessageCountBackground == null) {
                break missingId;
            }

            id = R.id.pushMessageList;
            RelativeLayout pushMessageList = ViewBindings.findChildViewById(rootView, id);
            if (pushMessageList == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout, matching getRoot's return
            // type.
            return new AdapterDeviceBinding((LinearLayout) rootView, adContainer, backgournd,
                    closeAd, deviceCloud, deviceGid, deviceScreenShot, deviceSettings, deviceShare,
                    deviceStatus, deviceStatusText, notification, pushMessageCount,
                    pushMessageCountBackground, pushMessageList);
        }
        // getResourceName gives the package:type/entry form of the ID, so the message names the
        // view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
