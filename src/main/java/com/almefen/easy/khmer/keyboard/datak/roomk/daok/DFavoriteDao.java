/*
 * Declares the storage calls for translation items as named: insert and delete, set the favourite
 * flag by id, clear history, fetch one item by id, and list favourites or all records.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationItem;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import java.util.List;

public interface DFavoriteDao {

    void insert(TranslationItem item);

    void delete(TranslationItem item);

    void delete(List<TranslationItem> items);

    void updateFAv(boolean isFav, int id);

    void deleteAllHistory();

    TranslationItem getFavoriteRecord(String fvId);

    List<TranslationItem> getAllFavItems(boolean isFav);

    List<TranslationRecord> getAllTranslations();
}
