/*
 * Base fragment that inflates the layout a subclass supplies. In onViewCreated it runs initView,
 * then creates the view model through UserViewModelFactory, then initData. The view model is
 * registered as a lifecycle observer. initLoadingData does nothing until initVM has set
 * mViewModel, so call it from initData or later. It observes loadState to show or hide a single
 * reused TipDialog. Pause and resume, and hide and show, both feed the onViewVisible and
 * onViewInvisible hooks.
 */
package com.ralranix.agri.v4.user.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.crypto.LogHelper
import app.records.model.ResultMessage as Message2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.widget.dialog.TipDialog
import com.ralranix.support.basecompat.app.BaseFragment

abstract class UserBaseFragment<VM : UserBaseViewModel> : BaseFragment() {

    /**
     * Null until initVM runs, and stays null when providerVMClass returns null.
     */
    var mViewModel: VM? = null

    private val SHOW_DELAY = 200L

    /**
     * Created on the first showTipDialog call and reused after that; nothing here sets it back to
     * null.
     */
    private var tipLoadingView: TipDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun providerVMClass(): Class<VM>?

    open fun initView(view: View) {}

    open fun initData() {}

    open fun onBackPressed():Boolean{
        return false
    }

    private fun initVM() {
        providerVMClass()?.let {
            // ViewModelProvider returns the same instance for the same class while this fragment's
            // store lives, so a recreated view gets the existing model.
            mViewModel = ViewModelProvider(this.viewModelStore,UserViewModelFactory())[it]
            // Tied to the fragment lifecycle rather than the view lifecycle, and removed again in
            // onDestroy.
            lifecycle.addObserver(mViewModel!!)
        }
    }

    fun initLoadingData() {
        mViewModel?.let { vm ->
            vm.loadState.observe(this){msg->
                msg?.let {
                    LogHelper.INSTANCE.log(it.toString())
                    // Only a TaggedMessage shows the dialog, using its message as the text; every
                    // other non-null state hides it, and null is ignored.
                    if(it is Message2.TaggedMessage){
                        showTipDialog(it.message)
                    }else  if(it is Message2.PlainMessage){
                        hideTipDialog()
                    }else  if(it is Message2.CodedMessage){
                        hideTipDialog()
                    }else{
                        hideTipDialog()
                    }
                }
            }
        }
    }

    open fun onViewVisible() {

    }

    open fun onViewInvisible() {

    }

    fun startNavigateNoOptions(@IdRes id: Int,bundle: Bundle? = null){
        NavHostFragment.findNavController(this).navigate(id,bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutId()
        // With an id of zero or less no view is created, so onViewCreated and the init steps never
        // run.
        return if (layoutId > 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideTipDialog()
        mViewModel?.let {
            // These observers were bound to the fragment, not the view, so they are removed by
            // hand here.
            it.loadState.removeObservers(this)
            // The reset stops the next view's observer from getting the old message again; an
            // empty SimpleMessage only hides the dialog.
            it.loadState.value = Message2.SimpleMessage("")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not trigger onPause or onResume, so they call the same
        // hooks here.
        if (hidden) {
            onViewInvisible()
        } else {
            onViewVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        onViewInvisible()
    }

    override fun onResume() {
        super.onResume()
        onViewVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initVM()
        initData()
    }

    fun popNav() {
        // popBackStack returns false when nothing is left to pop, and then the hosting activity is
        // finished instead.
        if (!NavHostFragment.findNavController(this).popBackStack()) {
            requireActivity().finish()
        }
    }


    fun showTipDialog( tipWord:String){

            // The loading type and style are set only on the first call; later calls only change
            // the text.
            if (tipLoadingView == null) {
                tipLoadingView = TipDialog.Builder(requireContext())
                    .setLoadingType(1)
                    .withTipWord(tipWord).createDialog(false, R.style.RecordsTipDialog)
            }
            tipLoadingView?.let {
                it.updateTipWord(tipWord)
                it.show()
            }


    }

    fun hideTipDialog(){
        // Does nothing if no dialog was ever created.
        tipLoadingView?.dismiss()

    }

}
