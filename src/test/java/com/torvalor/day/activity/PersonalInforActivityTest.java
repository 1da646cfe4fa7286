/*
 * Checks the profile screen and its edit form against the user info held by the stub server. The
 * profile shows server fields and reloads them on refresh. The edit form fills its fields through
 * dialogs, pickers and a photo upload, then saves them all and posts one EventBus event. The
 * remaining tests cover a new account with blank fields, a failed load that closes the form, and
 * an empty nickname or empty photo that leaves the stored values as they were.
 */
package com.torvalor.day.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torvalor.day.R;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonalInforActivityTest extends UserScreens {

    /**
     * Counts events received while this test is registered; JUnit makes a new instance per test,
     * so it starts at 0.
     */
    private int events;

    @Subscribe
    public void onEvent(EventButModel e) {
        events++;
    }

    private StubServer.User user() {
        StubServer.User u = signIn("13800000021", false);
        JsonObject info = u.info;
        info.addProperty("nickname", "小明");
        // Sex 1 shows as "男", while 2 is what picking "女" saves.
        info.addProperty("sex", 1);
        info.addProperty("profession", "教师");
        info.addProperty("birthday", "1990-05");
        info.addProperty("education", "本科");
        info.addProperty("profile", "爱跑步");
        return u;
    }

    /** Types the nickname, profession and education into the edit form's dialogs. */
    private void fill(EditPersonalInforActivity a, String nickname, String profession, String education) {
        click(a, R.id.ll_nike);
        answer(nickname);
        click(a, R.id.ll_zhiye);
        answer(profession);
        click(a, R.id.ll_xueli);
        answer(education);
    }

    @Test
    public void infoComesFromTheServerAndPullingRefreshesIt() {
        StubServer.User u = user();
        // The student id text is passed in and shown as given, not loaded from the server.
        Intent intent = new Intent().putExtra("studentId", "学号:1001");
        PersonalInforActivity a = Robolectric.buildActivity(PersonalInforActivity.class, intent).setup().get();
        waitFor(() -> text(a, R.id.tv_nike).equals("小明"));
        assertEquals(List.of("学号:1001", "性别: 男", "职业: 教师", "出生年月: 1990-05", "学历: 本科", "爱跑步"),
                List.of(text(a, R.id.tv_studen_id), text(a, R.id.tv_sex), text(a, R.id.tv_zhiye),
                        text(a, R.id.tv_birth), text(a, R.id.tv_xueli), text(a, R.id.tv_shuoming)));
        // The change is made on the server only, so the new nickname can appear only after
        // onRefresh loads again.
        u.info.addProperty("nickname", "大明");
        a.onRefresh();
        waitFor(() -> text(a, R.id.tv_nike).equals("大明"));
        click(a, R.id.btn_edit);
        next(a, EditPersonalInforActivity.class);
    }

    @Test
    public void editSendsEveryFieldAndTellsTheProfileTab() throws Exception {
        StubServer.User u = user();
        EventBus.getDefault().register(this);
        try {
            EditPersonalInforActivity a = Robolectric.buildActivity(EditPersonalInforActivity.class).setup().get();
            waitFor(() -> text(a, R.id.tv_nike).equals("小明"));
            click(a, R.id.iv_head);
            // An image of three bytes is picked and uploaded; waitForUploads(1) holds until that
            // one upload is done.
            photo(a, new byte[]{1, 2, 3});
            waitForUploads(1);
            click(a, R.id.ll_sex);
            pick("女");
            fill(a, "小红", "学生", "硕士");
            click(a, R.id.ll_birth);
            // Year 1995 and month 3 are saved as "1995-03".
            wheels(1995, 3);
            // The introduction is saved trimmed, so " 爱游泳 " becomes "爱游泳".
            type(a, R.id.et_jianjie, " 爱游泳 ");
            click(a, R.id.btn_save);
            waitFor(a::isFinishing);
            assertEquals("修改成功", toast());
            // A single save posts exactly one event.
            assertEquals(1, events);
            JsonObject info = u.info;
            assertEquals("小红", info.get("nickname").getAsString());
            assertEquals(2, info.get("sex").getAsInt());
            assertEquals("学生", info.get("profession").getAsString());
            assertEquals("硕士", info.get("education").getAsString());
            assertEquals("1995-03", info.get("birthday").getAsString());
            assertEquals("爱游泳", info.get("profile").getAsString());
            String url = info.get("headPortraitUrl").getAsString();
            // The only stored file is the uploaded avatar, and the saved URL points at its key.
            assertTrue(url.endsWith("files/" + server.files.keySet().iterator().next()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aNewAccountSavesWithNoAvatarAndNoSexPicked() {
        StubServer.User u = signIn("13800000022", false);
        EditPersonalInforActivity a = Robolectric.buildActivity(EditPersonalInforActivity.class).setup().get();
        // With no profile set, the nickname field shows the account's name and the sex shows "未知".
        waitFor(() -> text(a, R.id.tv_nike).equals(u.name));
        assertEquals("未知", text(a, R.id.tv_sex));
        fill(a, "新人", "学生", "本科");
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        PersonalInforActivity p = Robolectric.buildActivity(PersonalInforActivity.class).setup().get();
        waitFor(() -> text(p, R.id.tv_nike).equals("新人"));
        // The unset birthday and introduction come back empty, which leaves the labels with
        // nothing after them.
        assertEquals(List.of("性别: 未知", "职业: 学生", "出生年月: ", "学历: 本科", ""),
                List.of(text(p, R.id.tv_sex), text(p, R.id.tv_zhiye), text(p, R.id.tv_birth),
                        text(p, R.id.tv_xueli), text(p, R.id.tv_shuoming)));
    }

    @Test
    public void aFailedLoadClosesTheFormUnsaved() {
        StubServer.User u = user();
        // The next load of the user's info fails, so the form opens on an error dialog.
        server.failOnce.add(ApiConstant.getMineInFor());
        EditPersonalInforActivity a = Robolectric.buildActivity(EditPersonalInforActivity.class).setup().get();
        AlertDialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("服务器繁忙，请稍后再试"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
        // Closing after the failed load saves nothing, so the nickname is still "小明".
        assertEquals("小明", u.info.get("nickname").getAsString());
    }

    @Test
    public void emptyInputKeepsTheDialogAndAFailedUploadKeepsTheOldAvatar() throws Exception {
        StubServer.User u = user();
        u.info.addProperty("headPortraitUrl", "http://old/head.jpg");
        EditPersonalInforActivity a = Robolectric.buildActivity(EditPersonalInforActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_nike).equals("小明"));
        click(a, R.id.ll_nike);
        // An empty nickname is refused with a toast, and the dialog stays open.
        answer("");
        assertEquals("请输入昵称", toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(a, R.id.iv_head);
        // An empty image makes the upload fail; the save that follows keeps the old avatar URL and
        // nickname.
        photo(a, new byte[0]);
        waitFor(() -> "上传失败".equals(toast()));
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);
        assertEquals("http://old/head.jpg", u.info.get("headPortraitUrl").getAsString());
        assertEquals("小明", u.info.get("nickname").getAsString());
    }
}
