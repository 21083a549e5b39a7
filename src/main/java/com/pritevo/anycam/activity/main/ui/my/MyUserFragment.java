/*
 * Builds the account page and routes its taps. onCreateView inflates the layout, shows the last
 * stored user name and registers this fragment as the click listener for each row. The name gets
 * an offline suffix when Constants.HasLogin is false. onClick dispatches by view id. Rows either
 * start another activity or post an event on the default EventBus for its subscribers to handle:
 * AppCheckEvent for the update row, MyUserInfoEvent for logout. The ViewModel is fetched in
 * onActivityCreated, after the view already exists.
 */
package com.pritevo.anycam.activity.main.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.PermissionListActivity;
import com.pritevo.anycam.activity.SettingActivity;
import com.pritevo.anycam.activity.SoftAboutActivity;
import com.pritevo.anycam.activity.user.AccountActivity;
import com.pritevo.anycam.utils.NetWorkUtils;
import com.pritevo.anycam.utils.UserInfo;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyUserFragment extends Fragment implements View.OnClickListener {

    private MyUserViewModel mViewModel;
    private TextView userNameText;
    private RelativeLayout userBtn;
    private SettingBar settingBtn;
    private SettingBar aboutBtn;
    private SettingBar checkUpdateBtn;
    private SettingBar loginOutBtn;

    public static MyUserFragment newInstance() {
        return new MyUserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_user, container, false);
        userBtn = view.findViewById(R.id.head_img_rela);
        userBtn.setOnClickListener(this);
        userNameText = view.findViewById(R.id.local_to_network);
        // getLastUser may return null, and then the name text keeps its layout default; otherwise
        // the first entry is used as the user name.
        ArrayList<String> userNameList = UserInfo.getLastUser(getActivity());
        if (userNameList != null) {
            String userName = userNameList.get(0);
            // Example: for a stored name N while logged out, the text becomes N followed by the
            // offline string in parentheses; while logged in it is just N.
            String curStatus = Constants.HasLogin ? "" : "(" + getString(R.string.offline) + ")";
            userNameText.setText(userName + curStatus);
        }

        settingBtn = view.findViewById(R.id.settings);
        settingBtn.setOnClickListener(this);

        aboutBtn = view.findViewById(R.id.slidemenu_about);
        aboutBtn.setOnClickListener(this);

        checkUpdateBtn = view.findViewById(R.id.update_app);
        checkUpdateBtn.setOnClickListener(this);

        loginOutBtn = view.findViewById(R.id.login_out);
        loginOutBtn.setOnClickListener(this);

        view.findViewById(R.id.slidemenu_private).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same ViewModel instance is returned across configuration
        // changes.
        mViewModel = ViewModelProviders.of(this).get(MyUserViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_img_rela) {
            // Logged in: opens AccountActivity with accountPicIsNull set to false. Logged out:
            // shows login_fail only when there is no network; with a connection the tap does
            // nothing.
            if (Constants.HasLogin) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AccountActivity.class);
                intent.putExtra("accountPicIsNull", false);
                startActivity(intent);
            } else if (!NetWorkUtils.isNetwordConnected(GlnkApplication.getApp())) {
                ToastUtils.show(R.string.login_fail);
            }
        } else if (id == R.id.settings) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.slidemenu_about) {
            startActivity(new Intent(getActivity(), SoftAboutActivity.class));
        } else if (id == R.id.update_app) {
            // The update check is not run here; the empty event only signals whatever subscribes
            // to AppCheckEvent.
            AppCheckEvent event = new AppCheckEvent();
            EventBus.getDefault().post(event);
        } else if (id == R.id.login_out) {
            // Logout is not performed in this fragment; it only posts a MyUserInfoEvent whose
            // loginStatus is 3.
            logoutAction(3);
        } else if (id == R.id.slidemenu_private) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PermissionListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Wraps the given status in a new MyUserInfoEvent and posts it on the default EventBus;
     * subscribers read it from the loginStatus field.
     */
    private void logoutAction(int logoutStatus) {
        MyUserInfoEvent event = new MyUserInfoEvent();
        event.loginStatus = logoutStatus;
        EventBus.getDefault().post(event);
    }
}
