/*
 * Tests StudentCardActivity, which shows the card of a MineInForModel passed as an Intent extra. A
 * student card shows study days and courses bought and can be shared or saved; a teacher card is
 * titled 教师证 and shows teaching days and courses published.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.torvalor.day.R;
import com.torvalor.day.bean.MineInForModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class StudentCardActivityTest extends UserScreens {

    private StudentCardActivity open(boolean teacher) {
        MineInForModel m = new MineInForModel();
        m.setNickname("小明");
        m.setStudentId("1001");
        m.setTeacher(teacher);
        m.setStudyDate("12");
        m.setTeachingDate("30");
        m.setCourseCount("5");
        m.setMineBoughtCount("3");
        return Robolectric.buildActivity(StudentCardActivity.class, new Intent().putExtra("mineInForModel", m)).setup().get();
    }

    @Test
    public void studentCardShowsStudyDaysAndSharesOrSaves() {
        signIn("13800000041", false);
        StudentCardActivity a = open(false);
        assertEquals(List.of("小明", "学号: 1001", "12", "学习天数", "3"), List.of(text(a, R.id.tv_nike),
                text(a, R.id.tv_card_num), text(a, R.id.tv_day), text(a, R.id.tv_day_2), text(a, R.id.tv_buy)));
        // The publish count row is hidden on a student card.
        assertEquals(View.GONE, a.findViewById(R.id.ll_fabu).getVisibility());
        click(a, R.id.ll_weChat);
        // No WeChat app exists under Robolectric, so sharing ends in this toast.
        assertEquals("您的设备未安装微信客户端", toast());
        // Lets the main thread run before the next click.
        waitFor(() -> true);
        click(a, R.id.ll_xiangce);
        assertEquals("已保存到相册", toast());
        // Saving to the album leaves exactly one image in the MediaStore.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void teacherCardShowsTeachingDaysAndCourses() {
        signIn("13800000042", true);
        StudentCardActivity a = open(true);
        assertEquals(List.of("教师证", "教师证: 1001", "30", "教学天数", "5"), List.of(a.mTitleBar.getTitle().getText().toString(),
                text(a, R.id.tv_card_num), text(a, R.id.tv_day), text(a, R.id.tv_day_2), text(a, R.id.tv_fabu)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_teacher_tip).getVisibility());
    }
}
