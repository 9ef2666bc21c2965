/*
 * Packs several unrelated behaviours into one class, each reading the untyped fields first, second
 * and third in its own way, so a method only works on an instance built for its role. Built from
 * an Activity, it writes map markers, polylines and polygons as a KML file under an export folder
 * and keeps the written path. Built from a URL, it parses a settings HTTP response, while static
 * helpers build that request's headers and query parameters. Other roles find and call a public
 * method by reflection, hold coordinate transformers, copy data records and pass drawables on to
 * other transcoders.
 */
package transcode;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.App;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import crs.CoordinateSystem;

import data.DataSource;

import files.FileUtils;

import app.geo4.GeoFormat;

import geo.LatLngUtils;

import geodesy.BestFit;
import geodesy.CoordinateKind;
import geodesy.CoordinateTransformer;
import geodesy.Datum;

import install.InstallIdProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import records.DataRecord;

import request.HttpRequest;

import response.HttpResponse;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsRequest;

import app.geo.DimenUtils;

public final class KmlExporter implements ResourceTranscoder {

    // Selects which of the behaviours sharing this class an instance serves.
    public int type;
    /**
     * What these hold depends on the role set up by the constructor used, from a Context or URL to
     * a return type, a bitmap pool or a coordinate transformer; each method casts them to the
     * shape its role expects.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 5 starts with all three fields null, to be filled by configureTransform; any other type
     * gets two blank records and an empty list, the layout the record role uses.
     */
    public KmlExporter(int type) {
        this.type = type;
        if (type != 5) {
            this.first = new DataRecord("", 0L, null);
            this.second = new DataRecord("", 0L, null);
            this.third = new ArrayList();
        } else {
            this.second = null;
            this.third = null;
            this.first = null;
        }
    }

    /**
     * Each mask bit replaces one argument: bit 1 a fresh timestamp name, bits 2, 4 and 8 empty
     * marker, polyline and polygon lists. For example mask 6 keeps the name and polygons but
     * writes no markers or polylines.
     */
    public static File writeKmlFileWithDefaults(KmlExporter kmlExporter, String fileName, List markers, List polylines, List polygons, int mask) {
        if ((mask & 1) != 0) {
            fileName = new SimpleDateFormat("MMddHHmmss").format(new Date());
            Intrinsics.checkNotNullExpressionValue(fileName, "dateFormat.format(date)");
        }
        List markerList = (mask & 2) != 0 ? new ArrayList() : markers;
        List polylineList = (mask & 4) != 0 ? new ArrayList() : polylines;
        List polygonList = polygons;
        if ((mask & 8) != 0) {
            polygonList = new ArrayList();
        }
        return kmlExporter.writeKmlFile(fileName, markerList, polylineList, polygonList);
    }

    /**
     * All three fields are cleared first, so a null bestFit or an output system that is neither
     * geodetic nor projected leaves no transformers from an earlier call. Otherwise third is built
     * with the output system before WGS84 and first with the two in reverse order.
     */
    public final void configureTransform(int mode, BestFit bestFit, CoordinateSystem outputSystem) {
        this.second = null;
        this.third = null;
        this.first = null;
        if (bestFit != null) {
            if (outputSystem.kind == CoordinateKind.GEODETIC || outputSystem.kind == CoordinateKind.PROJECTED) {
                this.second = bestFit;
                CoordinateSystem wgs84System = new CoordinateSystem(Datum.DATUM_WGS84, CoordinateKind.GEODETIC);
                this.third = new CoordinateTransformer(mode, outputSystem, wgs84System);
                this.first = new CoordinateTransformer(mode, wgs84System, outputSystem);
            }
        }
    }

    /**
     * Needs the export role: first must be a Context and second a folder path ending in a slash,
     * as the Activity constructor sets them. Returns the written file, or null when storage access
     * is missing or the folder can't be made.
     */
    public final File writeKmlFile(String fileName, List markers, List polylines, List polygons) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(markers, "markers");
            Intrinsics.checkNotNullParameter(polylines, "polylines");
            Intrinsics.checkNotNullParameter(polygons, "polygons");
            Context context = (Context) this.first;
            Intrinsics.checkNotNullParameter(context, "context");
            // From API 33 no check is made; below it, a missing READ_EXTERNAL_STORAGE grant
            // returns null before anything is written.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                return null;
            }
            XmlSerializer newSerializer = XmlPullParserFactory.newInstance().newSerializer();
            // mkdirs also creates any missing parent folders of the export path.
            if (new File((String) this.second).exists() || new File((String) this.second).mkdirs()) {
                String path;
                // An empty name becomes ten digits of month, day, hour, minute and second in local
                // time, the same scheme writeKmlFileWithDefaults uses with mask bit 1; an existing
                // file of that name is replaced.
                if (Intrinsics.areEqual(fileName, "")) {
                    String folder = (String) this.second;
                    String format = new SimpleDateFormat("MMddHHmmss").format(new Date());
                    Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(date)");
                    path = folder + format + ".kml";
                } else {
                    path = ((String) this.second) + fileName + ".kml";
                }
                // third keeps the full path, so after a write it names the last exported file; the
                // Activity constructor starts it as an empty string.
                this.third = path;
                FileOutputStream fileOutputStream = new FileOutputStream((String) this.third);
                try {
                    newSerializer.setOutput(fileOutputStream, "UTF-8");
                    newSerializer.startDocument(null, null);
                    newSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                    newSerializer.startTag(null, "kml");
                    newSerializer.startTag(null, "Document");
                    Iterator it = markers.iterator();
                    while (it.hasNext()) {
                        MarkerData markerData = (MarkerData) it.next();
                        newSerializer.startTag(null, "Placemark");
                        newSerializer.startTag(null, "name");
                        newSerializer.text(markerData.title);
                        newSerializer.endTag(null, "name");
                        // Titles go through text, which escapes markup, while snippets go into
                        // CDATA sections so any HTML in them stays as written.
                        newSerializer.startTag(null, "description");
                        newSerializer.cdsect(markerData.snippet);
                        newSerializer.endTag(null, "description");
                        newSerializer.startTag(null, "Style");
                        newSerializer.startTag(null, "IconStyle");
                        newSerializer.startTag(null, "color");
                        newSerializer.text(toKmlColor(markerData.color));
                        newSerializer.endTag(null, "color");
                        newSerializer.startTag(null, "Icon");
                        newSerializer.startTag(null, "href");
                        // A web icon is written as its URL; any other icon name gets "::" and the
                        // colour as a decimal int, so name pin with colour -65536 gives
                        // pin::-65536.
                        if (markerData.markericon.startsWith("http")) {
                            newSerializer.text(markerData.markericon);
                        } else {
                            newSerializer.text(markerData.markericon + "::" + markerData.color);
                        }
                        newSerializer.endTag(null, "href");
                        newSerializer.endTag(null, "Icon");
                        newSerializer.endTag(null, "IconStyle");
                        newSerializer.endTag(null, "Style");
                        newSerializer.startTag(null, "Point");
                        newSerializer.startTag(null, "coordinates");
                        // KML puts longitude before latitude; altitude is always 0.0, so latitude
                        // 48.1 and longitude 11.5 give 11.5,48.1,0.0.
                        newSerializer.text(markerData.getLatLng().longitude + "," + markerData.getLatLng().latitude + ",0.0");
                        newSerializer.endTag(null, "coordinates");
                        newSerializer.endTag(null, "Point");
                        newSerializer.endTag(null, "Placemark");
                    }
                    Iterator it2 = polylines.iterator();
                    while (it2.hasNext()) {
                        PolylineData polylineData = (PolylineData) it2.next();
                        newSerializer.startTag(null, "Placemark");
                        newSerializer.startTag(null, "name");
                        newSerializer.text(polylineData.title);
                        newSerializer.endTag(null, "name");
                        newSerializer.startTag(null, "description");
                        newSerializer.cdsect(polylineData.snippet);
                        newSerializer.endTag(null, "description");
                        newSerializer.startTag(null, "Style");
                        newSerializer.startTag(null, "LineStyle");
                        newSerializer.startTag(null, "color");
                        newSerializer.text(toKmlColor(polylineData.color));
                        newSerializer.endTag(null, "color");
                        newSerializer.startTag(null, "colorMode");
                        newSerializer.text("normal");
                        newSerializer.endTag(null, "colorMode");
                        newSerializer.endTag(null, "LineStyle");
                        newSerializer.endTag(null, "Style");
                        newSerializer.startTag(null, "LineString");
                        newSerializer.startTag(null, "coordinates");
                        // points is turned into LatLngs by LatLngUtils.decodePolyline; each is
                        // written as lon,lat plus a trailing space with no altitude, and no points
                        // leave the element empty.
                        Iterator<LatLng> it3 = ((ArrayList<LatLng>) LatLngUtils.decodePolyline(polylineData.points)).iterator();
                        while (it3.hasNext()) {
                            LatLng latLng = it3.next();
                            newSerializer.text(latLng.longitude + "," + latLng.latitude + " ");
                        }
                        newSerializer.endTag(null, "coordinates");
                        newSerializer.endTag(null, "LineString");
                        newSerializer.endTag(null, "Placemark");
                    }
                    Iterator it4 = polygons.iterator();
                    while (it4.hasNext()) {
                        PolygonData polygonData = (PolygonData) it4.next();
                        newSerializer.startTag(null, "Placemark");
                        newSerializer.startTag(null, "name");
                        newSerializer.text(polygonData.title);
                        newSerializer.endTag(null, "name");
                        newSerializer.startTag(null, "description");
                        newSerializer.cdsect(polygonData.snippet);
                        newSerializer.endTag(null, "description");
                        newSerializer.startTag(null, "Style");
                        newSerializer.startTag(null, "LineStyle");
                        newSerializer.startTag(null, "color");
                        // The outline colour comes from DimenUtils.strokeColor applied to the fill
                        // colour and is drawn 2 wide, while PolyStyle below uses the fill colour
                        // itself.
                        newSerializer.text(toKmlColor(DimenUtils.strokeColor(polygonData.color)));
                        newSerializer.endTag(null, "color");
                        newSerializer.startTag(null, "width");
                        newSerializer.text("2");
                        newSerializer.endTag(null, "width");
                        newSerializer.startTag(null, "colorMode");
                        newSerializer.text("normal");
                        newSerializer.endTag(null, "colorMode");
                        newSerializer.endTag(null, "LineStyle");
                        newSerializer.startTag(null, "PolyStyle");
                        newSerializer.startTag(null, "color");
                        newSerializer.text(toKmlColor(polygonData.color));
                        newSerializer.endTag(null, "color");
                        newSerializer.startTag(null, "colorMode");
                        newSerializer.text("normal");
                        newSerializer.endTag(null, "colorMode");
                        newSerializer.endTag(null, "PolyStyle");
                        newSerializer.endTag(null, "Style");
                        newSerializer.startTag(null, "Polygon");
                        newSerializer.startTag(null, "outerBoundaryIs");
                        newSerializer.startTag(null, "LinearRing");
                        newSerializer.startTag(null, "coordinates");
                        // Each polygon gets only an outer boundary, and its points are written as
                        // decoded, with no closing point added.
                        Iterator<LatLng> it5 = ((ArrayList<LatLng>) LatLngUtils.decodePolyline(polygonData.points)).iterator();
                        while (it5.hasNext()) {
                            LatLng latLng = it5.next();
                            newSerializer.text(latLng.longitude + "," + latLng.latitude + " ");
                        }
                        newSerializer.endTag(null, "coordinates");
                        newSerializer.endTag(null, "LinearRing");
                        newSerializer.endTag(null, "outerBoundaryIs");
                        newSerializer.endTag(null, "Polygon");
                        newSerializer.endTag(null, "Placemark");
                    }
                    newSerializer.endTag(null, "Document");
                    newSerializer.endTag(null, "kml");
                    newSerializer.endDocument();
                    // flush comes before close so newSerializer buffers reach the file.
                    newSerializer.flush();
                } finally {
                    // Closed on a failed write too, so the file is not left open.
                    fileOutputStream.close();
                }
                return new File((String) this.third);
            }
            // A folder that can't be made writes nothing, as a missing grant does.
            return null;
        } catch (Throwable thrown) {
            // Any failure, including an IOException from the stream or serializer, leaves
            // unchecked, so callers see it without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Settings role: first is the URL used in messages and third the Logger. Only codes 200 to 203
     * parse the body; any other code, 204 included, logs a failure and returns null.
     */
    public final JSONObject parseSettingsResponse(HttpResponse response) {
        int code = response.code;
        ((Logger) this.third).log("Settings response code was: " + code);
        JSONObject object = null;
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            String body = (String) response.body;
            try {
                // A body that is not a JSON object throws here; both error lines are logged and
                // null is returned.
                object = new JSONObject(body);
            } catch (Exception e) {
                ((Logger) this.third).logError(new StringBuilder("Failed to parse settings JSON from ").append((String) this.first).toString(), e);
                ((Logger) this.third).logError("Settings response " + body, null);
            }
        } else {
            Logger logger = (Logger) this.third;
            String message = new StringBuilder("Settings request failed; (status: ").append(code).append(") from ").append((String) this.first).toString();
            // The failure line is written only when the logger allows errors.
            if (logger.isLoggable(Log.ERROR)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
        }
        return object;
    }

    /**
     * Export role: first is the Activity used for the permission check, second a folder under the
     * app base folder whose trailing slash lets a name be appended directly, third the path last
     * written.
     */
    public KmlExporter(Activity context) {
        this.type = 4;
        this.first = context;
        this.second = App.Companion.getBaseFolder() + "/kml/exported/";
        this.third = "";
    }

    /**
     * Sets the three fields as given, without checks; the reflection role needs a Class, a name
     * and a Class array, and the drawable role a pool and two transcoders, which this constructor
     * can supply.
     */
    public KmlExporter(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Settings role, with third starting as the default Logger; a null url throws before any field
     * is set.
     */
    public KmlExporter(String url, FileUtils fileUtils) {
        this.type = 3;
        if (url != null) {
            this.third = Logger.defaultLogger;
            this.second = fileUtils;
            this.first = url;
            return;
        }
        throw new IllegalArgumentException("url must not be null.");
    }

    /**
     * Same as the other order; both end as type 3.
     */
    public KmlExporter(FileUtils fileUtils, String url) {
        this(url, fileUtils);
    }

    /**
     * A null or empty first string is rejected. toString later returns it as it is.
     */
    public KmlExporter(DataSource second, DataSource third, String first) {
        this.type = 6;
        if (first == null) {
            throw new IllegalArgumentException("String Is Null");
        }
        if (first.length() == 0) {
            throw new IllegalArgumentException("String Is Empty".toString());
        }
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * second is a separate clone of record, so later changes to first don't reach it.
     */
    public KmlExporter(DataRecord record) {
        this.type = 1;
        this.first = record;
        this.second = record.clone();
        this.third = new ArrayList();
    }

    /**
     * Every header but the fixed client type, client version and Accept values comes from
     * settings; the installation id is fetched on each call, and putHeader leaves out any null
     * value.
     */
    public static void addHeaders(HttpRequest request, SettingsRequest settings) {
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.googleAppId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.2");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion);
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider) settings.installIdProvider).getInstallationId());
    }

    /**
     * A null value adds no header rather than storing null.
     */
    public static void putHeader(HttpRequest request, String name, String value) {
        if (value != null) {
            request.headers.put(name, value);
        }
    }

    /**
     * build_version and display_version are put even when null; source becomes a decimal string,
     * so 1 gives "1"; instance is left out when null or empty, since TextUtils.isEmpty treats both
     * alike.
     */
    public static HashMap buildQueryParams(SettingsRequest settings) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", settings.buildVersion);
        hashMap.put("display_version", settings.displayVersion);
        hashMap.put("source", Integer.toString(settings.source));
        String instance = settings.instance;
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Record role: the copy's first is a clone of first, its second a fresh clone of that copy
        // rather than of this second, and each record in third is cloned into the new list. Other
        // roles fall back to Object.clone.
        switch (this.type) {
            case 1:
                KmlExporter kmlExporter = new KmlExporter(((DataRecord) this.first).clone());
                for (DataRecord record : (List<DataRecord>) this.third) {
                    ((List) kmlExporter.third).add(record.clone());
                }
                return kmlExporter;
            default:
                return super.clone();
        }
    }

    /**
     * Reflection role: second is the method name, third its exact parameter types and first the
     * required return type, where null accepts any. With first set to String, a method returning
     * String passes and one returning Object gives null.
     */
    public final Method findMethod(Class<?> cls) {
        Method method;
        String name = (String) this.second;
        if (name == null || (method = findPublicMethod(cls, name, (Class[]) this.third)) == null) {
            return null;
        }
        Class returnType = (Class) this.first;
        if (returnType == null || returnType.isAssignableFrom(method.getReturnType())) {
            return method;
        }
        return null;
    }

    /**
     * Climbs superclasses until it reaches a public class, then asks it for a public method of
     * that name and those parameter types, inherited ones included. Passing beyond Object, or no
     * such method, gives null.
     */
    public static Method findPublicMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            if (!Modifier.isPublic(cls.getModifiers())) {
                return findPublicMethod(cls.getSuperclass(), name, parameterTypes);
            }
            Method method = cls.getMethod(name, parameterTypes);
            if (Modifier.isPublic(method.getModifiers())) {
                return method;
            }
            return null;
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }

    /**
     * Checked exceptions thrown by the called method come out wrapped in an AssertionError,
     * runtime ones as they are. An AssertionError from invoke is an Error, not an Exception, so it
     * passes this catch untouched.
     */
    public final Object invokeUnchecked(Object target, Object... args) {
        try {
            return invoke(target, args);
        } catch (Exception e) {
            // invoke() passes InvocationTargetException on undeclared
            if (!(e instanceof InvocationTargetException)) {
                throw e;
            }
            Throwable targetException = ((InvocationTargetException) e).getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * A null target fails at getClass. No matching method, or a denied call, throws an
     * AssertionError; an InvocationTargetException is rethrown unchecked, still wrapping the
     * called method's exception.
     */
    public final Object invoke(Object target, Object... args) {
        Method method = findMethod(target.getClass());
        if (method == null) {
            throw new AssertionError("Method " + ((String) this.second) + " not supported for object " + target);
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
            assertionError.initCause(e);
            throw assertionError;
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike invoke, a missing method or a denied call does nothing. Exceptions from the called
     * method are unwrapped as invokeUnchecked does: runtime ones rethrown, checked ones inside an
     * AssertionError.
     */
    public final void invokeIfSupported(Object target, Object... args) {
        try {
            Method method = findMethod(target.getClass());
            if (method != null) {
                try {
                    method.invoke(target, args);
                } catch (IllegalAccessException ignored) {
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 6:
                return (String) this.first;
            default:
                return super.toString();
        }
    }

    /**
     * Drawable role: first is the pool, second the bitmap transcoder and third the transcoder for
     * GifDrawable. A BitmapDrawable with no bitmap passes a null resource. Other drawables give
     * null.
     */
    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            ResourceTranscoder bitmapTranscoder = (ResourceTranscoder) this.second;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapPool bitmapPool = (BitmapPool) this.first;
            // The bitmap is wrapped with the pool, so recycling the new resource, as
            // BitmapBytesTranscoder does after compressing, returns the bitmap to that pool.
            return bitmapTranscoder.transcode(bitmap != null ? new BitmapResource(bitmap, bitmapPool) : null, options);
        }
        if (drawable instanceof GifDrawable) {
            // A GIF passes the original resource on unchanged.
            return ((ResourceTranscoder) this.third).transcode(resource, options);
        }
        return null;
    }

    /** ARGB as KML writes colours: aabbggrr in hex. */
    private static String toKmlColor(int color) {
        // Alpha stays first and red and blue swap places: 0x80FF0000, red at half alpha, becomes
        // 800000ff.
        return String.format("%02x%02x%02x%02x", (color >>> 24) & 0xFF, color & 0xFF, (color >> 8) & 0xFF, (color >> 16) & 0xFF);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the original throwable,
        // checked or not, is what propagates; the throw at each call site only satisfies the
        // compiler and never runs.
        throw (T) thrown;
    }
}
