package com.norsalix.art.activity.fragment

import androidx.lifecycle.Observer
import com.ixvonix.lib.cf1
import com.ixvonix.lib.fe1
import com.ixvonix.lib.pe1

/**
 * Observer that forwards each change to a function.
 */
class FunctionObserverWrapper(
    private val function: fe1
): Observer<Any?>, cf1 {
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both depend only on the wrapped function, so they stay consistent.
        return other is Observer<*> && other is cf1 && function == other.a()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun a(): pe1<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
