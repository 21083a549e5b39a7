package com.pritevo.anycam.activity.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @After public void after() { SettingsScreens.close(); }

    @Test public void probe() {
        String only = System.getProperty("probe.tags", "1,2,3,4,6,7,8,9,10,12,13,14,15");
        for (String t : only.split(",")) {
            int tag = Integer.parseInt(t);
            System.out.println("==== TAG " + tag);
            try {
                Activity a = SettingsScreens.open(SettingsScreens.GID, 1, tag);
                SettingsScreens.idle(2000);
                System.out.println("screen " + a.getClass().getSimpleName());
                dump(a.getWindow().getDecorView(), "  ");
                SettingsScreens.leave(a);
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
        }
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? safeName(v) : "-";
        String s = ind + id + " " + v.getClass().getSimpleName();
        if (v instanceof TextView) s += " \"" + ((TextView) v).getText() + "\"";
        if (v instanceof CompoundButton) s += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        if (v.isSelected()) s += " sel";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "?"; } }
}
