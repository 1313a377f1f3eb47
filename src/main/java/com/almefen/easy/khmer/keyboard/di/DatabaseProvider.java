package com.almefen.easy.khmer.keyboard.di;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

import l.b.a.b.b.b;

final class DatabaseProvider extends j_2<MyDatabase> implements p<l.b.c.m.a, l.b.c.j.a, MyDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(2);
    }

    @Override
    public final MyDatabase z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // The name "khymerTypingDb" is the on-disk database file; changing it makes Room open a
        // different, new file.
        RoomDatabase.Builder builder = Room.databaseBuilder(b.a(scope), MyDatabase.class, "khymerTypingDb");
        builder.e();
        return (MyDatabase) builder.d();
    }
}
