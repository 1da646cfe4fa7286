package com.torvalor.day.activity;

import android.view.View;

import com.torvalor.day.R;
import com.torvalor.day.bean.EventTeacherModel;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CheckTeacherActivityTest extends QuestionBank {

    public static class Found {
        final List<EventTeacherModel> got = new ArrayList<>();

        @Subscribe
        public void on(EventTeacherModel e) {
            got.add(e);
        }
    }

    @Test
    public void theTeacherFoundByPhoneIsHandedBack() {
        signIn("13900000001", true);
        StubServer.User wang = server.userFor("13900000002");
        wang.teacher = true;
        wang.info.addProperty("nickname", "王老师");
        Found found = new Found();
        EventBus.getDefault().register(found);
        try {
            addTeacher(Robolectric.buildActivity(ShareQuestionTypeActivity.class, new android.content.Intent()
                    .putExtra("shareStatus", 2).putExtra("classifyTargetList", new ArrayList<>())).setup().get(), "13900000002");
        } finally {
            EventBus.getDefault().unregister(found);
        }
        assertEquals(Integer.parseInt(wang.id), found.got.get(0).getCheckTeacherInForModel().getUserAccountId());
        assertEquals("王老师", found.got.get(0).getCheckTeacherInForModel().getNickname());
    }

    @Test
    public void aStudentOrUnknownPhoneFindsNoTeacher() {
        signIn("13900000001", true);
        server.userFor("13900000002").teacher = true;
        server.userFor("13900000003");
        CheckTeacherActivity check = Robolectric.buildActivity(CheckTeacherActivity.class).setup().get();
        check.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入教师手机号", toast());
        View card = check.findViewById(R.id.ll_teacher);
        type(check, R.id.et_phone, "13900000002");
        check.findViewById(R.id.btn_search).performClick();
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        for (String phone : new String[]{"13900000003", "13900000009"}) {
            type(check, R.id.et_phone, phone);
            check.findViewById(R.id.btn_search).performClick();
            waitFor(() -> dialogTexts().contains("未找到该教师"));
            assertEquals(View.GONE, card.getVisibility());
            ok(null);
        }
        assertFalse(check.isFinishing());
    }
}
