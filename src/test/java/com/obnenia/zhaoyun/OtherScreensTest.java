/*
 * Starts two screens directly and works their controls by clicking views, found by id or, for the
 * in-app keyboard, by label. On the regular screen the password dialog takes digits from that
 * keyboard and loses one to the delete key. It shows a toast once six digits are in and ignores
 * further digits. On the auto-bid screen the two choices swap their marks and the views they show.
 */
package com.obnenia.zhaoyun;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obnenia.zhaoyun.activity.AutoBidActivity;
import com.obnenia.zhaoyun.activity.RegularActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The screens no code opens, started directly. */
public class OtherScreensTest extends ServerTest {

    @Test
    public void regularKeyboardFillsThePasswordAndDeleteRemovesTheLastDigit() {
        RegularActivity regular = Robolectric.buildActivity(RegularActivity.class).setup().get();
        TabLayout tabs = regular.findViewById(R.id.tab_layout);
        assertEquals("出借记录", tabs.getTabAt(0).getText().toString());
        assertEquals("项目详情", tabs.getTabAt(1).getText().toString());

        click(regular, R.id.btn_ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView password = dialog.findViewById(R.id.password_edit_text);
        View keyboard = dialog.findViewById(R.id.custom_key_board);
        for (String key : new String[]{"1", "2", "3", "4", "5"}) {
            key(keyboard, key).performClick();
        }
        assertEquals("12345", password.getText().toString());
        key(keyboard, "删除").performClick();
        assertEquals("1234", password.getText().toString());
        // Four digits remain, so the filled toast must not have appeared; String.valueOf keeps the
        // check working when no toast exists and the text is null.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("密码填充完毕"));

        key(keyboard, "0").performClick();
        key(keyboard, "9").performClick();
        // The sixth digit completes the password: 1234 plus 0 and 9 gives 123409, and the filled
        // toast appears.
        assertEquals("密码填充完毕", ShadowToast.getTextOfLatestToast());
        // A seventh digit is refused, so the text stays at six digits.
        key(keyboard, "7").performClick();
        assertEquals("123409", password.getText().toString());

        // The dialog's close view dismisses it.
        dialog.findViewById(R.id.delete_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void autoBidChoicesSwitchTheirMarks() {
        AutoBidActivity autoBid = Robolectric.buildActivity(AutoBidActivity.class).setup().get();
        // At the start img_checked carries the chosen mark and view3 shows; clicking the other
        // image swaps both, and clicking back restores them.
        assertChosen(autoBid, R.id.img_checked, R.id.img_unchecked, R.id.view3, R.id.view5);
        click(autoBid, R.id.img_unchecked);
        assertChosen(autoBid, R.id.img_unchecked, R.id.img_checked, R.id.view5, R.id.view3);
        click(autoBid, R.id.img_checked);
        assertChosen(autoBid, R.id.img_checked, R.id.img_unchecked, R.id.view3, R.id.view5);
    }

    /**
     * Checks one state of the pair: the chosen image drawn from success_ok, the other from
     * success_nomarl, and the views tied to them shown and gone.
     */
    private static void assertChosen(AutoBidActivity screen, int chosen, int other, int shown, int hidden) {
        assertEquals(R.mipmap.success_ok, shadowOf(((ImageView) screen.findViewById(chosen)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.success_nomarl, shadowOf(((ImageView) screen.findViewById(other)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(shown).getVisibility());
        assertEquals(View.GONE, screen.findViewById(hidden).getVisibility());
    }

    /** The key of the in-app keyboard with this label. */
    private static View key(View view, String label) {
        // Depth-first search: a TextView, buttons included since they extend it, matches on its
        // exact text. Otherwise each child is searched in order and the first match wins, with
        // null when no view has the label.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View key = key(((ViewGroup) view).getChildAt(i), label);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }
}
