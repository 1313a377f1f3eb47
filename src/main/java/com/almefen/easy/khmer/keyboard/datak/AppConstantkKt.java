/*
 * Holds fixed strings for contact details and preference keys behind static getters, so callers
 * read them without creating an instance.
 */
package com.almefen.easy.khmer.keyboard.datak;

import androidx.annotation.Keep;

public final class AppConstantkKt {

    private static final String EMAIL = "examplestudio@mail.example";
    private static final String DEVELOPER_NAME = "examplestudio";
    private static final String SITE_URL = "https://examplestudio.example/home";
    @Keep
    private static final String AGREED_WITH_TERMS_CONDITIONS = "agreed_with_terms";
    private static final String SELECTED_THEME_KEY = "selected_theme";
    /**
     * Unlike the other strings this field is not final, so getUserChangeSettingKey returns
     * whatever value it holds at the time of the call.
     */
    private static String USER_CHANGE_SETTING_KEY = "userChangeSetting";

    public static final String getDeveloperName() {
        return DEVELOPER_NAME;
    }

    public static final String getEmail() {
        return EMAIL;
    }

    public static final String getUserChangeSettingKey() {
        return USER_CHANGE_SETTING_KEY;
    }

    public static final String getSelectedThemeKey() {
        return SELECTED_THEME_KEY;
    }

    public static final String getSiteUrl() {
        return SITE_URL;
    }
}
