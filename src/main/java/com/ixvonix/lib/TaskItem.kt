package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/**
 * A picture of a list, and whether the user may paint it now.
 */
class TaskItem(val brief: PaintingTaskBrief, val open: Boolean)
