/*
 * Adapts a Kotlin function to a LiveData Observer, invoking it with each delivered value.
 */
package com.norsalix.art.activity.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to a function.
 */
class FunctionObserverWrapper(
    private val function: (Any?) -> Any?
): Observer<Any?>, FunctionAdapter {
    /**
     * Two wrappers of the same function compare equal and share a hashCode, which matters when an
     * observer is found or removed by equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
