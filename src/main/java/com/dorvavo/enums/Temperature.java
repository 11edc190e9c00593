/*
 * Declares the three Temperature constants F, C and K, in that ordinal order.
 */
package com.dorvavo.enums;

public enum Temperature {
    F, C, K
}
