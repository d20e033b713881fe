package com.norsalix.art.activity.fragment

/**
 * Coroutine class to set show flag.
 */
class ShowFlagCoroutine(
    private val fragment: PaintingTaskListFragment
) {
    /**
     * Execute the coroutine.
     */
    suspend fun execute() {
        // Only sets the flag; nothing here actually suspends.
        fragment.showFlag.value = true
    }
}
