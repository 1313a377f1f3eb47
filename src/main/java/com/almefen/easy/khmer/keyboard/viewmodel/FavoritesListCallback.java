/*
 * Adapts a typed one-argument Kotlin function to the raw Function1 interface. invoke casts its
 * Object argument to a list of TranslationRecord, hands it to the wrapped function through
 * deliver, and returns Unit. super(1) gives the Lambda base an arity of one.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Forwards the loaded list to the wrapped callback.
final class FavoritesListCallback extends Lambda implements Function1 {
    final Function1<List<? extends TranslationRecord>, Unit> callback;

    FavoritesListCallback(Function1<? super List<? extends TranslationRecord>, Unit> function) {
        super(1);
        // The generic cast is unchecked and always succeeds at runtime; it only lets deliver pass
        // its list type.
        this.callback = (Function1<List<? extends TranslationRecord>, Unit>) function;
    }

    @Override
    public Object invoke(Object p1) {
        // A non-List argument throws ClassCastException here, before the wrapped function runs.
        deliver((List) p1);
        return Unit.INSTANCE;
    }

    public final void deliver(List<? extends TranslationRecord> list) {
        this.callback.invoke(list);
    }
}
