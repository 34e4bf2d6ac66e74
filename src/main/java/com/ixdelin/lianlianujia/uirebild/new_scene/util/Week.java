package com.ixdelin.lianlianujia.uirebild.new_scene.util;

/**
 * Each value is a distinct power of two, so a set of days is their bitwise OR, e.g. MONDAY |
 * WEDNESDAY | FRIDAY = 2 + 8 + 32 = 42.
 */
public interface Week {
    // Bit flags for the days of the week
    int SATURDAY=1;
    int MONDAY=2;
    int TUESDAY=4;
    int WEDNESDAY=8;
    int THURSDAY=16;
    int FRIDAY=32;
    int WEEKDAY=64;
}
