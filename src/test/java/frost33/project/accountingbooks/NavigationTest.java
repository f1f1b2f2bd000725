/*
 * Robolectric tests of how the activity switches between its four pages, the statistics tabs, the
 * sliding settings panels and the number board. Each step clicks a view and then checks which
 * views are `VISIBLE` and which are `GONE`. `Screens.idle` is called after a panel opens or closes
 * so that its animation finishes before the check.
 */
package frost33.project.accountingbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Passes only if the page at index `shown` is `VISIBLE` and every other page is `GONE`. The
     * message names the index that failed.
     */
    private static void assertPage(MainActivity activity, int shown) {
        for (int i = 0; i < activity.pages.size(); i++) {
            assertEquals("page " + i, i == shown ? View.VISIBLE : View.GONE, activity.pages.get(i).getVisibility());
        }
    }

    @Test
    public void movingThroughPagesTabsPanelsAndTheBoard() {
        MainActivity activity = Screens.start();
        // Page indices are 3 for settings and 2 for the curve. Page 1 is the table, which is
        // reached here through the balance text on the statistics page.
        activity.settingPickImage.performClick();
        assertPage(activity, 3);
        activity.curvePickImage.performClick();
        assertPage(activity, 2);
        activity.circlePickImage.performClick();
        activity.balanceText.performClick();
        assertPage(activity, 1);

        activity.circlePickImage.performClick();
        activity.secondTab.performClick();
        assertEquals(View.VISIBLE, activity.incomeFrame.getVisibility());
        activity.firstTab.performClick();
        assertEquals(View.VISIBLE, activity.expenseFrame.getVisibility());
        assertEquals(View.GONE, activity.incomeFrame.getVisibility());

        // The panel slides in, so the test idles before checking it. Tapping the shaded background
        // afterwards closes the panel and hides the whole panel layout.
        activity.languageOption.performClick();
        Screens.idle();
        assertTrue(activity.panelOpen);
        assertEquals(View.VISIBLE, activity.languagePanel.getVisibility());
        assertEquals(View.VISIBLE, activity.panelBackground.getVisibility());
        activity.panelBackground.performClick();
        Screens.idle();
        assertFalse(activity.panelOpen);
        assertEquals(View.GONE, activity.panelLayout.getVisibility());

        // "open" shows the number board. The bottom-left button hides only the keypad, tapping the
        // money input brings it back, and the bottom-right button closes the whole board.
        activity.handleCommand("open");
        activity.bottomLeftButton.performClick();
        assertEquals(View.GONE, activity.keyboardPanel.getVisibility());
        activity.moneyInput.performClick();
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        activity.bottomRightButton.performClick();
        assertEquals(View.GONE, activity.numberBoard.getVisibility());
    }

    @Test
    public void aSlidingPanelIsNotOpenedTwiceAndTheCurrentTabIgnoresASecondClick() {
        MainActivity activity = Screens.start();
        activity.categoriesOption.performClick();
        // A request for a second panel while the category panel is open is ignored, so the
        // language panel stays hidden.
        activity.openPanel(activity.languagePanel);
        Screens.idle();
        assertEquals(View.VISIBLE, activity.customTagPanel.getVisibility());
        assertEquals(View.GONE, activity.languagePanel.getVisibility());

        // With the second toggle on, the new-category tab reports side 1. Clicking the list tab
        // twice leaves the list showing. The later new-category tap hides the list and reports
        // side 0.
        activity.secondToggleButton.performClick();
        activity.newCategoryTab.performClick();
        assertEquals(1, activity.categorySide);
        activity.categoryListTab.performClick();
        activity.categoryListTab.performClick();
        assertEquals(View.VISIBLE, activity.pageList.getVisibility());
        activity.newCategoryTab.performClick();
        assertEquals(View.GONE, activity.pageList.getVisibility());
        assertEquals(0, activity.categorySide);
    }
}
