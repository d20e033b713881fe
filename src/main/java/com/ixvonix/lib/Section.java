/*
 * Immutable holder of one section number, recorded by SectionExecutor.
 */
package com.ixvonix.lib;

/**
 * One numbered area of a picture pack.
 */
public final class Section {
    public final int number;

    public Section(int number) {
        this.number = number;
    }
}
