/*
 * Hands Koin the remote config object that RemoteConfigHelper exposes, without reading anything
 * from the scope; RepositoryProvider resolves it for DataRepository.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.almefen.easy.khmer.keyboard.Utilsk.RemoteConfigHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RemoteConfigProvider extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    RemoteConfigProvider() {
        super(2);
    }

    /**
     * Both arguments are only null-checked; because the binding is a single, the first object
     * getRemoteConfig returns is cached and later lookups do not reach this method.
     */
    @Override
    public final FirebaseRemoteConfig invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return RemoteConfigHelper.INSTANCE.getRemoteConfig();
    }
}
