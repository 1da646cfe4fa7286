/*
 * Drives the teacher application screen against the stub server. A signed-in user fills the form,
 * picks a region with the three-level picker, attaches two ID photos and submits. The tests then
 * check what the server stored in the user's application. Further tests follow that application
 * through review, refusal and refilling, login after approval, and the screen's own form checks
 * and the server's refusals. fill is shared by most tests, and openResult reaches the result
 * screen through the profile tab.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.R;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.fragment.MainFragmentTest;
import com.torvalor.day.fragment.MineFragmentTest;
import com.torvalor.day.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ApplyTeacherActivityTest extends UserScreens {

    /**
     * Every test uses this one number, so each signs in as, or looks up, the same applicant.
     */
    private static final String PHONE = "13800000031";

    /** Fills the whole form as a user would, the region from the three-level picker. */
    private void fill(ApplyTeacherActivity a) throws Exception {
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_zhuzhi, "阳光体育");
        click(a, R.id.tv_are);
        // Picks the first entry on the first two wheels and the third on the last; the first test
        // asserts the region text this choice gives with the default region data.
        wheels(0, 0, 2);
        type(a, R.id.et_address, "朝阳路1号");
        type(a, R.id.et_cardid, "110105199001011234");
        click(a, R.id.iv_card_front);
        photo(a, new byte[]{1});
        // The count is a running total, so the second wait is for 2 uploads, not 1, and the back
        // photo is picked only after the front one has finished.
        waitForUploads(1);
        click(a, R.id.iv_card_back);
        photo(a, new byte[]{2});
        waitForUploads(2);
        type(a, R.id.et_bank_card, "6222000011112222");
        type(a, R.id.et_bank_name, "工商银行");
        type(a, R.id.et_remark, "十年教龄");
    }

    /** Opens the profile tab and taps its apply button once the application's state is known. */
    private TeacherResultActivity openResult() throws Exception {
        // Built anew on each call, so the second call in the refusal test shows the state changed
        // by refuseTeacher rather than the earlier review state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragmentTest.tapText(main.findViewById(R.id.navigation_container), "我的");
        MineFragmentTest.waitForTeacherStatus(main);
        click(main, R.id.btn_apply);
        return next(main, TeacherResultActivity.class);
    }

    @Test
    public void applicationWithRegionAndIdPhotosReachesTheServer() throws Exception {
        StubServer.User u = signIn(PHONE, false);
        ApplyTeacherActivity a = Robolectric.buildActivity(ApplyTeacherActivity.class).setup().get();
        fill(a);
        assertEquals("北京市-北京市-朝阳区", text(a, R.id.tv_are));
        click(a, R.id.btn_apply);
        // The screen finishes only after the submission succeeds, so this wait places the toast
        // and stored-field checks after the server round trip.
        waitFor(a::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        JsonObject app = u.application;
        assertEquals("张三", app.get("realName").getAsString());
        // The stored codes come from the picked region's data, not from any typed text.
        assertEquals("110105", app.get("sysPositionId").getAsString());
        assertEquals("010", app.get("cityCode").getAsString());
        assertEquals("北京市-北京市-朝阳区", app.get("sysPositionName").getAsString());
        assertEquals("十年教龄", app.get("remark").getAsString());
        // Front and back were uploaded separately, so each must have its own URL.
        assertNotEquals(app.get("identityCardFrontUrl"), app.get("identityCardBackUrl"));
        // A new application is stored with status 0, which the refusal test then sees as under
        // review.
        assertEquals(0, app.get("status").getAsInt());
    }

    @Test
    public void aCityWithoutDistrictsIsTheAreaApplied() throws Exception {
        StubServer.User u = signIn(PHONE, false);
        // Replaces the region data with a single province whose only city has no district list.
        // The picker then stops at two levels, and that city's own codes are the ones sent.
        server.openRoute(ApiConstant.getPosition(), r -> JsonParser.parseString(
                "[{\"name\":\"广东省\",\"districts\":[{\"name\":\"东莞市\",\"adcode\":\"441900\",\"citycode\":\"0769\"}]}]"));
        ApplyTeacherActivity a = Robolectric.buildActivity(ApplyTeacherActivity.class).setup().get();
        fill(a);
        assertEquals("广东省-东莞市", text(a, R.id.tv_are));
        click(a, R.id.btn_apply);
        waitFor(a::isFinishing);
        assertEquals("441900", u.application.get("sysPositionId").getAsString());
        assertEquals("0769", u.application.get("cityCode").getAsString());
    }

    @Test
    public void refusedApplicationShowsTheReasonAndIsFilledInAgain() throws Exception {
        StubServer.User u = signIn(PHONE, false);
        ApplyTeacherActivity a = Robolectric.buildActivity(ApplyTeacherActivity.class).setup().get();
        fill(a);
        click(a, R.id.btn_apply);
        waitFor(a::isFinishing);
        // Kept to show that resubmitting without picking new photos reuses the first upload.
        String front = u.application.get("identityCardFrontUrl").getAsString();

        TeacherResultActivity review = openResult();
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_shenhe).getVisibility());
        // While the application is pending, the review block shows and the error block stays
        // hidden.
        assertEquals(View.GONE, review.findViewById(R.id.ll_error).getVisibility());

        // Refuses on the server side with a reason; the next openResult must show the error block
        // with that reason.
        server.users.refuseTeacher(u, "身份证照片不清晰");
        TeacherResultActivity refused = openResult();
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ll_error).getVisibility());
        assertEquals("驳回原因: 身份证照片不清晰", text(refused, R.id.tv_yuan));
        click(refused, R.id.btn_apply);
        ApplyTeacherActivity again = next(refused, ApplyTeacherActivity.class);
        // The form is refilled asynchronously from the stored application, so the test waits for
        // the name before reading the other fields.
        waitFor(() -> text(again, R.id.et_name).equals("张三"));
        assertEquals(List.of("阳光体育", "北京市-北京市-朝阳区", "110105199001011234", "工商银行", "十年教龄"),
                List.of(text(again, R.id.et_zhuzhi), text(again, R.id.tv_are), text(again, R.id.et_cardid),
                        text(again, R.id.et_bank_name), text(again, R.id.et_remark)));
        // Only the ID number changes; neither photo is picked again.
        type(again, R.id.et_cardid, "110105199001015678");
        click(again, R.id.btn_apply);
        waitFor(again::isFinishing);
        // Resubmitting sets the status back to 0.
        assertEquals(0, u.application.get("status").getAsInt());
        assertEquals("110105199001015678", u.application.get("identityCardNumber").getAsString());
        assertEquals(front, u.application.get("identityCardFrontUrl").getAsString());
    }

    @Test
    public void onceApprovedTheUserLogsInAsATeacherOfTheRegion() {
        // There is no sign-in here: the application is created and approved directly on the
        // server, so the login below is what picks up the teacher role.
        StubServer.User u = server.userFor(PHONE);
        JsonObject app = new JsonObject();
        app.addProperty("realName", "张三");
        app.addProperty("sysPositionId", "310104");
        app.addProperty("cityCode", "021");
        app.addProperty("status", 0);
        u.application = app;
        server.users.approveTeacher(u);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_code);
        // The code is read from the server's record of sent codes once the request has reached it.
        waitFor(() -> server.smsCodes.containsKey(PHONE));
        type(login, R.id.et_code, server.smsCodes.get(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // After this login, the bottom navigation includes the teacher tabs.
        assertTrue(texts(main.findViewById(R.id.navigation_container)).containsAll(List.of("发布", "课程")));
        // Login leaves the teacher flag and the application's city code in shared preferences.
        assertTrue(SPUtils.getInstance().getBoolean("isTeacher"));
        assertEquals("021", SPUtils.getInstance().getString("citycode"));
    }

    @Test
    public void formChecksAndTheServersRefusalsKeepTheScreen() throws Exception {
        StubServer.User u = signIn(PHONE, false);
        ApplyTeacherActivity a = Robolectric.buildActivity(ApplyTeacherActivity.class).setup().get();
        // With only name and organisation filled, the first complaint is the missing region, so
        // the region is checked before the later fields.
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_zhuzhi, "阳光体育");
        click(a, R.id.btn_apply);
        assertEquals("请选择你所在的地区", toast());
        fill(a);
        // Clearing only the bank name after a full fill isolates that one check.
        type(a, R.id.et_bank_name, "");
        click(a, R.id.btn_apply);
        assertEquals("请输入开户行名称", toast());
        type(a, R.id.et_bank_name, "工商银行");

        // A pending application already on the server makes the submit come back refused as under
        // review.
        JsonObject pending = new JsonObject();
        pending.addProperty("status", 0);
        u.application = pending;
        click(a, R.id.btn_apply);
        waitFor(() -> "申请审核中，请耐心等待".equals(toast()));
        // Once the user is a teacher, the server answers with the already-a-teacher refusal
        // instead.
        u.teacher = true;
        click(a, R.id.btn_apply);
        waitFor(() -> "您已是老师".equals(toast()));
        // Neither refusal closes the screen or replaces the stored application, which still holds
        // only its status field.
        assertFalse(a.isFinishing());
        assertEquals(1, u.application.size());
    }
}
