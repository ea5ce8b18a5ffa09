/*
 * After each edit, sends the whole current text, not just the change, to native code as UTF-8
 * bytes; the other two hooks do nothing.
 */
package com.veltevio.view.textinput;

import android.text.Editable;
import android.text.TextWatcher;

import java.nio.charset.StandardCharsets;

/**
 * Hands every change of the panel's text to the engine.
 */
public class TextInputWatcher implements TextWatcher {

	public static byte[] convert2Byte(String text) {
		// Non-ASCII chars take several bytes, so "é" gives 0xC3 0xA9.
		return text.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		TextInputJNIListener.nativeTextInputReplaceText(convert2Byte(s.toString()));
	}
}
