// Stand-in for a library type that can't be had as named: the served firebase-common has no public
// member that does this. Makes a value fit a "name/version" user-agent entry: spaces and slashes
// become underscores.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
