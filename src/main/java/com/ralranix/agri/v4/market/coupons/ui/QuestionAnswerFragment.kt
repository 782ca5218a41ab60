/*
 * Shows a fixed list of four question-and-answer entries whose text comes from string resources,
 * with a header back button that pops the fragment stack. Tapping an entry's fold icon flips that
 * item's fold flag and rebinds the row, so each answer can be expanded or collapsed on its own.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coupons.adapter.QuestionAnswerAdapter
import com.ralranix.agri.v4.market.view.SurveyHeadView
import f.n.b.c.c.l.a.model.QuestionItem
import f.n.b.c.c.l.a.view.ViewCallback

/**
 * 常见问题
 */
class QuestionAnswerFragment : BaseFragment() {

    private val adapter = QuestionAnswerAdapter()

    override fun getLayoutId(): Int {
        return R.layout.coupon_fragment_qa_list
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SurveyHeadView>(R.id.ll_head)
            .setLeftOnClickListener {
                fKit.popBackStack()
            }

        requireView().findViewById<RecyclerView>(R.id.rv_qa).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_qa).adapter = adapter

        // Entries appear in the order they are added. Each getter resolves its string on every
        // call, so the fragment must be attached whenever the adapter binds a row.
        adapter.add(object : QuestionItem() {
            override fun getQuestion(): String {
                return getString(R.string.market_q2)
            }
            override fun getAnswer(): String {
                return getString(R.string.market_a2)
            }
        })
        adapter.add(object : QuestionItem() {
            override fun getQuestion(): String {
                return getString(R.string.market_q1)
            }
            override fun getAnswer(): String {
                return getString(R.string.market_a1)
            }
        })
        adapter.add(object : QuestionItem() {
            override fun getQuestion(): String {
                return getString(R.string.market_q3)
            }
            override fun getAnswer(): String {
                return getString(R.string.market_a3)
            }
        })
        adapter.add(object : QuestionItem() {
            override fun getQuestion(): String {
                return getString(R.string.market_q4)
            }
            override fun getAnswer(): String {
                return getString(R.string.market_a4)
            }
        })

        adapter.setListener(object : ViewCallback {
            override fun onViewUnselected(view: View, position: Int) {
                // Only taps on iv_fold toggle an item; other views reported through this callback
                // are ignored.
                if (view.id == R.id.iv_fold) {
                    val item = adapter.getItem(position) ?: return
                    item.fold = !item.fold
                    // notifyItemChanged rebinds just this row, so it picks up the new fold state
                    // without redrawing the whole list.
                    adapter.notifyItemChanged(position)
                }
            }
        })

        // The empty view follows the adapter count taken after the entries are added.
        requireView().findViewById<View>(R.id.view_qa_empty)
            .visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
