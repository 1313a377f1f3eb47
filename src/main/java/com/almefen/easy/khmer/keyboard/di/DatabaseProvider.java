/*
 * Builds the app's Room database for Koin, taking the Android context from the scope it runs in;
 * ModuleDefinitions binds the result under MyDatabase as a single, so every DAO provider reads
 * from one database object.
 */
package com.almefen.easy.khmer.keyboard.di;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

final class DatabaseProvider extends Lambda<MyDatabase> implements Function2<Scope, DefinitionParameters, MyDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(2);
    }

    @Override
    public final MyDatabase invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // androidContext reads the Context registered with the Koin app and throws if none was
        // registered; the name string fixes the database file, so changing it opens a different,
        // empty database.
        RoomDatabase.Builder builder = Room.databaseBuilder(ModuleExtKt.androidContext(scope), MyDatabase.class, "khymerTypingDb");
        // When no migration path covers a schema version change, Room drops and recreates the
        // tables, losing stored rows, instead of failing.
        builder.fallbackToDestructiveMigration();
        return (MyDatabase) builder.build();
    }
}
