package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client161788.LocalSettingsActivity;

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
        vibratePreference.setSummary(((Boolean)obj).booleanValue() ? activity.getString(2131165335) : activity.getString(2131165336));
        editor = activity.getSharedPreferences("cn.ralrotra.client161788_preferences", 0).edit();
        boolean flag = ((Boolean)obj).booleanValue();
        editor.putBoolean("vibrate", flag);
        editor.commit();
        return true;
    }
}
