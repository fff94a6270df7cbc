/*
 * An immutable question-and-answer pair: both texts are set once by the constructor and only read
 * afterwards through the getters.
 */
package com.soldavan.newunion.model;

/**
 * One question and answer of an E-plan's FAQ.
 */
public class Question {

	private String title;
	private String content;

	public Question(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

}
