/*
 * A Koin definition that hands out the bookmark DAO. invoke looks up MyDatabase in the scope and
 * returns its getBookmarkDao result. It reads nothing from the definition parameters.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class BookmarkDaoProvider extends Lambda<BookmarkDao> implements Function2<Scope, DefinitionParameters, BookmarkDao> {
    public static final BookmarkDaoProvider INSTANCE = new BookmarkDaoProvider();

    BookmarkDaoProvider() {
        // Arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    @Override
    public final BookmarkDao invoke(Scope scope, DefinitionParameters parameters) {
        // The receiver name marks this as the body of a single definition; a null scope or null
        // parameters throw before the database is looked up.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Takes the DAO from the MyDatabase bound as Kind.Single, so bookmark access shares that
        // database with the other DAOs.
        return ((MyDatabase) scope.get(Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null)).getBookmarkDao();
    }
}
