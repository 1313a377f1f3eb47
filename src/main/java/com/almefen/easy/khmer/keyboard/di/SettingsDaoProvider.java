package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class SettingsDaoProvider extends j_2<BookmarkDao> implements p<l.b.c.m.a, l.b.c.j.a, BookmarkDao> {
    public static final SettingsDaoProvider INSTANCE = new SettingsDaoProvider();

    SettingsDaoProvider() {
        super(2);
    }

    @Override
    public final BookmarkDao z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // Takes the DAO from the MyDatabase bound as e_2.Single, so bookmark access shares that
        // database with the other DAOs.
        return ((MyDatabase) scope.g(i.e0.d.p.a(MyDatabase.class), null, null)).getBookmarkDao();
    }
}
