package com.soldavan.newunion.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.soldavan.newunion.global.BaseApplication;

import java.util.Map;

/**
 * Category grid choice. Maps the chosen label back to its productTypeMap key as categoryId.
 */
class InvestmentFragment$4 implements AdapterView.OnItemClickListener {
    final InvestmentFragment fragment;

    InvestmentFragment$4(InvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);

        fragment.selectedFilterIndex = position;
        fragment.investments.clear();
        fragment.pageIndex = 1;
        // With no product types, categoryId, newUserFlag and title keep their old values, yet the list is
        // still cleared and requested again.
        if (BaseApplication.productTypeMap != null && BaseApplication.productTypeMap.size() > 0) {
            for (Map.Entry<String, String> entry : BaseApplication.productTypeMap.entrySet()) {
                if (entry.getValue().equals(item)) {
                    fragment.categoryId = entry.getKey();
                }
                // The new-user item always sets the flag and empties categoryId, even when an
                // entry matched first.
                if (item.equals("新手标")) {
                    fragment.newUserFlag = "1";
                    fragment.categoryId = "";
                } else {
                    fragment.newUserFlag = "0";
                }
            }
            // "不限" restores the default title. Any other item becomes the title.
            if (item.equals("不限")) {
                fragment.title = "投资理财";
            } else {
                fragment.title = item;
            }
        }

        if ("1".equals(fragment.newUserFlag)) {
            fragment.requestWithParams("https://api.example/app.do?", fragment.buildNewUserParams());
        } else {
            // When the title is "流转标" and the new-user flag is off, no request is sent, so the
            // list stays cleared.
            if ("流转标".equals(fragment.title) == false)
                fragment.requestWithParams("https://api.example/app.do?", fragment.buildParams());
        }
        fragment.maintopbar_top_center_tv.setText(fragment.title);
        fragment.filterPopup.dismiss();

    }
}
