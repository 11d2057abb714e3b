/*
 * Inflates the shake layout and looks up each frame, image and text view once in the constructor.
 * It exposes them and its state through static accessors to the helper objects it builds with
 * itself. Window events drive those helpers: attaching runs the controller's startShake,
 * visibility VISIBLE runs ShakeStartListener, and any other visibility or detaching runs
 * ShakeStopListener. showResult starts ShakeLoadTask on its own thread, and the result and item
 * are stored through the setters. updateTask shows the frame for the item's type, and onLoadFailed
 * posts the reset and then the error dialog.
 */
package cn.ralrotra.client161788.view;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionItem;
import unnamed.CShakeController;
import unnamed.DisplayUtil;
import unnamed.ListItem;
import unnamed.ListResponse;
import unnamed.ShakeDetector;
import unnamed.ShakeEffect;
import unnamed.ShakeErrorDialog;
import unnamed.ShakeLoadTask;
import unnamed.ShakeStartListener;
import unnamed.ShakeStopListener;
import unnamed.ShakeUiUpdater;
import unnamed.SoundPlayer;

/**
 * The shake page (action type 10): a shake of the phone plays a sound and loads one result from
 * the item's url, shown by its kind (11 goods, 12 a message, 18 a card, 19 a photo); a tap on it
 * runs its action. The next shake hides it. The detector listens while the page is on screen.
 */
public class CShakeView extends RelativeLayout {

    private BaseActivity activity;
    private ActionItem item;
    private View hintView, resultPanel, resultLayout;
    /**
     * The number in each name is the item type that frame shows, as updateTask checks.
     */
    private View resultView11, resultView12, resultView18, resultView19;
    private View goodsLayout, messageLayout, cardLayout, photoLayout;
    private ImageView goodsImage, avatarImage, pictureImage, cardImage, cardStatusIcon, photoImage;
    private TextView goodsTitle, goodsInfo, authorText, contentText, cardTitle, cardDescription, cardExtra;
    private SoundPlayer soundPlayer;
    private ShakeDetector shakeDetector;
    private Handler uiHandler = new Handler();
    private Animation hideAnimation;
    private int imageSize;
    /**
     * These three are volatile, so a value set on one thread is seen on another without a lock;
     * the load runs on its own thread while the view updates run on the UI thread.
     */
    private volatile boolean loading;
    private volatile ListResponse result;
    private volatile ListItem shakeItem;
    /**
     * Created during field initialisation, before the constructor body looks up the views, so at
     * that moment every view field is still null.
     */
    private ShakeUiUpdater updater = new ShakeUiUpdater(this);

    /** Shows only the frame of the item's kind, then fills it. */
    private Runnable updateTask = new Runnable() {
        public void run() {
            // Precondition: setShakeItem must have run before this task does.
            int type = shakeItem.type;
            // A type other than 11, 12, 18 or 19 hides all four frames, and the updater still
            // runs.
            resultView11.setVisibility(type == 11 ? VISIBLE : GONE);
            resultView12.setVisibility(type == 12 ? VISIBLE : GONE);
            resultView18.setVisibility(type == 18 ? VISIBLE : GONE);
            resultView19.setVisibility(type == 19 ? VISIBLE : GONE);
            // The updater runs after the visibility changes, so it fills the frame that is now
            // shown.
            updater.run();
        }
    };

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        inflate(activity, R.layout.shake_view, this);
        hintView = findViewById(R.id.shake_hint);
        resultPanel = findViewById(R.id.shake_result_panel);
        resultLayout = findViewById(R.id.shake_result_layout);
        resultView11 = findViewById(R.id.shake_result_goods);
        resultView12 = findViewById(R.id.shake_result_message);
        resultView18 = findViewById(R.id.shake_result_card);
        resultView19 = findViewById(R.id.shake_result_photo);
        goodsLayout = findViewById(R.id.shake_goods_layout);
        messageLayout = findViewById(R.id.shake_message_layout);
        cardLayout = findViewById(R.id.shake_card_layout);
        photoLayout = findViewById(R.id.shake_photo_layout);
        goodsImage = (ImageView) findViewById(R.id.shake_goods_image);
        avatarImage = (ImageView) findViewById(R.id.shake_avatar);
        pictureImage = (ImageView) findViewById(R.id.shake_picture);
        cardImage = (ImageView) findViewById(R.id.shake_card_image);
        cardStatusIcon = (ImageView) findViewById(R.id.shake_card_status);
        photoImage = (ImageView) findViewById(R.id.shake_photo_image);
        goodsTitle = (TextView) findViewById(R.id.shake_goods_title);
        goodsInfo = (TextView) findViewById(R.id.shake_goods_info);
        authorText = (TextView) findViewById(R.id.shake_author);
        contentText = (TextView) findViewById(R.id.shake_content);
        cardTitle = (TextView) findViewById(R.id.shake_card_title);
        cardDescription = (TextView) findViewById(R.id.shake_card_description);
        cardExtra = (TextView) findViewById(R.id.shake_card_extra);
        // 64 dp in pixels, for example 128 px at a density of 2.0.
        imageSize = DisplayUtil.dipToPx(activity, 64F);
        // Fades from opaque to transparent over 300 ms; it is only built here and used through its
        // accessor.
        hideAnimation = new AlphaAnimation(1F, 0F);
        hideAnimation.setDuration(300);
        soundPlayer = new SoundPlayer(activity);
        // The detector is given a ShakeEffect built with this view as its reaction to a shake.
        shakeDetector = new ShakeDetector(activity, new ShakeEffect(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new controller is made on every attach.
        new CShakeController(this).startShake();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, such as INVISIBLE or GONE, takes the stop path.
        if (visibility == VISIBLE) {
            new ShakeStartListener(this).onAction();
        } else {
            new ShakeStopListener(this).onShakeStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stop runs before super, while the view is still attached.
        new ShakeStopListener(this).onShakeStop();
        super.onDetachedFromWindow();
    }

    /** Shows the result panel and loads a result into it. */
    public void showResult() {
        resultPanel.setVisibility(VISIBLE);
        // The panel shows at once, while the result layout stays hidden until it is filled.
        resultLayout.setVisibility(GONE);
        // Every call starts a separate thread.
        new Thread(new ShakeLoadTask(this)).start();
    }

    public void hideResult() {
        resultPanel.setVisibility(GONE);
    }

    /** Called off the UI thread when no result came: the page goes back to no result, takes shakes again and says so. */
    public void onLoadFailed() {
        // Both posts queue on the same looper and run in order: first the reset, then the dialog.
        uiHandler.post(new Runnable() {
            public void run() {
                hideResult();
                // Cleared on the UI thread, so isBusy returns false after this runs.
                loading = false;
            }
        });
        uiHandler.post(new ShakeErrorDialog(this));
    }

    public static BaseActivity getActivity(CShakeView v) { return v.activity; }
    public static String getRequestUrl(CShakeView v) { return v.item.url; }
    public static int getImageSize(CShakeView v) { return v.imageSize; }
    public static ListResponse getResult(CShakeView v) { return v.result; }
    public static void setResult(CShakeView v, ListResponse result) { v.result = result; }
    public static ListItem getShakeItem(CShakeView v) { return v.shakeItem; }
    public static void setShakeItem(CShakeView v, ListItem item) { v.shakeItem = item; }
    public static int getItemType(CShakeView v) { return v.shakeItem.type; }
    /**
     * Reports the loading flag.
     */
    public static boolean isBusy(CShakeView v) { return v.loading; }
    public static void setLoading(CShakeView v, boolean loading) { v.loading = loading; }
    public static View getResultView11(CShakeView v) { return v.resultView11; }
    public static View getResultView12(CShakeView v) { return v.resultView12; }
    public static View getResultView18(CShakeView v) { return v.resultView18; }
    public static View getResultView19(CShakeView v) { return v.resultView19; }
    public static Animation getHideAnimation(CShakeView v) { return v.hideAnimation; }
    public static View getHintView(CShakeView v) { return v.hintView; }
    public static View getResultPanel(CShakeView v) { return v.resultPanel; }
    public static View getResultLayout(CShakeView v) { return v.resultLayout; }
    public static View getGoodsLayout(CShakeView v) { return v.goodsLayout; }
    public static View getMessageLayout(CShakeView v) { return v.messageLayout; }
    public static View getCardLayout(CShakeView v) { return v.cardLayout; }
    public static View getPhotoLayout(CShakeView v) { return v.photoLayout; }
    public static ImageView getGoodsImage(CShakeView v) { return v.goodsImage; }
    public static ImageView getAvatarImage(CShakeView v) { return v.avatarImage; }
    public static ImageView getPictureImage(CShakeView v) { return v.pictureImage; }
    public static ImageView getCardImage(CShakeView v) { return v.cardImage; }
    public static ImageView getCardStatusIcon(CShakeView v) { return v.cardStatusIcon; }
    public static ImageView getPhotoImage(CShakeView v) { return v.photoImage; }
    public static TextView getGoodsTitle(CShakeView v) { return v.goodsTitle; }
    public static TextView getGoodsInfo(CShakeView v) { return v.goodsInfo; }
    public static TextView getAuthorText(CShakeView v) { return v.authorText; }
    public static TextView getContentText(CShakeView v) { return v.contentText; }
    public static TextView getCardTitle(CShakeView v) { return v.cardTitle; }
    public static TextView getCardDescription(CShakeView v) { return v.cardDescription; }
    public static TextView getCardExtra(CShakeView v) { return v.cardExtra; }
    public static SoundPlayer getSoundPlayer(CShakeView v) { return v.soundPlayer; }
    public static ShakeDetector getShakeDetector(CShakeView v) { return v.shakeDetector; }
    public static Handler getUiHandler(CShakeView v) { return v.uiHandler; }
    public static Runnable getUpdateTask(CShakeView v) { return v.updateTask; }
}
