// Stand-in for Google App Indexing's Thing (com.google.android.gms.appindexing), a host not rebuilt: a page that
// nothing indexes, so its name and URL are not kept.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    public static class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
