/*
 * Callback contract that delivers either a finished TranslationRecord or a plain text message.
 */
package com.almefen.easy.khmer.keyboard.Modelk;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

public interface DataListener {
    void onResult(TranslationRecord record);
    void onMessage(String message);
}
