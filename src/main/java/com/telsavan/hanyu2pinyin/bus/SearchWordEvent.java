package com.telsavan.hanyu2pinyin.bus;

/**
 * 查字：a word to look up; an empty word asks the host to let the user pick a character first.
 */
public class SearchWordEvent {

    private String word;

    public SearchWordEvent(String word) {
        // The word is stored as given; null is not turned into an empty word.
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
