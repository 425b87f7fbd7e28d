// Stand-in for Google Play services' Result (the common API needs the Google Play services app):
// the outcome of a call, carrying its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
