/*
 * Collects app-wide helpers in one Kotlin object, most members marked @JvmStatic so Java code can
 * call them without going through INSTANCE. Most functions stand alone, but a few chain:
 * restartAppAndTrack, restartApp and navigateToLogin all end in relaunchApp, getCacheDirPath and
 * clearCache build on getCacheDir, isSameAd uses areEqualNullSafe, and tintSwitch reads theme
 * colors through resolveThemeColor. The only shared state is a cached thread pool behind
 * runInBackground and a main-looper Handler, both created when the object is first touched. The
 * three typed list comparisons sort their argument lists in place, so callers see those lists
 * reordered.
 */
package com.mingle.twine.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity

import com.appodeal.ads.NativeAd
import com.bumptech.glide.Glide
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.ProcessPhoenix
import com.mingle.twine.activities.onboarding.SplashScreenActivity
import com.mingle.twine.models.TwineConstants
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserTag
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan
import com.mingle.twine.utils.tracking.TrackingUtil
import com.neovisionaries.i18n.CurrencyCode

import io.plaidapp.util.ColorUtils

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.UUID
import java.util.concurrent.Executors
import java.util.regex.Pattern

import retrofit2.HttpException

object TwineUtils {
    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean {
        // Only a FragmentActivity can count as alive, so an application context or a plain
        // Activity always yields false.
        return context is FragmentActivity && !context.isFinishing && !context.isDestroyed
    }

    @JvmStatic
    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8, so the same text always hashes the same on
            // every device.
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns the signed byte into 0..255 before formatting, e.g. byte
                // -1 becomes 255 and gives "ff" rather than a negative value.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                // Pads single-digit values, e.g. byte 10 gives "a" and becomes "0a", so each byte
                // yields exactly two hex characters.
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when the MD5 algorithm cannot be obtained, so callers must be ready for an
        // empty result.
        return ""
    }

    /**
     * A cached pool starts threads on demand and reuses idle ones, so runInBackground never queues
     * work behind a fixed number of workers.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runInBackground(runnable: Runnable) {
        executor.execute(runnable)
    }

    @JvmStatic
    fun openPlayStoreListing(context: Context) {
        // The market scheme is handled by the store app; the web URL below is the fallback when no
        // app claims it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.innovate.KoreaSocial"))
        // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task instead of on top of this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.innovate.KoreaSocial")))
        }
    }

    @JvmStatic
    fun restartAppAndTrack() {
        TrackingUtil.logAppRestart()
        relaunchApp(true)
    }

    @JvmStatic
    fun restartApp(clearAppDataBeforeRestart: Boolean) {
        relaunchApp(clearAppDataBeforeRestart)
    }

    @JvmStatic
    fun relaunchApp(clearAppDataBeforeRestart: Boolean, isRatingApp: Boolean = false) {
        // Starting activities from the application context requires FLAG_ACTIVITY_NEW_TASK, which
        // the splash intent below sets.
        val context = TwineApplication.getInstance()
        if (clearAppDataBeforeRestart) {
            ProcessPhoenix.restart(context)
        } else {
            val intent = Intent(context, SplashScreenActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity in the current task, so the splash
            // screen becomes the only screen and Back cannot return to the old state.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("is_rating_app", isRatingApp)
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun areListsEqualIgnoringOrder(list1: List<Comparable<*>?>?, list2: List<Comparable<*>?>?): Boolean {
        // Identity check first, so two nulls or the same list instance return true without
        // sorting.
        return if (list1 === list2) {
            true
        } else if (list1 == null || list2 == null) {
            false
        } else if (list1.size != list2.size) {
            false
        } else {
            // sortedWith returns new lists, so the inputs keep their order; nulls sort first and
            // duplicates count, e.g. [b, null, a] equals [a, b, null] but [a, a, b] does not equal
            // [a, b, b]. Elements must be mutually comparable or the sort throws.
            list1.sortedWith(nullsFirst(compareBy { it })) == list2.sortedWith(nullsFirst(compareBy { it }))
        }
    }

    @JvmStatic
    fun isCollectionEmpty(c: Collection<*>?): Boolean {
        return c == null || c.isEmpty()
    }

    @JvmStatic
    fun isValidEmail(target: String): Boolean {
        // matches() requires the whole string to fit the pattern, not just a substring.
        return emailPattern.matcher(target).matches()
    }

    private val emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}" +
            ")+")

    @JvmStatic
    fun sendEmail(context: Context, to: String, subject: String?, body: String?) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
            intent.data = Uri.parse("mailto:$to") // only email apps should handle this
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun setBadgeCount(view: TextView?, value: Long) {
        // A zero or negative value, like a null view, falls through to the run block below.
        view?.takeIf { value > 0 }?.let {
            it.visibility = View.VISIBLE
            // Example: 42 shows "42", while 150 shows the tw_badge_count_max string.
            if (value <= 99) {
                it.text = value.toString()
            } else {
                it.text = it.context.getString(R.string.tw_badge_count_max)
            }
        } ?: run {
            // INVISIBLE rather than GONE keeps the badge's space in the layout; with a null view
            // this is a no-op.
            view?.visibility = View.INVISIBLE
        }
    }

    fun tintBackground(color: Int,
                       background: Drawable?) {
        try {
            // Each branch calls mutate() before changing color so the change does not spread to
            // other drawables sharing the same constant state.
            when (background) {
                is ShapeDrawable -> (background.mutate() as ShapeDrawable).paint.color = color
                is GradientDrawable -> (background.mutate() as GradientDrawable).setColor(color)
                is ColorDrawable -> (background.mutate() as ColorDrawable).color = color
                is StateListDrawable -> {
                    val stateListDrawable = background as StateListDrawable
                    val stateListDrawableState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState?
                    for (item in stateListDrawableState!!.children) {
                        if (item != null) {
                            tintBackground(color, item)
                        }
                    }
                }
                is RippleDrawable -> {
                    // Tints every layer first, then replaces the ripple's own color list below.
                    for (i in 0 until background.numberOfLayers) {
                        tintBackground(color, background.getDrawable(i))
                    }
                    // Pressed and focused states get the color at half alpha; the empty state
                    // array matches any state and must stay last because a ColorStateList uses the
                    // first matching entry.
                    val rippleColor = ColorUtils.modifyAlpha(color, 0.5f)
                    val colors = intArrayOf(rippleColor, rippleColor, color)
                    val states = arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf())
                    val colorList = ColorStateList(states, colors)
                    (background.mutate() as RippleDrawable).setColor(colorList)
                }
                else -> Log.d(TwineUtils::class.java.simpleName, "Not a valid background type")
            }
        } catch (ex: Exception) {
            // Any failure while casting or tinting is printed and swallowed, leaving the
            // background partly or wholly untinted.
            ex.printStackTrace()
        }
    }


    @JvmStatic
    fun tintSwitch(context: Context?,
                   switchCompat: SwitchCompat,
                   color: Int) {
        // A null context makes the whole call a no-op.
        context?.let {
            val thumbState: IntArray
            val thumbList: IntArray
            // color is a color resource id here, resolved against the context, not a raw ARGB
            // value.
            val primaryColor = ContextCompat.getColor(context, color)
            thumbState = intArrayOf(resolveThemeColor(context, com.appsflyer.R.attr.colorSwitchThumbNormal), primaryColor)
            // Setup based on Appcompat internal attr
            val switch_off_dim = android.R.attr.colorForeground

            // Set it to the list in order unchecked -> checked
            thumbList = intArrayOf(resolveThemeColor(context, switch_off_dim), primaryColor)
            // The negative state id means "not checked", so index 0 of each color list is the
            // unchecked color and index 1 the checked one.
            val switchStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
            DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.thumbDrawable), ColorStateList(switchStates, thumbList))
            // Both calls set the thumb's tint list, and the later call replaces the earlier, so
            // thumbState is the list that stays in effect.
            DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.thumbDrawable), ColorStateList(switchStates, thumbState))
        }
    }

    @JvmStatic
    fun openAppSettings(activity: Activity?) {
        if (activity == null) {
            return
        }

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Targets this app's own package, so Settings opens this app's details page.
        intent.data = Uri.parse("package:com.innovate.KoreaSocial")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    fun getCacheDir(context: Context?): File? {
        context?.apply {
            return try {
                // Prefers external cache storage; a null result or an exception falls back to
                // internal cacheDir. A null context returns null.
                externalCacheDir ?: cacheDir
            } catch (e: Exception) {
                cacheDir
            }
        } ?: run {
            return null
        }
    }

    @JvmStatic
    fun getCacheDirPath(context: Context?): String {
        // When getCacheDir returns null the template prints it as the text null, giving "null/".
        return "${getCacheDir(context)}/"
    }

    /**
     * Masks a string with dots. For example
     * a -> a
     * aa -> a.
     * aaa -> a.a
     * aaaa -> a..a
     * and so on...
     */
    @JvmStatic
    fun maskString(originalString: String): String {
        // Input must be non-empty: length 0 reaches the else branch, where first() throws
        // NoSuchElementException.
        return when (originalString.length) {
            1 -> originalString
            2 -> "${originalString.first()}."
            else -> "${originalString.first()}${originalString.substring(1, originalString.length - 1)
                    .map { '.' }.joinToString("")}${originalString.last()}"
        }
    }

    @JvmStatic
    fun clearCache(context: Context) {
        // Deletes only the direct entries of the cache directory; File.delete fails on a non-empty
        // subdirectory, so such folders and their contents remain.
        getCacheDir(context)?.listFiles()?.apply {
            forEach {
                it.delete()
            }
        }
    }

    @JvmStatic
    fun isSameAd(ad1: NativeAd?, ad2: NativeAd?): Boolean {
        // Two nulls count as the same ad; otherwise both must be present with equal title,
        // call-to-action text and rating.
        return (ad1 == null && ad2 == null) || (ad1 != null && ad2 != null
                && areEqualNullSafe(ad1.title, ad2.title)
                && areEqualNullSafe(ad1.callToAction, ad2.callToAction)
                && ad1.rating == ad2.rating)
    }

    @JvmStatic
    fun containsIgnoreCase(str: String?, searchStr: String?): Boolean {
        if (str == null || searchStr == null) {
            return false
        }
        val len = searchStr.length
        // Last index where searchStr could still fit; a longer searchStr makes this negative, the
        // loop never runs and the result is false.
        val max = str.length - len
        // Scans from the end toward 0, e.g. "Hello" with "LL": len 2, max 3, index 3 compares "lo"
        // and fails, index 2 matches "ll". An empty searchStr matches at once and returns true.
        for (i in max downTo 0) {
            if (str.regionMatches(i, searchStr, 0, len, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun copyToClipboard(context: Context, content: String?) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The same string serves as the clip's label and the toast text.
            val clip = ClipData.newPlainText(context.getString(R.string.tw_copied_to_clipboard), content)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.tw_copied_to_clipboard), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // Any failure is shown to the user as the exception's message instead of being
            // rethrown.
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Lets Java callers pass a typed layout-params edit into updateLayoutParams without Kotlin
     * lambdas.
     */
    interface LayoutParamsUpdateCallback<T : ViewGroup.LayoutParams> {
        fun update(params: T)
    }

    @JvmStatic
    fun runOnGlobalLayout(view: View?, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        // Does nothing unless both view and listener are non-null and the observer is still alive.
        view?.takeIf { listener != null }?.apply {
            val observer = this.viewTreeObserver
            if (observer.isAlive) {
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Global layout can fire before the view has a size, so the wrapper waits
                        // for a positive width and height, then unregisters itself and calls the
                        // listener exactly once.
                        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                            // Removes through view.viewTreeObserver instead of the captured
                            // observer, because a view's observer can change after attachment and
                            // the captured one may no longer be alive.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            listener?.onGlobalLayout()
                        }
                    }
                })
            }
        }
    }

    @JvmStatic
    fun runOnPreDraw(view: View?, listener: ViewTreeObserver.OnPreDrawListener?) {
        view?.takeIf { listener != null }?.apply {
            val observer = this.viewTreeObserver
            if (observer.isAlive) {
                observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Same one-shot, wait-for-size pattern as runOnGlobalLayout, applied to
                        // the pre-draw pass.
                        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                            listener?.onPreDraw()
                        }
                        // Always returns true so the frame is drawn; the wrapped listener's own
                        // return value is ignored.
                        return true
                    }
                })
            }
        }
    }

    @JvmStatic
    inline fun <T : ViewGroup.LayoutParams> updateLayoutParams(view: View, layoutParamsUpdateCallback: LayoutParamsUpdateCallback<T>) {
        // Throws if the view has no layout params yet, e.g. before it is added to a parent.
        val lp = view.layoutParams!!
        @Suppress("UNCHECKED_CAST")
        layoutParamsUpdateCallback.update(lp as T)
        // Assigning the params back makes the view request a new layout so the edits take effect.
        view.layoutParams = lp
    }

    @JvmStatic
    fun areEqualNullSafe(a: Any?, b: Any?): Boolean {
        // Two nulls are equal; otherwise a must be non-null and equals b, which in Kotlin gives
        // the same result as a == b.
        return (a == null && b == null) || (a != null && a == b)
    }

    /**
     * Applies a typeface span to every occurrence of each of the given strings in the source text.
     * Nothing is styled when no strings are given or the typeface is null.
     * @param src An html or any formatted text
     * @param typeface Typeface to apply
     * @param spans  A varargs text to be styled from src
     */
    @JvmStatic
    fun applySpans(src: String?, typeface: Typeface?, vararg spans: String?): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        sb.append(src)
        if (spans.isNotEmpty() && typeface != null) {
            spans.forEach {
                it?.also { x ->
                    src?.apply {
                        // Matching is case-sensitive because ignoreCase is false.
                        var startIndex = indexOf(x, 0, false)
                        while (startIndex >= 0) {
                            sb.setSpan(CalligraphyTypefaceSpan(typeface), startIndex, startIndex + x.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Resumes one character after the last match, so overlapping
                            // occurrences are styled too, e.g. "aa" in "aaa" gets spans at 0 and
                            // 1.
                            startIndex = indexOf(x, startIndex + 1, false)
                        }
                    }
                }
            }
        }
        return sb
    }

    /**
     * converts a html text into a Spanned text
     */
    @JvmStatic
    fun fromHtml(htmlText: String?): Spanned {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                // On API 24 and above, FROM_HTML_MODE_LEGACY keeps the same block spacing the
                // older single-argument call produces.
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            }
            else -> {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlText)
            }
        }
    }

    @JvmStatic
    fun randomId(): String {
        // 62 letters and digits; each of the 20 picks below is uniform over them.
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789"
        var randomString = ""
        val r = Random()
        for (i in 0 until 20) {
            randomString += chars[r.nextInt(chars.length)]
        }
        // Appends the current epoch milliseconds, so a typical id is 20 random characters followed
        // by 13 digits, 33 in all.
        return "$randomString${System.currentTimeMillis()}"
    }

    /**
     * Null is checked as an empty string, so both helpers return false for it; "abc1" passes both,
     * "1234" passes only hasDigit.
     */
    fun hasDigit(password: String?) = digitPattern.matcher(password ?: "").matches()
    fun hasNonDigit(password: String?) = nonDigitPattern.matcher(password ?: "").matches()

    private val digitPattern = Pattern.compile(".*[0-9].*")
    private val nonDigitPattern = Pattern.compile(".*[^0-9].*")

    @JvmStatic
    fun formatBadgeCount(context: Context, value: Int): String {
        // Values up to 98 show as numbers; 99 and above show the tw_badge_count_max string, e.g.
        // 98 gives "98" and 99 gives the max label.
        return if (value < 99) {
            value.toString()
        } else {
            context.getString(R.string.tw_badge_count_max)
        }
    }

    fun arePropertyListsEqual(profileProperties1: ArrayList<UserProfileProperty>?,
                              profileProperties2: ArrayList<UserProfileProperty>?): Boolean {
        return if (profileProperties1 == null && profileProperties2 == null) {
            true
        } else if (profileProperties1 == null || profileProperties2 == null) {
            false
        } else if (profileProperties1.size != profileProperties2.size) {
            false
        } else {
            // Both lists are sorted in place through UserProfileProperty's compareTo, so the
            // caller's lists stay reordered after this returns.
            profileProperties1.sort()
            profileProperties2.sort()
            // Equality is decided by compareTo returning 0 at every index, not by equals.
            profileProperties1.indices.none {
                profileProperties1[it].compareTo(profileProperties2[it]) != 0
            }
        }
    }

    fun areStringListsEqual(strings1: ArrayList<String>?,
                            strings2: ArrayList<String>?): Boolean {
        // The let blocks only name the two arguments; the logic matches arePropertyListsEqual,
        // using String's case-sensitive natural order.
        return strings1.let { list1 ->
            strings2.let { list2 ->
                if (list1 == null && list2 == null) {
                    true
                } else if (list1 == null || list2 == null) {
                    false
                } else if (list1.size == list2.size) {
                    // Sorts the caller's lists in place, as the other typed comparisons do.
                    list1.sort()
                    list2.sort()
                    list1.indices.none { list1[it].compareTo(list2[it]) != 0 }
                } else false
            }
        }
    }

    fun areTagListsEqual(tags1: ArrayList<UserTag>?,
                         tags2: ArrayList<UserTag>?): Boolean {
        return if (tags1 == null && tags2 == null) {
            true
        } else if (tags1 == null || tags2 == null) {
            false
        } else if (tags1.size != tags2.size) {
            false
        } else {
            // Sorts in place by UserTag's compareTo, then compares element by element as above.
            tags1.sort()
            tags2.sort()
            tags1.indices.none { tags1[it].compareTo(tags2[it]) != 0 }
        }
    }

    /**
     * Returns the ISO 3166 alpha-2 code of the only country using the currency, or an empty string
     */
    @JvmStatic
    fun getCountryCodeForCurrency(priceCurrencyCode: String?): String {
        val cc = if (TextUtils.isEmpty(priceCurrencyCode)) {
            null
        } else {
            // The false argument asks for a case-insensitive lookup of the currency code.
            val currencyCode = CurrencyCode.getByCode(priceCurrencyCode, false)
            if (currencyCode == null) {
                null
            } else {
                val countryCodes = currencyCode.countryList
                // A currency shared by several countries, such as the euro, gives null here and so
                // an empty result.
                if (countryCodes == null || countryCodes.size != 1 || countryCodes[0] == null) null else countryCodes[0]
            }
        }
        return cc?.alpha2.orEmpty()
    }

    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Without an Android ID a fresh random UUID is returned; otherwise the current
        // milliseconds prefix the ID, so every call yields a different value either way.
        return if (androidId == null || TextUtils.isEmpty(androidId)) {
            UUID.randomUUID().toString()
        } else {
            "${System.currentTimeMillis()}-$androidId"
        }
    }

    @JvmStatic
    fun getGenderCode(gender: String?): Int {
        // The !! throws a NullPointerException for a null or unmapped gender key.
        val code = TwineConstants.GENDER_MAP[gender]!!
        return code.toInt()
    }

    @JvmStatic
    fun getLookingForCode(gender: String?): Int {
        val code = TwineConstants.GENDER_LOOKING_FOR_MAP[gender]!!
        return code.toInt()
    }

    fun resolveThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        // resolveRefs is true, so references are followed to their final value before the type is
        // checked.
        return if (context.theme.resolveAttribute(attr, value, true)) {
            // Inline color values are returned directly as ARGB.
            if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                value.data
            } else if (value.type == TypedValue.TYPE_STRING) {
                context.resources.getColor(value.resourceId)
            } else {
                0
            }
        } else {
            // An unresolved attribute, like any other value type, yields 0, which is fully
            // transparent.
            0
        }
    }

    @JvmStatic
    fun showError(activity: Activity, throwable: Throwable?) {
        (throwable as? HttpException)?.let {
            val errorMessage = TwineApplication.getInstance().retrofitHelper.getErrorMessage(it)
            // Prefers the message the helper extracts from the error response and falls back to
            // the exception's own message when that is empty.
            if (!TextUtils.isEmpty(errorMessage)) {
                TwineDialogHelper.showDialog(activity, activity.getString(R.string.tw_error), errorMessage, null)
            } else {
                TwineDialogHelper.showDialog(activity, activity.getString(R.string.tw_error), it.message, null)
            }
        }
    }

    /**
     * Each function from here to navigateToLogin forwards unchanged to the helper it calls.
     */
    @JvmStatic
    fun handleError(activity: Activity, throwable: Throwable?) = showError(activity, throwable)

    @JvmStatic
    fun getGenderLabel(gender: String?): Int = getGenderCode(gender)

    @JvmStatic
    fun getSeekingLabel(gender: String?): Int = getLookingForCode(gender)

    @JvmStatic
    fun setSwitchColor(context: Context?, switchCompat: SwitchCompat, color: Int) = tintSwitch(context, switchCompat, color)

    @JvmStatic
    fun isSameList(list1: List<Comparable<*>?>?, list2: List<Comparable<*>?>?): Boolean = areListsEqualIgnoringOrder(list1, list2)

    @JvmStatic
    fun isEmpty(c: Collection<*>?): Boolean = isCollectionEmpty(c)

    @JvmStatic
    fun isNullOrEmpty(c: Collection<*>?): Boolean = isCollectionEmpty(c)

    @JvmStatic
    fun areEqual(ad1: NativeAd?, ad2: NativeAd?): Boolean = isSameAd(ad1, ad2)

    @JvmStatic
    fun getCountryCodeFromCurrency(priceCurrencyCode: String?): String = getCountryCodeForCurrency(priceCurrencyCode)

    @JvmStatic
    fun navigateToLogin(clearAppDataBeforeRestart: Boolean, isRatingApp: Boolean) = relaunchApp(clearAppDataBeforeRestart, isRatingApp)

    @JvmStatic
    fun logStartActivityError() {
        Log.e(TwineUtils::class.java.simpleName, "The activity could not be started")
    }

    /**
     * Frees what can be freed after an OutOfMemoryError: Glide's memory caches, then a collection.
     * Main thread only.
     */
    @JvmStatic
    fun clearMemory() {
        Glide.get(TwineApplication.getInstance()).clearMemory()
        // System.gc only asks the runtime to collect and may return before anything is freed.
        System.gc()
    }

    /**
     * The account id given to Play Billing: the SHA-256 of the user id in hex (64 characters), so
     * the store never sees the id itself.
     */
    @JvmStatic
    fun hashAccountId(accountId: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(accountId.toByteArray())
        // %02x formats a negative byte as unsigned, e.g. -1 gives "ff", so each of the 32 bytes
        // becomes exactly two characters.
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
