/*
 * Holds the ordered permission names for one MSPermission and grows the array by copying on each
 * add. A request is usable only once it holds at least one name.
 */
package com.telsavan.hanyu2pinyin.permission;

import java.util.Arrays;

public class MSPermissionRequest {

    public static MSPermissionRequest getDefaultRequest() {
        return new MSPermissionRequest();
    }

    private String[] mPermissions = new String[0];

    public boolean canRequest() {
        return mPermissions != null && mPermissions.length > 0;
    }

    public void addRequestArray(String[] perNames) {
        if (perNames == null || perNames.length == 0) return;
        if (this.mPermissions == null) {
            this.mPermissions = new String[0];
        }
        // Example: ["a"] plus ["b","c"] grows to length 3, and the copy starts at index 1, giving
        // ["a","b","c"].
        mPermissions = Arrays.copyOf(mPermissions, mPermissions.length + perNames.length);
        System.arraycopy(perNames, 0, mPermissions, mPermissions.length - perNames.length, perNames.length);
    }

    public void addRequest(String perName) {
        if (this.mPermissions == null) {
            this.mPermissions = new String[]{perName};
        } else {
            mPermissions = Arrays.copyOf(mPermissions, mPermissions.length + 1);
            mPermissions[mPermissions.length - 1] = perName;
        }
    }

    public String[] getRequestPermission() {
        // Returns the backing array itself, so a caller's changes show up here.
        return mPermissions;
    }
}
