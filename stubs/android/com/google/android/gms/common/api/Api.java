// Stand-in for Google Play services' Api (the common API needs the Google Play services app): the
// token of a service that GoogleApiClient.Builder.addApi accepts.
package com.google.android.gms.common.api;

public final class Api {
}
