// Part of the replacement backend (stand-in): taking part in a course: details, collect, sign up, orders, clock-ins, leaderboards, my lists.
package com.torvalor.day.server;

class JoinRoutes {
    private final StubServer s;

    JoinRoutes(StubServer s) {
        this.s = s;
    }
}
