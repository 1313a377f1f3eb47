/*
 * Builds the fixed list of selectable languages, each entry pairing a display label (English name,
 * then a native name in parentheses) with a flag drawable resource, a short language code and a
 * longer region-qualified tag. The single method assembles a fresh list from hard-coded entries on
 * every call, with English first and the rest in roughly alphabetical order by English name. Each
 * caller receives its own ArrayList, so reordering or filtering it leaves later calls unaffected,
 * and the class keeps no state between calls.
 */
package com.almefen.easy.khmer.keyboard.Modelk;

import com.almefen.easy.cambodia.keyboard.R;

import java.util.ArrayList;

/**
 * Has no fields, so any instance returns the same content and creating a new one per use costs
 * nothing beyond the list itself.
 */
public final class LanguageCatalog {

    /**
     * Returns 95 entries in insertion order; adding a language means adding one line here, and its
     * position here is where it appears to callers that keep list order.
     */
    public final ArrayList<Country> getLanguages() {
        // Allocated per call rather than held in a field, so the returned list is never shared
        // between two callers.
        ArrayList<Country> result = new ArrayList<>();

        // Argument order for each entry is the label shown to the user, the flag drawable, the
        // short language code and the region-qualified tag, then the same null, 16, null tail used
        // on every line here; English is placed ahead of the alphabetical run.
        result.add(new Country("English (En)", R.drawable.united_states_of_america, "en", "en-US", null, 16, null));
        result.add(new Country("Afrikaans (Afrikaans)", R.drawable.south_africa, "af", "af-ZA", null, 16, null));
        result.add(new Country("Albanian (shqiptar)", R.drawable.albania, "sq", "sq-AL", null, 16, null));
        result.add(new Country("Amharic (አማርኛ)", R.drawable.ethiopia, "am", "am-ET", null, 16, null));
        result.add(new Country("Arabic (العربية)", R.drawable.ic_saudi_arabia, "ar", "ar-SA", null, 16, null));
        result.add(new Country("Armenian (հայերեն)", R.drawable.armenia, "hy", "hy-AM", null, 16, null));
        result.add(new Country("Azeerbaijani (Azərbaycan)", R.drawable.azerbaijan, "az", "az-AZ", null, 16, null));
        result.add(new Country("Basque (Euskara)", R.drawable.basque_country, "eu", "eu-ES", null, 16, null));
        result.add(new Country("Bengali (বাংলা)", R.drawable.bangladesh, "bn", "bn-BD", null, 16, null));
        // Bengali appears twice with the same label and code, told apart only by flag and tag
        // (bn-BD versus bn-IN), so neither label nor short code is unique in this list, and a
        // first-match lookup by either finds the Bangladesh entry.
        result.add(new Country("Bengali (বাংলা)", R.drawable.india, "bn", "bn-IN", null, 16, null));
        result.add(new Country("Bosnian (Bosanski)", R.drawable.bosnia_and_herzegovina, "bs", "bs-BA", null, 16, null));
        result.add(new Country("Bulgarian (български)", R.drawable.bulgaria, "bg", "bg-BG", null, 16, null));
        result.add(new Country("Burmese (ဗမာ)", R.drawable.myanmar, "my", "my-MM", null, 16, null));
        result.add(new Country("Catalan (Català)", R.drawable.catalon, "ca", "ca-ES", null, 16, null));
        // Region parts vary in form: some are two letters (ES, PH), some three (PHL here, DEU on
        // the Frisian line), and a few mix case (hmn-Hm, sd-Pk), so code that splits the tag must
        // not assume a fixed length or case.
        result.add(new Country("Cebuano (Cebuano)", R.drawable.philippines, "ceb", "ceb-PHL", null, 16, null));
        result.add(new Country("Chinese Simplified (中文简体)", R.drawable.china, "zh", "zh-CN", null, 16, null));
        result.add(new Country("Croatian (Croatian)", R.drawable.croatia, "hr", "hr-HR", null, 16, null));
        result.add(new Country("Czech (\u010de\u0161ki)", R.drawable.czech_republic, "cs", "cs-CZ", null, 16, null));
        result.add(new Country("Danish (Danish)", R.drawable.denmark, "da", "da-DK", null, 16, null));
        result.add(new Country("Dutch (Nederlands)", R.drawable.belgium, "nl", "nl-BE", null, 16, null));
        // Flag drawables are reused across entries; united_states_of_america alone backs English,
        // Esperanto, Hawaiian, Malagasy, Maori and Spanish, so the flag cannot identify a
        // language.
        result.add(new Country("Esperanto (Esperanto)", R.drawable.united_states_of_america, "eo", "eo-DZ", null, 16, null));
        result.add(new Country("Estonian (Estonian)", R.drawable.estonia, "et", "et-EE", null, 16, null));
        result.add(new Country("Filipino (Pilipino)", R.drawable.philippines, "fil", "fil-PH", null, 16, null));
        result.add(new Country("Finnish (Finnish)", R.drawable.finland, "fi", "fi-FI", null, 16, null));
        result.add(new Country("French (français)", R.drawable.france, "fr", "fr-FR", null, 16, null));
        result.add(new Country("Frisian (Frisian)", R.drawable.germany, "fy", "fy-DEU", null, 16, null));
        result.add(new Country("Galician (Galician)", R.drawable.spain, "gl", "gl-ES", null, 16, null));
        result.add(new Country("Georgian (ქართული)", R.drawable.georgia, "ka", "ka-GE", null, 16, null));
        result.add(new Country("German (Deutsch)", R.drawable.germany, "de", "de-DE", null, 16, null));
        result.add(new Country("Greek (Ελληνικά)", R.drawable.greece, "el", "el-GR", null, 16, null));
        result.add(new Country("Gujarati (ગુજરાતી)", R.drawable.india, "gu", "gu-IN", null, 16, null));
        result.add(new Country("Haitian (Ayisyen)", R.drawable.haiti, "ht", "ht-HTI", null, 16, null));
        result.add(new Country("Hausa (Hausa)", R.drawable.hawaii, "ha", "ha-HUA", null, 16, null));
        result.add(new Country("Hawaiian (\u014clelo Hawai\u02bbi)", R.drawable.united_states_of_america, "haw", "haw-US", null, 16, null));
        // Hebrew uses iw, the older ISO 639 code, rather than he, so a comparison against he will
        // not match this entry.
        result.add(new Country("Hebrew (עִברִית)", R.drawable.israel, "iw", "iw-IL", null, 16, null));
        result.add(new Country("Hindi (हिंदी)", R.drawable.india, "hi", "hi-IN", null, 16, null));
        result.add(new Country("Hmong (Hmoob)", R.drawable.china, "hmn", "hmn-Hm", null, 16, null));
        result.add(new Country("Hungarian (Magyar)", R.drawable.hungary, "hu", "hu-HU", null, 16, null));
        result.add(new Country("Icelandic (izlandi)", R.drawable.iceland, "is", "is-IS", null, 16, null));
        result.add(new Country("Indonesian (Indonesian)", R.drawable.indonesia, "id", "id-ID", null, 16, null));
        result.add(new Country("Italian (Italiano)", R.drawable.italy, "it", "it-IT", null, 16, null));
        result.add(new Country("Japanese (日本語)", R.drawable.japan, "ja", "ja-JP", null, 16, null));
        result.add(new Country("Javanese (Basa jawa)", R.drawable.indonesia, "jv", "jv-ID", null, 16, null));
        result.add(new Country("Kannada (ಕನ್ನಡ)", R.drawable.india, "kn", "kn-IN", null, 16, null));
        // The label is written with Unicode escapes instead of literal characters; the string they
        // form is what the user sees.
        result.add(new Country("Khmer (\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a)", R.drawable.cambodia, "km", "km-KH", null, 16, null));
        result.add(new Country("Korean (한국어)", R.drawable.south_korea, "ko", "ko-KR", null, 16, null));
        result.add(new Country("Kurdish (Kurdî)", R.drawable.iran, "ku", "ku-KUR", null, 16, null));
        result.add(new Country("Kyrgyz (Кыргызча)", R.drawable.kyrgyzstan, "ky", "ky-KGZ", null, 16, null));
        result.add(new Country("Lao (ລາວ)", R.drawable.laos, "lo", "lo-LA", null, 16, null));
        result.add(new Country("Latvian (Latviešu valoda)", R.drawable.latvia, "lv", "lv-LV", null, 16, null));
        result.add(new Country("Lithuanian (Lietuvių)", R.drawable.lithuania, "lt", "lt-LT", null, 16, null));
        result.add(new Country("Macedonian (Македонски)", R.drawable.republic_of_macedonia, "mk", "mk-MK", null, 16, null));
        result.add(new Country("Malagasy (Малгашки)", R.drawable.united_states_of_america, "mg", "mg-MGD", null, 16, null));
        result.add(new Country("Malay (Bahasa Melayu)", R.drawable.malaysia, "ms", "ms-MY", null, 16, null));
        result.add(new Country("Malayalam (മലയാളം)", R.drawable.india, "ml", "ml-IN", null, 16, null));
        result.add(new Country("Maltese (Malti)", R.drawable.malta, "mt", "mt-MLT", null, 16, null));
        result.add(new Country("Maori (Maori)", R.drawable.united_states_of_america, "mi", "mi-MIO", null, 16, null));
        result.add(new Country("Marathi (मराठी)", R.drawable.india, "mr", "mr-IN", null, 16, null));
        result.add(new Country("Mongolian (\u041c\u043e\u043d\u0433\u043e\u043b \u0445\u044d\u043b \u0434\u044d\u044d\u0440)", R.drawable.mongolia, "mn", "mn-MN", null, 16, null));
        // Second entry with code my, after Burmese at my-MM; the two differ in label and tag
        // (my-MMR) but share both the code and the myanmar flag.
        result.add(new Country("Myanmar (Myanmar)", R.drawable.myanmar, "my", "my-MMR", null, 16, null));
        result.add(new Country("Nepali (नेपाली)", R.drawable.nepal, "ne", "ne-NP", null, 16, null));
        result.add(new Country("Norwegian (norsk)", R.drawable.norway, "no", "no-NO", null, 16, null));
        result.add(new Country("Pashto (پښتو)", R.drawable.pakistan, "ps", "ps-PK", null, 16, null));
        result.add(new Country("Persian (\u0641\u0627\u0631\u0633\u064a)", R.drawable.iran, "fa", "fa-FA", null, 16, null));
        result.add(new Country("Polish (Polskie)", R.drawable.poland, "pl", "pl-PL", null, 16, null));
        result.add(new Country("Portuguese (Português)", R.drawable.portuguese, "pt", "pt-BR", null, 16, null));
        result.add(new Country("Punjabi (ਪੰਜਾਬੀ)", R.drawable.india, "pa", "pa-IN", null, 16, null));
        result.add(new Country("Romanian (Română)", R.drawable.romania, "ro", "ro-RO", null, 16, null));
        result.add(new Country("Russian (русский)", R.drawable.russia, "ru", "ru-RU", null, 16, null));
        result.add(new Country("Samoan (Samoa)", R.drawable.samoa, "sm", "sm-WSM", null, 16, null));
        result.add(new Country("Scots (Scots)", R.drawable.scotland, "gd", "gd-GBR", null, 16, null));
        result.add(new Country("Serbian (Српски)", R.drawable.serbia, "sr", "sr-RS", null, 16, null));
        result.add(new Country("Shona (Shona)", R.drawable.zimbabwe, "sn", "sn-SNA", null, 16, null));
        result.add(new Country("Sindhi (\u0633\u0646\u068c\u064a)", R.drawable.pakistan, "sd", "sd-Pk", null, 16, null));
        result.add(new Country("Sinhala (සිංහල)", R.drawable.sri_lanka, "si", "si-LK", null, 16, null));
        result.add(new Country("Slovak (slovenský)", R.drawable.slovakia, "sk", "sk-SK", null, 16, null));
        result.add(new Country("Slovenian (Slovenščina)", R.drawable.slovenia, "sl", "sl-SI", null, 16, null));
        result.add(new Country("Somali (Somali)", R.drawable.somalia, "so", "so-SOM", null, 16, null));
        result.add(new Country("Spanish (Español)", R.drawable.united_states_of_america, "es", "es-US", null, 16, null));
        result.add(new Country("Sundanese (Sunda)", R.drawable.sudan, "su", "su-ID", null, 16, null));
        result.add(new Country("Swahili (Swahili)", R.drawable.kenya, "sw", "sw-KE", null, 16, null));
        result.add(new Country("Swedish (svenska)", R.drawable.sweden, "sv", "sv-SE", null, 16, null));
        // Tagalog (tl) is listed separately from Filipino (fil), and both use the philippines
        // flag, as does Cebuano, so choosing one of these entries does not choose the others.
        result.add(new Country("Tagalog (Tagalog)", R.drawable.philippines, "tl", "tl-TGL", null, 16, null));
        result.add(new Country("Tajik (Тоҷикӣ)", R.drawable.tajikistan, "tg", "tg-TJK", null, 16, null));
        result.add(new Country("Tamil (தமிழ்)", R.drawable.india, "ta", "ta-IN", null, 16, null));
        result.add(new Country("Telugu (తెలుగు)", R.drawable.india, "te", "te-IN", null, 16, null));
        result.add(new Country("Thai (ไทย)", R.drawable.thailand, "th", "th-TH", null, 16, null));
        result.add(new Country("Turkish (Türk)", R.drawable.turkey, "tr", "tr-TR", null, 16, null));
        result.add(new Country("Ukrainian (Українська)", R.drawable.ukraine, "uk", "uk-UA", null, 16, null));
        result.add(new Country("Urdu (اردو)", R.drawable.pakistan, "ur", "ur-PK", null, 16, null));
        result.add(new Country("Uzbek (O zbek)", R.drawable.uzbekistn, "uz", "uz-UZ", null, 16, null));
        result.add(new Country("Vietnamese (Tiếng Việt)", R.drawable.vietnam, "vi", "vi-VN", null, 16, null));
        result.add(new Country("Welsh (Welsh)", R.drawable.wales, "cy", "cy-GBR", null, 16, null));
        result.add(new Country("Xhosa (Xhosa)", R.drawable.south_africa, "xh", "xh-XHO", null, 16, null));
        // Last entry; it shares the south_africa flag with Afrikaans and Xhosa.
        result.add(new Country("Zulu (IsiZulu)", R.drawable.south_africa, "zu", "zu-ZA", null, 16, null));


        // The list is returned as built, with no sorting or de-duplication, so the order and
        // repeats above are exactly what callers get.
        return result;
    }
}
