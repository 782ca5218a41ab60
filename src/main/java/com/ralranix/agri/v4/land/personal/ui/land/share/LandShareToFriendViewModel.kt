/*
 * Exposes phone lookup and land sharing to the UI as LiveData streams of LoadStatus. Each builder
 * runs its blocking network call on the IO dispatcher. Any thrown exception becomes an error
 * status instead of escaping.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.account.auth.AuthApiProvider
import com.ralranix.account.data.SearchAccountBean
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.net.Cloud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LandShareToFriendViewModel : ViewModel() {
    fun checkMobile(mobile: String): LiveData<LoadStatus<SearchAccountBean>> = liveData {
        emit(LoadStatus.loading())
        try {
            val search = withContext(Dispatchers.IO) {
                // A missing body or data field yields success with null rather than an error.
                AuthApiProvider.get().searchByPhone(mobile).execute().body()?.data
            }
            emit(LoadStatus.success(search))
        } catch (e: Exception) {
            emit(LoadStatus.error(e))
        }
    }

    fun shareBatch(guids: ArrayList<String>, mobile: String): LiveData<LoadStatus<Int>> = liveData {
        try {
            val size = guids.size
            withContext(Dispatchers.IO) {
                var index = 0
                // Progress is emitted as the number of lands shared so far
                do {
                    val map = mapOf("land_guid" to guids[index], "mobile" to mobile)
                    val response = Cloud.cloud.shareLand(map).execute()
                    // A failed response throws here and ends the loop. Lands already shared stay
                    // shared, and the error status follows the last progress value.
                    check(response.isSuccessful) { "Share failed with status ${response.code()}" }
                    // With three guids this emits loading(1), loading(2) and loading(3), then
                    // success(3) after the block.
                    index++
                    emit(LoadStatus.loading(index))
                } while (index < size)
            }
            emit(LoadStatus.success(size))
        } catch (e: Exception) {
            emit(LoadStatus.error(e))
        }
    }

    fun shareSingle(guid: String, mobile: String): LiveData<LoadStatus<Unit>> = liveData {
        emit(LoadStatus.loading())
        try {
            withContext(Dispatchers.IO) {
                val response = Cloud.cloud.shareLand(mapOf("land_guid" to guid, "mobile" to mobile)).execute()
                // check turns an HTTP error code into an IllegalStateException so the catch below
                // reports it.
                check(response.isSuccessful) { "Share failed with status ${response.code()}" }
            }
            emit(LoadStatus.success())
        } catch (e: Exception) {
            emit(LoadStatus.error(e))
        }
    }
}
