/*
 * Callback that DatePicker's confirm button calls, with a copy of the picks.
 */
package com.soldavan.newunion.util.date.interfaces;

import java.util.List;

/**
 * Receives the days picked in a DatePicker, as "yyyy-MM-dd", in the order they were picked.
 */
public interface OnDateSelected {
    void selected(List<String> dates);
}
