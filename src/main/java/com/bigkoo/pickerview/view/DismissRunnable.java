package com.bigkoo.pickerview.view;

class DismissRunnable implements Runnable {
    final DismissAnimationListener animationListener;

    DismissRunnable(DismissAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Detaches the overlay, clears isDismissing so dismiss() works again, then tells the dismiss
     * listener when set.
     */
    @Override
    public void run() {
        animationListener.picker.contentFrame.removeView(animationListener.picker.rootView);
        animationListener.picker.isDismissing = false;
        if (animationListener.picker.onDismissListener != null) {
            animationListener.picker.onDismissListener.onDismiss(animationListener.picker);
        }
    }
}
