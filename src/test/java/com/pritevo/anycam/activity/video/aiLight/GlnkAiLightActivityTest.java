/*
 * Follows a street-light device from the device list to its settings and checks that the chosen
 * mode lands on the virtual device. Players.open gives the intent the list would start, which must
 * target the light page. Tapping its first row must start the street-light settings, whose mode
 * list is awaited until it holds two entries. Picking the first and saving must finish the screen,
 * and the device's own answer to a streetlight_mode get must then name ManualMode.
 */
package com.pritevo.anycam.activity.video.aiLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevo.anycam.R;
import com.pritevo.anycam.activity.device.AutoAddDevice.Players;
import com.pritevo.anycam.activity.settings.streetlight.StreetLightSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import glnk.standin.VirtualDevice;

@RunWith(RobolectricTestRunner.class)
public class GlnkAiLightActivityTest {

    /** A street light opens its light page; its street-light settings read the device's modes and a chosen mode is saved on it. */
    @Test
    public void streetLightModeIsReadAndSaved() throws Exception {
        Intent intent = Players.open("A1B2C3D4E5F4");
        assertEquals(GlnkAiLightActivity.class.getName(), intent.getComponent().getClassName());
        GlnkAiLightActivity light = Robolectric.buildActivity(GlnkAiLightActivity.class, intent).setup().get();
        RecyclerView rows = light.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the street light row
        Intent settings = shadowOf(light).getNextStartedActivity();
        assertEquals(StreetLightSettingActivity.class.getName(), settings.getComponent().getClassName());

        StreetLightSettingActivity screen = Robolectric.buildActivity(StreetLightSettingActivity.class, settings).setup().get();
        RecyclerView modes = screen.findViewById(R.id.settingsRv);
        // The mode list fills once the device has answered, so the count is awaited before any row
        // is tapped.
        Players.until(() -> modes.getAdapter().getItemCount() == 2); // ManualMode and SmartModeEx
        assertEquals(2, modes.getAdapter().getItemCount());
        modes.findViewHolderForAdapterPosition(0).itemView.performClick(); // ManualMode
        screen.findViewById(R.id.save).performClick();
        Players.until(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The state is read back from the virtual device itself, not from the screen, so the check
        // proves the save reached the device.
        String state = new String(VirtualDevice.get("A1B2C3D4E5F4")
                .onManu("{\"streetlight_mode\":{\"get\":null}}".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        assertTrue(state, state.contains("\"cur_mode\":\"ManualMode\""));
    }
}
