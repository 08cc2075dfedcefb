/*
 * Filters ChooseListDialog's list as the search text changes, always starting again from allItems,
 * so deleting characters widens the results.
 */
package com.obverel.noticeevent.view;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
  final ChooseListDialog dialog;

  SearchTextWatcher(ChooseListDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(
          CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    String s = editable.toString();
    if (s.isEmpty()) {
      // Empty text restores the full list without touching filteredItems.
      dialog.adapter.setItems(dialog.allItems);
    } else {
      dialog.filteredItems = new ArrayList<>();
      for (int i = 0; i < dialog.allItems.size(); i++) {
        // Case-insensitive substring match on the title: "ab" keeps "Cab" and "ABC" but not "ba".
        if (dialog.allItems.get(i).getTitle().toLowerCase().indexOf(s.toLowerCase()) > -1) {
          dialog.filteredItems.add(dialog.allItems.get(i));
        }
      }
      dialog.adapter.setItems(dialog.filteredItems);
    }
  }
}
