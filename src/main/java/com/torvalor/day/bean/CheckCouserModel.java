/*
 * Describes a course together with its students' chapter answers waiting for review. A full fetch
 * fills chapterStudentList. A push message fills chapterStudent with the single new answer, so a
 * reader has to check which of the two is set. Each entry pairs a student with a chapter and the
 * question for that chapter.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * A course with the students' chapter answers waiting for review. The push channel sends the same
 * shape with the one new answer in chapterStudent.
 */
public class CheckCouserModel {

    private String courseName;
    private String courseRemark;
    private String coverUrl;
    /**
     * Set on a full fetch; it may be null for a push message.
     */
    private List<ChapterStudentListBean> chapterStudentList;
    /**
     * Set on a push message, holding the one new answer.
     */
    private ChapterStudentListBean chapterStudent;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseRemark() {
        return courseRemark;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<ChapterStudentListBean> getChapterStudentList() {
        return chapterStudentList;
    }

    public ChapterStudentListBean getChapterStudent() {
        return chapterStudent;
    }

    public static class ChapterStudentListBean {

        /**
         * Student and course ids are ints here, while request bodies such as ClickZhangModel send
         * ids as text, so converting between them needs String.valueOf.
         */
        private int studentId;
        private String studentName;
        private String studentAvatar;
        private int courseId;
        /**
         * The chapter the answer belongs to: its id, title, profile and picture URL.
         */
        private ChapterBean chapter;
        /**
         * The chapter's question, with its title, remark and answer text.
         */
        private ChapterQuestionBean chapterQuestion;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentAvatar() {
            return studentAvatar;
        }

        public int getCourseId() {
            return courseId;
        }

        public ChapterBean getChapter() {
            return chapter;
        }

        public ChapterQuestionBean getChapterQuestion() {
            return chapterQuestion;
        }

        public static class ChapterBean {

            private int id;
            private String title;
            private String profile;
            private String picUrl;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getProfile() {
                return profile;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        public static class ChapterQuestionBean {

            private String title;
            private String remark;
            private String answer;

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
