/*
 * Shows one chapter of a book as turnable pages and moves the reader between chapters. init reads
 * the book from the launch intent, applies window settings, measures the screen and builds a
 * PageFactory. The factory draws the current page onto the front bitmap and the next page onto the
 * back bitmap, and TransformPage animates between the two. Chapter switches come from the seek
 * bar, the table-of-contents drawer, the factory's chapter-edge callbacks and the presenter; each
 * replaces pbook and bookFile, rebuilds the factory in reloadFactory and redraws in redrawPage.
 * Worker threads load chapters and post view work back through uiHandler, while BookCache, the
 * static pageFactory and PageFactory.loading hold state shared beyond this class.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lordenia.common.log.Logger;
import com.lordenia.common.utils.StreamUtils;
import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.adv.AdWebActivity;
import com.lordenia.hundredbook.adv.StaReportT;
import com.lordenia.hundredbook.bean.AdConfig;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.BookDetailOutline;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.mvp.callback.RequestCallback;
import com.lordenia.hundredbook.mvp.eventbus.NextPageEvent;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.factory.ChapterPresenter;
import com.lordenia.hundredbook.mvp.ui.fragments.MuluFragment;
import com.lordenia.hundredbook.mvp.view2.ChapterCountView;
import com.lordenia.hundredbook.pref.ReadStats;
import com.lordenia.hundredbook.pref.ReaderPrefs;
import com.lordenia.hundredbook.reading.data.PBook;
import com.lordenia.hundredbook.reading.page.PageFactory;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.reading.utils.DeleteRecordServer;
import com.lordenia.hundredbook.reading.utils.ReaderConfig;
import com.lordenia.hundredbook.reading.view.TransformPage;
import com.lordenia.hundredbook.utils.ContentDecoder;
import com.lordenia.hundredbook.utils.ReviewUtils;
import com.lordenia.hundredbook.utils.RxUtils;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class Read2Activity extends BaseActivity<ChapterPresenter>
        implements ChapterCountView {
    private static final String TAG = Read2Activity.class.getSimpleName();
    /**
     * Page-turn view. It holds frontBitmap and backBitmap, and it receives the synthetic touches
     * from turnPageNext and turnPagePrev.
     */
    @BindView(R.id.transformPage)
    TransformPage transformPage;
    /**
     * Chapter seek bar. setupProgressBar sets its max to the chapter count, and its progress is
     * the current chapter index (pbook.getId()).
     */
    @BindView(R.id.seekBar1)
    SeekBar progressBar;
    /**
     * Brightness bar with range 0..255, configured in setupFontControls.
     */
    @BindView(R.id.seekBar_light)
    SeekBar lightoptionBar;
    /**
     * Font-size bar. setupFontControls sets its max to 66 and its progress to the current
     * fontSize.
     */
    @BindView(R.id.seekBar_font)
    SeekBar fontBar;
    @BindView(R.id.drawlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.markmark)
    ImageView markmark;
    @BindView(R.id.tv_light)
    TextView tvSystemLight;
    @BindView(R.id.fontsum)
    TextView fontsizeTextView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Current chapter, replaced on every chapter switch. Its getters are used as follows:
     * getName() is the key passed to BookCache, getAuthor() is the title shown in tvTitle, getId()
     * is the chapter index, getCover() is the chapter file path and getIntro() is the charset.
     */
    PBook pbook;
    /**
     * Book details from the "shelf" extra. reloadFactory builds a ShelfBook from them, and mulu
     * passes them to MuluFragment.
     */
    BookDetail.DetailData shelfDetail;
    @BindView(R.id.ll_font)
    LinearLayout llFont;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    @BindView(R.id.iv_biaozhun)
    ImageView ivBiaozhun;
    @BindView(R.id.iv_huyan)
    ImageView ivHuyan;
    @BindView(R.id.dialogui_ll_bg)
    LinearLayout mdialog;
    @BindView(R.id.dialogui_tv_msg)
    TextView dialoguiTvMsg;
    @BindView(R.id.pb_bg)
    ProgressBar pbBg;
    @Inject
    ReaderPrefs prefs;
    @BindView(R.id.toolmain)
    LinearLayout toolmain;
    @BindView(R.id.readmainlinear)
    FrameLayout readmainlinear;
    @BindView(R.id.fr_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    BookDetailOutline bookOutline;
    MuluFragment muluFragment;
    Intent launchIntent;
    /**
     * True while llFont is visible. changeFont sets it; toggleToolbar, mulu and the back key clear
     * it.
     */
    private boolean fontPanelOpen = false;
    /**
     * Read from prefs in applyScreenSettings. When it is 0, the window is kept out of full screen
     * and ReaderConfig.NONE is subtracted from viewHeight wherever the height is computed.
     */
    int fullScreenMode = 0;
    boolean nightFilter = false;
    int pageMargin = 30;
    private File bookFile;
    @Inject
    ChapterContentInteractor interactor;
    @BindView(R.id.touchdiv)
    LinearLayout touchdiv;
    @BindView(R.id.touchdiv2)
    LinearLayout touchdiv2;
    /**
     * Colour mode, set to 0, 1 or 2 by ivBiaozhun, ivHuyan and ivNight. lightMode passes it to the
     * factory and saves it.
     */
    int colorMode = 0;
    boolean tapToTurn = true;
    Paint clearPaint;
    /**
     * Tracks whether toolmain and touchdiv2 are visible. toggleToolbar, lightMode and the back key
     * keep it in step with those views.
     */
    boolean toolbarShown = false;
    private String charsetName;
    /**
     * Bitmap holding the current page; backBitmap holds the next page. Both are viewWidth x
     * viewHeight, are recreated on a configuration change and are recycled in onDestroy.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private int viewWidth;
    private int viewHeight;
    /**
     * Timeout taken from prefs; init and onResume hand it to setScreenTimeout. screenTimeout keeps
     * the system value, which onDestroy hands back.
     */
    long readerScreenTimeout;
    /**
     * When true, the volume keys turn pages and onKeyUp consumes every key-up.
     */
    boolean volumeKeyPaging;
    /**
     * Created by a field initializer while the activity is constructed, so it is bound to the main
     * looper. Message 0 therefore re-applies touchLayoutParams on the UI thread even when the
     * factory reports from elsewhere.
     */
    Handler touchHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0, sent when the page factory reports a new touch area, re-applies
            // touchLayoutParams.
            switch (msg.what) {
                case 0:
                    touchdiv.setLayoutParams(touchLayoutParams);
                    break;
            }
        }
    };

    Point screenSize;

    /**
     * fullLayoutParams fills the parent. touchLayoutParams is touchdiv's own LayoutParams object,
     * captured in measureScreen and re-applied by touchHandler.
     */
    FrameLayout.LayoutParams fullLayoutParams, touchLayoutParams;

    long screenTimeout;
    PowerManager powerManager;
    /**
     * Static, so other classes can reach it as Read2Activity.pageFactory. initReader,
     * reloadFactory and onConfigurationChanged each replace it with a new instance, and onDestroy
     * closes it and sets it to null.
     */
    public static PageFactory pageFactory;
    /**
     * Battery charge as a fraction from 0 to 1. It stays at 0.9 until applyScreenSettings (API
     * 21+) or batteryReceiver sets it, and each new factory is given the current value.
     */
    private float batteryLevel = 0.9f;
    private BroadcastReceiver batteryReceiver;
    /**
     * Current text size. onFontChange steps it and fontBar sets it before changeFontSize, which
     * clamps and persists it.
     */
    private int fontSize;

    /**
     * Screen brightness on the 0..255 scale, held within 5..255 once setBrightness has run.
     * originalBrightness is the system setting (-1 if absent), and onDestroy restores it.
     */
    int brightness;
    int originalBrightness;
    /**
     * Canvases that draw into frontBitmap and backBitmap. pageFactory.setCanvas picks which of
     * them the next draw call targets.
     */
    Canvas frontCanvas;
    Canvas backCanvas;
    /**
     * Ad chosen by loadAd. goAd and onClose read its URL, so they depend on loadAd having set it.
     */
    AdConfig.Ads ad;
    Disposable nextPageSubscription;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Set to this activity in init. The ad intents and Glide use it as their context.
     */
    public static Activity currentActivity;

    /**
     * Handler type used for uiHandler. handleMessage drops messages once the static finished flag
     * is set. Runnables passed to post(), which is how this class uses uiHandler, are dispatched
     * by Handler.dispatchMessage without going through handleMessage.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity act) {
            activityRef = new WeakReference<Activity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if (finished) {
                return;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Set to true in onDestroy. Because it is static, every instance of this class shares it.
     */
    private static boolean finished;


    /**
     * Called by ChapterLoader when a load is not opened at its start, so the new chapter shows its
     * last page.
     */
    private void moveToLastPage() {
        pageFactory.moveToLastPage();
    }

    /**
     * Contents of assets/comment.json, parsed on first use and then reused by later calls to
     * onChapterFinished.
     */
    JSONObject cfgJson;

    /**
     * Counts one more finished chapter, then decides whether to show the review prompt. It stops
     * early if the user already reviewed or chose "later" within 72 hours, if the device brand is
     * not listed, if the app was installed fewer than "days" days ago, or if fewer than "chapters"
     * chapters have been read. Example: with chapters = 5 and a stored count of 4, the count is
     * saved as 5, the local value becomes 5 and the prompt shows. JSON, asset and package errors
     * propagate to the caller.
     */
    private void onChapterFinished() throws JSONException, IOException, PackageManager.NameNotFoundException {
        Logger.d(TAG, "finish reading chapter !!!!!!!!!!!!!!!");
        int chapters = ReadStats.getInstance(context).getReadChapterCount();
        ReadStats.getInstance(context).setReadChapterCount(chapters + 1);
        if (ReadStats.getInstance(context).isCommented())
            return;
        long lastTime = ReadStats.getInstance(context).getLastCommentTime();
        // The 72-hour cooldown is 259,200,000 ms. A lastTime of 0 means "later" was never chosen,
        // so no cooldown applies.
        if (lastTime != 0 && System.currentTimeMillis() - lastTime < 72 * 60 * 60 * 1000L) {
            return;
        }
        if (cfgJson == null) {
            String cfg = StreamUtils.readString(context.getAssets().open("comment.json"));
            cfgJson = new JSONObject(cfg);
        }
        if (!isDeviceBrand(cfgJson.getString("brand")))
            return;
        String appId = cfgJson.getString("app");
        String market = cfgJson.getString("market");
        int minDays = cfgJson.getInt("days");
        int minChapters = cfgJson.getInt("chapters");

        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        // The 24L makes this long arithmetic. For example, 30 days is 2,592,000,000 ms, which
        // would overflow int (max 2,147,483,647).
        if (System.currentTimeMillis() - info.firstInstallTime < minDays * 24L * 60 * 60 * 1000) {
            return;
        }
        // Brings the local count in line with the value saved above before comparing it with the
        // threshold.
        chapters++;
        if (chapters < minChapters)
            return;

        showCommentAlert(appId, market);
    }

    /**
     * Posted through uiHandler so worker threads such as ChapterLoader and the seek-bar thread can
     * call it. It looks the views up again and colours the panel from the factory's current
     * background and text colours.
     */
    private void showLoadingDialog() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                mdialog = findViewById(R.id.dialogui_ll_bg);
                mdialog.setVisibility(View.VISIBLE);
                ProgressBar pb = findViewById(R.id.pb_bg);
                TextView tvMsg = findViewById(R.id.dialogui_tv_msg);
                mdialog.setBackgroundColor(pageFactory.getBgColor());
                tvMsg.setTextColor(pageFactory.getTextColor());
                pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dialogui_rotate_mum_light));
            }
        });
    }


    /**
     * Splits the configured list on '|', escaped because split takes a regex. It matches
     * Build.BRAND case-insensitively; for example, "a|B" matches a device brand of "b".
     */
    private boolean isDeviceBrand(String appBrand) {
        String deviceBrand = Build.BRAND;
        String[] brands = appBrand.split("\\|");
        boolean match = false;
        for (String brand : brands) {
            if (deviceBrand.equalsIgnoreCase(brand)) {
                match = true;
                break;
            }
        }
        return match;
    }

    /**
     * Shows the non-cancelable review dialog, so the user must press one of the three buttons.
     * Buttons 1 and 3 open the market and set commented, which stops onChapterFinished from ever
     * prompting again. Button 2 records the time, which starts the 72-hour cooldown. Each button
     * reports its index (0, 1 or 2).
     */
    private void showCommentDialog(final String appId, final String marketId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.comment_dialog, null);
        TextView content = view.findViewById(R.id.comment_msg);
        Button btn1 = view.findViewById(R.id.btn_1);
        Button btn2 = view.findViewById(R.id.btn_2);
        Button btn3 = view.findViewById(R.id.btn_3);

        content.setText(R.string.comment_tip_msg);
        btn1.setText("吐槽一下");
        btn2.setText("下次再说");
        btn3.setText("给个好评");

        final Dialog commentDialog = builder.create();
        commentDialog.show();
        if (commentDialog.getWindow() != null) {
            // Replaces the dialog's content with the inflated view after show(). Click listeners
            // are attached only when a window exists.
            commentDialog.getWindow().setContentView(view);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDialog.dismiss();
                    ReviewUtils.openMarket(context, appId, marketId);
                    ReadStats.getInstance(context).setCommented(true);
                    StaReportT.getInstance().reportComment(appId, marketId, 0, System.currentTimeMillis());
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDialog.dismiss();
                    ReadStats.getInstance(context).setLastCommentTime(System.currentTimeMillis());
                    StaReportT.getInstance().reportComment(appId, marketId, 1, System.currentTimeMillis());
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDialog.dismiss();
                    ReviewUtils.openMarket(context, appId, marketId);
                    ReadStats.getInstance(context).setCommented(true);
                    StaReportT.getInstance().reportComment(appId, marketId, 2, System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Uses the configured app and market values when they are non-empty. Otherwise it falls back
     * to the app's own package name with no market, except for two device brands that get fixed
     * package and market names.
     */
    public void showCommentAlert(String appId, String market) {
        Logger.d(TAG, "showCommentAlert.......!!!!!!!!");
        String packageName = context.getPackageName();
        String marketPackage = null;
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("vivo")) {
            marketPackage = "com.bbk.appstore";
            packageName = "com.example.freereader.vivo";
        } else if (brand.equalsIgnoreCase("oppo")) {
            marketPackage = "com.oppo.market";
            packageName = "com.example.freereader.oppo";
        }
        showCommentDialog(TextUtils.isEmpty(appId) ? packageName : appId,
                TextUtils.isEmpty(market) ? marketPackage : market);
    }

    /**
     * Requires viewWidth/viewHeight from measureScreen and batteryLevel from applyScreenSettings.
     * It allocates both page bitmaps, builds the factory from saved preferences, opens the
     * chapter, draws the first two pages and registers the factory, font and battery listeners.
     * One device model gets RGB_565 bitmaps, at 2 bytes per pixel instead of 4: at 1080x1920 that
     * is 4,147,200 bytes per bitmap rather than 8,294,400.
     */
    private void initReader() {
        if (Build.MODEL.equals("MI MAX 2")) {
            frontBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.RGB_565);
            backBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.RGB_565);
        } else {
            frontBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            backBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
        }
        frontCanvas = new Canvas(frontBitmap);
        backCanvas = new Canvas(backBitmap);
        pageFactory = new PageFactory(this, this, transformPage, viewWidth, viewHeight);

        colorMode = prefs.getColorMode(getApplicationContext());
        nightFilter = prefs.isNightFilter(this);
        if (nightFilter)
            pageFactory.setNightMode(true);
        pageFactory.setPageStyle(new ReaderPrefs().getPageStyle(this));
        fontSize = prefs.getFontSize(getApplicationContext());
        pageFactory.setBatteryLevel(batteryLevel);
        // Start position from the intent, -1 when absent. Later reopenings in reloadFactory and
        // onConfigurationChanged always pass -1.
        int scolly = getIntent().getIntExtra("scolly", -1);
        pageFactory.openBook(pbook.getName(), pbook.getAuthor(), pbook.getId(), bookFile, charsetName, scolly, true, pbook.getIntro());

        pageFactory.setCanvas(frontCanvas);
        pageFactory.drawCurrentPage();

        // With no page after this one, the back bitmap gets a copy of the current page. Otherwise
        // setDrawCurrent(false) makes the factory render the following page onto backCanvas.
        if (pageFactory.isLastPage()) {
            drawBitmapToBack(frontBitmap);
        } else {
            pageFactory.setCanvas(backCanvas);
            pageFactory.setDrawCurrent(false);
            pageFactory.drawNextPage();
        }

        transformPage.setFactory(pageFactory);
        transformPage.setBitmap(frontBitmap, backBitmap);

        setupProgressBar();
        transformPage.setMoveComplete(new TransformPage.OnMoveCompleteListener() {
            @Override
            public void onMoveComplete(boolean isNext) {
            }
        });
        transformPage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        pageFactory.setOnPageDrawListener(new PageFactory.OnPageDrawListener() {
            @Override
            public void onPageDrawn() {
            }
        });
        pageFactory.setOnTouchAreaListener(new PageFactory.OnTouchAreaListener() {
            @Override
            public void onTouchAreaChanged() {
                touchHandler.sendEmptyMessage(0);
            }
        });
        // Both callbacks skip when BookCache reports a load already running for this book, so only
        // one ChapterLoader runs per book. The target is the current index plus or minus one, and
        // ChapterLoader rejects out-of-range targets.
        pageFactory.setOnChapterChangeListener(new PageFactory.OnChapterChangeListener() {
            @Override
            public void onNextChapter() {
                String bookId = pbook.getName();
                if (!BookCache.getInstance().isLoadingChapter(bookId)) {
                    new ChapterLoader(bookId, pbook.getId() + 1, true).start();
                }
            }

            @Override
            public void onPreChapter(boolean openAtStart) {
                String bookId = pbook.getName();
                if (!BookCache.getInstance().isLoadingChapter(bookId)) {

                    new ChapterLoader(bookId, pbook.getId() - 1, openAtStart).start();
                }
            }
        });

        transformPage.setFontChange(new TransformPage.OnFontChangeListener() {
            @Override
            public void onFontChange(boolean increase) {
                // fontSize is stepped here before changeFontSize runs; that method then clamps,
                // saves and redraws.
                fontSize += increase ? ReaderConfig.FONT_SIZE_STEP : -ReaderConfig.FONT_SIZE_STEP;
                changeFontSize(increase);
            }
        });

        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Charge fraction is level divided by scale, for example 45 / 100 = 0.45. scale
                // defaults to 100 when the extra is missing.
                batteryLevel = (float) intent.getIntExtra("level", 0) / intent.getIntExtra("scale", 100);
                transformPage.setBatterylevel(batteryLevel);

            }

        };

        registerReceiver(batteryReceiver,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));


        // System screen-off timeout, kept so onDestroy can hand it back. The reader default
        // applies when the setting is absent.
        screenTimeout = Settings.System.getLong(
                getContentResolver(),
                "screen_off_timeout",
                ReaderPrefs.DEFAULT_SCREEN_TIMEOUT);
        readerScreenTimeout = prefs.getScreenTimeout(this);
        setScreenTimeout(readerScreenTimeout);

        volumeKeyPaging = prefs.isVolumeKeyPaging(this);

        tapToTurn = prefs.isTapToTurn(this);
    }

    /**
     * Needs fullScreenMode from applyScreenSettings, so it runs after it in init. The page size
     * comes from ContentDecoder; when fullScreenMode is 0 the height is reduced by
     * ReaderConfig.NONE, the same rule reloadFactory and onConfigurationChanged use.
     */
    private void measureScreen() {

        // Get the Android device screen size
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);

        // Screen occupies the whole screen
        fullLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        touchLayoutParams = (FrameLayout.LayoutParams) touchdiv.getLayoutParams();

        viewWidth = ContentDecoder.getScreenWidth(this);
        viewHeight = ContentDecoder.getScreenHeight(this);
        Logger.v(TAG, "Width and Height==================" + viewWidth + " " + viewHeight);
        if (fullScreenMode == 0) {
            viewHeight = viewHeight - ReaderConfig.NONE;
            Logger.v(TAG, "Width and Height==================full =0" + viewWidth + " " + viewHeight);
        }

    }

    /**
     * Reads the battery level on API 21+ (capacity percent / 100, so 72 becomes 0.72), the
     * full-screen mode, the page margin and the brightness, then applies the brightness to the
     * window.
     */
    private void applyScreenSettings() {

        BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100F;

        fullScreenMode = prefs.getFullScreenMode(this);
        if (fullScreenMode == 0) {
            // Setting FLAG_FORCE_NOT_FULLSCREEN under the FLAG_FULLSCREEN mask clears the
            // full-screen flag for this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        pageMargin = prefs.getPageMargin(getApplicationContext());

        brightness = prefs.getBrightness(this);
        originalBrightness = Settings.System.getInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                -1);
        // A saved brightness of -1 falls back to the system value. If both are -1, setBrightness
        // raises it to 5.
        if (brightness == -1) {
            brightness = originalBrightness;
        }

        setBrightness(this, brightness);
    }

    private boolean loadBookFromIntent() {
        launchIntent = getIntent();

        pbook = (PBook) launchIntent.getSerializableExtra("pbook");
        bookOutline = launchIntent.getParcelableExtra("bookDetailOutline");
        shelfDetail = (BookDetail.DetailData) launchIntent.getSerializableExtra("shelf");

        // With no book the activity finishes and init stops. onDestroy checks pbook for the
        // same case.
        if (pbook == null) {
            ToastUtils.show("书籍出错！！！");
            finish();
            return false;
        }
        // Records this chapter as the book's reading position, sets the header title and takes the
        // chapter file and charset from pbook before any drawing. It also logs an analytics event
        // with the title.
        BookCache.getInstance().saveReadProgress(pbook.getName(), pbook.getId());
        this.tvTitle.setText(pbook.getAuthor());

        bookFile = new File(pbook.getCover());
        charsetName = pbook.getIntro();
        TCAgent.onEvent(context, "打开小说", pbook.getAuthor());
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.read2_layout;
    }

    /**
     * Presenter callback after the seek bar's background load finishes. It rebuilds pbook for the
     * loaded chapter, saves progress, clears the shared loading flag, rebuilds and redraws the
     * pages and hides the loading panel.
     */
    @Override
    public void showChapterLoaded(int chapter) {
        pbook = BookCache.getInstance().getPBook(pbook.getAuthor(), pbook.getName(), chapter, pbook.getIntro());
        bookFile = new File(pbook.getCover());
        BookCache.getInstance().saveReadProgress(pbook.getName(), chapter);
        PageFactory.loading = false;
        Logger.v(TAG, "up 4");
        reloadFactory();
        redrawPage();
        hideLoading();
    }

    public void setScreenTimeout(long timeout) {
    }

    /**
     * Example clamps: level 3 becomes 5, level 300 stays at 255 and level 128 stays at 128. The
     * result is written back to brightness, and the window brightness becomes value / 255, for
     * example 128 / 255 ≈ 0.50. Any failure to set the window attributes is ignored.
     */
    public void setBrightness(Activity activity, int level) {
        // keep the level within 5..255
        int value = 255;
        int clamped = 5;
        if (level > 5) {
            clamped = level;
        }
        if (clamped <= 255) {
            value = clamped;
        }
        brightness = value;
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = (value <= 0 ? 1 : value) / 255.0F;
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
        }
    }

    public void drawBitmapToBack(Bitmap bitmap) {
        backCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
    }

    /**
     * The caller must already have changed fontSize. When increasing, it stops once fontSize
     * exceeds 105 and returns before saving, redrawing or updating the label. When decreasing,
     * sizes below 10 are raised to 10; for example, dragging fontBar to 7 yields 10. Every
     * accepted size is saved, and the factory is rebuilt because page layout depends on the text
     * size.
     */
    public void changeFontSize(boolean increase) {
        if (increase) {
            if (fontSize > 105) {
                return;
            }
            new ReaderPrefs().saveFontSize(getApplicationContext(), fontSize);
            Logger.v(TAG, "up 5");
            reloadFactory();
            redrawPage();
        } else if (fontSize >= 10) {
            new ReaderPrefs().saveFontSize(getApplicationContext(), fontSize);
            Logger.v(TAG, "up 6");
            reloadFactory();
            redrawPage();
        } else {
            fontSize = 10;
            new ReaderPrefs().saveFontSize(getApplicationContext(), fontSize);
            Logger.v(TAG, "up 6");
            reloadFactory();
            redrawPage();
        }
        if (fontsizeTextView != null) {
            fontsizeTextView.setText(fontSize + "");
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showProgress() {
        hideLoading();
    }

    /**
     * Posted through uiHandler so worker threads and RequestCallback callbacks can call it.
     */
    private void hideLoading() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mdialog != null) {
                    mdialog.setVisibility(View.GONE);
                }
            }
        });
    }

    public void ToolHide(View view) {
        Logger.i(TAG, "ToolHide");
        toggleToolbar();
    }

    /**
     * Built by a field initializer on the main thread, before init runs. It carries every Runnable
     * that worker threads post to touch the views.
     */
    Handler uiHandler = new ActivityHandler(this);

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    /**
     * Order matters. The book must load first, or nothing else runs. applyScreenSettings sets
     * fullScreenMode and batteryLevel, which measureScreen and initReader read. measureScreen sets
     * the size the bitmaps need, and the next-page subscription comes last.
     */
    @Override
    public void init() {
        currentActivity = context;
        boolean loaded = loadBookFromIntent();
        if (!loaded)
            return;
        applyScreenSettings();
        measureScreen();
        initReader();
        subscribeNextPage();
    }

    void clearCanvas(int canvasNum) {
        if (clearPaint == null)
            clearPaint = new Paint();
        // CLEAR wipes the whole canvas to transparent. SRC is set back afterwards because
        // clearPaint is a shared field. Index 0 clears the front canvas; any other value clears the
        // back.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (canvasNum == 0)
            frontCanvas.drawPaint(clearPaint);
        else
            backCanvas.drawPaint(clearPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * Opens the font panel only if it is closed. setupFontControls rebinds its listeners and
     * refreshes its labels on each opening.
     */
    public void changeFont(View view) {
        if (!fontPanelOpen) {
            fontPanelOpen = true;
            llFont.setVisibility(View.VISIBLE);
            setupFontControls();
        }
    }

    /**
     * Points the factory at the current chapter and sizes the seek bar to the chapter count.
     * Chapter switching happens when the drag is released, not while the thumb moves.
     */
    void setupProgressBar() {
        pageFactory.setCurrentChapter(pbook.getId());
        progressBar.setMax(pageFactory.getChapterCount());
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger.i(TAG, "charsetName:" + charsetName);
                int _progress = seekBar.getProgress();
                Logger.i(TAG, "_progress after：" + seekBar.getProgress());
                // Keeps the index inside the table of contents. For example, with 120 chapters the
                // max is 120, and releasing at the end gives 119, the last valid index.
                if (_progress >= seekBar.getMax())
                    _progress = seekBar.getProgress() - 1;
                else
                    _progress = seekBar.getProgress();


                // A cached chapter is switched to at once. Otherwise the presenter loads it on a
                // new thread, and the result arrives through showChapterLoaded.
                if (BookCache.getInstance().isChapterCached(pbook.getName(), _progress)) {
                    pbook = BookCache.getInstance().getPBook(pbook.getAuthor(), pbook.getName(), _progress, pbook.getIntro());
                    bookFile = new File(pbook.getCover());
                    BookCache.getInstance().saveReadProgress(pbook.getName(), _progress);
                    Logger.v(TAG, "up 3");
                    reloadFactory();
                    // Zeroing begin and end and calling reset opens the chosen chapter at its
                    // first page.
                    pageFactory.setBegin(0);
                    pageFactory.setEnd(0);
                    pageFactory.reset();
                    redrawPage();
                } else {
                    showLoadingDialog();
                    final int finalProgress = _progress;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BookChapters info = BookCache.getInstance().getBookChapters(pbook.getName());
                            // With no table of contents saved nothing is loaded, as in ChapterLoader.
                            BookChapters.MixTocBean mTocBean = info == null ? null : info.getMixToc();
                            List<BookChapters.MixTocBean.ChaptersBean> chapters = mTocBean == null ? null : mTocBean.getChapters();
                            if (chapters != null) {
                                presenter.loadChapter(pbook.getAuthor(), pbook.getName(), finalProgress, chapters.get(finalProgress).getTitle(), chapters.size());
                            } else {
                                hideLoading();
                            }
                        }
                    }).start();
                }
                // Runs as soon as the drag is released in both branches, before any background
                // load finishes.
                pageFactory.setCurrentChapter(_progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }


        });
        progressBar.setProgress(pbook.getId());

    }

    /**
     * The three colour buttons call lightMode with a null view, so the toolbar stays open while
     * the user picks a mode. Brightness is applied live while dragging and saved when the drag
     * stops. Font size is applied only when the drag stops.
     */
    void setupFontControls() {

        ivNight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorMode = 2;
                lightMode(null);
            }
        });

        ivBiaozhun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorMode = 0;
                lightMode(null);
            }
        });

        ivHuyan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorMode = 1;
                lightMode(null);
            }
        });
        lightoptionBar.setMax(255);
        lightoptionBar.setProgress(brightness);
        lightoptionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int _progress = seekBar.getProgress();
                brightness = _progress;
                new ReaderPrefs().saveBrightness(Read2Activity.this, _progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                setBrightness(Read2Activity.this, progress);
                // brightness has just been clamped by setBrightness, so the label shows the
                // applied value. For example, progress 0 becomes 5 and shows "1%"; 128 shows
                // "50%".
                int lightint = (int) (brightness / 2.55);
                tvSystemLight.setText(lightint + "%");

            }
        });

        fontBar.setMax(66);
        fontBar.setProgress(fontSize);
        fontBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int _progress = seekBar.getProgress();
                // Direction comes from comparing the released position with the current size. For
                // example, going from 20 to 24 takes the increase path, with its 105 ceiling.
                if (_progress > fontSize) {

                    fontSize = _progress;
                    changeFontSize(true);
                } else {
                    fontSize = _progress;
                    changeFontSize(false);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });
        int lightint = (int) (brightness / 2.55);
        tvSystemLight.setText(lightint + "%");
        fontsizeTextView.setText(fontSize + "");

    }

    /**
     * Always closes the font panel, then flips toolmain and touchdiv2 together and records the new
     * state.
     */
    public void toggleToolbar() {

        if (fontPanelOpen) {
            llFont.setVisibility(View.GONE);
            fontPanelOpen = false;
        }
        if (toolbarShown) {
            toolmain.setVisibility(View.GONE);

            touchdiv2.setVisibility(View.GONE);
        } else {
            toolmain.setVisibility(View.VISIBLE);
            touchdiv2.setVisibility(View.VISIBLE);
        }
        toolbarShown = !toolbarShown;

    }

    public void finishclick(View view) {
        finish();
    }

    /**
     * Opens the current ad's URL and hides the ad; it needs ad to have been set by loadAd.
     */
    public void goAd(View view) {
        Intent intent = new Intent(currentActivity, AdWebActivity.class);
        intent.putExtra("toolurl", ad.getUrl());
        startActivity(intent);
        rlAd.setVisibility(View.GONE);

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Builds a fresh factory for pbook and bookFile, keeping viewWidth and recomputing viewHeight
     * under the full-screen rule. It does not draw, so callers call redrawPage afterwards. If the
     * book is not yet on the shelf, it first adds it using shelfDetail, which must then be
     * non-null, and broadcasts a ShelfEvent.
     */
    public void reloadFactory() {
        if (fullScreenMode == 0) {
            viewHeight = ContentDecoder.getScreenHeight(this) - ReaderConfig.NONE;
        } else {
            viewHeight = ContentDecoder.getScreenHeight(this);
        }
        Logger.d(TAG, "update factory height:" + viewHeight);
        pageFactory = new PageFactory(getApplicationContext(), this, transformPage, viewWidth, viewHeight);
        pageFactory.setColorMode(colorMode);
        pageFactory.setOnPageDrawListener(new PageFactory.OnPageDrawListener() {
            @Override
            public void onPageDrawn() {
            }
        });
        pageFactory.setOnTouchAreaListener(new PageFactory.OnTouchAreaListener() {
            @Override
            public void onTouchAreaChanged() {
            }
        });
        pageFactory.setOnChapterChangeListener(new PageFactory.OnChapterChangeListener() {
            @Override
            public void onNextChapter() {
                String bookId = pbook.getName();
                if (!BookCache.getInstance().isLoadingChapter(bookId)) {
                    new ChapterLoader(bookId, pbook.getId() + 1, true).start();
                }
            }

            @Override
            public void onPreChapter(boolean openAtStart) {
                String bookId = pbook.getName();
                if (!BookCache.getInstance().isLoadingChapter(bookId)) {
                    new ChapterLoader(bookId, pbook.getId() - 1, openAtStart).start();
                }
            }
        });
        transformPage.setFactory(pageFactory);
        pageFactory.setBatteryLevel(batteryLevel);

        if (!BookCache.getInstance().isOnShelf(pbook.getName())){
            String id = ""+shelfDetail.getId();
            String bookcover = shelfDetail.getCover();
            String title = shelfDetail.getTitle();
            String author = shelfDetail.getAuthor();
            int chapter = pbook.getId();
            int updatecount = shelfDetail.getChapter_count();
            String sort = shelfDetail.getTags();
            int type = 2;
            int l = 0;
            ShelfBook shelfBook = new ShelfBook(id, bookcover, title, author, chapter, updatecount, sort, type, l, pbook.getIntro());
            BookCache.getInstance().addToShelf(shelfBook);
            RxBus.getDefault().post(new ShelfEvent());
            ToastUtils.show("已加入书架");
        }
        pageFactory.openBook(pbook.getName(), pbook.getAuthor(), pbook.getId(), bookFile, charsetName, -1, true, pbook.getIntro());
    }

    /**
     * Applies and saves colorMode. A non-null view, meaning the call came from a click handler,
     * also hides the toolbar.
     */
    public void lightMode(View view) {
        pageFactory.setColorMode(colorMode);
        redrawPage();
        prefs.saveColorMode(getApplicationContext(), colorMode);

        if (view != null) {
            toolmain.setVisibility(View.GONE);
            touchdiv2.setVisibility(View.GONE);
            toolbarShown = false;
        }
    }

    /**
     * Clears both canvases, draws the current page on the front and either the next page or a copy
     * of the front on the back, then resets the view's offset. postInvalidate lets threads other
     * than the UI thread request the repaint.
     */
    public void redrawPage() {
        clearCanvas(0);
        clearCanvas(1);
        Logger.v(TAG, "DrawFactory");
        pageFactory.setCanvas(frontCanvas);
        pageFactory.drawCurrentPage();

        if (pageFactory.isLastPage()) {
            // On the last page the current page is copied onto the back canvas, as in initReader.
            drawBitmapToBack(frontBitmap);
        } else {
            pageFactory.setCanvas(backCanvas);
            pageFactory.setDrawCurrent(false);
            pageFactory.drawNextPage();
        }
        transformPage.setXoffset(0);
        transformPage.setFactory(pageFactory);
        transformPage.setBitmap(frontBitmap, backBitmap);
        transformPage.postInvalidate();
    }


    /**
     * Picking a chapter closes the drawer, switches pbook with the same steps as the seek bar's
     * cached branch, and then moves the seek bar to the chosen index.
     */
    public void mulu(View view) {

        if (fontPanelOpen) {
            fontPanelOpen = false;
            llFont.setVisibility(View.GONE);
        }

        // Each opening puts a new MuluFragment into R.id.mulu_fragment in place of the last one.
        drawerLayout.openDrawer(Gravity.RIGHT);
        muluFragment = new MuluFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", shelfDetail);
        bundle.putInt("chapter", pbook.getId());
        muluFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mulu_fragment, muluFragment).commit();
        muluFragment.setChapterListener(new MuluFragment.ChapterListener() {
            @Override
            public void onChapterSelected(int pos) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                pbook = BookCache.getInstance().getPBook(pbook.getAuthor(), pbook.getName(), pos, pbook.getIntro());
                bookFile = new File(pbook.getCover());
                BookCache.getInstance().saveReadProgress(pbook.getName(), pos);
                reloadFactory();
                pageFactory.setBegin(0);
                pageFactory.setEnd(0);
                pageFactory.reset();
                redrawPage();
                progressBar.setProgress(pos);
            }
        });
    }

    /**
     * Runs only for books on the shelf, and it counts one read on every call, even when no ad
     * follows. Example with intervals = 5: counts 1–4 return, 5 shows an ad (count equals
     * intervals, so the second check does not apply), 6–9 return and 10 shows one. The ad is
     * picked at random from the configured list.
     */
    public void loadAd() {
        if (BookCache.getInstance().isOnShelf(pbook.getName())) {
            BookCache.getInstance().increaseReadCount(pbook.getName());
            int counts = BookCache.getInstance().getReadCount(pbook.getName());
            if (AppConfig.adConfig == null ||
                    AppConfig.adConfig.getAds() == null ||
                    AppConfig.adConfig.getControl().getSwitchs() != 1 ||
                    counts < AppConfig.adConfig.getControl().getIntervals()) return;
            if (counts > AppConfig.adConfig.getControl().getIntervals() && counts % AppConfig.adConfig.getControl().getIntervals() != 0)
                return;
            rlAd.setVisibility(View.VISIBLE);
            Random ran = new Random();
            int index = ran.nextInt(AppConfig.adConfig.getAds().size());
            ad = AppConfig.adConfig.getAds().get(index);
            Glide.with(currentActivity).load(ad.getImgurl()).into(ivAd);
        }
    }

    /**
     * Asks the factory to move to the following chapter, then sets the seek bar from pbook's
     * current index.
     */
    public void nextChapter(View view) {
        pageFactory.nextChapter();
        progressBar.setProgress(pbook.getId());
    }

    public ChapterContentInteractor getInteractor() {
        return interactor;
    }

    /**
     * Turns one page on the main thread for every NextPageEvent posted to RxBus. onDestroy
     * disposes the subscription.
     */
    public void subscribeNextPage() {
        nextPageSubscription = RxBus.getDefault().toObservable(NextPageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NextPageEvent>() {
                    @Override
                    public void accept(@NonNull NextPageEvent event) throws Exception {
                        turnPageNext();
                    }

                });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    //广告关闭次数
    int adCloseCount = 1;

    public void onClose(View view) {
        adCloseCount++;
        if (adCloseCount % 2 != 0) {
            Intent intent = new Intent(currentActivity, AdWebActivity.class);
            intent.putExtra("toolurl", ad.getUrl());
            startActivity(intent);
        }
        rlAd.setVisibility(View.GONE);
    }

    /**
     * Rebuilds everything that depends on size: new dimensions, a new factory opened at -1, two
     * new ARGB_8888 bitmaps and canvases, and the listeners. It then reloads and redraws.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        viewWidth = ContentDecoder.getScreenWidth(this);
        viewHeight = ContentDecoder.getScreenHeight(this);
        if (fullScreenMode == 0) {
            viewHeight = ContentDecoder.getScreenHeight(this) - ReaderConfig.NONE;
        }
        Logger.i(TAG, "configure change ,Width and Height==================" + viewWidth + " " + viewHeight);

        transformPage.setSize(viewWidth, viewHeight);
        pageFactory = new PageFactory(getApplicationContext(), this, transformPage, viewWidth, viewHeight);
        transformPage.setFactory(pageFactory);

        pageFactory.setBatteryLevel(batteryLevel);
        pageFactory.openBook(pbook.getName(), pbook.getAuthor(), pbook.getId(), bookFile, charsetName, -1, false, pbook.getIntro());

        frontBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                Bitmap.Config.ARGB_8888);
        backBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                Bitmap.Config.ARGB_8888);

        frontCanvas = new Canvas(frontBitmap);
        backCanvas = new Canvas(backBitmap);

        pageFactory.setOnPageDrawListener(new PageFactory.OnPageDrawListener() {
            @Override
            public void onPageDrawn() {
            }
        });
        pageFactory.setOnTouchAreaListener(new PageFactory.OnTouchAreaListener() {
            @Override
            public void onTouchAreaChanged() {
                touchHandler.sendEmptyMessage(0);
            }
        });
        pageFactory.setOnChapterChangeListener(new PageFactory.OnChapterChangeListener() {
            @Override
            public void onNextChapter() {
                String bookId = pbook.getName();
                if (!BookCache.getInstance().isLoadingChapter(bookId)) {
                    new ChapterLoader(bookId, pbook.getId() + 1, true).start();
                }
            }

            @Override
            public void onPreChapter(boolean openAtStart) {
                String bookId = pbook.getName();
                if (!BookCache.getInstance().isLoadingChapter(bookId)) {
                    new ChapterLoader(bookId, pbook.getId() - 1, openAtStart).start();

                }
            }
        });
        pageFactory.reload();

        redrawPage();
    }

    /**
     * Tears down in order: pending uiHandler work is dropped and finished is set. When a book was
     * open, the bitmaps are recycled, the original brightness is restored, the battery receiver is
     * unregistered and the record service is started with the current chapter path. Finally a
     * ShelfEvent is posted, the subscription is disposed and the factory is closed, ignoring
     * errors, and nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        finished = true;
        // nothing was set up when the book could not be loaded
        if (pbook == null) {
            return;
        }
        frontBitmap.recycle();
        backBitmap.recycle();
        transformPage.release();
        setBrightness(this, originalBrightness);
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        setScreenTimeout(screenTimeout);
        Intent intent = new Intent(this, DeleteRecordServer.class);
        intent.putExtra("currentpath", pbook.getCover());
        startService(intent);
        RxBus.getDefault().post(new ShelfEvent());
        RxUtils.dispose(nextPageSubscription);
        try {
            pageFactory.close();
        } catch (Exception e) {
        }
        pageFactory = null;
    }

    /**
     * The menu key toggles the toolbar unless a page is mid-turn. The volume keys page only when
     * volumeKeyPaging is on. Back first closes the toolbar, font panel and drawer, and finishes
     * the activity only when the toolbar is already hidden.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (transformPage.isMoving) {
                return false;
            }
            toggleToolbar();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (volumeKeyPaging) {
                turnPageNext();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (volumeKeyPaging) {
                turnPagePrev();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.v(TAG, "keycode 4");
            touchdiv2.setVisibility(View.GONE);
            if (toolbarShown) {
                toolmain.setVisibility(View.GONE);
                toolbarShown = !toolbarShown;
                if (fontPanelOpen) {
                    llFont.setVisibility(View.GONE);
                    fontPanelOpen = false;
                }
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With volume paging on, every key-up is consumed here and never reaches super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (volumeKeyPaging) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenTimeout(readerScreenTimeout);
        TCAgent.onPageStart(this, pbook.getAuthor());
    }

    /**
     * Sends a synthetic leftward drag near the bottom-right corner. All three events share
     * downTime, and each is recycled because obtain() takes it from a pool. Example at 1080x1800:
     * down at (980,1600), move to (880,1600), up at (880,1500).
     */
    void turnPageNext() {
        hideLoading();
        Logger.v(TAG, "Read2");
        // Simulate Touch Event
        long downTime = SystemClock.uptimeMillis();
        MotionEvent e1 = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, viewWidth - 100,
                viewHeight - 200, 0);
        MotionEvent e2 = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_MOVE, viewWidth - 200,
                viewHeight - 200, 0);
        MotionEvent e3 = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, viewWidth - 200,
                viewHeight - 300, 0);

        transformPage.onTouchEvent(e1);
        transformPage.onTouchEvent(e2);
        transformPage.onTouchEvent(e3);
        e1.recycle();
        e2.recycle();
        e3.recycle();
    }

    /**
     * Sends a synthetic rightward drag starting at the left edge. Example at 1080x1800: down at
     * (100,1600), move to (190,1650), up at (1070,1700).
     */
    void turnPagePrev() {
        hideLoading();
        long downTime = SystemClock.uptimeMillis();
        MotionEvent e1 = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, viewHeight - 200, 0);
        MotionEvent e2 = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_MOVE, 190, viewHeight - 150, 0);
        MotionEvent e3 = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, viewWidth - 10,
                viewHeight - 100, 0);

        transformPage.onTouchEvent(e1);
        transformPage.onTouchEvent(e2);
        transformPage.onTouchEvent(e3);
        e1.recycle();
        e2.recycle();
        e3.recycle();
    }


    /**
     * Asks the factory to move to the previous chapter, then sets the seek bar from pbook's
     * current index.
     */
    public void preChapter(View view) {
        pageFactory.preChapter();
        progressBar.setProgress(pbook.getId());
    }


    /**
     * Worker thread that loads one chapter. A cached chapter is applied on the UI thread through
     * uiHandler. Otherwise the interactor fetches it over the network and the callback applies it.
     */
    private class ChapterLoader extends Thread {
        private String bookId;
        private int targetChapterNo;
        private ChapterContentInteractor _interactor;
        private boolean openAtStart;

        public ChapterLoader(String bookId, int targetChapterNo, boolean openAtStart) {
            this.bookId = bookId;
            this.targetChapterNo = targetChapterNo;
            this.openAtStart = openAtStart;
            // getInteractor() hands each loader the activity's injected interactor.
            _interactor = getInteractor();
        }

        @Override
        public void run() {
            BookChapters info = BookCache.getInstance().getBookChapters(bookId);
            Logger.v(TAG, "Read2Activity chapter " + targetChapterNo);

            // Rejects out-of-range targets and books with no table of contents. For example, -1
            // from the first chapter or 50 in a 50-chapter book is rejected, and the loader resets
            // the same flags a finished load resets.
            if (targetChapterNo < 0 || info == null || info.getMixToc() == null || targetChapterNo >= info.getMixToc().getChapters().size()) {
                hideLoading();
                PageFactory.loading = false;
                transformPage.setPaging(false);
                return;
            }
            // Title and charset are read from pbook before posting, and the posted Runnable uses
            // these copies.
            final String bookTitle = pbook.getAuthor();
            final String encodeType = pbook.getIntro();
            final List<BookChapters.MixTocBean.ChaptersBean> chapters = info.getMixToc().getChapters();
            if (BookCache.getInstance().isChapterCached(bookId, targetChapterNo)) {
                BookCache.getInstance().saveReadProgress(bookId, targetChapterNo);
                // This branch runs on the loader thread, so the book fields and all view and
                // factory work are set in uiHandler's run. onChapterFinished() is only reached from
                // this cached branch.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pbook = BookCache.getInstance().getPBook(bookTitle, bookId, targetChapterNo, encodeType);
                        bookFile = new File(pbook.getCover());
                        PageFactory.loading = false;
                        Logger.v(TAG, "up 16");
                        reloadFactory();
                        pageFactory.setBegin(0);
                        pageFactory.setEnd(0);
                        if (!openAtStart) {
                            // Same rule as the network branch: a load not opened at its start
                            // opens the new chapter on its last page.
                            moveToLastPage();
                        }
                        redrawPage();
                        progressBar.setProgress(targetChapterNo);
                        transformPage.setPaging(false);
                        hideLoading();
                        try {
                            onChapterFinished();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                showLoadingDialog();
                // The chapter's title and the total chapter count come from the saved table of
                // contents.
                _interactor.fetchChapterContent(bookTitle, bookId, targetChapterNo, chapters.get(targetChapterNo).getTitle(), chapters.size(), new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A result equal to the string "failed" is handled like an error: the
                        // loading state is cleared and the current chapter stays.
                        if ("failed".equals(data)) {
                            onError("failed");
                            return;
                        }
                        pbook = BookCache.getInstance().getPBook(bookTitle, bookId, targetChapterNo, encodeType);
                        bookFile = new File(pbook.getCover());
                        BookCache.getInstance().saveReadProgress(bookId, targetChapterNo);
                        PageFactory.loading = false;
                        Logger.v(TAG, "up 17");
                        reloadFactory();
                        pageFactory.setBegin(0);
                        pageFactory.setEnd(0);
                        // Only a load not opened at its start calls moveToLastPage(). onNextChapter
                        // always passes openAtStart as true, so forward loads start at the top;
                        // onPreChapter passes its own openAtStart flag, so a load going
                        // back can open the new chapter on its last page.
                        if (!openAtStart) {
                            moveToLastPage();
                        }
                        redrawPage();
                        progressBar.setProgress(targetChapterNo);
                        transformPage.setPaging(false);
                        hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        PageFactory.loading = false;
                        transformPage.setPaging(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }, false);
            }
        }
    }
}
