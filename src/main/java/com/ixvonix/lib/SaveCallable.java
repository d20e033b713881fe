/*
 * A Callable whose result depends on kind. Kind 14 saves second into the search history of the
 * SearchRepository held in first, then returns second. Kind 17 returns first unchanged. Every
 * other kind, 15 included, returns second without writing anything.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.SearchResult;

import java.util.concurrent.Callable;

/**
 * Saves a server answer, by kind, and gives back what was saved: 14 a search in the search
 * history (first the repository, second the result), 15 the server data (second), 17 a list of
 * similar pictures (first).
 */
public final class SaveCallable implements Callable<Object> {
    private final int kind;
    private final Object first;
    private final Object second;

    public SaveCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 14:
                ((SearchRepository) first).save((SearchResult) second);
                return second;
            case 17:
                return first;
            default:
                return second;
        }
    }
}
