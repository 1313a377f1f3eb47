/*
 * Builds one Koin module at class load by passing ModuleDefinitions to module with both flags off,
 * and getModule returns that same instance on every call.
 */
package com.almefen.easy.khmer.keyboard.di;

public final class KoinModules {
    public static final KoinModules INSTANCE = new KoinModules();
    private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, ModuleDefinitions.INSTANCE);

    private KoinModules() {
    }

    public final org.koin.core.module.Module getModule() {
        return module;
    }
}
