package com.jalnoren.net.observer

import com.jalnoren.utils.BBLogUtil
import rx.Observer

/** An Observer that logs errors; subclasses take the results they need. */
open class BaseObserver<T> : Observer<T> {
    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        // Errors are only logged; a subclass overrides onError to react.
        BBLogUtil.e(e)
    }

    override fun onNext(t: T) {}
}
