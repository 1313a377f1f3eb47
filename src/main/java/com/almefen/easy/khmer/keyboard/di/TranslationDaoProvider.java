package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class TranslationDaoProvider extends j_2<DTranslationDao>
        implements p<l.b.c.m.a, l.b.c.j.a, DTranslationDao> {
    public static final TranslationDaoProvider INSTANCE = new TranslationDaoProvider();

    TranslationDaoProvider() {
        super(2);
    }

    @Override
    public final DTranslationDao z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // Takes the DAO from the MyDatabase bound as e_2.Single, so translation access shares that
        // database with the other DAOs.
        return ((MyDatabase) scope.g(i.e0.d.p.a(MyDatabase.class), null, null)).getTranslationDao();
    }
}
