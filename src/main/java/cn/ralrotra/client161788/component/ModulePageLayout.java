/*
 * Builds a vertical column of module views from a ModulePage. addModulePage removes the shown
 * views and empties the two per-gallery state lists, then createModule turns each module into a
 * view by its type and skips any module it returns null for. Adapters, listeners and scroll tasks
 * are handed this layout and reach its activity, image loader, placeholder bitmap, state lists and
 * running flag through the static accessors. Each gallery module starts a background thread when
 * it is built. The running flag, which these threads can read through isRunning, is cleared once
 * on detach and never set again.
 */
package cn.ralrotra.client161788.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.AutoScrollTask;
import unnamed.ContentItem;
import unnamed.CustomModuleLayout;
import unnamed.FrameImageLayout;
import unnamed.GridModuleLayout;
import unnamed.ImageLoader;
import unnamed.ListModuleLayout;
import unnamed.ModuleClickListener;
import unnamed.ModuleGalleryLayout;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleGridItemClickListener;
import unnamed.ModuleItemAdapter;
import unnamed.ModuleItemClickListener;
import unnamed.ModulePage;
import unnamed.ModuleTapListener;
import unnamed.PageSelectedListener;
import unnamed.PagedAutoScrollTask;
import unnamed.PagedGalleryLayout;
import unnamed.RollerModuleLayout;
import unnamed.SearchBarLayout;
import unnamed.SearchClickListener;

/**
 * Shows a module page: one view a module, top to bottom. A module's type picks its view: 1 search
 * bar, 2 gallery, 3 paged gallery with dots, 4 grid, 5 list, 6 frame image, 7 roller of titles,
 * 8 a layout of the app named by the module's Layout. Unknown types are left out.
 */
public class ModulePageLayout extends LinearLayout {

    /**
     * Serves as the Context for every view built here and as the source of the screen width.
     */
    private Activity activity;
    private ImageLoader imageLoader;
    private Bitmap placeholder;
    /** One slot a gallery: whether the user is touching it. */
    private ArrayList touchStates = new ArrayList();
    /** One slot a gallery: whether it shows its first item. */
    private ArrayList firstPageStates = new ArrayList();
    /** The galleries' auto-scroll threads run while this is set; cleared when the page goes. */
    private volatile boolean running = true;

    /**
     * The activity is the context of the view itself; vertical orientation stacks the modules in
     * the order of page.modules.
     */
    public ModulePageLayout(Activity activity, ImageLoader imageLoader, Bitmap placeholder) {
        super(activity);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.placeholder = placeholder;
        setOrientation(VERTICAL);
    }

    /**
     * The static accessors below let collaborator classes that are passed this layout reach its
     * private state.
     */
    public static Activity getActivity(ModulePageLayout layout) {
        return layout.activity;
    }

    public static ArrayList getTouchStates(ModulePageLayout layout) {
        return layout.touchStates;
    }

    public static ArrayList getFirstPageStates(ModulePageLayout layout) {
        return layout.firstPageStates;
    }

    /** The placeholder bitmap shown while an image loads. */
    public static Bitmap getHandler(ModulePageLayout layout) {
        return layout.placeholder;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.imageLoader;
    }

    /**
     * Width in pixels from the current display metrics; the frame image module asks for its image
     * at this width with height 0.
     */
    public static int getScreenWidth(ModulePageLayout layout) {
        return layout.activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isRunning(ModulePageLayout layout) {
        return layout.running;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before the super call and never set back to true, so a re-attached layout stays
        // stopped; a new ModulePageLayout starts with the flag set.
        this.running = false;
        super.onDetachedFromWindow();
    }

    /** Shows a view for each module of the page in place of the ones shown; false if there is no page. */
    public boolean addModulePage(ModulePage page, Object unused) {
        // A null page leaves the shown views and both state lists untouched.
        if (page == null) {
            return false;
        }
        // Views go and both lists are emptied before building, so slots from the previous page's
        // galleries don't carry over to the galleries about to be made.
        removeAllViews();
        touchStates.clear();
        firstPageStates.clear();
        // A null view (an unknown type, or a frame image module with no items) adds nothing, so a
        // child's index need not match its module's index.
        for (int i = 0; i < page.modules.size(); i++) {
            View view = createModule((ModulePage.Module) page.modules.get(i));
            if (view != null) {
                addView(view);
            }
        }
        return true;
    }

    /**
     * Picks the view by module.type and wires its adapter and listeners to the module's items and
     * config; returns null when there is nothing to show.
     */
    private View createModule(ModulePage.Module module) {
        Context context = this.activity;
        ArrayList items = module.items;
        switch (module.type) {
            case 1:
                SearchBarLayout searchBar = new SearchBarLayout(this, context);
                searchBar.button.setOnClickListener(new SearchClickListener(this, searchBar, module.config));
                return searchBar;
            case 2:
                ModuleGalleryLayout gallery = new ModuleGalleryLayout(this, context);
                // Both gallery types pass mode 2 to ModuleGridAdapter, while the grid passes 0.
                gallery.gallery.setAdapter(new ModuleGridAdapter(this, context, items, 2, module.config));
                gallery.gallery.setOnItemClickListener(new ModuleGridItemClickListener(this, items));
                // The scroll thread starts at build time, before the view is attached, and gets
                // the module's items and config.
                new Thread(new AutoScrollTask(this, gallery, items, module.config)).start();
                return gallery;
            case 3:
                PagedGalleryLayout paged = new PagedGalleryLayout(this, context);
                paged.gallery.setAdapter(new ModuleGridAdapter(this, context, items, 2, module.config));
                paged.gallery.setOnItemClickListener(new ModuleGridItemClickListener(this, items));
                paged.gallery.setOnItemSelectedListener(new PageSelectedListener(this, paged));
                // One dot for each item; PageSelectedListener gets the paged layout so that
                // selection can drive the dots.
                paged.pageIndicator.setPageCount(items.size());
                new Thread(new PagedAutoScrollTask(this, paged, items)).start();
                return paged;
            case 4:
                GridModuleLayout grid = new GridModuleLayout(this, context);
                // Zero or negative columns fall back to one, e.g. columns 0 gives one column and 3
                // gives three.
                grid.grid.setNumColumns(module.config.columns > 0 ? module.config.columns : 1);
                grid.grid.setAdapter(new ModuleGridAdapter(this, context, items, 0, module.config));
                grid.grid.setOnItemClickListener(new ModuleGridItemClickListener(this, items));
                return grid;
            case 5:
                ListModuleLayout list = new ListModuleLayout(this, context);
                list.list.setAdapter(new ModuleItemAdapter(this, context, items, module.config));
                list.list.setOnItemClickListener(new ModuleItemClickListener(this, items));
                return list;
            case 6:
                // Only the first item is shown, so an empty list yields no view.
                if (items.size() == 0) {
                    return null;
                }
                ContentItem item = (ContentItem) items.get(0);
                FrameImageLayout frame = new FrameImageLayout(this, context);
                // E.g. a 1080-px-wide screen asks for the image at width 1080 and height 0, and
                // passes the same sizes to the loader.
                int width = getScreenWidth(this);
                this.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, item.imageUrl, width, 0),
                        frame.frame, this.placeholder, width, 0, null, 0);
                frame.frame.setOnClickListener(new ModuleTapListener(this, item));
                return frame;
            case 7:
                RollerModuleLayout roller = new RollerModuleLayout(this, context);
                // One single-line title for each item, cut with an ellipsis at the end and
                // coloured by config.titleColor; tapping a title hands its own item to
                // ModuleClickListener.
                for (int i = 0; i < items.size(); i++) {
                    TextView title = new TextView(context);
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setTextColor(module.config.titleColor);
                    title.setText(((ContentItem) items.get(i)).title);
                    title.setOnClickListener(new ModuleClickListener(this, (ContentItem) items.get(i)));
                    roller.roller.addView(title);
                }
                return roller;
            case 8:
                CustomModuleLayout custom = new CustomModuleLayout(this, context, module.layout);
                // Only the first item is tied to the click; with no items the view gets no click
                // listener.
                if (items.size() > 0) {
                    custom.view.setOnClickListener(new ModuleClickListener(this, (ContentItem) items.get(0)));
                }
                return custom;
            default:
                return null;
        }
    }
}
