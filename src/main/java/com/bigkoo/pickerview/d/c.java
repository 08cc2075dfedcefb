package com.bigkoo.pickerview.d;

class c implements Runnable {
    final b a;

    c(b animationListener) {
        this.a = animationListener;
    }

    /**
     * Detaches the overlay, clears g so f() works again, then calls f when set.
     */
    @Override
    public void run() {
        ((a_2) this.a.a).d.removeView(this.a.a.e_3);
        this.a.a.g = false;
        if (((a_2) this.a.a).f != null) {
            ((a_2) this.a.a).f.a(this.a.a);
        }
    }
}
