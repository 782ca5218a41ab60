/*
 * Base view model for record screens. It validates the record type currently held in RecordStore's
 * LiveData and exposes that type's title, subtitle and id. It also runs network calls in
 * viewModelScope, reporting each outcome both to a ResultCallback and through loadState. A call
 * checks connectivity, optionally posts a loading message, runs the block on Dispatchers.Default,
 * then sends either data or an error. Any thrown exception, including the no-network one, goes to
 * LaunchExceptionHandler, which converts it and reports through the same listener and loadState.
 */
package com.ralranix.agri.v4.records.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.res.StringResources
import app.records.model.ResultMessage
import net.melsatia.ResultCallback
import net.quavotia.ErrorConverter
import app.util.NetworkUtil
import app.records.viewmodel.RecordStore
import com.ralranix.agri.v4.records.entity.RecordTypeBean
import com.ralranix.agri.v4.traffic.network.bean.ApiResultData
import com.ralranix.support.basecompat.kit.AppKit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RecordsBaseViewModel:AndroidViewModel(AppKit.instance.app2),LifecycleObserver {

    /**
     * Holds the latest load outcome: a TaggedMessage while loading, a CodedMessage on failure and
     * a PlainMessage on success.
     */
    val loadState= MutableLiveData<ResultMessage>()

    fun isRecordTypeValid(recordType:Int):Boolean{
       // Returns false when nothing is stored, or when the stored value is not a RecordTypeBean,
       // because the safe cast then yields null.
       val typeBean = RecordStore.recordTypeLiveData.value as RecordTypeBean? ?:return false
        // For example, a stored type 2 checked with recordType 1 returns false before the title
        // rule is reached.
        if(recordType !=typeBean.type)return false

        // type 2 needs a title, type 1 needs a subtitle
        if(typeBean.type ==2 && (typeBean.title ==null || typeBean.title!!.isEmpty())){
                return false
        }

        if(typeBean.type ==1 && (typeBean.subtitle==null ||typeBean.subtitle!!.isEmpty())){
            return false
        }
        return true
    }
    
    /**
     * The non-null cast and !! throw if no bean is stored or its title is null or empty-checked
     * elsewhere; a true isRecordTypeValid for type 2 means a title exists.
     */
    val selectedTypeTitle: String get() {
        val recordTypeBean = RecordStore.recordTypeLiveData.value  as RecordTypeBean
        return recordTypeBean.title!!
    }

    /**
     * Throws when no bean is stored or its subtitle is null; a true isRecordTypeValid for type 1
     * means a subtitle exists.
     */
    val selectedTypeSubtitle: String get() {
        val recordTypeBean = RecordStore.recordTypeLiveData.value  as RecordTypeBean
        return recordTypeBean.subtitle!!
    }

    val selectedTypeId: Int get() {
        val recordTypeBean = RecordStore.recordTypeLiveData.value  as RecordTypeBean
        return recordTypeBean.type
    }


    fun <T> launchNetApiResultData(listener: ResultCallback<T>, block: suspend CoroutineScope.() -> ApiResultData<T>, loadingStr: String = "", loading:Boolean=false,apiTag:String=""){

        viewModelScope.launch(
            LaunchExceptionHandler<T>(
                apiTag,
                listener,
                this@RecordsBaseViewModel
            )
        ) {
            // Throwing here routes the no-network case through LaunchExceptionHandler, like any
            // other failure.
            val invalidNetwork = !NetworkUtil.isNetworkConnected(getApplication<Application>())
            if(invalidNetwork){
                throw RuntimeException(AppKit.instance.app2.getString(StringResources.mine_record_no_network))
            }

            if(loading){
                loadState.value=ResultMessage.TaggedMessage(loadingStr, "")
            }

            // The block runs off the main thread, and the code below resumes on the launch context
            // to update loadState.
            val apiResultData = withContext(Dispatchers.Default) {
                block()
            }
            // This branch needs both a non-200 status and null data, so a non-200 response
            // carrying data takes the success branch. A 200 response with null data makes data!!
            // throw, and that exception goes to the handler.
            if(apiResultData.status!=200 &&apiResultData.data==null){
                listener.onError(apiResultData.status,apiResultData.message)
                loadState.value=ResultMessage.CodedMessage(apiResultData.message,apiResultData.status,"")
            }else{
                listener.onResult(apiResultData.data!!)
                loadState.value= ResultMessage.PlainMessage("")
            }
        }
    }

    private class LaunchExceptionHandler<T>(
        private val apiTag:String,
        private val listener: ResultCallback<T>,
        private val model: RecordsBaseViewModel
    ) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // ErrorConverter turns the throwable and apiTag into a CodedMessage, which both
            // notifies the listener and becomes loadState.
            val failure: ResultMessage.CodedMessage = ErrorConverter.INSTANCE.toFailure(exception, apiTag)
            listener.onError(failure.code,failure.message)
            model.loadState.value=failure
        }
    }
}
