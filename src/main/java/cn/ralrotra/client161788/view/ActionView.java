/*
 * A form that the server describes. It is built either from a share result, shown without a submit
 * button and with an optional WeChat share, or by loading it on a background thread. show rebuilds
 * the fields, links child choices to their parent spinners, adds the submit button, restores saved
 * input and then replays an activity result that came while the form was not ready. The
 * constructor hangs a bundle saver and a result listener for this view on the activity. Helper
 * classes use the static accessors for the field list, ready flag and stored result.
 */
package cn.ralrotra.client161788.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionBundleSaver;
import unnamed.ActionCheckedListener;
import unnamed.ActionField;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionLoadTask;
import unnamed.ActionResultListener;
import unnamed.ActionSubmitTask;
import unnamed.ApiClient;
import unnamed.CatalogSpinnerListener;
import unnamed.ImageViewClickListener;
import unnamed.ItemTag;
import unnamed.ServerResponse;
import unnamed.ShareResult;
import unnamed.WeChatShareTask;

/**
 * A form that the server describes (action type 3): its fields, then a submit button whose result
 * ResultRunnable shows. Also shows the list that a share returned ("ApiFormShowList"), and sends
 * a WeChat share's link (share types 1 and 2).
 */
public class ActionView extends ScrollView {

    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the view.
     */
    public Handler handler = new Handler();

    private BaseActivity activity;
    private ActionItem actionItem;
    private LinearLayout form;
    /**
     * One ActionField for each shown field, in server order; both lists are emptied on each show.
     */
    private ArrayList fieldList = new ArrayList();
    private ArrayList selectionList = new ArrayList();
    /**
     * False from load until show finishes. While it is false, pendingResult and the three fields
     * after it hold an activity result to be replayed.
     */
    private boolean ready;
    private boolean pendingResult;
    private int requestCode;
    private int resultCode;
    private Intent resultData;

    public ActionView(BaseActivity activity, ActionItem item, ShareResult shareResult, int shareType) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(20, 20, 20, 20);
        addView(form);
        // These hooks replace whatever the activity held, so the latest ActionView gets the
        // saved-state and result callbacks.
        activity.bundleWriter = new ActionBundleSaver(this);
        activity.resultCallback = new ActionResultListener(this);
        if (shareResult == null) {
            load();
            return;
        }
        // The share path shows the list without a submit button and never calls load.
        show(shareResult.list, false);
        // Type 2 passes true to the share task, type 1 false; other types send nothing.
        if (shareType == 1 || shareType == 2) {
            new WeChatShareTask(shareResult.imageUrl, shareResult.linkUrl, shareResult.description,
                    shareResult.list.title, shareType == 2).execute();
        }
    }

    /** Fetches the form from the server; show() builds it. */
    public void load() {
        // ready is cleared before the thread starts, so a result that arrives during the fetch can
        // be stored and replayed.
        ready = false;
        new Thread(new ActionLoadTask(this)).start();
    }

    /**
     * Builds the fields (a form also gets its submit button), puts back the input of a saved
     * state, and then handles a result that came while the form was loading.
     */
    public void show(ServerResponse response, boolean isForm) {
        // Each call rebuilds from scratch, so a repeated load shows no duplicate fields.
        form.removeAllViews();
        fieldList.clear();
        selectionList.clear();
        // An empty title leaves the title bar as it was.
        if (response.title.length() > 0) {
            activity.setTitleBar(response.title, null);
        }
        for (Object o : response.fields) {
            ActionInfo info = (ActionInfo) o;
            TextView label = new TextView(activity);
            label.setText(info.title);
            form.addView(label);
            View view;
            // Type 1 is a text box filled with the value, 2 a spinner filled from the field's
            // items below, 3 a column of check boxes each tagged with its ItemTag, 4 a tappable
            // square image, and any other type read-only text.
            switch (info.type) {
                case 1:
                    view = new EditText(activity);
                    ((EditText) view).setText(info.value);
                    break;
                case 2:
                    view = new Spinner(activity);
                    break;
                case 3:
                    view = new LinearLayout(activity);
                    ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
                    for (Object tag : info.items) {
                        CheckBox box = new CheckBox(activity);
                        box.setText(((ItemTag) tag).text);
                        box.setTag(tag);
                        box.setOnCheckedChangeListener(new ActionCheckedListener(this, info));
                        ((LinearLayout) view).addView(box);
                    }
                    break;
                case 4:
                    // A third of the screen width, e.g. 1080 px gives a 360-by-360 image,
                    // requested from the server at that size.
                    int size = activity.screenWidth / 3;
                    view = new ImageView(activity);
                    view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, info.sourceId, size, size),
                            (ImageView) view, activity.defaultImage, size, size, null, 0);
                    view.setOnClickListener(new ImageViewClickListener(this, info));
                    break;
                default:
                    view = new TextView(activity);
                    ((TextView) view).setText(info.value);
                    break;
            }
            form.addView(view);
            ActionField field = new ActionField(info, view);
            // The spinner lists the field's item texts in order, so a position matches an index in
            // field.items.
            if (view instanceof Spinner) {
                ArrayList texts = new ArrayList();
                for (ItemTag tag : field.items) {
                    texts.add(tag.text);
                }
                ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.simple_spinner_item, texts);
                adapter.setDropDownViewResource(R.layout.simple_spinner_item);
                ((Spinner) view).setAdapter(adapter);
            }
            fieldList.add(field);
        }
        // every choice whose parent changes takes its items from its catalog
        for (Object source : fieldList) {
            // A spinner can be parent to several fields but holds only one item listener, so one
            // listener for each child is gathered and a single listener calls them in field order.
            // Fields that are not spinners get none.
            final ArrayList listeners = new ArrayList();
            for (Object target : fieldList) {
                if (((ActionField) source).info.id.equals(((ActionField) target).info.parentId)
                        && ((ActionField) source).view instanceof Spinner) {
                    listeners.add(new CatalogSpinnerListener(this, (ActionField) target, (ActionField) source));
                }
            }
            if (listeners.size() > 0) {
                ((Spinner) ((ActionField) source).view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        for (Object listener : listeners) {
                            ((CatalogSpinnerListener) listener).onItemSelected(parent, view, position, id);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
        // Only a real form gets the submit button; shares pass false.
        if (isForm) {
            Button submit = new Button(activity);
            submit.setText(R.string.submit);
            submit.setOnClickListener(new ActionSubmitTask(this));
            form.addView(submit);
        }
        // Saved input is keyed by field id. Text boxes get back their string and spinners their
        // position, while check boxes and images are not restored.
        Bundle saved = activity.savedState;
        for (Object o : fieldList) {
            ActionField field = (ActionField) o;
            if (saved != null && saved.containsKey(field.info.id) && field.view instanceof EditText) {
                ((EditText) field.view).setText(saved.getString(field.info.id));
            } else if (saved != null && saved.containsKey(field.info.id) && field.view instanceof Spinner) {
                ((Spinner) field.view).setSelection(saved.getInt(field.info.id));
            }
        }
        // pendingResult is cleared before the replay, and the replay calls load, which clears
        // ready again until the next show.
        ready = true;
        if (pendingResult) {
            pendingResult = false;
            handleActivityResult(requestCode, resultCode, resultData);
        }
    }

    /** A screen that the form opened came back done: the form is loaded anew. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes and data are not read; any result reloads the whole form.
        load();
    }

    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static ArrayList getFieldList(ActionView view) {
        return view.fieldList;
    }

    public static ArrayList getSelectionList(ActionView view) {
        return view.selectionList;
    }

    public static boolean isReady(ActionView view) {
        return view.ready;
    }

    public static void setRequestCode(ActionView view, int requestCode) {
        view.requestCode = requestCode;
    }

    public static void setResultCode(ActionView view, int resultCode) {
        view.resultCode = resultCode;
    }

    public static void setResultData(ActionView view, Intent data) {
        view.resultData = data;
    }

    /**
     * Used with the three setters above to keep a result for show to replay when it comes in while
     * the form is not ready.
     */
    public static void setPendingResult(ActionView view, boolean pending) {
        view.pendingResult = pending;
    }
}
