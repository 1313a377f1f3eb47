package com.almefen.easy.khmer.keyboard.Modelk;

/**
 * What the translate and conversation screens ask DataRepository to translate: the text
 * (encodedTxt, cleaned by the caller before sending), the language names and the language codes.
 */
public final class TranslationRequest {
    private final String inputLanguage;
    private final String outputLanguage;
    private String encodedTxt;
    private final boolean speech;
    private final String sourceLanCode;
    private final String destLanCode;

    public TranslationRequest(String inputLanguage, String outputLanguage, String encodedTxt, boolean speech,
                              String sourceLanCode, String destLanCode) {
        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;
        this.encodedTxt = encodedTxt;
        this.speech = speech;
        this.sourceLanCode = sourceLanCode;
        this.destLanCode = destLanCode;
    }

    public String getInputLanguage() {
        return inputLanguage;
    }

    public String getOutputLanguage() {
        return outputLanguage;
    }

    public String getEncodedTxt() {
        return encodedTxt;
    }

    public void setEncodedTxt(String encodedTxt) {
        this.encodedTxt = encodedTxt;
    }

    public String getSourceLanCode() {
        return sourceLanCode;
    }

    public String getDestLanCode() {
        return destLanCode;
    }
}
