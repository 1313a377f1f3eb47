package com.almefen.easy.khmer.keyboard.di;

public final class KoinModules {
    public static final KoinModules INSTANCE = new KoinModules();
    /**
     * Built once when the class loads; getModule returns this same object on every call.
     */
    private static final l.b.c.i.a module = l.b.d.a.b(false, false, ModuleDefinitions.INSTANCE, 3, null);

    private KoinModules() {
    }

    public final l.b.c.i.a getModule() {
        return module;
    }
}
