package com.almefen.easy.khmer.keyboard.Modelk.dictionaryModelk;

import java.util.List;

/**
 * One entry of the dictionary server's answer (a JSON array of these), read by Gson: the word,
 * its phonetic spelling and its meanings, each with a part of speech, definitions and synonyms.
 */
public class MyDictionary {
    private String word;
    private String phonetic;
    private List<Meaning> meanings;

    public String getWord() {
        return word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public List<Meaning> getMeanings() {
        return meanings;
    }

    public static class Meaning {
        private String partOfSpeech;
        private List<Definition> definitions;
        private List<String> synonyms;

        public String getPartOfSpeech() {
            return partOfSpeech;
        }

        public List<Definition> getDefinitions() {
            return definitions;
        }

        public List<String> getSynonyms() {
            return synonyms;
        }
    }

    public static class Definition {
        private String definition;
        private String example;
        private List<String> synonyms;

        public String getDefinition() {
            return definition;
        }

        public String getExample() {
            return example;
        }

        public List<String> getSynonyms() {
            return synonyms;
        }
    }
}
