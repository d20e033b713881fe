/*
 * The three states a Resource reports: loaded, failed, or still loading.
 */
package com.ixvonix.lib;

public enum Status {
    SUCCESS, ERROR, LOADING
}
