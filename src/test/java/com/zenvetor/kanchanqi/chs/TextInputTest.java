package com.zenvetor.kanchanqi.chs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veltevio.BaseActivity;
import com.veltevio.view.textinput.TextInputPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {

	@Test
	public void panelHandsTypedTextToEngine() {
		Engine.startGame();
		assertEquals(0, BaseActivity.getTextInputReturnType());
		BaseActivity.showTextInput("昵称", "abc", 8, false);
		shadowOf(Looper.getMainLooper()).idle();
		TextInputPanel panel = (TextInputPanel) ShadowDialog.getLatestDialog();
		assertEquals("昵称", shadowOf(panel).getTitle());
		EditText field = (EditText) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("abc", field.getText().toString());

		field.setText("hello");
		field.setText("abcdefghijk");
		assertEquals(List.of("hello", "abcdefgh"), Engine.texts);

		BaseActivity.setTextInputReturnType(3);
		assertEquals(3, BaseActivity.getTextInputReturnType());
		BaseActivity.closeTextInput();
		assertFalse(panel.isShowing());
	}

	@Test
	public void clipboardTextGoesToEngine() {
		xgame game = Engine.startGame();
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", "粘贴"));
		BaseActivity.getClipBoardStr();
		shadowOf(Looper.getMainLooper()).idle();
		clipboard.clearPrimaryClip();
		BaseActivity.getClipBoardStr();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("粘贴", ""), Engine.texts);
	}
}
