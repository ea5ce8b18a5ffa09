/*
 * A dialog holding a single EditText whose text goes to the engine on every change, through
 * TextInputWatcher. The constructor applies the title, initial text, length limit and line mode.
 * The engine's input-mode and return-key codes are then mapped through two tables by index, and a
 * code out of range is ignored.
 */
package com.veltevio.view.textinput;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * A dialog with one edit field through which the engine takes text from the player.
 */
public class TextInputPanel extends Dialog {
	/** The engine's input modes, in cocos2d-x EditBox order: any, e-mail, numeric, phone, URL, decimal, single line. */
	private static final int[] INPUT_TYPES = {
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT};
	/** The engine's return types, in cocos2d-x EditBox order: default, done, send, search, go. */
	private static final int[] IME_ACTIONS = {EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE,
			EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO};

	private final EditText mEditText;
	/**
	 * Starts at 0, the first IME action; only a valid index replaces it.
	 */
	private int mReturnType = 0;

	/**
	 * Fields are package-private and final, and only the panel's constructor reads them.
	 */
	public static class TextInputAttribute {
		final String title;
		final String content;
		final int maxnum;
		final boolean ismultiline;

		public TextInputAttribute(String title, String content, int maxnum, boolean ismultiline) {
			this.title = title;
			this.content = content;
			this.maxnum = maxnum;
			this.ismultiline = ismultiline;
		}
	}

	public TextInputPanel(Context context, TextInputAttribute attr) {
		super(context);
		setTitle(attr.title);
		mEditText = new EditText(context);
		// The limit counts UTF-16 chars, so maxnum 10 accepts ten chars; the setText below is
		// filtered too, which cuts longer content to ten.
		mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(attr.maxnum)});
		// A later setKeyBoardInputType replaces the input type, which can override this line mode.
		mEditText.setSingleLine(!attr.ismultiline);
		mEditText.setText(attr.content);
		// Added after setText, so the initial content is not sent to the engine; only later edits
		// are.
		mEditText.addTextChangedListener(new TextInputWatcher());
		setContentView(mEditText);
	}

	public void setKeyBoardInputType(int type) {
		// Type 2 gives signed numeric input; 7 or -1 leaves the current type in place.
		if (type >= 0 && type < INPUT_TYPES.length) {
			mEditText.setInputType(INPUT_TYPES[type]);
		}
	}

	public void setKeyBoardReturnType(int type) {
		if (type >= 0 && type < IME_ACTIONS.length) {
			// Stored only when valid, so getKeyBoardReturnType echoes the engine's index, not the
			// IME constant.
			mReturnType = type;
			mEditText.setImeOptions(IME_ACTIONS[type]);
		}
	}

	public int getKeyBoardReturnType() {
		return mReturnType;
	}
}
