// Stand-in for com.nabinbhandari.android:permissions, which no registry here serves: called members only.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    /**
     * Called when every permission asked for is granted.
     */
    public abstract void onGranted();
}
