/*
 * Builds the on-device settings screen in code and stores it in the named preferences file. The
 * two checkboxes show on or off and the interval shows its matching summary. The start and end
 * lists show the hour followed by a suffix. Each preference gets its own change listener, which is
 * handed the preference itself.
 */
package cn.ralrotra.client161788;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibratePreferenceListener;

/** The settings kept on the device: background notification, its interval and hours, vibration. */
public class LocalSettingsActivity extends PreferenceActivity {

    /**
     * Parallel arrays: the value at index i is described by the summary at index i.
     */
    public String[] intervalValues;
    public String[] intervalSummaries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any preference is created, so every preference reads and writes this
        // file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("cn.ralrotra.client161788_preferences");
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalSummaries = getResources().getStringArray(R.array.interval_summaries);
        // The strings "0" through "23" serve as both the labels and the stored values of the hour
        // lists.
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.valueOf(i);
        }
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(screen);

        CheckBoxPreference notify = new CheckBoxPreference(this);
        notify.setKey("bgnotification");
        notify.setTitle(R.string.settings_bgnotification);
        // The default is on only when the resource string is exactly "1".
        notify.setDefaultValue(getString(R.string.bgnotification_default).equals("1"));
        screen.addPreference(notify);
        // Read after addPreference, because a preference loads its stored value only once it is
        // attached to the screen; before that, isChecked reports false.
        notify.setSummary(notify.isChecked() ? R.string.setting_on : R.string.setting_off);
        notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));

        ListPreference interval = list(screen, "interval", R.string.settings_interval, intervalSummaries, intervalValues, "21600000");
        // Looks up the stored value's summary. A value with no match in intervalValues leaves the
        // summary unset.
        for (int i = 0; i < intervalValues.length; i++) {
            if (intervalValues[i].equals(interval.getValue())) {
                interval.setSummary(intervalSummaries[i]);
            }
        }
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));

        ListPreference start = list(screen, "starttime", R.string.settings_starttime, hours, hours, "7");
        // The summary is the stored hour followed by the suffix string, for example "7" followed
        // by the suffix for the default start hour.
        start.setSummary(start.getValue() + getString(R.string.hour_suffix));
        start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
        ListPreference end = list(screen, "endtime", R.string.settings_endtime, hours, hours, "20");
        end.setSummary(end.getValue() + getString(R.string.hour_suffix));
        end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));

        CheckBoxPreference vibrate = new CheckBoxPreference(this);
        vibrate.setKey("vibrate");
        vibrate.setTitle(R.string.settings_vibrate);
        vibrate.setDefaultValue(false);
        screen.addPreference(vibrate);
        vibrate.setSummary(vibrate.isChecked() ? R.string.setting_on : R.string.setting_off);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
    }

    /**
     * Uses the same title for the list and its dialog. Callers read getValue only after this
     * returns, since the preference is attached by then.
     */
    private ListPreference list(PreferenceScreen screen, String key, int title, String[] entries, String[] values, String def) {
        ListPreference pref = new ListPreference(this);
        pref.setKey(key);
        pref.setTitle(title);
        pref.setDialogTitle(title);
        pref.setEntries(entries);
        pref.setEntryValues(values);
        pref.setDefaultValue(def);
        screen.addPreference(pref);
        return pref;
    }
}
