package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: why a GoogleApiClient failed to connect. The
 * stand-in client always connects, so none is ever made; it is the type of the app's
 * onConnectionFailed parameter.
 */
public final class ConnectionResult {
}
