/*
 * A chat entry built on TranslationRecord, which adds conversation, speech-language and message
 * fields that ConversationDaoImpl writes to its table. Two entries count as equal when their
 * chatId or their savedID matches, and hashCode returns one fixed value so hash-based collections
 * stay consistent with that rule.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.entity;

public class Conversation extends TranslationRecord {

    public Conversation() {
        // Passes empty strings, so the four inherited text fields start non-null.
        super("", "", "", "");
    }

    public Conversation(String inputLanguage, String outputLanguage, String inputStr, String outputStr, String lanToSpeak) {
        super(inputLanguage, outputLanguage, inputStr, outputStr);
        // message begins as a copy of the input text.
        this.message = inputStr;
        this.lanToSpeak = lanToSpeak;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so equals(null) returns false.
        if (!(obj instanceof Conversation)) return false;
        Conversation other = (Conversation) obj;
        // stays false when the comparison throws, e.g. for a missing chatId
        boolean check = false;
        try {
            check = chatId.equals(other.chatId) ||
                    savedID.equals(other.savedID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return check;
    }

    /**
     * One value for all: two conversations may be equal through chatId alone or savedID alone, so
     * neither field can set the hash.
     */
    @Override
    public int hashCode() {
        return 0;
    }


    public String conversation = "";
    public String conversationName = "";
    public String lanToSpeak = "";
    public boolean isChecked;
    public int total;
    public int flagId;
    public int flagIdFrom;
    /**
     * Starts as an empty string, so equals can compare it even when it was never set.
     */
    public String savedID = "";

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    /**
     * Has a getter but no setter here, so it stays 0 unless set elsewhere; the DAO stores 0 as
     * NULL.
     */
    private int pmKey;

    private String chatId;
    private long userId;
    private String message;
    private String dateTime;

    public String getChatId() {
        return chatId;
    }

    public String getDateTime() {
        return dateTime;
    }

    private boolean isMe;

    public String getMessage() {
        return message;
    }

    public int getPmKey() {
        return pmKey;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLanToSpeak(String lanToSpeak) {
        this.lanToSpeak = lanToSpeak;
    }

    public void setIsMe(boolean me) {
        isMe = me;
    }
}
