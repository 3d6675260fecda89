/*
 * Acts as the application object: on start it stores itself and its context, creates the Firebase
 * Analytics handle and adjusts StrictMode. It also declares a lazily built Kodein container in
 * which singletons share one object per container, while providers build a new object on every
 * request. The analytics helpers forward to the handle created in onCreate, so they work only
 * after onCreate has run.
 */
package com.lanlenor.emapx.other

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import com.lanlenor.emapx.network.MyApi
import com.lanlenor.emapx.repository.DeleteAccountRepository
import com.lanlenor.emapx.repository.GroupRepository
import com.lanlenor.emapx.repository.HomeRepository
import com.lanlenor.emapx.repository.MapRepository
import com.lanlenor.emapx.viewModelFactory.DeleteAccountViewModelFactory
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.emapx.viewModelFactory.MapsViewModelFactory
import com.lanlenor.pabs.network.NetworkConnectionInterceptor
import com.google.firebase.analytics.FirebaseAnalytics
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class MyApplication : Application(), KodeinAware {
    val TAG: String = MyApplication::class.java.simpleName
    /**
     * Kodein.lazy builds the container only on first access, and each instance() call resolves a
     * constructor argument by its type from these bindings or from the androidX module.
     */
    override val kodein: LazyKodein = Kodein.lazy {
        import(androidXModule(this@MyApplication))
        bind() from singleton { NetworkConnectionInterceptor(instance()) }
        bind() from singleton { MyApi(instance()) }
        bind() from singleton { HomeRepository(instance()) }
        bind() from singleton { MapRepository(instance()) }
        bind() from singleton { GroupRepository(instance()) }
        bind() from singleton { DeleteAccountRepository(instance()) }

        // A provider binding builds a new factory on each retrieval, but the repository passed in
        // is resolved from the singleton bindings above.
        bind() from provider { HomeViewModelFactory(instance()) }
        bind() from provider { MapsViewModelFactory(instance()) }
        bind() from provider { GroupViewModelFactory(instance()) }
        bind() from provider { DeleteAccountViewModelFactory(instance()) }
    }

    companion object {
        /**
         * This is lateinit and set in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        @Synchronized
        fun getInstance(): MyApplication? {
            // Despite the nullable return type, this throws rather than returning null when called
            // before onCreate, because mInstance is lateinit.
            return mInstance
        }

        lateinit var mInstance: MyApplication

    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        currentInstance = this
        mInstance = this
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The method is looked up by name through reflection and invoked with a null
                // receiver as a static call; any lookup or invocation failure is caught and
                // printed, and startup continues.
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        if (Build.VERSION.SDK_INT >= 18) builder.detectFileUriExposure()
    }

    private var currentInstance: MyApplication? = null

    /**
     * The getter is synchronized on this object, as is getFirebaseAnalytics.
     */
    @get:Synchronized
    val instance: MyApplication?
        get() = currentInstance
    private var mContext: Context? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    @Synchronized
    fun getFirebaseAnalytics(): FirebaseAnalytics? {
        return mFirebaseAnalytics
    }

    /**
     * Event Log helper using event name
     *
     * @param eventName
     * @param bundle
     */
    fun setLogEvent(eventName: String?, bundle: Bundle?) {
        // This requires onCreate to have run first; otherwise the !! operator throws a
        // NullPointerException.
        mFirebaseAnalytics!!.logEvent(eventName, bundle)
    }

    /**
     * Screen Tracker helper
     *
     * @param activity
     * @param screenName
     * @param className
     */
    fun setScreenTracking(activity: Activity?, screenName: String?, className: String?) {
        mFirebaseAnalytics!!.setCurrentScreen(activity, screenName, className /* class override */)
    }
}
