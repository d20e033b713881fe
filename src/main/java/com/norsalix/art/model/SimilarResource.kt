package com.norsalix.art.model

/**
 * Pictures like a given one.
 */
data class SimilarResource(val taskId: String?, val tasks: List<PaintingTaskBrief>?)
