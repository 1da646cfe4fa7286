// Part of the replacement backend (stand-in): profile, teacher application, income, account, welfare projects.
package com.torvalor.day.server;

class UserRoutes {
    private final StubServer s;

    UserRoutes(StubServer s) {
        this.s = s;
    }
}
