// Part of the replacement backend (stand-in): the main screen's tabs: home, city, plan, teacher hub, profile tab, update download.
package com.torvalor.day.server;

class HomeRoutes {
    private final StubServer s;

    HomeRoutes(StubServer s) {
        this.s = s;
    }
}
