/*
 * Checks that compiled resource IDs match R and that strings resolve in both Ukrainian and
 * English. Each language gets its own context built from a copy of the application configuration
 * with a new locale.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private static Context in(String lang) {
        // The configuration is copied so that changing the locale does not alter the application's
        // own configuration for other tests.
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(new Locale(lang));
        return RuntimeEnvironment.getApplication().createConfigurationContext(config);
    }

    @Test
    public void resourcesResolveWithTheIdsOfRJavaInBothLanguages() {
        Context uk = in("uk");
        Context en = in("en");
        // The layout ID is pinned to a fixed value, and the reverse lookup checks that this value
        // still names fragment_field in the packaged resources.
        assertEquals(0x7f0c0031, R.layout.fragment_field);
        assertEquals("fragment_field", uk.getResources().getResourceEntryName(0x7f0c0031));
        assertEquals("Налаштування", uk.getString(R.string.menu_settings));
        assertEquals("Settings", en.getString(R.string.menu_settings));
        // The Ukrainian smoothing array must have five entries, and the report string must differ
        // between the languages, so the string is translated.
        assertEquals(5, uk.getResources().getStringArray(R.array.smoothing_array).length);
        assertNotEquals(uk.getString(R.string.report), en.getString(R.string.report));
    }
}
