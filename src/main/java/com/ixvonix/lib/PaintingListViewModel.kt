/*
 * Starts one getPage request when built and publishes the outcome through imageList: LOADING
 * first, then SUCCESS with the list or ERROR with a message. A ViewModel survives configuration
 * changes, so a rotated screen reuses the result rather than fetching again.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The pictures of one server page, loaded once.
 */
class PaintingListViewModel(application: Application, pageId: String, from: String, count: Int) :
  AndroidViewModel(application) {
  private val pictures = MutableLiveData<Resource<List<PaintingTaskBrief>>>(Resource(Status.LOADING, null, null))
  val imageList: LiveData<Resource<List<PaintingTaskBrief>>> = pictures

  init {
    // ApiClient delivers callbacks on the main thread, which setting value below requires.
    ApiClient.instance.service.getPage(pageId, from, count).enqueue(object : Callback<ResultData<List<PaintingTaskBrief>>> {
      override fun onResponse(call: Call<ResultData<List<PaintingTaskBrief>>>, response: Response<ResultData<List<PaintingTaskBrief>>>) {
        // An unsuccessful response has a null body, so it takes the ERROR branch just as missing
        // data does.
        val data = response.body()?.data
        pictures.value = if (data == null) Resource(Status.ERROR, null, "No data available") else Resource(Status.SUCCESS, data, null)
      }

      override fun onFailure(call: Call<ResultData<List<PaintingTaskBrief>>>, t: Throwable) {
        pictures.value = Resource(Status.ERROR, null, t.message)
      }
    })
  }
}
