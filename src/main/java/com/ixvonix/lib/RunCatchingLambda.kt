package com.ixvonix.lib

suspend fun runCatchingLambda(source: SuspendSource, input: Any?): ResultWrapper {
    // runCatching also catches cancellation, so it is wrapped here, not rethrown.
    val result = runCatching { source.send(input) }
    // A failed send is reported as a FailedResult carrying its exception instead of Unit
    val value: Any = if (result.isFailure) FailedResult(result.exceptionOrNull()) else Unit
    return ResultWrapper(value)
}
