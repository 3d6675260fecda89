package com.lanlenor.emapx

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.ILocationManager
import android.location.provider.ForwardGeocodeRequest
import android.location.provider.IGeocodeCallback
import android.os.Looper
import android.os.ServiceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.android.libraries.places.api.Places
import com.lanlenor.emapx.ui.home.MyService
import com.lanlenor.emapx.utilities.Config
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy

/**
 * What Android and the backend do for the app on a device, played here for the start and the tests: the backend
 * stand-in on a free port with Config.base_url pointed at it, the permissions the user grants, and the bound
 * service (Robolectric binds services only to the binder it is given), and the place look-ups: the addresses a test
 * sets on the Places Geocoder (shadowOf(Places.getGeocoder()).setFromLocation) answer its listener forms and, through
 * Android's location service, the blocking getFromLocationName(String, Int) of any Geocoder.
 */
object Host {
    init {
        // once per sandbox, as Robolectric keeps its services across tests
        val location = ILocationManager.Stub.asInterface(ServiceManager.getService(Context.LOCATION_SERVICE))
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager::class.java,
            Proxy.newProxyInstance(ILocationManager::class.java.classLoader, arrayOf(ILocationManager::class.java)) { _, method, args ->
                if (method.name != "forwardGeocode") return@newProxyInstance method.invoke(location, *args.orEmpty())
                val request = args[0] as ForwardGeocodeRequest
                val callback = args[1] as IGeocodeCallback
                Places.getGeocoder().getFromLocationName(request.locationName, request.maxResults, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = callback.onResults(addresses)
                    override fun onError(message: String?) = callback.onError(message)
                })
            } as ILocationManager)
    }

    fun start(port: Int = 0): BackendServer {
        val server = BackendServer(port)
        server.start()
        Config.base_url = server.url()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val service = Robolectric.buildService(MyService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyService::class.java),
            service.onBind(Intent(app, MyService::class.java)))
        return server
    }

    /** Runs the main looper until the condition holds, up to 10 s of real time (replies come from the server). */
    fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Lets replies from the server reach the main thread for some seconds of real time. */
    fun run(seconds: Int) = repeat(seconds * 50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Every text under the view, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** A test with the backend stand-in started (Host.start) before each case and stopped after it. */
abstract class HostTest {
    lateinit var server: BackendServer
    val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        server = Host.start()
    }

    @After
    fun stopHost() = server.stop()
}
