package com.soldavan.newunion.ui.module.account;

import java.util.Comparator;
import java.util.Map;

class AutomaticbidActivity$6 implements Comparator {
	final AutomaticbidActivity activity;


	AutomaticbidActivity$6(AutomaticbidActivity activity) {
		this.activity = activity;
	}

	@Override public int compare(Object obj1, Object obj2) {
		return compareEntries((Map.Entry) obj1, (Map.Entry) obj2);
	}

	/**
	 * Keys are compared as numbers, so "9" sorts before "10". A non-numeric key throws
	 * NumberFormatException.
	 */
	public int compareEntries(Map.Entry<String, String> en1, Map.Entry<String, String> en2) {
		int i;
		if (Integer.parseInt(en1.getKey()) > Integer.parseInt(en2.getKey())) {
			i = 1;
		} else if (Integer.parseInt(en1.getKey()) < Integer
				.parseInt(en2.getKey())) {
			i = -1;
		} else {
			i = 0;
		}
		return i;
	}
}
