/*
 * Registers an icon font with the Iconics library. The typeface is read from the asset file once,
 * on first use, and each enum constant pairs an icon key with its glyph code point. Iconics
 * resolves a fap-prefixed key through characters or getIcon, and every icon hands back the one
 * shared FontAwesomePro instance as its typeface.
 */
package org.galrato.vectorsigma.iconics

import android.graphics.Typeface
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

/**
 * The "fap" icon font: the icons the app draws, mapped onto the glyphs of the font file in
 * assets/fonts/fontawesome-pro.ttf.
 */
class FontAwesomePro : ITypeface {

    companion object {
        const val TTF_FILE = "fonts/fontawesome-pro.ttf"

        /**
         * Reads Iconics.applicationContext on first access, so the asset is loaded once per
         * process and only after that context is available.
         */
        private val typeface: Typeface by lazy {
            Typeface.createFromAsset(Iconics.applicationContext.assets, TTF_FILE)
        }

        private val font: FontAwesomePro by lazy { FontAwesomePro() }
    }

    override val fontRes: Int
        get() = 0

    override val rawTypeface: Typeface
        get() = typeface

    override val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    override val mappingPrefix: String
        get() = "fap"

    override val fontName: String
        get() = "FontAwesomePro"

    override val version: String
        get() = "4.7.0"

    override val iconCount: Int
        get() = characters.size

    override val icons: List<String>
        get() = characters.keys.toList()

    override val author: String
        get() = "Dave Gandy"

    override val url: String
        get() = "https://fontawesome.com"

    override val description: String
        get() = "Icon font"

    override val license: String
        get() = "SIL OFL 1.1"

    override val licenseUrl: String
        get() = "http://scripts.sil.org/OFL"

    /**
     * Icon.valueOf throws IllegalArgumentException for a key that is not exactly a constant name,
     * such as one missing the fap_ prefix.
     */
    override fun getIcon(key: String): IIcon = Icon.valueOf(key)

    enum class Icon constructor(override val character: Char) : IIcon {
        fap_bars('\uf0c9'),
        fap_bookmark('\uf02e'),
        fap_books('\uf02d'),
        fap_closed_captioning('\uf20a'),
        fap_long_arrow_alt_up('\uf176'),
        fap_spinner('\uf110'),
        fap_tachometer_average('\uf0e4'),
        fap_tombstone('\uf014'),
        fap_user('\uf007'),
        fap_user_shield('\uf132');

        override val typeface: ITypeface by lazy { font }
    }
}
