// Part of the replacement backend (stand-in): a teacher's courses: create and edit, by status, delete, shared courses.
package com.torvalor.day.server;

class CourseRoutes {
    private final StubServer s;

    CourseRoutes(StubServer s) {
        this.s = s;
    }
}
