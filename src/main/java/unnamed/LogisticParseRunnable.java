/*
 * Runs on the logistic view's handler to prepare a loaded trace for display. On success it walks
 * the records in order and gives each a day note. The first always gets one; a later record gets
 * one only when its day differs from the last noted day, kept in the view's year, month and day
 * fields. Notes for today and yesterday become fixed strings. The records then go to the view's
 * adapter, and the status text tells how long ago the last record was. A refused response is
 * handed to the error runnable.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticParseRunnable implements Runnable {
	final LogisticLoadRunnable loader;
	final LogisticResponse response;
	
	LogisticParseRunnable(LogisticLoadRunnable loader, LogisticResponse response) {
		super();
		this.loader = loader;
		this.response = response;
	}
	
	

	@Override
	public final void run() {
		if (this.response.status.success) {
			for (int i = 0; i < response.info.records.size(); i++) {
				try {
					LogisticRecord record = (LogisticRecord) response.info.records.get(i);
					Date date = WeShopLogisticView.getDateFormat(loader.clickListener.view).parse(record.time);
					// The first record seeds the tracked day and gets a note cut from its time,
					// between the first '-' and the first space.
					if (i == 0) {								
						WeShopLogisticView.setLastYear(loader.clickListener.view,date.getYear());
						WeShopLogisticView.setLastMonth(loader.clickListener.view,date.getMonth());
						WeShopLogisticView.setLastDay(loader.clickListener.view,date.getDate());
						record.note = record.time.substring(record.time.indexOf("-") + 1, record.time.indexOf(" "));
					}
					// Generated remarks
					else {
						// A record on the same day as the last noted one gets an empty note, which
						// the adapter hides. A new day updates the tracked day and gets its own
						// cut note.
						if (WeShopLogisticView.getLastYear(loader.clickListener.view) == date.getYear()
								&& WeShopLogisticView.getLastMonth(loader.clickListener.view) == date.getMonth()
								&& WeShopLogisticView.getLastDay(loader.clickListener.view) == date.getDate()) {
							record.note = "";
						} else {
							WeShopLogisticView.setLastYear(loader.clickListener.view,date.getYear());
							WeShopLogisticView.setLastMonth(loader.clickListener.view,date.getMonth());
							WeShopLogisticView.setLastDay(loader.clickListener.view,date.getDate());
							record.note = record.time.substring(record.time.indexOf("-") + 1, record.time.indexOf(" "));
						}
						// Only records starting a new day reach this check; the first record is
						// handled above and keeps its cut note.
						if(!record.note.equals("")){
							// Intra-day logistics display
							Date now = new Date();
							if (date.getYear() == now.getYear()
									&& date.getMonth() == now.getMonth()
									&& date.getDate() == now.getDate()) {
								record.note = WeShopLogisticView.getActivity(loader.clickListener.view).getString(R.string.logistic_day_note);
							}
							// Previous-day logistics display
							CalendarHelper calendar = new CalendarHelper(date);
							// Adding one day and comparing with now detects yesterday. A date
							// cannot be both today and yesterday, so at most one fixed note
							// applies.
							calendar.addDays(1);
							if (calendar.getYear() == now.getYear()
									&& calendar.getMonth() == now.getMonth()
									&& calendar.getDay() == now.getDate()) {
								record.note = WeShopLogisticView.getActivity(loader.clickListener.view).getString(R.string.logistic_yesterday_note);
							}
						}
					}
				} catch (ParseException e) {
					// A record whose time fails to parse is logged and keeps whatever note it
					// already had.
					e.printStackTrace();
				}
			}
			WeShopLogisticView.getAdapter(loader.clickListener.view).setItems(response.info.records);
			// setItems does not refresh the list itself, so the adapter is notified right after.
			WeShopLogisticView.getAdapter(loader.clickListener.view).notifyDataSetChanged();
			// Display status time
			try {
				// With no records, the status text is left as it was.
				if(response.info.records.size() > 0) {
					Date date = new Date();
					// The tracked day is reset to today once all notes are built.
					WeShopLogisticView.setLastYear(loader.clickListener.view,date.getYear());
					WeShopLogisticView.setLastMonth(loader.clickListener.view,date.getMonth());
					WeShopLogisticView.setLastDay(loader.clickListener.view,date.getDate());
					Date lastTime = WeShopLogisticView.getDateFormat(loader.clickListener.view).parse(
							((LogisticRecord) response.info.records.get(response.info.records.size() - 1)).time);
					// The time from the last record to now is split into whole days and leftover
					// hours. For example, 50 hours gives days = 2 and hours = 50 − 48 = 2, which
					// replace '#' and '*' in the status string.
					long days = (date.getTime() - lastTime.getTime()) / 1000 / 24 / 60 / 60;
					long hours = (date.getTime() - lastTime.getTime()) / 1000 / 60 / 60 - days * 24;
					String note = WeShopLogisticView.getActivity(loader.clickListener.view).getString(R.string.logistic_status_desc).replace("#",
							String.valueOf(days)).replace("*", String.valueOf(hours));
					WeShopLogisticView.getStatusText(loader.clickListener.view).setText(note);
				}
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
		else {
			// Show error message
			WeShopLogisticView.getHandler(loader.clickListener.view).post(new LogisticErrorRunnable(this));
		}
	}
}
