package com.torvalor.day.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.AppTestBase;
import com.torvalor.day.R;
import com.torvalor.day.pickimg.PickerImgDialog;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the profile and account screens' tests do by hand: type, tap, answer dialogs and pickers. */
abstract class UserScreens extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the phone, asks for the SMS code and types the code the server sent. */
    void smsCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_code);
        // The button's text ending in "s" is taken as the sign the code request went out. Only
        // after that is a code for this phone in server.smsCodes.
        waitFor(() -> text(a, R.id.tv_code).endsWith("s"));
        type(a, R.id.et_code, server.smsCodes.get(phone));
    }

    static AlertDialog dialog() {
        // Any dialog satisfies this, including one left from an earlier step, so callers depend on
        // the dialog they want being the latest one shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types into the input dialog shown last and presses OK. */
    static void answer(String text) {
        AlertDialog d = dialog();
        // The first EditText in the dialog's view tree gets the text. A dialog without one fails
        // here with an IndexOutOfBoundsException.
        find(d.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Taps the entry of the menu shown last. */
    static void pick(String entry) {
        for (TextView t : find(dialog().getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().equals(entry)) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Turns the wheels of the picker shown last to the given values and presses 确定. */
    static void wheels(int... values) {
        AlertDialog d = dialog();
        List<NumberPicker> pickers = find(d.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            // Values go to the pickers in view-tree order. Fewer values leave the later wheels
            // untouched, and more values than wheels throw.
            pickers.get(i).setValue(values[i]);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work, so whatever OK posted is done before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo from the album menu, as the gallery hands it back compressed. */
    static void photo(PickerImgDialog.OnCompleteImgSelectListener screen, byte[] bytes) throws Exception {
        pick("相册");
        File f = File.createTempFile("pick", ".jpg");
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        // Only the compressed path is set, so the screen has to read the photo from there.
        m.setCompressed(true);
        m.setCompressPath(f.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(m);
        screen.onImageSelect(result);
    }

    /** Scrolls to the end and pulls the list up, as a finger would. */
    static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll take effect before the drag starts.
        waitFor(() -> true);
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // A drag on the list's parent from y 400 up to y 100: 300 px upward within 100 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    static String row(RecyclerView list, int i) {
        // Binds a fresh holder of view type 0 to row i, so rows off screen can be read too. Every
        // row is rendered as type 0.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, i);
        return String.join(" ", texts(h.itemView));
    }

    /**
     * Depth-first, each parent before its children and children in index order. v itself is
     * included if it matches.
     */
    static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}
