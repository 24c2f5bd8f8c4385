/*
 * Runs, at most once per process unless the first caller lacks a lifecycle scope, a pipeline that
 * gets location permission, reads one coordinate, turns it into province, city and zone names, and
 * posts all five values to the server. onHomeReady guards entry with an atomic flag and launches
 * runPipeline in the activity's lifecycle scope. runPipeline calls the steps strictly in order:
 * permission, coordinate under a 15 second limit, geocoding on the IO dispatcher, then upload.
 * Callback APIs are wrapped in suspendCancellableCoroutine, and each callback resumes only while
 * its continuation is still active.
 */
package com.bellenor.live.geo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.BaseResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import app.permission.PermissionManager
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 冷启动后执行 定位 → 反编码 → 上传。
 * 仅处理 ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION：有 Google Play 服务时先尝试 Fused，失败或不可用时再用 LocationManager。
 */
object GeoColdStart {

    /**
     * Becomes true on the first onHomeReady call so later calls return at once; it is cleared only
     * when the activity gives no lifecycle scope, so a later call can still start the pipeline.
     */
    private val handled = AtomicBoolean(false)

    /**
     * 主页展示后调用（Activity 需为 LifecycleOwner）。
     */
    @JvmStatic
    fun onHomeReady(activity: Activity) {
        log("onHomeReady")
        // compareAndSet checks and sets in one atomic step, so two racing calls start at most one
        // pipeline.
        if (!handled.compareAndSet(false, true)) {
            log("cold start already handled, skip")
            return
        }
        val lifecycleOwner = activity as? LifecycleOwner
        if (lifecycleOwner == null) {
            log("activity is not LifecycleOwner, skip")
            // Without clearing the flag, no later call with a LifecycleOwner activity could ever
            // start the pipeline in this process.
            handled.set(false)
            return
        }
        // When the activity is destroyed this coroutine is cancelled, which runs the
        // invokeOnCancellation cleanups in the suspending helpers below.
        lifecycleOwner.lifecycleScope.launch {
            // Any Exception from a step stops the remaining steps and is not rethrown.
            try {
                log("pipeline start")
                runPipeline(activity)
            } catch (e: Exception) {
                // 忽略失败
            }
        }
    }

    /**
     * Discards every message; the calls stay only as trace points.
     */
    private fun log(message: String) {
        // 日志输出已关闭
    }

    private suspend fun runPipeline(activity: Activity) {
        if (!requestLocationPermission(activity)) {
            log("permission denied")
            return
        }
        val appContext = activity.applicationContext
        // Yields null both when 15000 ms pass, which cancels the fetch and so cancels the fused
        // token or removes the listener, and when fetchCoordinate itself returns null; in both
        // cases nothing is uploaded.
        val coordinate = withTimeoutOrNull(15_000L) {
            fetchCoordinate(appContext)
        } ?: run {
            log("location fetch failed or timeout")
            return
        }
        log("location fetched lat=${coordinate.formatLat()} lng=${coordinate.formatLng()}")

        // Geocoding problems become "unknown" fields instead of exceptions, so once a coordinate
        // exists the upload still happens.
        val geocode = convertGeocode(appContext, coordinate)
        log("geocode province=${geocode.province} city=${geocode.city} zone=${geocode.zone}")

        upload(coordinate, geocode)
        log("location uploaded")
    }

    /** 仅申请精细/粗略位置权限，不申请后台定位。 */
    private suspend fun requestLocationPermission(activity: Activity): Boolean {
        // Either fine or coarse permission is enough, and then no request is shown.
        if (hasLocationPermission(activity)) {
            log("location permission already granted")
            return true
        }
        log("requesting location permission (fine + coarse only)")
        // Suspends until onGranted or onDenied fires or the scope is cancelled; rationale does
        // nothing, so it does not resume the coroutine.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                // Calls release on the shared manager when the coroutine is cancelled, for example
                // if the activity is destroyed while the request is pending.
                PermissionManager.getInstance().release()
            }
            PermissionManager.getInstance().setCallback(object : PermissionManager.PermissionCallback {
                override fun onDenied(permission: String) {
                    PermissionManager.getInstance().release()
                    log("permission denied: $permission")
                    // Resuming an already resumed continuation throws, so a late or repeated
                    // callback is ignored.
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }

                override fun onGranted() {
                    PermissionManager.getInstance().release()
                    log("permission granted")
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }

                override fun rationale(showAgain: Boolean) {
                }
            }).request(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * Example: with Play services present but a null fused result, the LocationManager path runs;
     * without Play services it runs directly.
     */
    private suspend fun fetchCoordinate(context: Context): Coordinate? {
        // 有 Google Play 服务时先用 Fused，拿不到再退回 LocationManager
        if (isPlayServicesAvailable(context)) {
            val fused = fetchFusedLocation(context)
            if (fused != null) return fused
        }
        return fetchLocationManager(context)
    }

    private suspend fun fetchFusedLocation(context: Context): Coordinate? {
        return suspendCancellableCoroutine { continuation ->
            val client = LocationServices.getFusedLocationProviderClient(context)
            // The token goes into getCurrentLocation so that cancellation by the timeout or the
            // lifecycle also aborts the pending request.
            val cancellationSource = CancellationTokenSource()
            continuation.invokeOnCancellation {
                cancellationSource.cancel()
            }
            try {
                client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationSource.token)
                    .addOnSuccessListener(OnSuccessListener { location ->
                        if (continuation.isActive) {
                            // A null location from the fused provider maps to null, which makes
                            // fetchCoordinate fall back to LocationManager.
                            continuation.resume(location?.let { it.toCoordinate() })
                        }
                    })
                    .addOnFailureListener(OnFailureListener {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    })
            } catch (e: SecurityException) {
                // A missing permission at call time resolves to null instead of failing the
                // pipeline, leaving the fallback to try.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }

    /** 不依赖 Google Play 服务；Fused Location 失败或设备无 Play 服务时使用 */
    private suspend fun fetchLocationManager(context: Context): Coordinate? {
        // If the service is not a LocationManager, returns null without suspending.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        return suspendCancellableCoroutine { continuation ->
            val provider = when {
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                else -> {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
            }
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Unregisters on the first fix, so the listener delivers one location only.
                    removeUpdates()
                    if (continuation.isActive) {
                        continuation.resume(location.toCoordinate())
                    }
                }

                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}

                override fun onStatusChanged(p: String?, status: Int, extras: Bundle?) {}

                // Swallows exceptions so cleanup from both the first fix and cancellation can run
                // without failing.
                fun removeUpdates() {
                    try {
                        locationManager.removeUpdates(this)
                    } catch (e: Exception) {}
                }
            }
            // On timeout or lifecycle cancellation the listener is unregistered so updates stop.
            continuation.invokeOnCancellation {
                listener.removeUpdates()
            }
            try {
                // A 0 ms interval and 0 m distance accept the first available fix; callbacks run
                // on the main looper, so the calling thread needs no Looper of its own.
                locationManager.requestLocationUpdates(
                    provider,
                    0L,
                    0f,
                    listener,
                    Looper.getMainLooper()
                )
            } catch (e: SecurityException) {
                continuation.resume(null)
            }
        }
    }

    private fun hasLocationPermission(context: Context): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Matches the request, which asks for both permissions and proceeds when either is
        // granted.
        return fine || coarse
    }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        val api = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as an update being required, sends the fetch
        // straight to LocationManager.
        return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun Location.toCoordinate(): Coordinate {
        return Coordinate(lat = latitude, lng = longitude)
    }

    private suspend fun convertGeocode(context: Context, coordinate: Coordinate): Geocode {
        // getFromLocation blocks on I/O, so it runs on Dispatchers.IO rather than the main thread.
        return withContext(Dispatchers.IO) {
            if (!Geocoder.isPresent()) {
                return@withContext Geocode.unknownGeocode()
            }
            try {
                // Locale.ENGLISH asks for English place names regardless of the device language.
                val geocoder = Geocoder(context, Locale.ENGLISH)
                // Asks for at most one result, and only the first address is parsed.
                val addresses = geocoder.getFromLocation(coordinate.lat, coordinate.lng, 1)
                if (addresses.isNullOrEmpty()) {
                    Geocode.unknownGeocode()
                } else {
                    Geocode.parseAddress(addresses[0])
                }
            } catch (e: IOException) {
                Geocode.unknownGeocode()
            } catch (e: Exception) {
                // Other exceptions, such as IllegalArgumentException for a latitude outside
                // -90..90, also map to unknown.
                Geocode.unknownGeocode()
            }
        }
    }

    private fun upload(coordinate: Coordinate, geocode: Geocode) {
        // Posts a multipart form; both callbacks ignore the outcome, so a failed upload is not
        // retried and the handled flag stays set.
        OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/user/user/updateUserLocation"))
            .params("province", geocode.province)
            .params("city", geocode.city)
            .params("zone", geocode.zone)
            .params("lat", coordinate.formatLat())
            .params("lng", coordinate.formatLng())
            .isMultipart(true)
            .execute(object : JsonCallback<BaseResponseModel>() {
                override fun onRequestSuccess(model: BaseResponseModel?, error: String?) {
                    
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    
                }
            })
    }

    private data class Coordinate(val lat: Double, val lng: Double) {
        /**
         * Six decimals with Locale.US keeps a dot as the separator, for example 31.2304 becomes
         * "31.230400" even on a device using commas.
         */
        fun formatLat(): String = String.format(Locale.US, "%.6f", lat)
        fun formatLng(): String = String.format(Locale.US, "%.6f", lng)
    }

    private data class Geocode(
        val province: String,
        val city: String,
        val zone: String
    ) {
        companion object {
            fun unknownGeocode(): Geocode = Geocode("unknown", "unknown", "unknown")

            fun parseAddress(address: Address): Geocode {
                val province = address.adminArea.orUnknown()
                // Uses locality unless it is null or blank, then subAdminArea; for example
                // locality "" with subAdminArea "X" gives "X", and both null gives "unknown".
                val city = address.locality?.takeIf { it.isNotBlank() } ?: address.subAdminArea
                val zone = address.subLocality.orUnknown()
                return Geocode(province, city.orUnknown(), zone)
            }

            /**
             * Null, empty and whitespace-only strings all become "unknown", so no field sent to
             * the server is blank.
             */
            private fun String?.orUnknown(): String = if (this.isNullOrBlank()) "unknown" else this
        }
    }
}
