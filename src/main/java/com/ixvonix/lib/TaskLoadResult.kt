/*
 * Holder of the listed picture ids and the ids open to paint.
 */
package com.ixvonix.lib

class TaskLoadResult(val taskIds: List<String>, val progress: Set<String>)
