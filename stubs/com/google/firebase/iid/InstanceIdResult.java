/* Stand-in for Firebase instance id, which no registry here serves. */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String id;

    InstanceIdResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
