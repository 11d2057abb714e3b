/*
 * Preference change handler for the vibrate checkbox. It sets the checkbox summary to the on or
 * off string and writes the new value under the key "vibrate" in the app's preferences file.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.R;

public final class VibratePreferenceListener
    implements android.preference.Preference.OnPreferenceChangeListener
{
    
    private LocalSettingsActivity activity;
    private CheckBoxPreference vibratePreference;
    
    public VibratePreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
    {
        activity = localsettingsactivity;
        vibratePreference = checkboxpreference;
    }
    
    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        android.content.SharedPreferences.Editor editor;
        // The summary is set from the new value because the checkbox has not stored it yet when
        // this callback runs.
        vibratePreference.setSummary(((Boolean)obj).booleanValue() ? activity.getString(R.string.setting_on) : activity.getString(R.string.setting_off));
        editor = activity.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE).edit();
        boolean flag = ((Boolean)obj).booleanValue();
        editor.putBoolean("vibrate", flag);
        editor.commit();
        // Returning true accepts the change, so the checkbox also saves the value itself.
        return true;
    }
}
