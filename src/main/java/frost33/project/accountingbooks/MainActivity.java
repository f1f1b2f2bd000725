/*
 * Builds the whole money book screen in code and keeps it in step with a SQLite store of records
 * and categories. onCreate reads the saved settings, opens the database, stacks the layers (top
 * bar, four pages, number board, sliding panels, lock screen) and posts the first data refresh for
 * after layout. Data flows from the record and category tables into periodRecords, and the totals,
 * pies, rankings, curve and record table all read that list, so refreshDisplayedData has to run
 * before them, as refreshAll does. The number board, the panels and the code entries share their
 * state through public fields with the listener classes, which call back into methods such as
 * pressKey, handleCommand, passwordKey and saveCategory.
 */
package frost33.project.accountingbooks;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.frost33.moneybook.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.IntConsumer;

import accounting.ui.*;
import ads.AdBanner;
import billing.BillingClient;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The money book's one screen: a bar of four top picks over four pages (statistics, records,
 * curve, settings), the number board for a record, and panels that slide in over them. Everything
 * is built in code; the listeners of accounting.ui read and write the fields below.
 */
public class MainActivity extends AppCompatActivity {
    // ---------------------------------------------------------------- database
    public static SQLiteDatabase database;
    /** The record table, named by the user row. */
    public static String tableName;
    /** The category table, named by the user row. */
    public static String typeTableName;
    /**
     * Opens the database in openDatabase and also runs the CREATE TABLE statements there.
     */
    public TableDbHelper dbHelper;
    /**
     * The _id of the single user row read in openDatabase; passwordKey writes a new code into this
     * row by that id.
     */
    public int userId;
    /**
     * The code as digit text from the user row, e.g. "0427" for the digits 0, 4, 2, 7. buildLock
     * shows the lock screen only when it is neither null nor empty, and lockKey compares the
     * entered digits with it.
     */
    public String password;

    // ---------------------------------------------------------------- screen
    public FrameLayout rootLayout;
    /**
     * Holds the four pages. buildScreen pushes it below the top bar with a top margin, and
     * updateAdLayout keeps it above the ad with a bottom margin.
     */
    public FrameLayout mainLayout;
    public FrameLayout topBar;
    public LinearLayout topPickContainer;
    /**
     * Pixel sizes of the display, read once in onCreate; almost every size on the screen is a
     * fraction of them, so they must be set before buildScreen runs.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Base text size, 4.5% of the shorter screen side, e.g. 1080 x 1920 gives 48.6 px. addText
     * uses 80% of it, and rows and buttons take multiples of it as heights.
     */
    public float textSizePx;
    public SharedPreferences preferences;
    /**
     * Indexed as selectTopPick counts: 0 statistics, 1 records, 2 curve, 3 settings, in the order
     * buildScreen adds them.
     */
    public final ArrayList<View> pages = new ArrayList<>();

    // top picks, filled by TopPickLayoutRunnable
    public ImageView circlePickImage, tablePickImage, curvePickImage, settingPickImage;
    /**
     * Three lists kept parallel by pick index: the normal layout of each pick, its image, and
     * whether it is the selected one. selectTopPick calls set(i) on topPickSelected, so that list
     * must already hold one entry per image.
     */
    public final ArrayList<LinearLayout.LayoutParams> topPickParams = new ArrayList<>();
    public final ArrayList<ImageView> topPickImages = new ArrayList<>();
    public final ArrayList<Boolean> topPickSelected = new ArrayList<>();
    public double initialPickSize, normalPickSize, enlargedPickSize;

    // ---------------------------------------------------------------- statistics
    /** 1 = this day, 2 = this month, 3 = this year (all saved); 4 = a custom range (not saved). */
    public int dataDisplay;
    /**
     * Inclusive bounds of the shown period as yyyy-MM-dd text. Because that form sorts in date
     * order, refreshDisplayedData can compare it with BETWEEN as plain text.
     */
    public String startDate, endDate;
    public TextView dateRangeText, balanceText;
    public FrameLayout incomeFrame, expenseFrame;
    public LinearLayout incomeDecorLayout, expenseDecorLayout, incomeListLayout, expenseListLayout;
    public OutlinedAutoSizeTextView incomeBudgetText;
    /**
     * Period totals set by refreshTotals. baseMoney comes from the "base_money" preference, and
     * recountBudget adds it to the budget.
     */
    public BigDecimal incomeTotal = BigDecimal.ZERO, expenseTotal = BigDecimal.ZERO;
    public BigDecimal baseMoney = BigDecimal.ZERO;
    /** Records of the period: id, date, category id, money, remark, side, category name, colour. */
    public final ArrayList<String[]> periodRecords = new ArrayList<>();
    public ImageView curveImage;

    // ---------------------------------------------------------------- records page
    public AccountTableView table;
    /**
     * Controls of the delete mode on the records page; updateCheckBoxes switches them between
     * normal and delete mode.
     */
    public ImageView deleteIcon;
    public TextView deleteStatusText, selectedCountView, deleteButton;
    public LinearLayout panel, checkBoxLayout;
    public View spinnerBackground;
    /**
     * When true, the records page shows the delete controls in place of the add row.
     */
    public boolean deleteMode;
    /**
     * Ids of the records marked for deletion. It is handed to the table on each refreshRecordList,
     * and its size is shown in selectedCountView.
     */
    public final ArrayList<Integer> markedRecordIds = new ArrayList<>();

    // ---------------------------------------------------------------- number board
    public FrameLayout numberBoard;
    /**
     * moneyInput shows the value of the keypad formula and formulaText shows the formula itself;
     * moneyWarning appears when "=" or enter finds no value.
     */
    public TextView moneyInput, formulaText, moneyWarning, dateTimeView, showKeyboardButton;
    public LinearLayout keyboardPanel;
    public LineEditText remarkInput;
    public TextView addRecordButton, updateRecordButton, deleteRecordButton;
    /** The keypad's formula, shown by updateFormula; moneyInput shows its value. */
    public String formula = "";
    public String moneyText = "", remarkText = "";
    /** yyyy-MM-dd HH:mm:ss of the record on the board. */
    public String dateTimeValue;
    /**
     * Set by setPickMode, which also puts the soft keyboard away.
     */
    public int pickMode;
    /**
     * Category id of the record on the board. It is set by a chip tap, by pickFirstCategory and by
     * switchPage, and markCategory shows the chip whose tag equals it at full strength.
     */
    public int typesettingId;
    /** 0 = expense, 1 = income. */
    public int recordType, displayFrame;
    /**
     * The record that switchPage("edit") loads; setNumberBoard("open") sets it back to 0.
     */
    public int selectedRecordId;
    /** True while the board adds a new record, false while it edits one. */
    public boolean addedRecord;
    public ImageView firstPickImage, secondPickImage;
    public PopImageView firstArrow, secondArrow, firstCheckFrame, secondCheckFrame;
    public TextView firstSymbolFrame, secondSymbolFrame, firstCurrencyFrame, secondCurrencyFrame;
    public View firstLine, secondLine;
    public LinearLayout firstItemList, secondItemList;
    /**
     * Covers the category lists with a "no category" sign when the board's side has no categories.
     */
    public FrameLayout modFrame;
    /** Number of expense and income categories. */
    public int firstAmount, secondAmount;

    // ---------------------------------------------------------------- panels
    public FrameLayout panelLayout;
    public View panelBackground;
    /**
     * openPanel sets panelOpen. openPanel and closePanel both refuse to act while panelAnimating
     * is true, and openPanel also refuses while a panel is already open.
     */
    public boolean panelOpen, panelAnimating;
    /**
     * Panel size: 90% of the screen width and 80% of its height; addPanel centres each panel with
     * equal margins.
     */
    public int panelWidth, panelHeight;
    public TextView closeHint;
    public FrameLayout customTagPanel, baseMoneyPanel;
    public FrameLayout languagePanel, passwordPanel;
    public LineEditText baseMoneyInput;

    // category panel
    public LineEditText inputField;
    /**
     * Kept as opposites by setInputMode: mode 0 means hidden, any other mode means shown.
     */
    public boolean keyboardHidden = true, keyboardShown;
    /**
     * Colour channels of the category form, 0 to 255 to match the sliders' maximum. saveCategory
     * formats them into the colour column.
     */
    public int redValue, greenValue, blueValue;
    /**
     * Side of the category in the form, 0 expense or 1 income. saveCategory writes it to the type
     * column, and toggleOption sets it.
     */
    public int categorySide;
    /**
     * 0 while the form makes a new category. saveCategory updates the row with this id when it is
     * above 0 and inserts a new row otherwise.
     */
    public int editingCategoryId;
    /**
     * The chosen photo's content URI as text, or null for none; it is saved into the photo column.
     */
    public String photoUri;
    public ImageView photoIcon, photoTarget;
    public TextView nameWarning, colorPreview;
    /** The category sides: first = expense, second = income. */
    public View firstToggleButton, secondToggleButton;
    /** The list tab shows the category list (page 0), the new tab the form for a new category (page 1). */
    public TextView categoryListTab, newCategoryTab;
    /**
     * Starts at 1, the new-category form. Selecting the list tab sets it to 0 and shows pageList.
     */
    public int currentPage = 1;
    /**
     * The panel's list of every category, rebuilt by updateCategoryLists; it stays hidden until
     * the list tab is selected.
     */
    public LinearLayout pageList;
    public final ArrayList<View> pageItems = new ArrayList<>();

    // language
    public int languagePickNumber;
    public final ArrayList<ImageView> languageChecks = new ArrayList<>();

    // password: the code as set (first) and as confirmed (second); 99 marks an empty slot
    public int firstValueA = 99, firstValueB = 99, firstValueC = 99, firstValueD = 99;
    public int secondValueA = 99, secondValueB = 99, secondValueC = 99, secondValueD = 99;
    /**
     * secondEquationMode turns true once the first four digits are in, so that later digits fill
     * the confirm slots. secondEquationLocked makes passwordKey ignore digits while the two codes
     * are compared.
     */
    public boolean secondEquationMode, secondEquationLocked;
    public TextView valueTextA, valueTextB, valueTextC, valueTextD, passwordHint;
    // the code asked for at start
    public FrameLayout lockLayout;
    /**
     * Digits typed on the lock screen; 99 is an empty slot, as in the password panel.
     */
    public int firstValue = 99, secondValue = 99, thirdValue = 99, fourthValue = 99;
    public TextView firstValueText, secondValueText, thirdValueText, fourthValueText, lockHint;

    // ads and billing
    public BillingClient billingClient;
    public View adView;
    /**
     * showAds starts as the opposite of the saved remove_ads flag.
     */
    public boolean showAds, removeAds;
    public final String removeAdsProductId = "remove_ads";
    /**
     * Height of the ad strip, 7% of the screen height; updateAdLayout leaves this much room under
     * the pages while ads show.
     */
    public int adHeight;

    // ---------------------------------------------------------------- tabs, pickers, options and corner buttons
    /** Tabs of the statistics page: first = expense, second = income. */
    public TextView firstTab, secondTab;
    /** Pickers of the period: day, month, year, custom range. */
    public View dayPicker, monthPicker, yearPicker, rangePicker;
    public TextView categoriesOption, baseMoneyOption, languageOption, passwordOption, adsOption;
    /** The corner buttons of the number board: left = the keypad's hide key, right = close. */
    public View bottomLeftButton, bottomRightButton;
    /** The selection that applies: the chosen language check. */
    public View currentSelection;

    /** Labels whose text size the TextSizeTo tasks copy; the ranking rows take the expense tab's size. */
    public TextView textViewC, textViewD, textViewE, textViewF, textViewG;
    /**
     * Text size for the ranking rows, read by drawRanking.
     */
    public float rankingTextSize, textSizeC, textSizeD, textSizeE, textSizeF, textSizeG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All settings live in the private preferences file "money_book".
        preferences = getSharedPreferences("money_book", MODE_PRIVATE);
        // With no saved mode, the period defaults to 2, this month.
        dataDisplay = preferences.getInt("data_display", 2);
        languagePickNumber = preferences.getInt("Language_pick_number", 0);
        removeAds = preferences.getBoolean("remove_ads", false);
        showAds = !removeAds;
        // The base money is stored as plain decimal text, so BigDecimal parses it back exactly;
        // the default is "0".
        baseMoney = new BigDecimal(preferences.getString("base_money", "0"));
        // The locale is applied before anything is built, so every getString call during the build
        // returns text in the chosen language.
        applyLanguage(languagePickNumber);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        textSizePx = Math.min(screenWidth, screenHeight) * 0.045f;
        // The database must be open before buildScreen: buildLock reads password, and the posted
        // refresh reads tableName and typeTableName.
        openDatabase();
        buildScreen();
        // The tree is fully built before it is attached, so the views queued with post run once
        // the first layout has measured them.
        setContentView(rootLayout);
        // Both runnables measure laid-out views, so they run after the first layout pass.
        mainLayout.post(new BuildLayoutsRunnable(this, incomeFrame, expenseFrame));
        topBar.post(new TopPickLayoutRunnable(this, topBar, topPickContainer));
        // Posted on mainLayout after the statistics page's tasks and BuildLayoutsRunnable, so it
        // runs after them in the same queue. refreshDateRange sets the period that refreshAll
        // reads.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshDateRange();
                refreshAll();
            }
        });
        // Asks for the purchase history at start; PurchaseHistoryListener gets the result.
        billingClient = new BillingClient();
        billingClient.queryPurchaseHistory(new PurchaseHistoryListener(this));
    }

    /** Opens my_books; on first start writes the user row and creates the tables it names. */
    public void openDatabase() {
        dbHelper = new TableDbHelper(this, "user_table");
        database = dbHelper.getWritableDatabase();
        // TableDbHelper.tableName is the user table. Only its first row is read, so the app keeps
        // a single user.
        Cursor cursor = database.rawQuery("SELECT _id, user_table_name, type_table_name, password FROM " + TableDbHelper.tableName, null);
        // No user row means a first start: a default row is written, naming "record_table" and
        // "type_table" as the data tables.
        if (!cursor.moveToFirst()) {
            ContentValues user = new ContentValues();
            user.put("user_table_name", "record_table");
            user.put("type_table_name", "type_table");
            user.put("user_name", "user");
            user.put("user_name_set", "0");
            user.put("color_number", "0");
            user.put("first_boolean", "true");
            database.insert(TableDbHelper.tableName, null, user);
            // The row is read again so that _id comes from the database's autoincrement value.
            cursor.close();
            cursor = database.rawQuery("SELECT _id, user_table_name, type_table_name, password FROM " + TableDbHelper.tableName, null);
            cursor.moveToFirst();
        }
        userId = cursor.getInt(0);
        tableName = cursor.getString(1);
        typeTableName = cursor.getString(2);
        password = cursor.getString(3);
        cursor.close();
        // Runs on every start; IF NOT EXISTS leaves existing tables and their data alone. The data
        // column holds "yyyy-MM-dd HH:mm:ss" text, and money is kept as text so BigDecimal parses
        // it exactly.
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,data text not null,typesetting_id integer not null,money text not null,remark text)");
        dbHelper.execSql("CREATE TABLE IF NOT EXISTS " + typeTableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,name text not null,type integer not null,color text not null,photo text)");
    }

    // ================================================================ building the screen

    public void buildScreen() {
        // Children of rootLayout draw in the order they are added: top bar, pages, ad, number
        // board, panel backdrop, panels and last the lock, so the lock covers everything.
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(0xFFFAFAFA);
        // The top bar takes 10% of the screen height, and mainLayout starts right under it.
        int barHeight = (int) (screenHeight * 0.1);
        adHeight = (int) (screenHeight * 0.07);
        topBar = new FrameLayout(this);
        topBar.setBackgroundColor(0xFFECEFF1);
        rootLayout.addView(topBar, new FrameLayout.LayoutParams(MATCH_PARENT, barHeight));
        // the bar's frame: only its bottom edge shows
        CappedRoundRectView barFrame = new CappedRoundRectView(this, 0f, 0.04f);
        barFrame.roundLeft = barFrame.roundRight = true;
        barFrame.set_Color_in("#ECEFF1");
        barFrame.set_Color_out("#90A4AE");
        topBar.addView(barFrame, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        topPickContainer = new LinearLayout(this);
        topBar.addView(topPickContainer, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        mainLayout = new FrameLayout(this);
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        mainParams.topMargin = barHeight;
        rootLayout.addView(mainLayout, mainParams);
        // The add order fixes the page indices that selectTopPick and selectTab use.
        pages.add(buildStatisticsPage());
        pages.add(buildRecordsPage());
        pages.add(buildCurvePage());
        pages.add(buildSettingsPage());
        for (int i = 0; i < pages.size(); i++) {
            mainLayout.addView(pages.get(i), new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        // topPickImages is still empty here, since this class adds nothing to it, so only the page
        // visibility changes. Page 0 shows and the hide runnables handle the other three.
        selectTopPick(0);
        // The banner is always created but is added to the tree only while ads show.
        adView = new AdBanner(this);
        if (showAds) {
            rootLayout.addView(adView, new FrameLayout.LayoutParams(MATCH_PARENT, adHeight, Gravity.BOTTOM));
        }
        // Must come after buildSettingsPage, because it writes adsOption's text; it also needs
        // mainLayout's layout params, which addView set above.
        updateAdLayout();
        // These layers are added after the pages and the ad so that they draw over them.
        buildNumberBoard();
        buildPanels();
        buildLock();
    }

    /** A clickable text of the screen, added to parent with weight 1 when parent is a row. */
    public TextView addText(ViewGroup parent, CharSequence text, View.OnClickListener listener) {
        // Text is 80% of the base size. Only texts with a listener get the grey background, so
        // plain labels stay flat.
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx * 0.8f);
        view.setTextColor(0xFF212121);
        view.setGravity(Gravity.CENTER);
        view.setPadding(4, 4, 4, 4);
        if (listener != null) {
            view.setOnClickListener(listener);
            view.setBackgroundColor(0xFFCFD8DC);
        }
        // In a row, each text takes an equal share of the width (width 0, weight 1); in a column,
        // it takes the full width and its own height.
        if (parent instanceof LinearLayout) {
            boolean row = ((LinearLayout) parent).getOrientation() == LinearLayout.HORIZONTAL;
            LinearLayout.LayoutParams params = row ? new LinearLayout.LayoutParams(0, MATCH_PARENT, 1) : new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            params.setMargins(2, 2, 2, 2);
            parent.addView(view, params);
        } else {
            // Any other parent gets full width; a FrameLayout parent also gets full height, and
            // other parents get the content height.
            parent.addView(view, new ViewGroup.LayoutParams(MATCH_PARENT, parent instanceof FrameLayout ? MATCH_PARENT : WRAP_CONTENT));
        }
        return view;
    }

    /** An outlined label of the screen, in the row's next cell. */
    public OutlinedAutoSizeTextView addLabel(LinearLayout row, View.OnClickListener listener) {
        OutlinedAutoSizeTextView label = new OutlinedAutoSizeTextView(this);
        // Outline text in the circle_date colours, with an outline width of 2.
        TextStyler.applyTextStyle(getApplicationContext(), R.color.circle_date_txv_in, label, this, R.color.circle_date_txv_out, 2);
        TextViewHelper.configureAndGetContext(label, "", Gravity.CENTER, View.VISIBLE, this);
        label.setOnClickListener(listener);
        row.addView(label, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        return label;
    }

    public LinearLayout addRow(ViewGroup parent, float weight) {
        // The row's height comes from weight. Callers that pass weight 0 set an explicit pixel
        // height on the returned row.
        LinearLayout row = LinearLayoutFactory.createLinearLayout(this, LinearLayout.HORIZONTAL);
        parent.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, 0, weight));
        return row;
    }

    public View buildStatisticsPage() {
        FrameLayout page = new FrameLayout(this);
        // Income starts hidden and expense visible, which matches the selectTab(firstTab) call at
        // the end of this method.
        incomeFrame = FrameLayoutFactory.createFrameLayout(this, View.GONE);
        expenseFrame = FrameLayoutFactory.createFrameLayout(this, View.VISIBLE);
        page.addView(incomeFrame, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        page.addView(expenseFrame, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // BuildLayoutsRunnable leaves the top 15% of the page to this header.
        LinearLayout header = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        // The header takes 13% of the screen height: a row of mode pickers over a row of sums.
        page.addView(header, new FrameLayout.LayoutParams(MATCH_PARENT, (int) (screenHeight * 0.13)));
        // Day, month, year and range pickers, then the budget panel and a "+" cell, each an equal
        // cell.
        LinearLayout modes = addRow(header, 1);
        dayPicker = addText(modes, getString(R.string.mode_day), new DisplayModeOneListener(this));
        monthPicker = addText(modes, getString(R.string.mode_month), new DisplayModeTwoListener(this));
        yearPicker = addText(modes, getString(R.string.mode_year), new DisplayModeThreeListener(this));
        rangePicker = addText(modes, getString(R.string.mode_range), new DateRangePickerListener(this));
        addText(modes, getString(R.string.budget), new OpenBaseMoneyPanelClickListener(this));
        addText(modes, "+", new OpenClickListener(this));
        FrameLayout sumsFrame = new FrameLayout(this);
        header.addView(sumsFrame, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        LinearLayout sums = LinearLayoutFactory.createLinearLayout(this, LinearLayout.HORIZONTAL);
        sumsFrame.addView(sums, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // Shown at 45% of the base size because refreshDateRange fills it with three lines: start,
        // "~", end.
        dateRangeText = addText(sums, "", new OpenFourthPickerListener(this));
        dateRangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx * 0.45f);
        OutlinedAutoSizeTextView expenseLabel = addLabel(sums, new SelectExpenseTabListener(this));
        OutlinedAutoSizeTextView incomeLabel = addLabel(sums, new SelectIncomeTabListener(this));
        OutlinedAutoSizeTextView balanceLabel = addLabel(sums, new TabTwoClickListener(this));
        // The expense and income labels double as the statistics tabs; refreshTotals writes each
        // side's name and total into them.
        firstTab = expenseLabel;
        secondTab = incomeLabel;
        balanceText = balanceLabel;
        // one hidden sample of a cell finds the text size; the three labels take it, then it goes
        OutlinedAutoSizeTextView sample = new OutlinedAutoSizeTextView(this);
        TextViewHelper.configureAndGetContext(sample, getString(R.string.tab_expense) + "\n00000000", Gravity.CENTER, View.INVISIBLE, this);
        sample.setMaxLines(2);
        LetterSpacingStyler.applyLetterSpacing(sample, 2, 3, 0.05f);
        // The hidden sample is a quarter of the width and 6.5% of the height, holding a two-line
        // text as long as a label with an eight-digit total.
        sumsFrame.addView(sample, new FrameLayout.LayoutParams(screenWidth / 4, (int) (screenHeight * 0.065)));
        // These tasks run after the first layout, in post order, so the sample has been measured
        // before its size is passed on and it is removed.
        mainLayout.post(new SwapViewsRunnable(this, expenseLabel, sample, incomeLabel, sumsFrame));
        mainLayout.post(new RemoveViewTask(this, balanceLabel, sample, sumsFrame));
        mainLayout.post(new RankingTextSizeTask(this));
        // Selects the expense tab once at build time; since the tab is not the income tab, no
        // animation runs.
        selectTab(this, firstTab);
        return page;
    }

    public View buildRecordsPage() {
        FrameLayout frame = new FrameLayout(this);
        LinearLayout page = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        frame.addView(page, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The bar gets weight 1 and the scroll below gets 9, so the bar takes about a tenth of the
        // page.
        LinearLayout bar = addRow(page, 1);
        deleteIcon = ImageResourceViewFactory.createImageView(this, R.drawable.pick_display_frame_0);
        deleteIcon.setOnClickListener(new DataDeleteToggleListener(this));
        // Bar widths: icon 0.5, status text 1 and controls 2.5 of a total weight of 4.
        bar.addView(deleteIcon, new LinearLayout.LayoutParams(0, MATCH_PARENT, 0.5f));
        deleteStatusText = addText(bar, getString(R.string.DataDelete_status_off), new DeleteIconActionListener(this));
        FrameLayout controls = new FrameLayout(this);
        bar.addView(controls, new LinearLayout.LayoutParams(0, MATCH_PARENT, 2.5f));
        // panel holds the normal controls. The red backdrop and checkBoxLayout sit on top of it in
        // the same frame, and updateCheckBoxes shows one set or the other.
        panel = LinearLayoutFactory.createLinearLayout(this, LinearLayout.HORIZONTAL);
        controls.addView(panel, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        addText(panel, getString(R.string.add), new OpenButtonListener(this));
        spinnerBackground = new View(this);
        spinnerBackground.setBackgroundColor(0xFFFFCDD2);
        spinnerBackground.setVisibility(View.GONE);
        controls.addView(spinnerBackground, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        checkBoxLayout = LinearLayoutFactory.createLinearLayout(this, LinearLayout.HORIZONTAL);
        checkBoxLayout.setVisibility(View.GONE);
        controls.addView(checkBoxLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        FrameLayout count = new FrameLayout(this);
        checkBoxLayout.addView(count, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        // The badge draws under the count text, which addText stretches over the whole frame.
        RoundedBadgeView badge = new RoundedBadgeView(this, 0.5f, 0.05f);
        badge.set_Color_in("#FFFFFF");
        badge.set_Color_out("#C62828");
        count.addView(badge, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        selectedCountView = addText(count, "0", null);
        deleteButton = addText(checkBoxLayout, getString(R.string.delete), new DeleteSelectedRecordsListener(this));
        deleteButton.setVisibility(View.GONE);
        addText(checkBoxLayout, getString(R.string.cancel), new ToggleDeleteModeListener(this));
        ScrollView scroll = new ScrollView(this);
        page.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 9));
        LinearLayout holder = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        scroll.addView(holder);
        // Table text is 70% of the base size; ItemTapListener gets its taps.
        table = new AccountTableView(this, screenWidth, screenHeight, textSizePx * 0.7f);
        table.setAnimationListener(new ItemTapListener(this));
        // The table is a full screen tall inside the scroll, so the part below the bar can scroll.
        holder.addView(table, new LinearLayout.LayoutParams(MATCH_PARENT, screenHeight));
        return frame;
    }

    public View buildCurvePage() {
        FrameLayout page = new FrameLayout(this);
        curveImage = new ImageView(this);
        // The curve image fills the page. The returned params, of full width and two text sizes
        // high, place the title below.
        FrameLayout.LayoutParams titleParams = ViewLayoutUtil.addViewWithParams(page, curveImage, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT), MATCH_PARENT, (int) (textSizePx * 2));
        OutlinedAutoSizeTextView title = new OutlinedAutoSizeTextView(this);
        LabelConfigurer.configureLabel(this, R.string.balance, title, Gravity.CENTER, R.color.circle_date_txv_in, R.color.circle_date_txv_out, 1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        ViewLayoutUtil.addLabelWithParams(page, title, titleParams, MATCH_PARENT, MATCH_PARENT);
        return page;
    }

    public View buildSettingsPage() {
        ScrollView scroll = new ScrollView(this);
        LinearLayout page = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        // The settings are a scrolling column, one full-width option per row.
        scroll.addView(page, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        categoriesOption = addText(page, getString(R.string.categories), new OpenCustomTagPanelClickListener(this));
        baseMoneyOption = addText(page, getString(R.string.base_money), new ShowBaseMoneyPanelListener(this));
        languageOption = addText(page, getString(R.string.language), new ShowLanguagePanelListener(this));
        passwordOption = addText(page, getString(R.string.password), new ShowPasswordPanelListener(this));
        // Starts empty; updateAdLayout writes whether ads are shown or removed.
        adsOption = addText(page, "", null);
        // Every option is at least 2.5 base text sizes tall.
        for (int i = 0; i < page.getChildCount(); i++) {
            page.getChildAt(i).setMinimumHeight((int) (textSizePx * 2.5));
        }
        return scroll;
    }

    public void buildNumberBoard() {
        // The board starts hidden. Its no-op click listener takes taps, so they never reach the
        // pages beneath it.
        numberBoard = FrameLayoutFactory.createFrameLayout(this, View.GONE);
        numberBoard.setBackgroundColor(0xFFFFFFFF);
        numberBoard.setOnClickListener(new NoOpClickListener(this));
        rootLayout.addView(numberBoard, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout board = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        numberBoard.addView(board, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // the side row: expense and income
        LinearLayout sides = addRow(board, 1);
        firstPickImage = ImageResourceViewFactory.createImageView(this, R.drawable.pick_display_frame_1);
        secondPickImage = ImageResourceViewFactory.createImageView(this, R.drawable.pick_display_frame_0);
        firstCheckFrame = new PopImageView(this);
        secondCheckFrame = new PopImageView(this);
        firstArrow = new PopImageView(this);
        secondArrow = new PopImageView(this);
        final FirstFrameClickListener firstSide = new FirstFrameClickListener(this);
        final SecondFrameClickListener secondSide = new SecondFrameClickListener(this);
        // The side image runs the side listener and then takes that side's first category, so
        // switching sides always leaves a category of that side chosen when it has one.
        addSide(sides, firstPickImage, firstCheckFrame, firstArrow, R.string.tab_expense, new SelectFirstItemListener(this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstSide.onClick(v);
                pickFirstCategory(firstItemList);
            }
        });
        addSide(sides, secondPickImage, secondCheckFrame, secondArrow, R.string.tab_income, new SelectSecondItemListener(this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondSide.onClick(v);
                pickFirstCategory(secondItemList);
            }
        });
        // the amount: sign, currency, value, and the side's line under it
        LinearLayout amount = addRow(board, 1);
        // Both sides' sign and currency cells are built; expense ones are red (U+2212 minus) and
        // income ones are green (plus).
        firstSymbolFrame = addText(amount, "\u2212", null);
        secondSymbolFrame = addText(amount, "+", null);
        firstCurrencyFrame = addText(amount, "$", null);
        secondCurrencyFrame = addText(amount, "$", null);
        firstSymbolFrame.setTextColor(0xFFC62828);
        firstCurrencyFrame.setTextColor(0xFFC62828);
        secondSymbolFrame.setTextColor(0xFF2E7D32);
        secondCurrencyFrame.setTextColor(0xFF2E7D32);
        // moneyInput only shows the evaluated formula. Its weight of 5 against 1 for each of the
        // four sign and currency cells gives it 5/9 of the row.
        moneyInput = addText(amount, "", new SelectThirdItemListener(this));
        moneyInput.setBackground(null);
        ((LinearLayout.LayoutParams) moneyInput.getLayoutParams()).weight = 5;
        moneyInput.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        moneyInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx * 1.3f);
        firstLine = new View(this);
        firstLine.setBackgroundColor(0xFFC62828);
        secondLine = new View(this);
        secondLine.setBackgroundColor(0xFF2E7D32);
        // A 4 px line under the amount for each side, red for expense and green for income.
        board.addView(firstLine, new LinearLayout.LayoutParams(MATCH_PARENT, 4));
        board.addView(secondLine, new LinearLayout.LayoutParams(MATCH_PARENT, 4));
        formulaText = addText(board, "", null);
        formulaText.setGravity(Gravity.END);
        moneyWarning = addText(board, getString(R.string.money_warning), null);
        moneyWarning.setTextColor(0xFFC62828);
        moneyWarning.setVisibility(View.GONE);
        // the categories of either side, and the sign when a side has none
        FrameLayout items = new FrameLayout(this);
        board.addView(items, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        firstItemList = addItemList(items);
        secondItemList = addItemList(items);
        modFrame = new FrameLayout(this);
        modFrame.setBackgroundColor(0xFFFFF3E0);
        items.addView(modFrame, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The two leading spaces give the span a character to replace: the image takes the first
        // space, and the second spaces it from the text.
        SpannableString noCategory = new SpannableString("  " + getString(R.string.no_category));
        Drawable mark = ContextCompat.getDrawable(this, R.drawable.pick_display_frame_1);
        // The sign image is a square one base text size wide.
        mark.setBounds(0, 0, (int) textSizePx, (int) textSizePx);
        noCategory.setSpan(new CenteredImageSpan(mark, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addText(modFrame, noCategory, new OpenFirstAddPanelClickListener(this));
        FrameLayout date = new FrameLayout(this);
        board.addView(date, new LinearLayout.LayoutParams(MATCH_PARENT, (int) (textSizePx * 2)));
        // The decorative date frame draws behind the date text, which has no background so the
        // frame shows.
        date.addView(new DatePickFrameView(this), new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        dateTimeView = addText(date, "", new DatePickerClickListener(this));
        dateTimeView.setBackground(null);
        dateTimeView.getLayoutParams().height = MATCH_PARENT;
        remarkInput = new LineEditText(this);
        remarkInput.setHint(R.string.remark_hint);
        remarkInput.setSingleLine(true);
        styleInput(remarkInput);
        // KeyboardDismissListener gets the remark field's hide event.
        remarkInput.setOnKeyBoardHideListener(new KeyboardDismissListener(this, remarkInput));
        board.addView(remarkInput, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        LinearLayout buttons = addRow(board, 1);
        // The keyboard sign shows only while the keypad is hidden, as pressKey("enter") and
        // toggleCorner switch them together.
        showKeyboardButton = addText(buttons, "\u2328", new ShowPanelClickListener(this));
        showKeyboardButton.setVisibility(View.GONE);
        // showBoard shows "add" for a new record, or "save" and "delete" for an edited one.
        addRecordButton = addText(buttons, getString(R.string.add), new AddRecordClickListener(this));
        updateRecordButton = addText(buttons, getString(R.string.save), new UpdateRecordClickListener(this));
        deleteRecordButton = addText(buttons, getString(R.string.delete), new DeleteRecordClickListener(this));
        bottomRightButton = addText(buttons, getString(R.string.close), new CloseButtonClickListener(this));
        // the keypad
        keyboardPanel = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        // The keypad takes weight 5 of the board column, far more than any other weighted row.
        board.addView(keyboardPanel, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 5));
        LinearLayout row = addRow(keyboardPanel, 1);
        addText(row, "7", new Key7ClickListener(this));
        addText(row, "8", new Key8ClickListener(this));
        addText(row, "9", new Key9ClickListener(this));
        addText(row, "/", new SlashKeyClickListener(this));
        row = addRow(keyboardPanel, 1);
        addText(row, "4", new Key4ClickListener(this));
        addText(row, "5", new Key5ClickListener(this));
        addText(row, "6", new Key6ClickListener(this));
        addText(row, "*", new StarKeyClickListener(this));
        row = addRow(keyboardPanel, 1);
        addText(row, "1", new Key1ClickListener(this));
        addText(row, "2", new Key2ClickListener(this));
        addText(row, "3", new Key3ClickListener(this));
        addText(row, "-", new MinusKeyListener(this));
        row = addRow(keyboardPanel, 1);
        addText(row, ".", new DotKeyListener(this));
        addText(row, "0", new ZeroKeyListener(this));
        addText(row, "=", new EqualsKeyListener(this));
        addText(row, "+", new PlusKeyListener(this));
        row = addRow(keyboardPanel, 1);
        addText(row, "\u232B", new DeleteKeyClickListener(this));
        addText(row, "C", new ClearClickListener(this));
        addText(row, "\u21B5", new EnterKeyClickListener(this));
        // The last keypad key hides the keypad; toggleCorner handles it as the left corner.
        bottomLeftButton = addText(row, "\u2328", new ToggleBottomLeftClickListener(this));
    }

    public void addSide(LinearLayout row, ImageView image, PopImageView check, PopImageView arrow, int label, View.OnClickListener labelListener,
                        View.OnClickListener listener) {
        FrameLayout side = new FrameLayout(this);
        row.addView(side, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        // The listener goes on the image, while the label has its own listener.
        image.setOnClickListener(listener);
        side.addView(image, new FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.START));
        // The label is pushed right by an eighth of the screen width, leaving the image room at
        // the start of the cell.
        TextView text = addText(side, getString(label), labelListener);
        ((FrameLayout.LayoutParams) text.getLayoutParams()).leftMargin = screenWidth / 8;
        check.setImageResource(R.drawable.add_pick_1);
        check.setVisibility(View.GONE);
        // The check mark is a 6 px strip along the bottom of the side's cell.
        side.addView(check, new FrameLayout.LayoutParams(MATCH_PARENT, 6, Gravity.BOTTOM));
        arrow.setImageResource(R.drawable.pick_display_frame_1);
        arrow.setVisibility(View.GONE);
        // The arrow is a square a twentieth of the screen width, at the cell's end and vertically
        // centred.
        side.addView(arrow, new FrameLayout.LayoutParams(screenWidth / 20, screenWidth / 20, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public LinearLayout addItemList(FrameLayout parent) {
        // Each side's chips sit in a horizontally scrolling row, so any number of categories fits.
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        parent.addView(scroll, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout list = LinearLayoutFactory.createLinearLayout(this, LinearLayout.HORIZONTAL);
        scroll.addView(list, new FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
        return list;
    }

    public void buildPanels() {
        // A 60%-alpha black backdrop behind the panels.
        panelBackground = new View(this);
        panelBackground.setBackgroundColor(0x99000000);
        panelBackground.setVisibility(View.GONE);
        // A tap on the backdrop, outside the panel, closes it.
        panelBackground.setOnClickListener(new CloseClickListener3(this));
        rootLayout.addView(panelBackground, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // One full-screen layer holds all four panels; openPanel slides this layer and shows only
        // the wanted panel in it.
        panelLayout = FrameLayoutFactory.createFrameLayout(this, View.GONE);
        rootLayout.addView(panelLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        panelWidth = (int) (screenWidth * 0.9);
        panelHeight = (int) (screenHeight * 0.8);
        customTagPanel = addPanel();
        baseMoneyPanel = addPanel();
        languagePanel = addPanel();
        passwordPanel = addPanel();
        // the close sign at the panel's top right corner, where InputLayoutRunnable puts its hint
        closeHint = new TextView(this);
        closeHint.setText("\u2715");
        closeHint.setGravity(Gravity.CENTER);
        closeHint.setTextColor(Color.WHITE);
        closeHint.setBackgroundColor(0xFF455A64);
        closeHint.setOnClickListener(new CloseClickListener2(this));
        // The close sign is a square 15% of the panel width.
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams((int) (panelWidth * 0.15), (int) (panelWidth * 0.15));
        // It sits 0.07 panel widths above the panel's top edge; e.g. screen height 2000 and panel
        // 1600 x 900 give a top margin of 200 - 63 = 137.
        hintParams.topMargin = (int) ((screenHeight - panelHeight) / 2.0 - 0.07 * panelWidth);
        hintParams.leftMargin = (int) ((screenWidth - panelWidth) / 2.0 + 0.92 * panelWidth);
        // Added after the four panels, so it draws above them; openPanel leaves its visibility
        // alone.
        panelLayout.addView(closeHint, hintParams);
        // The category panel is built after closeHint exists, because InputLayoutRunnable receives
        // it.
        buildCategoryPanel();
        // base money
        LinearLayout money = panelColumn(baseMoneyPanel);
        addText(money, getString(R.string.base_money), null);
        baseMoneyInput = new LineEditText(this);
        styleInput(baseMoneyInput);
        // The field takes decimal numbers only; saveBaseMoney still falls back to zero for text
        // that evaluate cannot read.
        baseMoneyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        baseMoneyInput.setOnKeyBoardHideListener(new KeyboardHideResetListener(this));
        money.addView(baseMoneyInput, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        addText(money, getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBaseMoney();
            }
        });
        // language
        LinearLayout languages = panelColumn(languagePanel);
        // One row per entry of R.array.languages; only the saved language shows its check.
        String[] names = getResources().getStringArray(R.array.languages);
        for (int i = 0; i < names.length; i++) {
            LinearLayout line = addRow(languages, 0);
            line.getLayoutParams().height = (int) (textSizePx * 2.5);
            ImageView check = ImageResourceViewFactory.createImageView(this, R.drawable.pick_display_frame_1);
            check.setVisibility(i == languagePickNumber ? View.VISIBLE : View.GONE);
            languageChecks.add(check);
            line.addView(check, new LinearLayout.LayoutParams((int) (textSizePx * 2), MATCH_PARENT));
            // Each row's listener gets the shared check list and its own index.
            addText(line, names[i], new LanguagePickClickListener(this, languageChecks, i));
        }
        // The saved language's check is the selection that applySelection maps back to an index.
        currentSelection = languageChecks.get(languagePickNumber);
        // password
        TextView[] code = addCodeEntry(panelColumn(passwordPanel), R.string.password_enter, new MaskTouchListener(this), new IntConsumer() {
            @Override
            public void accept(int digit) {
                passwordKey(digit);
            }
        });
        passwordHint = code[0];
        valueTextA = code[1];
        valueTextB = code[2];
        valueTextC = code[3];
        valueTextD = code[4];
    }

    /** A hint, four digit slots whose touch shows or masks them, and a digit pad: the hint and the slots. */
    public TextView[] addCodeEntry(LinearLayout column, int hint, View.OnTouchListener touch, IntConsumer onDigit) {
        // Index 0 holds the hint and 1 to 4 hold the slots, each showing "_" until a digit comes
        // in.
        TextView[] views = new TextView[5];
        views[0] = addText(column, getString(hint), null);
        LinearLayout digits = addRow(column, 0);
        digits.getLayoutParams().height = (int) (textSizePx * 2.5);
        for (int i = 1; i < views.length; i++) {
            views[i] = addText(digits, "_", null);
        }
        // Made clickable so the row receives the whole touch sequence for its touch listener.
        digits.setClickable(true);
        digits.setOnTouchListener(touch);
        addDigitPad(column, onDigit);
        return views;
    }

    /** An input in the style InputLayoutRunnable gives the category name. */
    public void styleInput(LineEditText input) {
        // Line input with the circle_date inner and outer text colours, at 80% of the base text
        // size.
        input.setLine(true);
        input.setText_in_Color(ContextCompat.getColor(this, R.color.circle_date_txv_in));
        input.setText_out_Color(ContextCompat.getColor(this, R.color.circle_date_txv_out));
        input.updateLineWidth(2, 3);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx * 0.8f);
    }

    public FrameLayout addPanel() {
        FrameLayout frame = FrameLayoutFactory.createFrameLayout(this, View.GONE);
        frame.setBackgroundColor(0xFFFFFFFF);
        // The no-op listener keeps taps inside a panel from reaching the backdrop, which would
        // close it.
        frame.setOnClickListener(new NoOpClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(panelWidth, panelHeight);
        // Equal margins centre the panel; e.g. screen width 1000 and panel width 900 give left and
        // right margins of 50.
        params.topMargin = params.bottomMargin = (screenHeight - panelHeight) / 2;
        params.leftMargin = params.rightMargin = (screenWidth - panelWidth) / 2;
        ViewAttachHelper.attachViewWithParams(panelLayout, frame, params, MATCH_PARENT, MATCH_PARENT);
        return frame;
    }

    public LinearLayout panelColumn(FrameLayout frame) {
        // Each panel holds one scrolling padded column, so long content scrolls inside the fixed
        // panel size.
        ScrollView scroll = new ScrollView(this);
        frame.addView(scroll, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout column = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        column.setPadding(8, 8, 8, 8);
        scroll.addView(column, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return column;
    }

    public void addDigitPad(LinearLayout parent, final IntConsumer onDigit) {
        for (int r = 0; r < 4; r++) {
            LinearLayout row = addRow(parent, 0);
            row.getLayoutParams().height = (int) (textSizePx * 2.5);
            for (int c = 0; c < 3; c++) {
                // Rows 0 to 2 give 1-3, 4-6, 7-9 (r*3+c+1). The last row gives -1, shown as
                // backspace, then 0.
                final int digit = r < 3 ? r * 3 + c + 1 : (c == 1 ? 0 : -1);
                // The last row has only two keys, so its third cell is skipped.
                if (r == 3 && c == 2) {
                    break;
                }
                // The pad only turns taps into digits; what a digit does is up to onDigit,
                // passwordKey or lockKey.
                addText(row, digit < 0 ? "\u232B" : String.valueOf(digit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDigit.accept(digit);
                    }
                });
            }
        }
    }

    public void buildCategoryPanel() {
        LinearLayout column = panelColumn(customTagPanel);
        LinearLayout tabs = addRow(column, 0);
        tabs.getLayoutParams().height = (int) (textSizePx * 2);
        categoryListTab = addText(tabs, getString(R.string.category_list), new SelectCategoryListTabListener(this));
        newCategoryTab = addText(tabs, getString(R.string.category_new), new TabSelectClickListener(this));
        // add_pick_1 marks the selected tab, so the new-category tab starts selected, matching
        // currentPage 1.
        categoryListTab.setBackgroundResource(R.drawable.add_pick_0);
        newCategoryTab.setBackgroundResource(R.drawable.add_pick_1);
        pageList = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        pageList.setVisibility(View.GONE);
        column.addView(pageList, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        LinearLayout name = LinearLayoutFactory.createLinearLayout(this, LinearLayout.VERTICAL);
        column.addView(name, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // Run directly rather than posted, so the name form is in the column before the warning
        // and the rest are added under it.
        new InputLayoutRunnable(this, panelHeight, panelWidth, name, customTagPanel, closeHint).run();
        inputField.setHint(R.string.category_name);
        nameWarning = addText(column, getString(R.string.name_warning), null);
        nameWarning.setTextColor(0xFFC62828);
        nameWarning.setVisibility(View.GONE);
        LinearLayout sides = addRow(column, 0);
        sides.getLayoutParams().height = (int) (textSizePx * 2);
        firstToggleButton = addText(sides, getString(R.string.tab_expense), new FirstToggleClickListener(this));
        secondToggleButton = addText(sides, getString(R.string.tab_income), new SecondToggleClickListener(this));
        // pageItems holds the two side toggles of the form.
        pageItems.add(firstToggleButton);
        pageItems.add(secondToggleButton);
        // colour: preview and values, the wheel, three sliders and the presets
        LinearLayout values = addRow(column, 0);
        values.getLayoutParams().height = (int) (textSizePx * 2);
        colorPreview = addText(values, "", null);
        OutlinedAutoSizeTextView redLabel = addValueLabel(values);
        OutlinedAutoSizeTextView greenLabel = addValueLabel(values);
        OutlinedAutoSizeTextView blueLabel = addValueLabel(values);
        // The colour wheel is a square half the panel width.
        ColorWheelView wheel = new ColorWheelView(this);
        int wheelSize = (int) (panelWidth * 0.5);
        column.addView(wheel, new LinearLayout.LayoutParams(wheelSize, wheelSize));
        SeekBar redBar = addSlider(column);
        SeekBar greenBar = addSlider(column);
        SeekBar blueBar = addSlider(column);
        // The three slider listeners share the preview and value labels, so a move on any slider
        // updates all of them.
        redBar.setOnSeekBarChangeListener(new RedSliderListener(this, colorPreview, redLabel, greenLabel, blueLabel));
        greenBar.setOnSeekBarChangeListener(new GreenSliderListener(this, colorPreview, redLabel, greenLabel, blueLabel));
        blueBar.setOnSeekBarChangeListener(new BlueSliderListener(this, colorPreview, redLabel, greenLabel, blueLabel));
        // The wheel gets the sliders as well, so a colour picked on the wheel can move them.
        wheel.setOnColorChangedListener(new SeekBarHolder(this, colorPreview, redLabel, greenLabel, blueLabel, redBar, greenBar, blueBar));
        LinearLayout presets = addRow(column, 0);
        presets.getLayoutParams().height = (int) (textSizePx * 2);
        // Presets are framework colour resource ids; each preset's background is set from its id.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(android.R.color.holo_red_dark);
        colors.add(android.R.color.holo_orange_dark);
        colors.add(android.R.color.holo_green_dark);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_purple);
        for (int i = 0; i < colors.size(); i++) {
            // ColorPresetClickListener gets the list and its index, along with the same preview,
            // labels and sliders.
            TextView preset = addText(presets, "", new ColorPresetClickListener(this, colors, i, colorPreview,
                    redLabel, greenLabel, blueLabel, redBar, greenBar, blueBar));
            preset.setBackgroundResource(colors.get(i));
        }
        // optional photo
        LinearLayout photo = addRow(column, 0);
        photo.getLayoutParams().height = (int) (textSizePx * 3);
        FrameLayout photoButton = new FrameLayout(this);
        photo.addView(photoButton, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        photoIcon = ImageViewFactory.createImageView(this, R.drawable.pick_display_frame_0);
        // ImageClickListener starts the photo choice; the result appears in photoTarget.
        photoIcon.setOnClickListener(new ImageClickListener(this));
        photoButton.addView(photoIcon, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        addText(photoButton, getString(R.string.photo), null);
        photoTarget = new ImageView(this);
        photo.addView(photoTarget, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        // saveCategory checks the name, writes the row, closes the panel and refreshes.
        addText(column, getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCategory();
            }
        });
    }

    public OutlinedAutoSizeTextView addValueLabel(LinearLayout row) {
        OutlinedAutoSizeTextView label = new OutlinedAutoSizeTextView(this);
        label.setGravity(Gravity.CENTER);
        // The value labels start at "0", matching a slider at its lowest end.
        label.setText("0");
        TextColorStyler.applyTextStyle(getApplicationContext(), R.color.circle_date_txv_in, label, this, R.color.circle_date_txv_out, 1, 2, 3);
        row.addView(label, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        return label;
    }

    public SeekBar addSlider(LinearLayout column) {
        SeekBar bar = new SeekBar(this);
        // 255 is the top of one colour channel.
        bar.setMax(255);
        column.addView(bar, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return bar;
    }

    public void buildLock() {
        // The lock covers the screen only when a code is stored; the no-op listener stops taps
        // from going through it.
        lockLayout = FrameLayoutFactory.createFrameLayout(this, password == null || password.isEmpty() ? View.GONE : View.VISIBLE);
        lockLayout.setBackgroundColor(0xFFFFFFFF);
        lockLayout.setOnClickListener(new NoOpClickListener(this));
        rootLayout.addView(lockLayout, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // Same layout as the password panel, but its digits go to lockKey and its touch listener
        // is ValueTouchListener.
        TextView[] code = addCodeEntry(panelColumn(lockLayout), R.string.password_ask, new ValueTouchListener(this), new IntConsumer() {
            @Override
            public void accept(int digit) {
                lockKey(digit);
            }
        });
        lockHint = code[0];
        firstValueText = code[1];
        secondValueText = code[2];
        thirdValueText = code[3];
        fourthValueText = code[4];
    }

    // ================================================================ pages

    /** Shows page index (0 statistics, 1 records, 2 curve, 3 settings) and enlarges its pick. */
    public void selectTopPick(int index) {
        // Each pick starts from a copy of its normal params, so a formerly enlarged pick returns
        // to normal size.
        for (int i = 0; i < topPickImages.size(); i++) {
            LinearLayout.LayoutParams normal = topPickParams.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normal);
            if (i == index) {
                // Half the growth is taken off the top and left margins so that the pick grows
                // around its centre; e.g. normal 100 and enlarged 120 give 10.
                int grow = ((int) enlargedPickSize - (int) normalPickSize) / 2;
                params.width = params.height = (int) enlargedPickSize;
                params.topMargin = normal.topMargin - grow;
                params.leftMargin = normal.leftMargin - grow;
            }
            topPickSelected.set(i, i == index);
            topPickImages.get(i).setLayoutParams(params);
        }
        // Only the chosen page is shown directly; each other page is hidden by its own runnable.
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.get(i);
            if (i == index) {
                page.setVisibility(View.VISIBLE);
            } else if (i == 0) {
                new HideFirstFrameRunnable(this, (FrameLayout) page).run();
            } else if (i == 1) {
                new HideSecondFrameRunnable(this, (FrameLayout) page).run();
            } else if (i == 2) {
                new HideThirdFrameRunnable(this, (FrameLayout) page).run();
            } else {
                new HideScrollRunnable(this, (ScrollView) page).run();
            }
        }
        // Only the settings page is a ScrollView; it gets ShowScrollViewTask when chosen.
        if (pages.get(index) instanceof ScrollView) {
            new ShowScrollViewTask(this, (ScrollView) pages.get(index)).run();
        }
    }

    /** Tabs are counted from 1 over the four top picks. */
    public void selectTab(int tab) {
        // tab 1 is the statistics page and tab 4 the settings page.
        selectTopPick(tab - 1);
    }

    /** Selects a tab: the statistics page's expense or income tab, or the category panel's list tab. */
    public static void selectTab(MainActivity activity, View tab) {
        // Selecting the list tab when it is already selected changes nothing; the method returns
        // before the statistics logic either way.
        if (tab == activity.categoryListTab) {
            if (activity.currentPage != 0) {
                activity.pageList.setVisibility(View.VISIBLE);
                activity.categoryListTab.setBackgroundResource(R.drawable.add_pick_1);
                activity.newCategoryTab.setBackgroundResource(R.drawable.add_pick_0);
                activity.currentPage = 0;
            }
            return;
        }
        // Any tab other than firstTab selects the income side.
        boolean expense = tab == activity.firstTab;
        if (!expense) {
            // The income pie image is animated across 38% of the screen width along with the
            // budget text.
            new AnimateViewsRunnable(activity, (ImageView) activity.incomeDecorLayout.getChildAt(0), activity.screenWidth * 0.38,
                    activity.incomeBudgetText).run();
        }
        activity.expenseFrame.setVisibility(expense ? View.VISIBLE : View.GONE);
        activity.incomeFrame.setVisibility(expense ? View.GONE : View.VISIBLE);
        activity.firstTab.setBackgroundResource(expense ? R.drawable.add_pick_1 : R.drawable.add_pick_0);
        activity.secondTab.setBackgroundResource(expense ? R.drawable.add_pick_0 : R.drawable.add_pick_1);
    }

    /** A page of the statistics tabs is selected through its tab. */
    public static void selectPage(MainActivity activity, View page) {
        // The income frame maps to the income tab; any other page maps to the expense tab.
        selectTab(activity, page == activity.incomeFrame ? activity.secondTab : activity.firstTab);
    }

    /** Selecting an option of the settings page opens it. */
    public static void selectOption(MainActivity activity, View option) {
        option.performClick();
    }

    /** Toggles a settings option: a second click on an option closes what the first opened. */
    public void toggleOption(View option) {
        // With a panel open, the close command closes it and the click is not passed on.
        if (panelOpen) {
            handleCommand("close");
        } else {
            option.performClick();
        }
    }

    /**
     * Toggles a button: the category sides are a pair, one on and one off; the delete icon flips
     * delete mode.
     */
    public static void toggleOption(MainActivity activity, View button) {
        // The delete icon is passed to its own click listener, which flips delete mode.
        if (button == activity.deleteIcon) {
            button.performClick();
            return;
        }
        // Any button other than the income toggle makes the side 0, expense; the chosen toggle
        // gets add_pick_1 and the other add_pick_0.
        activity.categorySide = button == activity.secondToggleButton ? 1 : 0;
        activity.firstToggleButton.setBackgroundResource(activity.categorySide == 0 ? R.drawable.add_pick_1 : R.drawable.add_pick_0);
        activity.secondToggleButton.setBackgroundResource(activity.categorySide == 1 ? R.drawable.add_pick_1 : R.drawable.add_pick_0);
    }

    /** The board's corner buttons: left shows or hides the keypad, right closes the board. */
    public static void toggleCorner(MainActivity activity, View corner) {
        if (corner == activity.bottomRightButton) {
            activity.setNumberBoard("close");
            return;
        }
        // The keypad and the keyboard sign always switch together, so one of them is visible at a
        // time.
        boolean shown = activity.keyboardPanel.getVisibility() == View.VISIBLE;
        activity.keyboardPanel.setVisibility(shown ? View.GONE : View.VISIBLE);
        activity.showKeyboardButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Selecting an item of the board's side row clicks it. */
    public static void selectItem(MainActivity activity, View item) {
        item.performClick();
    }

    public static void performAction(MainActivity activity, View target) {
        target.performClick();
    }

    /** Opens a period picker: the mode it names, or the range picker. */
    public static void openPicker(MainActivity activity, View picker) {
        picker.performClick();
    }

    /** Applies the chosen language check. */
    public void applySelection(View selection) {
        // A view that is not a language check gives -1 and is ignored.
        int index = languageChecks.indexOf(selection);
        if (index >= 0) {
            changeLanguage(this, index);
        }
    }

    // ================================================================ panels and the close command

    public void openPanel(View content) {
        // Refuses while a panel is open or sliding, so a second tap cannot restart the animation.
        if (panelOpen || panelAnimating) {
            return;
        }
        // Only the wanted panel shows; the close sign stays as it is.
        for (int i = 0; i < panelLayout.getChildCount(); i++) {
            View child = panelLayout.getChildAt(i);
            if (child != closeHint) {
                child.setVisibility(child == content ? View.VISIBLE : View.GONE);
            }
        }
        // Each panel is prepared before it shows: the category form is reset to a new category,
        // the base money field gets the current value, and the password entry is cleared.
        if (content == customTagPanel) {
            editCategory(0);
        } else if (content == baseMoneyPanel) {
            baseMoneyInput.setText(baseMoney.toPlainString());
        } else if (content == passwordPanel) {
            resetPassword();
            passwordHint.setText(R.string.password_enter);
        }
        panelOpen = true;
        // The layer starts one screen height down and slides up to 0 over 300 ms;
        // PanelAnimatorListener gets the animation's events.
        panelLayout.setTranslationY(screenHeight);
        panelLayout.animate().translationY(0).setDuration(300).setListener(new PanelAnimatorListener(this)).start();
    }

    public void showPanel(View content) {
        openPanel(content);
    }

    public void closePanel() {
        if (!panelOpen || panelAnimating) {
            return;
        }
        // The keyboard is put away first, so it does not stay up over the page once the panel has
        // gone.
        hideKeyboard();
        panelBackground.setVisibility(View.GONE);
        // Slides back down over 300 ms; PanelHideAnimatorListener gets the animation's events.
        panelLayout.animate().translationY(screenHeight).setDuration(300).setListener(new PanelHideAnimatorListener(this)).start();
    }

    /** The close command closes the open panel, else the number board; open opens the board. */
    public void handleCommand(String command) {
        // "close" closes the panel first; with no panel open, it reaches setNumberBoard and closes
        // the board. Any other command always goes to the board.
        if ("close".equals(command) && panelOpen) {
            closePanel();
        } else {
            setNumberBoard(command);
        }
    }

    public void handleAction(String command) {
        handleCommand(command);
    }

    public static void handleAction(MainActivity activity, String command) {
        activity.handleCommand(command);
    }

    public static void setMenuState(MainActivity activity, String state) {
        activity.handleCommand(state);
    }

    public void hideKeyboard() {
        // Uses the root's window token, so this works whichever field has the focus.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }

    /** Records the soft keyboard's state: 0 = hidden. */
    public void setInputMode(int mode) {
        keyboardShown = mode != 0;
        keyboardHidden = mode == 0;
    }

    // ================================================================ the number board

    /** "open" shows the board for a new record; "close" hides it and empties the keypad. */
    public void setNumberBoard(String command) {
        // Commands other than "open" and "close" do nothing.
        if ("open".equals(command)) {
            // addedRecord must be set before showBoard, which picks the add or the save and delete
            // buttons from it.
            addedRecord = true;
            selectedRecordId = 0;
            formula = "";
            updateFormula();
            remarkInput.setText("");
            // A new record starts at the current time, formatted with Locale.US so the digits are
            // ASCII.
            setDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            showBoard();
            // Clicked last, after the board is shown: the record starts as an expense with the
            // first expense category.
            firstPickImage.performClick();
        } else if ("close".equals(command)) {
            // The keypad formula is emptied on close, so a later edit never shows a stale sum.
            new HideViewTask(this, numberBoard).run();
            formula = "";
            hideKeyboard();
        }
    }

    public void showBoard() {
        // The warning is hidden and the keypad shown each time the board opens.
        moneyWarning.setVisibility(View.GONE);
        keyboardPanel.setVisibility(View.VISIBLE);
        showKeyboardButton.setVisibility(View.GONE);
        addRecordButton.setVisibility(addedRecord ? View.VISIBLE : View.GONE);
        updateRecordButton.setVisibility(addedRecord ? View.GONE : View.VISIBLE);
        deleteRecordButton.setVisibility(addedRecord ? View.GONE : View.VISIBLE);
        numberBoard.setVisibility(View.VISIBLE);
    }

    /** "edit" loads the record selectedRecordId on the board; anything else opens it for a new one. */
    public void switchPage(String page) {
        // Any value other than "edit" opens a blank board.
        if (!"edit".equals(page)) {
            setNumberBoard("open");
            return;
        }
        // The LEFT JOIN with COALESCE makes a record whose category row is gone open as an expense
        // instead of failing.
        Cursor cursor = database.rawQuery("SELECT r.data, r.typesetting_id, r.money, r.remark, COALESCE(t.type, 0) FROM " + tableName
                + " r LEFT JOIN " + typeTableName + " t ON r.typesetting_id = t._id WHERE r._id = ?", new String[]{String.valueOf(selectedRecordId)});
        if (cursor.moveToFirst()) {
            addedRecord = false;
            // The stored money text becomes the formula, so the keypad edits the saved amount
            // directly.
            formula = cursor.getString(2);
            updateFormula();
            remarkInput.setText(cursor.getString(3));
            setDateTime(cursor.getString(0));
            showBoard();
            (cursor.getInt(4) == 1 ? secondPickImage : firstPickImage).performClick();
            // Set after the side click, because that click's pickFirstCategory would overwrite it
            // with the side's first category; markCategory then marks the saved one.
            typesettingId = cursor.getInt(1);
            markCategory();
        }
        // No matching row leaves the board as it was.
        cursor.close();
    }

    public void setDateTime(String value) {
        dateTimeValue = value;
        // The first 10 characters are the date with '-' turned to '/', followed by the space_2
        // string and characters 11 to 15, hours and minutes.
        dateTimeView.setText(value.substring(0, 10).replace('-', '/') + getString(R.string.space_2) + value.substring(11, 16));
    }

    /** Picking the record's date (mode 1) puts the soft keyboard away for the dialogs. */
    public void setPickMode(int mode) {
        pickMode = mode;
        hideKeyboard();
    }

    /**
     * The one keypad: digits and "." extend the formula, an operator follows a number (a second
     * one replaces it), "del" and "clear" take back, "=" puts the value in place of the formula,
     * and "enter" does that and hides the keypad.
     */
    public void pressKey(String key) {
        moneyWarning.setVisibility(View.GONE);
        // With an empty formula, last is a space, which is neither an operator nor a dot.
        char last = formula.isEmpty() ? ' ' : formula.charAt(formula.length() - 1);
        switch (key) {
            case "del":
                // Deleting on an empty formula leaves it empty.
                formula = formula.isEmpty() ? "" : formula.substring(0, formula.length() - 1);
                break;
            case "clear":
                formula = "";
                break;
            case "=":
            case "enter":
                // "=" and enter share the evaluation. On failure the warning shows and the method
                // returns before updateFormula, so the formula stays as typed.
                String value = evaluate(formula);
                if (value == null) {
                    moneyWarning.setVisibility(View.VISIBLE);
                    return;
                }
                formula = value;
                if (key.equals("enter")) {
                    keyboardPanel.setVisibility(View.GONE);
                    showKeyboardButton.setVisibility(View.VISIBLE);
                }
                break;
            case "+":
            case "-":
            case "*":
            case "/":
                // An operator cannot start the formula or follow a bare dot, e.g. "12." then "+"
                // does nothing; so a formula never starts with a minus.
                if (formula.isEmpty() || last == '.') {
                    return;
                }
                // A second operator replaces the first, e.g. "12+" then "*" gives "12*".
                formula = ("+-*/".indexOf(last) >= 0 ? formula.substring(0, formula.length() - 1) : formula) + key;
                break;
            case ".":
                // Only the number after the last operator is checked, e.g. "1.5+3" accepts a dot
                // and "1.5+3.2" refuses one, so each number keeps at most one dot.
                String number = formula.substring(lastOperator(formula) + 1);
                if (number.contains(".")) {
                    return;
                }
                // A dot with no digits before it gets a leading zero, e.g. "4+" then "." gives
                // "4+0.".
                formula += number.isEmpty() ? "0." : ".";
                break;
            default:
                // Digits are appended as they are; no limit is placed on their count.
                formula += key;
        }
        updateFormula();
    }

    /**
     * Returns the position of the last +, -, * or / in the formula, or -1 when it has none, e.g. 2
     * for "12+3.4".
     */
    public static int lastOperator(String formula) {
        int index = -1;
        for (int i = 0; i < formula.length(); i++) {
            if ("+-*/".indexOf(formula.charAt(i)) >= 0) {
                index = i;
            }
        }
        return index;
    }

    /** Shows the formula, and its value as the amount (empty while it has none). */
    public void updateFormula() {
        // Called after every key, so the amount always shows the formula's current value, or
        // nothing while it has none.
        formulaText.setText(formula);
        String value = evaluate(formula);
        moneyInput.setText(value == null ? "" : value);
    }

    /**
     * The value of a formula of numbers and + - * / (times and divide first), to two decimals
     * without trailing zeros; null for an empty formula, a trailing operator or a division by zero.
     */
    public static String evaluate(String formula) {
        // Finished terms are summed at the end. term holds the running product of the current
        // term, and pending is the operator before the number being read.
        ArrayList<BigDecimal> terms = new ArrayList<>();
        BigDecimal term = null;
        char pending = '+';
        int start = 0;
        // The loop runs one step past the end so that the end of the formula ends the last number
        // like an operator would.
        for (int i = 0; i <= formula.length(); i++) {
            if (i < formula.length() && "+-*/".indexOf(formula.charAt(i)) < 0) {
                continue;
            }
            String text = formula.substring(start, i);
            // An empty number (a trailing or doubled operator, or an empty formula) or a lone dot
            // gives no value.
            if (text.isEmpty() || text.equals(".")) {
                return null;
            }
            // A trailing dot reads as ".0", e.g. "5." gives 5.0.
            BigDecimal number = new BigDecimal(text.endsWith(".") ? text + "0" : text);
            // * and / fold into the current term, giving them precedence. Division keeps 10
            // decimals, e.g. 1/3 = 0.3333333333.
            if (pending == '*') {
                term = term.multiply(number);
            } else if (pending == '/') {
                if (number.signum() == 0) {
                    return null;
                }
                term = term.divide(number, 10, RoundingMode.HALF_UP);
            } else {
                // + and - close the current term and start a new one, negated after "-". Tracing
                // "2+3*4": term 2, then 2 is stored and term 3, then 3*4 = 12, and the sum is 12 +
                // 2 = 14.
                if (term != null) {
                    terms.add(term);
                }
                term = pending == '-' ? number.negate() : number;
            }
            if (i < formula.length()) {
                pending = formula.charAt(i);
            }
            start = i + 1;
        }
        // The sum starts from the last term and then adds the stored ones; addition order does not
        // change the result.
        BigDecimal sum = term;
        for (BigDecimal t : terms) {
            sum = sum.add(t);
        }
        // HALF_UP rounding to 2 decimals, then trailing zeros go, e.g. 14.00 becomes "14" and
        // 0.3333333333 becomes "0.33".
        sum = sum.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // A zero result is always returned as "0", whatever scale stripTrailingZeros leaves on it.
        return sum.signum() == 0 ? "0" : sum.toPlainString();
    }

    // ================================================================ categories

    /** Fills the board's category lists and the panel's list from the category table. */
    public void updateCategoryLists() {
        // All three lists are rebuilt from scratch and the counts restart at zero, so a deleted
        // category disappears from each of them.
        firstItemList.removeAllViews();
        secondItemList.removeAllViews();
        pageList.removeAllViews();
        firstAmount = secondAmount = 0;
        // Ordered by id, so chips keep the order in which categories were made; type 1 goes to the
        // income list and anything else to expense.
        Cursor cursor = database.rawQuery("SELECT _id, name, type, color FROM " + typeTableName + " ORDER BY _id", null);
        while (cursor.moveToNext()) {
            final int id = cursor.getInt(0);
            boolean income = cursor.getInt(2) == 1;
            if (income) {
                secondAmount++;
            } else {
                firstAmount++;
            }
            // A chip tap chooses that category for the record on the board.
            TextView chip = addText(income ? secondItemList : firstItemList, cursor.getString(1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typesettingId = id;
                    markCategory();
                }
            });
            // The id in the tag is what pickFirstCategory and markCategory read back.
            chip.setTag(id);
            chip.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            // The stored colour text, e.g. "#ff8000", is parsed for the chip's background.
            chip.setBackgroundColor(Color.parseColor(cursor.getString(3)));
            LinearLayout entry = addRow(pageList, 0);
            entry.getLayoutParams().height = (int) (textSizePx * 2);
            ColorCircleView circle = new ColorCircleView(this);
            circle.set_Color_in(cursor.getString(3));
            entry.addView(circle, new LinearLayout.LayoutParams((int) (textSizePx * 2), MATCH_PARENT));
            addText(entry, cursor.getString(1), null);
            // A tap on a row of the panel's list loads that category into the form.
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editCategory(id);
                }
            });
        }
        cursor.close();
        // The "no category" sign covers the lists only when the side in recordType has no
        // categories.
        modFrame.setVisibility((recordType == 0 ? firstAmount : secondAmount) == 0 ? View.VISIBLE : View.GONE);
        markCategory();
    }

    /** Takes the first category of a side's list for the record, if it has one. */
    public void pickFirstCategory(LinearLayout list) {
        // An empty list leaves typesettingId as it was.
        if (list.getChildCount() > 0) {
            typesettingId = (Integer) list.getChildAt(0).getTag();
        }
        markCategory();
    }

    /** The chosen category shows in full, the others faded. */
    public void markCategory() {
        for (LinearLayout list : new LinearLayout[]{firstItemList, secondItemList}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Tags are boxed Integers, so equals compares values; ids are unique across both
                // lists because they come from one table.
                list.getChildAt(i).setAlpha(Integer.valueOf(typesettingId).equals(list.getChildAt(i).getTag()) ? 1f : 0.4f);
            }
        }
    }

    /** Loads a category into the panel's form to edit it; 0 starts a new one on the board's side. */
    public void editCategory(int id) {
        // The form is cleared first, so an id with no row leaves a blank new-category form.
        editingCategoryId = 0;
        photoUri = null;
        photoTarget.setImageDrawable(null);
        nameWarning.setVisibility(View.GONE);
        inputField.setText("");
        int color = 0xFF9E9E9E;
        // A new category defaults to the side the board is showing, and to grey.
        View side = recordType == 1 ? secondToggleButton : firstToggleButton;
        // Called with 0 for a new category. AUTOINCREMENT ids start at 1, so no row matches and
        // the defaults stay.
        Cursor cursor = database.rawQuery("SELECT name, type, color, photo FROM " + typeTableName + " WHERE _id = ?", new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            editingCategoryId = id;
            inputField.setText(cursor.getString(0));
            side = cursor.getInt(1) == 1 ? secondToggleButton : firstToggleButton;
            color = Color.parseColor(cursor.getString(2));
            photoUri = cursor.getString(3);
            if (photoUri != null) {
                photoTarget.setImageURI(Uri.parse(photoUri));
            }
        }
        cursor.close();
        // Marks the side toggle and sets categorySide from it.
        toggleOption(this, side);
        // The channels are split out for saveCategory.
        redValue = Color.red(color);
        greenValue = Color.green(color);
        blueValue = Color.blue(color);
        // The alpha is forced to full, so the preview is never see-through.
        colorPreview.setBackgroundColor(color | 0xFF000000);
    }

    /** Writes the form to the category table; an empty name is refused with the warning. */
    public void saveCategory() {
        // Surrounding spaces are trimmed, so a name of only spaces counts as empty.
        String name = inputField.getText().toString().trim();
        if (name.isEmpty()) {
            nameWarning.setVisibility(View.VISIBLE);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", categorySide);
        // Lowercase "#rrggbb", e.g. red 255, green 128, blue 0 give "#ff8000", which
        // Color.parseColor reads back.
        values.put("color", String.format("#%02x%02x%02x", redValue, greenValue, blueValue));
        values.put("photo", photoUri);
        if (editingCategoryId > 0) {
            database.update(typeTableName, values, "_id = ?", new String[]{String.valueOf(editingCategoryId)});
        } else {
            database.insert(typeTableName, null, values);
        }
        // The panel closes first, then refreshAll rebuilds the chips, the rankings and the rest
        // with the new category.
        closePanel();
        refreshAll();
    }

    /** Asks for a photo; its result shows in target. */
    public void choosePhoto(int requestCode, ImageView target) {
        // The target is kept in photoTarget so that onActivityResult knows where to show the
        // picture.
        photoTarget = target;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; a cancelled pick or one without data changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData().toString();
            photoTarget.setImageURI(data.getData());
        }
    }

    // ================================================================ statistics

    /** Everything that shows data, after a change of the records, the categories or the period. */
    public void refreshAll() {
        // refreshDisplayedData must come first, because everything after it reads periodRecords.
        refreshDisplayedData();
        updateSpendingTypes();
        showTotalExpense();
        createPieChart();
        createRecordFragments();
    }

    /** Sets the period of modes 1-3 from today and shows the period's range. */
    public void refreshDateRange() {
        // Mode 4 keeps the range already in startDate and endDate; modes 1 to 3 recompute it from
        // today.
        if (dataDisplay != 4) {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // Mode 2 runs from the 1st to the month's last day and mode 3 from day 1 to the year's
            // last day; mode 1 leaves both ends at today.
            if (dataDisplay == 2) {
                start.set(Calendar.DAY_OF_MONTH, 1);
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else if (dataDisplay == 3) {
                start.set(Calendar.DAY_OF_YEAR, 1);
                end.set(Calendar.DAY_OF_YEAR, end.getActualMaximum(Calendar.DAY_OF_YEAR));
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            startDate = format.format(start.getTime());
            endDate = format.format(end.getTime());
        }
        // Shown on three lines with slashes, "start", "~", "end".
        dateRangeText.setText(startDate.replaceAll("-", "/") + "\n" + "~" + "\n" + endDate.replaceAll("-", "/"));
        // Only the records are reloaded here; refreshAll has to run for the totals, charts and
        // table to change.
        refreshDisplayedData();
    }

    /** Reads the records of the period, oldest first. */
    public void refreshDisplayedData() {
        // The list is rebuilt on each call, so it holds only the records of the current period.
        periodRecords.clear();
        // The first 10 characters of data are the date, compared inclusively with the period.
        // Records with no category row get side 0, an empty name and grey.
        Cursor cursor = database.rawQuery("SELECT r._id, r.data, r.typesetting_id, r.money, r.remark, COALESCE(t.type, 0), COALESCE(t.name, ''), COALESCE(t.color, '#9e9e9e') FROM "
                + tableName + " r LEFT JOIN " + typeTableName + " t ON r.typesetting_id = t._id WHERE substr(r.data, 1, 10) BETWEEN ? AND ? ORDER BY r.data, r._id",
                new String[]{startDate, endDate});
        while (cursor.moveToNext()) {
            String[] record = new String[8];
            for (int i = 0; i < record.length; i++) {
                // getString on the integer columns returns their text; the readers parse it with
                // Integer.parseInt.
                record[i] = cursor.getString(i);
            }
            periodRecords.add(record);
        }
        cursor.close();
    }

    /** The sum of one side (0 expense, 1 income) over the period, per category name, largest first. */
    public LinkedHashMap<String, BigDecimal> sumsBySide(int side, Map<String, Integer> colors) {
        // Records are grouped by category name, and each name keeps the colour of its last record
        // seen.
        LinkedHashMap<String, BigDecimal> sums = new LinkedHashMap<>();
        for (String[] record : periodRecords) {
            if (Integer.parseInt(record[5]) == side) {
                BigDecimal sum = sums.get(record[6]);
                // A name's first record adds to ZERO, e.g. food 30 and food 20 give 50.
                sums.put(record[6], new BigDecimal(record[3]).add(sum == null ? BigDecimal.ZERO : sum));
                colors.put(record[6], Color.parseColor(record[7]));
            }
        }
        ArrayList<Map.Entry<String, BigDecimal>> entries = new ArrayList<>(sums.entrySet());
        // Sorted largest first, e.g. rent 100 and food 50 keep that order; the LinkedHashMap keeps
        // the sorted order for the pie and the ranking.
        entries.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        LinkedHashMap<String, BigDecimal> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, BigDecimal> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    /**
     * Sum of all values; an empty map gives zero.
     */
    public static BigDecimal total(Map<String, BigDecimal> sums) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal sum : sums.values()) {
            total = total.add(sum);
        }
        return total;
    }

    public void refreshTotals() {
        // The colour maps are thrown away, as only the sums are needed here.
        expenseTotal = total(sumsBySide(0, new LinkedHashMap<String, Integer>()));
        incomeTotal = total(sumsBySide(1, new LinkedHashMap<String, Integer>()));
        // Each tab shows its side's name over its total.
        firstTab.setText(getString(R.string.tab_expense) + "\n" + expenseTotal.toPlainString());
        secondTab.setText(getString(R.string.tab_income) + "\n" + incomeTotal.toPlainString());
        recountBudget();
    }

    /** The balance of the period, and the curve page's line of it day by day. */
    public void refreshBalance() {
        // Balance = income - expense over the period, without the base money, e.g. 500 - 300 =
        // 200.
        balanceText.setText(getString(R.string.balance) + "\n" + incomeTotal.subtract(expenseTotal).toPlainString());
        refreshCurve();
    }

    public void showTotalExpense() {
        refreshTotals();
        refreshBalance();
    }

    public void refreshRecordList() {
        // The record table takes parallel lists, one entry per period record, in the order
        // refreshDisplayedData read them.
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<String> amounts = new ArrayList<>();
        ArrayList<String> remarks = new ArrayList<>();
        for (String[] record : periodRecords) {
            ids.add(Integer.parseInt(record[0]));
            dates.add(record[1]);
            types.add(Integer.parseInt(record[2]));
            // Income amounts get "+" and all others the U+2212 minus sign.
            amounts.add((record[5].equals("1") ? "+" : "\u2212") + record[3]);
            remarks.add(record[4] == null ? "" : record[4]);
        }
        // markedRecordIds goes along on every refresh, so marks stay visible after a rebuild.
        table.setData(this, ids, dates, new ArrayList<Integer>(), types, amounts, remarks, markedRecordIds);
    }

    public void createRecordFragments() {
        refreshRecordList();
    }

    public void refreshIncomeChart() {
        drawPie(incomeDecorLayout, 1);
    }

    public void refreshExpenseChart() {
        drawPie(expenseDecorLayout, 0);
    }

    public void createPieChart() {
        refreshIncomeChart();
        refreshExpenseChart();
    }

    /** A pie of one side's categories in their colours; a grey ring while the side has nothing. */
    public void drawPie(LinearLayout layout, int side) {
        // The pie's slice colours are filled by the same sumsBySide call.
        LinkedHashMap<String, Integer> colors = new LinkedHashMap<>();
        LinkedHashMap<String, BigDecimal> sums = sumsBySide(side, colors);
        // A square 38% of the screen width, at least 1 px so createBitmap always gets a valid
        // size.
        int size = Math.max(1, (int) (screenWidth * 0.38));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF oval = new RectF(2, 2, size - 2, size - 2);
        BigDecimal total = total(sums);
        // A side with a total of zero gets a plain grey disc.
        if (total.signum() == 0) {
            paint.setColor(0xFFBDBDBD);
            canvas.drawOval(oval, paint);
        }
        // Slices start at -90 degrees, the top, and follow one another in the largest-first order
        // of the sums.
        float angle = -90;
        for (Map.Entry<String, BigDecimal> entry : sums.entrySet()) {
            // Each sweep is the slice's share of 360 degrees, e.g. 100 and 50 of 150 give 240 and
            // 120.
            float sweep = entry.getValue().multiply(BigDecimal.valueOf(360)).divide(total, 4, RoundingMode.HALF_UP).floatValue();
            paint.setColor(colors.get(entry.getKey()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // The old pie is removed, so each call leaves exactly one image in the layout.
        layout.removeAllViews();
        ImageView pie = new ImageView(this);
        pie.setImageBitmap(bitmap);
        layout.addView(pie, new LinearLayout.LayoutParams(size, size));
    }

    public void refreshIncomeRanking() {
        drawRanking(incomeListLayout, 1);
    }

    public void refreshExpenseRanking() {
        drawRanking(expenseListLayout, 0);
    }

    /** One row per category of a side, largest first, under the budget text where it has one. */
    public void drawRanking(LinearLayout list, int side) {
        LinkedHashMap<String, Integer> colors = new LinkedHashMap<>();
        LinkedHashMap<String, BigDecimal> sums = sumsBySide(side, colors);
        // Everything after the budget text is removed. When the list does not hold the budget
        // text, indexOfChild gives -1, so every child goes.
        int keep = list.indexOfChild(incomeBudgetText) + 1;
        while (list.getChildCount() > keep) {
            list.removeViewAt(keep);
        }
        for (Map.Entry<String, BigDecimal> entry : sums.entrySet()) {
            OutlinedAutoSizeTextView row = new OutlinedAutoSizeTextView(this);
            // Each row shows name and sum, in the category's colour with a black outline.
            row.setText(entry.getKey() + "  " + entry.getValue().toPlainString());
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, rankingTextSize);
            row.setText_in_Color(colors.get(entry.getKey()));
            row.setText_out_Color(Color.BLACK);
            list.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
    }

    /** Categories changed or the records did: the board's lists and both rankings. */
    public void updateSpendingTypes() {
        updateCategoryLists();
        refreshIncomeRanking();
        refreshExpenseRanking();
    }

    /** Budget = base money + income - expense over the period. */
    public void recountBudget() {
        // Budget = base + income - expense, e.g. 1000 + 500 - 300 = 1200.
        incomeBudgetText.setText(getString(R.string.budget) + " " + baseMoney.add(incomeTotal).subtract(expenseTotal).toPlainString());
        incomeBudgetText.setVisibility(View.VISIBLE);
    }

    public void updateBudget() {
        recountBudget();
    }

    public void saveBaseMoney() {
        String text = baseMoneyInput.getText().toString().trim();
        // The field goes through evaluate, so it is rounded to two decimals, e.g. "12.345" gives
        // 12.35; empty or unreadable text gives zero.
        baseMoney = evaluate(text) == null ? BigDecimal.ZERO : new BigDecimal(evaluate(text));
        // commit writes synchronously, so the new value is saved before the panel closes.
        preferences.edit().putString("base_money", baseMoney.toPlainString()).commit();
        recountBudget();
        closePanel();
    }

    /** The running balance of the period day by day, as a line on the curve page. */
    public void refreshCurve() {
        // The curve is the full screen width and 60% of its height, each at least 1 px.
        int width = Math.max(1, screenWidth);
        int height = Math.max(1, (int) (screenHeight * 0.6));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        ArrayList<BigDecimal> balances = new ArrayList<>();
        try {
            day.setTime(format.parse(startDate));
            Date end = format.parse(endDate);
            BigDecimal balance = BigDecimal.ZERO;
            // One point per day from start to end, both included, carrying the running balance.
            while (!day.getTime().after(end)) {
                String date = format.format(day.getTime());
                for (String[] record : periodRecords) {
                    // Records are matched to a day by the date prefix of their data text; income
                    // adds and any other side subtracts.
                    if (record[1].startsWith(date)) {
                        BigDecimal money = new BigDecimal(record[3]);
                        balance = record[5].equals("1") ? balance.add(money) : balance.subtract(money);
                    }
                }
                balances.add(balance);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        // max starts at 1 and min at 0, so the range is at least 1 and the zero line always falls
        // inside the picture.
        BigDecimal max = BigDecimal.ONE, min = BigDecimal.ZERO;
        for (BigDecimal balance : balances) {
            max = max.max(balance);
            min = min.min(balance);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);
        float range = max.subtract(min).floatValue();
        // Values map to y with a 10 px margin top and bottom. E.g. height 600 and balances from 0
        // to 100: 0 maps to 590 and 100 to 10.
        float zero = height - 10 - (0 - min.floatValue()) / range * (height - 20);
        paint.setColor(0xFF9E9E9E);
        canvas.drawLine(0, zero, width, zero, paint);
        paint.setColor(0xFF1E5AA8);
        for (int i = 1; i < balances.size(); i++) {
            // Points are spread evenly across the width; with one day there is no segment, only
            // the zero line.
            float x0 = (i - 1) * (float) width / Math.max(1, balances.size() - 1);
            float x1 = i * (float) width / Math.max(1, balances.size() - 1);
            float y0 = height - 10 - (balances.get(i - 1).floatValue() - min.floatValue()) / range * (height - 20);
            float y1 = height - 10 - (balances.get(i).floatValue() - min.floatValue()) / range * (height - 20);
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        curveImage.setImageBitmap(bitmap);
    }

    // ================================================================ delete several records

    /** Shows the delete controls and the marked rows for the delete mode. */
    public void updateCheckBoxes() {
        // Delete mode swaps the normal row for the delete controls, backdrop and count, and
        // changes the icon.
        panel.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        checkBoxLayout.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        spinnerBackground.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        deleteIcon.setImageResource(deleteMode ? R.drawable.pick_display_frame_1 : R.drawable.pick_display_frame_0);
        selectedCountView.setText(String.valueOf(markedRecordIds.size()));
        // The table is rebuilt, so it shows the current marks for the mode.
        refreshRecordList();
    }

    // ================================================================ language

    public void applyLanguage(int index) {
        Configuration configuration = getResources().getConfiguration();
        // Index 1 selects zh-TW; anything else selects English with no region.
        LocaleUtil.setLocale(index == 1 ? "zh" : "en", index == 1 ? "TW" : "", configuration);
        // The resources are updated in place, so later getString calls on this activity use the
        // new locale.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /** Applies a language (0 English, 1 traditional Chinese) and builds the screen again in it. */
    public static void changeLanguage(MainActivity activity, int index) {
        activity.applyLanguage(index);
        // recreate runs onCreate again, which rebuilds every view in the new language.
        activity.recreate();
    }

    // ================================================================ password

    public void resetPassword() {
        // 99 marks each slot empty; the lock flag is cleared as well, so a new pair can be entered
        // after a mismatch.
        firstValueA = firstValueB = firstValueC = firstValueD = 99;
        secondValueA = secondValueB = secondValueC = secondValueD = 99;
        secondEquationMode = false;
        secondEquationLocked = false;
        showCode(new TextView[]{valueTextA, valueTextB, valueTextC, valueTextD}, 99, 99, 99, 99);
    }

    /** Shows a code masked: every digit but the last entered as "*", empty slots as "_". */
    public static void showCode(TextView[] views, int... digits) {
        // The last filled slot stays readable and the earlier ones are masked, e.g. 3, 7, empty,
        // empty shows "*", "7", "_", "_".
        int last = -1;
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 99) {
                last = i;
            }
        }
        for (int i = 0; i < digits.length; i++) {
            views[i].setText(digits[i] == 99 ? "_" : i == last ? String.valueOf(digits[i]) : "*");
        }
    }

    /** Returns the code with digit put in its first empty slot, or the last one taken off for -1. */
    public static int[] enterDigit(int[] code, int digit) {
        // -1 clears the last filled slot, e.g. {3, 7, 99, 99} becomes {3, 99, 99, 99}. The array
        // is changed in place and returned.
        for (int i = code.length - 1; digit < 0 && i >= 0; i--) {
            if (code[i] != 99) {
                code[i] = 99;
                return code;
            }
        }
        // A digit goes into the first empty slot; a full code or -1 on an empty code comes back
        // unchanged.
        for (int i = 0; digit >= 0 && i < code.length; i++) {
            if (code[i] == 99) {
                code[i] = digit;
                break;
            }
        }
        return code;
    }

    /** A digit of the code being set: four digits, then the same four again to confirm. */
    public void passwordKey(int digit) {
        // Digits are ignored while the two codes are compared.
        if (secondEquationLocked) {
            return;
        }
        TextView[] views = {valueTextA, valueTextB, valueTextC, valueTextD};
        if (!secondEquationMode) {
            int[] code = enterDigit(new int[]{firstValueA, firstValueB, firstValueC, firstValueD}, digit);
            firstValueA = code[0];
            firstValueB = code[1];
            firstValueC = code[2];
            firstValueD = code[3];
            showCode(views, code);
            // Once the fourth digit is in, the slots clear and the hint asks for the code again.
            if (firstValueD != 99) {
                secondEquationMode = true;
                showCode(views, 99, 99, 99, 99);
                passwordHint.setText(R.string.password_again);
            }
            return;
        }
        int[] code = enterDigit(new int[]{secondValueA, secondValueB, secondValueC, secondValueD}, digit);
        secondValueA = code[0];
        secondValueB = code[1];
        secondValueC = code[2];
        secondValueD = code[3];
        showCode(views, code);
        if (secondValueD == 99) {
            return;
        }
        // Reached only when the confirm code is full; the codes are joined as digit text, e.g. 0,
        // 4, 2, 7 gives "0427".
        secondEquationLocked = true;
        String first = "" + firstValueA + firstValueB + firstValueC + firstValueD;
        boolean same = first.equals("" + secondValueA + secondValueB + secondValueC + secondValueD);
        // The slots are cleared before the result is shown, so a mismatch starts the whole entry
        // again; the hint set below stays.
        resetPassword();
        if (same) {
            ContentValues values = new ContentValues();
            values.put("password", first);
            // The code is stored in the user row and in password, so lockKey asks for it from the
            // next start.
            database.update(TableDbHelper.tableName, values, "_id = ?", new String[]{String.valueOf(userId)});
            password = first;
            passwordHint.setText(R.string.password_saved);
            closePanel();
        } else {
            passwordHint.setText(R.string.password_mismatch);
        }
    }

    /** A digit of the code asked for at start; four right digits open the app. */
    public void lockKey(int digit) {
        // Same entry rules as the password panel; nothing is checked until all four slots are
        // filled.
        int[] code = enterDigit(new int[]{firstValue, secondValue, thirdValue, fourthValue}, digit);
        firstValue = code[0];
        secondValue = code[1];
        thirdValue = code[2];
        fourthValue = code[3];
        showCode(new TextView[]{firstValueText, secondValueText, thirdValueText, fourthValueText}, code);
        if (fourthValue == 99) {
            return;
        }
        // The entered digits are compared as text with the stored code.
        boolean right = ("" + firstValue + secondValue + thirdValue + fourthValue).equals(password);
        // The slots are emptied whatever the result, so a wrong try starts from scratch.
        firstValue = secondValue = thirdValue = fourthValue = 99;
        showCode(new TextView[]{firstValueText, secondValueText, thirdValueText, fourthValueText}, 99, 99, 99, 99);
        if (right) {
            // A right code hides the lock layer through HideFourthFrameRunnable; a wrong one only
            // changes the hint.
            new HideFourthFrameRunnable(this, lockLayout).run();
        } else {
            lockHint.setText(R.string.password_wrong);
        }
    }

    // ================================================================ remove ads

    public static void acknowledgePurchase(MainActivity activity, Purchase purchase) {
        // The purchase token is what gets acknowledged; PurchaseAckListener gets the result.
        activity.billingClient.acknowledgePurchase(purchase.getPurchaseToken(), new PurchaseAckListener(activity));
    }

    /** The pages take the ad's room while no ad shows. */
    public void updateAdLayout() {
        ((FrameLayout.LayoutParams) mainLayout.getLayoutParams()).bottomMargin = showAds ? adHeight : 0;
        // The margin set above only takes effect after a new layout pass, which requestLayout asks
        // for.
        mainLayout.requestLayout();
        // The settings option shows the current ad state.
        adsOption.setText(showAds ? R.string.ads_shown : R.string.ads_removed);
    }
}
