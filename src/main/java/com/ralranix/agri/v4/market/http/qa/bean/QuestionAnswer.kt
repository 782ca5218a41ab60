/*
 * Adapts a title and body pair to QuestionItem, returning the title as the question and the body
 * as the answer.
 */
package com.ralranix.agri.v4.market.http.qa.bean

import f.n.b.c.c.l.a.model.QuestionItem

data class QuestionAnswer(val title: String, val body: String) : QuestionItem() {
    override fun getQuestion(): String {
        return title
    }

    override fun getAnswer(): String {
        return body
    }

    override fun toString(): String {
        return "QuestionAnswer(title='$title', body='$body')"
    }
}
