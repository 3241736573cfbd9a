/*
 * Resolves the app's language code from the user's stored choice, falling back to the device
 * language. It applies that language by making it the JVM default locale and building a context
 * configured with it. Language names for profile properties are rendered in the default locale, so
 * they follow the app language only after wrapContext has run in this process. Codes become
 * UserProfileProperty pairs of code and capitalised display name.
 */
package com.mingle.twine.utils

import android.content.Context
import android.content.res.Configuration
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.UserProfileProperty
import java.util.Locale

/**
 * The app's language (a language code kept in the user's preferences, the device's language until
 * one is chosen) and the names of languages, shown in the app's language.
 */
object LanguageUtil {

    /**
     * The chosen language code, or the device's language when none was chosen.
     */
    @JvmStatic
    fun getLanguageCode(context: Context): String {
        val languageCode = UserSharedPrefs.getInstance().getLanguageCode(context)
        // An empty stored code counts as no choice, the same as null.
        return if (languageCode.isNullOrEmpty()) Locale.getDefault().language else languageCode
    }

    @JvmStatic
    fun getLanguage(context: Context): String = getLanguageCode(context)

    @JvmStatic
    fun getLanguagePreference(context: Context): String = getLanguageCode(context)

    @JvmStatic
    fun setLanguage(context: Context, languageCode: String?) {
        UserSharedPrefs.getInstance().setLanguageCode(context, languageCode)
    }

    /**
     * The languages the app's texts come in.
     */
    @JvmStatic
    fun getLanguageCodes(): Array<String> = arrayOf("en", "ko")

    /**
     * A context whose resources use the app's language.
     */
    @JvmStatic
    fun wrapContext(context: Context): Context {
        val locale = Locale(getLanguageCode(context))
        // Setting the default also changes how toProperties names languages, and any other
        // locale-dependent formatting in the process.
        Locale.setDefault(locale)
        // Copying the configuration keeps its other settings and changes only the locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * The language's name in that language, first letter capitalised: "ko" gives "한국어".
     */
    @JvmStatic
    fun getLanguageName(languageCode: String): String {
        val locale = Locale(languageCode)
        // replaceFirstChar capitalises using the language's own rules.
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    /**
     * Every ISO 639-1 language, named in the app's language and sorted by name.
     */
    @JvmStatic
    fun getAllLanguages(): ArrayList<UserProfileProperty> {
        // Sorting uses plain string order of the display names, not the locale's collation.
        return ArrayList(toProperties(Locale.getISOLanguages().toList()).sortedBy { it.text })
    }

    /**
     * The languages of the codes (as the profile keeps them), named in the app's language.
     */
    @JvmStatic
    fun parseLanguages(languageCodes: List<*>?): ArrayList<UserProfileProperty> {
        return toProperties(languageCodes.orEmpty())
    }

    @JvmStatic
    fun getLanguageNames(languageCodes: List<*>?): ArrayList<UserProfileProperty> = parseLanguages(languageCodes)

    @JvmStatic
    fun toLanguageNames(languageCodes: List<*>?): ArrayList<UserProfileProperty> = parseLanguages(languageCodes)

    private fun toProperties(languageCodes: List<*>): ArrayList<UserProfileProperty> {
        val appLocale = Locale.getDefault()
        return languageCodes.mapTo(ArrayList()) {
            // Each element becomes a code through toString, so the element type of the list is
            // never checked.
            UserProfileProperty(it.toString(), Locale(it.toString()).getDisplayLanguage(appLocale).replaceFirstChar { c -> c.titlecase(appLocale) })
        }
    }
}
