/*
 * Shows one book's detail page. The book id, author and cover URL arrive as intent extras. init
 * sets up the fading header, reads the extras and asks the presenter to prepare the book.
 * showBookDetail later fills the views and sets purchased, lastChapterIndex and bookTitle, which
 * the read and add-to-shelf handlers use only after checking that a response with ret 0 has
 * arrived. Reading either opens Read2Activity at once for a cached chapter, or has the presenter
 * cache it and finishes in showLoadSuccess or showCacheFailed. Paying asks the presenter for an
 * order, hands it to PayUtils, and showMsg2 then marks the book bought and shelves it.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lordenia.dialog.dialog.ToastUtils;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookChapters;
import com.lordenia.hundredbook.bean.BookDetail;
import com.lordenia.hundredbook.bean.BookDetailOutline;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.ShelfBook;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.ShelfEvent;
import com.lordenia.hundredbook.mvp.factory.BookDetailPresenter;
import com.lordenia.hundredbook.mvp.view2.BookDetailView;
import com.lordenia.hundredbook.reading.utils.BookCache;
import com.lordenia.hundredbook.utils.NetworkStateListener;
import com.lordenia.hundredbook.utils.NetworkStateMonitor;
import com.lordenia.hundredbook.utils.PayUtils;
import com.lordenia.hundredbook.widget.ObservableScrollView;
import com.tendcloud.tenddata.TCAgent;

/**
 * Acts as its own radio-group, presenter-view, network, scroll and payment callback; the scroll
 * callback is attached only after the first layout pass.
 */
public class BookActivity extends BaseActivity<BookDetailPresenter>
        implements RadioGroup.OnCheckedChangeListener, BookDetailView, NetworkStateListener,
        ObservableScrollView.OnObservableScrollViewListener, PayUtils.PayCallback {

    @BindView(R.id.sv_main_content)
    ObservableScrollView svMainContent;
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.tv_name)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvBookAuthor;
    @BindView(R.id.cover)
    ImageView rivBookImg;
    @BindView(R.id.tv_book_intro)
    TextView tvBookIntro;
    @BindView(R.id.tv_author_intro)
    TextView tvAuthorIntro;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_add)
    ImageView ivAddShelf;
    @BindView(R.id.iv_add_al)
    ImageView ivAddShelfAl;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.fr)
    FrameLayout frameLayout;
    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.ll_star)
    LinearLayout mLlStar;
    @BindView(R.id.tv_type_status)
    TextView tvStatus;

    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_price_yuan)
    TextView tvPriceYuan;
    /**
     * Set only in onClickStartReading; cleared when the reader is launched or when
     * showCacheFailed runs.
     */
    private boolean reading = false;   // guards against opening the reader twice
    private String bookId;
    private BookDetail bookDetail;
    private int scrollRange; // distance over which the header fades in
    /**
     * True when the book is free or BookCache reports it bought; while false, the read button
     * opens the buy panel instead of the reader.
     */
    private boolean purchased;
    /**
     * Set when the book is shelved and never reset here, so later taps on the add icon do nothing
     * while this screen lives.
     */
    private boolean addingToShelf = false;
    /**
     * Chapter to open, taken from BookCache in showBookDetail; chapter titles built from it use
     * index + 1.
     */
    private int lastChapterIndex;
    private String bookTitle;
    private String author;
    private String imgUrl;

    /**
     * payType holds the code of the button last tapped, because showOrderInfo runs later and must
     * pay through the same channel; it starts as payTypeAlipay.
     */
    private int payTypeWechat = 1;
    private int payTypeAlipay = 2;
    private int payType = payTypeAlipay;


    /**
     * The three extra keys must match those read in initData; author and img only feed the shelf
     * entry, since the displayed cover and author come from the detail response.
     */
    public static void start(Context context, String bookId, String author, String img) {
        Intent intent = new Intent(context, BookActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("author", author);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    /**
     * Backdrop and panel are always shown together; payGone, wechatPay and aliPay hide both again.
     */
    private void showBuyPanel() {
        viewBg.setVisibility(View.VISIBLE);
        llBuy.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for both permissions in one request if either is missing; the answer arrives in
     * onRequestPermissionsResult under code 1002, and nothing here waits for it.
     */
    private void requestPhonePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void init() {
        // Lets content draw behind the status bar so the header can sit over the cover image,
        // starting transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Order matters: initData must fill bookId before updateShelfState passes it to the
        // presenter.
        setupScrollListener();
        initData();

        updateShelfState();
    }

    private void updateShelfState() {
        // The book is always prepared, but chapters are loaded only when BookCache says it is not
        // on the shelf.
        presenter.prepareBook(bookId);
        if (!BookCache.getInstance().isOnShelf(bookId)) {
            presenter.loadChapters(bookId);
        }
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showMsg(String msg) {
    }

    /**
     * Finishes a read started in onClickStartReading once the presenter has cached the chapter,
     * building the same three extras as the cached branch there: the detail data, BookCache's book
     * at lastChapterIndex and a title/author/cover outline.
     */
    @Override
    public void showLoadSuccess() {
        finish();
        Intent intent = new Intent(this, Read2Activity.class);
        intent.putExtra("shelf", bookDetail.getData());
        intent.putExtra("pbook",
                BookCache.getInstance().getPBook(bookTitle, bookId, lastChapterIndex, bookDetail.getData().getEncodetype()));
        intent.putExtra("bookDetailOutline", new BookDetailOutline(bookDetail.getData().getTitle(), bookDetail.getData().getAuthor(),
                bookDetail.getData().getCover()));
        startActivity(intent);
        reading = false;
    }

    /**
     * Clearing reading lets the read button be tapped again after a failed download.
     */
    @Override
    public void showCacheFailed() {
        ToastUtils.show("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
        reading = false;
    }

    @Override
    public void showChapterCached() {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Registers with NetworkStateMonitor; onDestroy removes this listener, so the two calls must
     * stay paired.
     */
    private void initData() {
        radioGroup.setOnCheckedChangeListener(this);
        bookId = this.getIntent().getStringExtra("bookId");
        author = this.getIntent().getStringExtra("author");
        imgUrl = this.getIntent().getStringExtra("img");
        requestPhonePermissions();
        NetworkStateMonitor.getInstance(this).addListener(this);
    }

    private void setupScrollListener() {
        // The title colour is fixed dark grey; scrolling only toggles its visibility.
        titleText.setTextColor(Color.argb(255, 51, 51, 51));
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so the range is measured once, after layout
                        // has given the views real heights.
                        frameLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        // Example: a 600px frame with a 150px header gives a scrollRange of 450.
                        scrollRange = (frameLayout.getHeight() - llHeaderContent.getHeight());
                        // Attaching the scroll callback only now keeps onScrollChanged from
                        // running before scrollRange is known.
                        svMainContent.setOnObservableScrollViewListener(BookActivity.this);

                    }
                });
    }

    /**
     * Splits the vertical offset t into three bands: at or above 0 the header is transparent;
     * below scrollRange its alpha grows linearly, e.g. t 225 with range 450 gives 127; from
     * scrollRange on it is opaque, the back icon turns grey and the title shows.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            llHeaderContent.setBackgroundColor(Color.argb(0, 255, 255, 255));
            titleText.setVisibility(View.GONE);
            backIcon.setImageResource(R.drawable.nav_icon_back_w);
        } else if (t > 0 && t < scrollRange) {
            backIcon.setImageResource(R.drawable.nav_icon_back_w);
            float scale = (float) t / scrollRange;
            float alpha = (255 * scale);
            titleText.setVisibility(View.GONE);
            llHeaderContent.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            backIcon.setImageResource(R.drawable.nav_back_icon_gray_normal);
            llHeaderContent.setBackgroundColor(Color.argb(255, 255, 255, 255));
            titleText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_icon)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_add)
    public void onClickAddShelf() {
        // bookDetail stays null until showBookDetail runs, and a ret other than 0 marks a failed
        // response; both cases get the same toast.
        if (bookDetail == null || bookDetail.getRet() != 0) {
            ToastUtils.show("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
            return;
        }

        if (addingToShelf == false) {
            addingToShelf = true;
            // Chapter 0 is saved first only when getLastCachedChapter returns -1.
            if (BookCache.getInstance().getLastCachedChapter(bookId) == -1){
                presenter.saveChapter(bookTitle, bookId, 0,
                        "\u7b2c1\u8282", bookDetail.getData().getChapter_count(), false);
            }
            // The entry starts at chapter 0; its ninth argument is 0 here but 1 in showMsg2 after
            // a purchase.
            ShelfBook book = new ShelfBook(bookId, imgUrl, bookTitle,
                    author, 0, bookDetail.getData().getChapter_count(),
                    bookDetail.getData().getTags(), 0, 0,bookDetail.getData().getEncodetype());

            BookCache.getInstance().saveToShelf(book);
            // Swaps the add icon for the already-added one, then posts ShelfEvent on the RxBus for
            // any subscriber.
            ivAddShelfAl.setVisibility(View.VISIBLE);
            ivAddShelf.setVisibility(View.GONE);

            RxBus.getDefault().post(new ShelfEvent());
        }
    }

    @OnClick(R.id.tv_read)
    public void onClickStartReading() {
        if (bookDetail == null || bookDetail.getRet() != 0) {
            ToastUtils.show("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
            return;
        }

        // An unpaid book never reaches the reader; only showMsg2 sets purchased after paying.
        if (!purchased) {
            showBuyPanel();
            return;
        }
        // Blocks a second tap while a chapter download is still pending.
        if (reading) return;
        reading = true;

        // An uncached chapter is saved by the presenter, which ends the flow in showLoadSuccess or
        // showCacheFailed; the number in its title is lastChapterIndex + 1, e.g. 5 for index 4.
        if (!BookCache.getInstance().isChapterCached(bookId, lastChapterIndex)) {
            presenter.saveChapter(bookTitle, bookId, lastChapterIndex,
                    "\u7b2c" + (lastChapterIndex + 1) + "\u8282", bookDetail.getData().getChapter_count(), true);
        } else {
            finish();
            Intent intent = new Intent(this, Read2Activity.class);
            intent.putExtra("pbook",
                    BookCache.getInstance().getPBook(bookTitle, bookId, lastChapterIndex,bookDetail.getData().getEncodetype()));
            intent.putExtra("shelf", bookDetail.getData());
            intent.putExtra("bookDetailOutline", new BookDetailOutline(bookDetail.getData().getTitle(), bookDetail.getData().getAuthor(),
                    bookDetail.getData().getCover()));
            startActivity(intent);
            reading = false;
        }
    }

    @Override
    public void showBookDetail(BookDetail result) {
        // Stored before the check, so the click handlers also see a failed response and refuse.
        bookDetail = result;
        if (bookDetail == null || bookDetail.getRet() != 0) {
            ToastUtils.show("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
            return;
        }

        // Resumes from the chapter BookCache last recorded for this id.
        lastChapterIndex = BookCache.getInstance().getLastChapterIndex(bookId);

        mLlStar.setVisibility(View.VISIBLE);
        // Three outcomes: bought in BookCache (read at once, shown as already shelved), priced
        // above 0 and unbought (read tap opens the buy panel), or free (read at once, add icon
        // offered); a price of 0 or less counts as free.
        if (BookCache.getInstance().isPurchased(bookId)) {
            purchased = true;
            tvRead.setVisibility(View.VISIBLE);
            tvRead.setText("\u7acb\u5373\u9605\u8bfb");
            ivAddShelfAl.setVisibility(View.VISIBLE);
            if (bookDetail.getData().getPrice() > 0) {
                tvType.setText("\u7c7b\u578b\uff1a\u4ed8\u8d39\u9605\u8bfb  \u00a5" + bookDetail.getData().getPrice() + "\u5143");
                tvStatus.setText("(\u5df2\u8d2d\u4e70)");
            } else {
                tvType.setText("\u7c7b\u578b\uff1a\u5168\u672c\u514d\u8d39");
            }
        } else {
            if (bookDetail.getData().getPrice() > 0) {
                tvType.setText("\u7c7b\u578b\uff1a\u4ed8\u8d39\u9605\u8bfb");
                tvRead.setVisibility(View.VISIBLE);
                tvRead.setText("\u4ed8\u8d39\u9605\u8bfb");
                tvStatus.setText("\u00a5" + bookDetail.getData().getPrice() + "\u5143");
                tvPriceYuan.setText(bookDetail.getData().getPrice() + "\u5143");
                purchased = false;
            } else {
                tvRead.setVisibility(View.VISIBLE);
                tvRead.setText("\u7acb\u5373\u9605\u8bfb");
                tvType.setText("\u7c7b\u578b\uff1a\u5168\u672c\u514d\u8d39");
                ivAddShelf.setVisibility(View.VISIBLE);
                purchased = true;
            }
        }

        // The same cover URL loads into the cover view and into the background image, with one
        // placeholder for loading and errors.
        Glide.with(this).load(result.getData().getCover()).placeholder(R.drawable.jiazaitupian_bg)
                .error(R.drawable.jiazaitupian_bg).into(rivBookImg);
        Glide.with(this).load(result.getData().getCover()).placeholder(R.drawable.jiazaitupian_bg)
                .error(R.drawable.jiazaitupian_bg).into(ivBackGround);
        bookTitle = result.getData().getTitle();
        tvTopic.setText(result.getData().getTags());
        // Logs an analytics event through TCAgent with the book title as its label.
        TCAgent.onEvent(context, "\u6253\u5f00\u4e66\u672c\u8be6\u60c5", bookTitle);
        tvBookName.setText(result.getData().getTitle());
        titleText.setText(result.getData().getTitle());
        tvBookAuthor.setText("\u4f5c\u8005\uff1a" + result.getData().getAuthor());
        String rating = result.getData().getRating();
        // Only the exact strings "4.5" and "4" change the star image; any other rating keeps the
        // layout's default.
        if (rating.equals("4.5")) {
            ivStar.setImageResource(R.drawable.star_half_empty);
        } else if (rating.equals("4")) {
            ivStar.setImageResource(R.drawable.star_hollow);
        }
        tvBookIntro.setText(result.getData().getIntro());
        tvAuthorIntro.setText(result.getData().getAuthor_intro());

        // Posted so the scroll runs after the new texts are laid out; scrolling at once could
        // leave an offset from before the content changed.
        svMainContent.post(new Runnable() {
            @Override
            public void run() {
                svMainContent.fullScroll(ScrollView.FOCUS_UP);// scroll back to the top
            }
        });

    }

    @Override
    public void showBookChapters(BookChapters result) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two radio buttons show one intro and hide the other; any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_book_intro:
                tvAuthorIntro.setVisibility(View.GONE);
                tvBookIntro.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_author_intro:
                tvAuthorIntro.setVisibility(View.VISIBLE);
                tvBookIntro.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStateMonitor.getInstance(this).removeListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array or any denied entry shows the failure toast and stops; the success
        // toast appears only when every entry is granted.
        switch (requestCode) {
            case 1002:
                if (grantResults.length == 0) {
                    ToastUtils.show("\u65e0\u6cd5\u83b7\u53d6\u652f\u4ed8\u5b9d SDK \u6240\u9700\u7684\u6743\u9650, \u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u5f00\u542f");
                } else {
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            ToastUtils.show("\u65e0\u6cd5\u83b7\u53d6\u652f\u4ed8\u5b9d SDK \u6240\u9700\u7684\u6743\u9650, \u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u5f00\u542f");
                            return;
                        }
                    }
                    ToastUtils.show("\u652f\u4ed8\u5b9d SDK \u6240\u9700\u7684\u6743\u9650\u5df2\u7ecf\u6b63\u5e38\u83b7\u53d6");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the buy panel and backdrop without paying.
     */
    public void payGone(View view) {
        viewBg.setVisibility(View.GONE);
        llBuy.setVisibility(View.GONE);
    }

    /**
     * payType is set before the order request because showOrderInfo reads it when the order
     * arrives.
     */
    public void wechatPay(View view) {
        payType = payTypeWechat;
        presenter.payWithWechat(bookId, bookDetail.getData().getPrice());
        viewBg.setVisibility(View.GONE);
        llBuy.setVisibility(View.GONE);

    }

    /**
     * Same flow as wechatPay with the Alipay code and presenter call.
     */
    public void aliPay(View view) {
        payType = payTypeAlipay;
        presenter.payWithAlipay(bookId, bookDetail.getData().getPrice());
        viewBg.setVisibility(View.GONE);
        llBuy.setVisibility(View.GONE);

    }

    @Override
    public void showOrderInfo(OrderInfoBean result) {
        // PayUtils is given this activity before each payment, then paid with the order from the
        // presenter and the channel stored by the tapped button.
        PayUtils.init(this);
        PayUtils.pay(payType, result.getOrder());
    }

    @Override
    public void onPayFailed() {
        ToastUtils.show("\u652f\u4ed8\u5931\u8d25");
    }

    @Override
    public void onPayCancelled() {
        ToastUtils.show("\u652f\u4ed8\u53d6\u6d88");
    }

    @Override
    public void showPayCharge(PayChargeBean result) {
    }

    /**
     * Unlike onClickAddShelf, chapter 0 is saved without checking the cache and the shelf entry's
     * ninth argument is 1; setting purchased lets the next read tap open the reader.
     */
    @Override
    public void showMsg2(String msg) {
        ToastUtils.show("\u652f\u4ed8\u6210\u529f");
        // payment succeeded: cache the first chapter and put the book on the shelf as purchased
        presenter.saveChapter(bookTitle, bookId, 0,
                "\u7b2c1\u8282", bookDetail.getData().getChapter_count(), false);

        ShelfBook book = new ShelfBook(bookId, imgUrl, bookTitle,
                author, 0, bookDetail.getData().getChapter_count(),
                bookDetail.getData().getTags(), 0, 1,bookDetail.getData().getEncodetype());
        BookCache.getInstance().saveToShelf(book);

        RxBus.getDefault().post(new ShelfEvent());

        tvType.setText("\u7c7b\u578b\uff1a\u4ed8\u8d39\u9605\u8bfb  \u00a5" + bookDetail.getData().getPrice() + "\u5143");
        tvStatus.setText("(\u5df2\u8d2d\u4e70)");
        tvRead.setText("\u7acb\u5373\u9605\u8bfb");
        purchased = true;
        ivAddShelfAl.setVisibility(View.VISIBLE);
    }
}
