package com.almefen.easy.khmer.keyboard.datak

// Kotlin names for the constants of AppConstantkKt: the screens use both the property and the
// function forms.

@get:JvmName("emailValue")
val email: String get() = AppConstantkKt.getEmail()

@get:JvmName("developerNameValue")
val developerName: String get() = AppConstantkKt.getDeveloperName()

val siteUrl: String get() = AppConstantkKt.getSiteUrl()

@get:JvmName("userChangeSettingKeyValue")
val userChangeSettingKey: String get() = AppConstantkKt.getUserChangeSettingKey()

fun getEmail(): String = AppConstantkKt.getEmail()

fun getDeveloperName(): String = AppConstantkKt.getDeveloperName()

fun getUserChangeSettingKey(): String = AppConstantkKt.getUserChangeSettingKey()

fun getSitePrivacy(): String = AppConstantkKt.getSiteUrl()
