package com.veltevio.view.textinput;

/**
 * The engine's side of the text input panel.
 */
public class TextInputJNIListener {
	/** Replaces the engine's text with this UTF-8 text. */
	public static native void nativeTextInputReplaceText(byte[] text);
}
