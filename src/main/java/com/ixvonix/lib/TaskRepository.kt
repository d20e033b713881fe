/*
 * Parses pictures.json with Gson into one cached Data on first access, under a lock on the object.
 * Pictures, badges, topics and lookups are all served from that Data.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.norsalix.art.model.PaintingTaskBrief
import java.io.InputStreamReader

/**
 * The app's pictures, badges and recommended topics, from the data file assets/pictures.json, read once.
 */
object TaskRepository {
  private class Data(val pictures: List<PaintingTaskBrief>, val badges: List<BadgeInfo>, val topics: List<String>)

  private var data: Data? = null
  /**
   * Must be set by init before the first read, or the lateinit access throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var context: Context

  /** Keeps the application context, from which the data file is read. */
  @JvmStatic
  fun init(context: Context) {
    this.context = context.applicationContext
  }

  private fun data(): Data = synchronized(this) {
    // Cached only on success: if opening or parsing throws, data stays null and the next call
    // reads the file again.
    data ?: InputStreamReader(context.assets.open("pictures.json")).use { Gson().fromJson(it, Data::class.java) }.also { data = it }
  }

  @JvmStatic
  fun pictures(): List<PaintingTaskBrief> = data().pictures

  @JvmStatic
  fun badges(): List<BadgeInfo> = data().badges

  @JvmStatic
  fun topics(): List<String> = data().topics

  /**
   * A linear scan over the pictures; the first picture with the id wins, and no match gives null.
   */
  @JvmStatic
  fun get(id: String): PaintingTaskBrief? = pictures().firstOrNull { it.id == id }

  /** The picture with this id, read off the main thread; null when there is none. */
  @JvmStatic
  fun getTaskLiveData(id: String): LiveData<PaintingTaskBrief?> =
    MutableLiveData<PaintingTaskBrief?>().also { live -> Thread { live.postValue(get(id)) }.start() }
}
