/*
 * Animation callbacks for showing the panel: on start the panel and its background become visible
 * and panelAnimating is set, and on end panelAnimating is cleared.
 */
package accounting.ui;

import android.animation.Animator;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class PanelAnimatorListener implements Animator.AnimatorListener {
    public final MainActivity activity;
    public PanelAnimatorListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.panelAnimating=false;

    }
    @Override
    public void onAnimationRepeat(Animator animator) {
    }
    @Override
    public void onAnimationStart(Animator animator) {

        // Made visible at start so the views are on screen for the whole animation.
        activity.panelLayout.setVisibility(View.VISIBLE);
        activity.panelBackground.setVisibility(View.VISIBLE);
        activity.panelAnimating=true;
    }
    @Override
    public void onAnimationCancel(Animator animator) { }

}
