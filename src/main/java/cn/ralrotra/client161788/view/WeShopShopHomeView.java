/*
 * Shows a shop's goods in a list whose rows each hold two items, under a bar with a keyword field,
 * a search button and a category button. bind must run once on the UI thread: it takes the
 * category from the item value when the type is 20, builds the bar and list, and starts the first
 * load. loadGoods fetches on a new thread and posts the outcome through handler. showGoods then
 * refills pairs in place, refreshes the adapter and stores the categories the chooser gets next
 * time it opens.
 */
package cn.ralrotra.client161788.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CategoryChooserDialog;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ShopGridAdapter;
import unnamed.ShopHomeResult;
import unnamed.ShopItem;
import unnamed.ShopItemPair;

/**
 * A shop's home (action type 200010 with its shopId, or 20 on the category of its value): the goods
 * two to a row, a keyword search and a category chooser.
 */
public class WeShopShopHomeView extends LinearLayout {

    private BaseActivity activity;
    private ActionItem item;
    private int screenWidth;
    private EditText keywordView;
    /**
     * 0 unless the item type is 20; loadGoods passes it to the server as it stands.
     */
    private long categoryId;
    /**
     * Starts empty and changes only from the search button or setKeyword.
     */
    private String keyword = "";
    private Handler handler;
    private LoadingDialog loadingDialog;
    /**
     * The same list object the adapter holds, which is why showGoods clears and refills it rather
     * than replacing it.
     */
    private ArrayList pairs = new ArrayList();
    private ShopGridAdapter adapter;
    /**
     * Replaced on each successful load; a chooser keeps the list it was given when opened.
     */
    private ArrayList categories = new ArrayList();
    private CategoryChooserDialog chooser;

    public WeShopShopHomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void bind(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
        screenWidth = activity.screenWidth;
        if (item.type == 20) {
            // item.value must parse as a decimal long here; Long.parseLong throws
            // NumberFormatException otherwise.
            categoryId = Long.parseLong(item.value);
        }
        handler = new Handler();
        loadingDialog = LoadingDialog.create(activity);
        LinearLayout bar = new LinearLayout(activity);
        keywordView = new EditText(activity);
        keywordView.setHint(R.string.shop_keyword_hint);
        // Width 0, height -2 (WRAP_CONTENT) and weight 1 give the field whatever width the two
        // buttons leave.
        bar.addView(keywordView, new LinearLayout.LayoutParams(0, -2, 1));
        Button search = new Button(activity);
        search.setText(R.string.searchmodule_button);
        search.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The typed text is stored before loading; this search passes an empty sort.
                keyword = keywordView.getText().toString();
                loadGoods(categoryId, keyword, "");
            }
        });
        bar.addView(search);
        Button choose = new Button(activity);
        choose.setText(R.string.shop_category);
        choose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A new chooser is made only when none is showing, so repeated taps don't stack
                // dialogs; before the first load finishes it gets the empty list.
                if (chooser == null || !chooser.isShowing()) {
                    chooser = new CategoryChooserDialog(WeShopShopHomeView.this.activity, WeShopShopHomeView.this, categories);
                    chooser.show();
                }
            }
        });
        bar.addView(choose);
        addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ListView grid = new ListView(activity);
        adapter = new ShopGridAdapter(this, activity, pairs);
        grid.setAdapter(adapter);
        addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        loadGoods(categoryId, keyword, "");
    }

    /** Loads the goods of the category (0 all) holding the keyword; sort is passed to the server. */
    public void loadGoods(final long categoryId, final String keyword, final String sort) {
        // The dialog is shown on the calling thread, so loadGoods must be called from the UI
        // thread.
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                ShopHomeResult response = null;
                try {
                    // Any exception leaves response null, which is reported below as load_failed.
                    response = ApiClient.getShopHome(activity, item.actionParam, categoryId, keyword, sort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can capture it.
                final ShopHomeResult result = response;
                // The outcome goes through handler, so the dialog and adapter are touched only on
                // the thread that ran bind.
                handler.post(new Runnable() {
                    public void run() {
                        loadingDialog.dismiss();
                        // Three cases: no response shows load_failed, a failed status shows the
                        // server's message and status, and only a success reaches showGoods.
                        if (result == null) {
                            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
                        } else if (!result.status.success) {
                            ActionDispatcher.showError(activity, result.status.message, result.status);
                        } else {
                            showGoods(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void showGoods(ShopHomeResult result) {
        categories = result.categories;
        pairs.clear();
        // Steps by two: items a, b, c give pairs (a, b) and (c, null), so with an odd count the
        // last right side is null.
        for (int i = 0; i < result.items.size(); i += 2) {
            ShopItemPair pair = new ShopItemPair(this);
            pair.left = (ShopItem) result.items.get(i);
            pair.right = i + 1 < result.items.size() ? (ShopItem) result.items.get(i + 1) : null;
            pairs.add(pair);
        }
        adapter.notifyDataSetChanged();
    }

    public static int getScreenWidth(WeShopShopHomeView v) {
        return v.screenWidth;
    }

    public static TextView getKeywordView(WeShopShopHomeView v) {
        return v.keywordView;
    }

    public static void setCategoryId(WeShopShopHomeView v, long categoryId) {
        v.categoryId = categoryId;
    }

    public static long getCategoryId(WeShopShopHomeView v) {
        return v.categoryId;
    }

    public static void setKeyword(WeShopShopHomeView v, String keyword) {
        v.keyword = keyword;
    }

    public static Handler getHandler(WeShopShopHomeView v) {
        return v.handler;
    }
}
