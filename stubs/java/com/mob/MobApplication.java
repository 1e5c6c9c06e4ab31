// Stand-in for the share and sign-in SDK's Application (com.mob.MobApplication), which no registry serves.
package com.mob;

import android.app.Application;

/** A plain Application: this stand-in signs in and shares nothing. */
public class MobApplication extends Application {
}
