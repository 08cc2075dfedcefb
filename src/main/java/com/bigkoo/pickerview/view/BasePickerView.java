package com.bigkoo.pickerview.view;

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

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;
import com.obverel.noticeevent.R;

/**
 * PickerView的基类，提供相关动画和触摸范围的处理
 */

public class BasePickerView {

    /**
     * 弹出和退出动画
     */
    private Animation inAnim;
    private Animation outAnim;

    private Context context;
    /**
     * PickerView中的中内容布局
     */
    protected ViewGroup contentContainer;
    /**
     * Full width, wrap height, placed by gravity; applied to the content container in initViews().
     */
    private final FrameLayout.LayoutParams params;
    private int gravity = Gravity.BOTTOM;
    private final View.OnTouchListener onCancelableTouchListener;

    ViewGroup contentFrame;
    ViewGroup rootView;
    OnDismissListener onDismissListener;
    boolean isDismissing;

    public BasePickerView(Context context) {
        // Field initializers have already run, so gravity is Gravity.BOTTOM here.
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        onCancelableTouchListener = new OutsideTouchListener(this);
        this.context = context;
        // initViews() builds the views first, so the subclass hook init() can look them up.
        initViews();
        initAnim();
        init();
    }

    protected void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The context must be an Activity or this cast fails; contentFrame is the window content
        // frame the picker is laid over.
        contentFrame = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // Inflated without attaching; show() adds it to contentFrame.
        rootView = (ViewGroup) inflater.inflate(R.layout.pickerview_base_layout,
                contentFrame, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        contentContainer = (ViewGroup) rootView
                .findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);
    }

    protected void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    /**
     * 初始化的接口，由子类实现。
     */
    protected void init() {

    }

    /**
     * Only the content container animates in, not the full-screen backdrop.
     */
    private void onAttached(View view) {
        contentFrame.addView(view);
        contentContainer.startAnimation(inAnim);
    }

    /**
     * 显示PopView
     */
    public void show() {
        // Already attached; adding the same view again would fail because it already has a parent.
        if (isShowing()) {
            return;
        }
        onAttached(rootView);
    }

    /**
     * Shown means the inflated outmost_container is currently inside contentFrame.
     */
    public boolean isShowing() {
        return contentFrame.findViewById(R.id.outmost_container) != null;
    }

    /**
     * 隐藏PopView
     */
    public void dismiss() {
        // isDismissing stays true until DismissRunnable removes the view and clears it, so repeated
        // calls during the exit animation are ignored.
        if (isDismissing) {
            return;
        }
        Animation animation = outAnim;
        animation.setAnimationListener(new DismissAnimationListener(this));
        contentContainer.startAnimation(animation);
        isDismissing = true;
    }

    /**
     * gravity is fixed at BOTTOM here, so the lookup never gets the -1 id.
     */
    public Animation getInAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation getOutAnimation() {
        int res = PickerViewAnimateUtil.getAnimationResource(gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    /**
     * 设置选择器的透明背景内容布局;相应点击事件；
     *
     * @param isCancelable 点击外部是否隐藏
     * @return the picker view slide
     */
    public BasePickerView setCancelable(boolean isCancelable) {
        // Backdrop touches reach onCancelableTouchListener only when cancelable; setting null
        // removes an earlier listener, so the call can be repeated.
        final View outmostContainer = rootView
                .findViewById(R.id.outmost_container);
        //设置透明内容布局触摸事件
        if (isCancelable) {
            outmostContainer.setOnTouchListener(onCancelableTouchListener);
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
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
