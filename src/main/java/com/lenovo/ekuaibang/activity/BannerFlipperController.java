/*
 * Toggles a two-child ViewFlipper between its first and second views when one button is tapped,
 * sliding the views horizontally. bindViews must run before any click, since it looks up the
 * flipper and button in the activity's layout and registers this object as the button's listener.
 * onClick reads the displayed child index to pick the direction. When leaving the first child, it
 * also clicks the map or list tab that matches the activity's current tab.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.animation.AnimationUtils2;

final class BannerFlipperController
    implements android.view.View.OnClickListener
{

    /**
     * Owning activity: its layout supplies the views, and its tab listener and map controller are
     * read on click.
     */
    final EMapActivity activity;
    private ViewFlipper flipper;
    private AnimationUtils2 helper;
    private Button nextButton;

    private BannerFlipperController(EMapActivity mapActivity)
    {
        activity = mapActivity;
    }

    /**
     * The byte parameter is ignored; it only gives other classes a constructor they can reach
     * instead of the private one.
     */
    BannerFlipperController(EMapActivity mapActivity, byte unused)
    {
        this(mapActivity);
    }

    public final void bindViews()
    {
        flipper = (ViewFlipper)activity.findViewById(R.id.EMapActivity_ViewFlipper);
        helper = new AnimationUtils2();
        nextButton = (Button)activity.findViewById(R.id.EMapActivity_btn_FlipperToMapView);
        nextButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks from any other view are ignored, and so is a click that arrives before bindViews
        // has set the flipper.
        if(!view.equals(nextButton) || flipper == null)
            return;
        int displayedChild;
        TranslateAnimation slideOut;
        TranslateAnimation slideIn;
        displayedChild = flipper.getDisplayedChild();
        // Child 0 moves forward with showNext and child 1 moves back with showPrevious; any other
        // index does nothing.
        if(displayedChild == 0){
            flipper.getDisplayedChild();
            // Relative to the parent, 0 to -1 moves the outgoing view one parent width
            // to the left, once, while the second child slides in.
            slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, -1F, Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F);
            slideOut.setDuration(500L);
            slideOut.setInterpolator(new AccelerateInterpolator());
            slideOut.setRepeatCount(0);
            flipper.setOutAnimation(slideOut);
            // The incoming view starts one parent width to the right (1.0) and ends at 0, so both
            // views move left together over 500 ms.
            slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F);
            slideIn.setDuration(500L);
            slideIn.setInterpolator(new AccelerateInterpolator());
            flipper.setInAnimation(slideIn);
            flipper.showNext();
            // After the flip, the map controller tab that matches the current tab is clicked:
            // firstTab leads to mapTab and secondTab to listTab. Any other tab clicks nothing.
            if(activity.tabSwitchListener.currentTab.equals(activity.tabSwitchListener.firstTab))
                activity.mapViewController.mapTab.performClick();
            else
            if(activity.tabSwitchListener.currentTab.equals(activity.tabSwitchListener.secondTab))
                activity.mapViewController.listTab.performClick();
        }else if(displayedChild == 1){
            // Reverse of the forward case: the outgoing view leaves to the right (0 to 1.0) while
            // the previous one enters from the left (-1 to 0).
            slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F);
            slideOut.setDuration(500L);
            slideOut.setInterpolator(new AccelerateInterpolator());
            flipper.setOutAnimation(slideOut);
            slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1F,
                    Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                    Animation.RELATIVE_TO_PARENT, 0.0F);
            slideIn.setDuration(500L);
            slideIn.setInterpolator(new AccelerateInterpolator());
            flipper.setInAnimation(slideIn);
            flipper.showPrevious();
        }
    }
}
