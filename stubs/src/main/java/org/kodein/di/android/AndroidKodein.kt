// Stand-in for Kodein 6's Android module (kodein-di-framework-android-core is not served): an Activity's kodein()
// is its Application's Kodein.
package org.kodein.di.android

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import kotlin.reflect.KProperty

/** Gives a `by` delegate the Kodein found from the object that holds the property. */
class KodeinPropertyDelegateProvider<in T>(private val find: (T) -> Kodein) {
    operator fun provideDelegate(thisRef: T, property: KProperty<*>?): Lazy<Kodein> = lazy { find(thisRef) }
}

/** The Kodein of the context's Application, which must be KodeinAware. */
fun kodein(): KodeinPropertyDelegateProvider<Context> =
    KodeinPropertyDelegateProvider { (it.applicationContext as KodeinAware).kodein }
