/*
 * Keeps the push start-hour setting in sync: on change it shows the chosen hour with a suffix as
 * the summary and saves the raw string under "starttime".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.R;

/**
 * 用于处理推送服务开始时间发生变化的事件
 */
public final class StartTimeChangeListener implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference pref)
  {
	this.activity = activity;
	this.preference = pref;
  }

  @Override
  public final boolean onPreferenceChange(Preference pref, Object newValue)
  {
	  // For a chosen value of "8", the summary becomes "8" followed by the hour_suffix string.
	  preference.setSummary((String)newValue + activity.getString(R.string.hour_suffix));
    SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("starttime", (String)newValue);
    editor.commit();
    // Returning true lets the preference accept the new value too.
    return true;
  }
}
