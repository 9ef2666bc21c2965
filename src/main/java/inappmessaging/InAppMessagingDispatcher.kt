/*
 * One class implements many single-method callback interfaces (RxJava Function, Consumer,
 * Predicate and Action; Task success listener and continuation; the data transport Transformer;
 * and the map marker click listener). In each method it picks a behaviour by the kind passed to
 * the constructor. The same kind number means unrelated things in different methods: kind 0, for
 * example, logs an impression store write failure as a Consumer but edits polygon vertices as a
 * marker listener. Kinds a method does not list take its else branch. loadImage in the companion
 * loads a local file into an ImageView through Picasso.
 */
package inappmessaging

import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import app.drawer.PolygonDrawer as AreaDrawing
import app.drawer.PolylineDrawer as LineDrawing
import app.mapui.MapFragment as MapScreen
import com.google.android.datatransport.Transformer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.inappmessaging.internal.Logging
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.squareup.picasso.Callback.EmptyCallback
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.nio.charset.Charset
import java.util.Locale

class InAppMessagingDispatcher(
    private val kind:Int
): Function<Any, Any?>, Transformer<Any, Any?>, SuccessContinuation<Any?, Any?>, Action, Consumer<Any?>, Predicate<Any>,
    OnSuccessListener<Any?>, GoogleMap.OnMarkerClickListener {
    /**
     * A single override serves both Function.apply and Transformer.apply. Kind 4 serializes a
     * Crashlytics report to UTF-8 JSON bytes, 8 and 10 extract a field, 9 turns a list into a
     * Flowable, 11 filters messages, 15 ignores its input, and any other kind returns the input
     * unchanged.
     */
    override fun apply(o: Any): Any? = when(kind){

        4-> {
            val report = o as CrashlyticsReport
            CrashlyticsReportJsonTransform().reportToJson(report).toByteArray(Charset.forName("UTF-8"))
        }
        8->(o as CampaignImpressionList).alreadySeenCampaignsList
        // The cast accepts null only so that the elvis operator can throw a NullPointerException
        // with a message.
        9-> Flowable.fromIterable(o as List<*>? ?: throw NullPointerException("source is null"))
        10->(o as CampaignImpression).campaignId
        11-> {
            val message = o as CampaignProto.ThickContent
            val type = message.content.messageDetailsCase.ordinal
            // Only types 0 to 3 (banner, modal, image only, card) are passed on; any other type is
            // logged and replaced by an empty Maybe.
            if (type != 0 && type != 1 && type != 2 && type != 3) {
                Logging.logd("Filtering non-displayable message")
                Maybe.empty<Any?>()
            } else {
                Maybe.just(message)
            }
        }
        15->Completable.complete()
        else->o
    }

    /**
     * Kind 13 and the else branch both negate a Boolean, so they pass only false. Kind 16 passes
     * only when the installation id and its token are both non-empty; a null result throws at the
     * !! operator.
     */
    override fun test(o: Any): Boolean = when(kind){
        13->!(o as Boolean)
        16-> {
            val idResult = o as InstallationIdResult?
            !(TextUtils.isEmpty(idResult!!.installationId()) || TextUtils.isEmpty(idResult.installationTokenResult().token))
        }
        else->!(o as Boolean)
    }

    /**
     * Kinds 0 to 9 each log a fixed message. Any other kind expects a Throwable and throws on
     * anything else.
     */
    override fun accept(o: Any?) {
        when(kind){
            0-> Log.e("FIAM.Headless", "Impression store write failure")
            1-> Log.e("FIAM.Headless", "Rate limiter client write failure")
            2-> Logging.logd("Event Triggered: " + (o as String?))
            3-> Logging.logd("Fetched from cache")
            4-> Logging.logw("Cache read error: " + (o as Throwable).message)
            5-> Logging.logw("Impressions store read fail: " + (o as Throwable).message)
            6-> Logging.logi("App foreground rate limited ? : " + (o as Boolean?).toString())
            7-> Logging.logw("Cache write error: " + (o as Throwable).message)
            8-> Logging.logi(
                String.format(
                    Locale.US,
                    "Successfully fetched %d messages from backend",
                    (o as FetchEligibleCampaignsResponse)
                        .messagesList.size
                )
            )
            9-> Logging.logw("Service fetch error: " + (o as Throwable).message)
            else->Logging.logw("Impression store read fail: " + (o as Throwable).message)
        }
    }

    /**
     * Ignores kind, so every instance logs the same text.
     */
    override fun onSuccess(param: Any?) = Logging.logi("Starting InAppMessaging runtime with Installation ID " + (param as String?))

    /**
     * Both branches return a completed task with a null result, so kind has no effect here.
     */
    override fun then(param: Any?): Task<Any?> = when(kind){
        19-> Tasks.forResult<Any?>(null)
        else->Tasks.forResult<Any?>(null)
    }

    override fun run(): Unit = when(kind){
        6-> Logging.logd("Impression store write success")
        7-> Logging.logd("Rate limiter client write success")
        else->Logging.logd("Wrote to cache")

    }

    /**
     * Kind 0 works on the polygon being drawn; every other kind works on the polyline. Returning
     * true consumes the click, so the map's default marker handling does not run.
     */
    override fun onMarkerClick(obj: Marker): Boolean {
        when(kind){
            0->{
                // The tag holds the index of the vertex after which this marker's position is
                // inserted.
                if (AreaDrawing.midMarkers.contains(obj) && obj.tag != null) {
                    // Insert the marker position as a new vertex after vertexIndex
                    val vertexIndex = obj.tag as Int
                    val points = AreaDrawing.currentPolygon?.points

                    points?.also {
                        // The list keeps its length: the final element is dropped and the rest
                        // shift right from vertexIndex+1. For example, [A,B,C,D] with vertexIndex
                        // 1 and click position M gives [A,B,C,M], then [A,B,B,C], then [A,B,M,C].
                        it.removeAt(it.lastIndex)
                        it.add(obj.position)
                        for (i in it.size - 1 downTo vertexIndex + 1) {
                            it[i] = it[i - 1]
                        }
                        it[vertexIndex + 1] = obj.position

                    }
                    points?.also {
                       // Points is non-null only when currentPolygon was non-null, which is why
                       // the !! operator holds here.
                       AreaDrawing.currentPolygon!!.points = it
                    }
                    AreaDrawing.redrawVertices()
                } else if (AreaDrawing.vertexMarkers.contains(obj) && obj.tag != null) {
                    val vertexIndex = obj.tag as Int
                    AreaDrawing.removePoint(vertexIndex)
                } else {
                    // Any other marker just pans the camera to its position, if the map exists.
                    val googleMap = MapScreen.googleMap
                    if (googleMap != null) {
                        val latLng: LatLng = obj.position ?: throw NullPointerException("latLng must not be null")
                        val update = CameraUpdateFactory.newLatLng(latLng)
                        googleMap.animateCamera(update)
                    }
                }
            }
            else->{
                if (LineDrawing.labelMarkers.contains(obj) && obj.tag != null) {
                    // Insert the marker position as a new vertex after vertexIndex
                    val vertexIndex = obj.tag as Int
                    val points = LineDrawing.polyline?.points

                    points?.also {
                        // Here the list grows by one. For example, [A,B,C] with vertexIndex 0
                        // gives [A,B,C,M], then [A,A,B,C], then [A,M,B,C].
                        it.add(obj.position)
                        for (i in it.size - 1 downTo vertexIndex + 1) {
                            it[i] = it[i - 1]
                        }
                        it[vertexIndex + 1] = obj.position

                    }
                    points?.also {
                        LineDrawing.polyline!!.points = it
                    }
                    LineDrawing.redrawMarkers()
                } else if (LineDrawing.markers.contains(obj) && obj.tag != null) {
                    val vertexIndex = obj.tag as Int
                    LineDrawing.removePoint(vertexIndex)
                } else {
                    val googleMap = MapScreen.googleMap
                    if (googleMap != null) {
                        val latLng: LatLng = obj.position ?: throw NullPointerException("latLng must not be null")
                        val update = CameraUpdateFactory.newLatLng(latLng)
                        googleMap.animateCamera(update)
                    }
                }
            }

        }
        return true
    }

    companion object{
        @JvmStatic
        fun loadImage(
            view: ImageView,
            path:Any?
        ) {
            val creator = Picasso.get()
                .load("file://" + path as String?)
            // Sets a target width of 1000 with height 0, then shrinks larger images only.
            creator.resize(1000, 0)
            // Height 0 keeps the aspect ratio. A 4000×3000 image loads at 1000×750, while an
            // 800-pixel-wide image keeps its size.
            creator.onlyScaleDown()
            // EmptyCallback ignores both success and error.
            creator.into(view, EmptyCallback())
        }


    }

}
