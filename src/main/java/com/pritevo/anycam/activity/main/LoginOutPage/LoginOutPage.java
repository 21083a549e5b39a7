package com.pritevo.anycam.activity.main.LoginOutPage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the pages left open under the old home screen's menu (HomePageActivity adds itself
 * before opening it); clear forgets them when the home screen shows again.
 */
public class LoginOutPage {
    private static final LoginOutPage instance = new LoginOutPage();
    private final List<Context> pages = new ArrayList<>();

    private LoginOutPage() {
    }

    public static LoginOutPage getInstance() {
        return instance;
    }

    public void addActivity(Context context) {
        pages.add(context);
    }

    public void clear() {
        pages.clear();
    }
}
