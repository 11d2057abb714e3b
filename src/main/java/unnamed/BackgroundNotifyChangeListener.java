/*
 * Reacts to the background-notification checkbox. Turning it on starts, and turning it off stops,
 * the push service picked by the push_provider string resource: "http" means CheckNewService and
 * "socket" means TuisongService. Either way the checkbox summary is updated and the choice is
 * written under "bgnotification" to the app's preferences file. A provider value other than those
 * two starts or stops no service, but it still updates the summary and the stored flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client161788.CheckNewService;
import cn.ralrotra.client161788.LocalSettingsActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.push.TuisongService;

/**
 * 用于处理后台消息提醒是否开启事件
 */
public final class BackgroundNotifyChangeListener implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotifyChangeListener(LocalSettingsActivity activity, CheckBoxPreference cbPref)
  {
	this.activity = activity;
	this.preference = cbPref;
  }

  @Override
  public final boolean onPreferenceChange(Preference pref, Object newValue)
  {
    SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client161788_preferences", Context.MODE_PRIVATE).edit();
    // newValue is cast straight to Boolean, which is the type a CheckBoxPreference supplies for
    // its checked state.
    if (((Boolean)newValue).booleanValue())
    {
      if (activity.getString(R.string.push_provider).equals("http"))
        activity.startService(new Intent(activity, CheckNewService.class));
      if (activity.getString(R.string.push_provider).equals("socket"))
        activity.startService(new Intent(activity, TuisongService.class));
      preference.setSummary(activity.getString(R.string.setting_on));
      editor.putBoolean("bgnotification", true);
      editor.commit();
      return true;
    }
    if (activity.getString(R.string.push_provider).equals("http"))
      activity.stopService(new Intent(activity, CheckNewService.class));
    if (activity.getString(R.string.push_provider).equals("socket"))
      activity.stopService(new Intent(activity, TuisongService.class));
    preference.setSummary(activity.getString(R.string.setting_off));
    editor.putBoolean("bgnotification", false);
    editor.commit();
    return true;
  }
}
