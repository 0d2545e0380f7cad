package app.slide;

import android.animation.Animator;

import com.ncorti.slidetoact.SlideToActView;

public final class SlideAnimatorListener implements Animator.AnimatorListener
{
  public final SlideToActView slideView;

  public SlideAnimatorListener(SlideToActView view) {
    super();
    this.slideView = view;
  }

  public void onAnimationCancel(Animator animator) {
  }

  /**
   * When the slide animation finishes, the view's b flag is set first, then the animation-event
   * listener and then the completion listener are called, each only if one is set.
   */
  public void onAnimationEnd(Animator animator) {
    SlideToActView.b(this.slideView, true);
    SlideToActView.OnSlideToActAnimationEventListener animationListener = this.slideView.getOnSlideToActAnimationEventListener();
    if (animationListener != null) {
      animationListener.a(this.slideView);
    }

    SlideToActView.OnSlideCompleteListener completeListener = this.slideView.getOnSlideCompleteListener();
    if (completeListener != null) {
      completeListener.a(this.slideView);
    }

  }

  public void onAnimationRepeat(Animator animator) {
  }

  /**
   * The start event passes the view along with the value from SlideToActView.h, read when the
   * animation begins.
   */
  public void onAnimationStart(Animator animator) {
    SlideToActView.OnSlideToActAnimationEventListener animationListener = this.slideView.getOnSlideToActAnimationEventListener();
    if (animationListener != null) {
      animationListener.a(this.slideView, SlideToActView.h(this.slideView));
    }

  }
}
