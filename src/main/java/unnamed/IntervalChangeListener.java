/*
 * When the check interval changes, it shows the matching summary and saves the value under
 * "interval". For the "http" push provider it also restarts CheckNewService by stopping it and
 * then starting it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client161788.CheckNewService;
import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.R;

/**
 * 用于处理检查间隔发生变化的事件
 */
public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public IntervalChangeListener(LocalSettingsActivity activity, ListPreference pref)
  {
	this.activity = activity;
	this.preference = pref;
  }

  @Override
  public final boolean onPreferenceChange(Preference pref, Object newValue)
  {
    int i;
    // The loop stops at the first of the first three interval values that equals newValue. If
    // newValue matches intervalValues[1], i is 1 and that summary is shown; if nothing matches, i
    // is left at 3.
    for (i = 0; i < 3 && !activity.intervalValues[i].equals(newValue); i++) {}
    preference.setSummary(activity.intervalSummaries[i]);
    SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("interval", (String)newValue);
    editor.commit();
    if (activity.getString(R.string.push_provider).equals("http"))
    {
      activity.stopService(new Intent(activity, CheckNewService.class));
      activity.startService(new Intent(activity, CheckNewService.class));
    }
    return true;
  }
}
