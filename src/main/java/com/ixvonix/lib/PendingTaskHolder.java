/*
 * Keeps unfinished TaskCompletionSources in an ArrayList, which is not thread-safe, so hold lock
 * while reading or changing it.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks still waiting for a result, guarded by lock.
 */
public final class PendingTaskHolder {
    public final Object lock = new Object();
    public final List<TaskCompletionSource<?>> pendingTasks = new ArrayList<>();
}
