/*
 * Builds a month grid in code, with Sunday first, where the user can toggle any number of days
 * across several months. The month field is pinned to day 1 and drives showMonth, which rebuilds
 * the grid each time an arrow button moves it. The picks are kept as yyyy-MM-dd strings in picked,
 * which outlives those rebuilds, so a day picked in one month is still marked when the user comes
 * back to it. The confirm button passes a copy of picked to the listener, if one is set.
 */
package com.soldavan.newunion.util.date.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavan.newunion.util.date.interfaces.OnDateSelected;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar on which several days can be picked; "确定" hands the picked days on.
 */
public class DatePicker extends LinearLayout {

    /**
     * Once the constructor pins it, always day 1 of the shown month: its weekday sets the leading
     * blanks, and its clone is where the day loop starts.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Picks in tap order with no duplicates, because a second tap on a day removes its entry
     * instead of adding it again.
     */
    private final List<String> picked = new ArrayList<>();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final TextView monthView;
    private final GridLayout daysView;
    private OnDateSelected onDateSelected;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Without this, showMonth would start the grid at today's date instead of the 1st, and the
        // weekday offset would be wrong.
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.addView(button("<", -1));
        monthView = new TextView(context);
        monthView.setGravity(Gravity.CENTER);
        monthView.setTextColor(Color.BLACK);
        header.addView(monthView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(button(">", 1));
        addView(header);

        daysView = new GridLayout(context);
        daysView.setColumnCount(7);
        addView(daysView);

        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateSelected != null) {
                    // A copy, so the listener can keep or change the list without touching the
                    // picker's own picks, which stay set after confirming.
                    onDateSelected.selected(new ArrayList<>(picked));
                }
            }
        });
        addView(ok);
        showMonth();
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /**
     * Makes a header arrow whose monthStep is -1 or 1; Calendar.add rolls the year, so stepping
     * forward from December shows January of the next year.
     */
    private Button button(String text, final int monthStep) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, monthStep);
                showMonth();
            }
        });
        return button;
    }

    private void showMonth() {
        monthView.setText(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime()));
        daysView.removeAllViews();
        // Adds leading empty cells so day 1 lands under its weekday: a month starting on Wednesday
        // (DAY_OF_WEEK 4) gets 4 - 1 = 3 blanks for Sunday to Tuesday.
        int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            daysView.addView(new TextView(getContext()));
        }
        Calendar day = (Calendar) month.clone();
        // Walks a clone one day at a time until the month changes, so a 30-day month yields 30
        // cells without asking for the month's length.
        while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
            // Uses the same format as the stored picks, so contains and remove match strings
            // created on any earlier visit to this month.
            final String date = dayFormat.format(day.getTime());
            final TextView dayView = new TextView(getContext());
            dayView.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            dayView.setGravity(Gravity.CENTER);
            dayView.setMinWidth(80);
            dayView.setMinHeight(80);
            mark(dayView, picked.contains(date));
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: remove returns false when the day wasn't picked, and only then is
                    // the day added.
                    if (!picked.remove(date)) {
                        picked.add(date);
                    }
                    mark(dayView, picked.contains(date));
                }
            });
            daysView.addView(dayView);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void mark(TextView dayView, boolean isPicked) {
        dayView.setBackgroundColor(isPicked ? Color.rgb(0x1E, 0x88, 0xE5) : Color.WHITE);
        dayView.setTextColor(isPicked ? Color.WHITE : Color.BLACK);
    }
}
