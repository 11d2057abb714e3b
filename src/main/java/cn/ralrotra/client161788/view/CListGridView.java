/*
 * Inflates a tab row and an image grid from one layout, then fetches the list for currentAction on
 * a worker thread. currentAction is only ever assigned a copy made by copyOf. showGrid runs on the
 * UI thread: it reports a failure through ActionDispatcher, or it rebuilds the images as GridItem
 * wrappers. On the first successful reply that has status items, it turns those items into the tab
 * row. setSelectedAction followed by reloadData switches the action and loads from page one; the
 * static accessors let the adapters and other code reach this shared state.
 */
package cn.ralrotra.client161788.view;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.GridImageAdapter;
import unnamed.GridItem;
import unnamed.ListItem;
import unnamed.ListResponse;
import unnamed.LoadingDialog;
import unnamed.TabAdapter;

import java.util.ArrayList;

/**
 * An image grid under a row of tabs. The tabs are the actions that the first reply offers; a tab
 * loads its grid, and an image loads the grid of its own parameter.
 */
public class CListGridView extends LinearLayout {

    private static final int COLUMNS = 3;

    private BaseActivity activity;
    private ActionItem currentAction;
    private ArrayList tabs;
    private ArrayList items = new ArrayList();
    private int selectedIndex;
    private int page = 1;
    private boolean loading;
    private int itemSize;
    private LoadingDialog loadingDialog;
    /**
     * When it runs, the task reads currentAction and page; the refresh argument is always true.
     */
    private Runnable loadTask;
    private GridView tabGrid;
    private TabAdapter tabAdapter;
    private GridImageAdapter imageAdapter;

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.currentAction = copyOf(item);
        setOrientation(VERTICAL);
        inflate(activity, R.layout.clist_grid, this);
        tabGrid = (GridView) findViewById(R.id.clist_grid_tabs);
        GridView imageGrid = (GridView) findViewById(R.id.clist_grid_images);
        // Integer division: a 1080 px wide screen gives 360 px per cell and 1000 px gives 333. The
        // result is passed as the size argument of fetchList.
        itemSize = activity.screenWidth / COLUMNS;
        imageGrid.setNumColumns(COLUMNS);
        imageAdapter = new GridImageAdapter(this, activity);
        imageGrid.setAdapter(imageAdapter);
        loadingDialog = LoadingDialog.create(activity);
        loadTask = new Runnable() {
            public void run() {
                ListResponse response = null;
                try {
                    response = ApiClient.fetchList(CListGridView.this.activity, currentAction.url,
                            currentAction.actionParam, page, itemSize, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ListResponse result = response;
                CListGridView.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showGrid(result);
                    }
                });
            }
        };
        reloadData(this);
    }

    /** The action a load asks for; image taps change its parameter, so it is a copy. */
    private static ActionItem copyOf(ActionItem item) {
        // Only url and actionParam are carried over; every other field of the copy keeps its
        // default.
        ActionItem copy = new ActionItem();
        copy.url = item.url;
        copy.actionParam = item.actionParam;
        return copy;
    }

    private void showGrid(ListResponse response) {
        loading = false;
        loadingDialog.dismiss();
        // A null reply means fetchList threw, so the generic text is shown with no status.
        if (response == null) {
            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
            return;
        }
        if (!response.status.success) {
            ActionDispatcher.showError(activity, response.status.message, response.status);
            return;
        }
        // A successful reply always replaces the images; it never appends to them.
        items.clear();
        for (int i = 0; i < response.items.size(); i++) {
            items.add(new GridItem((ListItem) response.items.get(i)));
        }
        imageAdapter.notifyDataSetChanged();
        // The tabs are set only once, so later replies do not change the row. A reply with no
        // status items leaves tabs null, which lets a later reply still set them.
        if (tabs == null && response.status.items.size() > 0) {
            tabs = response.status.items;
            // One column per tab keeps all tabs in a single row; for example, four tabs give four
            // columns.
            tabGrid.setNumColumns(tabs.size());
            tabAdapter = new TabAdapter(this, tabs);
            tabGrid.setAdapter(tabAdapter);
            tabGrid.setVisibility(View.VISIBLE);
        }
    }

    public static BaseActivity getActivity(CListGridView v) {
        return v.activity;
    }

    public static ActionItem getCurrentAction(CListGridView v) {
        return v.currentAction;
    }

    public static int getItemSize(CListGridView v) {
        return v.itemSize;
    }

    public static ArrayList getItems(CListGridView v) {
        return v.items;
    }

    public static Runnable getLoadTask(CListGridView v) {
        return v.loadTask;
    }

    public static LoadingDialog getLoadingDialog(CListGridView v) {
        return v.loadingDialog;
    }

    public static int getSelectedIndex(CListGridView v) {
        return v.selectedIndex;
    }

    public static void setLoading(CListGridView v, boolean loading) {
        v.loading = loading;
    }

    public static void setPage(CListGridView v, int page) {
        v.page = page;
    }

    public static void setSelectedAction(CListGridView v, ActionItem tab) {
        v.currentAction = copyOf(tab);
        // indexOf compares with equals against the stored tabs, so a tab that is not in the list
        // gives -1. reloadData reads currentAction, so this must be called before it.
        v.selectedIndex = v.tabs.indexOf(tab);
    }

    /** Loads the grid of the current action from its first page; the tabs show the selection. */
    public static void reloadData(CListGridView v) {
        v.page = 1;
        // Cleared again in showGrid once the reply has come back.
        v.loading = true;
        v.loadingDialog.show();
        if (v.tabAdapter != null) {
            // Redraws the tabs so the new selectedIndex shows; the adapter is null until the first
            // tabs arrive.
            v.tabAdapter.notifyDataSetChanged();
        }
        new Thread(v.loadTask).start();
    }
}
