/*
 * Collects every server endpoint the app calls. BASE_URL holds the single server address,
 * API_BASE_URL hands it out, and WS_URL derives the push socket address from it. Each other method
 * returns a fixed relative path with no leading slash, so joining it after BASE_URL's trailing
 * slash gives exactly one separator. Because BASE_URL is a mutable static, API_BASE_URL and WS_URL
 * read its current value on every call.
 */
package com.torvalor.day.common;

import java.net.URI;

/**
 * 接口地址：服务器地址只在 BASE_URL 一处设置，其余均为相对路径
 */
public class ApiConstant {

    // 服务器地址（本机 127.0.0.1 上的服务），必须以"/"结尾；APIServer 首次使用时读取
    public static String BASE_URL = "http://127.0.0.1:8866/";

    public static String API_BASE_URL() {
        // Returns the field's value at call time, with no copy or check.
        return BASE_URL;
    }

    // 推送长连接：同一主机，端口为接口端口+1；接口走 https 时用 wss
    public static String WS_URL() {
        // URI.create throws IllegalArgumentException on a malformed BASE_URL. getPort returns -1
        // when the URL names no port, which would make the socket port 0, so BASE_URL has to carry
        // an explicit port.
        URI uri = URI.create(BASE_URL);
        // Example: an https base on port 8080 gives wss on the same host at port 8081 with path
        // /ws, and an http base gives ws. The host is kept, while any path on BASE_URL is dropped.
        return ("https".equals(uri.getScheme()) ? "wss://" : "ws://") + uri.getHost() + ":" + (uri.getPort() + 1) + "/ws";
    }

    // 版本更新（返回不带 BaseModel 包装的 UpdateModel）
    public static String API_APP_URL() {
        return "api/app/version";
    }

    /* ---------- 登录注册 ---------- */
    public static String getCode() {
        // Every path method returns the same literal on each call and holds no state, so editing
        // one string changes that endpoint for every caller at once.
        return "api/sms/code";
    }

    public static String getRegister() {
        return "api/user/register";
    }

    public static String getForgetPwd() {
        return "api/user/forgetPwd";
    }

    public static String getloginWithAuthCode() {
        return "api/user/loginWithAuthCode";
    }

    public static String getBindUserPhone() {
        return "api/user/bindPhone";
    }

    // 一键登录
    public static String getMobileLogin() {
        return "api/user/mobileLogin";
    }

    /* ---------- 首页 / 课程 ---------- */
    public static String getHomeBanner() {
        return "api/home/banner";
    }

    public static String getHomeTuJian() {
        return "api/home/recommend";
    }

    public static String getCourseType() {
        return "api/course/types";
    }

    public static String getQueryCourseByTypeId() {
        return "api/course/byType";
    }

    public static String getShareCourseList() {
        return "api/course/shared";
    }

    public static String getCourseDetail() {
        return "api/course/detail";
    }

    public static String getCollectCourse() {
        return "api/course/collect";
    }

    public static String getCollectedCourses() {
        return "api/course/collected";
    }

    public static String getBoughtCourses() {
        return "api/course/bought";
    }

    public static String getPlaceOrder() {
        return "api/order/place";
    }

    // 报名信息
    public static String getAddSmartInfo() {
        return "api/course/signUp";
    }

    public static String getCreateCourse() {
        return "api/course/create";
    }

    public static String getDeleteCourse() {
        return "api/course/delete";
    }

    public static String getUserCourseList() {
        return "api/course/top";
    }

    public static String getCourseCustomerList() {
        return "api/course/customers";
    }

    public static String getUpLoadImg() {
        return "api/file/upload";
    }

    /* ---------- 计划 / 打卡 ---------- */
    public static String getPalyBanner() {
        return "api/plan/banner";
    }

    public static String getPalyUnCompleted() {
        return "api/plan/uncompleted";
    }

    public static String getPalyCompleted() {
        return "api/plan/completed";
    }

    public static String getAnswerQuestion() {
        return "api/chapter/answer";
    }

    public static String getClockChapter() {
        return "api/chapter/clock";
    }

    public static String getChapterCheckList() {
        return "api/chapter/checkList";
    }

    public static String getChapterCheck() {
        return "api/chapter/check";
    }

    /* ---------- 老师 ---------- */
    public static String getTeacherCourseList() {
        return "api/teacher/courses";
    }

    public static String getTeacherInFor() {
        return "api/teacher/info";
    }

    // 按手机号查询老师
    public static String getCheckTeacher() {
        return "api/teacher/check";
    }

    public static String getInComeList() {
        return "api/teacher/income";
    }

    public static String getTeacherResult() {
        return "api/teacher/applyResult";
    }

    public static String getTeacherApplyInFor() {
        return "api/teacher/applyInfo";
    }

    public static String getTeacherApply() {
        return "api/teacher/apply";
    }

    /* ---------- 轨迹 ---------- */
    public static String getTrackList() {
        return "api/track/list";
    }

    public static String getAddTrack() {
        return "api/track/add";
    }

    public static String getUpdateTrack() {
        return "api/track/update";
    }

    public static String getDeleteTrack() {
        return "api/track/delete";
    }

    public static String getPosition() {
        // Sits with the track paths, but returns the provinces path under api/region rather than
        // api/track.
        return "api/region/provinces";
    }

    /* ---------- 我的 ---------- */
    // 用户个人信息（MineFragment）
    public static String getBaseInFor() {
        return "api/user/info";
    }

    // 用户基础信息（个人资料页）
    public static String getMineInFor() {
        return "api/user/baseInfo";
    }

    public static String getMineUpdateInFor() {
        return "api/user/updateBaseInfo";
    }

    public static String getPublicServiceList() {
        return "api/welfare/list";
    }

    /* ---------- 题库 / 问题分类 ---------- */
    public static String getTypeQuestionList() {
        return "api/question/classifies";
    }

    public static String getSaveBankQuestion() {
        return "api/question/save";
    }

    public static String getFindByClassifyId() {
        return "api/question/byClassify";
    }

    public static String getDeleteBankQuestion() {
        return "api/question/delete";
    }

    public static String getQuestionClassifyList() {
        return "api/classify/list";
    }

    public static String getClassifyByName() {
        return "api/classify/search";
    }

    public static String getUpdateClassify() {
        return "api/classify/update";
    }

    public static String getDeleteById() {
        return "api/classify/delete";
    }

    public static String getShareClassify() {
        return "api/classify/share";
    }
}
