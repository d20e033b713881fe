/*
 * Holds one search answer, with every field fixed at construction except keywords, which has a
 * getter and a setter; toString shows only keywords and total.
 */
package com.norsalix.art.model;

import java.util.Collections;
import java.util.List;

/**
 * The server's answer to a search: the query, the pictures found and how many there are, and the
 * topics it recommends.
 */
public final class SearchResult {
    private String keywords;
    public final List<PaintingTaskBrief> tasks;
    public final List<String> topics;
    public final Integer total;

    /**
     * Each bit set in defaults gives its argument the default value instead: 2 no pictures, 4 no
     * topics, 8 a total of 0.
     */
    public SearchResult(String keywords, List<PaintingTaskBrief> tasks, List<String> topics, Integer total, int defaults, Object marker) {
        this.keywords = keywords;
        // Example: defaults = 6 (2 | 4) gives immutable empty tasks and topics but keeps the
        // passed total; defaults = 0 keeps all three as passed. No bit is read for keywords.
        this.tasks = (defaults & 2) != 0 ? Collections.emptyList() : tasks;
        this.topics = (defaults & 4) != 0 ? Collections.emptyList() : topics;
        this.total = (defaults & 8) != 0 ? Integer.valueOf(0) : total;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        return "SearchResult{keywords=" + keywords + ", total=" + total + "}";
    }
}
