/*
 * An empty interface: it declares no methods, so callers can invoke nothing through it.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

public interface ConversationDao {

}
