// Part of the replacement backend (stand-in): tracks: list by status, add, update, delete.
package com.torvalor.day.server;

class TrackRoutes {
    private final StubServer s;

    TrackRoutes(StubServer s) {
        this.s = s;
    }
}
