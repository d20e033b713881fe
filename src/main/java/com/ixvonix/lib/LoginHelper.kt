/*
 * Reads sign-in state from the current Firebase user id, and starts the sign-in screen from a
 * fragment.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.auth.FirebaseAuth

/**
 * The user's sign-in.
 */
object LoginHelper {
  @JvmStatic
  fun isLoggedIn(context: Context) = FirebaseAuth.getInstance().currentUserId != null

  /** Opens sign-in; its result comes back to the fragment under requestCode. */
  @JvmStatic
  fun startLogin(fragment: Fragment, activity: FragmentActivity, requestCode: Int) {
    @Suppress("DEPRECATION")
    fragment.startActivityForResult(FirebaseAuth.getInstance().getSignInIntent(activity), requestCode)
  }
}
