/*
 * Declares one shared string constant; interface fields are implicitly public static final.
 */
package com.zalroria.dictionary.utils;

public interface EventToken {

    String MSG = "Msg";

}
