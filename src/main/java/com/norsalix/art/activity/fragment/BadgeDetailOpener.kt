/*
 * Opens a detail dialog for whichever badge is clicked in a badge list, passing the badge info and
 * attaching the dialog to the activity's support fragment manager.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.BadgeAdapter
import com.ixvonix.lib.BadgeInfo

/**
 * Callback to open badge detail fragment.
 */
class BadgeDetailOpener(
    private val activity: FragmentActivity
): BadgeAdapter.OnBadgeClickListener {
    override fun onBadgeClick(badgeInfo: BadgeInfo) {
        BadgeQuestDetailDialog.newInstance(badgeInfo, true).show(activity.supportFragmentManager, "badge_quest_detail")
    }
}
