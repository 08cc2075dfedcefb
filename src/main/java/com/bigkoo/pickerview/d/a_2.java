package com.bigkoo.pickerview.d;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.obverel.noticeevent.R;

/**
 * PickerView的基类，提供相关动画和触摸范围的处理
 */

public class a_2 {

    /**
     * 弹出和退出动画
     */
    private Animation i;
    private Animation h;

    private Context c;
    /**
     * PickerView中的中内容布局
     */
    protected ViewGroup b;
    /**
     * Full width, wrap height, placed by gravity j; applied to the content container b in a().
     */
    private final FrameLayout.LayoutParams a;
    private int j = Gravity.BOTTOM;
    private final View.OnTouchListener k;

    ViewGroup d;
    ViewGroup e_3;
    com.bigkoo.pickerview.b.a_2 f;
    boolean g;

    public a_2(Context context) {
        // Field initializers have already run, so j is Gravity.BOTTOM here.
        a = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, j);
        k = new d(this);
        this.c = context;
        // a() builds the views first, so the subclass hook c() can look them up.
        a();
        b();
        c();
    }

    protected void a() {

        LayoutInflater inflater = LayoutInflater.from(c);
        // The context must be an Activity or this cast fails; d is the window content frame the
        // picker is laid over.
        d = (ViewGroup) ((Activity) c).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // Inflated without attaching; d() adds it to d when shown.
        e_3 = (ViewGroup) inflater.inflate(R.layout.pickerview_base_layout,
                d, false);
        e_3.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        b = (ViewGroup) e_3
                .findViewById(R.id.content_container);
        b.setLayoutParams(a);
    }

    protected void b() {
        i = g();
        h = h();
    }

    /**
     * 初始化的接口，由子类实现。
     */
    protected void c() {

    }

    /**
     * Only the content container animates in, not the full-screen backdrop.
     */
    private void a(View view) {
        d.addView(view);
        b.startAnimation(i);
    }

    /**
     * 显示PopView
     */
    public void d() {
        // Already attached; adding the same view again would fail because it already has a parent.
        if (e()) {
            return;
        }
        a(e_3);
    }

    /**
     * Shown means the inflated outmost_container is currently inside d.
     */
    public boolean e() {
        return d.findViewById(R.id.outmost_container) != null;
    }

    /**
     * 隐藏PopView
     */
    public void f() {
        // g stays true until the runnable in c removes the view and clears it, so repeated calls
        // during the exit animation are ignored.
        if (g) {
            return;
        }
        Animation animation = h;
        animation.setAnimationListener(new b(this));
        b.startAnimation(animation);
        g = true;
    }

    /**
     * j is fixed at BOTTOM here, so the lookup never gets the -1 id.
     */
    public Animation g() {
        int res = com.bigkoo.pickerview.c.a_2.a(j, true);
        return AnimationUtils.loadAnimation(c, res);
    }

    public Animation h() {
        int res = com.bigkoo.pickerview.c.a_2.a(j, false);
        return AnimationUtils.loadAnimation(c, res);
    }

    /**
     * 设置选择器的透明背景内容布局;相应点击事件；
     *
     * @param isCancelable 点击外部是否隐藏
     * @return the picker view slide
     */
    public a_2 b(boolean isCancelable) {
        // Backdrop touches reach k only when cancelable; setting null removes an earlier listener,
        // so the call can be repeated.
        final View outmostContainer = e_3
                .findViewById(R.id.outmost_container);
        //设置透明内容布局触摸事件
        if (isCancelable) {
            outmostContainer.setOnTouchListener(k);
        } else {
            outmostContainer.setOnTouchListener(null);
        }

        return this;
    }

    /**
     * 通过Id查询视图
     *
     * @param id the id
     * @return the view
     */
    public View a(int id) {
        return b.findViewById(id);
    }
}
