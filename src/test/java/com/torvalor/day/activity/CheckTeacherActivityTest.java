package com.torvalor.day.activity;

import android.view.View;

import com.torvalor.day.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Finding a teacher and handing them back is in the create and share tests (addTeacher); here, what finds none. */
public class CheckTeacherActivityTest extends QuestionBank {

    @Test
    public void aStudentOrUnknownPhoneFindsNoTeacher() {
        signIn("13900000001", true);
        user("13900000002", "王老师", true);
        user("13900000003", "小明", false);
        CheckTeacherActivity check = Robolectric.buildActivity(CheckTeacherActivity.class).setup().get();
        // An empty phone is rejected with a toast.
        check.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入教师手机号", toast());
        View card = check.findViewById(R.id.ll_teacher);
        type(check, R.id.et_phone, "13900000002");
        check.findViewById(R.id.btn_search).performClick();
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // A student's phone and an unknown phone get the same "not found" dialog.
        for (String phone : new String[]{"13900000003", "13900000009"}) {
            type(check, R.id.et_phone, phone);
            check.findViewById(R.id.btn_search).performClick();
            waitFor(() -> dialogTexts().contains("未找到该教师"));
            // The teacher found before can no longer be added by mistake.
            assertEquals(View.GONE, card.getVisibility());
            // Dismisses the dialog. Otherwise the next round's wait would pass on this dialog's
            // text.
            ok(null);
        }
        assertFalse(check.isFinishing());
    }
}
