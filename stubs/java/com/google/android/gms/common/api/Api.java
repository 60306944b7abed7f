// Stand-in for Google Play services' Api (com.google.android.gms.common.api), a host not rebuilt: names a service.
package com.google.android.gms.common.api;

public final class Api {
}
