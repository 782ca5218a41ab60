/*
 * Binds question-and-answer items to expandable rows. The question and answer texts are set, and
 * the answer block is shown or hidden according to the item's fold flag. The fold icon's selected
 * state mirrors that visibility, and its click is registered with the holder on each bind. The
 * fold flag is only read here, never changed.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.market.res.ViewIds;
import f.n.b.c.c.l.a.model.QuestionItem;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAnswerAdapter extends XAdapter<QuestionItem, RVHolder> {
    public QuestionAnswerAdapter() {
        super(LayoutIds.coupon_item_question_and_answer_view);
    }

    @Override
    public void bindItem(RVHolder rVHolder, int position, QuestionItem questionItem) {
        Intrinsics.checkNotNullParameter(rVHolder, "rvHolder");
        // Every child view goes through the same cache. A TextView, LinearLayout or ImageView
        // entry already in the holder's map is reused; otherwise findViewById runs once and stores
        // the result. A view absent from the layout throws at the not-null check.
        View cachedQuestion = rVHolder.getViews().get(ViewIds.tv_q);
        TextView questionView = cachedQuestion instanceof TextView ? (TextView) cachedQuestion : null;
        if (questionView == null) {
            View
                    foundQuestion = rVHolder.itemView.findViewById(ViewIds.tv_q);
            rVHolder.getViews().put(ViewIds.tv_q, foundQuestion);
            Intrinsics.checkNotNullExpressionValue(foundQuestion, "foundView");
            questionView = (TextView) foundQuestion;
        }
        TextView questionText = questionView;
        View cachedAnswer = rVHolder.getViews().get(ViewIds.tv_a);
        TextView answerView = cachedAnswer instanceof TextView ? (TextView) cachedAnswer : null;
        if (answerView == null) {
            View
                    foundAnswer = rVHolder.itemView.findViewById(ViewIds.tv_a);
            rVHolder.getViews().put(ViewIds.tv_a, foundAnswer);
            Intrinsics.checkNotNullExpressionValue(foundAnswer, "foundView");
            answerView = (TextView) foundAnswer;
        }
        TextView answerText = answerView;
        // A null item clears both texts.
        questionText.setText(questionItem == null ? null : questionItem.getQuestion());
        answerText.setText(questionItem == null ? null : questionItem.getAnswer());
        View cachedAnswerLayout = rVHolder.getViews().get(ViewIds.ll_a);
        LinearLayout answerLayout = cachedAnswerLayout instanceof LinearLayout ? (LinearLayout) cachedAnswerLayout : null;
        if (answerLayout == null) {
            View
                    foundAnswerLayout = rVHolder.itemView.findViewById(ViewIds.ll_a);
            rVHolder.getViews().put(ViewIds.ll_a, foundAnswerLayout);
            Intrinsics.checkNotNullExpressionValue(foundAnswerLayout, "foundView");
            answerLayout = (LinearLayout) foundAnswerLayout;
        }
        LinearLayout answerContainer = answerLayout;
        View cachedFold = rVHolder.getViews().get(ViewIds.iv_fold);
        ImageView foldView = cachedFold instanceof ImageView ? (ImageView) cachedFold : null;
        if (foldView == null) {
            View
                    foundFold = rVHolder.itemView.findViewById(ViewIds.iv_fold);
            rVHolder.getViews().put(ViewIds.iv_fold, foundFold);
            Intrinsics.checkNotNullExpressionValue(foundFold, "foundView");
            foldView = (ImageView) foundFold;
        }
        ImageView foldIcon = foldView;
        // getFold() returning true means expanded, so the answer block becomes VISIBLE (0). False
        // or a null item gives GONE (8).
        answerContainer.setVisibility((questionItem == null ? false : questionItem.getFold()) ? 0 : 8);
        // The visibility is read back from the container, so the icon's selected state always
        // matches it: selected when the answer shows, unselected when it is hidden.
        foldIcon.setSelected(answerContainer.getVisibility() == 0);
        // Registered on every bind, so recycled rows keep a click binding for the icon.
        rVHolder.bindClick(ViewIds.iv_fold);
    }
}
