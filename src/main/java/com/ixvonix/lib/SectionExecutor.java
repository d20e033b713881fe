/*
 * Appends each section passed to executeSection to a public ArrayList, keeping order and
 * duplicates, without synchronization.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sections that have been drawn, in order.
 */
public final class SectionExecutor {
    public final List<Section> executed = new ArrayList<>();

    public void executeSection(Section section) {
        executed.add(section);
    }
}
