package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class DictionaryDaoProvider extends j_2<ConversationDao>
        implements p<l.b.c.m.a, l.b.c.j.a, ConversationDao> {
    public static final DictionaryDaoProvider INSTANCE = new DictionaryDaoProvider();

    DictionaryDaoProvider() {
        super(2);
    }

    @Override
    public final ConversationDao z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // Takes the DAO from the MyDatabase bound as e_2.Single, so conversation access shares
        // that database with the other DAOs.
        return ((MyDatabase) scope.g(i.e0.d.p.a(MyDatabase.class), null, null)).getConversationDao();
    }
}
