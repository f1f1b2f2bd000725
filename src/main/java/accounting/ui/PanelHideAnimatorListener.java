/*
 * Animation callbacks for hiding the panel: panelAnimating is set on start, and on end panelOpen
 * and panelAnimating are cleared and panelLayout is set GONE.
 */
package accounting.ui;

import android.animation.Animator;
import android.view.View;

import frost33.project.accountingbooks.MainActivity;

public class PanelHideAnimatorListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    public PanelHideAnimatorListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.panelOpen=false;
        activity.panelAnimating=false;
        // Hidden only at the end, so the panel stays on screen while it animates out.
        activity.panelLayout.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationRepeat(Animator animator) {
    }
    @Override
    public void onAnimationStart(Animator animator) {
        activity.panelAnimating=true;
    }
    @Override
    public void onAnimationCancel(Animator animator) { }
}
