/*
 * Declares translation-history operations on TranslationRecord: insert with a long result, batch
 * delete, listing all records or favorites, lookup by an id string, and clearing history; @Keep
 * keeps it from being removed when the app is shrunk.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import androidx.annotation.Keep;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import java.util.List;

@Keep
public interface DTranslationDao {

    long insert(TranslationRecord translationRecord);

    void delete(List<TranslationRecord> translationRecords);

    List<TranslationRecord> getAllTranslations();

    void updateFAv(Boolean favorite, int id);

    void deleteAllHistory();

    TranslationRecord getTranslationRecord(String idStr);

    List<TranslationRecord> getAllFavItems(boolean favorite);

}
