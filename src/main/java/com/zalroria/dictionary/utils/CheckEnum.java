/*
 * Two-valued flag with constants Y and N.
 */
package com.zalroria.dictionary.utils;

public enum CheckEnum {
    Y,N;
}
