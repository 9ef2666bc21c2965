/*
 * Runs the app's Play services location client against a fake broker and a fake location service,
 * both Binder objects, so that requesting, delivering and removing updates all travel as real
 * parcels. The broker hands out the service. The service records each transaction code, keeps the
 * transport binder from the registration (code 88) and answers status callbacks. It also checks
 * that the removal call carries that same binder. The test then sends a location result and an
 * availability answer to the transport, as the service would, and checks that the LocationCallback
 * heard both in order.
 */
package location

import android.content.ComponentName
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.TaskCompletionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationClientTest {
    /**
     * The transaction codes, in the order the service receives them.
     */
    private val calls = mutableListOf<Int>()
    /**
     * The transport binder taken from the registration; the removal must carry it, and updates are
     * sent to it.
     */
    private lateinit var runner: IBinder

    /** Google Play services' location service: reads each call, keeps the registered transport and answers. */
    private val service = object : Binder() {
        override fun getInterfaceDescriptor() = "com.google.android.gms.location.internal.IGoogleLocationManagerService"

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Throws unless the caller wrote this service's interface token.
            data.enforceInterface(interfaceDescriptor)
            calls += code
            data.readInt()
            // The second int must be 1 on a registration (code 88) and 2 on any other call.
            assertEquals(if (code == 88) 1 else 2, data.readInt())
            // Reads 5 values on a registration and 6 otherwise, using this class loader so the
            // app's parcelables, such as CallerIdentity, can be rebuilt.
            val values = List(if (code == 88) 5 else 6) { data.readValue(javaClass.classLoader) }
            if (code == 88) {
                assertEquals("com.drabelor.mgrsutmmappro", (values[0] as CallerIdentity).packageName)
                runner = values[1] as IBinder
                // Skips an int, then reads the LocationRequest; its 5000 ms interval must match
                // the request built in the test.
                assertEquals(5000L, LocationRequest.CREATOR.createFromParcel(data.apply { readInt() }).intervalMillis)
                // Reads the status-callback binder that follows and answers it with success.
                send(data.readStrongBinder(), "com.google.android.gms.common.api.internal.IStatusCallback", Status.RESULT_SUCCESS)
            } else {
                // The removal must name the same transport; values[4] is the callback binder,
                // which is answered with success.
                assertSame(runner, values[2])
                send(values[4] as IBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", StatusResult(Status.RESULT_SUCCESS))
            }
            // reply is null on calls made without a reply parcel, as send makes them.
            reply?.writeNoException()
            return true
        }
    }

    /** One call of the service to a callback binder in the app, carrying [value]. */
    private fun send(to: IBinder, descriptor: String, value: Parcelable, code: Int = 1) {
        val data = Parcel.obtain()
        // The target checks this token against its own descriptor; an int 1 follows, then the
        // parcelled value.
        data.writeInterfaceToken(descriptor)
        data.writeInt(1)
        value.writeToParcel(data, 0)
        // Code 1 carries a location result; the availability answer is sent with code 2.
        to.transact(code, data, null, 0)
        data.recycle()
    }

    @Test
    fun updatesAreRequestedDeliveredAndRemovedThroughTheService() {
        // Google Play services' broker hands out the location service.
        val broker = object : Binder(), IGmsServiceBroker {
            // attachInterface makes queryLocalInterface return this object, so the client calls
            // getService directly rather than through a parcel.
            init { attachInterface(this, "com.google.android.gms.common.internal.IGmsServiceBroker") }
            override fun asBinder() = this
            // Answers at once with status 0 and the fake location service as the binder.
            override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) { callbacks.onPostInitComplete(0, service, Bundle()) }
        }
        val context = RuntimeEnvironment.getApplication()
        // bindService for Play services' Location component now connects to the broker.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName("com.google.android.gms", "Location"), broker)
        val connected = object : ConnectionCallbacks {
            override fun onConnected(hint: Bundle?) {}
            override fun onConnectionSuspended(cause: Int) {}
        }
        val client = LocationClientFactory().buildClient(context, Looper.getMainLooper(), ClientSettings.createDefault(context),
            Api.ApiOptions.NO_OPTIONS, connected) {} as LocationServiceClient
        client.connect { client.getRemoteService(null, emptySet()) }
        // Idling the main looper lets the binding and getService run, so client.service is set.
        shadowOf(Looper.getMainLooper()).idle()

        val heard = mutableListOf<Any>()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) { heard += result.lastLocation!!.latitude }
            override fun onLocationAvailability(availability: LocationAvailability) { heard += availability.isLocationAvailable }
        }
        // DirectExecutor runs callbacks inline, so heard is filled while send runs.
        val holder = ListenerHolders.createListenerHolder(callback, DirectExecutor.INSTANCE, "LocationCallback")
        val task = LocationRequestTask(LocationClient(context), holder)
        val transport = LocationTaskRunner(task)
        // Maps the holder's key to the transport in the client's listeners.
        client.listeners[holder.listenerKey!!] = transport
        val caller = CallerIdentity(1, 2, context.packageName, null, null, 35, ImmutableArrayList.EMPTY, null)
        val registered = TaskCompletionSource<Any>()
        (client.service as LocationManagerService).registerLocationUpdates(LocationRegistration(1, caller, transport, null, null, null),
            LocationRequest.Builder(5000L).build(), StatusCallbackResult(true, registered))
        // The service's success answer completes the registration task with true.
        assertEquals(true, registered.task.result)

        send(runner, "com.google.android.gms.location.ILocationCallback", LocationResult.create(listOf(Location("gps").apply { latitude = 51.5 })))
        // The library's "location unavailable" answer.
        send(runner, "com.google.android.gms.location.ILocationCallback", LocationAvailability.zzb, 2)
        // The callback heard the latitude from the result, then false from the availability
        // answer, in the order they were sent.
        assertEquals(listOf<Any>(51.5, false), heard)

        val removed = TaskCompletionSource<Any>()
        // Removes the updates for this listener, which the service sees as code 59 and answers
        // with success.
        task.accept(client, removed)
        assertEquals(true, removed.task.result)
        // Exactly two service calls were made: the registration (88), then the removal (59).
        assertEquals(listOf(88, 59), calls)
    }
}
