/*
 * Produces a blurred copy of a bitmap by shrinking it first and then running a stack blur on the
 * smaller image. blurBitmap scales the source and passes the result to doBlur. doBlur blurs each
 * row into separate red, green and blue arrays, then blurs each column of those arrays back into
 * the pixel array. It writes the result into a mutable copy. Both passes keep running weighted
 * sums over a ring buffer, so moving the window by one pixel costs a fixed number of updates
 * whatever the radius.
 */
package app.tracking

import android.graphics.Bitmap
import android.util.Log
import util.DimensionUtils

//对bitmap进行模糊处理
object BitmapBlur {
    // 定义模糊程度
    private var radius = 0
    private var cachedBitmap: Bitmap? = null
    private var scale = 0.125f

    /**
     * Returns null when radius is below 1, because doBlur does. Example: an 800x600 source at
     * scale 0.125 is blurred at 100x75. A scale that rounds a side to 0 makes createScaledBitmap
     * throw.
     */
    @JvmStatic
    fun blurBitmap(srcBitmap: Bitmap, scale: Float, radius: Int): Bitmap? {
        // 缩小图片
        val scaledBmpWidth = DimensionUtils.roundToInt(srcBitmap.width * scale)
        val scaledBmpHeight = DimensionUtils.roundToInt(srcBitmap.height * scale)
        // Passing false turns off filtering, so shrinking picks pixels instead of averaging them.
        val scaledBmp = Bitmap.createScaledBitmap(srcBitmap, scaledBmpWidth, scaledBmpHeight, false)
        // 将缩小后的图片进行模糊
        return doBlur(scaledBmp, radius)
    }

    // 模糊
    private fun doBlur(sentBitmap: Bitmap, radius: Int): Bitmap? {
        // The copy is mutable so setPixels can write into it, and the scaled bitmap passed in
        // stays unchanged.
        val bitmap = sentBitmap.copy(sentBitmap.config, true)
        if (radius < 1) {
            return null
        }
        val w = bitmap.width
        val h = bitmap.height
        val wh = bitmap.width*bitmap.height
        val pix = IntArray(wh)
        Log.e("pix", bitmap.width.toString()  + " " + bitmap.height + " "+ pix.size)
        bitmap.getPixels(pix, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val wm = w - 1
        val hm = h - 1
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var x: Int
        var i: Int
        var p: Int
        var yp: Int
        var yi: Int
        var yw: Int
        val vmin = IntArray(Math.max(w, h))
        // div is the window width 2r+1, and divsum becomes (r+1)^2, the sum of the triangular
        // weights. With r = 2 the weights are 1,2,3,2,1 and divsum is 9. A run of value 255 sums
        // to 2295, which dv maps back to 255. dv covers every sum up to 255*divsum.
        var divsum = div + 1 shr 1
        divsum *= divsum
        val dv = IntArray(256 * divsum)
        i = 0
        while (i < 256 * divsum) {
            dv[i] = i / divsum
            ++i
        }
        // Ring buffer holding the div pixels currently in the window, one RGB triple each.
        // stackpointer marks the centre entry.
        val sir = Array(div) { IntArray(3) }
        yw = 0
        yi = yw
        var rbs: Int
        val r1 = radius + 1
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int
        var ys = 0
        while (ys < h) {
            goutsum = 0
            gsum = goutsum
            boutsum = gsum
            bsum = boutsum
            routsum = bsum
            rsum = routsum
            rinsum = rsum
            ginsum = rinsum
            binsum = ginsum
            var i2 = -radius
            // Primes the window for x = 0. Positions past either edge clamp to column 0 or wm, and
            // each gets weight r+1-|i2|. The centre and left half feed the out sums, and the right
            // half feeds the in sums.
            while (i2 <= radius) {
                p = pix[yi + Math.min(wm, Math.max(i2, 0))]
                val sir1 = sir[i2 + radius]
                sir1[0] = p and 0xff0000 shr 16
                sir1[1] = p and 0x00ff00 shr 8
                sir1[2] = p and 0x0000ff shr 0
                rbs = r1 - Math.abs(i2)
                rsum += sir1[0] * rbs
                gsum += sir1[1] * rbs
                bsum += sir1[2] * rbs
                if (i2 > 0) {
                    rinsum += sir1[0]
                    ginsum += sir1[1]
                    binsum += sir1[2]
                } else {
                    routsum += sir1[0]
                    goutsum += sir1[1]
                    boutsum += sir1[2]
                }
                ++i2
            }
            var stackpointer = radius
            x = 0
            while (x < w) {
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]
                // Subtracting the out sums lowers every left-side weight by one. The oldest entry,
                // at stackstart, then leaves the out sums, and its slot is reused for the incoming
                // pixel.
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum
                var stackstart = stackpointer - radius + div
                var sir2 = sir[stackstart % div]
                routsum -= sir2[0]
                goutsum -= sir2[1]
                boutsum -= sir2[2]
                // Entering-column indices are filled on the first row only and reused for all
                // rows, clamped at wm so the right edge repeats.
                if (ys == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm)
                }
                p = pix[yw + vmin[x]]
                sir2[0] = p and 0xff0000 shr 16
                sir2[1] = p and 0x00ff00 shr 8
                sir2[2] = p and 0x0000ff shr 0
                rinsum += sir2[0]
                ginsum += sir2[1]
                binsum += sir2[2]
                // Adding the in sums after the new pixel joins raises each right-side weight by
                // one, restoring the triangle around the next centre.
                rsum += rinsum
                gsum += ginsum
                bsum += binsum
                stackpointer = (stackpointer + 1) % div
                sir2 = sir[stackpointer % div]
                routsum += sir2[0]
                goutsum += sir2[1]
                boutsum += sir2[2]
                rinsum -= sir2[0]
                ginsum -= sir2[1]
                binsum -= sir2[2]
                ++yi
                ++x
            }
            yw += w
            ++ys
        }
        // Vertical pass: the same window runs down each column over the r, g and b results and
        // writes packed pixels back into pix.
        x = 0
        while (x < w) {
            gsum = 0
            goutsum = gsum
            boutsum = goutsum
            bsum = boutsum
            routsum = bsum
            rsum = routsum
            rinsum = rsum
            ginsum = rinsum
            binsum = ginsum
            yp = -radius * w
            i = -radius
            while (i <= radius) {
                yi = Math.max(0, yp) + x
                val sir3 = sir[i + radius]
                sir3[0] = r[yi]
                sir3[1] = g[yi]
                sir3[2] = b[yi]
                rbs = r1 - Math.abs(i)
                rsum += r[yi] * rbs
                gsum += g[yi] * rbs
                bsum += b[yi] * rbs
                if (i > 0) {
                    rinsum += sir3[0]
                    ginsum += sir3[1]
                    binsum += sir3[2]
                } else {
                    routsum += sir3[0]
                    goutsum += sir3[1]
                    boutsum += sir3[2]
                }
                // yp stops advancing once i reaches hm. So when the radius exceeds the height,
                // priming repeats the last row instead of reading past the arrays.
                if (i < hm) {
                    yp += w
                }
                ++i
            }
            yi = x
            var stackpointer = radius
            ys = 0
            while (ys < h) {
                // Keeps each pixel's alpha byte and replaces only the RGB bytes.
                pix[yi] = -0x1000000 and pix[yi] or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum
                var stackstart = stackpointer - radius + div
                var sir4 = sir[stackstart % div]
                routsum -= sir4[0]
                goutsum -= sir4[1]
                boutsum -= sir4[2]
                // On the first column vmin is refilled with row offsets (entering row clamped at
                // hm, times w), which every later column reuses.
                if (x == 0) {
                    vmin[ys] = Math.min(ys + r1, hm) * w
                }
                p = x + vmin[ys]
                sir4[0] = r[p]
                sir4[1] = g[p]
                sir4[2] = b[p]
                rinsum += sir4[0]
                ginsum += sir4[1]
                binsum += sir4[2]
                rsum += rinsum
                gsum += ginsum
                bsum += binsum
                stackpointer = (stackpointer + 1) % div
                sir4 = sir[stackpointer]
                routsum += sir4[0]
                goutsum += sir4[1]
                boutsum += sir4[2]
                rinsum -= sir4[0]
                ginsum -= sir4[1]
                binsum -= sir4[2]
                yi += w
                ++ys
            }
            ++x
        }
        Log.e("pix", bitmap.width.toString()  + " " + bitmap.height  + " "+ pix.size)
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
        return bitmap
    }

}
