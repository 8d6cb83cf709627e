package com.ralbetec.jalnoren.subscribe2.util;

/** Unboxing with a default for the nullable values of the beans. */
public final class ValueUtil {
    private ValueUtil() {}

    public static long longOrZero(Long value) {
        return value == null ? 0L : value;
    }

    public static int intOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Null counts as false, where plain unboxing would throw.
     */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
