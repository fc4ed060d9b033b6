/*
 * Robolectric tests, run at a landscape tablet size, drive the settings panel through AppHost's
 * view bindings: they click buttons and fill fields, then check the panels, the map's sector
 * buttons and the Model singleton. openSettings opens the menu only when it is closed, then opens
 * settings and returns the settings binding. Tests keep that binding in s and use it for every
 * sub-panel. restart closes the host, empties the main looper queue and builds a new AppHost, so
 * any value checked after it must come from what the app stored. Each test creates its own host in
 * app, and close shuts it after the test.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanbevo.agro.databinding.ViewSettingBinding;
import com.mapbox.geojson.Point;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingsTest {

    /**
     * Set by each test and replaced by restart; close() shuts whichever host is current when the
     * test ends.
     */
    private AppHost app;

    @After
    public void close() {
        app.close();
    }

    @Test
    public void settingsSavedInTheirPanelsAreThereAfterTheAppStartsAgain() {
        app = new AppHost();
        // openSettings returns app.binding.llSetting, so s stays valid for every sub-panel of this
        // host; after restart it must be fetched again, as done below.
        ViewSettingBinding s = openSettings();
        s.btnSettingPrecision.performClick();
        s.sbPrecision.setProgress(35);
        s.btnPrecisionSave.performClick();

        // Each sub-panel is reached from the settings list again, but its fields are still filled
        // through the same binding s.
        openSettings().btnSettingSmoothing.performClick();
        // The fourth entry (index 3) is read from the app's own resources, so the test does not
        // depend on the text of any one language.
        String strong = app.activity.getResources().getStringArray(R.array.smoothing_array)[3];
        // With filter false, the dropdown only takes the text and does not filter or show its
        // suggestion list.
        s.acSmoothing.setText(strong, false);
        s.btnSmoothingSave.performClick();

        openSettings().btnSettingMarking.performClick();
        s.etDistance1.setText("3.5");
        s.etDistance2.setText("4.5");
        s.etDistance4.setText("6.0");
        // The fifth field is the section count; 3 here is what makes sector 3 show and sector 4
        // hide after the restart.
        s.etDistance5.setText("3");
        s.acAreaEdge.setText("Лівий край", false);
        s.btnMarkingSave.performClick();

        openSettings().btnSettingSector.performClick();
        s.rlVisSector2.performClick();
        s.etWidthSector.setText("2.5");
        s.btnSectorChange.performClick();
        String m = app.activity.getString(R.string.unit_length);
        // The row shows the width with the length unit appended directly, with no space.
        assertEquals("2.5" + m, s.tvVisSector2.getText().toString());

        openSettings().btnSettingNTRIP.performClick();
        s.etCasterIP.setText("caster.example");
        s.etCasterPort.setText("2102");
        s.etUsername.setText("farmer");
        s.etPassword.setText("secret");
        s.etDataStream.setText("FIELD_1");
        s.btnNTRIPSave.performClick();
        // The NTRIP client takes the caster address on save, before any restart.
        assertEquals("caster.example", app.activity.ntrip.SERVERIP);

        // From here on, every value has to come back from storage.
        restart();
        s = openSettings();
        s.btnSettingPrecision.performClick();
        assertEquals(35, s.sbPrecision.getProgress());
        openSettings().btnSettingSmoothing.performClick();
        assertEquals(strong, s.acSmoothing.getText().toString());
        openSettings().btnSettingMarking.performClick();
        assertEquals("3.5", s.etDistance1.getText().toString());
        assertEquals("4.5", s.etDistance2.getText().toString());
        assertEquals("6.0", s.etDistance4.getText().toString());
        assertEquals("3", s.etDistance5.getText().toString());
        assertEquals("Лівий край", s.acAreaEdge.getText().toString());
        openSettings().btnSettingSector.performClick();
        assertEquals("10.0" + m, s.tvVisSector1.getText().toString());
        assertEquals("2.5" + m, s.tvVisSector2.getText().toString());
        assertEquals(View.GONE, s.rlVisSector4.getVisibility());
        // Worked total: sectors 1 and 3 stay at 10.0 and sector 2 is now 2.5, so 10 + 2.5 + 10 =
        // 22.5 over the three saved sections.
        assertEquals(app.activity.getString(R.string.total_length) + " - 22.5" + m, s.tvTotalWidthSector.getText().toString());
        // The map's sector buttons follow the saved count of 3.
        assertEquals(View.VISIBLE, app.binding.llSector.btnSector3.getVisibility());
        assertEquals(View.GONE, app.binding.llSector.btnSector4.getVisibility());
        openSettings().btnSettingNTRIP.performClick();
        assertEquals("caster.example", s.etCasterIP.getText().toString());
        assertEquals("2102", s.etCasterPort.getText().toString());
        assertEquals("farmer", s.etUsername.getText().toString());
        assertEquals("secret", s.etPassword.getText().toString());
        assertEquals("FIELD_1", s.etDataStream.getText().toString());
    }

    @Test
    public void sectionCountIsHeldWithinZeroToTen() {
        app = new AppHost();
        ViewSettingBinding s = openSettings();
        s.btnSettingMarking.performClick();
        // 14 is above the top of the range, so it is held at 10 and all ten sector buttons show.
        s.etDistance5.setText("14");
        s.btnMarkingSave.performClick();
        assertEquals(View.VISIBLE, app.binding.llSector.btnSector10.getVisibility());
        openSettings().btnSettingMarking.performClick();
        assertEquals("10", s.etDistance5.getText().toString());

        // A negative count is held at the bottom, 0.
        s.etDistance5.setText("-2");
        s.btnMarkingSave.performClick();
        openSettings().btnSettingMarking.performClick();
        assertEquals("0", s.etDistance5.getText().toString());
    }

    @Test
    public void chosenLanguageShowsTheScreenInItNowAndAfterRestart() {
        app = new AppHost();
        Model.getInstance().setLat(50.45);
        Model.getInstance().setLng(30.52);
        AppHost.idle(300);
        ViewSettingBinding s = openSettings();
        s.btnSettingLang.performClick();
        // Ukrainian is the language shown before any choice is made.
        assertEquals("Українська", s.acLang.getText().toString());
        s.acLang.setText("English", false);
        s.btnLangSave.performClick();
        // As on a device: the screen comes back through the main looper, with every timer tick
        // that is queued run in turn, then time passes.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.idle(500);
        // After the switch, app.binding still points to the old screen, so the rebuilt fragment is
        // taken from the Model.
        FieldFragment rebuilt = Model.getInstance().getFieldFragment();
        assertEquals("Language", rebuilt.binding.llSetting.btnSettingLang.getText().toString());
        assertEquals(Point.fromLngLat(30.52, 50.45), rebuilt.tractorAntennaSource.getGeoJson());

        restart();
        // The choice survives a restart: labels come up in English at start.
        assertEquals("Language", app.binding.llSetting.btnSettingLang.getText().toString());
        openSettings().btnSettingLang.performClick();
        assertEquals("English", app.binding.llSetting.acLang.getText().toString());
    }

    @Test
    public void infoShowsTheVersionNumber() {
        app = new AppHost();
        openSettings().btnSettingInfo.performClick();
        assertEquals(View.VISIBLE, app.binding.llSetting.cvInfo.getVisibility());
        // The info text is the resource string with its numb_version placeholder replaced by 90.3.
        assertEquals(app.activity.getString(R.string.setting_info_text).replace("numb_version", "90.3"),
                app.binding.llSetting.tvInfoText.getText().toString());
    }

    @Test
    public void bluetoothSettingsAskForActivationAndAWrongCodeIsRefused() {
        app = new AppHost();
        openSettings().btnSettingBluetooth.performClick();
        // Opening Bluetooth hides the settings list and shows the activation panel instead.
        assertEquals(View.GONE, app.binding.llSetting.rlSetting.getVisibility());
        assertEquals(View.VISIBLE, app.binding.llActivate.llActivate.getVisibility());
        // The device code from ANDROID_ID 9774d56d682e549c: hex digits 7, 5, d and 8.
        assertEquals("7 - 5 - 13 - 8", app.binding.llActivate.etActivate.getText().toString());

        // A code that does not match is refused: a toast appears, activation stays open, and the
        // Bluetooth panel stays hidden.
        app.binding.llActivate.etActivate.setText("1234");
        app.binding.llActivate.btnActivate.performClick();
        assertEquals(app.activity.getString(R.string.toast_entered_code_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, app.binding.llActivate.llActivate.getVisibility());
        assertEquals(View.GONE, app.binding.llSetting.cvBluetooth.getVisibility());
    }

    private ViewSettingBinding openSettings() {
        // The settings button sits in the menu, so the menu is opened first only when the model
        // says it is closed; clicking it while open would likely toggle it shut.
        if (!Model.getInstance().isRegimMenu()) {
            app.binding.llMenu.btnMenu.performClick();
        }
        app.binding.llMenu.btnSetting.performClick();
        return app.binding.llSetting;
    }

    /** The app started again: the old screen's pending messages end with its process. */
    private void restart() {
        app.close();
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        app = new AppHost();
    }
}
