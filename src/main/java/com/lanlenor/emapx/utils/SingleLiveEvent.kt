package com.lanlenor.emapx.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData for one-off results. Each value set or posted is delivered once, to one
 * observer, and never replayed to an observer that comes later. The repositories are shared by
 * every screen and hand the same event back on every request, and each request observes it again,
 * so a new observe() replaces the earlier observers, of this screen or another one still started
 * behind it: the latest request's observer gets the result.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private var latest: Observer<T>? = null

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        latest?.let { removeObserver(it) }
        latest = Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
        super.observe(owner, latest!!)
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
