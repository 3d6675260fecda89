// Stand-in for Kodein 6's AndroidX module (kodein-di-framework-android-x is not served at 6.x): the Application
// bound as the Context, and a Fragment's closest Kodein.
package org.kodein.di.android.x

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance

/** Binds the Application as the Context. */
fun androidXModule(app: Application) = Kodein.Module("androidXModule") {
    bind<Context>() with instance(app)
}

/** The Kodein of the nearest KodeinAware parent fragment, else of the activity if KodeinAware, else of the Application. */
fun Fragment.closestKodein(): Lazy<Kodein> = lazy {
    var parent = parentFragment
    while (parent != null && parent !is KodeinAware) parent = parent.parentFragment
    ((parent ?: activity as? KodeinAware ?: requireContext().applicationContext) as KodeinAware).kodein
}

fun Fragment.kodein(): Lazy<Kodein> = closestKodein()
