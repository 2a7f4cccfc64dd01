// Stand-in for the maker's key check (a licence check): without the maker's service no key is
// valid, so it always refuses.
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String key) {
        return false;
    }
}
