package com.veltevio.utils;

/**
 * Marks the game's main activity.
 */
public interface Constan {
}
