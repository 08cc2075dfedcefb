/*
 * Shows a searchable list where the user checks up to a set number of items and submits them to a
 * listener. initViews wires the layout, a ChooseAdapter, a ChooseCountListener for count changes
 * and a SearchTextWatcher for the search box; both helpers read and write this dialog's
 * package-private fields. setItems must come before any search text is typed, since the watcher
 * filters allItems. A tap on the submit button and, in autoSubmit mode, any change of the checked
 * count both go through submit().
 */
package com.obverel.noticeevent.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.adapter.ChooseAdapter;
import com.obverel.noticeevent.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义选择列表
 */
public class ChooseListDialog extends Dialog
        implements View.OnClickListener {
  /**
   * Left package-private so ChooseCountListener and SearchTextWatcher can reach the button,
   * adapter, item lists, context and settings.
   */
  TextView submitButton;
  ChooseAdapter adapter;
  List<ListItem> allItems;
  List<ListItem> filteredItems;
  Context context;
  /**
   * Shown as the denominator of the button label and handed to the adapter through setMaxChoose by
   * setItems.
   */
  int maxCount = 1;
  boolean autoSubmit = false;
  /**
   * 提交按钮响应事件
   */
  private OnSubmitListener submitListener;
  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 取消按钮
   */
  private TextView cancelButton;
  /**
   * 选择列表
   */
  private ListView listView;
  /**
   * 搜索框
   */
  private EditText searchInput;
  /**
   * 选择视图布局
   */
  private LinearLayout chooseLayout;

  public ChooseListDialog(Context context) {
    super(context, R.style.choose_dialog);
    this.context = context;
    initViews();
  }

  public void setSubmitListener(OnSubmitListener onSubmitListener) {
    submitListener = onSubmitListener;
  }

  //初始化组件
  private void initViews() {
    setContentView(R.layout.dialog_chooselist_layout);
    titleView = (TextView)findViewById(R.id.tv_ChooesTitle);
    cancelButton = (TextView)findViewById(R.id.tv_CancelBtn);
    cancelButton.setOnClickListener(this);
    submitButton = (TextView)findViewById(R.id.tv_SubmitBtn);
    submitButton.setOnClickListener(this);
    listView = (ListView)findViewById(R.id.lv_ChooseList);
    chooseLayout = (LinearLayout)findViewById(R.id.lin_Choose);
    searchInput = (EditText)findViewById(R.id.et_SearchInput);
    ArrayList<ListItem> itemList = new ArrayList<>();
    // The adapter starts on an empty list; setItems replaces it later.
    adapter = new ChooseAdapter(context, itemList);
    listView.setAdapter(adapter);
    adapter.setOnSelectCountListener(new ChooseCountListener(this));
    searchInput.addTextChangedListener(new SearchTextWatcher(this));
  }

  public void setAutoSubmit(boolean autoSubmit) {
    this.autoSubmit = autoSubmit;
  }

  public void setTitleText(String title) {
    titleView.setText(title);
  }

  /**
   * Keeps the full list in allItems so that searches filter from it, then resets the button label
   * and the search text for the new list.
   */
  public void setItems(List<ListItem> items, int maxChoose) {
    maxCount = maxChoose;
    allItems = items;
    adapter.setMaxChoose(maxChoose);
    adapter.setItems(items);
    submitButton.setText(context.getString(R.string.pickerview_submit));
    // Clearing the field fires SearchTextWatcher, which on empty text gives the adapter allItems
    // again, so any earlier filter is dropped.
    searchInput.setText("");
  }

  /**
   * Does nothing without a submit listener; with at least one checked item it dismisses and passes
   * the checked items on, otherwise it shows a toast.
   */
  final void submit() {
    if (submitListener != null && adapter != null) {
      if (adapter.getCheckedItems().size() > 0) {
        dismiss();
        submitListener.onSubmit(adapter.getCheckedItems());
      } else {
        // The literal 1 is the minimum count, placed between the two message strings.
        Toast.makeText(context, context.getString(R.string.msg_minchoose) + 1 + context.getString(R.string.msg_choosetype),
                Toast.LENGTH_SHORT)
                .show();
      }

    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_SubmitBtn:
        submit();
        break;
      case R.id.tv_CancelBtn:
        dismiss();
        break;
    }
  }

  public interface OnSubmitListener {
    void onSubmit(List<ListItem> selectItems);
  }
}
