/*
 * Loads a bitmap for sharing, either one image or a background and a foreground painted together
 * into a single bitmap. Each path goes through a NetworkResource wrapper that reads "file:" paths
 * from OfflineRepository and fetches other paths from the service with the share token.
 * loadShareImage blends only when a foreground path is given and either UserSessionManager reports
 * enough device memory or the background is offline while the default image is not. In every other
 * case it loads the default path alone. Results arrive as Resource values on the io scheduler.
 */
package app.account2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class ShareImageLoader(val service: LataamoService) {

    /**
     * The background is copied into a mutable ARGB_8888 bitmap so the canvas can draw on it while
     * the source stays unchanged. Each axis is scaled on its own, so the aspect ratio can change:
     * a 1080x1920 background and a 540x960 foreground give a scale of 2.0 on both axes.
     */
    private fun blendBitmaps(foregroundBitmap : Bitmap, backgroundBitmap : Bitmap) : Bitmap {
        val resultBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(resultBitmap)
        val matrix = Matrix()

        // Scale the foreground to cover the background
        matrix.setScale(backgroundBitmap.width.toFloat() / foregroundBitmap.width,
            backgroundBitmap.height.toFloat() / foregroundBitmap.height)
        val paint = Paint()
        paint.isAntiAlias = true

        paint.isFilterBitmap = true
        paint.isDither = false
        canvas.drawBitmap(foregroundBitmap, matrix, paint)

        return resultBitmap
    }

    /**
     * The "file:" prefix selects the offline source; any other path is requested over the network
     * with the optional share token.
     */
    private class ImageResponseCall(private val path : String, private val shareLoader: ShareImageLoader, private val shareToken : String?) : NetworkResource<Bitmap>() {
        override fun createCall(): Observable<Bitmap> {
            return if (path.startsWith("file:")) {
                OfflineRepository.loadOfflineBitmap(path)
            } else {
                shareLoader.service.getResponseBody(path, shareToken)
                    .subscribeOn(Schedulers.io()).map {
                        // The response stream is decoded into a Bitmap on the io scheduler chosen
                        // above.
                        BitmapFactory.decodeStream((it.byteStream()))
                    }
            }
        }
    }

    /**
     * Wraps the loaded bitmap in Resource states through the NetworkResource result stream.
     */
    private fun getBitmap2(path: String, shareToken: String?): Observable<Resource<Bitmap>> {
        return ImageResponseCall( path, this, shareToken)
            .result.subscribeOn(Schedulers.io())
    }

    fun loadShareImage(defaultPath: String, backgroundBitmapPath: String, foregroundBitmapPath: String?, shareToken: String?): Observable<Resource<Bitmap>> {
        var bitmapLoaderObs: Observable<Resource<Bitmap>> = if(!foregroundBitmapPath.isNullOrBlank()){
            val backgroundIsOffline = backgroundBitmapPath.startsWith("file:") && !defaultPath.startsWith("file:")
            if(UserSessionManager.hasEnoughMemory(LataamoApplication.getAppContext()) || backgroundIsOffline) {
                // zip pairs the nth background emission with the nth foreground emission. The when
                // branches are checked in order, so a foreground failure wins when both fail, a
                // blend happens only when both are Loaded, and any other pair maps to Loading.
                Observable.zip(getBitmap2(backgroundBitmapPath, shareToken), getBitmap2(foregroundBitmapPath, shareToken), BiFunction { backgroundBitmapResource: Resource<Bitmap>, foregroundBitmapResource: Resource<Bitmap> ->
                    when {
                        backgroundBitmapResource is Resource.Loaded && foregroundBitmapResource is Resource.Loaded -> {
                            // Both bitmap files have been fetched successfully, flatten into one bitmap.
                            Resource.Loaded(blendBitmaps(foregroundBitmapResource.data, backgroundBitmapResource.data))
                        }

                        foregroundBitmapResource is Resource.Failure -> foregroundBitmapResource

                        backgroundBitmapResource is Resource.Failure -> backgroundBitmapResource

                        else -> Resource.Loading()
                    }

                })
            } else {
                getBitmap2(defaultPath, shareToken)
            }
        } else {
            getBitmap2(defaultPath, shareToken)
        }

        // Also moves the subscription for the single-image path onto io.
        return bitmapLoaderObs.subscribeOn(Schedulers.io())
    }
}
