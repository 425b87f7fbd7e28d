// Stand-in for Google Play services' ConnectionResult (the common API needs the Google Play
// services app): the reason a GoogleApiClient could not connect. The stand-in client always
// connects, so none is ever made.
package com.google.android.gms.common;

public final class ConnectionResult {
}
