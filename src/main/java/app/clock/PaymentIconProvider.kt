/*
 * Maps integer payment-type codes to drawable resources and offers small color helpers that work
 * by rendering into throwaway bitmaps. The icon lookup is a fixed table with no shared state, so
 * calls can come in any order. The pixel sampler renders a view into an off-screen bitmap and
 * reads one pixel, falling back to the white color resource when an exception occurs. The mixer
 * paints two colors onto one bitmap pixel and reads back the blend the framework produces.
 */
package app.clock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import app.util3.BitmapHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

object PaymentIconProvider {

    /**
     * Each listed code maps to one drawable through a constant table. Several codes share an
     * image: 102, 120 and 77 give the same resource, as do 103, 118 and 125. Any code not listed
     * returns null, so callers must handle a missing icon.
     */
    fun getPayTypeDrawable(context: Context, type: Int): android.graphics.drawable.Drawable? =
        when (type) {
            100 -> ContextCompat.getDrawable(context, R.drawable.pay_way_bank_transfer)
            107 -> ContextCompat.getDrawable(context, R.drawable.pay_way_true_money)
            101 -> ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk)
            102, 120 -> ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)
            103 -> ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            104 -> ContextCompat.getDrawable(context, R.drawable.pay_way_dragonpay)
            125 -> ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            105 -> ContextCompat.getDrawable(context, R.drawable.pay_way_gcash)
            106 -> ContextCompat.getDrawable(context, R.drawable.pay_way_paymaya)
            108 -> ContextCompat.getDrawable(context, R.drawable.pay_way_prompt_pay)
            109 -> ContextCompat.getDrawable(context, R.drawable.pay_way_rabbit_linepay)
            110 -> ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay)
            122 -> ContextCompat.getDrawable(context, R.drawable.pay_way_nlwallet)
            111 -> ContextCompat.getDrawable(context, R.drawable.pay_way_bbl)
            112 -> ContextCompat.getDrawable(context, R.drawable.pay_way_scb)
            113 -> ContextCompat.getDrawable(context, R.drawable.pay_way_bay)
            114 -> ContextCompat.getDrawable(context, R.drawable.pay_way_ktb)
            115 -> ContextCompat.getDrawable(context, R.drawable.pay_way_kbank)
            116 -> ContextCompat.getDrawable(context, R.drawable.pay_way_boost)
            117 -> ContextCompat.getDrawable(context, R.drawable.pay_way_touchngo)
            118 -> ContextCompat.getDrawable(context, R.drawable.pay_way_grabpay)
            119 -> ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online)
            60 -> ContextCompat.getDrawable(context, R.drawable.topup_type_linepay)
            121 -> ContextCompat.getDrawable(context, R.drawable.pay_way_atmonline)
            69 -> ContextCompat.getDrawable(context, R.drawable.topup_type_freecharge)
            64 -> ContextCompat.getDrawable(context, R.drawable.topup_type_gcash)
            66 -> ContextCompat.getDrawable(context, R.drawable.topup_type_grabpay)
            57 -> ContextCompat.getDrawable(context, R.drawable.topup_type_gopay)
            89 -> ContextCompat.getDrawable(context, R.drawable.pay_way_gopay)
            88 -> ContextCompat.getDrawable(context, R.drawable.pay_way_va_fb)
            84 -> ContextCompat.getDrawable(context, R.drawable.pay_way_familymart)
            85 -> ContextCompat.getDrawable(context, R.drawable.pay_way_hilife)
            77 -> ContextCompat.getDrawable(context, R.drawable.pay_way_internetbank_1002)
            94 -> ContextCompat.getDrawable(context, R.drawable.pay_way_akulaku)
            97 -> ContextCompat.getDrawable(context, R.drawable.pay_way_danamon)
            91 -> ContextCompat.getDrawable(context, R.drawable.pay_way_dana)
            92 -> ContextCompat.getDrawable(context, R.drawable.pay_way_dokuwallet)
            93 -> ContextCompat.getDrawable(context, R.drawable.pay_way_linkaja)
            96 -> ContextCompat.getDrawable(context, R.drawable.pay_way_bri)
            98 -> ContextCompat.getDrawable(context, R.drawable.pay_way_maybank_qr_online)
            86 -> ContextCompat.getDrawable(context, R.drawable.pay_way_ok_mart)
            90 -> ContextCompat.getDrawable(context, R.drawable.pay_way_ovo)
            99 -> ContextCompat.getDrawable(context, R.drawable.pay_way_permate)
            78 -> ContextCompat.getDrawable(context, R.drawable.pay_way_upi)
            95 -> ContextCompat.getDrawable(context, R.drawable.pay_way_shopeepay)
            80 -> ContextCompat.getDrawable(context, R.drawable.pay_way_mobikwik)
            79 -> ContextCompat.getDrawable(context, R.drawable.pay_way_phonepe)
            123 -> ContextCompat.getDrawable(context, R.drawable.pay_way_enets)
            124 -> ContextCompat.getDrawable(context, R.drawable.pay_way_paynow)
            68 -> ContextCompat.getDrawable(context, R.drawable.topup_type_paytm)
            87 -> ContextCompat.getDrawable(context, R.drawable.pay_way_va_ys)
            81 -> ContextCompat.getDrawable(context, R.drawable.pay_way_alipayhk)
            82 -> ContextCompat.getDrawable(context, R.drawable.pay_way_wechat)
            83 -> ContextCompat.getDrawable(context, R.drawable.pay_way_seveneleven)
            45 -> ContextCompat.getDrawable(context, R.drawable.topup_type_paypal)
            36 -> ContextCompat.getDrawable(context, R.drawable.topup_type_googlepay)
            70 -> ContextCompat.getDrawable(context, R.drawable.topup_type_upi)
            73 -> ContextCompat.getDrawable(context, R.drawable.topup_type_truemoveh)
            74 -> ContextCompat.getDrawable(context, R.drawable.topup_type_truemoney)
            75 -> ContextCompat.getDrawable(context, R.drawable.topup_type_huaweipay)
            58 -> ContextCompat.getDrawable(context, R.drawable.topup_type_roduwallet)
            else -> null
        }

    fun getAddCardDrawable(context: Context, cardNum: String, payType: Int): android.graphics.drawable.Drawable? =
        ContextCompat.getDrawable(context, R.drawable.pay_way_add_card)

    /**
     * The string from Util.colorChangeAlpha is prefixed with "#" before parsing. Color.parseColor
     * throws IllegalArgumentException if the result is not a format it accepts, and nothing here
     * catches it.
     */
    fun parseColorWithAlpha(color: String, alpha: String): Int =
        Color.parseColor("#" + Util.colorChangeAlpha(color, alpha))

    /**
     * Returns the ARGB value the view draws at (x, y), in the view's own coordinates.
     */
    fun captureViewPixel(v: View, x: Int, y: Int): Int = try {
        // Sizing the bitmap to x+1 by y+1 makes (x, y) its bottom-right pixel, so the bitmap is
        // only as large as needed to reach that point. An x or y below 0 gives a non-positive
        // size, so createBitmap throws and the catch returns white.
        val bitmap = Bitmap.createBitmap(x + 1, y + 1, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        val pixel = bitmap.getPixel(x, y)
        // The pixel is copied into a local before the bitmap is recycled, because reading pixels
        // from a recycled bitmap fails.
        BitmapHelper.recycleBitmap(bitmap)
        pixel
    } catch (exception: Exception) {
        exception.printStackTrace()
        LOG.E("colorTRst", " Error $exception } ")
        // Any Exception thrown while creating, drawing or reading the bitmap yields the white
        // color resource instead of propagating.
        APP.getColor(R.color.white)
    }

    /**
     * Returns color2 composited over color1 using Paint's default source-over blending. If color2
     * is opaque, the result equals color2. If color2 is fully transparent, it equals color1. Only
     * pixel (0, 0) of the 2x2 bitmap is painted and read.
     */
    fun mixColors(color1: Int, color2: Int): Int {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = color1
        // The new bitmap starts fully transparent, so drawing color1 first sets the base that
        // color2 then blends onto. Swapping the two draws swaps their roles.
        canvas.drawRect(Rect(0, 0, 1, 1), paint)
        paint.color = color2
        canvas.drawRect(Rect(0, 0, 1, 1), paint)
        return bitmap.getPixel(0, 0)
    }
}
