/*
 * Loads the native library named game, libgame.so on Android; native methods fail until it is
 * loaded.
 */
package com.veltevio.jni.loader;

/**
 * Loads the game's native library (the engine).
 */
public class NativeLoader {
	public static void loadNative() {
		System.loadLibrary("game");
	}
}
