/*
 * Draws an on/off slide switch from three bitmaps and handles its own touches. A touch whose path
 * totals at most 100 pixels toggles the state; a longer drag sets it from which half of the
 * background the finger ends in. onDraw picks the background from currentX and the thumb position
 * from either the finger while dragging or the checked state, so setChooseStatus and toggle set
 * currentX along with checked. A change listener is called only when notifyEnabled is true.
 */
package com.obverel.noticeevent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obverel.noticeevent.R;

public class SlipButton extends View implements View.OnTouchListener {
  //开关状态
  private boolean checked = false;
  //滑动中
  private boolean dragging = false;
  //开背
  private Bitmap bgOnBitmap;
  //关背景
  private Bitmap bgOffBitmap;
  //按钮
  private Bitmap thumbBitmap;
  //开按钮位置
  private Rect thumbOnRect;
  //关按钮位置
  private Rect thumbOffRect;
  //按钮点下的x坐标
  private float downX;
  //按钮现在的x坐标
  private float currentX;
  //可否通知
  private boolean notifyEnabled = false;
  //事件监听器
  private OnSwitchChangeListener switchListener;
  //Touch事件监听器
  private OnTouchSelectListener touchSelectListener;
  //开关ID
  private int switchId;
  //单击开关移动距离
  private float moveDistance;

  public SlipButton(Context context) {
    super(context);
    init();
  }

  public SlipButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SlipButton(Context context, AttributeSet attrs, boolean checked) {
    super(context, attrs);
    init();
    setChooseStatus(checked);
  }

  private void init() {
    //得到背景图片资源
    bgOnBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slip_bg_on);
    bgOffBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slip_bg_off);
    //得到按钮
    thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slip_btn);
    //初始化按钮位置
    thumbOffRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
    // The on position puts the thumb's right edge at the off background's right edge: with a
    // 120-wide background and a 50-wide thumb it starts at 70.
    thumbOnRect = new Rect(bgOffBitmap.getWidth() - thumbBitmap.getWidth(), 0, bgOffBitmap.getWidth(), thumbBitmap.getHeight());
    // The view listens to its own touches, so setting another OnTouchListener from outside would
    // replace this handling.
    this.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        //如果按下的位置不在控件上，就不处理。
        if (motionEvent.getX() > bgOnBitmap.getWidth() || motionEvent.getY() > bgOnBitmap.getHeight()) {
          return false;
        }
        if (touchSelectListener != null) {
          touchSelectListener.onPressChanged(true);
        }
        downX = motionEvent.getX();
        currentX = downX;
        // Reset on each press so the tap-or-drag test on release measures only this gesture.
        moveDistance = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        dragging = true;
        // This adds the step since the last event, so it is the length of the finger's path.
        moveDistance += Math.abs(motionEvent.getX() - currentX);
        currentX = motionEvent.getX();
        break;
      // On a cancelled gesture the state comes from the last tracked x against half the width, and
      // the press listener is not told of the release.
      case MotionEvent.ACTION_CANCEL://划多了钱点击事件就被取消了
        dragging = false;
        boolean oldChecked = checked;
        if (currentX >= (bgOnBitmap.getWidth() / 2)) {
          checked = true;
        } else {
          checked = false;
        }
        if (notifyEnabled && oldChecked != checked) {
          switchListener.onSwitchChanged(checked, switchId);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (touchSelectListener != null) {
          touchSelectListener.onPressChanged(false);
        }
        // Moving 30 right then 30 left gives 60, so it counts as a tap and toggles; toggle redraws
        // itself, so this return skips the invalidate below.
        if (moveDistance <= 100) {//如果是点击事件，就直接转换
          dragging = false;
          toggle();
          return true;
        } else {
          dragging = false;
          boolean oldChecked2 = checked;
          // With a 120-wide background the split is at 60: releasing at 70 turns it on and at 50
          // turns it off.
          if (motionEvent.getX() >= (bgOnBitmap.getWidth() / 2)) {
            checked = true;
          } else {
            checked = false;
          }
          if (notifyEnabled && oldChecked2 != checked) {
            switchListener.onSwitchChanged(checked, switchId);
          }
        }
        break;
      default:
        break;
    }
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Matrix matrix = new Matrix();
    Paint paint = new Paint();
    float x;
    //如果在灰色区域
    if (currentX < (bgOnBitmap.getWidth() / 2)) {
      canvas.drawBitmap(bgOffBitmap, matrix, paint);//画出关闭时的背景
    } else {//在绿色区域
      canvas.drawBitmap(bgOnBitmap, matrix, paint);//画出打开时的背景
    }
    if (dragging) {//如果正在拖动
      // While dragging, the thumb is centred on the finger; past the right edge its centre sits on
      // the edge, and the clamp below keeps it inside.
      if (currentX >= bgOnBitmap.getWidth()) {
        x = bgOnBitmap.getWidth() - thumbBitmap.getWidth() / 2;
      } else {
        x = currentX - thumbBitmap.getWidth() / 2;
      }
    } else {
      if (checked) {//如果状态为开则从最右边开始 画
        x = thumbOnRect.left;
      } else {
        x = thumbOffRect.left;
      }
    }
    // With a 120 background and a 50 thumb, an x of -15 becomes 0 and 95 becomes 70, so the thumb
    // never leaves the background.
    if (x < 0) {
      x = 0;
    } else if (x > bgOnBitmap.getWidth() - thumbBitmap.getWidth()) {
      x = bgOnBitmap.getWidth() - thumbBitmap.getWidth();
    }
    canvas.drawBitmap(thumbBitmap, x, 0, paint);
  }

  public void setOnTouchSelectListener(OnTouchSelectListener listener) {
    touchSelectListener = listener;
  }

  //设置开关状态
  public void setChooseStatus(boolean chooseStatus) {
    // Sets currentX to match so onDraw shows the matching background; unlike toggle it never calls
    // the change listener.
    this.checked = chooseStatus;
    if (this.checked) {
      currentX = bgOnBitmap.getWidth() / 2;
    } else {
      currentX = 0;
    }
    invalidate();
  }

  //获得开关状态
  public boolean getChooseStatus() {
    return checked;
  }

  //转换。
  public void toggle() {
    checked = !checked;
    if (checked) {
      currentX = bgOnBitmap.getWidth() / 2;
    } else {
      currentX = 0;
    }
    // Called on every toggle when enabled, since toggle always changes the state.
    if (notifyEnabled && switchListener != null) {
      switchListener.onSwitchChanged(checked, switchId);
    }
    invalidate();
  }

  public interface OnSwitchChangeListener {
    void onSwitchChanged(boolean isOpen, int switchId);
  }

  public interface OnTouchSelectListener {
    void onPressChanged(boolean state);
  }
}
