package inappmessaging

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import drawing.AreaDrawing
import drawing.LineDrawing
import map.MapScreen
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Locale
import wb.`c_2$c` as EmptyCallback

/**
 * One class serves many callback interfaces, and kind chooses the behaviour within each method.
 * The same number means different things in different methods.
 */
class InAppMessagingDispatcher(
    private val kind:Int
): ld.b_2, g9.a_2.a_3, n5.e, h7.f_2, ld.a_2, ld.c_2, ld.d_2, h7.h_2, hf.b_2, hf.m_2, y8.d_2, y6.a_2.k_2 {
    override fun apply(o: Any?): Any? = when(kind){

        // Serializes the report into a string and returns its UTF-8 bytes.
        4-> {
            val report = o as f9.a0_2
            val writer = StringWriter()
            try {
                g9.a_2.a.a(report, writer)
            } catch (e: IOException) {
                // Writing into a StringWriter does not fail
            }
            writer.toString().toByteArray(Charset.forName("UTF-8"))
        }
        8->(o as va.b_2).w()
        9-> ud.e(o as List<*>? ?: throw NullPointerException("source is null"))
        10->(o as va.a_2).x()
        11-> {
            val message = o as ua.b_2
            val type = r.m_2.d(message.v().z())
            // Only types 0 to 3 are passed on; any other type is logged and replaced by sd.d_2.q.
            if (type != 0 && type != 1 && type != 2 && type != 3) {
                s8.a_2.e0("Filtering non-displayable message")
                sd.d_2.q
            } else {
                gd.h_2.d(message)
            }
        }
        15->qd.b_2.a
        else->o
    }

    override fun test(o: Any?): Boolean = when(kind){
        // Negates the Boolean, and so does the else branch, which means every kind except 16
        // behaves the same here.
        13->!(o as Boolean)
        16-> {
            val aVarInternal = o as da.g0_2?
            !(TextUtils.isEmpty(aVarInternal!!.a()) || TextUtils.isEmpty(aVarInternal.b().a()))
        }
        else->!(o as Boolean)
    }

    override fun accept(o: Any?) {
        when(kind){
            0-> Log.e("FIAM.Headless", "Impression store write failure")
            1-> Log.e("FIAM.Headless", "Rate limiter client write failure")
            2-> s8.a_2.e0("Event Triggered: " + (o as String?))
            3-> s8.a_2.e0("Fetched from cache")
            4-> s8.a_2.k0("Cache read error: " + (o as Throwable).message)
            5-> s8.a_2.k0("Impressions store read fail: " + (o as Throwable).message)
            6-> s8.a_2.j0("App foreground rate limited ? : " + (o as Boolean?).toString())
            7-> s8.a_2.k0("Cache write error: " + (o as Throwable).message)
            8-> s8.a_2.j0(
                String.format(
                    Locale.US,
                    "Successfully fetched %d messages from backend",
                    (o as va.e)
                        .y().size
                )
            )
            9-> s8.a_2.k0("Service fetch error: " + (o as Throwable).message)
            else->s8.a_2.k0("Impression store read fail: " + (o as Throwable).message)
        }
    }

    override fun d(param: Any?) = s8.a_2.j0("Starting InAppMessaging runtime with Installation ID " + (param as String?))

    override fun g(param: Any?): h7.i_2 = when(kind){
        19-> h7.l_2.d(null)
        else->h7.l_2.d(null)
    }

    override fun run() = when(kind){
        6-> s8.a_2.e0("Impression store write success")
        7-> s8.a_2.e0("Rate limiter client write success")
        else->s8.a_2.e0("Wrote to cache")

    }

    /**
     * Handles a marker click and always returns true.
     */
    override fun f(obj: a7.m_2): Boolean {
        when(kind){
            0->{
                if (AreaDrawing.midpointMarkers.contains(obj) && obj.c() != null) {
                    // Insert the marker position as a new vertex after vertexIndex
                    val vertexIndex = obj.c() as Int
                    val points = AreaDrawing.polygon?.a()

                    points?.also {
                        it.removeAt(it.lastIndex)
                        it.add(obj.a())
                        // The loop runs from the end down to vertexIndex + 1, so each element is
                        // copied before it is overwritten.
                        for (i in it.size - 1 downTo vertexIndex + 1) {
                            it[i] = it[i - 1]
                        }
                        it[vertexIndex + 1] = obj.a()

                    }
                    points?.also {
                       AreaDrawing.polygon!!.d(it)
                    }
                    AreaDrawing.redraw()
                } else if (AreaDrawing.vertexMarkers.contains(obj) && obj.c() != null) {
                    val vertexIndex = obj.c() as Int
                    // A click on a vertex marker removes the vertex at its index.
                    AreaDrawing.removeMarkerPlot2(vertexIndex)
                } else {
                    // A click on any other marker moves the camera to the marker's position, if
                    // the map exists.
                    val googleMap = MapScreen.googleMap
                    if (googleMap != null) {
                        val latLng: LatLng = obj.a() ?: throw NullPointerException("latLng must not be null")
                        val update = try {
                            val created = fe.k_2.x1().H0(latLng)
                            i6.m_2.h(created)
                            created
                        } catch (e: RemoteException) {
                            // RemoteException from the map calls is rethrown wrapped in s2.c_2.
                            throw s2.c_2(e)
                        }
                        try {
                            googleMap.a.b1(update)
                        } catch (e: RemoteException) {
                            throw s2.c_2(e)
                        }
                    }
                }
            }
            else->{
                if (LineDrawing.midpointMarkers.contains(obj) && obj.c() != null) {
                    // Insert the marker position as a new vertex after vertexIndex
                    val vertexIndex = obj.c() as Int
                    val points = LineDrawing.polyline?.a()

                    points?.also {
                        // Growing the list by one first leaves room for the shift below.
                        it.add(obj.a())
                        for (i in it.size - 1 downTo vertexIndex + 1) {
                            it[i] = it[i - 1]
                        }
                        it[vertexIndex + 1] = obj.a()

                    }
                    points?.also {
                        LineDrawing.polyline!!.d(it)
                    }
                    LineDrawing.redraw()
                } else if (LineDrawing.vertexMarkers.contains(obj) && obj.c() != null) {
                    val vertexIndex = obj.c() as Int
                    LineDrawing.removeMarkerPlot2(vertexIndex)
                } else {
                    val googleMap = MapScreen.googleMap
                    if (googleMap != null) {
                        val latLng: LatLng = obj.a() ?: throw NullPointerException("latLng must not be null")
                        val update = try {
                            val created = fe.k_2.x1().H0(latLng)
                            i6.m_2.h(created)
                            created
                        } catch (e: RemoteException) {
                            throw s2.c_2(e)
                        }
                        try {
                            googleMap.a.b1(update)
                        } catch (e: RemoteException) {
                            throw s2.c_2(e)
                        }
                    }
                }
            }

        }
        return true
    }

    /**
     * Reads one JSON object field by field into a builder. Unknown names are skipped, so extra
     * fields do not break parsing.
     */
    override fun b(jsonReader: JsonReader?): Any = when(kind){
        0-> {
            val builder = f9.q_2.a_2()
            jsonReader!!.beginObject()
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "name" -> {
                        builder.a = jsonReader.nextString() ?: throw NullPointerException("Null name")
                    }
                    "importance" -> {
                        builder.b = jsonReader.nextInt()
                    }
                    "frames" -> {
                        builder.c =
                            g9.a_2.c(jsonReader, InAppMessagingDispatcher(2))
                    }
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            builder.a()
        }
        1-> {
            val builder = f9.n_2.a_2()
            jsonReader!!.beginObject()
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "name" -> builder.c = jsonReader.nextString() ?: throw NullPointerException("Null name")
                    "size" -> builder.b = jsonReader.nextLong()
                    "uuid" -> builder.d = String(
                        Base64.decode(
                            jsonReader.nextString(),
                            Base64.NO_WRAP
                        ), f9.a0_2.a
                    )
                    "baseAddress" -> builder.a = jsonReader.nextLong()
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            builder.a()
        }
        else->g9.a_2.a(jsonReader!!)
    }

    companion object{
        @JvmStatic
        fun loadImage(
            view: ImageView,
            o1:Any?
        ) {
            val creator = jb.s_2.d()
                .e("file://" + o1 as String?)
            creator.c = false
            // Sets a target width of 1000 with height 0. The check below throws only when both
            // dimensions are 0, so the call before it must set a size.
            creator.b.a(1000, 0)
            val data = creator.b
            if (data.d == 0 && data.c == 0) {
                throw IllegalStateException("onlyScaleDown can not be applied without resize")
            }
            // Sets data.e, which this path guards with the resize check above.
            data.e = true
            creator.b(view, EmptyCallback())
        }


    }

    override fun a(container: y8.q_2): Any = when(kind) {
        0-> AbtRegistrar.a(container)
        1-> TransportRegistrar.a(container)
        2->s9.d_2(
            container.a(Context::class.java),
            container.a(s8.d_2::class.java).c(),
            container.f(s9.e::class.java),
            container.i(oa.g_2::class.java)
        )
        3-> FirebaseInstallationsRegistrar.a(container)
        4-> {
            val set = container.f(oa.d_2::class.java)
            var registrar = oa.c_2.b
            // Double-checked lazy creation of the shared oa.c_2 instance under its class lock.
            if (registrar == null) {
                synchronized(oa.c_2::class.java) {
                    registrar = oa.c_2.b
                    if (registrar == null) {
                        registrar = oa.c_2()
                        oa.c_2.b = registrar
                    }
                }
            }
            oa.b_2(set, registrar)
        }
        else-> RemoteConfigRegistrar.a(container)
    }

}
