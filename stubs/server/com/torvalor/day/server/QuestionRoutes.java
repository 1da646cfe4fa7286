// Part of the replacement backend (stand-in): the question bank and the review of students' answers.
package com.torvalor.day.server;

class QuestionRoutes {
    private final StubServer s;

    QuestionRoutes(StubServer s) {
        this.s = s;
    }
}
